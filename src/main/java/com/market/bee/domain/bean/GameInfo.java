/*
 * Carries the detail record of one game as a mutable data holder mapped from JSON by Gson, whose
 * @SerializedName annotation it uses. Under Gson's default naming, the underscore field names are
 * the JSON keys themselves, so renaming a field changes what is read; only the pid key is
 * remapped, onto mPid. Accessors read and write fields directly with no validation, copying or
 * derived values, so a list handed in or out stays shared with the caller. Two nested holders,
 * ConfigColorBean and TabListBean, model the color settings and tab entries, while
 * GameComment.ListBean supplies the element type for the comment list.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏详情bean
 */
public class GameInfo extends BaseBean {

    /**
     * When a key is missing from the JSON, this and every other int field keeps Java's default 0,
     * which cannot be told apart from a 0 the server actually sent.
     */
    private int id;
    private String name;
    private String short_info;
    private String info;
    /**
     * size is held as a String, so whatever text the JSON carries is kept unparsed.
     */
    private String size;
    private int download_times;
    /**
     * Two download addresses are kept side by side; nothing here chooses between download_url and
     * android_download_url, so callers pick one and must handle either being null.
     */
    private String download_url;
    private String android_download_url;
    private int ios_download_times;
    private int android_download_times;
    private int is_gift;
    private String cover_token;
    private String title;
    private int is_recommend;
    private String introduction;
    private int comment_times;

    /**
     * status, android_status and ios_status are independent ints; this class neither combines them
     * nor limits their range.
     */
    private int status;
    private int android_status;
    private int ios_status;

    /**
     * Both times are int, so Gson rejects a JSON number with a fraction or outside the int range
     * with a JsonSyntaxException instead of truncating it.
     */
    private int create_time;
    private int update_time;
    private String icon_token;
    /**
     * A list of strings here, unlike the single String of the same name in
     * GameRecommend.GiftGameList, so values cannot be copied between the two without conversion.
     */
    private List<String> images_token;
    /**
     * Elements are parsed as GameComment.ListBean; the list is null when the key is absent or null
     * and empty for an empty JSON array, so callers must tell the two apart before iterating.
     */
    private List<GameComment.ListBean> comment_list;

    /**
     * The counters from score to vshare_times are unbounded ints, so negative or inconsistent
     * values from the JSON are kept exactly as sent.
     */
    private int score;
    private int likes_times;
    private int share_times;
    private int players;
    private int real_players;
    private int is_real_liked;
    private int vdownload_times;
    private int vlikes_times;
    private int vshare_times;
    private int is_real_share;
    private int is_real_down;
    /**
     * config_color is null when the JSON has no such object, so reading a color through it needs a
     * null check first.
     */
    private ConfigColorBean config_color;
    private int is_android_shelves;
    private int is_ios_shelves;
    private String video_token;
    private String video_image_token;
    private List<TabListBean> tab_list;

    /**
     * coupon_text and is_coupon are stored separately; nothing here keeps the text in step with
     * the flag.
     */
    private String coupon_text;
    private int is_coupon;
    private int virtual_players;
    private int is_selected;
    /**
     * The three uptime fields are declared Object, so Gson builds whatever the JSON holds: a
     * String, a Double for any number, a Boolean, a List, a Map or null, and callers must test the
     * type before casting.
     */
    private Object uptime;
    private Object android_uptime;
    private Object ios_uptime;

    /**
     * is_download is a String while every other is_ flag here is an int; Gson stores a numeric
     * JSON value here as its text, for example 1 becomes "1", so compare it with equals rather
     * than numerically.
     */
    private String is_download;
    private String share_url;

    private int is_like;
    private int is_today_recommend;

    private String package_name;

    /**
     * The JSON key pid is read into mPid, so the field may be renamed freely but the annotation
     * value must keep matching the key. It is a long here, whereas the list entries in
     * GameRecommend carry pid as an int.
     */
    @SerializedName("pid")
    private long mPid;

    public int getAndroid_download_times() {
        return android_download_times;
    }

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public int getAndroid_status() {
        return android_status;
    }

