/*
 * Renders one of the user's posts as a row: title, optional plain text, optional cover image,
 * comment and praise counts, and a review-status icon. Views are bound when the holder is built.
 * bindData reads an ArticleItemBean and hides the text block or the cover block when its source is
 * empty.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.widget.ScaleFrameLayout;
import com.market.bee.widget.recyclerview.ItemViewHolder;
import com.market.bee.widget.tv.CompatTextView;

public class MyPostVH extends ItemViewHolder {
    @BindView(R.id.tv_title_my_post)
    TextView mTVTitle;
    @BindView(R.id.tv_content_my_post)
    TextView mTVContent;
    @BindView(R.id.riv_cover_my_post)
    RoundedImageView mRoundImageView;
    @BindView(R.id.sfl_cover_my_post)
    ScaleFrameLayout mScaleFrameLayout;
    @BindView(R.id.ctv_comment_my_post)
    CompatTextView mCTVComment;
    @BindView(R.id.ctv_praise_my_post)
    CompatTextView mCTVPraise;
    @BindView(R.id.iv_verify_status_my_post)
    ImageView mIVStatus;

    private ImageLoader imageLoader;
    private ArticleItemBean article;

    /**
     * Builds the default loader from the view's Context; the second constructor takes one supplied
     * by the caller.
     */
    public MyPostVH(View view) {
        this(view, ImageLoader.with(view.getContext()));
    }

    public MyPostVH(View itemView, ImageLoader imageLoader) {
        super(itemView);
        // Views are bound and the loader is stored before any bindData call, which needs both.
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
    }

    public static int getLayoutId() {
        return R.layout.item_my_post;
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // data must be an ArticleItemBean, or the cast throws. position and extra are not used.
        article = (ArticleItemBean) data;
        // The title is set on every bind and is never hidden, even when empty.
        mTVTitle.setText(article.getTitle());
        if (TextUtils.isEmpty(article.getPlainContent())) {
            mTVContent.setVisibility(View.GONE);
        } else {
            mTVContent.setText(article.getPlainContent());
            mTVContent.setVisibility(View.VISIBLE);
        }
        // With no cover URL, the whole cover frame is hidden, not just the image, and the loader
        // is not called.
        if (TextUtils.isEmpty(article.getCoverUrl())) {
            mScaleFrameLayout.setVisibility(View.GONE);
        } else {
            mScaleFrameLayout.setVisibility(View.VISIBLE);
            imageLoader.display(ImageRequest.of(article.getCoverUrl()).build(), mRoundImageView);
        }

        // Counts are shown as plain numbers with no formatting.
        mCTVComment.setText(article.getCommentCount() + "");
        mCTVPraise.setText(article.getPraiseCount() + "");
        // Shown as selected only when the user is logged in and the praise status is 1.
        mCTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);

        // Status 0 shows auditing, 2 shows rejected, and any other value shows passed.
        int status = article.getVerifyStatus();
        switch (status) {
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
}
