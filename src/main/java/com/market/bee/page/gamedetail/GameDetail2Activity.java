/*
 * Runs the game detail screen: a list whose adapter gets the game info, a player controller and
 * paged comments, plus like, comment and download buttons and a title bar that fades in as the
 * list scrolls. initData parses the game id, sizes the fade distance, builds the list and requests
 * game info and page 1 of comments. The presenter answers through showGameInfo, showComments,
 * onCommentsRequestEnded, onCommentSuccess and enableLikeClick. pageNo and loadingComments
 * together drive comment paging, and reloadData resets both. Download progress reaches onMessage
 * through MessageDispatcher after showGameInfo registers for it, and onDestroy unregisters.
 */
package com.market.bee.page.gamedetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.statusbar.StatusBarUtil;
import com.market.bee.R;
import com.market.bee.adapter.GameDetail2Adapter;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.components.player.RecyclerPlayerController;
import com.market.bee.download.DownloadGuard;
import com.market.bee.download.DownloadStatusHelper;
import com.market.bee.download.StatisticsDownloadHandler;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.event.DebouncedClickListener;
import com.market.bee.event.MessageCodes;
import com.market.bee.domain.helper.CommentEventHandler;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ViewUtils;
import com.market.bee.widget.DownloadProgressButton;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.popupwindow.GameDetailCommentPpw;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.LoadMoreScrollListener;

import java.util.List;

public class GameDetail2Activity extends BaseActivity<CommentEventHandler> implements MessageListener {

