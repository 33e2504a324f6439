/*
 * Carries one game's listing data: name, id, texts, image tokens, download count and flag, coupon
 * text and tab entries, plus version, pid, download URL and package name. Four fields use the Gson
 * @SerializedName annotation to read JSON keys that differ from their Java names. The rest are
 * matched by the field name itself, so renaming one of those changes which key fills it. Each
 * entry of tab_list is a nested TabListBean.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameBean extends BaseBean {

    /**
     * is_download and download_times are held as String rather than boolean or int, so any test or
     * arithmetic on them needs parsing first.
     */
    private String is_download;
    private String download_times;
    private String short_info;
    private String cover_token;
    private String info;
    private String coupon_text;
    private String name;
    private int id;
    private String icon_token;
    private List<TabListBean> tab_list;

    /**
     * This is the only declared constructor, so the class has no no-arg constructor. It sets name
     * alone and leaves every other field at its default of null or 0.
     */
    public GameBean(String name) {
        this.name = name;
    }

    /**
     * From here on the annotation value, not the field name, decides the JSON key. These
     * m-prefixed fields can be renamed freely, but the quoted strings must stay as they are.
     */
    @SerializedName("version")
    private String mVersion;

    @SerializedName("pid")
    private int mPid;

    @SerializedName("android_download_url")
    private String mAPKUrl;

    @SerializedName("package_name")
    private String mPKGName;

    public String getAPKUrl() {
        return mAPKUrl;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public String getCover_token() {
        return cover_token;
    }

    public String getDownload_times() {
        return download_times;
    }

    public String getIcon_token() {
        return icon_token;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getIs_download() {
        return is_download;
    }

    public String getName() {
        return name;
    }

    public String getPKGName() {
        return mPKGName;
    }

    public int getPid() {
        return mPid;
    }

    public String getShort_info() {
        return short_info;
    }

    public List<TabListBean> getTab_list() {
        return tab_list;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setAPKUrl(String mAPKUrl) {
        this.mAPKUrl = mAPKUrl;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public void setCover_token(String cover_token) {
        this.cover_token = cover_token;
    }

    public void setDownload_times(String download_times) {
        this.download_times = download_times;
    }

    public void setIcon_token(String icon_token) {
        this.icon_token = icon_token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPKGName(String mPKGName) {
        this.mPKGName = mPKGName;
    }

    public void setPid(int mPid) {
        this.mPid = mPid;
    }

    public void setShort_info(String short_info) {
        this.short_info = short_info;
    }

    public void setTab_list(List<TabListBean> tab_list) {
        this.tab_list = tab_list;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * One entry of tab_list with just id and name, both matched to JSON keys by field name. It
     * declares no constructor, so it gets the default no-arg one.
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
