/*
 * Binds a video article to a list row: avatar, author, time, mention-highlighted text, counts, and
 * an inline player when a video URL exists. The player's cover image comes from the article's
 * cover, or else from a first-frame URL built from the video URL. That cover is loaded at bind
 * time and again whenever the player reports its cover view ready. The cover listener set in the
 * constructor reads the article field, so it always uses the article bound last.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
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

public class CommonVideoArticleItemVH extends ItemViewHolder {

    private ImageLoader imageLoader;

    @BindView(R.id.stiv_avatar_vtext_article)
    RoundedImageView mIVAvatar;
    @BindView(R.id.tv_nickname_vtext_article)
    TextView mTVNickname;
    @BindView(R.id.tv_create_time_vtext_article)
    TextView mTVCreateTime;
    @BindView(R.id.tv_content_vtext_article)
    TextView mTVContent;
    @BindView(R.id.ctv_comment_vtext_article)
    TextView mTVComment;
    @BindView(R.id.ctv_praise_vtext_article)
    TextView mTVPraise;
    @BindView(R.id.sfl_player_vtext_article)
    ScaleFrameLayout mSflPlayerContainer;
    @BindView(R.id.bee_lazy_player)
    BeeLazyFlowPlayer mPlayer;

    public CommonVideoArticleItemVH(View itemView) {
        this(itemView, ImageLoader.with(itemView));
    }

    public CommonVideoArticleItemVH(View itemView, ImageLoader imageLoader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
        // Set once per holder. It skips loading until an article with a video URL has been bound.
        this.mPlayer.setCoverListener(new BeeLazyFlowPlayer.CoverListener() {
            @Override
            public void onCoverReady(ImageView ivPlayerCover) {
                if (article != null && !TextUtils.isEmpty(article.getVideoUrl())) {
                    ImageLoader.with(ivPlayerCover.getContext())
                            .display(ImageRequest.of(getCoverOrFrameUrl())
                                    .fade()
                                    .placeholderColor(0xffcbcbcb), ivPlayerCover);
                }
            }
        });
    }

    /**
     * Builds a loader from the item view only when the one supplied to the constructor was null.
     */
    private ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.with(itemView);
        }
        return imageLoader;
    }

    private ArticleItemBean article;
    private PraiseListener praiseListener;

    @Override
    public void bindData(int position, Object item, Object listener) {
        article =(ArticleItemBean) item;
        praiseListener = (PraiseListener) listener;

        getImageLoader().display(ImageRequest.of(article.getAvatar())
                .circle()
                .placeholder(R.drawable.shape_avatar_place_holder), mIVAvatar);

        // Only rows with a video set up the player; other rows hide the whole player container.
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            getImageLoader().display(ImageRequest.of(getCoverOrFrameUrl())
                    .fade()
                    .placeholderColor(0xffcbcbcb), mPlayer.getIVPlayerCover());
            mPlayer.setUp(article.getVideoUrl(), 1, "");
            mSflPlayerContainer.setVisibility(View.VISIBLE);
        } else {
            mSflPlayerContainer.setVisibility(View.GONE);
        }

        mTVNickname.setText(article.getName());
        mTVCreateTime.setText(article.getCreateTime());
        if (!TextUtils.isEmpty(article.getContent())) {
            mTVContent.setText(RemindTextUtil.highlightMentionsHex(article.getContent(), "#EA7F78"));
            mTVContent.setVisibility(View.VISIBLE);
        } else {
            mTVContent.setVisibility(View.GONE);
        }
        // Counts become text so setText does not treat them as resource ids.
        mTVComment.setText(article.getCommentCount() + "");
        mTVPraise.setText(article.getPraiseCount() + "");
        // Shown as praised only for a logged-in user whose praise status is 1.
        mTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);
    }

    // 有封面用封面，否则取视频首帧作为封面
    private String getCoverOrFrameUrl() {
        // Callers only reach here with a non-empty video URL, which the fallback branches need.
        // With no cover, a.mp4 gives a.mp4?vframe/png/offset/0, and a.mp4?t=1 gives
        // a.mp4?t=1&vframe/png/offset/0.
        if (!TextUtils.isEmpty(article.getCoverUrl())) {
            return article.getCoverUrl();
        } else if (article.getVideoUrl().contains("?")) {
            return article.getVideoUrl() + "&vframe/png/offset/0";
        } else {
            return article.getVideoUrl() + "?vframe/png/offset/0";
        }
    }

    @OnClick(R.id.ctv_praise_vtext_article)
    void onPraiseClick() {
        // Does nothing until a listener has been bound.
        if (praiseListener != null)
            praiseListener.onPraise(article, position);
    }

    public static int getLayoutId() {
        return R.layout.item_article_vtext_vh;
    }

}
