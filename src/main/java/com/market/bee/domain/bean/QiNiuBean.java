/*
 * Holds the values Gson reads from the JSON keys domain, token and qiniu_upload_url, each with a
 * plain getter and setter.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

public class QiNiuBean extends BaseBean {

    @SerializedName("domain")
    private String domain;

    @SerializedName("token")
    private String token;

    /**
     * The key differs from the field name uploadUrl, so this annotation is what links the two.
     */
    @SerializedName("qiniu_upload_url")
    private String uploadUrl;

    public String getDomain() {
        return domain;
    }

    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
