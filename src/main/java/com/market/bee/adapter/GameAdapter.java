/*
 * Shows game and article beans as GameItemVH rows on top of ItemListAdapter's shared items list.
 * setGames clears and rebuilds the list, appendArticles adds rows at the end and updateItem swaps
 * the data of one row. Each row is wrapped in an ItemData that carries the single view type and
 * the listener held by the adapter at that moment, so setListener has to be called before rows are
 * added for them to carry it.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.market.bee.adapter.viewholder.GameItemVH;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.domain.bean.GameBean;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemData.OnItemClickListener;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.List;

public class GameAdapter extends ItemListAdapter {

    /**
     * One id from ItemListAdapter.nextUniqueId() is shared by all rows; onCreateViewHolder ignores
     * viewType and always builds a GameItemVH.
     */
    private static final int itemViewType = ItemListAdapter.nextUniqueId();

    private LayoutInflater    inflater;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GameAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setGames(List<GameBean> games) {
        clearData();
        for (int i = 0; i < games.size(); i++) {
            ItemData itemData = new ItemData(itemViewType,games.get(i));
            // The adapter's setListener only changes its own field, so rows added earlier are not
            // handed a new listener.
            itemData.setListener(listener);
            this.items.add(itemData);
        }
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItem(ArticleItemBean articleDetail, int position) {
        // Out-of-range positions are ignored, and only the touched row is re-bound.
        if (position >= 0 && position < items.size()) {
            items.get(position).setData(articleDetail);
            this.notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(GameItemVH.getLayoutId(),parent,false);
        return new GameItemVH(view);
    }

    public void appendArticles(List<ArticleItemBean> news) {
        for (int i = 0; i < news.size(); i++) {
            ItemData itemData = new ItemData(itemViewType,news.get(i));
            itemData.setListener(listener);
            this.items.add(itemData);
        }

        // The start is taken after adding: with 5 rows and 3 new articles the count is 8, so the
        // range notified is start 5, count 3.
        this.notifyItemRangeInserted(getItemCount() - news.size(), news.size());
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position,items.get(position));
    }
}
