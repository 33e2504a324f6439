/*
 * Binds a NoticeItemBean to a community-notice row: a circular avatar, name, time,
 * mention-highlighted content, and an extra block with a name line, description line and icon.
 * Which notice fields fill the extra block depends on whether the notice has a title. Every view
 * is written on each bind, so a recycled row shows nothing from its previous notice.
 */
package com.market.bee.adapter.viewholder;

import android.text.TextUtils;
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

public class NoticeCommunityItemVH extends ItemViewHolder {

    @BindView(R.id.iv_avatar_notice_community)
    ImageView mIVAvatar;

    @BindView(R.id.iv_extraicon_notice_community)
    ImageView mIVExtraIcon;

    @BindView(R.id.tv_name_notice_community)
    TextView mTVName;

    @BindView(R.id.tv_date_notice_community)
    TextView mTVDate;

    @BindView(R.id.tv_content_notice_community)
    TextView mTVContent;

    @BindView(R.id.tv_extraname_notice_community)
    TextView mTVExtraName;

    @BindView(R.id.tv_extradec_notice_community)
    TextView mTVExtraDec;

    private ImageLoader imageLoader;

    private NoticeItemBean notice;

    public NoticeCommunityItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Created once in the constructor and shared by both image loads in bindData.
        imageLoader = ImageLoader.with(itemView);
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        notice = (NoticeItemBean) data;

        imageLoader.display(ImageRequest.of(notice.getAvatar())
                .circle()
                .noPlaceholder(), mIVAvatar);

        mTVName.setText(notice.getName());
        mTVDate.setText(notice.getCreateTime());
        mTVContent.setText(RemindTextUtil.highlightMentions(notice.getContent()));

        // Without a title, info goes into the name line with mentions highlighted and the
        // description is blanked. With a title, the title fills the name line and info fills the
        // description unhighlighted.
        if (TextUtils.isEmpty(notice.getTitle())) {
            // Cleared explicitly because the holder is reused, and the old description would
            // otherwise remain.
            mTVExtraDec.setText("");
            mTVExtraName.setText(RemindTextUtil.highlightMentions(notice.getInfo()));
        } else {
            mTVExtraName.setText(notice.getTitle());
            mTVExtraDec.setText(notice.getInfo());
        }

        // An empty cover sets a fixed drawable, so the icon never keeps a previous notice's image
        // when there is nothing to load.
        if (TextUtils.isEmpty(notice.getCover())) {
            mIVExtraIcon.setImageResource(R.drawable.ic_msg_commuinty_placeholder);
        } else {
            imageLoader.display(ImageRequest.of(notice.getCover()).noPlaceholder(), mIVExtraIcon);
        }
    }

    public static int getLayoutId() {
        return R.layout.item_notice_community;
    }
}
