/*
 * Shows one goods item's detail and drives its purchase. initData reads the goods id and asks the
 * presenter to load it, and showGoodsDetail fills the banner, text fields, buy button and
 * extra-content area from the result. A buy tap checks login, loaded data and buyability before
 * asking the presenter for the wallet. showPayConfirm then leads through a confirm dialog and a
 * password dialog to buyGoods. Pull to refresh, onBuySuccess and a REFRESH_GOODS_DETAIL message
 * each reload the detail, and scrolling fades the custom title bar from transparent to white.
 */
package com.market.bee.page.mall;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.airbnb.lottie.LottieAnimationView;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.CollectionUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.market.bee.R;
import com.market.bee.adapter.viewholder.BannerImageViewHolder;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.app.UserSession;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GoodsDetailBean;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.event.MessageCodes;
import com.market.bee.presenter.mall.GoodsDetailPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DialogUtils;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.page.wallet.BbRechargeActivity;
import com.market.bee.widget.dialog.GoodsPayConfirmDialog;
import com.market.bee.widget.dialog.PayPasswordVerifyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 蜜蜂商城 商品详情
 */

public class GoodsDetailFragment extends BaseMvpFragment<GoodsDetailPresenter> implements MessageListener {
    /**
     * Bundle key for the goods id; GoodsDetailActivity.createArguments writes it and initData
     * reads it.
     */
    public static final String ARG_GOODS_ID = "arg_goods_id";

    private int goodsId;
    private ImageLoader imageLoader;
    /**
     * Set when a pull-to-refresh starts, so that showGoodsDetail knows to stop the refresh header
     * and its animation; showGoodsDetail clears it again.
     */
    private boolean refreshing;


    /**
     * Latest detail passed to showGoodsDetail; it is null until then, and buy taps check it before
     * acting.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Content string that showFurtherInfo last rendered, used to skip rebuilding identical content
     * on reloads.
     */
    private String currentContent;
    private String[] contentImages;

