/*
 * Shows a list of article entries in a RecyclerView, each drawn as a rounded image with a title.
 * The caller replaces the whole list through setItems. onCreateViewHolder inflates
 * item_index_news, and ButterKnife fills the holder's fields. onBindViewHolder then sizes the
 * image from the screen width, hands the entry's image path to the adapter's single ImageLoader
 * and sets the title text.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameRecommend;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewInfoAdapter extends RecyclerView.Adapter<HomeNewInfoAdapter.NewInfoViewHolder> {


    private Context context;
    private ImageLoader imageLoader;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setItems is first called.
     */
    private List<GameRecommend.ArticleListBean> items = new ArrayList<>();

    public HomeNewInfoAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.with(context);
    }


    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setItems(List<GameRecommend.ArticleListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @NonNull
    @Override
    public NewInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_index_news, viewGroup, false);
        return new NewInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewInfoViewHolder newInfoViewHolder, int i) {
        // The size is reapplied on every bind, including for recycled holders, before the image
        // request is issued.
        resizeImage(newInfoViewHolder.imageView);
        imageLoader.display(ImageRequest.of(items.get(i).getImg_path()),newInfoViewHolder.imageView );
        newInfoViewHolder.title.setText(items.get(i).getTitle());
    }

    class NewInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        RoundedImageView imageView;
        @BindView(R.id.title)
        TextView title;

        NewInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     *  调整图片大小
     */
    private void resizeImage(View image){
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        // Width is half of the screen width minus the margin dimension, using integer division.
        // Height divides the same difference by 1.7 and truncates. Example: a screen of 1080 and a
        // margin of 40 give width 520 and height 611.
        lp.width = (DisplayUtil.getScreenWidth() - ResourceUtils.getDimen(R.dimen.index_margin_info)) / 2;
        lp.height = (int) ((DisplayUtil.getScreenWidth() - ResourceUtils.getDimen(R.dimen.index_margin_info)) / 1.7);
        image.setLayoutParams(lp);
    }
}
