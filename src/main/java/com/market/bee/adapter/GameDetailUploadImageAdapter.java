/*
 * Shows the image paths chosen for upload as thumbnails, each with a close button that removes it.
 * The adapter holds one ArrayList: setImagePaths replaces it, clearImages empties it, and
 * getImagePaths returns it directly. Because of that, the caller sees removals made through the
 * close buttons.
 */
package com.market.bee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;

import java.util.ArrayList;

public class GameDetailUploadImageAdapter extends RecyclerView.Adapter<GameDetailUploadImageAdapter.GameCommentViewHolder> {

    private ArrayList<String> imagePaths = new ArrayList<>();

    public void clearImages() {
        imagePaths.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    @Override
    public GameCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_detail_upload_image, parent, false);
        return new GameCommentViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final GameCommentViewHolder holder, int position) {
        holder.bind(imagePaths.get(position), position);
    }


    class GameCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.img_close)
        ImageView imgClose;

        private final ImageLoader imageLoader;

        GameCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The loader is tied to the item view and is created once per holder, then reused on
            // every bind.
            imageLoader = ImageLoader.with(itemView);
        }

        void bind(String imagePath, int position) {
            imageLoader.display(ImageRequest.of(imagePath).build(), img);
            // The listener is replaced on each bind and keeps the position from that bind. After a
            // removal, the full refresh rebinds every visible row, so each holder gets a listener
            // with its new position. For example, with three paths, closing row 1 leaves two, and
            // the old row 2 is rebound as row 1.
            imgClose.setOnClickListener(v -> {
                imagePaths.remove(position);
                notifyDataSetChanged();
            });
        }
    }
}
