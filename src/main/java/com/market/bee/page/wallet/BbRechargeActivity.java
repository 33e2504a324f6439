/*
 * Runs a coin top-up screen: the user picks a payment method from a horizontal list and types a
 * number of coins. The pay button checks the amount against the wallet limits and asks the
 * presenter for an order, except for type 3, which opens a page for orderNo. Results come in
 * through public methods: applyWalletInfo sets rate, limits and rule text, displayRecharge shows
 * the order, and sendWechatPay or startAlipay start payment. An Alipay success posts a
 * PayStateEvent, whose subscriber swaps the form for the success panel.
 */
package com.market.bee.page.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.market.bee.BeeApplication;
import com.market.bee.R;
import com.market.bee.adapter.BbRechargeAdapter;
import com.market.bee.auth.ArticleNavigator;
import com.market.bee.base.BaseActivity;
import com.market.bee.bean.AppInfo;
import com.market.bee.domain.bean.BbRecharge;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.bean.PayStateEvent;
import com.market.bee.domain.bean.Recharge;
import com.market.bee.i.wallet.BbRechargePresenter;
import com.market.bee.util2.PayResult;
import com.market.bee.util2.RecyclerClickHelper;
import com.market.bee.util2.WeakCallbackHandler;
import com.market.bee.widget.dialog.SimpleDialogWithSingleBtn;
import com.market.bee.widget.dialog.WalletDialog;
import com.market.bee.widget.recyclerview.FRecyclerView;
import de.greenrobot.event.EventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BbRechargeActivity extends BaseActivity<BbRechargePresenter> implements Handler.Callback {
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.btn_pay)
    TextView btnPay;

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    @BindView(R.id.ib_title_right)
    ImageButton ibTitleRight;

    @BindView(R.id.tv_b_coin_rate)
    TextView tvBcoinRate;

    @BindView(R.id.btn_complete)
    TextView btnComplete;

    @BindView(R.id.et_input_price)
    EditText etInputPrice;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.img_success)
    ImageView imgSuccess;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @BindView(R.id.ctl_bb_recharge)
    ConstraintLayout ctlBbRecharge;

    @BindView(R.id.ctl_success)
    ConstraintLayout ctlSuccess;

    @BindView(R.id.ll_bb_count)
    LinearLayout llBbCount;

    @BindView(R.id.ll_view_yd)
    LinearLayout llViewYd;

    @BindView(R.id.tv_rmb)
    TextView tvRmb;


    private BbRechargeAdapter rechargeAdapter;

    private WalletDialog ruleDialog;

    private List<BbRecharge> rechargeList = new ArrayList<>();

    private String coinRule;

    /**
     * Last parsed amount in coins; clearing the field leaves the old value here, but the pay
     * button is then disabled.
     */
    private int inputPrice;

    /**
     * Set from outside through setOrderNo; only the type 3 branch of the pay button reads it.
     */
    private String orderNo;

    /**
     * Type of the selected method: 1 is the Alipay item, 2 WeChat, 3 mobile points. It starts at 1
     * to match the item marked selected in initRechargeTypes.
     */
    private int payType=1;

    /**
     * Coins per yuan from the wallet; 0 until applyWalletInfo runs, and the yuan preview is
     * skipped while it is not positive.
     */
    private double coinRate;

    /**
     * coinMin and coinMax are in yuan; the pay button multiplies them by coinRate to get the coin
     * limits.
     */
    private double coinMin;

    private double coinMax;

    /**
     * A value of 1 makes applyWalletInfo add the mobile points method to the list.
     */
    private int showMobilePoint;

    /**
     * Handler that the Alipay thread posts its result to; it is built with this activity, whose
     * handleMessage reads the result.
     */
    private WeakCallbackHandler<BbRechargeActivity> messageHandler=new WeakCallbackHandler<>(this);

    private void initListeners() {
        // The isRegistered check avoids registering this activity with EventBus a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        RecyclerClickHelper.attach(recycleView)
                .setOnItemClickListener((parent, position, itemView) -> {
                    rechargeAdapter.selectItem(position);
                    // Type 3 swaps the amount field for the mobile points view and enables pay at
                    // once, since that path needs no amount; the other types enable pay only when
                    // the amount field has text.
                    payType=rechargeList.get(position).getType();
                    if (rechargeList.get(position).getType()==3){
                        llBbCount.setVisibility(View.GONE);
                        llViewYd.setVisibility(View.VISIBLE);
                        btnPay.setEnabled(true);
                    }else{
                        llBbCount.setVisibility(View.VISIBLE);
                        llViewYd.setVisibility(View.GONE);
                        if(String.valueOf(etInputPrice.getText()).equals("")) {
                            btnPay.setEnabled(false);
                        }else{
                            btnPay.setEnabled(true);
                        }
                    }
                });
        etInputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // An empty field uses the smaller text size and typed digits the larger one.
              if(s.toString().equals("")){
                  etInputPrice.setTextSize(18);
              }else{
                  etInputPrice.setTextSize(26);
              }
            }

            @Override
            public void afterTextChanged(Editable s) {
               if(s.toString().equals("")){
                   btnPay.setEnabled(false);
               }else{
                   // parseInt throws on text that is not a plain int, such as a value above
                   // 2147483647; such text counts as 0.
                   try {
                       inputPrice = Integer.parseInt(s.toString());
                   } catch (NumberFormatException e) {
                       inputPrice = 0;
                   }
                   if(inputPrice>0){
                       btnPay.setEnabled(true);
                   }else{
                       btnPay.setEnabled(false);
                   }
               }
               // Shows the amount in yuan: 100 coins at rate 10 gives "10.0".
               if(coinRate>0) {
                   tvRmb.setText(inputPrice / coinRate + "");
               }
            }
        });
        btnPay.setOnClickListener(v -> {
            // Type 3 skips the limit checks and opens the page for orderNo, then shows the tip
            // dialog, whose button closes this screen.
            if(payType==3){
               ArticleNavigator.open(this,orderNo);
               showPaymentTipDialog();
            }else{
                // With rate 10, min 1 and max 500, 9 coins is refused as below 10 and 5001 as
                // above 5000; the toast casts the limit to int, so a fractional limit prints
                // truncated.
                if(inputPrice<coinMin*coinRate){
                   showTs("您充值的数量不可低于"+(int)(coinMin*coinRate));
                    return;
                }
                if(inputPrice>coinMax*coinRate){
                    showTs("您充值的数量不可高于"+(int) (coinMax*coinRate));
                    return;
                }
                // Only the Alipay and WeChat types request an order.
                if(payType==1||payType==2) {
                    getPresenter().loadRechargePackage(inputPrice, payType);

                }
            }
        });
        ibTitleRight.setOnClickListener(v -> {
            ruleDialog = new WalletDialog.Builder(this)
                    .setCancelable(true)
                    .setTitleText("平台币说明")
                    .setContentText(coinRule)
                    .setConfirmText("知道了")
                    .build();
            ruleDialog.showTitleContainer();
            ruleDialog.show();
        });
        btnComplete.setOnClickListener(v -> finish());
    }

    /**
     * Builds the two fixed methods, with Alipay first and preselected, then asks the presenter for
     * wallet data and pay parameters.
     */
    private void initRechargeTypes() {
        BbRecharge item1=new BbRecharge();
        BbRecharge item0=new BbRecharge();
        item1.setType(1);
        item1.setTitle("支付宝");
        item1.setImage(R.drawable.pay_icon_ali);
        item1.setSelect(true);
        item0.setType(2);
        item0.setTitle("微信");
        item0.setImage(R.drawable.pay_icon_wechat);
        rechargeList.add(item1);
        rechargeList.add(item0);
        getPresenter().loadWallet();
        getPresenter().loadPayParams();
    }

    private void initViews() {
        tvTitleMsg.setText("B币充值");
        ibTitleRight.setImageResource(R.drawable.my_welfare_question);
        ibTitleRight.setVisibility(View.VISIBLE);
        rechargeAdapter=new BbRechargeAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(rechargeAdapter);
        rechargeAdapter.setItems(rechargeList);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo=orderNo;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 1 is the code the startAlipay thread gives the Alipay result map.
        if (msg.what == 1) {
            PayResult syncResult =
                    new PayResult((Map<String, String>) msg.obj);
            syncResult.getResult();
            String resultStatus = syncResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showTs("支付成功");
                EventBus.getDefault().post(new PayStateEvent(true));
            } else {
                showTs("支付失败");
            }
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is filled before initViews hands it to the adapter, and the click listener set
        // up by initListeners uses the adapter that initViews creates.
        initRechargeTypes();
        initViews();
        initListeners();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initListeners.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A true state hides the form and shows the success panel; a false one changes nothing.
     */
    @Subscribe
    public void onEventMainThread(PayStateEvent event){
        if(event.isState()){
            ctlBbRecharge.setVisibility(View.GONE);
            ctlSuccess.setVisibility(View.VISIBLE);
        }
    }
    public void showPaymentTipDialog() {
        SimpleDialogWithSingleBtn sDialog =
               new  SimpleDialogWithSingleBtn.Builder(this)
                .setContentText("充值完成后，请前往钱包确认充值结果。如有问题请联系客服。")
                .setCancelable(true)
                .setTextColor(0xff343434)
                .setTextSize(12)
                .setSize(SimpleDialogWithSingleBtn.DialogSize.Large).setConfirmText("返回")
                .setListener(() -> {
                    finish();
                })
                .build();
        sDialog.show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bb_recharge;
    }

    @Override
    public BbRechargePresenter newPresenter() {
        return new BbRechargePresenter();
    }

    /**
     * A null wallet leaves the rate, limits and points flag as they were. The points item is added
     * only when showMobilePoint is 1, so two calls with that flag add it twice. The rate label
     * casts to int, so a rate of 10.5 shows "1元=10B币".
     */
    public void applyWalletInfo(MyWallet wallet) {
        if(wallet!=null){
            coinRule = wallet.getB_coin_rule();
            coinRate = wallet.getB_coin_rate();
            coinMax = wallet.getB_coin_max();
            coinMin = wallet.getB_coin_min();
            tvBcoinRate.setText("（1元="+(int) coinRate+"B币）");
            showMobilePoint=wallet.getShow_mobile_point();
        }
        BbRecharge item2=new BbRecharge();
        item2.setType(3);
        item2.setTitle("移动积分");
        item2.setImage(R.drawable.pay_icon_yd);
        if(showMobilePoint==1){
            rechargeList.add(item2);
            rechargeAdapter.setItems(rechargeList);
        }
    }

    /**
     * Copies AppInfo fields into the WeChat PayReq: name to appId, id to partnerId, version to
     * prepayId, packageName to packageValue, type to nonceStr, url to timeStamp and downloadUrl to
     * sign. It then sends the request through the application's WeChat API object.
     */
    public void sendWechatPay(AppInfo appInfo) {
        PayReq request = new PayReq();
        request.appId = appInfo.getName();
        request.partnerId = appInfo.getId();
        request.prepayId = appInfo.getVersion();
        request.packageValue = appInfo.getPackageName();
        request.nonceStr = appInfo.getType();
        request.timeStamp = appInfo.getUrl();
        request.sign = appInfo.getDownloadUrl();
        BeeApplication.getInstance().wxApi.sendReq(request);
    }

    public void startAlipay(Object o) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(BbRechargeActivity.this);
            // The result map goes back through messageHandler instead of touching views from this
            // thread; true asks payV2 to show its loading view.
            Map<String, String> result = alipay.payV2(o.toString(), true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            messageHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows the order's total and creation time. Type 1 then goes to submitRecharge and every
     * other type to submitWalletPayment, both with the total and the order number.
     */
    public void displayRecharge(Recharge recharge,int type) {
        tvPrice.setText(recharge.getTotal_fee());
        tvTime.setText(recharge.getCreate_time());
        if(type==1) {
            getPresenter().submitRecharge(recharge.getTotal_fee(),recharge.getOrder_num());
        }else{
            getPresenter().submitWalletPayment(recharge.getTotal_fee(),recharge.getOrder_num());
        }
    }
}
