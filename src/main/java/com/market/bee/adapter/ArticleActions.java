package com.market.bee.adapter;

/**
 * What an article row can ask of its list's owner; for now, praise. Rows call it as a
 * listener.PraiseListener.
 */
public interface ArticleActions extends com.market.bee.adapter.listener.PraiseListener {

    interface PraiseListener extends ArticleActions {
    }
}
