/*
 * Article list used for search results. It registers for keyword messages in bindEvent and shows a
 * search-specific empty-state image. After the parent handles each message, a String keyword
 * payload is passed to setSearchKeyword.
 */
package com.market.bee.page.search;

import android.os.Message;

import com.talrato.message.MessageDispatcher;
import com.market.bee.R;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.home.CommonArticleListFragment;

public class SearchResultFragment extends CommonArticleListFragment {

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        if (message.what == MessageCodes.MSG_SEARCH_KEYWORD) {
            // A payload that is not a String is dropped without error.
            if (message.obj != null && message.obj instanceof String) {
                String keyword = (String) message.obj;
                setSearchKeyword(keyword);
            }
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        MessageDispatcher.getInstance().register(MessageCodes.MSG_SEARCH_KEYWORD, this);
        emptyImageView.setImageResource(R.drawable.bg_search_data_empty);
    }

}
