/*
 * Maps a game record like GameBean, but most keys are bound through @SerializedName to different
 * Java names; for example, icon_token lands in iconUrl and tab_list in mTagBeanList. It has only
 * the default constructor and has no version, coupon, download-count or flag fields.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameBeanV2 extends BaseBean {

    @SerializedName("cover_token")
    private String coverToken;
    @SerializedName("tab_list")
    private List<TagBean> mTagBeanList;

    @SerializedName("icon_token")
    private String iconUrl;

    private int id;

    /**
     * Filled from the short_info key, so a JSON key named info is not read into this field even
     * though its getter is getInfo.
     */
    @SerializedName("short_info")
    private String info;


    private String name;

    @SerializedName("package_name")
    private String mPKGName;

    /**
     * Has no annotation, so it is matched to the key pid by its own name, the same key GameBean
     * reads into mPid.
     */
    private int pid;

    @SerializedName("android_download_url")
    private String mApkUrl;

    public String getApkUrl() {
        return mApkUrl;
    }


    public String getCoverToken() {
        return coverToken;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPKGName() {
        return mPKGName;
    }

    public int getPid() {
        return pid;
    }

    public List<TagBean> getTagBeanList() {
        return mTagBeanList;
    }

    public void setApkUrl(String mApkUrl) {
        this.mApkUrl = mApkUrl;
    }

    public void setCoverToken(String coverToken) {
        this.coverToken = coverToken;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPKGName(String mPKGName) {
        this.mPKGName = mPKGName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTagBeanList(List<TagBean> mTagBeanList) {
        this.mTagBeanList = mTagBeanList;
    }
}
