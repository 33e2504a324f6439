/*
 * Feeds a banner made of an optional video followed by image URLs. When a video URL is given,
 * setData puts the video row first and records in offset how many rows come before the images. The
 * default click listener uses offset to turn a row position into an index in the image list, which
 * it passes to ImageBrowseActivity.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrato.util.CollectionUtils;
import com.market.bee.adapter.viewholder.GameBannerImageViewHolder;
import com.market.bee.adapter.viewholder.GameBannerVideoViewHolder;
import com.market.bee.domain.bean.VideoItemBean;
import com.market.bee.page.photobrowse.ImageBrowseActivity;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoImageListAdapter extends ItemListAdapter {
    /**
     * In this adapter's pairing, type 1 rows hold image URLs and get GameBannerImageViewHolder,
     * while type 2 is the video row and gets GameBannerVideoViewHolder.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;

    private LayoutInflater inflater;
    private ItemData.OnItemClickListener itemListener;
    private List<String> images;
    private Context context;
    /**
     * Either 0 or 1: the number of video rows before the first image.
     */
    private int offset = 0;


    public VideoImageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ItemData.OnItemClickListener getItemListener() {
        if (itemListener == null) {
            itemListener = new ItemData.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // Example: with a video and three images, tapping position 2 opens image 2 - 1
                    // = 1. images must be an ArrayList at runtime for the cast to succeed.
                    if (position >= offset) {
                        ImageBrowseActivity.start(context, (ArrayList<String>) images, position - offset);
                    }
                }
            };
        }
        return itemListener;
    }

    /**
     * A listener set here is used for image rows built by later setData calls; setting null makes
     * getItemListener rebuild the default.
     */
    public void setItemListener(ItemData.OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            return new GameBannerImageViewHolder(inflater.inflate(GameBannerImageViewHolder.getLayoutId(), parent, false));
        } else {
            return new GameBannerVideoViewHolder(inflater.inflate(GameBannerVideoViewHolder.getLayoutId(), parent, false));
        }
    }

    public void setData(List<String> images, String videoUrl, String videoCoverUrl) {
        items.clear();
        this.images = images;
        if (!TextUtils.isEmpty(videoUrl)) {
            VideoItemBean item = new VideoItemBean();
            item.setVideoCover(videoCoverUrl);
            item.setVideoUrl(videoUrl);
            // Only image rows are given a click listener; this video row gets none.
            items.add(new ItemData(TYPE_IMAGE, item));
            offset = 1;
        } else {
            offset = 0;
        }

        if (CollectionUtils.isNotEmpty(images)) {
            for (int i = 0; i < images.size(); i++) {
                items.add(new ItemData(TYPE_VIDEO, images.get(i)).setListener(getItemListener()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }
}
