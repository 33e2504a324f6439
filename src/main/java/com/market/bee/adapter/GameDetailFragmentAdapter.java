/*
 * Lays out the game detail page as exactly two rows. Row 0 is a horizontal strip of the game's
 * video and screenshots, driven by a player controller. Row 1 is the comment list, topped by a
 * header with gift and introduction details. Nothing is bound until setGameInfo supplies data and
 * triggers a full rebind. Header clicks do not navigate themselves; they post a page-index object
 * on the default EventBus, with 1 for more comments and 2 for gifts.
 */
package com.market.bee.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.market.bee.R;
import com.market.bee.components.player.RecyclerPlayerController;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameDetailViewPageIndex;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.page.gamedetail.GameDetailActivity;
import com.market.bee.widget.recyclerview.FRecyclerView;
import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GameDetailFragmentAdapter extends RecyclerView.Adapter {
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    /**
     * Used only as the page index given to the comment adapter, so its like and reply events carry
     * 0.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_EMPTY = 2;
    private final int columnCount;
    /**
     * Attached to row 1's list when that holder is built. A replacement set later through
     * setCommentAdapter does not reach an existing holder.
     */
    GameDetailCommentAdapter commentAdapter;
    private RecyclerPlayerController videoPlayer;
    private GameInfo gameInfo;
    private GameDetailActivity activity;
    private ViewGroup parentView;
    /**
     * A single mutable instance shared by both header clicks. Each click overwrites its position
     * before posting it.
     */
    private GameDetailViewPageIndex pageIndex;


    public GameDetailFragmentAdapter(GameDetailActivity activity, int columnCount,
                                     RecyclerPlayerController videoPlayer) {
        this.activity = activity;
        this.columnCount = columnCount;
        commentAdapter = new GameDetailCommentAdapter(activity, TYPE_NONE);
        pageIndex = new GameDetailViewPageIndex();
        this.videoPlayer = videoPlayer;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Each holder binds only once gameInfo is set, so a layout pass before setGameInfo shows
        // unbound rows.
        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            if (gameInfo != null) {
                oneViewHolder.bindGameInfo(gameInfo);
            }
        }
        if (holder instanceof TwoViewHolder) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            if (gameInfo != null) {
                twoViewHolder.bindGameInfo(gameInfo);
            }
        }
    }
    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int type) {
        // Kept so that TwoViewHolder, built right after, can inflate its header with this parent's
        // layout params.
        parentView = viewGroup;
        if (type == TYPE_ONE) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_game_detail_type_one, viewGroup, false);
            // Passes the controller held at creation time. setVideoPlayer affects only holders
            // created afterwards.
            return new OneViewHolder(view,videoPlayer);
        } else if (type == TYPE_TWO){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_game_detail, viewGroup, false);
            return new TwoViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view, viewGroup, false);
            return new EmptyViewHolder(view);
        }

    }



    public void setVideoPlayer(RecyclerPlayerController videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setCommentAdapter(GameDetailCommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    /**
     * Rebinds both rows with the new info.
     */
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always two rows: media at position 0 and comments at position 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ONE;
        } else if (position == 1) {
            return TYPE_TWO;
        } else {
            return TYPE_EMPTY;
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;
        private RecyclerPlayerController videoPlayer;

        private VideoImageListAdapter mediaAdapter;

        OneViewHolder(View itemView, RecyclerPlayerController videoPlayer) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mediaAdapter = new VideoImageListAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mediaAdapter);

            this.videoPlayer = videoPlayer;

            // Falls back to a controller of its own when none was supplied, so the strip always
            // has a player attached.
            if (this.videoPlayer == null){
               this.videoPlayer = new RecyclerPlayerController(activity);
            }
            this.videoPlayer.attachToRecyclerView(recyclerView);
        }

        public void bindGameInfo(GameInfo gameInfo) {
            String video_token = gameInfo.getVideo_token();
            String video_image_token = gameInfo.getVideo_image_token();
            List<String> images_token = gameInfo.getImages_token();
            // Passes the screenshot tokens, the video token and the video's cover image token to
            // the strip's adapter.
            mediaAdapter.setData(images_token, video_token, video_image_token);
        }
    }

    class TwoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;

        private LinearLayout giftButtonLayout;
        private View moreLayout;
        private TextView lookMoreView;
        private TextView giftNameView;
        private ExpandableTextView introductionView;

        TwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(activity).inflate(R.layout.header_fragment_game_detail_type_two, parentView, false);
            // 礼包部分
            giftButtonLayout = (LinearLayout) headerView.findViewById(R.id.gift_btn_layout);
            // 评论部分，无评论时隐藏
            moreLayout = headerView.findViewById(R.id.more_layout);
            // 查看更多评论部分
            LinearLayout moreCommentLayout = (LinearLayout) headerView.findViewById(R.id.more_comment_layout);
            // 礼包名
            giftNameView = (TextView) headerView.findViewById(R.id.tv_gift_name);
            // 礼包介绍
            introductionView = (ExpandableTextView) headerView.findViewById(R.id.tv_gift_introduction);
            lookMoreView = (TextView) headerView.findViewById(R.id.tv_look_more);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(commentAdapter);
            // The header is added once per holder, so the views found above stay valid for every
            // later bind.
            recyclerView.addHeaderView(headerView);


            // 查看更多评论
            moreCommentLayout.setOnClickListener(v -> {
               // Position 1 asks for the comments page.
               pageIndex.setPosition(1);
               EventBus.getDefault().post(pageIndex);
            });
            // 跳转游戏礼包
            giftButtonLayout.setOnClickListener(v -> {
                // Position 2 asks for the gift page.
                pageIndex.setPosition(2);
                EventBus.getDefault().post(pageIndex);
            });
        }

        public void bindGameInfo(GameInfo gameInfo) {
            // The gift entry shows only when is_gift is exactly 1.
            if (gameInfo.getIs_gift() == 1) {
                giftButtonLayout.setVisibility(View.VISIBLE);
            } else {
                giftButtonLayout.setVisibility(View.GONE);
            }
            // The look-more text takes the button color only when a config with a non-empty button
            // color exists. Otherwise it keeps its layout color.
            if(gameInfo.getConfig_color() != null && !gameInfo.getConfig_color().getButton_color().equals("")){
                lookMoreView.setTextColor(Color.parseColor(gameInfo.getConfig_color().getButton_color()));
            }

            // A game named Foo gets the title 《Foo》礼包来袭.
            giftNameView.setText("《" + gameInfo.getName() + "》礼包来袭");
            introductionView.setText(gameInfo.getInfo());

            List<GameComment.ListBean> comments = gameInfo.getComment_list();
            // A non-empty list shows the more-comments section and gives the list and colors to
            // the comment adapter. An empty list hides the section and leaves the adapter's
            // earlier items as they were.
            if (comments.size() > 0) {
                moreLayout.setVisibility(View.VISIBLE);
                commentAdapter.setData(comments,gameInfo.getConfig_color());
            } else {
                moreLayout.setVisibility(View.GONE);

            }
        }


    }
}
