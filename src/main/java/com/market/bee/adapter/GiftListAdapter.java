/*
 * Lists a game's gifts; each row is bound by GiftWithProgressItemVH with the color config passed
 * to setData. A row click goes through itemListener. The default listener, built in the
 * constructor, opens the received-gift detail when the user is logged in and the gift is already
 * taken; otherwise it opens the gift detail screen for a result. getClickListener supplies a
 * separate handler that decides by is_get alone.
 */
package com.market.bee.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrato.util.CollectionUtils;
import com.market.bee.adapter.viewholder.GiftWithProgressItemVH;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.GameGift;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.page.mine.GameGiftDetailActivity;
import com.market.bee.page.mine.GiftReceiveDetailActivity;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class GiftListAdapter extends ItemListAdapter {
    /**
     * Request code for opening the gift detail screen for a result; the result comes back to the
     * hosting activity's onActivityResult with this code.
     */
    private static final int REQUEST_CODE_GIFT = 7777;
    private LayoutInflater inflater;
    private ItemData.OnItemClickListener itemListener;
    private Activity activity;
    /**
     * Read each time a holder is created, so holders made before a later setData keep the older
     * config.
     */
    private GameInfo.ConfigColorBean colorConfig;
    private GiftWithProgressItemVH.OnGiftClickListener clickListener;

    public GiftListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        itemListener = (position, data) -> {
            GameGift item = (GameGift) data;
            // Both conditions must hold to open the receive detail. A logged-out user, or a gift
            // with is_get 0, goes to the detail screen, which receives giftId and isGet as extras.
            if (UserSession.isLoggedIn() && item.getIs_get() != 0) {
                GiftReceiveDetailActivity.start(activity, item.getId());
            } else {
                Intent intent = new Intent(activity, GameGiftDetailActivity.class);
                intent.putExtra("giftId", item.getId());
                intent.putExtra("isGet", item.getIs_get());
                activity.startActivityForResult(intent, REQUEST_CODE_GIFT);
            }

        };
    }

    public GiftWithProgressItemVH.OnGiftClickListener getClickListener() {
        if (clickListener == null) {
            // Unlike the row listener, this one skips the login check: is_get 0 opens the detail
            // screen for a result, and any other value opens the receive detail.
            clickListener = (position, item) -> {
                if (item.getIs_get() == 0) {
                    Intent intent = new Intent(activity, GameGiftDetailActivity.class);
                    intent.putExtra("giftId", item.getId());
                    intent.putExtra("isGet", item.getIs_get());
                    activity.startActivityForResult(intent, REQUEST_CODE_GIFT);
                } else {
                    GiftReceiveDetailActivity.start(activity, item.getId());
                }
            };
        }
        return clickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(GiftWithProgressItemVH.getLayoutId(), parent, false);
        return new GiftWithProgressItemVH(v, colorConfig);
    }

    /**
     * Replaces the constructor's default listener only for items added afterwards, since each
     * ItemData keeps the listener it was given.
     */
    public void setItemListener(ItemData.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<GameGift> data, GameInfo.ConfigColorBean colorConfig) {
        // Stored before the rows are rebuilt, so holders created during the following refresh get
        // it.
        this.colorConfig = colorConfig;
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            items.add(new ItemData(1, data.get(i)).setListener(itemListener));
        }
        notifyDataSetChanged();
    }

    /**
     * For an empty list, returns false and leaves the list untouched. Otherwise it appends with
     * view type 1, the same type setData uses, and notifies only the new range.
     */
    public boolean appendData(List<GameGift> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            items.add(new ItemData(1, list.get(i)).setListener(itemListener));
        }
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
        return true;
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }
}
