/*
 * Callback fired with an article and its list position when its praise control is tapped.
 */
package com.market.bee.adapter.listener;

import com.market.bee.domain.bean.ArticleItemBean;

/**
 * 点赞事件回调
 */
public interface PraiseListener {

    void onPraise(ArticleItemBean articleItem, int position);

}
