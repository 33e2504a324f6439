/*
 * Shows a single-type list of short game intros. Each row is bound by GameShortIntroVH using the
 * adapter's ImageLoader and one StatisticsDownloadHandler shared by every holder. setData replaces
 * the list and appendData extends it; both attach the current item click listener to each new
 * item, so setItemListener must be called first.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrato.util.CollectionUtils;
import com.market.bee.adapter.viewholder.GameShortIntroVH;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.domain.bean.GameBeanV2;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class GameShortIntroAdapter extends ItemListAdapter {
    private LayoutInflater inflater;
    private ItemData.OnItemClickListener itemListener;
    private ImageLoader imageLoader;
    private DownloadGuard.DownloadCallback downloadListener = new StatisticsDownloadHandler();

    public GameShortIntroAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.with(context);
    }

    public void setItemListener(ItemData.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<GameBeanV2> games) {
        items.clear();
        for (int i = 0; i < games.size(); i++) {
            GameBeanV2 data = games.get(i);
            // View type 0 is the only type, and onCreateViewHolder ignores viewType.
            items.add(new ItemData(0, data).setListener(itemListener));
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void appendData(List<GameBeanV2> games) {
        if (CollectionUtils.isNotEmpty(games)) {
            for (int i = 0; i < games.size(); i++) {
                GameBeanV2 data = games.get(i);
                items.add(new ItemData(0, data).setListener(itemListener));
            }
            // The inserted range starts where the new games begin: 8 old games plus 4 new give
            // start 12 - 4 = 8 and count 4. An empty list adds nothing and sends no notification.
            notifyItemRangeInserted(items.size() - games.size(), games.size());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(GameShortIntroVH.getLayoutId(), parent, false);
        return new GameShortIntroVH(v, imageLoader, downloadListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }
}
