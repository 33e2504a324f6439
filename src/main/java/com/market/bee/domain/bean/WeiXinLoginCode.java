/*
 * Carries a login code set at construction plus bind status, nickname and picture URL filled in by
 * setters. The only constructor takes the code, so a new instance has code as passed and the other
 * fields at zero or null.
 */
package com.market.bee.domain.bean;

public class WeiXinLoginCode {

    public WeiXinLoginCode(String code) {
        this.code = code;
    }

    /**
     * An int status; its values are not interpreted in this class.
     */
    private int is_bind;
    private String nickname;
    private String headimgurl;
    private String code;

    public String getCode() {
        return code;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
