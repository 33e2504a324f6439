/*
 * Wires a DeviceItemVH to its inflated row. The constructor looks up every bound view by id, casts
 * each into the holder's fields, and hooks the delete icon to onDeleteClick through a debouncing
 * listener. unbind reverses that by clearing the fields and the click listener, and it may run
 * only once.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class DeviceItemVH_ViewBinding implements Unbinder {
  private DeviceItemVH target;

  /**
   * Kept so unbind can detach the click listener from the same view the constructor hooked.
   */
  private View deleteView;

  @UiThread
  public DeviceItemVH_ViewBinding(final DeviceItemVH target, View source) {
    this.target = target;

    View view;
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_device_item, "field 'mTVName'", TextView.class);
    target.mTVDate = Utils.findRequiredViewAsType(source, R.id.tv_date_device_item, "field 'mTVDate'", TextView.class);
    target.mTVLocalMark = Utils.findRequiredViewAsType(source, R.id.ctv_local_mark_device_item, "field 'mTVLocalMark'", TextView.class);
    // The delete view is fetched untyped first because the same view serves both the field and the
    // click hook; a missing id fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.iv_delete_device_item, "field 'mIVDelete' and method 'onDeleteClick'");
    target.mIVDelete = Utils.castView(view, R.id.iv_delete_device_item, "field 'mIVDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    target.mTVMac = Utils.findRequiredViewAsType(source, R.id.tv_mac_device_item, "field 'mTVMac'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceItemVH target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTVName = null;
    target.mTVDate = null;
    target.mTVLocalMark = null;
    target.mIVDelete = null;
    target.mTVMac = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
