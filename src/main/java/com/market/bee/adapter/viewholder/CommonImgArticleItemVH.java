/*
 * Binds a text-and-image article to a list row, showing its body text and a three-column grid of
 * pictures. bindData remembers the previous article's image list before taking the new item. It
 * then fills the text views and hands images to the grid's PhotoAdapter only when the list
 * differs, building the grid the first time it is needed. In content mode 0 it shows the plain
 * text and stores the cover back on the article as a one-image list. Praise taps go to the
 * PraiseListener, and taps on the mask over the grid go to the holder's item listener.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrato.util.CollectionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.PhotoAdapter;
import com.market.bee.adapter.listener.PraiseListener;
import com.market.bee.app.UserSession;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.recyclerview.ItemDecorations.GridSpacingDecoration;
import com.market.bee.widget.recyclerview.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonImgArticleItemVH extends ItemViewHolder {
    /**
     * Passed twice to PhotoAdapter when the grid is first built.
     */
    private int spanCount;
    private ImageLoader imageLoader;
    private PhotoAdapter imageAdapter;

    @BindView(R.id.stiv_avatar_itext_article)
    RoundedImageView mIVAvatar;
    @BindView(R.id.tv_nickname_itext_article)
    TextView mTVNickname;
    @BindView(R.id.tv_create_time_itext_article)
    TextView mTVCreateTime;
    @BindView(R.id.tv_content_itext_article)
    TextView mTVContent;
    @BindView(R.id.ctv_comment_itext_article)
    TextView mTVComment;
    @BindView(R.id.ctv_praise_itext_article)
    TextView mTVPraise;
    @BindView(R.id.rcy_itext_article)
    RecyclerView mRecyclerView;

    public CommonImgArticleItemVH(View itemView, int spanCount) {
        super(itemView);
        this.spanCount = spanCount;
        ButterKnife.bind(this, itemView);
    }

    private ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.with(itemView);
        }
        return imageLoader;
    }

    /**
     * Runs its setup once per holder: the adapter, layout manager and spacing decoration are
     * created together, so rebinding does not stack another decoration on the list.
     */
    private void setupImageGrid() {
        if (imageAdapter == null) {
            imageAdapter = new PhotoAdapter(itemView.getContext(), spanCount, spanCount);
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // 7 dp between grid cells in both directions, converted to pixels for the decoration.
            int spacing = DisplayUtil.dp2px(7.0F);
            mRecyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spacing, 3));
            mRecyclerView.setAdapter(imageAdapter);
        }
    }

    private ArticleItemBean article;
    private PraiseListener praiseListener;

    @Override
    public void bindData(int position, Object item, Object listener) {
        // Captured before article is replaced, for the change check further down.
        List<String> oldImages = null;
        if (this.article != null)
            oldImages = this.article.getImages();
        article =(ArticleItemBean) item;
        praiseListener = (PraiseListener) listener;

        getImageLoader().display(ImageRequest.of(article.getAvatar())
                .circle()
                .placeholder(R.drawable.shape_avatar_place_holder), mIVAvatar);
        mTVNickname.setText(article.getName());
        mTVCreateTime.setText(article.getCreateTime());
        if (article.getContentMode() == 0) {
            // 显示纯文本内容，封面图作为配图
            if (!TextUtils.isEmpty(article.getPlainContent())) {
                mTVContent.setText(article.getPlainContent());
                mTVContent.setVisibility(View.VISIBLE);
            } else {
                mTVContent.setVisibility(View.GONE);
            }
            // The cover becomes the article's single image so the grid code below shows it. This
            // changes the article object itself.
            if (!TextUtils.isEmpty(article.getCoverUrl())) {
                List<String> imageUrls = new ArrayList<>();
                imageUrls.add(article.getCoverUrl());
                article.setImages(imageUrls);
            }
        } else {
            if (!TextUtils.isEmpty(article.getContent())) {
                // Other modes show the rich content with mentions highlighted in the given color.
                mTVContent.setText(RemindTextUtil.highlightMentionsHex(article.getContent(), "#EA7F78"));
                mTVContent.setVisibility(View.VISIBLE);
            } else {
                mTVContent.setVisibility(View.GONE);
            }
        }
        if (CollectionUtils.isNotEmpty(article.getImages())) {
            // 仅在图片改变时用新的图片集更新 adapter
            if (CollectionUtils.isEmpty(oldImages) || !oldImages.equals(article.getImages())) {
                setupImageGrid();
                imageAdapter.replaceItems(article.getImages());
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        mTVComment.setText(article.getCommentCount() + "");
        mTVPraise.setText(article.getPraiseCount() + "");
        mTVPraise.setSelected(UserSession.isLoggedIn() && article.getPraiseStatus() == 1);
    }

    @OnClick(R.id.ctv_praise_itext_article)
    void onPraiseClick() {
        if (praiseListener != null)
            praiseListener.onPraise(article, position);
    }

    @OnClick(R.id.v_masker_rcy_itext_article)
    void onRcyMaskerClick() {
        // Reports getAdapterPosition() along with the article, and does nothing if the holder has
        // no item listener.
        if (listener != null)
            listener.onItemClick(getAdapterPosition(), article);
    }

    public static int getLayoutId() {
        return R.layout.item_article_itext_vh;
    }
}
