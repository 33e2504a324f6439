/*
 * Shows a list of image URL strings as fixed-size picture cells. The isGrid flag is read once in
 * the constructor to choose whether every cell is a plain PurePicViewHolder or a rounded
 * RoundPurePicViewHolder. onCreateViewHolder and onBindViewHolder both branch on that same field,
 * which keeps the casts in binding in line with the holders created. All cells share one
 * LayoutParams of itemWidth by itemHeight.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.adapter.viewholder.PurePicViewHolder;
import com.market.bee.adapter.viewholder.RoundPurePicViewHolder;
import com.market.bee.common.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<String>                             items   = new ArrayList<>();
    // 0 = plain picture holder, 1 = rounded picture holder
    private int                                      viewType;
    private int                                      itemWidth;
    private int                                      itemHeight;
    private ImageLoader imageLoader;
    private LayoutInflater                           inflater;
    private                     ViewGroup.LayoutParams layoutParams;

    public PhotoAdapter(Context context, int itemWidth, int itemHeight){
        // Without the flag, the cells use the plain holder.
        this(context, itemWidth, itemHeight, false);
    }


    public PhotoAdapter(Context context, int itemWidth, int itemHeight, boolean isGrid) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.imageLoader = ImageLoader.with(context);
        this.inflater = LayoutInflater.from(context);

        viewType = isGrid ? 1 : 0;

    }

    /**
     * Built on the first call and then reused for every cell; width and height never change after
     * construction, so it never needs rebuilding.
     */
    private ViewGroup.LayoutParams getLayoutParams(){
        if(layoutParams == null){
            layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        }

        return layoutParams;
    }

    public void replaceItems(List<String> items){
        this.items.clear();
        // The strings are copied into the adapter's own list, so later changes to the caller's
        // list have no effect here.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the field, not on getItemViewType, so the cast matches the holder that
        // onCreateViewHolder made from the same field.
        if(viewType == 0){
            ((PurePicViewHolder)holder).bindUrl(items.get(position));
        }else {
            ((RoundPurePicViewHolder)holder).bindUrl(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter is not consulted; the field set in the constructor decides the
        // holder for every cell.
        if(this.viewType == 0){
            View v = inflater.inflate(PurePicViewHolder.getLayoutId(), parent, false);
            v.setLayoutParams(getLayoutParams());
            return new PurePicViewHolder(v);
        }else{
            View v = inflater.inflate(RoundPurePicViewHolder.getLayoutId(), parent,false);
            v.setLayoutParams(getLayoutParams());
            return new RoundPurePicViewHolder(v);
        }
    }
}
