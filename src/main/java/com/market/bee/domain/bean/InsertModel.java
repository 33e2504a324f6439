/*
 * Describes one piece of content to insert: a rule string, the content, a userId, a colour string,
 * and start and end positions. The four-argument constructor is for when positions are not yet
 * known and sets both to 0. setStartPosition and setEndPosition can fill them in later.
 */
package com.market.bee.domain.bean;

public class InsertModel {

    private String insertRule;
    private String insertContent;
    private String userId;
    private String insertColor;
    /**
     * Defaults to 0 through the short constructor, so a 0 cannot tell an unset position from a
     * real one at index 0.
     */
    private int startPosition;
    private int endPosition;

    public InsertModel(String insertRule, String insertContent, String userId, String insertColor) {
        this(insertRule, insertContent, userId, insertColor, 0, 0);
    }

    /**
     * Stores the values as given; nothing checks that startPosition is at most endPosition or that
     * either is non-negative.
     */
    public InsertModel(String insertRule, String insertContent, String userId, String insertColor, int startPosition, int endPosition) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.userId = userId;
        this.insertColor = insertColor;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public String getInsertColor() {
        return insertColor;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setInsertColor(String insertColor) {
        this.insertColor = insertColor;
    }

    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }

    public void setInsertRule(String insertRule) {
        this.insertRule = insertRule;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Covers every field except userId and prints the int positions inside quotes, giving text
     * such as startPosition='0'.
     */
    @Override
    public String toString() {
        return "InsertModel{" +
                "insertRule='" + insertRule + '\'' +
                ", insertContent='" + insertContent + '\'' +
                ", startPosition='" + startPosition + '\'' +
                ", endPosition='" + endPosition + '\'' +
                ", insertColor='" + insertColor + '\'' +
                '}';
    }
}
