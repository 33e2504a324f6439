/*
 * Binds an ArticleItemBean to a list row with mention-highlighted text, an optional video player
 * and its cover image, comment and praise counts, and a review-status icon. bindData stores the
 * article in a field that the player's cover callback and the praise click both read later, so
 * those callbacks act on the article bound most recently. The cover image URL comes from
 * getPlayUrl. Praise taps go to a PraiseListener only when bindData was given one.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.adapter.listener.PraiseListener;
import com.market.bee.app.UserSession;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.components.player.BeeLazyFlowPlayer;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.ScaleFrameLayout;
import com.market.bee.widget.recyclerview.ItemViewHolder;
import com.market.bee.widget.tv.CompatTextView;

public class MyVideoArticleVH extends ItemViewHolder {

    @BindView(R.id.tv_content_my_vtext_article)
    TextView mTVContent;

    @BindView(R.id.ctv_comment_my_vtext_article)
    CompatTextView mCTVComment;

    @BindView(R.id.ctv_praise_my_vtext_article)
    CompatTextView mCTVPraise;

    @BindView(R.id.iv_verify_status_my_vtext_article)
    ImageView mIVStatus;

    @BindView(R.id.sfl_player_my_vtext_article)
    ScaleFrameLayout mSflPlayerContainer;

    @BindView(R.id.bee_lazy_player)
    BeeLazyFlowPlayer mPlayer;

    private ArticleItemBean article;
    private ImageLoader imageLoader;
    private PraiseListener praiseListener;

    public MyVideoArticleVH(View itemView) {
        super(itemView);
        // Binding must come before setCoverListener, because mPlayer is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, itemView);
        // The callback is registered once per holder, not per bind, so it must read the current
        // article from the field rather than capture one.
        mPlayer.setCoverListener(new BeeLazyFlowPlayer.CoverListener() {
            @Override
            public void onCoverReady(ImageView cover) {
                // The callback can fire before any bindData or for an article without video.
                // getPlayUrl dereferences article and may build on the video URL, so this guard
                // keeps it from running on a null.
                if (article == null || TextUtils.isEmpty(article.getVideoUrl())) return;
                ImageLoader.with(cover.getContext()).display(
                        ImageRequest.of(getPlayUrl())
                                .centerCrop()
                                .placeholderColor(0xffcbcbcb),
                                cover
                );
            }
        });
    }

     // Uses the cover if present, otherwise the first frame of the video
     private String getPlayUrl(){
        if(!TextUtils.isEmpty(article.getCoverUrl())){
            return article.getCoverUrl();
        }
        // When the URL already has a query, the suffix is joined with "&", otherwise with "?". For
        // example, clip.mp4 gives clip.mp4?vframe/png/offset/0, and clip.mp4?a=1 gives
        // clip.mp4?a=1&vframe/png/offset/0. Callers must make sure article is set and, when there
        // is no cover, that the video URL is non-null.
        if (article.getVideoUrl().contains("?")){
            return article.getVideoUrl()+"&vframe/png/offset/0";
        }
        return article.getVideoUrl()+"?vframe/png/offset/0";
     }

    @OnClick(R.id.ctv_praise_my_vtext_article)
    void onPraiseClick() {
        // position is the field inherited from ItemViewHolder. With no listener the tap does
        // nothing.
        if (praiseListener != null) praiseListener.onPraise(article, position);
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        article = (ArticleItemBean) data;
        // A null or non-PraiseListener argument clears the field, so a recycled holder never keeps
        // the previous row's listener.
        if (listener != null && listener instanceof PraiseListener)
            praiseListener = (PraiseListener) listener;
        else
            praiseListener = null;

        if (!TextUtils.isEmpty(article.getContent())) {
            mTVContent.setText(RemindTextUtil.highlightMentionsHex(article.getContent(), "#EA7F78"));
            mTVContent.setVisibility(View.VISIBLE);
        } else
            mTVContent.setVisibility(View.GONE);
        // The player container is hidden for text-only articles, and the cover and player are set
        // up only when a video URL exists, which is the precondition getPlayUrl relies on.
        if(!TextUtils.isEmpty(article.getVideoUrl())){
            getImageLoader().display(ImageRequest.of(getPlayUrl())
                    .centerCrop()
                    .placeholderColor(0xffcbcbcb), mPlayer.getIVPlayerCover());
            // The player gets the raw video URL, while its cover view shows the image URL from
            // getPlayUrl.
            mPlayer.setUp(article.getVideoUrl(), 1, "");
            mSflPlayerContainer.setVisibility(View.VISIBLE);
        } else {
            mSflPlayerContainer.setVisibility(View.GONE);
        }

        // Concatenating with "" turns the count into a String, so setText treats it as text; an
        // int passed directly would be read as a string resource id.
        mCTVComment.setText("" + article.getCommentCount());
        mCTVPraise.setText("" + article.getPraiseCount());
        // Selected only for a logged-in user with praise status 1. A logged-out user sees it
        // unselected even when the status is 1.
        mCTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);

        // Status 0 shows the auditing icon and 2 shows the reject icon. Any other value, such as 1
        // or -1, falls to the pass icon.
        switch (article.getVerifyStatus()) {
            case 0:
                mIVStatus.setImageResource(R.drawable.ic_verify_status_auditing);
                break;
            case 2:
                mIVStatus.setImageResource(R.drawable.ic_verify_status_reject);
                break;
            default:
                mIVStatus.setImageResource(R.drawable.ic_verify_status_pass);
                break;
        }
    }

    /**
     * Created on the first bind that has a video, then reused for every later bind of this holder.
     */
    private ImageLoader getImageLoader() {
        if (imageLoader == null)
            imageLoader = ImageLoader.with(itemView);
        return imageLoader;
    }

    public static int getLayoutId() {
        return R.layout.item_my_vtext_article;
    }

}
