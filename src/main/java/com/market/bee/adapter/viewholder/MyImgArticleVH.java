/*
 * Renders one of the user's own articles as a list row: text content, a grid of images, comment
 * and praise counts, and a review-status icon. bindData reads an ArticleItemBean. In mode 0 it
 * shows plain content with the cover as the only image; in any other mode it shows the content
 * with mentions highlighted. The image grid is created lazily and refilled only when the image
 * list differs from the previous bind. Praise taps go to a PraiseListener passed as the extra
 * argument, and taps on the overlay over the grid go to the inherited item listener.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.adapter.PhotoAdapter;
import com.market.bee.adapter.listener.PraiseListener;
import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.recyclerview.ItemViewHolder;
import com.market.bee.widget.recyclerview.ItemDecorations.GridSpacingDecoration;
import com.market.bee.widget.tv.CompatTextView;

import java.util.ArrayList;
import java.util.List;

public class MyImgArticleVH extends ItemViewHolder {
    @BindView(R.id.iv_verify_status_my_itext_article)
    ImageView mIVStatus;
    @BindView(R.id.ctv_comment_my_itext_article)
    CompatTextView mCTVComment;
    @BindView(R.id.ctv_praise_my_itext_article)
    CompatTextView mCTVPraise;
    @BindView(R.id.tv_content_my_itext_article)
    TextView mTVContent;
    @BindView(R.id.rcy_my_itext_article)
    RecyclerView mRecyclerView;

    private ArticleItemBean article;
    private PraiseListener praiseListener;

    /**
     * Created on first need by setupImageList and kept for later binds, so the grid is set up once
     * per holder.
     */
    private PhotoAdapter imageAdapter;
    /**
     * Passed to PhotoAdapter as both of its size arguments; the grid layout itself always uses 3
     * spans.
     */
    private int imageColumns;

    public MyImgArticleVH(View view, int columns) {
        super(view);
        ButterKnife.bind(this, view);
        this.imageColumns = columns;
    }

    private void setupImageList() {
        if (imageAdapter == null) {
            imageAdapter = new PhotoAdapter(itemView.getContext(), imageColumns, imageColumns);
            // The span count is fixed at 3, whatever imageColumns is.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // 7dp converted to pixels for the screen density, used as both the horizontal and the
            // vertical gap.
            int spacing = DisplayUtil.dp2px(7f);
            mRecyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spacing, 3));
            mRecyclerView.setAdapter(imageAdapter);
        }
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // Captured before article is replaced, so the new image list can be compared with the one
        // already shown.
        List<String> prevImages = null;
        if (article != null) {
            prevImages = article.getImages();
        }
        article = (ArticleItemBean) data;
        // Any extra that is not a PraiseListener clears the stored listener, so a recycled holder
        // does not keep the listener from an earlier bind.
        if (extra != null && extra instanceof PraiseListener)
            praiseListener = (PraiseListener) extra;
        else praiseListener = null;

        // Mode 0 shows plain text; any other mode shows the content with mentions coloured.
        if (article.getContentMode() == 0) {
            if (!TextUtils.isEmpty(article.getPlainContent())) {
                mTVContent.setText(article.getPlainContent());
                mTVContent.setVisibility(View.VISIBLE);
            } else {
                mTVContent.setVisibility(View.GONE);
            }
            // show the cover as the only image
            if (!TextUtils.isEmpty(article.getCoverUrl())) {
                List<String> list = new ArrayList<>();
                list.add(article.getCoverUrl());
                // Writes back into the bean, so the cover list replaces any images it held. The
                // comparison below and later binds then see this list.
                article.setImages(list);
            }
        } else {
            if (!TextUtils.isEmpty(article.getContent())) {
                // Mentions are coloured with the given hex colour.
                mTVContent.setText(RemindTextUtil.highlightMentionsHex(article.getContent(),
                        "#EA7F78"));
                mTVContent.setVisibility(View.VISIBLE);
            } else {
                mTVContent.setVisibility(View.GONE);
            }
        }

        if (CollectionUtils.isNotEmpty(article.getImages())) {
            // Example: if the previous images were [a, b] and the new ones are [a, b], the lists
            // are equal and the adapter keeps its items. If the new ones are [a, c], or the
            // previous list was empty or null, the grid is set up if needed and its items are
            // replaced. List.equals compares order too.
            if (CollectionUtils.isEmpty(prevImages) || !prevImages.equals(article.getImages())) {
                setupImageList();
                imageAdapter.replaceItems(article.getImages());
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // With no images the whole grid is hidden, but the adapter keeps its last items.
            mRecyclerView.setVisibility(View.GONE);
        }

        mCTVComment.setText(article.getCommentCount() + "");
        mCTVPraise.setText(article.getPraiseCount() + "");
        // Praise shows as selected only for a logged-in user whose praise status is 1.
        mCTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);

        // Status 0 shows auditing, 2 shows rejected, and any other value, including 1, shows
        // passed.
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

    @OnClick(R.id.ctv_praise_my_itext_article)
    void onPraiseClick() {
        // Passes the position field from ItemViewHolder, not the adapter position. Does nothing
        // when no listener came in with the last bind.
        if (praiseListener != null)
            praiseListener.onPraise(article, position);
    }

    @OnClick(R.id.v_masker_rcy_my_itext_article)
    void onRcyMaskerClick() {
        // The adapter position is read when the click happens, and the article is the one from the
        // last bind.
        if (listener != null)
            listener.onItemClick(getAdapterPosition(), article);
    }

    public static int getLayoutId() {
        return R.layout.item_my_itext_article;
    }
}
