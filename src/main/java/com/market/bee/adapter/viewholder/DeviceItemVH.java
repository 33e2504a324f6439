/*
 * Binds one device row. bindData stores the DeviceBean and an optional delete listener, styles the
 * row by the bean's local flag, and fills in the name, MAC and last-login text. A tap on the
 * delete icon reports the stored bean and the row's adapter position back to the listener.
 * getLayoutId supplies the layout whose view ids the ButterKnife bindings expect.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.domain.bean.DeviceBean;
import com.market.bee.widget.recyclerview.ItemViewHolder;

public class DeviceItemVH extends ItemViewHolder {

    @BindView(R.id.tv_name_device_item)
    TextView mTVName;

    @BindView(R.id.tv_date_device_item)
    TextView mTVDate;

    @BindView(R.id.ctv_local_mark_device_item)
    TextView mTVLocalMark;

    @BindView(R.id.iv_delete_device_item)
    ImageView mIVDelete;

    @BindView(R.id.tv_mac_device_item)
    TextView mTVMac;

    /**
     * Kept from the latest bindData so the delete click reports the device currently shown, not
     * the one the row was first created for.
     */
    private DeviceBean bean;

    private OnDeleteListener deleteListener;


    public DeviceItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(int position, Object object, Object extra) {
        bean = (DeviceBean) object;
        // A null extra leaves the previous listener in place, so a recycled row keeps the listener
        // it was given earlier.
        if (extra != null) {
            this.deleteListener = (OnDeleteListener) extra;
        }
        // Only a value of 1 counts as local. Such rows get the selected text state and the local
        // mark, and their delete icon is hidden; any other value shows the delete icon instead.
        if (bean.getBLocal() == 1) {
            mTVName.setSelected(true);
            mTVDate.setSelected(true);
            mTVMac.setSelected(true);
            mTVLocalMark.setVisibility(View.VISIBLE);
            mIVDelete.setVisibility(View.GONE);
        } else {
            mTVName.setSelected(false);
            mTVDate.setSelected(false);
            mTVMac.setSelected(false);
            mTVLocalMark.setVisibility(View.GONE);
            mIVDelete.setVisibility(View.VISIBLE);
        }
        mTVMac.setText(bean.getMac());
        mTVName.setText(bean.getDevice());
        // The date text is a fixed prefix joined with the raw last-login value, so a null time
        // shows as the word null.
        mTVDate.setText("最近登录: " + bean.getLastLoginTime());
    }

    public static int getLayoutId() {
        return R.layout.item_device;
    }

    /**
     * Uses the bean from the latest bindData and the row's current adapter position. A tap before
     * any bind, or with no listener set, does nothing.
     */
    @OnClick(R.id.iv_delete_device_item)
    void onDeleteClick() {
        if (deleteListener != null) {
            deleteListener.onDelete(bean, getAdapterPosition());
        }
    }

    /**
     * Implemented by the list's owner and passed in as bindData's extra; it receives the bean and
     * adapter position of the tapped row.
     */
    public interface OnDeleteListener {
        void onDelete(DeviceBean bean, int position);
    }

}
