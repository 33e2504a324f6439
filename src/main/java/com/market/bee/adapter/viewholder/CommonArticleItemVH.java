/*
 * Binds one article to a list row: round avatar, optional cover, author name, time, title, and
 * comment and praise counts. bindData stores the article and casts the listener to PraiseListener
 * before filling the views. A tap on the praise view therefore reports the last bound article and
 * the holder's position to that listener. Image loading goes through one ImageLoader, either
 * passed to the constructor or created lazily from the item view.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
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
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class CommonArticleItemVH extends ItemViewHolder {

    private ImageLoader imageLoader;

    @BindView(R.id.stiv_avatar_common_article)
    RoundedImageView mIVAvatar;
    @BindView(R.id.riv_cover_common_article)
    RoundedImageView mRIVCover;
    @BindView(R.id.tv_nickname_common_article)
    TextView mTVNickname;
    @BindView(R.id.tv_create_time_common_article)
    TextView mTVCreateTime;
    @BindView(R.id.tv_title_common_article)
    TextView mTVTitle;
    @BindView(R.id.ctv_comment_common_article)
    TextView mTVComment;
    @BindView(R.id.ctv_praise_common_article)
    TextView mTVPraise;

    public CommonArticleItemVH(View itemView) {
        this(itemView, ImageLoader.with(itemView));
    }

    public CommonArticleItemVH(View itemView, ImageLoader imageLoader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
    }

    /**
     * Creates a loader from the item view only if none was supplied, for example when the second
     * constructor got null.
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
        // Without a cover URL the cover view is taken out of the layout rather than left showing
        // an old image from a recycled row.
        if (TextUtils.isEmpty(article.getCoverUrl())) {
            mRIVCover.setVisibility(View.GONE);
        } else {
            mRIVCover.setVisibility(View.VISIBLE);
            getImageLoader().display(ImageRequest.of(article.getCoverUrl())
                    .thumbnail()
                    .centerCrop(), mRIVCover);
        }
        mTVNickname.setText(article.getName());
        mTVCreateTime.setText(article.getCreateTime());
        mTVTitle.setText(article.getTitle());
        // The counts are turned into text so setText does not read the number as a string resource
        // id.
        mTVComment.setText(article.getCommentCount() + "");
        mTVPraise.setText(article.getPraiseCount() + "");
        // The praise view looks selected only for a logged-in user whose praise status on this
        // article is 1.
        mTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);
    }

    @OnClick(R.id.ctv_praise_common_article)
    void onPraiseClick() {
        if (praiseListener != null)
            praiseListener.onPraise(article, position);
    }

    public static int getLayoutId() {
        return R.layout.item_article_vh;
    }

}
