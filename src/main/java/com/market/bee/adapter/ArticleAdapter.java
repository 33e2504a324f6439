/*
 * Keeps a list of ArticleItemBean rows for a RecyclerView and inflates every row from the
 * item_guide_news layout. addArticles appends to that list and setArticles swaps it out, and each
 * is followed by a full refresh.
 */
package com.market.bee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.domain.bean.ArticleItemBean;
import com.market.bee.news.StoneCenterOtherPresenter;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleHolder> {
    private List<ArticleItemBean> articles = new ArrayList<>();
    private Context                context;
    private StoneCenterOtherPresenter presenter;

    public ArticleAdapter(Context context, StoneCenterOtherPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void addArticles(List<ArticleItemBean> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public void setArticles(List<ArticleItemBean> articles) {
        // The caller's list itself becomes the backing list, so later addArticles calls write into
        // it and outside edits to it appear without a notify.
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass the adapter's
     * notifications.
     */
    public List<ArticleItemBean> getArticles() {
        return articles;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @NonNull
    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_guide_news, parent, false);

        return new ArticleHolder(v);
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        if (articles.size() > 0) {
            holder.bind(articles.get(position));
        }
    }

    class ArticleHolder extends RecyclerView.ViewHolder {

        ArticleHolder(View itemView) {
            super(itemView);
        }

        void bind(ArticleItemBean articleItemBean) {

        }
    }


}
