/*
 * Carries three ints, a comment id, an isZan value and a view-page index, with plain getters and
 * setters and only the default constructor.
 */
package com.market.bee.domain.bean;

public class GameDetailClickZan {
    private int isZan;
    private int comment_id;
    /**
     * Stored alongside the comment id and returned unchanged; nothing here checks its range.
     */
    private int viewPageIndex;

    public int getComment_id() {
        return comment_id;
    }

    public int getIsZan() {
        return isZan;
    }

    public int getViewPageIndex() {
        return viewPageIndex;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public void setViewPageIndex(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
    }
}
