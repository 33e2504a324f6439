/*
 * Plain data holder for one app entry, filled by Gson from JSON or through its setters. Every
 * field is a String and stays null when the JSON lacks it, so callers must handle null.
 */
package com.market.bee.bean;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    private String name;
    private String type;
    private String icon;
    /**
     * The JSON key is "package", which is a Java keyword and cannot name a field, so Gson maps it
     * onto packageName; renaming the field keeps the mapping.
     */
    @SerializedName("package")
    private String packageName;
    private String id;
    private String version;
    private String downloadUrl;
    private String url;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