    public Object getAndroid_uptime() {
        return android_uptime;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this bean's
     * comment_list.
     */
    public List<GameComment.ListBean> getComment_list() {
        return comment_list;
    }

    public int getComment_times() {
        return comment_times;
    }

    public ConfigColorBean getConfig_color() {
        return config_color;
    }

    public String getCoupon_text() {
        return coupon_text;
    }


    public String getCover_token() {
        return cover_token;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDownload_times() {
        return download_times;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getIcon_token() {
        return icon_token;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages_token() {
        return images_token;
    }

    public String getInfo() {
        return info;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIos_download_times() {
        return ios_download_times;
    }

    public int getIos_status() {
        return ios_status;
    }

    public Object getIos_uptime() {
        return ios_uptime;
    }

    public int getIs_android_shelves() {
        return is_android_shelves;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public String getIs_download() {
        return is_download;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public int getIs_ios_shelves() {
        return is_ios_shelves;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_real_down() {
        return is_real_down;
    }

    public int getIs_real_liked() {
        return is_real_liked;
    }

    public int getIs_real_share() {
        return is_real_share;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public int getIs_today_recommend() {
        return is_today_recommend;
    }

    public int getLikes_times() {
        return likes_times;
    }

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }

    /**
     * The accessor pair for mPid is named getPid and setPid after the JSON key rather than the
     * field.
     */
    public long getPid() {
        return mPid;
    }

    public int getPlayers() {
        return players;
    }

    public int getReal_players() {
        return real_players;
    }

    public int getScore() {
        return score;
    }

    public int getShare_times() {
        return share_times;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShort_info() {
        return short_info;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The elements are GameInfo.TabListBean, a different class from the TabListBean types nested
     * in GameRecommend even though their fields match.
     */
    public List<TabListBean> getTab_list() {
        return tab_list;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public Object getUptime() {
        return uptime;
    }

    public int getVdownload_times() {
        return vdownload_times;
    }

    public String getVideo_image_token() {
        return video_image_token;
    }

    public String getVideo_token() {
        return video_token;
    }

    public int getVirtual_players() {
        return virtual_players;
    }

    public int getVlikes_times() {
        return vlikes_times;
    }

    public int getVshare_times() {
        return vshare_times;
    }

    public void setAndroid_download_times(int android_download_times) {
        this.android_download_times = android_download_times;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    public void setAndroid_status(int android_status) {
        this.android_status = android_status;
    }

    public void setAndroid_uptime(Object android_uptime) {
        this.android_uptime = android_uptime;
    }

    /**
     * Stores the caller's list by reference without copying; later changes to that list show
     * through getComment_list.
     */
    public void setComment_list(List<GameComment.ListBean> comment_list) {
        this.comment_list = comment_list;
    }

    public void setComment_times(int comment_times) {
        this.comment_times = comment_times;
    }

    public void setConfig_color(ConfigColorBean config_color) {
        this.config_color = config_color;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }


    public void setCover_token(String cover_token) {
        this.cover_token = cover_token;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDownload_times(int download_times) {
        this.download_times = download_times;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setIcon_token(String icon_token) {
        this.icon_token = icon_token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages_token(List<String> images_token) {
        this.images_token = images_token;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIos_download_times(int ios_download_times) {
        this.ios_download_times = ios_download_times;
    }

    public void setIos_status(int ios_status) {
        this.ios_status = ios_status;
    }

    public void setIos_uptime(Object ios_uptime) {
        this.ios_uptime = ios_uptime;
    }

    public void setIs_android_shelves(int is_android_shelves) {
        this.is_android_shelves = is_android_shelves;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public void setIs_ios_shelves(int is_ios_shelves) {
        this.is_ios_shelves = is_ios_shelves;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_real_down(int is_real_down) {
        this.is_real_down = is_real_down;
    }

    public void setIs_real_liked(int is_real_liked) {
        this.is_real_liked = is_real_liked;
    }

    public void setIs_real_share(int is_real_share) {
        this.is_real_share = is_real_share;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public void setIs_today_recommend(int is_today_recommend) {
        this.is_today_recommend = is_today_recommend;
    }

    public void setLikes_times(int likes_times) {
        this.likes_times = likes_times;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Takes a long; an int pid from a GameRecommend list entry widens implicitly when passed in.
     */
    public void setPid(long mPid) {
        this.mPid = mPid;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public void setReal_players(int real_players) {
        this.real_players = real_players;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShare_times(int share_times) {
        this.share_times = share_times;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShort_info(String short_info) {
        this.short_info = short_info;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTab_list(List<TabListBean> tab_list) {
        this.tab_list = tab_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUptime(Object uptime) {
        this.uptime = uptime;
    }

    public void setVdownload_times(int vdownload_times) {
        this.vdownload_times = vdownload_times;
    }

    public void setVideo_image_token(String video_image_token) {
        this.video_image_token = video_image_token;
    }

    public void setVideo_token(String video_token) {
        this.video_token = video_token;
    }

    public void setVirtual_players(int virtual_players) {
        this.virtual_players = virtual_players;
    }

    public void setVlikes_times(int vlikes_times) {
        this.vlikes_times = vlikes_times;
    }

    public void setVshare_times(int vshare_times) {
        this.vshare_times = vshare_times;
    }

    /**
     * Holds the color settings as raw strings with no format check, so code that converts them
     * must cope with null or malformed values. It implements Serializable, so it can pass through
     * Java serialization on its own.
     */
    public static class ConfigColorBean implements Serializable {

        private String button_color;
        private String tag_bg_color;
        private String url_color;
        private String tag_font_color;
        private String downloading_color;
        private String main_color;

        public String getButton_color() {
            return button_color;
        }

        public String getDownloading_color() {
            return downloading_color;
        }

        public String getMain_color() {
            return main_color;
        }

        public String getTag_bg_color() {
            return tag_bg_color;
        }

        public String getTag_font_color() {
            return tag_font_color;
        }

        public String getUrl_color() {
            return url_color;
        }

        public void setButton_color(String button_color) {
            this.button_color = button_color;
        }

        public void setDownloading_color(String downloading_color) {
            this.downloading_color = downloading_color;
        }

        public void setMain_color(String main_color) {
            this.main_color = main_color;
        }

        public void setTag_bg_color(String tag_bg_color) {
            this.tag_bg_color = tag_bg_color;
        }

        public void setTag_font_color(String tag_font_color) {
            this.tag_font_color = tag_font_color;
        }

        public void setUrl_color(String url_color) {
            this.url_color = url_color;
        }
    }


    /**
     * Minimal id and name pair for one tab; unlike ConfigColorBean it does not implement
     * Serializable.
     */
    public static class TabListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
