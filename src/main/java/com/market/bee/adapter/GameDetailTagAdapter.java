/*
 * Shows a game's tags as styled chips. setTabsAndColor stores the tag list and an optional color
 * config, then refreshes. Each new holder reads the color config when it is created to set its
 * background and text color, while onBindViewHolder only sets the tag name.
 */
package com.market.bee.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameDetailTagAdapter extends RecyclerView.Adapter<GameDetailTagAdapter.GameCommentViewHolder> {

    private List<GameInfo.TabListBean> tabs = new ArrayList<>();

    /**
     * May be null; in that case holders keep the styling from the layout.
     */
    private GameInfo.ConfigColorBean colorConfig;


    public void setTabsAndColor(List<GameInfo.TabListBean> tabs, GameInfo.ConfigColorBean configColorBean) {
        this.tabs = tabs;
        this.colorConfig = configColorBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public GameCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_detail_tag, parent, false);
        // The color config is read when the holder is created, so a holder keeps the colors that
        // were in effect then. Rebinding after a later setTabsAndColor changes only the text.
        return new GameCommentViewHolder(root, colorConfig);
    }

    @Override
    public void onBindViewHolder(final GameCommentViewHolder holder, int position) {
        holder.bindTag(tabs.get(position).getName());
    }


    class GameCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTag;

        GameCommentViewHolder(View itemView, GameInfo.ConfigColorBean colorBean) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Styling runs only when a config exists and its background color is non-empty. The
            // font color is then parsed as well, so both strings must be colors that
            // Color.parseColor accepts.
            if (colorBean != null && !colorBean.getTag_bg_color().equals("")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // GradientDrawable takes the radius in pixels, so the rounding does not scale with
                // screen density.
                gradientDrawable.setCornerRadius(8);
                gradientDrawable.setColor(Color.parseColor(colorBean.getTag_bg_color()));
                tvTag.setBackground(gradientDrawable);
                tvTag.setTextColor(Color.parseColor(colorBean.getTag_font_color()));

            }
        }

        void bindTag(String title) {
            tvTag.setText(title);
        }
    }
}
