/*
 * Binds a NoticeItemBean to a comment-notice row: a circular avatar, name, time,
 * mention-highlighted content and an optional three-column grid of images. The grid's adapter and
 * layout manager are created lazily, once per holder, on the first bind whose notice has images,
 * and are then reused with replaced items. The mVCover view is shown and hidden together with the
 * grid, and a tap on it reports the position and notice to the inherited item listener.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.adapter.PhotoAdapter;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.NoticeItemBean;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class NoticeCommentItemVH extends ItemViewHolder {

    @BindView(R.id.iv_avatar_notice_comment)
    ImageView mIVAvatar;

    @BindView(R.id.tv_name_notice_comment)
    TextView mTVName;

    @BindView(R.id.tv_date_notice_comment)
    TextView mTVDate;

    @BindView(R.id.tv_content_notice_comment)
    TextView mTVContent;

    @BindView(R.id.v_rcy_cover_notice_comment)
    View mVCover;

    @BindView(R.id.rcy_imgs_notice_comment)
    RecyclerView mRecyclerView;

    /**
     * Created once in the constructor and reused for every bind.
     */
    private ImageLoader imageLoader;

    private NoticeItemBean notice;

    /**
     * Stays null until a bound notice first has images.
     */
    private PhotoAdapter adapter;

    public NoticeCommentItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.with(itemView);
    }

    private void setupImageGrid(){
        // Runs the setup only once, so rebinding never replaces the layout manager or adapter.
        if(adapter==null){
            // The same pixel value from DisplayUtil.dp2px(80.0F) is passed as both width and
            // height to PhotoAdapter.
            int w = DisplayUtil.dp2px(80.0F);
            adapter = new PhotoAdapter(itemView.getContext(), w, w, true);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        }

    }
    @Override
    public void bindData(int position, Object data, Object listener) {
        notice = (NoticeItemBean) data;

        imageLoader.display(ImageRequest.of(notice.getAvatar())
                .circle()
                .placeholder(R.drawable.shape_avatar_place_holder), mIVAvatar);

        mTVName.setText(notice.getName());
        mTVDate.setText(notice.getCreateTime());
        // Content is mention-highlighted.
        mTVContent.setText(RemindTextUtil.highlightMentions(notice.getContent()));

        if (CollectionUtils.isNotEmpty(notice.getImages())) {
            // Must run before replaceItems, because adapter is null until setupImageGrid creates
            // it.
            setupImageGrid();
            mRecyclerView.setVisibility(View.VISIBLE);
            mVCover.setVisibility(View.VISIBLE);
            adapter.replaceItems(notice.getImages());
        } else {
            // The adapter keeps the previous notice's images while hidden. They are replaced on
            // the next bind that has images.
            mRecyclerView.setVisibility(View.GONE);
            mVCover.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.v_rcy_cover_notice_comment)
    void onCoverClick() {
        // Uses the listener field inherited from ItemViewHolder, not the bindData argument. A
        // hidden (GONE) cover gets no clicks, so this runs only for notices with images.
        if (listener != null)
            listener.onItemClick(position, notice);
    }

    public static int getLayoutId() {
        return R.layout.item_notice_comment;
    }

}
