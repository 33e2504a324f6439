/*
 * Lists activities in a RecyclerView. Each row shows a rounded cover, the title, a start-to-end
 * time range and an icon chosen by activity status. Rows come from setItems, which replaces the
 * list, or addItems, which appends to it; both redraw everything. The adapter creates one
 * ImageLoader and passes it into every holder it inflates from item_home_rank. Each holder's bind
 * method then fills its views from one HomeActivities entry.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.HomeActivities;

import java.util.ArrayList;
import java.util.List;

public class HomeRankAdapter extends RecyclerView.Adapter<HomeRankAdapter.HomeRankViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * Starts empty. After setItems, this is the caller's own list, so addItems appends into that
     * list.
     */
    private List<HomeActivities> items = new ArrayList<>();

    public HomeRankAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.with(context);
    }

    /**
     * Appends the new entries and redraws every row, not just the inserted range.
     */
    public void addItems(List<HomeActivities> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<HomeActivities> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes to it show only after the adapter is notified.
     */
    public List<HomeActivities> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HomeRankAdapter.HomeRankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_rank, viewGroup, false);
        // Every holder shares the adapter's ImageLoader instead of creating its own.
        return new HomeRankViewHolder(view, imageLoader);
    }

    @Override
    public void onBindViewHolder(HomeRankAdapter.HomeRankViewHolder recommendInfoHolder, int i) {
        // With an empty list, the bind is skipped and the row keeps whatever it showed before.
        if (items.size() > 0) {
            recommendInfoHolder.bind(items.get(i));

        }
    }

    class HomeRankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_view)
        RoundedImageView imgView;
        @BindView(R.id.tv_activity_info)
        TextView tvActivityInfo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_activity)
        ImageView imgActivity;
        private ImageLoader imageLoader;


        HomeRankViewHolder(View itemView, ImageLoader imageLoader) {
            super(itemView);
            this.imageLoader = imageLoader;
            ButterKnife.bind(this, itemView);

        }
        void bind(final HomeActivities homeRankInfo) {
            // Loads the cover from the entry's cover token, with the request's transform applied,
            // into the rounded image.
            imageLoader.display(ImageRequest.of(homeRankInfo.getCover_token()).transform(),imgView );
            tvActivityInfo.setText(homeRankInfo.getTitle());
            // Joins the start and end times with a full-width tilde.
            tvTime.setText(homeRankInfo.getStart_time()+"～"+homeRankInfo.getEnd_time());
            // Status 1 shows the in-progress icon, 2 the not-started icon and 3 the ended icon.
            // Any other value leaves the icon view as it was.
            if (homeRankInfo.getActivity_status()==1) {
                imgActivity.setImageResource(R.drawable.activity_ing);
            }else if (homeRankInfo.getActivity_status()==2) {
                imgActivity.setImageResource(R.drawable.activity_no_start);
            }else if (homeRankInfo.getActivity_status()==3) {
                imgActivity.setImageResource(R.drawable.activity_end);
            }
        }
    }


}
