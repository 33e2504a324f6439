/*
 * Mutable holder for one game's package name, display name, numeric id and icon URL, with a getter
 * and setter for each; the id is stored as an Integer but read and written as int.
 */
package com.market.bee.download;

public class DownloadTaskInfo {
    private String packageName;
    private String gameName;
    private Integer gameId;
    private String iconUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
