/*
 * Models a recommendation payload as six independent lists, each of its own nested entry type,
 * plus one cover string, all mapped from JSON by Gson. List fields keep their JSON key names,
 * while shop_cover is remapped onto mMallCover and exposed as getMallCover and setMallCover. No
 * list is sorted, filtered or cross-checked here: sort and index_sort values arrive as data and
 * are left for the caller to apply. Each nested class is a separate static holder with its own
 * getters and setters, and GiftGameList and HotGameList each declare their own TabListBean,
 * distinct from each other and from GameInfo.TabListBean. Accessors pass list references through
 * without copying.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRecommend extends BaseBean {

    /**
     * The JSON key shop_cover lands in mMallCover, and the accessors use the MallCover name, so
     * searching the code for the key will not find them.
     */
    @SerializedName("shop_cover")
    private String mMallCover;

    /**
     * Each list is null when its key is absent or null in the JSON and empty for an empty array,
     * so callers must tell the two apart before iterating.
     */
    private List<BannerListBean> banner_list;
    /**
     * game_list, gift_game_list and hot_game_list use three unrelated entry classes, so shared
     * handling needs separate code or a mapping per type.
     */
    private List<GameListBean> game_list;
    private List<ArticleListBean> article_list;
    private List<ModuleList> module_list;
    private List<GiftGameList> gift_game_list;
    private List<HotGameList> hot_game_list;

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public List<GiftGameList> getGift_game_list() {
        return gift_game_list;
    }

    public List<HotGameList> getHot_game_list() {
        return hot_game_list;
    }

    public String getMallCover() {
        return mMallCover;
    }

    public List<ModuleList> getModule_list() {
        return module_list;
    }

    /**
     * Setters keep the passed list by reference, and the matching getters return that same object.
     */
    public void setArticle_list(List<ArticleListBean> article_list) {
        this.article_list = article_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    public void setGift_game_list(List<GiftGameList> gift_game_list) {
        this.gift_game_list = gift_game_list;
    }

    public void setHot_game_list(List<HotGameList> hot_game_list) {
        this.hot_game_list = hot_game_list;
    }

    public void setMallCover(String mMallCover) {
        this.mMallCover = mMallCover;
    }

    public void setModule_list(List<ModuleList> module_list) {
        this.module_list = module_list;
    }


    /**
     * Banner entry; it is the only nested class here that extends BaseBean, as the outer class
     * does.
     */
    public static class BannerListBean extends BaseBean {

        private int id;
        /**
         * sort is only stored; this class never orders banner_list by it, so display order follows
         * the JSON array unless the caller sorts.
         */
        private int sort;
        private String title;
        private String icon_token;
        private String cover;
        private String short_info;
        /**
         * type and module_type are two separate int codes with no range check; unknown values pass
         * through unchanged.
         */
        private int type;
        private String module_content;
        private String description;
        private String url;
        private int module_type;
        private String content;
        /**
         * top_color is kept as text with no format check; converting it is left to the caller,
         * which must cope with null or malformed values.
         */
        private String top_color;
        private int view_num;
        private int status;
        /**
         * The JSON key nav_content is read into navContent, the only camel-case field of this
         * class, so it keeps working only while the annotation value matches the key.
         */
        @SerializedName("nav_content")
        private String navContent;

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon_token() {
            return icon_token;
        }

        public int getId() {
            return id;
        }

        public String getModule_content() {
            return module_content;
        }

        public int getModule_type() {
            return module_type;
        }

        public String getNavContent() {
            return navContent;
        }

        public String getShort_info() {
            return short_info;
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

        public String getTop_color() {
            return top_color;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getView_num() {
            return view_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon_token(String icon_token) {
            this.icon_token = icon_token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModule_content(String module_content) {
            this.module_content = module_content;
        }

        public void setModule_type(int module_type) {
            this.module_type = module_type;
        }

        public void setNavContent(String navContent) {
            this.navContent = navContent;
        }

        public void setShort_info(String short_info) {
            this.short_info = short_info;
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

        public void setTop_color(String top_color) {
            this.top_color = top_color;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }

    /**
     * Game entry for game_list; pid is an int here, narrower than GameInfo's long pid, and the
     * Android and iOS download URLs are kept side by side without choosing between them.
     */
    public static class GameListBean {

        private int id;
        private int pid;
        /**
         * index_sort is carried as data only; no comparator in this file uses it.
         */
        private int index_sort;
        private String name;
        private String icon_token;
        private String cover_token;
        private String android_download_url;
        private String ios_download_url;
        private String package_name;

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public String getCover_token() {
            return cover_token;
        }

        public String getIcon_token() {
            return icon_token;
        }

        public int getId() {
            return id;
        }

        public int getIndex_sort() {
            return index_sort;
        }

        public String getIos_download_url() {
            return ios_download_url;
        }

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getPid() {
            return pid;
        }

        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        public void setCover_token(String cover_token) {
            this.cover_token = cover_token;
        }

        public void setIcon_token(String icon_token) {
            this.icon_token = icon_token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndex_sort(int index_sort) {
            this.index_sort = index_sort;
        }

        public void setIos_download_url(String ios_download_url) {
            this.ios_download_url = ios_download_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }

    /**
     * Article entry; create_time is a String here, whereas GameInfo holds its times as ints, so
     * the two cannot be compared without conversion.
     */
    public static class ArticleListBean {

        private int id;
        private int type_id;
        private int user_id;
        private String title;
        private String content;
        private String img_path;
        /**
         * zan and report are plain int counters kept as sent, defaulting to 0 when their keys are
         * missing.
         */
        private int zan;
        private int report;
        private String create_time;
        private int sort;
        private int state;
        /**
         * forbid_time is declared Object, so Gson yields a String, Double, Boolean, List, Map or
         * null depending on the JSON, and the caller must check the type before casting.
         */
        private Object forbid_time;
        private int content_mode;

        public String getContent() {
            return content;
        }

        public int getContent_mode() {
            return content_mode;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getForbid_time() {
            return forbid_time;
        }

        public int getId() {
            return id;
        }


        public String getImg_path() {
            return img_path;
        }

        public int getReport() {
            return report;
        }

        public int getSort() {
            return sort;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public int getType_id() {
            return type_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getZan() {
            return zan;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_mode(int content_mode) {
            this.content_mode = content_mode;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setForbid_time(Object forbid_time) {
            this.forbid_time = forbid_time;
        }

        public void setId(int id) {
            this.id = id;
        }


        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

    }

    /**
     * Module entry pairing a title, icon_token and cover with the int ids temp_id, cate_id and
     * pid; none of those ids is resolved to another object here.
     */
    public static class ModuleList {

        private int id;
        private String title;
        private String icon_token;
        private String cover;
        private int temp_id;
        private int cate_id;
        private int pid;

        public int getCate_id() {
            return cate_id;
        }

        public String getCover() {
            return cover;
        }

        public String getIcon_token() {
            return icon_token;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getTemp_id() {
            return temp_id;
        }

        public String getTitle() {
            return title;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIcon_token(String icon_token) {
            this.icon_token = icon_token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setTemp_id(int temp_id) {
            this.temp_id = temp_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Entry for gift_game_list; its download address lives in download_path rather than
     * android_download_url, and its images_token is a single String rather than GameInfo's list,
     * so code copying from GameInfo must convert.
     */
    public static class GiftGameList {

        private int id;
        private int pid;
        private int index_sort;
        private String name;
        private String icon_token;
        private String cover_token;
        private String short_info;
        private String images_token;
        private String download_path;
        private String ios_download_url;
        /**
         * android_status is the only status field in this entry; no iOS status is kept.
         */
        private int android_status;
        /**
         * TabListBean here resolves to GiftGameList.TabListBean declared below, not to
         * HotGameList's or GameInfo's class of the same name.
         */
        private List<TabListBean> tab_list;

        public int getAndroid_status() {
            return android_status;
        }

        public String getCover_token() {
            return cover_token;
        }

        public String getDownload_path() {
            return download_path;
        }

        public String getIcon_token() {
            return icon_token;
        }

        public int getId() {
            return id;
        }

        public String getImages_token() {
            return images_token;
        }

        public int getIndex_sort() {
            return index_sort;
        }

        public String getIos_download_url() {
            return ios_download_url;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public String getShort_info() {
            return short_info;
        }

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public void setAndroid_status(int android_status) {
            this.android_status = android_status;
        }

        public void setCover_token(String cover_token) {
            this.cover_token = cover_token;
        }

        public void setDownload_path(String download_path) {
            this.download_path = download_path;
        }

        public void setIcon_token(String icon_token) {
            this.icon_token = icon_token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages_token(String images_token) {
            this.images_token = images_token;
        }

        public void setIndex_sort(int index_sort) {
            this.index_sort = index_sort;
        }

        public void setIos_download_url(String ios_download_url) {
            this.ios_download_url = ios_download_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setShort_info(String short_info) {
            this.short_info = short_info;
        }

        public void setTab_list(List<TabListBean> tab_list) {
            this.tab_list = tab_list;
        }

        /**
         * Id and name pair for one tab of a gift game; its fields match the other TabListBean
         * classes, but Java treats them as unrelated types, so a list of one cannot be assigned to
         * a list of another.
         */
        public static class TabListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Entry for hot_game_list; it carries every key of GameListBean plus short_info and tab_list,
     * yet the two classes share no supertype besides Object, so one cannot stand in for the other.
     */
    public static class HotGameList {

        private int id;
        private int pid;
        private int index_sort;
        private String name;
        private String icon_token;
        private String cover_token;
        private String short_info;
        private String android_download_url;
        private String ios_download_url;
        private String package_name;
        /**
         * Resolves to HotGameList.TabListBean below, because the nearest enclosing declaration of
         * that name wins.
         */
        private List<TabListBean> tab_list;

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public String getCover_token() {
            return cover_token;
        }

        public String getIcon_token() {
            return icon_token;
        }

        public int getId() {
            return id;
        }

        public int getIndex_sort() {
            return index_sort;
        }

        public String getIos_download_url() {
            return ios_download_url;
        }

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getPid() {
            return pid;
        }

        public String getShort_info() {
            return short_info;
        }

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        public void setCover_token(String cover_token) {
            this.cover_token = cover_token;
        }

        public void setIcon_token(String icon_token) {
            this.icon_token = icon_token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndex_sort(int index_sort) {
            this.index_sort = index_sort;
        }

        public void setIos_download_url(String ios_download_url) {
            this.ios_download_url = ios_download_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setShort_info(String short_info) {
            this.short_info = short_info;
        }

        /**
         * Stores the list by reference, so later changes by the caller show through getTab_list.
         */
        public void setTab_list(List<TabListBean> tab_list) {
            this.tab_list = tab_list;
        }

        /**
         * Tab entry for hot games; structurally the same as GiftGameList.TabListBean yet a
         * separate type, so converting between them means copying id and name field by field.
         */
        public static class TabListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
