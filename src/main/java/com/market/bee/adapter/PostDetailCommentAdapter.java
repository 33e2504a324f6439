/*
 * Shows a post's comments in a RecyclerView. Each row gets an avatar, name, time, highlighted
 * text, floor label, like state, an optional three-column image grid and a nested list of replies.
 * Callers fill the list with setComments or addComments, and onBindViewHolder refreshes the shared
 * image loader and hands the comment to the holder's bindComment. bindComment wires like clicks to
 * the PostDetailPresenter and the reply footer to GameCommentActivity. The nested GridAdapter
 * draws thumbnails with that same outer loader, so it depends on a comment row having been bound
 * first.
 */
package com.market.bee.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.market.bee.domain.helper.PostDetailPresenter;
import com.market.bee.page.gamedetail.GameCommentActivity;
import com.market.bee.page.photobrowse.ImageBrowseActivity;
import com.market.bee.util2.FileUtils;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.recyclerview.FRecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PostDetailCommentAdapter extends RecyclerView.Adapter<PostDetailCommentAdapter.GameDetailCommentViewHolder> {
    private Context context;
    /**
     * Backing list for the rows. It starts empty and may later be the very list a caller passed to
     * setComments.
     */
    private List<GameComment.ListBean> comments = new ArrayList<>();
    /**
     * Set on every bind and read by GridAdapter holders; it is null until the first
     * onBindViewHolder call.
     */
    private ImageLoader imageLoader;
    private PostDetailPresenter zanCallback;
    /**
     * Remembered from onCreateViewHolder so the holder constructor can use it as the parent when
     * inflating its footer.
     */
    private ViewGroup parentGroup;

    public PostDetailCommentAdapter(Context context, PostDetailPresenter listener) {
        this.context = context;
        this.zanCallback = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Appends in place and redraws every row; if setComments stored a caller's list, that list
     * grows too.
     */
    public void addComments(List<GameComment.ListBean> beans) {
        comments.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so outside changes to it show up on the
     * next redraw.
     */
    public void setComments(List<GameComment.ListBean> beans) {
        this.comments = beans;
        notifyDataSetChanged();
    }

    public List<GameComment.ListBean> getComments() {
        return comments;
    }

    @NotNull
    @Override
    public GameDetailCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be stored before the holder is constructed, because its constructor reads
        // parentGroup.
        parentGroup = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_comment, parent, false);
        return new GameDetailCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameDetailCommentViewHolder holder, int position) {
        imageLoader = ImageLoader.with(context);
        GameComment.ListBean bean = comments.get(position);
        holder.bindComment(bean, position);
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

        /**
         * One footer per holder, created once and reused on every bind; bindComment adds or
         * removes it as the reply count changes.
         */
        private View footerView;
        private TextView footerText;

        GameDetailCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recycleViewReply.setBackgroundColor(Color.parseColor("#f7f7f7"));
            // Inflated with attachToRoot false, so the parent only supplies layout params; the
            // footer is attached later through addFooterView.
            footerView = LayoutInflater.from(context).inflate(R.layout.footer_comment_list, parentGroup, false);
            footerText = footerView.findViewById(R.id.tv_footer);
        }

        public void bindComment(GameComment.ListBean bean, int position) {

            imageLoader.display(ImageRequest.of(bean.getAvatar()).build(), imgCover);
            nickName.setText(bean.getName());
            tvTime.setText(bean.getCreate_time());

            tvContent.setText(RemindTextUtil.highlightMentions(bean.getContent()));
            // The floor label wraps the storey number in fixed text.
            tvFloor.setText("第" + bean.getStorey() + "楼");
            tvGameDetailZanNum.setText(bean.getZan_times() + "");

            // Any value other than 0 counts as liked.
            if (bean.getIs_zan() == 0) {
                imgZan.setSelected(false);
            } else {
                imgZan.setSelected(true);
            }


            // Toggles the like on the comment at the captured position and tells the presenter. A
            // liked comment with 5 likes becomes unliked with 4 and sends type 2; an unliked one
            // with 5 becomes liked with 6 and sends type 1. The id is sent as a string. Only the
            // bean changes here; this handler does not touch the visible count or icon.
            zanLayout.setOnClickListener(view -> {
                if (bean.getIs_zan() == 1) {
                    //减1
                    comments.get(position).setIs_zan(0);
                    comments.get(position).setZan_times(bean.getZan_times() - 1);
                    zanCallback.increaseCount(bean.getId() + "",2,position);

                } else {
                    //加1
                    comments.get(position).setIs_zan(1);
                    comments.get(position).setZan_times(bean.getZan_times() + 1);
                    zanCallback.increaseCount(bean.getId() + "",1,position);


                }

            });

            // A null image list and an empty one both hide the grid. A fresh GridAdapter and
            // three-column layout are created on every bind.
            if (bean.getImages() != null) {
                List<String> list = bean.getImages();

                if (list.size() > 0) {
                    recycleView.setVisibility(View.VISIBLE);
                    GridAdapter adapter = new GridAdapter();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    recycleView.setLayoutManager(gridLayoutManager);
                    recycleView.setAdapter(adapter);

                    adapter.setImageUrls(list);
                } else {
                    recycleView.setVisibility(View.GONE);
                }

                // Tapping a thumbnail opens the image browser at that index; the cast requires the
                // bean's image list to be an ArrayList at runtime.
                RecyclerClickHelper.attach(recycleView).setOnItemClickListener((recyclerView, position1, v) -> {
                    ImageBrowseActivity.start(context, (ArrayList<String>) list, position1);
                });
            } else {
                recycleView.setVisibility(View.GONE);
            }


            // A new reply adapter is built on each bind and filled from the comment's child list.
            GameDetailReplyCommentAdapter adapter = new GameDetailReplyCommentAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recycleViewReply.setLayoutManager(linearLayoutManager);
            recycleViewReply.setAdapter(adapter);
            adapter.setReplies(bean.getChild_list());

            //大于等于3条回复
            if (bean.getNum() > 2) {
                // With num 3 or more, the footer is added and its text shows num; otherwise it is
                // removed. This matters when a recycled holder moves from a comment with many
                // replies to one with few.
                recycleViewReply.addFooterView(footerView);
                footerText.setText("查看" + bean.getNum() + "条回复");
            } else {
                recycleViewReply.removeFooterView(footerView);
            }
            // The listener is set whatever the count; the cast needs the adapter's context to be
            // an Activity.
            footerView.setOnClickListener(v -> GameCommentActivity.start((Activity) context, bean));

        }
    }

    /**
     * Three-column thumbnail grid for one comment's images; it draws them with the outer adapter's
     * imageLoader.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyHolder> {
        private List<String> imageUrls;

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getItemCount() {
            // imageUrls has no default, so setImageUrls must run before the RecyclerView asks for
            // the count.
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.bindImage(imageUrls.get(position));
        }

        @NotNull
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
            return new MyHolder(itemView);
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_grid)
            RoundedImageView imgGrid;
            @BindView(R.id.tv_gif_mark_img_grid)
            View mVGifMark;

            MyHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindImage(String imageUrl) {
                imageLoader.display(ImageRequest.of(imageUrl).build(), imgGrid);
                // The GIF marker shows only for URLs that FileUtils.isGif accepts and is hidden
                // otherwise, so recycled cells do not keep a stale mark.
                mVGifMark.setVisibility(FileUtils.isGif(imageUrl) ? View.VISIBLE : View.GONE);

            }
        }

    }
}
