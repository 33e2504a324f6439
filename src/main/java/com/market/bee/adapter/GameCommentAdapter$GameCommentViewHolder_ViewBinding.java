/*
 * Attaches a GameCommentAdapter holder to the user-name, comment, time and avatar views of its
 * item layout, and later detaches them. The constructor resolves each id in the source view and
 * casts it to the field's type. unbind nulls the four fields and its target, so one binding is
 * released only once.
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

public class GameCommentAdapter$GameCommentViewHolder_ViewBinding implements Unbinder {
    private GameCommentAdapter.GameCommentViewHolder target;

    @UiThread
    public GameCommentAdapter$GameCommentViewHolder_ViewBinding(GameCommentAdapter.GameCommentViewHolder target,
                                                                View source) {
        this.target = target;

        // A required lookup throws, naming the field, if the id is missing or the view is of
        // another type.
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'content'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommentAdapter.GameCommentViewHolder target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.content = null;
        target.tvTime = null;
        target.imgUserAvatar = null;
    }
}
