/*
 * Read-only device record; Gson maps the snake_case keys last_login_time and b_local onto the
 * m-prefixed fields through @SerializedName.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A device the account logged in on; b_local 1 = this device.
 */
public class DeviceBean {

    private int id;
    private String mac;
    private String device;
    @SerializedName("last_login_time")
    private String mLastLoginTime;
    /**
     * Compare with 1 to pick out the current device; it stays 0 when the key is absent.
     */
    @SerializedName("b_local")
    private int mBLocal;

    public int getId() { return id; }
    public String getMac() { return mac; }
    public String getDevice() { return device; }
    public String getLastLoginTime() { return mLastLoginTime; }
    public int getBLocal() { return mBLocal; }
}
