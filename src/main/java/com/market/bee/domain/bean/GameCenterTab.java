/*
 * Response of the game center holding two lists of read-only nested records; a list is null, not
 * empty, when its key is missing.
 */
package com.market.bee.domain.bean;

import java.util.List;

/**
 * index/gameCenter: the header banners and the tabs.
 */
public class GameCenterTab {

    private List<BannerListBean> banner_list;
    private List<GameTabListBean> game_tab_list;

    public List<BannerListBean> getBanner_list() { return banner_list; }
    public List<GameTabListBean> getGame_tab_list() { return game_tab_list; }

    public static class BannerListBean {
        private String cover;
        public String getCover() { return cover; }
    }

    public static class GameTabListBean {
        /**
         * The tab id is a string here, unlike the int ids of the other beans.
         */
        private String id;
        private String name;
        public String getId() { return id; }
        public String getName() { return name; }
    }
}
