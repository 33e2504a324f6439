/*
 * Shows one game comment with its replies and lets the user reply, optionally mentioning other
 * users. initData takes the comment from the "bean" extra, requests page 1 of replies and builds
 * the header, reply list and load-more footer. showReplies takes each page, onRepliesRequestEnded
 * ends a request, onCommentSent handles a sent reply and enableSendButton reopens the send button.
 * The img_comment button opens GameCommentAUserActivity for a result, and the returned user is
 * inserted into the RichEditor as a mention. page is the reply cursor shared by the refresh,
 * scroll and send paths.
 */
package com.market.bee.page.gamedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.adapter.GameCommentAdapter;
import com.market.bee.base.BaseActivity;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.domain.bean.ReplyComment;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.domain.helper.GameCommentPresenter;
import com.market.bee.util2.GlideUtils;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.recyclerview.FRecyclerView;
import com.market.bee.widget.recyclerview.LoadMoreScrollListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GameCommentActivity extends BaseActivity<GameCommentPresenter> {

    /**
     * Request code that ties the result in onActivityResult to the user picker.
     */
    public static final int REQUEST_CODE_SELECT_USER = 8888;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.et_comment)
    RichEditor richEditor;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.et_comment_layout)
    LinearLayout etCommentLayout;
    private GameCommentAdapter adapter;
    private LinearLayout footerProgress;
    private TextView footerFinishText;
    private int page = 1;
    /**
     * Each reply request asks for 10 replies.
     */
    private int pageSize = 10;
    /**
     * Set while a scroll-triggered load is outstanding, and cleared only by onRepliesRequestEnded.
     */
    private boolean loadingMore;
    private GameComment.ListBean comment;
    private int commentId;
    private int typeId;
    private TextView zanCountText;
    private ImageView zanImage;
    private int zanCount;
    /**
     * 1 means liked. onZanClicked switches between 1 and 2, and any other starting value counts as
     * not liked, so the first click sets it to 1.
     */
    private int zanState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_comment;
    }

    /**
     * Reads comment's fields directly, so the header is filled only when comment is non-null.
     */
    private void setupHeaderView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_game_comment, recycleView, false);
        adapter = new GameCommentAdapter(this);
        recycleView.setAdapter(adapter);
        recycleView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_load_more, recycleView, false);
        footerProgress = (LinearLayout) footerView.findViewById(R.id.ll_progress);
        footerFinishText = (TextView) footerView.findViewById(R.id.tv_data_finish_footer);
        recycleView.addFooterView(footerView);
        // Nothing here shows the progress row again; showReplies only reveals the finished text
        // when a later page comes back empty.
        footerProgress.setVisibility(View.GONE);
        // Returning here also skips the refresh and load-more listeners below.
        if (comment == null) {
            return;
        }

        ImageView imgCover = (ImageView) headerView.findViewById(R.id.img_cover);
        TextView tvNickName = (TextView) headerView.findViewById(R.id.nick_name);
        zanCountText = (TextView) headerView.findViewById(R.id.tv_game_detail_zan_num);
        zanImage = (ImageView) headerView.findViewById(R.id.img_zan);
        TextView tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        TextView tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        FRecyclerView rvGrid = (FRecyclerView) headerView.findViewById(R.id.recycle_view_grid_image);
        GlideUtils.loadTempPic(this, comment.getAvatar(), imgCover);
        tvNickName.setText(comment.getName());
        zanCountText.setText(comment.getZan_times() + "");
        tvTime.setText(comment.getCreate_time());
        tvContent.setText(RemindTextUtil.highlightMentions(comment.getContent()));
        List<String> urls = comment.getImages();

        // Images, if any, go in a three-column grid in the header; a null or empty list hides the
        // grid.
        if (urls != null && urls.size() > 0) {
            rvGrid.setVisibility(View.VISIBLE);
            GridAdapter gridAdapter = new GridAdapter();
            rvGrid.setLayoutManager(new GridLayoutManager(this, 3));
            rvGrid.setAdapter(gridAdapter);
            gridAdapter.setUrls(urls);
        } else {
            rvGrid.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes showReplies replace the list instead of appending to it.
            page = 1;
            getPresenter().loadComments(commentId, page, pageSize);
        });
        recycleView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
                // Requests page as it stands. page advances only when replies arrive, so no
                // further call is made before then.
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                getPresenter().loadComments(commentId, page, pageSize);
            }
        });
        // The local like count and state start from the comment, so onZanClicked can adjust them
        // without a reload.
        zanCount = comment.getZan_times();
        zanCountText.setSelected(comment.getIs_zan() == 1);
        zanState = comment.getIs_zan();
    }

    @OnClick({R.id.img_comment, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_comment:
                // The picked user comes back in onActivityResult under REQUEST_CODE_SELECT_USER.
                startActivityForResult(new Intent(this, GameCommentAUserActivity.class), REQUEST_CODE_SELECT_USER);
                break;
            case R.id.send_btn:
                String content = richEditor.getText().toString();
                // Empty input shows a toast and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, R.string.text_please_input_comment, Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Object> ids = new ArrayList<>();
                List<InsertModel> insertList = richEditor.getRichInsertList();
                // Collects the user id of each inserted mention, in insertion order. Two mentions
                // yield a two-element JSON array sent as atUserIds.
                for (int i = 0; i < insertList.size(); i++) {
                    ids.add(insertList.get(i).getUserId());
                }
                // The plain text is rewritten with mention tags before sending, using the same
                // insert list as the ids.
                content = RemindTextUtil.insertRemindTags(content, insertList);
                String atUserIds = new Gson().toJson(ids);

                // Disabled to stop a double send until onCommentSent or enableSendButton turns it
                // back on.
                sendBtn.setClickable(false);
                // The type and comment ids go as strings, and the last argument is always empty
                // here.
                getPresenter().sendComment(typeId + "", content, commentId + "", atUserIds, "");
                break;
        }
    }

    public void enableSendButton() {
        sendBtn.setClickable(true);
    }

    public void onCommentSent() {
        sendBtn.setClickable(true);
        showTs("评论成功");
        richEditor.setText("");
        // Reloads from page 1, so the list is replaced and includes the new reply.
        page = 1;
        getPresenter().loadComments(commentId, page, pageSize);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        comment = (GameComment.ListBean) getIntent().getParcelableExtra("bean");
        if (comment != null) {
            tvTitleMsg.setText(comment.getNum() + "条回复");
            commentId = comment.getId();
            typeId = comment.getType_id();
            // A first page is requested only when a comment arrived; otherwise commentId and
            // typeId stay 0.
            getPresenter().loadComments(commentId, page, pageSize);
        }
        setupHeaderView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked, not resultCode. The picker sets
        // an Intent only with RESULT_OK, so a cancel arrives with null data.
        if (requestCode == REQUEST_CODE_SELECT_USER && data != null) {
            UserInfoBean userInfoBean = (UserInfoBean) data.getSerializableExtra("data");
            // Mentions are inserted with an "@" prefix and the colour #E54C42.
            richEditor.insert(new InsertModel("@", userInfoBean.getName(), userInfoBean.getId(), "#E54C42", 0, 0));
        }
    }

    public static void start(Activity activity, GameComment.ListBean bean) {
        // The comment travels as the "bean" Parcelable that initData reads.
        Router.newIntent(activity)
                .to(GameCommentActivity.class)
                .putParcelable("bean", bean)
                .launch();
    }

    @Override
    public GameCommentPresenter newPresenter() {
        return new GameCommentPresenter();
    }

    /** A replies request ended, with or without data (also when a pause disposed it). */
    public void onRepliesRequestEnded() {
        loadingMore = false;
    }

    public void showReplies(ReplyComment replyComment) {
        List<ReplyComment.ListBean> replies = replyComment.getList();
        // On page 1 the list is replaced and page becomes 2. A later page is appended and page
        // advances only if it is non-empty; otherwise the footer shows the finished text and page
        // stays, so further scrolls request the same page.
        if (page == 1) {
            adapter.setComments(replies);
            page++;
        } else {
            if (replies.size() > 0) {
                adapter.addComments(replies);
                page++;
            } else {
                footerProgress.setVisibility(View.GONE);
                footerFinishText.setVisibility(View.VISIBLE);
            }

        }
        // Ends the pull-to-refresh spinner whichever branch ran.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Flips only local state and the count text: liked with a count of 5 becomes state 2 with 4,
     * and a second click restores state 1 with 5.
     */
    public void onZanClicked(Object tag) {
        if (zanState == 1) {
            zanState = 2;
            zanCount--;
            zanCountText.setText(zanCount + "");
            zanCountText.setSelected(false);
        } else {
            zanState = 1;
            zanCount++;
            zanCountText.setText(zanCount + "");
            zanCountText.setSelected(true);
        }
    }

    /**
     * Adapter for the header's image grid. setUrls must receive a non-null list before the grid is
     * laid out, since getItemCount reads its size.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {
        private List<String> urls;

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.bindImage(urls.get(position));
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_grid)
            RoundedImageView imgGrid;
            private ImageLoader imageLoader;

            MyHolder(View itemView) {
                super(itemView);
                // The generated binding sets imgGrid here, before the loader below is used.
                ButterKnife.bind(this, itemView);
                imageLoader = new ImageLoader(itemView);
            }

            public void bindImage(String url) {
                // Each bind issues a new image request into this holder's image view.
                imageLoader.display(ImageRequest.of(url).build(), imgGrid);
            }
        }
    }
}
