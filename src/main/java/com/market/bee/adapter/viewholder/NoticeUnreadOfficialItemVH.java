/*
 * Binds a NoticeUnreadBean to an official notice row with a type icon and name, a preview of the
 * latest notice and its time, and an unread badge. ButterKnife.bind in the constructor fills the
 * annotated views before bindData reads them.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class NoticeUnreadOfficialItemVH extends ItemViewHolder {
    public NoticeUnreadOfficialItemVH(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    public static int getLayoutId(){
        return R.layout.item_unread_notice_official;
    }

    @BindView(R.id.iv_unread_notice_official_icon)
    ImageView mIVIcon;
    @BindView(R.id.tv_unread_notice_official_title)
    TextView mTVTitle;
    @BindView(R.id.tv_unread_notice_official_shortcut_content)
    TextView mTVContent;
    @BindView(R.id.tv_unread_notice_official_date)
    TextView mTVDate;
    @BindView(R.id.tv_unread_notice_official_unread_num)
    TextView mTVUnreadNum;


    private NoticeUnreadBean unreadBean;
    @Override
    public void bindData(int position, Object data, Object extra) {
        unreadBean = (NoticeUnreadBean) data;
        mTVTitle.setText(unreadBean.getTypeName());
        mIVIcon.setImageResource(getIconRes(unreadBean.getType()));
        // Without a latest notice, the content shows a fixed placeholder text and the date is
        // cleared, so a recycled row shows no leftover time.
        if(unreadBean.getNoticeItemBean() != null){
            mTVContent.setText(unreadBean.getNoticeItemBean().getContent());
            mTVDate.setText(unreadBean.getNoticeItemBean().getCreateTime());
        }else{
            mTVContent.setText("暂无消息");
            mTVDate.setText("");
        }

        // The badge is shown only for a positive count, capped at 99+ above 99 (150 shows 99+);
        // otherwise it is removed with GONE.
        if(unreadBean.getCount()>0){
            mTVUnreadNum.setText(unreadBean.getCount()>99?"99+":(unreadBean.getCount()+""));
            mTVUnreadNum.setVisibility(View.VISIBLE);
        }else{
            mTVUnreadNum.setVisibility(View.GONE);
        }

    }

    private int getIconRes(int type){
        // Types 2 and 3 get their own icons; all other types use the system icon.
        switch (type){
            case 2:
                return R.drawable.ic_notice_welfare;
            case 3:
                return R.drawable.ic_notice_activities;
            default:
                return R.drawable.ic_notice_system;
        }
    }
}
