/*
 * Feeds a RecyclerView with one game header row at position 0 followed by one row per loaded
 * top-level comment. The header shows the media banner, tags, gift button and the comment sort
 * switch; each comment row shows likes and a preview of its replies. Callers push data in through
 * setGameInfo, setComments and appendComments, each of which redraws every row, while user actions
 * go out through the CommentEventHandler given to the constructor and the optional
 * CommentCallback. Sort order is adapter-wide state that the header switch cycles and then asks
 * the handler to reload. The header also keeps one listener in the shared JZStateRegistry to
 * restart banner auto-scroll after some player states.
 */
package com.market.bee.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZStateRegistry;

import com.talrato.util.CollectionUtils;
import com.bigkoo.convenientbanner.MultiTypeConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.components.player.RecyclerPlayerController;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.bean.VideoItemBean;
import com.market.bee.event.CommentCallback;
import com.market.bee.domain.helper.CommentEventHandler;
import com.market.bee.page.gamedetail.GameCommentActivity;
import com.market.bee.page.gamedetail.banner.BannerHolderFactory;
import com.market.bee.page.mine.GameGiftListActivity;
import com.market.bee.page.photobrowse.ImageBrowseActivity;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.GlideUtils;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameDetail2Adapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns TYPE_ONE for position 0 and TYPE_TWO for every other position;
     * onCreateViewHolder inflates the empty layout for any value other than these two.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * 评论排序方式顺序：2-最新(默认) -> 1-热门 -> 3-回复
     */
    private static final int[] SORT_ORDERS = {2, 1, 3};
    /**
     * Delay passed to every startTurning call on the banner.
     */
    private static final int AUTO_SCROLL_DELAY = 3000;
    /**
     * Sort code sent with each comment request; set from SORT_ORDERS[sortIndex] in the constructor
     * and on each tap of the sort switch.
     */
    public int sortType;
    private Context context;
    /**
     * Index into SORT_ORDERS; it starts at 0, so a new adapter sorts by code 2.
     */
    private int sortIndex = 0;
    /**
     * Game id sent with re-sort requests and passed to the gift list screen.
     */
    private int gameId = 0;

    /**
     * Count shown in the header's comment label; it comes from the caller rather than
     * comments.size(), so it can be larger than the number of loaded rows.
     */
    private int commentCount;
    /**
     * Comment i of this list is drawn at adapter position i + 1, behind the header.
     */
    private List<GameComment.ListBean> comments = new ArrayList<>();
    /**
     * Starts as an empty GameInfo so the header row can bind before setGameInfo is first called.
     */
    private GameInfo gameInfo = new GameInfo();

    /**
     * Last parent seen by onCreateViewHolder; it is stored before a comment holder is built,
     * because that holder inflates its footer against it.
     */
    private ViewGroup parentView;

    private CommentCallback commentListener;
    private CommentEventHandler actionListener;

    /**
     * Paging sent with every re-sort request from the header; nothing here changes these values,
     * so each re-sort asks for page 1 with 10 items.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Optional; when set, bind attaches it to the banner's ViewPager, but only for games that have
     * a video.
     */
    private RecyclerPlayerController playerCallback;

    public GameDetail2Adapter(Context context, CommentEventHandler actionListener, int id) {
        this.context = context;
        this.actionListener = actionListener;
        this.gameId = id;
        this.sortType = SORT_ORDERS[sortIndex];
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_ONE;

        return TYPE_TWO;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty comment list still shows one row.
        return comments.size() + 1;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GameDetailOneViewHolder) {
            GameDetailOneViewHolder view = (GameDetailOneViewHolder) viewHolder;
            // With gameInfo null the header keeps whatever it showed last.
            if (gameInfo != null) {
                view.tvCommentNum.setText("评论（" + commentCount + "）");
                view.bind(gameInfo);
            }
        } else if (viewHolder instanceof GameDetailTwoViewHolder) {
            GameDetailTwoViewHolder view = (GameDetailTwoViewHolder) viewHolder;
            if (comments.size() > 0) {
                // Shifts past the header: position 1 reads comment 0 and position 3 reads comment
                // 2.
                int tempPos = position - 1;
                GameComment.ListBean bean = comments.get(tempPos);
                if (null != bean) {
                    view.bind(bean);

                    // A fresh reply adapter is built on every bind and given this comment's
                    // child_list, so a recycled row never shows the replies of the comment it held
                    // before.
                    GameDetailTwoAdapter adapter = new GameDetailTwoAdapter(context, actionListener);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    view.recyclerView.setLayoutManager(layoutManager);
                    view.recyclerView.setAdapter(adapter);
                    adapter.setComments(bean.getChild_list());

                    // With two or more child replies the footer shows the comment's num, e.g. num
                    // 12 produces a link reading view 12 replies; with fewer the footer is taken
                    // off the list.
                    if (bean.getChild_list().size() >= 2) {
                        view.recyclerView.addFooterView(view.footerView);
                        view.footerReplyText.setText("查看" + bean.getNum() + "条回复");
                    } else {
                        view.recyclerView.removeFooterView(view.footerView);
                    }
                    // Opens the full comment screen for this comment; context must be an Activity,
                    // as this cast and the ones below require.
                    view.footerView.setOnClickListener(
                            v -> GameCommentActivity.start((Activity) context, bean));
                    // Like toggle: after the login check, a comment with is_zan 1 sends action 2,
                    // becomes is_zan 2 and drops one like, e.g. 5 to 4; any other is_zan sends
                    // action 1 and gains one. The local list changes right after the request is
                    // issued, not in response to a reply, and every row is redrawn.
                    view.tvGameDetailZanNum.setOnClickListener(v -> {
                        // When ensureLogin returns false nothing is sent and the comment is left
                        // as it was.
                        if (!UserSession.ensureLogin((Activity) context)) {
                            return;
                        }
                        if (bean.getIs_zan() == 1) {
                            actionListener.likeComment("" + bean.getId(), 2);
                            comments.get(tempPos).setIs_zan(2);
                            comments.get(tempPos).setZan_times(bean.getZan_times() - 1);
                            notifyDataSetChanged();
                        } else {
                            actionListener.likeComment("" + bean.getId(), 1);
                            comments.get(tempPos).setIs_zan(1);
                            comments.get(tempPos).setZan_times(bean.getZan_times() + 1);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Stored before either holder is built; the comment holder reads it in its constructor.
        parentView = parent;
        if (viewType == TYPE_ONE) {
            View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_detail_one, parent, false);
            return new GameDetailOneViewHolder(one);
        } else if (viewType == TYPE_TWO) {
            View two = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_detail_two, parent, false);
            return new GameDetailTwoViewHolder(two);
        }

        View empty = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
        return new EmptyViewHolder(empty);
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row; count only drives the
     * header label.
     */
    public void setComments(List<GameComment.ListBean> comments, int count) {
        this.comments = comments;
        this.commentCount = count;
        notifyDataSetChanged();
    }

    public int getSortType() {
        return sortType;
    }

    public void setPlayerCallback(RecyclerPlayerController callback) {
        this.playerCallback = callback;
    }

    /**
     * Redraws every row, which rebinds the header and rebuilds its banner pages.
     */
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        notifyDataSetChanged();
    }

    /**
     * Adds a further page after the loaded comments, so earlier rows keep their positions, and
     * refreshes the header count.
     */
    public void appendComments(List<GameComment.ListBean> comments, int count) {
        this.comments.addAll(comments);
        this.commentCount = count;
        notifyDataSetChanged();
    }

    public void setCommentListener(CommentCallback commentListener) {
        this.commentListener = commentListener;
    }


    /**
     * Header row holder: its constructor sets up the tag strip, banner size and indicator, image
     * tap and sort switch once, and bind refills the content for each game.
     */
    class GameDetailOneViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created lazily by getStateListener and kept for the holder's life, so the object
         * unregistered later is the one registered earlier.
         */
        private JZStateRegistry.Listener stateListener;
        /**
         * True only when the latest bind had a video and registered the listener; the attach
         * callback re-registers only in that case.
         */
        private boolean listenerRegistered;
        @BindView(R.id.img_header_cover)
        ImageView imgHeaderCover;
        @BindView(R.id.iv_game_detail_pic)
        RoundedImageView ivGameDetailPic;
        @BindView(R.id.tv_game_detail_name)
        TextView tvGameDetailName;
        @BindView(R.id.tv_game_detail_size)
        TextView tvGameDetailSize;
        @BindView(R.id.tv_game_detail_connection_num)
        TextView tvGameDetailConnectionNum;
        @BindView(R.id.tv_game_detail_comment_num)
        TextView tvGameDetailCommentNum;
        @BindView(R.id.rlv_game_detail_tag)
        RecyclerView rlvGameDetailTag;
        @BindView(R.id.banner)
        MultiTypeConvenientBanner banner;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;
        @BindView(R.id.rlv_game_detail_user)
        RecyclerView rlvGameDetailUser;
        @BindView(R.id.tv_game_item_like_num)
        TextView tvGameItemLikeNum;
        @BindView(R.id.img_game_like)
        ImageView gameLikeImage;
        @BindView(R.id.img_gift_btn)
        ImageView imgGiftBtn;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.ll_exchange_hot)
        LinearLayout layoutExchangeHot;
        @BindView(R.id.tv_exchange_hot)
        TextView tvExchangeHot;
        /**
         * First argument of each re-sort request; nothing here changes it.
         */
        private int sortMode = 2;
        // 视频占用的额外页数，用于换算图片浏览的下标
        private int coverType = 0;
        /**
         * One tag adapter per holder; bind swaps its list instead of creating a new adapter.
         */
        private TabAdapter tabAdapter;

        GameDetailOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tabAdapter = new TabAdapter(context);
            // Ties the registry listener to the window: detaching always removes it, and attaching
            // puts it back only if the last bind registered it.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listenerRegistered) {
                        JZStateRegistry.getInstance().unregister(getStateListener());
                        JZStateRegistry.getInstance().register(getStateListener());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (stateListener != null) {
                        JZStateRegistry.getInstance().unregister(stateListener);
                    }
                }
            });
            // Tags scroll sideways in a single row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvGameDetailTag.setLayoutManager(linearLayoutManager);
            rlvGameDetailTag.setAdapter(tabAdapter);

            // The banner spans the screen width at a 7:4 ratio with integer division, e.g. width
            // 1080 gives height 4320 / 7 = 617.
            int screenWidth = DisplayUtil.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth * 4 / 7;
            banner.setLayoutParams(layoutParams);
            banner.setPageIndicator(new int[]{
                    R.drawable.indicator_circle_white, R.drawable.indicator_circle_check})
                    .setPageIndicatorAlign(MultiTypeConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner.setPointViewVisible(true);

            // Maps banner pages to image indexes with position - coverType: with a separate video
            // cover (coverType 1) page 1 opens image 0; when image 0 became the video cover
            // (coverType 0) page 0 opens image 0 and page 1 opens image 1.
            banner.setOnItemClickListener(position -> ImageBrowseActivity.start(
                    context, (ArrayList<String>) gameInfo.getImages_token(),
                    position - coverType));

            // Each tap advances and wraps the shared index, so sortType goes 2, 1, 3 and back to
            // 2; the label changes at once, and the rows change only when the caller passes in the
            // reloaded comments.
            layoutExchangeHot.setOnClickListener(v -> {
                ++sortIndex;
                if (sortIndex >= SORT_ORDERS.length) {
                    sortIndex = 0;
                }
                sortType = SORT_ORDERS[sortIndex];
                updateSortText();
                if (null != actionListener) {
                    actionListener.requestComments(sortMode, gameId, page, pageSize, sortType);
                }
            });
        }

        /**
         * The listener kept from an earlier bind is unregistered before the banner is
         * rebuilt. getStateListener returns that same instance.
         */
        void bind(GameInfo gameInfo) {
            if (stateListener != null) {
                JZStateRegistry.getInstance().unregister(stateListener);
            }
            // Reset here and set again only in the video branch, so after binding a game without a
            // video the attach callback does not re-register.
            listenerRegistered = false;
            //头部图片
            GlideUtils.loadTempPic(context, gameInfo.getCover_token(), imgHeaderCover);
            //APP图标
            GlideUtils.loadTempPic(context, gameInfo.getIcon_token(), ivGameDetailPic);
            //游戏名称
            tvGameDetailName.setText(gameInfo.getName());
            //游戏大小
            if (gameInfo.getSize() != null) {
                tvGameDetailSize.setText(gameInfo.getSize() + "M");
            }
            //喜欢人数（连接）
            tvGameDetailConnectionNum.setText("" + gameInfo.getLikes_times());
            //喜欢人数
            tvGameItemLikeNum.setText("" + gameInfo.getLikes_times() + "人喜欢");
            //评论人数
            tvGameDetailCommentNum.setText("" + gameInfo.getComment_times());

            // Raw list because it mixes the video bean and image beans; the video page, when
            // present, is added first.
            List bannerBeans = new ArrayList<>();

            Iterator<String> iterator = null;
            // Works on a copy of images_token, so the image taken as the video cover can be
            // removed without changing gameInfo's own list.
            if (CollectionUtils.isNotEmpty(gameInfo.getImages_token())) {
                List<String> list = new ArrayList<>();
                list.addAll(gameInfo.getImages_token());
                iterator = list.iterator();
            }
            if (!TextUtils.isEmpty(gameInfo.getVideo_token())) {
                VideoItemBean videoItemBean = new VideoItemBean();
                videoItemBean.setVideoUrl(gameInfo.getVideo_token());
                // Without its own cover the video borrows the first image, which then loses its
                // picture page; with one, every image keeps its page and coverType becomes 1.
                // Example: images A, B, C and no video cover give pages video(A), B, C.
                if (TextUtils.isEmpty(gameInfo.getVideo_image_token())) {
                    if (iterator != null && iterator.hasNext()) {
                        videoItemBean.setVideoCover(iterator.next());
                        iterator.remove();
                        coverType = 0;
                    }
                } else {
                    videoItemBean.setVideoCover(gameInfo.getVideo_image_token());
                    coverType = 1;
                }
                // 类型 2：视频页
                com.bigkoo.convenientbanner.bean.MultiTypeBean bean = new com.bigkoo.convenientbanner.bean.MultiTypeBean(2, videoItemBean);
                // Player actions steer auto-scroll: action 3 or 0 stops it and action 2 restarts
                // it, each only when the banner has more than one page.
                bean.setExtra((cn.jzvd.JZActionCallback) i -> {
                    if (banner != null) {
                        if (i == 3 || i == 0) {
                            if (bannerBeans.size() > 1) {
                                banner.stopTurning();
                            }
                        } else if (i == 2) {
                            if (bannerBeans.size() > 1) {
                                Log.e("pageTest", "ACTION_CANCEL_PLAY_CLICK-- startTurning");
                                banner.startTurning(AUTO_SCROLL_DELAY);
                            }
                        }
                    }
                });
                bannerBeans.add(bean);
                // The controller is attached only here, so it is used only for games that have a
                // video page.
                if (null != playerCallback) {
                    playerCallback.attachToRecyclerView(banner.getViewPager());
                }
                // Registered once per bind that has a video; the unregister at the top of bind
                // removes the listener left by the previous bind.
                JZStateRegistry.getInstance().register(getStateListener());
                listenerRegistered = true;
            }
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String coverToken = iterator.next();
                    // 类型 1：图片页
                    bannerBeans.add(new com.bigkoo.convenientbanner.bean.MultiTypeBean(1, coverToken));
                }
            }
            // Pages are replaced only when there is something to show; a game with no images and
            // no video leaves the previous pages in place.
            if (bannerBeans.size() > 0) {
                banner.setPages(new BannerHolderFactory(), bannerBeans);
            }
            // Auto-scroll is stopped and then started again on every bind with two or more pages;
            // a single page is never turned.
            if (bannerBeans.size() > 1) {
                Log.e("pageTest", "ACTION_CANCEL_PLAY_CLICK-- bannerBeans.size()");
                banner.stopTurning();
                banner.startTurning(AUTO_SCROLL_DELAY);
            }
            //游戏简介
            tvIntroduction.setText(gameInfo.getInfo());
            //游戏标签
            List<GameInfo.TabListBean> tabList = gameInfo.getTab_list();
            // A null or empty tab list keeps the tabs from the previous bind.
            if (null != tabList && tabList.size() > 0) {
                tabAdapter.setTabs(tabList);
            }
            // The label follows the adapter-wide sortType, so a rebound header shows the current
            // order.
            updateSortText();

            // is_gift 0 hides the gift button; any other value shows it.
            if (gameInfo.getIs_gift() == 0) {
                imgGiftBtn.setVisibility(View.GONE);
            } else {
                imgGiftBtn.setVisibility(View.VISIBLE);
            }
            imgGiftBtn.setOnClickListener(
                    v -> GameGiftListActivity.start((Activity) context, gameId));
        }

        /**
         * Created once per holder and reused, so the same instance can be unregistered on the
         * next bind.
         */
        public JZStateRegistry.Listener getStateListener() {
            if (stateListener == null) {
                stateListener = new JZStateRegistry.Listener() {
                    @Override
                    public void onStateChanged(int newState) {
                        // Only states 6 and 7 restart auto-scroll, and only when the banner has
                        // more than one page.
                        if (banner != null && (newState == 6
                                || newState == 7)) {
                            MultiTypeConvenientBanner newBanner = banner;
                            if (newBanner != null && newBanner.getCount() > 1) {
                                Log.e("pageTest", "ACTION_CANCEL_PLAY_CLICK-- onStateChanged");
                                newBanner.stopTurning();
                                newBanner.startTurning(AUTO_SCROLL_DELAY);
                            }
                        }
                    }
                };
            }
            return stateListener;
        }

        /**
         * A sortType other than 1, 2 or 3 leaves the label text as it was.
         */
        void updateSortText() {
            if (sortType == 1) {
                tvExchangeHot.setText("按最热");
            } else if (sortType == 3) {
                tvExchangeHot.setText("按回复");
            } else if (sortType == 2) {
                tvExchangeHot.setText("按最新");
            }
        }
    }

    /**
     * Comment row holder; onBindViewHolder fills its reply list and footer, while bind fills the
     * comment's own fields.
     */
    class GameDetailTwoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inflated once per holder and not attached; onBindViewHolder adds it to or removes it
         * from the reply list on each bind.
         */
        private View footerView;
        private TextView footerReplyText;
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.tv_game_detail_zan_num)
        TextView tvGameDetailZanNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        @BindView(R.id.game_comment_layout)
        LinearLayout gameCommentLayout;

        GameDetailTwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            footerView = LayoutInflater.from(context).inflate(R.layout.footer_comment_list, parentView, false);
            footerReplyText = footerView.findViewById(R.id.tv_footer);
        }

        void bind(GameComment.ListBean comment) {
            GlideUtils.loadTempPic(context, comment.getAvatar(), imgCover);
            userName.setText(comment.getName());
            tvGameDetailZanNum.setText("" + comment.getZan_times());
            tvTime.setText(comment.getCreate_time());
            content.setText(RemindTextUtil.highlightMentions(comment.getContent()));
            // The like count shows as selected only for a logged-in user whose is_zan is 1.
            tvGameDetailZanNum.setSelected(
                    UserSession.isLoggedIn() && comment.getIs_zan() == 1);

            // Tapping the comment body reports it to the CommentCallback; with no callback set the
            // tap does nothing.
            gameCommentLayout.setOnClickListener(view -> {
                if (commentListener != null) {
                    commentListener.onCommentSelected(comment);
                }
            });
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Feeds the header's horizontal tag strip, one row per tab with its name as the text.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        private List<GameInfo.TabListBean> tabs = new ArrayList<>();
        private Context context;

        TabAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list itself and redraws all tags.
         */
        public void setTabs(List<GameInfo.TabListBean> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TabViewHolder view, int position) {
            // Positions match the list given to setTabs, one row per tab.
            GameInfo.TabListBean tabListBean = tabs.get(position);
            view.bind(tabListBean);
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_tab)
            TextView tvTab;

            TabViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void bind(GameInfo.TabListBean item) {
                tvTab.setText(item.getName());
            }
        }
    }

}
