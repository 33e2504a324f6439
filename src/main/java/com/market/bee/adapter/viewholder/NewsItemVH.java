/*
 * Binds an ArticleItemBean to a news row showing the cover image, title, creation time, and
 * comment and praise counts. Praise taps are forwarded with the bound article and position to the
 * PraiseListener passed to bindData.
 */
package com.market.bee.adapter.viewholder;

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
import com.market.bee.widget.tv.CompatTextView;

public class NewsItemVH extends ItemViewHolder {

    @BindView(R.id.tv_title_news)
    TextView mTVTitle;

    @BindView(R.id.tv_date_news)
    TextView mTVDate;

    @BindView(R.id.ctv_comment_news)
    CompatTextView mCTVComment;

    @BindView(R.id.ctv_praise_news)
    CompatTextView mCTVPraise;

    @BindView(R.id.riv_cover_news)
    RoundedImageView mRIVCover;

    private ArticleItemBean article;

    private PraiseListener praiseListener;

    private ImageLoader imageLoader;

    /**
     * Delegates with a loader tied to itemView. The two-argument form lets a caller pass in a
     * loader of its own.
     */
    public NewsItemVH(View itemView) {
        this(itemView, ImageLoader.with(itemView));
    }

    public NewsItemVH(View itemView, ImageLoader imageLoader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        article = (ArticleItemBean) data;
        // A null listener stays null, and praise taps then do nothing.
        praiseListener = (PraiseListener) listener;

        // No placeholder is requested for the cover; it is center-cropped into the rounded image
        // view.
        imageLoader.display(ImageRequest.of(article.getCoverUrl())
                .noPlaceholder()
                .centerCrop(), mRIVCover);

        mTVTitle.setText(article.getTitle());
        mTVDate.setText(article.getCreateTime());

        // Counts are concatenated with "" so setText receives a String rather than an int, which
        // it would read as a resource id.
        mCTVComment.setText("" + article.getCommentCount());
        mCTVPraise.setText("" + article.getPraiseCount());
        // Selected only when a user is logged in and praise status is 1.
        mCTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);
    }

    @OnClick(R.id.ctv_praise_news)
    void onPraiseClick() {
        // Reads the article and position stored by the most recent bindData.
        if (praiseListener != null) praiseListener.onPraise(article, position);
    }

    public static int getLayoutId() {
        return R.layout.item_guide_news;
    }
}
