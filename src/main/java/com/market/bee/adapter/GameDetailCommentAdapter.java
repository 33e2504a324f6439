/*
 * Shows game comments as rows, each with an avatar, name, time, highlighted text, floor label,
 * like count, up to three thumbnails and a nested reply list. setData replaces the list and the
 * color config, and addComments appends to that list. Every bind reads the row's bean and sets
 * click handlers that either open another screen or post an event on the default EventBus. The
 * shared imageLoader is assigned in onBindViewHolder, so grid cells only load images after a row
 * bind has run. parentView is captured in onCreateViewHolder just before each holder inflates its
 * reply footer.
 */
package com.market.bee.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameComment;
import com.market.bee.domain.bean.GameDetailClickZan;
import com.market.bee.domain.bean.GameDetailComment;
import com.market.bee.domain.bean.GameInfo;
import com.market.bee.util2.FileUtils;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.page.gamedetail.GameCommentActivity;
import com.market.bee.page.photobrowse.ImageBrowseActivity;
import com.market.bee.widget.recyclerview.FRecyclerView;
import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情评论适配器
 */
public class GameDetailCommentAdapter extends RecyclerView.Adapter<GameDetailCommentAdapter.GameDetailCommentViewHolder> {
    /**
     * Used for inflation, layout managers and navigation. The footer click casts it to Activity,
     * so it must be an Activity.
     */
    private Context context;
    private List<GameComment.ListBean> comments = new ArrayList<>();
    private GameInfo.ConfigColorBean colorConfig;
    private ImageLoader imageLoader;
    private ViewGroup parentView;
    /**
     * Stores the given list reference as is, so later addComments calls append into that same
     * list. The config reaches rows bound afterwards, and reaches constructor-time styling only in
     * holders created afterwards.
     */
    public void setData(List<GameComment.ListBean> comments, GameInfo.ConfigColorBean colorConfig) {
        this.comments = comments;
        this.colorConfig = colorConfig;
        notifyDataSetChanged();
    }

    /**
     * 0 表示游戏详情Fragment 1 表示评论Fragment
     */
    private int viewPageIndex;

