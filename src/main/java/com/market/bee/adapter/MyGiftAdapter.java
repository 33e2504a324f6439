/*
 * Lists the user's gifts in a RecyclerView. setGifts replaces the list and redraws every row.
 * addGifts appends entries and notifies only the new range. Rows are inflated from
 * item_gift_simple. Unlike the other adapters in this package, each holder here builds its own
 * ImageLoader from its item view. bind then loads the gift icon and fills the gift name, game name
 * and end-date text.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrato.util.CollectionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.MyGift;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<MyGiftAdapter.MyGiftViewHolder> {

    private Context context;
    /**
     * Empty until setGifts or addGifts supplies entries.
     */
    private List<MyGift> gifts = new ArrayList<>();
    public MyGiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds nothing and sends no notification unless CollectionUtils.isNotEmpty accepts the list.
     */
    public void addGifts(List<MyGift> gifts) {
        if (CollectionUtils.isNotEmpty(gifts)) {
            this.gifts.addAll(gifts);
            // The range starts at the old size, computed as the new size minus the added count.
            // Example: 3 gifts plus 2 new ones give a size of 5, so positions 3 and 4 are
            // inserted.
            notifyItemRangeInserted(this.gifts.size() - gifts.size() , gifts.size());
        }
    }
    /**
     * Stores the caller's list by reference, so later addGifts calls and getGifts work on that
     * same list.
     */
    public void setGifts(List<MyGift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public List<MyGift> getGifts() {
        return gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public MyGiftAdapter.MyGiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_simple, viewGroup, false);
        return new MyGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyGiftAdapter.MyGiftViewHolder myGiftViewHolder, int i) {
        myGiftViewHolder.bind(gifts.get(i));

    }
    class MyGiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_icon_gift_simple)
        RoundedImageView imageView;
        @BindView(R.id.tv_name_gift_simple)
        TextView tvTitle;
        @BindView(R.id.tv_gamename_gift_simple)
        TextView tvSecTitle;
        @BindView(R.id.tv_date_gift_simple)
        TextView tvThreeTitle;
        private ImageLoader imageLoader;

        MyGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The loader is tied to this item view and created once per holder, not once per bind.
            imageLoader = ImageLoader.with(itemView);
        }
        void bind(MyGift gift){
            imageLoader.display(ImageRequest.of(gift.getIcon_token()).transform(),imageView);
            tvTitle.setText(gift.getGift_name());
            tvSecTitle.setText(gift.getGame_name());
            // The end time is shown with a validity prefix.
            tvThreeTitle.setText("有效期："+gift.getEnd_time());
        }
    }
}
