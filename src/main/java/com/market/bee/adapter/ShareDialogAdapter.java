/*
 * Lists share targets, each row showing a drawable icon and a text label taken from a
 * ShareItemBean; replaceItems is the only way to load data.
 */
package com.market.bee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.ShareItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ShareDialogViewHolder> {
    private List<ShareItemBean> items = new ArrayList<>();

    public void replaceItems(List<ShareItemBean> beans) {
        // Copies the given items into the adapter's own list, so later changes to the caller's
        // list do not affect the rows until the next replaceItems.
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ShareDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_share_item, parent, false);
        return new ShareDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareDialogViewHolder holder, int position) {
        // Both values come straight from the bean at this position; the icon is a drawable
        // resource id.
        holder.shareImg.setImageResource(items.get(position).getDrawableRes());
        holder.shareTarget.setText(items.get(position).getText());
    }

    class ShareDialogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_img)
        ImageView shareImg;
        @BindView(R.id.share_target)
        TextView shareTarget;

        public ShareDialogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
