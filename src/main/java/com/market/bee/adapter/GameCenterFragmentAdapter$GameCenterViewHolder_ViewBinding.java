/*
 * Wires a GameCenterViewHolder's four view fields to the matching views in its item layout, and
 * later detaches them. The constructor looks up each view by id inside the given source view and
 * casts it to the field's type. unbind nulls those fields and its own target, so one binding can
 * be released only once.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.widget.DownloadProgressButton;

public class GameCenterFragmentAdapter$GameCenterViewHolder_ViewBinding implements Unbinder {
    private GameCenterFragmentAdapter.GameCenterViewHolder target;

    @UiThread
    public GameCenterFragmentAdapter$GameCenterViewHolder_ViewBinding(GameCenterFragmentAdapter.GameCenterViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws an error naming the field if the id is absent or the view
        // has another type, so the layout must hold all four ids.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tv_sec_title, "field 'tvSecTitle'", TextView.class);
        target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.dlbtb_game_item_progress, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCenterFragmentAdapter.GameCenterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above
        // instead of running again.
        this.target = null;

        target.imageView = null;
        target.tvTitle = null;
        target.tvSecTitle = null;
        target.mDownloadProgressButton = null;
    }
}
