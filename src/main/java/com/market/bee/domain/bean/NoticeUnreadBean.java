/*
 * Holds one unread-notice summary: a count, a numeric type with its display name, and the nested
 * notice item. SerializedName maps the JSON keys notice_info and type_name onto the differently
 * named fields.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeUnreadBean extends BaseBean {

    private int count; //消息数目

    /**
     * The annotation value, not the field name, has to match the server key, so the m-prefixed
     * name can change freely.
     */
    @SerializedName("notice_info")
    private NoticeItemBean mNoticeItemBean; //消息内容实体

    private int type;   //消息类型

    @SerializedName("type_name")
    private String typeName;  //消息类型名字

    public int getCount() {
        return count;
    }

    public NoticeItemBean getNoticeItemBean() {
        return mNoticeItemBean;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNoticeItemBean(NoticeItemBean item) {
        this.mNoticeItemBean = item;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
