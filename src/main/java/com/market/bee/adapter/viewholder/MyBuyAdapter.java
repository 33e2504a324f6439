/*
 * Shows a list of MyBuy purchase records in a RecyclerView. The adapter holds the list, which
 * callers can replace or append to, and every change triggers a full refresh. Rows are inflated
 * from one layout. The nested holder fills the cover, title, completion time, price and a status
 * icon, and creates its image loader lazily on its first bind.
 */
package com.market.bee.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.MyBuy;

import java.util.ArrayList;
import java.util.List;

public class MyBuyAdapter extends RecyclerView.Adapter<MyBuyAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until items are set or added.
     */
    private List<MyBuy> items = new ArrayList<>();

    /**
     * Appends in place, so a list passed earlier to setItems is itself changed.
     */
    public void addItems(List<MyBuy> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference, not a copy; later changes made through that reference
     * show up after the next notify.
     */
    public void setItems(List<MyBuy> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MyBuy> getItems(){
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @androidx.annotation.NonNull
    @Override
    public MyBuyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_buy, parent, false);
        return new MyBuyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyBuyAdapter.ViewHolder holder, int position) {
        // Binds only when the list is non-empty; RecyclerView supplies a position below
        // getItemCount.
        if(items.size()>0) {
            holder.bind(items.get(position));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.img_statue)
        ImageView imgStatue;

        private ImageLoader imageLoader;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(MyBuy myBuy) {
            getImageLoader().display(ImageRequest.of(myBuy.getCover_token()).build(), imgCover);
            tvTitle.setText(myBuy.getName());
            tvTime.setText(myBuy.getComplete_time());
            // The price is shown in its string form, with the yuan sign in front.
            tvPrice.setText("¥" + myBuy.getPrice());
            // Status 1, 2 and 3 select the wait, complete and fail icons; any other value leaves
            // the image view as it already was.
            if (myBuy.getStatus() == 1) {
                imgStatue.setImageResource(R.drawable.bb_wait_goods);
            } else if (myBuy.getStatus() == 2) {
                imgStatue.setImageResource(R.drawable.bb_transaction_complete);
            } else if (myBuy.getStatus() == 3) {
                imgStatue.setImageResource(R.drawable.bb_transaction_fail);
            }
        }

        /**
         * Created on first use from itemView and reused for later binds of the same holder.
         */
        ImageLoader getImageLoader() {
            if (imageLoader == null) {
                imageLoader = ImageLoader.with(itemView);
            }
            return imageLoader;
        }
    }
}
