/*
 * Models one page of reply comments: count, page and perpage describe the page, and list holds its
 * ListBean rows. Each row is one comment with its author name and avatar, ids, text, time and like
 * data. No field carries a renaming annotation, so any name-based mapping uses the field names as
 * they stand, underscores included.
 */
package com.market.bee.domain.bean;

import java.util.List;

public class ReplyComment {

    /**
     * count is stored apart from list, so nothing here keeps it equal to list.size().
     */
    private int count;
    private int page;
    private int perpage;
    /**
     * Stays null until set; getList hands back the stored reference with no empty-list default.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPerpage() {
        return perpage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }

    /**
     * Static nested, so rows can be built without an enclosing ReplyComment instance.
     */
    public static class ListBean {

        private int state;
        private int id;
        private String avatar;
        private int user_id;
        private int game_id;
        /**
         * num is a String while the ids and zan_times are ints, so callers compare num as text.
         */
        private String num;
        private String content;
        /**
         * Kept as the raw text received; no date parsing happens here.
         */
        private String create_time;
        private String name;
        /**
         * is_zan is a String flag, not a boolean, so its tested values depend on the data source.
         */
        private String is_zan;
        /**
         * zan_times is an int counter, separate from is_zan; nothing here updates one when the
         * other changes.
         */
        private int zan_times;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getGame_id() {
            return game_id;
        }

        public int getId() {
            return id;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public int getState() {
            return state;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getZan_times() {
            return zan_times;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setZan_times(int zan_times) {
            this.zan_times = zan_times;
        }
    }
}
