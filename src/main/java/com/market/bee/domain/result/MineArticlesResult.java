/*
 * Carries one page of a user's articles as Gson reads it. The JSON key "list" fills
 * mArticleItemBeans, count is an int, and page and perpage stay strings, unlike the int fields of
 * ListResult.
 */
package com.market.bee.domain.result;

import com.google.gson.annotations.SerializedName;
import com.market.bee.domain.bean.ArticleItemBean;

import java.io.Serializable;
import java.util.List;

public class MineArticlesResult implements Serializable{
    public List<ArticleItemBean> getArticleItemBeans() {
        return mArticleItemBeans;
    }

    public int getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public String getPerpage() {
        return perpage;
    }

    /**
     * Without this annotation, Gson would look for a JSON key named mArticleItemBeans.
     */
    @SerializedName("list")
    private List<ArticleItemBean> mArticleItemBeans;
    private int count;
    private String page;
    private String perpage;

    public void setArticleItemBeans(List<ArticleItemBean> articleItemBeans) {
        mArticleItemBeans = articleItemBeans;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPerpage(String perpage) {
        this.perpage = perpage;
    }
}
