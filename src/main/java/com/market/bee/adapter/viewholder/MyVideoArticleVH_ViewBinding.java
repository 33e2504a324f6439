/*
 * Fills MyVideoArticleVH's view fields from the inflated row by id and wires the praise view's
 * click to onPraiseClick. unbind undoes both. ButterKnife.bind in the holder's constructor creates
 * this object, so the fields are set before the constructor registers its cover listener. Every
 * lookup is required: a missing id or a view of the wrong type fails during binding with an
 * exception that quotes the description string.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.widget.ScaleFrameLayout;
import com.market.bee.widget.tv.CompatTextView;

public class MyVideoArticleVH_ViewBinding implements Unbinder {
    private MyVideoArticleVH target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View praiseView;

    @UiThread
    public MyVideoArticleVH_ViewBinding(final MyVideoArticleVH target, View source) {
        this.target = target;

        View view;
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.tv_content_my_vtext_article, "field 'mTVContent'", TextView.class);
        target.mCTVComment = Utils.findRequiredViewAsType(source, R.id.ctv_comment_my_vtext_article, "field 'mCTVComment'", CompatTextView.class);
        // Looked up once and then cast, because the same view backs both the mCTVPraise field and
        // the onPraiseClick handler.
        view = Utils.findRequiredView(source, R.id.ctv_praise_my_vtext_article, "field 'mCTVPraise' and method 'onPraiseClick'");
        target.mCTVPraise = Utils.castView(view, R.id.ctv_praise_my_vtext_article, "field 'mCTVPraise'", CompatTextView.class);
        praiseView = view;
        // The debouncing listener ignores rapid repeat taps. onPraiseClick is package-private, and
        // it is reachable here because this class shares the holder's package.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPraiseClick();
            }
        });
        target.mIVStatus = Utils.findRequiredViewAsType(source, R.id.iv_verify_status_my_vtext_article, "field 'mIVStatus'", ImageView.class);
        target.mSflPlayerContainer = Utils.findRequiredViewAsType(source,R.id.sfl_player_my_vtext_article, "field 'mSflPlayerContainer'", ScaleFrameLayout.class);
        target.mPlayer = Utils.findRequiredViewAsType(source,R.id.bee_lazy_player,"field 'mPlayer'",BeeLazyFlowPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVideoArticleVH target = this.target;
        // target is cleared first, so a second unbind fails with this exception instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVContent = null;
        target.mCTVComment = null;
        target.mCTVPraise = null;
        target.mIVStatus = null;
        target.mSflPlayerContainer = null;
        target.mPlayer = null;

        // Removing the listener drops the anonymous listener's captured reference to the holder.
        praiseView.setOnClickListener(null);
        praiseView = null;
    }
}
