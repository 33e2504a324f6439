/*
 * Displays a grid of images from a list of paths or URLs, loading each one into a rounded image
 * view. setImagePaths stores the list, and each holder loads its entry through an image loader
 * built from the adapter's context.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;

import androidx.annotation.NonNull;

import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.MyHolder> {

    private Context context;
    /**
     * Null until setImagePaths is called. getItemCount reads its size, so the list must be set
     * before the RecyclerView queries the adapter.
     */
    private List<String> imagePaths;

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so rows already drawn do not
     * change until the view is refreshed.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post_grid, parent, false);
        return new MyHolder(root);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.bind(imagePaths.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageLoader imageLoader;

        @BindView(R.id.img_grid)
        RoundedImageView imgGrid;

        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder builds its own loader from the adapter's context rather than from its
            // item view.
            imageLoader = ImageLoader.with(context);
        }

        public void bind(String url) {
            imageLoader.display(ImageRequest.of(url).build(), imgGrid);
        }
    }
}
