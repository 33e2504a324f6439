/*
 * Single-method listener handed the game comment entry that was selected.
 */
package com.market.bee.event;

import com.market.bee.domain.bean.GameComment;

/**
 * 评论回调
 */
public interface CommentCallback {

    void onCommentSelected(GameComment.ListBean comment);

}
