/*
 * Shows recharge options in a RecyclerView, each row inflated from item_recharge_pay with a title,
 * a cover and a background that reflects selection. The selected flag lives in the BbRecharge
 * items themselves. selectItem rewrites it across the whole list and triggers a full rebind, and
 * the holder's bind picks the highlighted or plain background from it. setItems keeps the caller's
 * list rather than a copy.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.domain.bean.BbRecharge;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BbRechargeAdapter extends RecyclerView.Adapter<BbRechargeAdapter.GameTopicViewHolder> {
    private Context context;
    private List<BbRecharge> items= new ArrayList<>();

    private ImageLoader imageLoader;

    public BbRechargeAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.with(context);
    }

    public void setItems(List<BbRecharge> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull @Override
    public GameTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_pay, parent, false);
        return new GameTopicViewHolder(view);
    }

    /**
     * Leaves exactly one item selected when position is in range. With four items and position 2,
     * index 2 is set true and indices 0, 1 and 3 false. An out-of-range position clears every
     * item.
     */
    public void selectItem(int position){
        for(int i = 0; i< items.size();i++){
            if(position == i){
                items.get(i).setSelect(true);
            }else {
                items.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GameTopicViewHolder holder, final int position) {
        if (items.size() > 0) {
            holder.bind(items.get(position));
        }
    }

    static class GameTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover) RoundedImageView imgCover;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.cl_layout)
        ConstraintLayout clLayout;

        GameTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(BbRecharge recharge) {
            tvTitle.setText(recharge.getTitle());
            // getImage is used as a drawable resource id and set as the background, not loaded
            // through the image loader.
            imgCover.setBackgroundResource(recharge.getImage());


            if(recharge.isSelect()){
                clLayout.setBackgroundResource(R.drawable.bb_recharge_bg_select);
            }else {
                clLayout.setBackgroundResource(R.drawable.bb_recharge_bg);
            }

        }
    }
}
