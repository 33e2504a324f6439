/*
 * Shows a list of recharge options as tags in a RecyclerView, with one selectable at a time.
 * Callers hand in the list through setItems and mark a choice with selectItem. Each of these
 * changes the list or its select flags and then redraws every row. Each row's holder paints its
 * title and picks a highlighted or plain background from that flag.
 */
package com.market.bee.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.domain.bean.BbRecharge;

import java.util.ArrayList;
import java.util.List;

public class BbRechargeTagAdapter extends RecyclerView.Adapter<BbRechargeTagAdapter.GameTopicViewHolder> {
    private Context context;
    private ImageLoader imageLoader;
    private List<BbRecharge> items = new ArrayList<>();

    public BbRechargeTagAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.with(context);
    }

    public void setItems(List<BbRecharge> items) {
        // Keeps the caller's list itself, so selectItem later writes the select flags into the
        // caller's objects.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @androidx.annotation.NonNull
    @Override
    public GameTopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recharge_pay_integral, viewGroup, false);
        return new GameTopicViewHolder(itemView);
    }

    /**
     * Single-select: with four items and position 2, only item 2 ends up selected. A position
     * outside 0..size-1 leaves every item unselected.
     */
    public void selectItem(int position){
        for (int i = 0; i < items.size(); i++) {
            if(position==i){
                items.get(i).setSelect(true);
            }else{
                items.get(i).setSelect(false);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GameTopicViewHolder viewHolder, int i) {
        if (items.size() > 0) {
            viewHolder.bind(items.get(i));
        }
    }

    static class GameTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bb)
        LinearLayout llBb;
        @BindView(R.id.tv_bb)
        TextView tvBb;

        GameTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The background follows the select flag set by selectItem, so a redraw after that call is
         * all it takes to move the highlight.
         */
        public void bind(BbRecharge bbRecharge) {
            tvBb.setText(bbRecharge.getTitle());
            if (bbRecharge.isSelect()){
                llBb.setBackgroundResource(R.drawable.shape_bb_tag_bg_select);
            }else{
                llBb.setBackgroundResource(R.drawable.shape_bb_yd);
            }

        }
    }
}