    /**
     * Request code for picking a user to mention; onActivityResult checks for it.
     */
    public static final int REQUEST_AT_USER = 6666;
    private int commentType = 2;
    /**
     * Next comment page to fetch; showComments moves it forward and reloadData sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while a scroll-triggered comment request is outstanding; onCommentsRequestEnded and
     * reloadData clear it.
     */
    private boolean loadingComments = false;
    /**
     * 1 when the user likes the game, taken from the last showGameInfo; it decides whether a tap
     * likes or unlikes.
     */
    private int isLiked = 0;
    private int gameId;
    @BindView(R.id.progress)
    DownloadProgressButton tvProgress;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private GameDetail2Adapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerPlayerController videoPlayerHelper;
    private GameInfo gameInfo;
    private DownloadGuard.DownloadCallback downloadCallback = new StatisticsDownloadHandler();

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_like_game)
    LinearLayout llLikeGame;
    @BindView(R.id.ll_download_game)
    LinearLayout llDownloadGame;
    @BindView(R.id.ll_comment_game)
    LinearLayout llCommentGame;
    @BindView(R.id.img_game_like)
    ImageView gameLikeImage;
    private DebouncedClickListener downloadClickListener;
    @BindView(R.id.view_need_offset)
    LinearLayout mViewNeedOffset;
    private String pendingText;
    private GameDetailCommentPpw commentPopup;
    private RichEditor richEditor;
    private cn.jzvd.JZActionCallback playerStub;
    private TextView footerText;
    @BindView(R.id.v_game_detail_status_bar_bg)
    View mVStatusBarBg;
    @BindView(R.id.fl_game_detail_title_bar_bg)
    FrameLayout mFlTitleBarBg;
    /**
     * Id of the comment being replied to, or empty for a top-level comment. The adapter's reply
     * callback sets it, and a successful send or a tap on the bottom comment button clears it.
     */
    private String replyToId = "";
    private Rect visibleRect = new Rect();
    /**
     * Scroll distance over which the title bar fades from 0 to 1; initData sets it.
     */
    private float titleBarHeight = 0;

    /**
     * Fades the title bar and status bar background in as the header cover scrolls away. Alpha is
     * the cover's visible top divided by titleBarHeight; for example, top 150 with height 300
     * gives 0.5. When layoutManager.findViewByPosition(0) gives no view, alpha is set to 0 if
     * layoutManager.findFirstVisibleItemPosition() is 0 and to 1 otherwise.
     */
    private void updateTitleBarAlpha() {
        View childAt = layoutManager.findViewByPosition(0);
        if (childAt != null) {
            View imgHeader = childAt.findViewById(R.id.img_header_cover);
            if (imgHeader != null) {
                imgHeader.getLocalVisibleRect(visibleRect);
                float alpha = visibleRect.top >= 0 ? visibleRect.top * 1.0f / titleBarHeight : 1;
                mFlTitleBarBg.setAlpha(alpha);
                mVStatusBarBg.setAlpha(alpha);
            }
        } else {
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                mFlTitleBarBg.setAlpha(0);
                mVStatusBarBg.setAlpha(0);
            } else {
                mFlTitleBarBg.setAlpha(1.0f);
                mVStatusBarBg.setAlpha(1.0f);
            }
        }
    }

    private int getListOffset() {
        // Falls back to 2 before initRecyclerView has created the adapter.
        if (adapter != null) {
            return adapter.getSortType();
        }
        return 2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void initRecyclerView() {
        adapter = new GameDetail2Adapter(this, getPresenter(), gameId);
        adapter.setPlayerCallback(getVideoPlayerHelper());
        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // The footer text stays hidden until showComments receives a non-empty page.
        View mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_game_detail_two, recycleView, false);
        footerText = mFooterView.findViewById(R.id.tv_more);
        recycleView.addFooterView(mFooterView);

        footerText.setVisibility(View.GONE);
        imgBack.setOnClickListener(view -> finish());
        // Pull to refresh reloads game info and comments from page 1.
        refreshLayout.setOnRefreshListener(this::reloadData);
        // The comment popup: text with @-mentions, no images; replyToId picks comment or reply.
        commentPopup = new GameDetailCommentPpw(this, v -> {
            List<InsertModel> mentions = richEditor.getRichInsertList();
            List<String> userIds = new java.util.ArrayList<>();
            for (InsertModel m : mentions) userIds.add(m.getUserId());
            // Turning send off stops a second tap from posting the same comment; enableLikeClick
            // or onCommentSuccess turns it back on.
            commentPopup.sendButton.setClickable(false);
            // Mentions go out twice: as tags inserted into the text and as a Gson JSON array of
            // their user ids. The last argument is an empty JSON array.
            getPresenter().sendComment("" + gameId, com.market.bee.util2.RemindTextUtil.insertRemindTags(richEditor.getText().toString(), mentions),
                    replyToId, new com.google.gson.Gson().toJson(userIds), "[]");
        }, v -> startActivityForResult(new Intent(this, GameCommentAUserActivity.class), REQUEST_AT_USER), null);
        commentPopup.imagesLayout.setVisibility(View.GONE);
        richEditor = commentPopup.commentEditor;
        // Tapping reply on a comment row stores that comment's id before the popup opens, so the
        // send goes out as a reply.
        adapter.setCommentListener(bean -> {
            replyToId = String.valueOf(bean.getId());
            showCommentPopup();
        });

        // pageNo advances only in showComments, so range changes before a reply arrives are skipped.
        recycleView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onVisibleRangeChanged(int first, int last) {
                // Example: page 1 is shown and pageNo is 2. The first range change requests page 2
                // and sets the flag, and later changes return here until onCommentsRequestEnded
                // clears it.
                if (loadingComments) {
                    return;
                }
                loadingComments = true;
                getPresenter().loadComments(commentType, gameId, pageNo, pageSize, getListOffset());
            }
        });

        // 列表滑动时更新标题栏透明度
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll step, because the header cover's visible part changes
                // with each one.
                updateTitleBarAlpha();
            }
        });
    }

    private void showCommentPopup() {
        commentPopup.showAtLocation(mViewNeedOffset, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ViewUtils.showKeyboard(richEditor);
    }


    public void onRefresh() {
        reloadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Integer.parseInt throws NumberFormatException when the gameId extra is missing or not a
        // number; start and startWithPosition put it as a string.
        gameId = Integer.parseInt(getIntent().getStringExtra("gameId"));
        // Height of a 16:9 cover across the screen width, minus 45dp. For example, width 1080
        // gives 607.5, which rounds to 608 after adding 0.5; with dp2px(45) at 135 the fade spans
        // 473 pixels.
        titleBarHeight = (float) Math.round(DisplayUtil.getScreenWidth() * 9.0f / 16 + 0.5) - DisplayUtil.dp2px(45);
        // initRecyclerView must run first, because the comment request below reads the adapter's
        // sort type.
        initRecyclerView();
        getPresenter().loadGameInfo(gameId);
        getPresenter().loadComments(commentType, gameId, pageNo, pageSize, adapter.getSortType());
    }

    public void closeActivity() {
        finish();
    }

    public DebouncedClickListener getDownloadClickListener() {
        // Created once and reused; until showGameInfo has stored gameInfo, a click does nothing.
        if (downloadClickListener == null) {
            downloadClickListener = new DebouncedClickListener() {

                @Override
                public void onClickDebounced(View view) {
                    if (gameInfo == null) {
                        return;
                    }
                    DownloadGuard.guardDownload(tvProgress, gameInfo.getId(), gameInfo.getPid(), gameInfo.getName(),
                            gameInfo.getPackage_name(), gameInfo.getIcon_token(), gameInfo.getAndroid_download_url(), downloadCallback);
                }

            };
        }
        return downloadClickListener;
    }

    public RecyclerPlayerController getVideoPlayerHelper() {
        // Created lazily, so the adapter and the lifecycle callbacks all share one controller.
        if (videoPlayerHelper == null) {
            videoPlayerHelper = new RecyclerPlayerController(this);
        }
        return videoPlayerHelper;
    }


    public void reloadData() {
        // Releases the player held inside the refresh layout before its content is requested
        // again.
        getVideoPlayerHelper().releaseFromLayout(refreshLayout);
        // Page 1 makes showComments replace the list, and clearing the flag lets scrolling request
        // more at once.
        pageNo = 1;
        loadingComments = false;
        getPresenter().loadGameInfo(gameId);
        getPresenter().loadComments(commentType, gameId, pageNo, pageSize, getListOffset());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从@页后返回
        if (requestCode == REQUEST_AT_USER && data != null) {
            UserInfoBean userInfo = (UserInfoBean) data.getSerializableExtra("data");
            InsertModel insertModel = new InsertModel("@", userInfo.getName(), userInfo.getId(), "#4481eb", 0, 0);
            richEditor.insert(insertModel);
        }
    }

    /**
     * Both launchers pass the game id as a string extra, which initData parses.
     */
    public static void startWithPosition(Activity activity, String classId, int position) {
        Router.newIntent(activity)
                .to(GameDetail2Activity.class)
                .putString("gameId", classId)
                .putInt("position", position)
                .launch();
    }

    public static void start(Activity activity, String classId) {
        Router.newIntent(activity)
                .to(GameDetail2Activity.class)
                .putString("gameId", classId)
                .launch();
    }

    @Override
    public void onBackPressed() {
        // While the player reports that it is playing in this activity, back does nothing here and
        // the activity stays open.
        if (getVideoPlayerHelper().isPlayingIn(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("page", "onStop");
        // On stop, the player controller is given this activity so it can release playback.
        getVideoPlayerHelper().releaseOnPageStop(GameDetail2Activity.this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the DOWNLOAD_UPDATE registration made in showGameInfo.
        MessageDispatcher.getInstance().unregisterFromAll(this);
    }

    @OnClick({R.id.ll_like_game, R.id.ll_comment_game, R.id.progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_like_game:
                // When ensureLogin returns false, the tap ends with nothing sent.
                if (!UserSession.ensureLogin(this)) {
                    return;
                }
                // Sends 1 to like when not liked and 2 otherwise; the icon and isLiked change only
                // when showGameInfo runs again.
                if (isLiked == 0) {
                    getPresenter().likeGame(gameId + "", 1);
                } else {
                    getPresenter().likeGame(gameId + "", 2);
                }

                break;
            case R.id.ll_comment_game:
                //发表评论
                if (getPresenter().canComment(context)) {
                    // Clearing replyToId makes this popup post a top-level comment rather than a
                    // reply.
                    replyToId = "";
                    showCommentPopup();
                }
                break;
            case R.id.progress:

                getDownloadClickListener().onClick(view);
                break;
        }
    }

    public void enableLikeClick() {
        // Re-enables the comment popup's send button, which the send action turned off.
        commentPopup.sendButton.setClickable(true);
    }

    public void onCommentSuccess() {
        commentPopup.sendButton.setClickable(true);
        // The reload restarts comments at page 1, so the list is replaced with a fresh first page.
        reloadData();
        replyToId = "";
        showTs("评论成功");
    }

    @Override
    public CommentEventHandler newPresenter() {
        return new CommentEventHandler();
    }


    public void showGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        // Registers for download updates and then queries the current status, so onMessage can
        // bring the progress button up to date for this game id.
        MessageDispatcher.getInstance().register(MessageCodes.DOWNLOAD_UPDATE, this);
        DownloadClient.getInstance().queryStatus(this.gameInfo.getId());
        // Sets the like state that onViewClicked reads and picks the matching icon.
        isLiked = gameInfo.getIs_like();
        if (isLiked == 1) {
            gameLikeImage.setImageResource(R.drawable.game_like);
        } else {
            gameLikeImage.setImageResource(R.drawable.game_un_like);
        }
        Log.e("recycleView", "refreshGameInfo -- ");
        adapter.setGameInfo(gameInfo);
    }

    /** A comments request ended, with or without data (also when a pause disposed it). */
    public void onCommentsRequestEnded() {
        loadingComments = false;
    }

    public void showComments(GameComment gameComment) {
        List<GameComment.ListBean> commentData = gameComment.getList();
        // Any non-empty page shows the footer; an empty later page sets its text to 加载完成 instead
        // of advancing pageNo.
        if (commentData.size() > 0) {
            footerText.setVisibility(View.VISIBLE);
        }
        // Example: after reloadData, pageNo is 1, so the reply replaces the list even when empty
        // and pageNo becomes 2. A page 2 of 5 items is appended and pageNo becomes 3; an empty
        // page 3 leaves it at 3.
        if (pageNo == 1) {
            adapter.setComments(commentData, gameComment.getCount());
            pageNo++;
        } else if (commentData.size() > 0) {
            adapter.appendComments(commentData, gameComment.getCount());
            pageNo++;
        } else {
            showTs("加载完成");
            footerText.setText("加载完成");
        }

        // Ends the pull-to-refresh spinner once comments arrive.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageCodes.DOWNLOAD_UPDATE) {
            final DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
            // Updates for other download tasks, and any that arrive before the game info, are
            // ignored.
            if (gameInfo != null && downloadInfo.taskId == gameInfo.getId()) {
                DownloadStatusHelper.updateStatus(tvProgress, downloadInfo, gameInfo.getPackage_name());
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail2;
    }
}
