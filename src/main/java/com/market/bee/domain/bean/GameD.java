/*
 * Holds one game's detail record as plain fields with getters and setters and no logic. The fields
 * are ids, tokens and URLs, many int counters and flags, texts, and several values typed only as
 * Object. It declares no constructor, so only the default no-arg one exists. Every field stands
 * alone: no method reads or derives one field from another.
 */
package com.market.bee.domain.bean;

import java.util.List;

public class GameD {

    private int id;
    private String name;
    private String icon_token;
    private String cover_token;
    /**
     * status, android_status and ios_status are three separate ints, and nothing in this class
     * relates them.
     */
    private int status;
    private String download_url;
    private String title;
    /**
     * This field is an int, while GameBean keeps a field of the same name as String.
     */
    private int download_times;
    /**
     * vdownload_times, vshare_times and vlikes_times sit beside download_times, share_times and
     * likes_times. Nothing here adds or compares them, so each getter returns only its own stored
     * value.
     */
    private int vdownload_times;
    /**
     * players, real_players and virtual_players are stored independently; players is not computed
     * from the other two.
     */
    private int players;
    private int vshare_times;
    private int likes_times;
    private int vlikes_times;
    private int comment_times;
    /**
     * The is_* fields are ints rather than booleans, so their getters return the raw number and
     * callers compare it instead of testing a boolean.
     */
    private int is_ios_shelves;
    private int is_android_shelves;
    private String info;
    private String introduction;
    private int is_selected;
    private int is_recommend;
    private int is_today_recommend;
    private int score;
    private int is_real_share;
    private int is_real_liked;
    private int is_real_down;
    /**
     * Typed as Object, so these three fields hold whatever value was assigned. Code reading them
     * must check the runtime type before casting.
     */
    private Object uptime;
    private Object android_uptime;
    private Object ios_uptime;
    private int ios_status;
    private int ios_download_times;
    private int real_players;
    private int virtual_players;
    private int share_times;
    /**
     * The two video token fields are likewise typed as Object rather than String.
     */
    private Object video_token;
    private Object video_image_token;
    /**
     * update_time and create_time are plain int, so any value above 2147483647 cannot be stored in
     * them.
     */
    private int update_time;
    private int create_time;
    /**
     * The list reference is stored and returned as given, so changes made through either the
     * getter or the original list show up here.
     */
    private List<String> images_token;
    /**
     * Declared last, though their accessors come first in the class.
     */
    private int android_status;
    private int android_download_times;

    public int getAndroid_status() {
        return android_status;
    }

    public int getAndroid_download_times() {
        return android_download_times;
    }

    public void setAndroid_status(int android_status) {
        this.android_status = android_status;
    }

    public void setAndroid_download_times(int android_download_times) {
        this.android_download_times = android_download_times;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon_token() {
        return icon_token;
    }

    public String getCover_token() {
        return cover_token;
    }

    public int getStatus() {
        return status;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getTitle() {
        return title;
    }

    public int getDownload_times() {
        return download_times;
    }

    public int getVdownload_times() {
        return vdownload_times;
    }

    public int getPlayers() {
        return players;
    }

    public int getVshare_times() {
        return vshare_times;
    }

    public int getLikes_times() {
        return likes_times;
    }

    public int getVlikes_times() {
        return vlikes_times;
    }

    public int getComment_times() {
        return comment_times;
    }

    public int getIs_ios_shelves() {
        return is_ios_shelves;
    }

    public int getIs_android_shelves() {
        return is_android_shelves;
    }

    public String getInfo() {
        return info;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getIs_today_recommend() {
        return is_today_recommend;
    }

    public int getScore() {
        return score;
    }

    public int getIs_real_share() {
        return is_real_share;
    }

    public int getIs_real_liked() {
        return is_real_liked;
    }

    public int getIs_real_down() {
        return is_real_down;
    }

    /**
     * Returns Object, so the caller decides how to interpret the value.
     */
    public Object getUptime() {
        return uptime;
    }

    public Object getAndroid_uptime() {
        return android_uptime;
    }

    public Object getIos_uptime() {
        return ios_uptime;
    }


    public int getIos_status() {
        return ios_status;
    }

    public int getIos_download_times() {
        return ios_download_times;
    }

    public int getReal_players() {
        return real_players;
    }

    public int getVirtual_players() {
        return virtual_players;
    }

    public int getShare_times() {
        return share_times;
    }

    public Object getVideo_token() {
        return video_token;
    }

    public Object getVideo_image_token() {
        return video_image_token;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public List<String> getImages_token() {
        return images_token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon_token(String icon_token) {
        this.icon_token = icon_token;
    }

    public void setCover_token(String cover_token) {
        this.cover_token = cover_token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDownload_times(int download_times) {
        this.download_times = download_times;
    }

    public void setVdownload_times(int vdownload_times) {
        this.vdownload_times = vdownload_times;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setVshare_times(int vshare_times) {
        this.vshare_times = vshare_times;
    }

    public void setLikes_times(int likes_times) {
        this.likes_times = likes_times;
    }

    public void setVlikes_times(int vlikes_times) {
        this.vlikes_times = vlikes_times;
    }

    public void setComment_times(int comment_times) {
        this.comment_times = comment_times;
    }

    public void setIs_ios_shelves(int is_ios_shelves) {
        this.is_ios_shelves = is_ios_shelves;
    }

    public void setIs_android_shelves(int is_android_shelves) {
        this.is_android_shelves = is_android_shelves;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_today_recommend(int is_today_recommend) {
        this.is_today_recommend = is_today_recommend;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setIs_real_share(int is_real_share) {
        this.is_real_share = is_real_share;
    }

    public void setIs_real_liked(int is_real_liked) {
        this.is_real_liked = is_real_liked;
    }

    public void setIs_real_down(int is_real_down) {
        this.is_real_down = is_real_down;
    }

    /**
     * Accepts any Object, including null, with no type check.
     */
    public void setUptime(Object uptime) {
        this.uptime = uptime;
    }

    public void setAndroid_uptime(Object android_uptime) {
        this.android_uptime = android_uptime;
    }

    public void setIos_uptime(Object ios_uptime) {
        this.ios_uptime = ios_uptime;
    }


    public void setIos_status(int ios_status) {
        this.ios_status = ios_status;
    }

    public void setIos_download_times(int ios_download_times) {
        this.ios_download_times = ios_download_times;
    }

    public void setReal_players(int real_players) {
        this.real_players = real_players;
    }

    public void setVirtual_players(int virtual_players) {
        this.virtual_players = virtual_players;
    }

    public void setShare_times(int share_times) {
        this.share_times = share_times;
    }

    public void setVideo_token(Object video_token) {
        this.video_token = video_token;
    }

    public void setVideo_image_token(Object video_image_token) {
        this.video_image_token = video_image_token;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    /**
     * Stores the given list reference directly; no copy is made.
     */
    public void setImages_token(List<String> images_token) {
        this.images_token = images_token;
    }
}
