/*
 * Wires GoodsDetailFragment's annotated fields to views in the inflated layout and sends clicks on
 * the buy button and back arrow to onViewClick. The constructor looks up each view by id and
 * throws if one is missing or of the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears every field and listener and may run only once per
 * binding.
 */
package com.market.bee.page.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.market.bee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private GoodsDetailFragment target;

  /**
   * Back arrow view, kept only so unbind can remove its listener.
   */
  private View view2131296842;

  /**
   * Buy button view, kept for the same reason as the back arrow.
   */
  private View view2131297415;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lat_refresh_goods_detail_frag, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goods_detail_frag, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.cb_header_goods_detail, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_header_goods_detail, "field 'mTVName'", TextView.class);
    target.mTVPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_header_goods_detail, "field 'mTVPrice'", TextView.class);
    target.mTVSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_header_goods_detail, "field 'mTVSaleNum'", TextView.class);
    target.mTVStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage_header_goods_detail, "field 'mTVStorage'", TextView.class);
    target.mLyFurtherInfo = Utils.findRequiredViewAsType(source, R.id.ly_further_info_goods_detail, "field 'mLyFurtherInfo'", LinearLayout.class);
    target.mTVTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_goods_detail, "field 'mTVTips'", TextView.class);
    // The buy view is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_goods_detail, "field 'mTVBuy' and method 'onViewClick'");
    target.mTVBuy = Utils.castView(view, R.id.tv_buy_goods_detail, "field 'mTVBuy'", TextView.class);
    view2131297415 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.sv_goods_detail, "field 'mNestedScrollView'", ScrollView.class);
    target.mLyTitleBar = Utils.findRequiredViewAsType(source, R.id.ly_title_bar_goods_detail, "field 'mLyTitleBar'", LinearLayout.class);
    // mVGap is declared as a plain View, so no type cast is needed.
    target.mVGap = Utils.findRequiredView(source, R.id.v_gap_title_bar_goods_detail, "field 'mVGap'");
    // The back arrow has no field, only the click method.
    view = Utils.findRequiredView(source, R.id.iv_back_goods_detail, "method 'onViewClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
    target.mSmartRefreshLayout = null;
    target.mConvenientBanner = null;
    target.mTVName = null;
    target.mTVPrice = null;
    target.mTVSaleNum = null;
    target.mTVStorage = null;
    target.mLyFurtherInfo = null;
    target.mTVTips = null;
    target.mTVBuy = null;
    target.mNestedScrollView = null;
    target.mLyTitleBar = null;
    target.mVGap = null;

    // Detaching the listeners means the views no longer reference the fragment after unbinding.
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
