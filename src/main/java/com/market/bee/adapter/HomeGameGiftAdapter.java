/*
 * Lists GameRecommend.GiftGameList entries as item_game_gift rows with an icon, a title, short
 * text, a horizontal tag list and a gift button, plus a divider under every row except the last.
 * setGames replaces the list and rebinds all rows. onBindViewHolder calls the holder's bind and
 * then sets the divider from the position. The gift button opens GameDetailActivity through
 * launchWithGift for the row's game id, using the adapter's context as the Activity.
 */
package com.market.bee.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.widget.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeGameGiftAdapter extends RecyclerView.Adapter<HomeGameGiftAdapter.GameChoiceViewHolder> {

    /**
     * setGames replaces this rather than copying it. It must stay non-null, since getItemCount
     * calls size on it.
     */
    private List<GameRecommend.GiftGameList> games = new ArrayList<>();
    /**
     * This must be an Activity: the gift button casts it, and a plain Context would throw
     * ClassCastException on click. It is also used for the tag list's layout manager.
     */
    private Context context;

    HomeGameGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void setGames(List<GameRecommend.GiftGameList> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public GameChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_gift, parent, false);
        return new GameChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameChoiceViewHolder holder, int position) {
        holder.bind(games.get(position));
        // The divider depends on the list size as well as the position: with three games, position
        // 2 hides it and positions 0 and 1 show it. Both branches run because holders are
        // recycled. setGames rebinds every row through notifyDataSetChanged, so the old last row
        // regains its divider when the list grows.
        if (games.size() - 1 == position) {
            holder.tvLine.setVisibility(View.GONE);
        } else {
            holder.tvLine.setVisibility(View.VISIBLE);
        }
    }

    class GameChoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_cover)
        RoundedImageView imgCover;

        @BindView(R.id.img_gift_btn)
        ImageView imgGiftBtn;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sec_title)
        TextView tvSecTitle;
        @BindView(R.id.recycle_view)
        FRecyclerView recycleViewTag;

        @BindView(R.id.tv_line)
        View tvLine;

        private ImageLoader imageLoader;

        GameChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * No game is kept in a field here; the click lambda below captures data instead.
         */
        void bind(GameRecommend.GiftGameList data) {
            getImageLoader().display(ImageRequest.of(data.getIcon_token()).build(), imgCover);
            tvTitle.setText(data.getName());
            tvSecTitle.setText(data.getShort_info());

            // tab_list must not be null. Each tab's name is copied in order into the tags shown by
            // a new horizontal list.
            List<GameRecommend.GiftGameList.TabListBean> tabBeans = data.getTab_list();
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < tabBeans.size(); i++) {
                tags.add(tabBeans.get(i).getName());
            }
            HotGameTagAdapter adapter = new HotGameTagAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleViewTag.setLayoutManager(manager);
            recycleViewTag.setAdapter(adapter);
            adapter.setItems(tags);
            // The listener is set again on every bind, so a recycled holder opens the game it now
            // shows. The id is turned into a string by appending an empty string.
            imgGiftBtn.setOnClickListener((View v) -> GameDetailActivity.launchWithGift((Activity) context, data.getId() + "", true));
        }

        /**
         * Made from itemView on first use and reused for every later bind of this holder.
         */
        ImageLoader getImageLoader() {
            if (imageLoader == null) {
                this.imageLoader = ImageLoader.with(itemView);
            }
            return imageLoader;
        }

    }

}
