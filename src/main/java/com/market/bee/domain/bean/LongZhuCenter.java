/*
 * Groups a GameInfo with two lists, banners and article types, whose elements are the nested
 * static classes below. All fields are snake_case and unannotated, so a mapper binding by field
 * name needs the keys game_info, banner_list and article_type_list. The outer and nested classes
 * only hold and return values; they do no ordering or filtering, so applying any sort field is
 * left to callers.
 */
package com.market.bee.domain.bean;

import java.util.List;

public class LongZhuCenter {

    private GameInfo game_info;
    /**
     * Null when the key is absent, while an empty JSON array gives an empty list.
     */
    private List<BannerListBean> banner_list;
    private List<ArticleTypeListBean> article_type_list;

    public List<ArticleTypeListBean> getArticle_type_list() {
        return article_type_list;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public GameInfo getGame_info() {
        return game_info;
    }

    public void setArticle_type_list(List<ArticleTypeListBean> article_type_list) {
        this.article_type_list = article_type_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setGame_info(GameInfo game_info) {
        this.game_info = game_info;
    }


    /**
     * One article type: an int id and type, a can_send int flag, a name and a sort value.
     */
    public static class ArticleTypeListBean {

        private int id;
        private String name;
        /**
         * A String here, unlike the int sort in BannerListBean, so sorting by it compares text:
         * "10" comes before "9".
         */
        private String sort;
        private int can_send;
        private int type;

        public int getCan_send() {
            return can_send;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }

        public void setCan_send(int can_send) {
            this.can_send = can_send;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One banner: a title, description, url and cover, a position, a status, a sort value, a view
     * count, and create and update times.
     */
    public static class BannerListBean {

        private int id;
        private String title;
        /**
         * position and sort are distinct ints, and neither is used here to order banner_list.
         */
        private int position;
        private String url;
        private String cover;
        private int status;
        /**
         * Both times are ints rather than strings as in HomeActivities, so they hold plain numbers
         * with no format applied.
         */
        private int create_time;
        private int update_time;
        private String description;
        private int sort;
        /**
         * An int copied as received; nothing here increments it.
         */
        private int view_num;

        public String getCover() {
            return cover;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getPosition() {
            return position;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }

        public int getView_num() {
            return view_num;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }
}
