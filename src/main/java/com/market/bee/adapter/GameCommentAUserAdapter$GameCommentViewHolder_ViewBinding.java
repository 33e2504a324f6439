/*
 * Attaches a GameCommentAUserAdapter holder to the name, id and avatar views of its item layout,
 * and later detaches them. The constructor finds each view by id in the source view, cast to the
 * field's type. unbind nulls the three fields and its own target.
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

public class GameCommentAUserAdapter$GameCommentViewHolder_ViewBinding implements Unbinder {
    private GameCommentAUserAdapter.GameCommentViewHolder target;

    @UiThread
    public GameCommentAUserAdapter$GameCommentViewHolder_ViewBinding(GameCommentAUserAdapter.GameCommentViewHolder target,
                                                                     View source) {
        this.target = target;

        // A required lookup throws, naming the field, if the layout lacks this id or the view has
        // another type.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommentAUserAdapter.GameCommentViewHolder target = this.target;
        // After the first unbind has cleared target, any further call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userId = null;
        target.imgUserAvatar = null;
    }
}
