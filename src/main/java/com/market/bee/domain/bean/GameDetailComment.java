/*
 * Mutable event payload that tells the game detail screen which pager page to show and which
 * comment and user a reply targets; the sender fills it through setters.
 */
package com.market.bee.domain.bean;

/**
 * Event: reply to a comment on the game detail page.
 */
public class GameDetailComment {

    private int viewPageIndex;
    private int commentId;
    private String userName;

    public int getViewPageIndex() { return viewPageIndex; }
    public void setViewPageIndex(int viewPageIndex) { this.viewPageIndex = viewPageIndex; }
    public int getCommentId() { return commentId; }
    public void setCommentId(int commentId) { this.commentId = commentId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
