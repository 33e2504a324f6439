/*
 * Attaches the sixteen header views of the game header holder to its inflated row and clears them
 * again. The constructor looks up each id inside source and writes the typed view straight into
 * the holder's package-visible fields. unbind drops the holder reference first and then nulls
 * every field, so the pair must run in order: bind once, unbind once. ButterKnife.bind in the
 * holder's constructor is what triggers this lookup.
 */
package com.market.bee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.MultiTypeConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;

public class GameDetail2Adapter$GameDetailOneViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private GameDetail2Adapter.GameDetailOneViewHolder target;

    @UiThread
    public GameDetail2Adapter$GameDetailOneViewHolder_ViewBinding(GameDetail2Adapter.GameDetailOneViewHolder target, View source) {
        this.target = target;

        // Each lookup searches under source for the id and casts the view to the given class; the
        // quoted text names the field in the exception raised when the id is missing from the
        // layout.
        target.imgHeaderCover = Utils.findRequiredViewAsType(source, R.id.img_header_cover, "field 'imgHeaderCover'", ImageView.class);
        target.ivGameDetailPic = Utils.findRequiredViewAsType(source, R.id.iv_game_detail_pic, "field 'ivGameDetailPic'", RoundedImageView.class);
        target.tvGameDetailName = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_name, "field 'tvGameDetailName'", TextView.class);
        target.tvGameDetailSize = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_size, "field 'tvGameDetailSize'", TextView.class);
        target.tvGameDetailConnectionNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_connection_num, "field 'tvGameDetailConnectionNum'", TextView.class);
        target.tvGameDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_comment_num, "field 'tvGameDetailCommentNum'", TextView.class);
        target.rlvGameDetailTag = Utils.findRequiredViewAsType(source, R.id.rlv_game_detail_tag, "field 'rlvGameDetailTag'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MultiTypeConvenientBanner.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.rlvGameDetailUser = Utils.findRequiredViewAsType(source, R.id.rlv_game_detail_user, "field 'rlvGameDetailUser'", RecyclerView.class);
        target.tvGameItemLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_game_item_like_num, "field 'tvGameItemLikeNum'", TextView.class);
        target.gameLikeImage = Utils.findRequiredViewAsType(source, R.id.img_game_like, "field 'gameLikeImage'", ImageView.class);
        target.imgGiftBtn = Utils.findRequiredViewAsType(source, R.id.img_gift_btn, "field 'imgGiftBtn'", ImageView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.layoutExchangeHot = Utils.findRequiredViewAsType(source, R.id.ll_exchange_hot, "field 'layoutExchangeHot'", LinearLayout.class);
        target.tvExchangeHot = Utils.findRequiredViewAsType(source, R.id.tv_exchange_hot, "field 'tvExchangeHot'", TextView.class);
    }

    /**
     * Subclasses that override unbind must still call this method.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The reference is read and cleared before any field is touched, so a repeated unbind
        // throws here instead of nulling the views again.
        GameDetail2Adapter.GameDetailOneViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases each bound view so these fields no longer point into the row once unbinding is
        // done.
        target.imgHeaderCover = null;
        target.ivGameDetailPic = null;
        target.tvGameDetailName = null;
        target.tvGameDetailSize = null;
        target.tvGameDetailConnectionNum = null;
        target.tvGameDetailCommentNum = null;
        target.rlvGameDetailTag = null;
        target.banner = null;
        target.tvIntroduction = null;
        target.rlvGameDetailUser = null;
        target.tvGameItemLikeNum = null;
        target.gameLikeImage = null;
        target.imgGiftBtn = null;
        target.tvCommentNum = null;
        target.layoutExchangeHot = null;
        target.tvExchangeHot = null;
    }
}
