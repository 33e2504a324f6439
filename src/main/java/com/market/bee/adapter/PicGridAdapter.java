/*
 * Keeps a grid of picked local image paths followed by an optional add cell, with at most maxCount
 * cells in all. setPaths rebuilds the grid, addPath puts a new image just before the add cell, and
 * removeAt takes an image out and restores the add cell once there is room. When the add cell is
 * present it is always the last item, and it is dropped once the images fill maxCount. The
 * PicClickListener travels inside each ItemData and reaches the holders as otherData. PicHolder
 * reports delete taps and AddButtonHolder reports add taps.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.common.imageloader.GlideHelper;
import com.market.bee.util2.FileUtils;
import com.market.bee.widget.recyclerview.ItemData;
import com.market.bee.widget.recyclerview.ItemListAdapter;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.io.File;
import java.util.List;

public class PicGridAdapter extends ItemListAdapter {

    /**
     * onCreateViewHolder treats any type other than TYPE_IMAGE as the add cell.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD   = 0;

    private LayoutInflater inflater;
    private PicClickListener   listener;
    private ViewGroup.LayoutParams layoutParams;
    private int                    selectedCount;
    private int    maxCount = 9;


    public PicGridAdapter(Context context, int iconSize, int maxCount, PicClickListener listener) {
        this.maxCount = maxCount;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // One square LayoutParams of iconSize is shared by every cell of both kinds.
        layoutParams = new ViewGroup.LayoutParams(iconSize, iconSize);
    }

    public void setPaths(List<String> paths) {
        items.clear();
        if(CollectionUtils.isNotEmpty(paths)){
            for(int i=0;i<paths.size();i++){
                items.add(new ItemData(TYPE_IMAGE, paths.get(i), listener));
            }
        }
        // With maxCount 9, three paths give 4 items, the last being the add cell, while nine paths
        // give no add cell. Null or empty paths leave only the add cell.
        if(getItemCount()< maxCount){
            items.add(new ItemData(TYPE_ADD, null, listener));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(PicHolder.getLayoutId(), parent, false);
            view.setLayoutParams(layoutParams);
            return new PicHolder(view);
        } else {
            View view = inflater.inflate(AddButtonHolder.getLayoutId(), parent, false);
            view.setLayoutParams(layoutParams);
            return new AddButtonHolder(view);
        }

    }

    public void removeAt(int pos){
        if(pos>=0 && pos < getItemCount()){
            // A position that holds the add cell is ignored, so only images can be removed.
            if(this.items.get(pos).getViewType() != TYPE_ADD){
                this.items.remove(pos);
                // put the add button back once there is room again
                if(getItemCount()>=1 && items.get(items.size()-1).getViewType() != TYPE_ADD){
                    this.items.add(new ItemData(TYPE_ADD, null, listener));
                    notifyDataSetChanged();
                }else {
                    notifyItemRemoved(pos);
                }
            }
        }
    }

    public void addPath(String path){
        // The method goes ahead when the grid is below the cap or when the add cell still holds
        // the last slot.
        if ((getItemCount() < maxCount) || items.get(getItemCount()-1).getViewType() == TYPE_ADD) {
            // An empty grid, for example before setPaths was ever called, gets the image plus an
            // add cell as a two-item insert.
            if (getItemCount() == 0) {
                items.add(new ItemData(TYPE_IMAGE, path, listener));
                items.add(new ItemData(TYPE_ADD, null, listener));
                notifyItemRangeInserted(0, 2);
            } else {
                // insert the image before the add button, dropping the button when full
                if (items.get(getItemCount()-1).getViewType() == TYPE_ADD) {
                    // The existing add-cell ItemData is taken off and reused, so the image lands
                    // just before it.
                    ItemData itemData = items.remove(getItemCount()-1);
                    items.add(new ItemData(TYPE_IMAGE, path, listener));
                    if (items.size() < maxCount) {
                        items.add(itemData);
                        // With maxCount 9 and two images plus the add cell, the grid ends with
                        // three images plus the add cell, and the new image is reported inserted
                        // at 2.
                        notifyItemInserted(getItemCount()-2);
                    } else {
                        // With maxCount 3 and two images plus the add cell, the new image takes
                        // the add cell's slot at position 2. The add cell is not put back, so that
                        // slot is reported as changed instead of inserted.
                        notifyItemRangeChanged(getItemCount()-1, 1);
                    }
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }


    /**
     * Shows one local image file with a delete button and a GIF mark. The path and listener come
     * from bindData, and a delete tap reports the current adapter position along with that path.
     */
    public static class PicHolder extends ItemViewHolder {
        private String         filePath;
        private PicClickListener listener3;
        private ImageView imageView;
        private ImageView deleteButton;
        private View gifMark;

        public PicHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.riv_img_upload_item);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            gifMark = itemView.findViewById(R.id.v_gif_mark_img_upload_item);

            // Set once in the constructor but reads the fields that bindData refreshes, so a
            // recycled holder reports the row it currently shows.
            deleteButton.setOnClickListener(v -> {
                if (listener3 != null) {
                    listener3.onDeleteClicked(getAdapterPosition(), filePath);
                }
            });
        }

        @Override
        public void bindData(int position, Object data, Object otherData) {
            this.filePath = (String) data;
            this.listener3 = (PicClickListener) otherData;
            GlideHelper.getRequestManager(itemView).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).load(Uri.fromFile(new File(filePath)))
                .error(R.drawable.bg_img_missing)
                .centerCrop().into(imageView);
            // The extension is compared case-sensitively with "gif". A match loads the file as an
            // animated GIF with the mark shown; anything else loads as a still bitmap with the
            // mark hidden. All loads skip both caches, so each bind reads the file again.
            if (FileUtils.getExtension(filePath).equals("gif")) {
                gifMark.setVisibility(View.VISIBLE);
                GlideHelper.getRequestManager(itemView).asGif().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(Uri.fromFile(new File(filePath)))
                        .skipMemoryCache(true)
                        .error(R.drawable.bg_img_missing)
                        .centerCrop().into(imageView);
            } else {
                gifMark.setVisibility(View.GONE);
                GlideHelper.getRequestManager(itemView).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(Uri.fromFile(new File(filePath)))
                        .skipMemoryCache(true)
                        .error(R.drawable.bg_img_missing)
                        .centerCrop().into(imageView);
            }
        }

        public static int getLayoutId(){
            return R.layout.item_upload_pic_grid;
        }

    }

    /**
     * A tap anywhere on the cell calls onAddClicked, using the listener taken in bindData. Taps
     * before the first bind are ignored.
     */
    public static class AddButtonHolder extends ItemViewHolder {
        private PicClickListener listener2;

        public AddButtonHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                if (listener2 != null) {
                    listener2.onAddClicked();
                }
            });
        }

        @Override
        public void bindData(int position, Object data, Object listener) {
            this.listener2 = (PicClickListener) listener;
        }

        public static int getLayoutId(){
            return R.layout.item_pic_add_cross;
        }
    }

    /**
     * Implemented by the screen that owns the grid; pos and path let it remove the right entry,
     * for example through removeAt.
     */
    public interface PicClickListener {
        void onAddClicked();

        void onDeleteClicked(int pos, String path);
    }
}
