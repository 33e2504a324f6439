/*
 * Holds one comment record with ids, text, counters, author name and avatar, flags and a reply
 * list, using plain getters and setters. Unlike GameComment.ListBean it is not Parcelable, keeps
 * images as Object and storey as int, and adds type, status, receive_user and pid.
 */
package com.market.bee.domain.bean;

import java.util.List;

public class GameDetailCommentListBean {

    private int id;
    private int type;
    private int type_id;
    private int user_id;
    private String content;
    /**
     * Typed as Object rather than a List, so callers must check its runtime type before use.
     */
    private Object images;
    private int zan_times;
    private int num;
    private String create_time;
    /**
     * Named status, whereas GameComment.ListBean calls its matching int field state.
     */
    private int status;
    private String receive_user;
    private int pid;
    private String name;
    private String avatar;
    private int is_zan;
    /**
     * storey is an int here but a String in GameComment.ListBean.
     */
    private int storey;
    /**
     * The wildcard element type means entries can only be read as Object. setChild_list accepts a
     * list of any element type.
     */
    private List<?> child_list;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getContent() {
        return content;
    }

    public Object getImages() {
        return images;
    }

    public int getZan_times() {
        return zan_times;
    }

    public int getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public String getReceive_user() {
        return receive_user;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public int getStorey() {
        return storey;
    }

    public List<?> getChild_list() {
        return child_list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(Object images) {
        this.images = images;
    }

    public void setZan_times(int zan_times) {
        this.zan_times = zan_times;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReceive_user(String receive_user) {
        this.receive_user = receive_user;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public void setStorey(int storey) {
        this.storey = storey;
    }

    public void setChild_list(List<?> child_list) {
        this.child_list = child_list;
    }
}
