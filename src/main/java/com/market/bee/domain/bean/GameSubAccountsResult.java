/*
 * Carries one response: an int from the "limit" key, a GameBean, a game token, a list of
 * GameAccountItemBean entries, a pid and a qrcode string. Gson binds each key named in
 * @SerializedName to the m-prefixed field under it. Renaming a field is therefore harmless, but
 * changing an annotation breaks the mapping.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameSubAccountsResult extends BaseBean {
    /**
     * Stays 0 when the "limit" key is missing, because Gson leaves absent primitive fields at
     * their Java default.
     */
    @SerializedName("limit")
    private int mGameAccountsLimit;
    @SerializedName("game_info")
    private GameBean mGameInfo;
    @SerializedName("game_token")
    private String mGameToken;
    /**
     * Null, not empty, when the reply has no "list" key, so check it before iterating.
     */
    @SerializedName("list")
    private List<GameAccountItemBean> mList;
    @SerializedName("pid")
    private String mPid;
    @SerializedName("qrcode")
    private String mQRCode;

    public int getGameAccountsLimit() {
        return mGameAccountsLimit;
    }

    public GameBean getGameInfo() {
        return mGameInfo;
    }

    public String getGameToken() {
        return mGameToken;
    }

    public List<GameAccountItemBean> getList() {
        return mList;
    }

    public String getPid() {
        return mPid;
    }

    public String getQRCode() {
        return mQRCode;
    }

    public void setGameAccountsLimit(int gameAccountsLimit) {
        mGameAccountsLimit = gameAccountsLimit;
    }

    public void setGameInfo(GameBean gameInfo) {
        mGameInfo = gameInfo;
    }

    public void setGameToken(String gameToken) {
        mGameToken = gameToken;
    }

    public void setList(List<GameAccountItemBean> list) {
        mList = list;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public void setQRCode(String QRCode) {
        mQRCode = QRCode;
    }
}
