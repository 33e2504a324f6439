/*
 * Carries one user's profile and session data: contact fields, display names and pictures, a
 * token, and int codes for sex, state, level and authentication. Three fields take their JSON keys
 * from SerializedName (is_auth, card_no, role_id), and the rest use their field names as keys.
 * Each accessor is a plain read or write with no validation and no defaults.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean extends BaseBean {

    private String create_time;
    private int state;
    private String phone;
    /**
     * id is a String here, so callers compare it with equals rather than as a number.
     */
    private String id;
    private String password;
    private String nickname;

    private String name;
    /**
     * An int code; what each value means is not defined in this class.
     */
    private int sex;
    /**
     * headimgurl and avatar are separate fields; neither is filled from the other.
     */
    private String headimgurl;

    /**
     * level, token and info have no annotation, so their JSON keys are the field names.
     */
    private int level;
    private String token;
    private String info;

    /**
     * Read from is_auth as an int, not a boolean, so callers test its numeric value.
     */
    @SerializedName("is_auth")
    private int isAuthed; //是否身份认证
    private String avatar; //头像
    private String birth;  //生日
    private String safe_code;  //安全码

    /**
     * Filled from card_no; the accessors getIdentityCardId and setIdentityCardId drop the m
     * prefix.
     */
    @SerializedName("card_no")
    private String mIdentityCardId; //身份证号

    /**
     * Read through getRoleId and written through setRoldId.
     */
    @SerializedName("role_id")
    private String roleId;


    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCardId() {
        return mIdentityCardId;
    }

    public String getInfo() {
        return info;
    }

    public int getIsAuthed() {
        return isAuthed;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getSafe_code() {
        return safe_code;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCardId(String identityCardId) {
        mIdentityCardId = identityCardId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsAuthed(int isAuthed) {
        this.isAuthed = isAuthed;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The only method that writes roleId.
     */
    public void setRoldId(String roldId) {
        this.roleId = roldId;
    }

    public void setSafe_code(String safe_code) {
        this.safe_code = safe_code;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