    public GameDetailCommentAdapter(Context context, int viewPageIndex) {
        this.context = context;
        this.viewPageIndex = viewPageIndex;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    @NotNull
    public GameDetailCommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Remembered so that the holder constructor, which runs next, can inflate its footer with
        // this parent's layout params.
        this.parentView = viewGroup;
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_game_detail_comment, viewGroup, false);
        // Button-color styling is applied once, here, so a recycled holder keeps it even if
        // setData later changes the config.
        return new GameDetailCommentViewHolder(v,this.colorConfig);
    }

    public void addComments(List<GameComment.ListBean> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GameDetailCommentViewHolder holder, int position) {
        // Reassigned on every bind. The grid cells read this shared field, so they depend on an
        // outer bind having run first.
        imageLoader = ImageLoader.with(context);
        GameComment.ListBean comment = comments.get(position);
        holder.bind(comment, position);

    }

    class GameDetailCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view)
        RecyclerView recycleView;
        @BindView(R.id.recycle_view_reply)
        FRecyclerView recycleViewReply;

        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.img_cover)
        RoundedImageView imgCover;
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.tv_game_detail_zan_num)
        TextView tvGameDetailZanNum;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_floor)
        TextView tvFloor;

        @BindView(R.id.game_comment_layout)
        LinearLayout gameCommentLayout;
        @BindView(R.id.zan_layout)
        LinearLayout zanLayout;

        private View footerView;
        private TextView footerText;

        GameDetailCommentViewHolder(View itemView, GameInfo.ConfigColorBean config) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder inflates one footer up front, and each bind adds or removes it depending
            // on the reply count.
            footerView = LayoutInflater.from(context).inflate(R.layout.footer_comment_list, parentView, false);
            footerText = (TextView) footerView.findViewById(R.id.tv_footer);

            // Without a usable button color, the reply list gets a light grey background.
            // Otherwise the footer becomes an outlined pill with corner radius 200 px in the
            // button color, and the like count takes the same color.
            if (config == null || config.getButton_color().equals("")) {
                recycleViewReply.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(200);
                gradientDrawable.setStroke(1,Color.parseColor(config.getButton_color()));
                footerText.setBackground(gradientDrawable);
                footerText.setTextColor(Color.parseColor(config.getButton_color()));
                tvGameDetailZanNum.setTextColor(Color.parseColor(config.getButton_color()));

            }



        }

        public void bind(GameComment.ListBean comment, int position) {
            imageLoader.display(ImageRequest.of(comment.getAvatar()).build(), imgCover);
            nickName.setText(comment.getName());
            tvTime.setText(comment.getCreate_time());
            // Mentions get the default highlight unless the config supplies a URL color, which is
            // parsed and passed on.
            if (colorConfig == null || colorConfig.getUrl_color().equals("")) {
                tvContent.setText(RemindTextUtil.highlightMentions(comment.getContent()));
            } else {
                tvContent.setText(RemindTextUtil.highlightMentionsColor(comment.getContent(), Color.parseColor(colorConfig.getUrl_color())));
            }
            // A storey of 3 renders as 第3楼.
            tvFloor.setText("第" + comment.getStorey() + "楼");
            tvGameDetailZanNum.setText(comment.getZan_times() + "");

            // The like icon is unselected for is_zan 0 and selected for any other value.
            if (comment.getIs_zan() == 0) {
                imgZan.setSelected(false);
            } else {
                imgZan.setSelected(true);
            }


            // Tapping like leaves the view unchanged. It posts the comment id, this adapter's page
            // index and a target state: 2 when is_zan is 1, and 1 otherwise. The icon changes only
            // when the row is bound again with new data.
            zanLayout.setOnClickListener(v -> {
                GameDetailClickZan gameDetailClickZan = new GameDetailClickZan();
                gameDetailClickZan.setComment_id(comment.getId());
                gameDetailClickZan.setViewPageIndex(viewPageIndex);
                if (comment.getIs_zan() == 1) {
                    gameDetailClickZan.setIsZan(2);
                    EventBus.getDefault().post(gameDetailClickZan);

                } else {
                    gameDetailClickZan.setIsZan(1);
                    EventBus.getDefault().post(gameDetailClickZan);

                }
            });

            // A null or empty image list hides the grid. A non-empty list gets a new three-column
            // grid and adapter on every bind.
            if (comment.getImages() != null){
                List<String> images = comment.getImages();
                if (images.size() > 0) {
                    recycleView.setVisibility(View.VISIBLE);
                    GridAdapter gridAdapter = new GridAdapter();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    recycleView.setLayoutManager(gridLayoutManager);
                    recycleView.setAdapter(gridAdapter);
                    gridAdapter.setImageUrls(images);
                } else {
                    recycleView.setVisibility(View.GONE);
                }
                // A tap maps the grid position to the same index in the full list. With five
                // images, tapping the second thumbnail opens the browser at index 1 of all five.
                // The cast requires the bean to return an ArrayList.
                RecyclerClickHelper.attach(recycleView).setOnItemClickListener((parent, imagePosition, itemView) -> {
                    ImageBrowseActivity.start(context, (ArrayList<String>) images, imagePosition);
                });
            } else {
                recycleView.setVisibility(View.GONE);
            }


            // A new reply adapter is built on every bind, so no reply state carries over when the
            // holder is recycled.
            GameDetailReplyCommentAdapter gameDetailReplyAdapter = new GameDetailReplyCommentAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycleViewReply.setLayoutManager(linearLayoutManager);
            recycleViewReply.setAdapter(gameDetailReplyAdapter);

            // 绑定回复数据
            List<GameComment.ListBean.ChildListBean> replies = comment.getChild_list();
            if (colorConfig == null || colorConfig.getUrl_color().equals("")) {
                gameDetailReplyAdapter.setReplies(replies);
            } else {
                gameDetailReplyAdapter.setRepliesWithColor(replies, colorConfig.getUrl_color());
            }
            // 绑定查看条数
            if (comment.getNum() > 2) {
                // The footer appears only when there are more than two replies. num 5 shows
                // 查看5条回复, while num 2 removes it, which also undoes a footer added when this
                // holder showed another comment.
                recycleViewReply.addFooterView(footerView);
                footerText.setText("查看" + comment.getNum() + "条回复");
            } else {
                recycleViewReply.removeFooterView(footerView);
            }
            // Opens the full comment screen for this comment.
            footerView.setOnClickListener(v -> GameCommentActivity.start((Activity) context, comment));
            // Tapping the comment body posts a reply request with the page index, the comment id
            // and the author name.
            gameCommentLayout.setOnClickListener(v -> {
                GameDetailComment gameDetailComment = new GameDetailComment();
                gameDetailComment.setViewPageIndex(viewPageIndex);
                gameDetailComment.setCommentId(comment.getId());
                gameDetailComment.setUserName(comment.getName());
                EventBus.getDefault().post(gameDetailComment);
            });

            }
        }





    /**
     * 图片Adapter
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {
        /**
         * Must be set before the grid lays out, because the item count reads its size.
         */
        private List<String> imageUrls;

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getItemCount() {
            // Caps the grid at three cells, so seven URLs still give a count of 3.
            return Math.min(imageUrls.size(), 3);
        }


        @Override
        public void onBindViewHolder(MyHolder myHolder, int i) {
            if (i > 2) return;
            myHolder.bindImage(imageUrls.get(i));
        }

        @Override
        @NotNull
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid, viewGroup, false);
            return new MyHolder(v);
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_grid)
            RoundedImageView imgGrid;
            @BindView(R.id.tv_gif_mark_img_grid)
            View mVGifMark;

            MyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindImage(String url) {
                imageLoader.display(ImageRequest.of(url)
                        .build(), imgGrid);
                // The GIF badge shows only when FileUtils judges the URL to be a GIF.
                mVGifMark.setVisibility(FileUtils.isGif(url) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
