/*
 * Shows GameRecommend.ModuleList entries as item_home_stone_center rows with a title and a cover
 * image. setModules replaces the list and rebinds every row. onBindViewHolder writes the module's
 * title and image straight into the holder's views; the holder has no bind method. One
 * ImageLoader, built from the context in the constructor, serves all rows.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameRecommend;

import java.util.ArrayList;
import java.util.List;

public class HomeGameTopicAdapter extends RecyclerView.Adapter<HomeGameTopicAdapter.GameTopicViewHolder> {

    private Context context;
    /**
     * Shared by every row, unlike the per-holder loaders that the other home adapters build from
     * item views.
     */
    private ImageLoader imageLoader;
    private List<GameRecommend.ModuleList> modules = new ArrayList<>();

    HomeGameTopicAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.with(context);
    }

    /**
     * The list is kept as passed, not copied. It must be non-null, since getItemCount calls size
     * on it.
     */
    public void setModules(List<GameRecommend.ModuleList> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public GameTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_stone_center, parent, false);
        return new GameTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameTopicViewHolder holder, int position) {
        GameRecommend.ModuleList module = modules.get(position);
        // A null entry is skipped, and its row's views are left unchanged.
        if (module != null) {
            holder.tvTitle.setText(module.getTitle());
            imageLoader.display(ImageRequest.of(module.getIcon_token()).build(), holder.imgCover);
        }
    }

    class GameTopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_cover)
        RoundedImageView imgCover;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        /**
         * ButterKnife.bind fills imgCover and tvTitle here, and onBindViewHolder relies on them
         * being set.
         */
        GameTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
