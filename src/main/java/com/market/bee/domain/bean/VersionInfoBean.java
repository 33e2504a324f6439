/*
 * Holds the result of a version check read from JSON: the newest version string, a download link,
 * a force flag, a list of older version strings and free info text. SerializedName maps new_v,
 * down_link, is_force and old_v onto the longer field names.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionInfoBean extends BaseBean {

    @SerializedName("new_v")
    private String newVersion;

    @SerializedName("down_link")
    private String downURL;

    /**
     * An int rather than a boolean; its values are not interpreted here.
     */
    @SerializedName("is_force")
    private int isForce;

    /**
     * Gson leaves this null when old_v is absent, so callers check for null before iterating.
     */
    @SerializedName("old_v")
    private List<String> oldVersions;

    private String info;

    public String getDownURL() {
        return downURL;
    }

    public String getInfo() {
        return info;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public List<String> getOldVersions() {
        return oldVersions;
    }

    public void setDownURL(String downURL) {
        this.downURL = downURL;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setOldVersions(List<String> oldVersions) {
        this.oldVersions = oldVersions;
    }
}
