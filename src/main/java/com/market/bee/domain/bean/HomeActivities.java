/*
 * Holds one activity entry: an id, a title, a cover and its token, display content, two int
 * statuses, a show type, a sort key, and start, end, create and update times. Only navContent has
 * @SerializedName. Every other field is bound by Gson under its own name, so renaming any of them
 * breaks the binding.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

public class HomeActivities extends BaseBean{

    @SerializedName("nav_content")
    private String navContent;
    private int id;
    private String title;
    private String cover_token;
    private String cover;
    private String show_content;
    /**
     * status and activity_status are separate ints read from separate keys; neither is derived
     * from the other or from the start and end times.
     */
    private int status;
    private int activity_status;
    private int show_type;
    private String create_time;
    /**
     * Start and end times stay as strings, so comparing them with the current time needs parsing
     * by the caller.
     */
    private String start_time;
    private String end_time;
    private int sort;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives: a String for text, a
     * Double for a number, a map for an object, or null. Callers must check the type before
     * casting.
     */
    private Object update_time;

    public int getActivity_status() {
        return activity_status;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_token() {
        return cover_token;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getNavContent() {
        return navContent;
    }

    public String getShow_content() {
        return show_content;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getSort() {
        return sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_token(String cover_token) {
        this.cover_token = cover_token;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNavContent(String navContent) {
        this.navContent = navContent;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }
}
