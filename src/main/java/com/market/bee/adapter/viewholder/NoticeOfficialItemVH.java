/*
 * Binds a NoticeItemBean to an official-notice row showing a circular avatar, name, time and
 * mention-highlighted content. There are no click handlers or listeners.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.NoticeItemBean;
import com.market.bee.util2.RemindTextUtil;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class NoticeOfficialItemVH extends ItemViewHolder {

    @BindView(R.id.iv_avatar_notice_official)
    ImageView mImageView;

    @BindView(R.id.tv_name_notice_official)
    TextView mTVNickname;

    @BindView(R.id.tv_date_notice_official)
    TextView mTVTime;

    @BindView(R.id.tv_content_notice_official)
    TextView mTVContent;

    private NoticeItemBean notice;

    public NoticeOfficialItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        notice = (NoticeItemBean) data;
        // A loader is obtained from itemView on every bind rather than stored in a field as the
        // other notice holders do.
        ImageLoader.with(itemView)
                .display(ImageRequest.of(notice.getAvatar())
                        .circle()
                        .placeholder(R.drawable.shape_avatar_place_holder), mImageView);
        mTVNickname.setText(notice.getName());
        mTVTime.setText(notice.getCreateTime());
        // Content passes through highlightMentions.
        mTVContent.setText(RemindTextUtil.highlightMentions(notice.getContent()));
    }

    public static int getLayoutId() {
        return R.layout.item_notice_official;
    }
}