    @BindView(R.id.srl_goods_detail_frag)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.lat_refresh_goods_detail_frag)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.cb_header_goods_detail)
    ConvenientBanner<String> mConvenientBanner;
    @BindView(R.id.tv_name_header_goods_detail)
    TextView mTVName;
    @BindView(R.id.tv_price_header_goods_detail)
    TextView mTVPrice;
    @BindView(R.id.tv_sale_header_goods_detail)
    TextView mTVSaleNum;
    @BindView(R.id.tv_storage_header_goods_detail)
    TextView mTVStorage;
    @BindView(R.id.ly_further_info_goods_detail)
    LinearLayout mLyFurtherInfo;
    @BindView(R.id.tv_tips_goods_detail)
    TextView mTVTips;
    @BindView(R.id.tv_buy_goods_detail)
    TextView mTVBuy;
    @BindView(R.id.ly_title_bar_goods_detail)
    LinearLayout mLyTitleBar;
    @BindView(R.id.sv_goods_detail)
    ScrollView mNestedScrollView;
    @BindView(R.id.v_gap_title_bar_goods_detail)
    View mVGap;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    /**
     * Set by the first loadBanner call that finds images, so later reloads keep the banner pages
     * and auto-scroll already running.
     */
    private boolean bannerLoaded = false;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The gap view is sized to the status bar height, so the custom title bar sits just below
        // the status bar.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
        mVGap.setLayoutParams(LayoutParamsUtils.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));

        //计算颜色渐变需要滑过的区域
        final int scrollRange = ResourceUtils.getDimen(R.dimen.height_banner_goods) -
                statusBarHeight;

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar keeps its initial background. The bar reaches full white after scrolling the banner
        // height minus the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX,
                                           int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("mNestedScrollView", scrollY + "_" + oldScrollY);
                    //计算WHITE的alpha,插值
                    int measuredAlpha = (int) ((scrollY * 1f / scrollRange) * 255 - 0.5);
                    // Worked example: scrollRange 500 and scrollY 250 give (int)(0.5 * 255 - 0.5)
                    // = 127. The clamp keeps a negative scrollY at 0 and scrolling past the range
                    // at 255.
                    measuredAlpha = Math.max(0, Math.min(255, measuredAlpha));
                    // White at that alpha, so the bar is transparent at the top and opaque white
                    // once the banner has scrolled away.
                    int argb = Color.argb(measuredAlpha, 255, 255, 255);
                    mLyTitleBar.setBackgroundColor(argb);
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when the key is absent.
        goodsId = getArguments().getInt(ARG_GOODS_ID);
        imageLoader = ImageLoader.with(getActivity());
        // Pull to refresh plays the header animation and marks refreshing before loading. It
        // passes false as the second argument, where the first load and the other reloads pass
        // true.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mLottieAnimationView.playAnimation();
            refreshing = true;
            getPresenter().loadGoodsDetail(goodsId, false);
        });
        //状态栏高度转为dp后作为头部偏移
        mSmartRefreshLayout.setHeaderInsetStart(DisplayUtil.px2dp(DisplayUtil.getStatusBarHeight(getContext())));

        // First load of the detail for this id.
        getPresenter().loadGoodsDetail(goodsId, true);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Matched by the unregister in onDestroy; onMessage reloads the detail when this code
        // arrives.
        MessageDispatcher.getInstance().register(MessageCodes.REFRESH_GOODS_DETAIL, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner auto-scroll that loadBanner started.
        mConvenientBanner.stopTurning();
        MessageDispatcher.getInstance().unregister(MessageCodes.REFRESH_GOODS_DETAIL, this);
    }

    @Override
    public GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    /**
     * Both the buy button and the back arrow route here; any view other than the buy button
     * finishes the activity.
     */
    @OnClick({R.id.tv_buy_goods_detail, R.id.iv_back_goods_detail})
    void onViewClick(View view) {
        if (view.getId() == R.id.tv_buy_goods_detail) {
            // The buy path continues only when UserSession.ensureLogin returns true.
            if (UserSession.ensureLogin(getActivity())) {
                if (goodsDetail != null) {
                    if (isBuyable()) {
                        // The purchase continues through the presenter; showPayConfirm is the
                        // fragment's entry point that takes the loaded MyWallet.
                        getPresenter().loadWallet();
                    } else {
                        showTs("暂时无法购买");
                    }
                } else {
                    showTs("数据缺失");
                }
            }
        } else {
            getActivity().finish();
        }
    }

    private boolean isBuyable() {
        // Needs canBuy equal to 1 and stock above zero; for example, canBuy 1 with amount 0 is not
        // buyable.
        return goodsDetail != null && goodsDetail.getCanBuy() == 1 && goodsDetail.getAmount() > 0;
    }

    /**
     * 显示更多信息
     */
    private void showFurtherInfo(String content) {
        // Unchanged content skips the rebuild, so reloads don't recreate the image views. Empty or
        // null content always rebuilds.
        if (!TextUtils.isEmpty(currentContent) && currentContent.equals(content)) {
            return;
        }
        currentContent = content;

        mLyFurtherInfo.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives every added child 16dp of top spacing.
        lp.topMargin = DisplayUtil.dp2px(16);

        // Content type 1 is read as a comma-separated list of image sources, each shown in its own
        // full-width ImageView. Any other type shows the content as 13sp paragraph text.
        if (goodsDetail.getContentType() == 1) {
            contentImages = goodsDetail.getContent().split(",");
            for (int i = 0; i < contentImages.length; i++) {
                ImageView iv = new ImageView(getContext());
                // Keeps each image's aspect ratio, so its height follows the full width.
                iv.setAdjustViewBounds(true);
                imageLoader.display(ImageRequest.of(contentImages[i]).withDefaults().originalSize(), iv);
                mLyFurtherInfo.addView(iv, lp);
            }
        } else {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(ResourceUtils.getColor(R.color.text_paragraph));
            tv.setText(goodsDetail.getContent());
            mLyFurtherInfo.addView(tv, lp);
        }
    }

    /**
     * 加载商品详情
     */
    public void showGoodsDetail(GoodsDetailBean detailBean) {
        this.goodsDetail = detailBean;

        // Only the pull-to-refresh listener sets refreshing. This stops the header and parks the
        // animation at progress 0.15.
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh();
            mLottieAnimationView.pauseAnimation();
            mLottieAnimationView.setProgress(0.15f);
            refreshing = false;
        }

        // Only the first load that has images builds the banner; see bannerLoaded.
        loadBanner();
        mTVName.setText(detailBean.getName());
        mTVPrice.setText("" + detailBean.getPrice());
        //销量
        mTVSaleNum.setText("销量: " + detailBean.getTotalSaleNum());
        mTVStorage.setText("库存: " + detailBean.getAmount());
        mTVTips.setText(detailBean.getInfo());
        // Logged-out users always see the buy label, and their tap goes through ensureLogin first.
        // A logged-in user with an unbuyable item sees the unable label on an unselected button.
        if (UserSession.isLoggedIn() && !isBuyable()) {
            mTVBuy.setText(R.string.label_unable_to_buy);
            mTVBuy.setSelected(false);
        } else {
            mTVBuy.setSelected(true);
            mTVBuy.setText(R.string.label_to_buy);
        }

        showFurtherInfo(this.goodsDetail.getContent());
    }

    /**
     * Reloads by the stored goodsId, so stock and sales counts reflect the purchase.
     */
    public void onBuySuccess(int boughtGoodsId) {
        showTs("购买成功");

        getPresenter().loadGoodsDetail(goodsId, true);
    }

    /**
     * 支付对话框
     */
    public void showPayConfirm(final MyWallet wallet) {
        // Passes the wallet's coin balance and the item price to the confirm dialog. goodsDetail
        // must already be set, which onViewClick checks before loading the wallet.
        DialogUtils.showGoodsPayConfirm(getContext(), wallet.getB_coin(), goodsDetail.getPrice(),
                new GoodsPayConfirmDialog.OnPayConfirmListener() {
                    // If a pay password is set (flag 1), the password dialog opens and the entered
                    // password goes to buyGoods with this goods id. Otherwise the pay-password
                    // prompt is shown instead.
                    @Override
                    public void onConfirm() {
                        //确认支付
                        if (wallet.getIs_set_pay_password() == 1) {
                            //显示输密码框
                            DialogUtils.showPayPasswordVerify(getContext(),
                                    "确认支付", new PayPasswordVerifyDialog.PasswordVerifyListener() {
                                        @Override
                                        public void onPasswordEntered(String password) {
                                            getPresenter().buyGoods(goodsId, password);
                                        }

                                        @Override
                                        public void onForgotPassword() {
                                            // Forgot password opens PayPasswordActivity.
                                            ActivityNavigator.start(getActivity(), PayPasswordActivity.class);
                                        }
                                    });
                        } else {
                            DialogUtils.showPayPasswordPrompt(getActivity());
                        }
                    }

                    @Override
                    public void onRecharge() {
                        // Recharge opens BbRechargeActivity, where the coin balance can be topped
                        // up.
                        ActivityNavigator.start(getActivity(), BbRechargeActivity.class);
                    }

                    @Override
                    public void cancel() {
                    }

                });
    }

    public void onRefreshDone() {

    }

    public void onNetError(NetError error) {

    }


    public void onBuyFailed(int goodsId) {

    }

    /**
     * 初始化banner
     */
    private void loadBanner() {
        // Returns without work when there is no detail, no images, or the banner was already
        // built.
        if (goodsDetail == null
                || CollectionUtils.isEmpty(goodsDetail.getImages())
                || bannerLoaded) {
            return;
        }
        bannerLoaded = true;

        // Page indicators show only when there are two or more images.
        mConvenientBanner.setPointViewVisible(goodsDetail.getImages().size() > 1);
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                // Each banner page draws its image with the fragment's shared ImageLoader.
                return new BannerImageViewHolder(imageLoader, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_goods_banner;
            }
        }, goodsDetail.getImages());

        //设置自动轮播
        mConvenientBanner.startTurning(3000L);
    }

    @Override
    public void onMessage(android.os.Message message) {
        // Only REFRESH_GOODS_DETAIL triggers a reload; other message codes are ignored.
        int what = message.what;
        if (what == MessageCodes.REFRESH_GOODS_DETAIL) {
            //刷新详情页
            getPresenter().loadGoodsDetail(goodsId, true);
        }

    }
}
