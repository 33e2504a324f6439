/*
 * Holds one page of comments, each with optional replies and image strings, and can pass through
 * an Android Parcel. GameComment, ListBean and ChildListBean each write their fields in a fixed
 * order in writeToParcel and read them back in that same order in a protected Parcel constructor.
 * Each class's static CREATOR calls that constructor. GameComment writes its ListBean entries with
 * writeList, while ListBean writes its replies as a typed list read back through
 * ChildListBean.CREATOR.
 */
package com.market.bee.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GameComment implements Parcelable {

    private int count;
    /**
     * Declared second but written to the parcel last, after the three counters.
     */
    private List<ListBean> list;
    private int perpage;
    private int page;

    /**
     * The class also declares a protected Parcel constructor, so this empty public one is what
     * keeps a public no-arg constructor available.
     */
    public GameComment() {
    }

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
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order count, perpage, page, list must match the reads in the Parcel constructor
        // exactly. With count=25, perpage=10 and page=3, swapping the last two reads would give
        // page=10 and perpage=3 with no error.
        dest.writeInt(this.count);
        dest.writeInt(this.perpage);
        dest.writeInt(this.page);
        // writeList writes the size and then each element tagged with its type, so every ListBean
        // goes through its own writeToParcel.
        dest.writeList(this.list);
    }

    protected GameComment(Parcel in) {
        this.count = in.readInt();
        this.perpage = in.readInt();
        this.page = in.readInt();
        // readList appends into the list it is given, so a fresh ArrayList must exist first.
        // ListBean's class loader is passed so the tagged element type can be resolved.
        this.list = new ArrayList<>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires a public static final field named CREATOR.
     * createFromParcel simply hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<GameComment> CREATOR = new Parcelable.Creator<GameComment>() {
        @Override
        public GameComment createFromParcel(Parcel source) {
            return new GameComment(source);
        }

        @Override
        public GameComment[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new GameComment[size];
        }
    };

    /**
     * One comment entry with counters, author name and avatar, a reply list and image strings. It
     * is Parcelable on its own so it can be written by GameComment's writeList.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private int game_id;
        private int type_id;
        private int user_id;
        private String content;
        private int zan_times;
        private int num;
        private String create_time;
        private int state;
        /**
         * child_list is declared here but written and read after storey; parcel order follows
         * writeToParcel, not declaration order.
         */
        private List<ChildListBean> child_list;
        private String name;
        private String avatar;
        private int is_zan;
        private String storey;
        private List<String> images;

        /**
         * A public no-arg constructor is kept alongside the protected Parcel one.
         */
        public ListBean() {
        }

        public int getId() {
            return id;
        }

        public int getGame_id() {
            return game_id;
        }

        public int getType_id() {
            return type_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public int getZan_times() {
            return zan_times;
        }

        public int getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getState() {
            return state;
        }

        public List<ChildListBean> getChild_list() {
            return child_list;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public String getStorey() {
            return storey;
        }

        public List<String> getImages() {
            return images;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }


        public void setContent(String content) {
            this.content = content;
        }

        public void setZan_times(int zan_times) {
            this.zan_times = zan_times;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setChild_list(List<ChildListBean> child_list) {
            this.child_list = child_list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public void setStorey(String storey) {
            this.storey = storey;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen values are written in a fixed order, and the Parcel constructor reads them
            // in the same order. A new field must be added at the same position in both methods,
            // or every later value shifts.
            dest.writeInt(this.id);
            dest.writeInt(this.game_id);
            dest.writeInt(this.type_id);
            dest.writeInt(this.user_id);
            dest.writeString(this.content);
            dest.writeInt(this.zan_times);
            dest.writeInt(this.num);
            dest.writeString(this.create_time);
            dest.writeInt(this.state);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeInt(this.is_zan);
            dest.writeString(this.storey);
            // writeTypedList writes each reply through its own writeToParcel without type names.
            // This is why the reader must name the type explicitly through ChildListBean.CREATOR.
            dest.writeTypedList(this.child_list);
            dest.writeStringList(this.images);
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.game_id = in.readInt();
            this.type_id = in.readInt();
            this.user_id = in.readInt();
            this.content = in.readString();
            this.zan_times = in.readInt();
            this.num = in.readInt();
            this.create_time = in.readString();
            this.state = in.readInt();
            this.name = in.readString();
            this.avatar = in.readString();
            this.is_zan = in.readInt();
            this.storey = in.readString();
            // createTypedArrayList builds a new list using ChildListBean.CREATOR; a list that was
            // null when written reads back as null, not empty.
            this.child_list = in.createTypedArrayList(ChildListBean.CREATOR);
            // Pairs with writeStringList; as with child_list, a null images list comes back null.
            this.images = in.createStringArrayList();
        }

        /**
         * The unqualified Creator resolves to Parcelable.Creator because ListBean implements
         * Parcelable.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One reply under a comment, with seven plain fields and no nested lists or images.
         */
        public static class ChildListBean implements Parcelable {

            private int id;
            private int game_id;
            private int user_id;
            private String content;
            private String create_time;
            private String name;
            private String avatar;

            public ChildListBean() {
            }

            public int getId() {
                return id;
            }

            public int getGame_id() {
                return game_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setGame_id(int game_id) {
                this.game_id = game_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order id, game_id, user_id, content, create_time, name, avatar must match
                // the reads in the Parcel constructor below.
                dest.writeInt(this.id);
                dest.writeInt(this.game_id);
                dest.writeInt(this.user_id);
                dest.writeString(this.content);
                dest.writeString(this.create_time);
                dest.writeString(this.name);
                dest.writeString(this.avatar);
            }

            protected ChildListBean(Parcel in) {
                this.id = in.readInt();
                this.game_id = in.readInt();
                this.user_id = in.readInt();
                this.content = in.readString();
                this.create_time = in.readString();
                this.name = in.readString();
                this.avatar = in.readString();
            }

            public static final Parcelable.Creator<ChildListBean> CREATOR = new Parcelable.Creator<ChildListBean>() {
                @Override
                public ChildListBean createFromParcel(Parcel source) {
                    return new ChildListBean(source);
                }

                @Override
                public ChildListBean[] newArray(int size) {
                    return new ChildListBean[size];
                }
            };
        }
    }
}
