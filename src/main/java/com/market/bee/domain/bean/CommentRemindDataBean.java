package com.market.bee.domain.bean;

/**
 * The JSON inside a <remind data={...}/> tag.
 */
public class CommentRemindDataBean {

    private int id;
    private String nickname;

    public int getId() { return id; }
    public String getNickname() { return nickname; }
}
