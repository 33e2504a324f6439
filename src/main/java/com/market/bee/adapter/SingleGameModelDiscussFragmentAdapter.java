/*
 * Shows a list of discussion articles. Each row has an author avatar, cover, name, title, date,
 * comment count, like count and a like icon whose selected state reflects the current user's
 * praise. Data comes in through setArticles or addArticles, and onBindViewHolder passes each
 * article to the holder's bindArticle. Each holder builds its own image loader from its item view.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.news.BaseSingleGameModelDiscussPresenter;

import java.util.ArrayList;
import java.util.List;

public class SingleGameModelDiscussFragmentAdapter extends RecyclerView.Adapter<SingleGameModelDiscussFragmentAdapter.GameCenterViewHolder> {


    private Context context;

    private BaseSingleGameModelDiscussPresenter listener;

    /**
     * Starts empty; setArticles may replace it with the caller's own list.
     */
    private List<ArticleItemBean> articles = new ArrayList<>();


    public SingleGameModelDiscussFragmentAdapter(Context context, BaseSingleGameModelDiscussPresenter listener) {
        this.context = context;
        this.listener = listener;

    }

    public void addArticles(List<ArticleItemBean> articles) {
        // Appends and redraws all rows; if setArticles stored a caller's list, that list is the
        // one that grows.
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public void setArticles(List<ArticleItemBean> articles) {
        // Keeps the reference, not a copy, so outside changes to the list show on the next redraw.
        this.articles = articles;
        notifyDataSetChanged();
    }

    public List<ArticleItemBean> getArticles() {
        return articles;
    }


    @Override
    public int getItemCount() {
        return articles.size();
    }

    @NonNull
    @Override
    public GameCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_model_discuss, parent, false);
        return new GameCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameCenterViewHolder holder, int position) {

        // With an empty list nothing is bound, and the holder's views keep whatever they showed
        // before.
        if (articles.size() > 0) {
            ArticleItemBean bean = articles.get(position);
            holder.bindArticle(bean);
        }

    }


    class GameCenterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        RoundedImageView imgHead;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.img_comment)
        ImageView imgComment;
        @BindView(R.id.zan_layout)
        LinearLayout zanLayout;
        @BindView(R.id.tv_name)
        TextView tvName;


        private ImageLoader imageLoader;

        GameCenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The loader is tied to this holder's view and reused for every bind.
            imageLoader = ImageLoader.with(view);

        }

        void bindArticle(ArticleItemBean bean) {

            imageLoader.display(ImageRequest.of(bean.getAvatar()).build(), imgHead);
            imageLoader.display(ImageRequest.of(bean.getCoverUrl()).build(), ivCover);


            tvName.setText(bean.getName());
            tvContent.setText(bean.getTitle());
            tvDate.setText(bean.getCreateTime());
            // Counts are turned into strings by concatenation so setText receives text rather than
            // an int, which it would treat as a resource id.
            tvComment.setText(bean.getCommentCount() + "");
            tvZan.setText(bean.getPraiseCount() + "");
            // The icon is selected only for a logged-in user whose bean has praiseStatus 1; a
            // logged-out user always sees it unselected, whatever the bean says.
            if (UserSession.isLoggedIn()) {

                if (bean.getPraiseStatus() == 1) {
                    imgZan.setSelected(true);
                } else {
                    imgZan.setSelected(false);

                }
            } else {
                imgZan.setSelected(false);
            }
        }
    }
}
