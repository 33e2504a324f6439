/*
 * Shows the soft keyboard on the article detail screen's input view each time it is run.
 */
package com.market.bee.page;

import com.market.bee.util2.ViewUtils;

class ArticleDetailRunnable implements Runnable {
    final ArticleDetailActivity activity;

    ArticleDetailRunnable(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.showKeyboard(activity.inputView);
    }
}
