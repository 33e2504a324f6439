/*
 * Binds a NoticeUnreadBean to a community notice row: the type name becomes the title, the type
 * picks the icon, and a ViewSwitcher chooses between two children by the unread count.
 * ButterKnife.bind in the constructor sets the annotated views before any bindData call.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.bee.R;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class NoticeUnreadCommunityItemVH extends ItemViewHolder {
    public NoticeUnreadCommunityItemVH(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    public static int getLayoutId(){
        return R.layout.item_unread_notice_community;
    }

    @BindView(R.id.iv_unread_notice_community_icon)
    ImageView mIVIcon;
    @BindView(R.id.tv_unread_notice_community_title)
    TextView mTVTitle;
    @BindView(R.id.vs_unread_notice_community_switcher)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.tv_unread_notice_community_unread_num)
    TextView mTVUnreadNum;

    private NoticeUnreadBean unreadBean;
    @Override
    public void bindData(int position, Object data, Object extra) {
        unreadBean = (NoticeUnreadBean) data;
        mTVTitle.setText(unreadBean.getTypeName());
        mIVIcon.setImageResource(getIconRes(unreadBean.getType()));
        // A positive count shows child 1 with the number, capped at 99+ (120 shows 99+, 99 shows
        // 99); a zero or negative count shows child 0.
        if(unreadBean.getCount()>0){
            mTVUnreadNum.setText(unreadBean.getCount()>99?"99+":(unreadBean.getCount()+""));
            mViewSwitcher.setDisplayedChild(1);
        }else{
            mViewSwitcher.setDisplayedChild(0);
        }

    }

    private int getIconRes(int type){
        // Types 4 and 5 have their own icons; every other type, unknown ones included, falls back
        // to the praise icon.
        switch (type){
            case 4:
                return R.drawable.ic_notice_remind;
            case 5:
                return R.drawable.ic_notice_comment;
            default:
                return R.drawable.ic_notice_praise;
        }
    }
}
