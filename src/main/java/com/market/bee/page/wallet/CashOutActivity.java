/*
 * Lets a logged-in user withdraw wallet balance. showWallet fills in the fee rate, limits,
 * pay-password flag, account status and WeChat binding, and the amount field and confirm button
 * then check against these values; onResume reloads them through the presenter each time the
 * screen shows. A valid amount opens a bottom popup whose handlers start WeChat or Alipay
 * authorization, switch the WeChat account, or ask for the pay password. Authorization codes
 * arrive through the EventBus subscriber or the Alipay callback and go to the presenter, while the
 * public on... methods update the popup or swap in the completion layout with their results.
 */
package com.market.bee.page.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.OpenAuthTask;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.market.bee.BeeApplication;
import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.MyWallet;
import com.market.bee.domain.bean.SaveCashOut;
import com.market.bee.domain.bean.WeiXinLoginCode;
import com.market.bee.app.UserSession;
import com.market.bee.i.wallet.CashOutPresenter;
import com.market.bee.util2.DialogUtils;
import com.market.bee.util2.DecimalInputFilter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.widget.dialog.WalletDialog;
import com.market.bee.widget.dialog.SetPasswordDialog;
import com.market.bee.widget.popupwindow.WeChatCashOutPpw;
import de.greenrobot.event.EventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The generic parameter types getPresenter() as CashOutPresenter, the instance that newPresenter
 * returns.
 */
public class CashOutActivity extends BaseActivity<CashOutPresenter> {
    String defaultCashType = "1";
    /**
     * Fee fraction from the wallet; the charge is this times the typed amount, so 0.006 on 100
     * gives 0.60.
     */
    double serviceRate;
    /**
     * Per-withdrawal bounds from the wallet; the confirm check refuses amounts at or above maxCash
     * and below minCash.
     */
    private double maxCash, minCash;
    /**
     * 1 when a pay password exists; any other value leads to the set-password dialog instead of
     * verification.
     */
    private int payPasswordSet;
    private String cashRule;
    /**
     * 0 marks a frozen account; it starts at 1 so the confirm check does not block before the
     * wallet loads.
     */
    private int accountStatus = 1;
    /**
     * WeChat binding shown in the popup; each showWallet call rebuilds it, and the bind callbacks
     * and the switch handler change it in place.
     */
    private WeiXinLoginCode wxBindInfo;
    private WalletDialog ruleDialog;

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_income_cash)
    TextView tvIncomeCash;
    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_confirm_cash_out)
    TextView tvConfirmCashOut;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private WeChatCashOutPpw bindPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("余额提现");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提现记录");
        // Stays disabled until afterTextChanged sees a positive amount.
        tvConfirmCashOut.setEnabled(false);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initListeners, so a destroyed activity gets no more
        // login events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public CashOutPresenter newPresenter() {
        return new CashOutPresenter();
    }

    private void initListeners() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Handlers in order: start WeChat authorization, confirm with the pay password (or ask to
        // set one when payPasswordSet is not 1), switch WeChat account, start Alipay
        // authorization.
        bindPopup = new WeChatCashOutPpw(this,
                view -> requestWxLogin(),
                view -> {
                    if (payPasswordSet == 1) {
                        DialogUtils.showPayPasswordVerify(this, "确认提现", new PayPasswordCallback(CashOutActivity.this));
                    } else {
                        new SetPasswordDialog.Builder(context)
                                .setCancelable(true)
                                .setHintText("支付密码")
                                .setContentText("您还没有设置支付密码，\n请先设置支付密码才能进行提现")
                                .setConfirmText("去设置")
                                .setDismissOnClick(true)
                                .setListener(() ->ActivityNavigator.start(CashOutActivity.this, PayPasswordActivity.class)).build().show();
                    }
                },
                view -> {
                    //换微信
                    wxBindInfo.setIs_bind(0);
                    // Marking the binding as unbound and showing the popup again lets the user
                    // authorize a different WeChat account.
                    bindPopup.showWithLoginCode(wxBindInfo, rootLayout, Gravity.BOTTOM, 0, 0);
                },
                view -> onAlipayBindClick()
        );
        // Checks run in this order: frozen account, available funds, upper limit, lower limit;
        // only an amount that passes all four opens the popup. Example with income 50, min 10, max
        // 5000: typing 8 reaches the last branch and shows the minimum message.
        tvConfirmCashOut.setOnClickListener(v -> {
            if (accountStatus == 0) {
                showTs("您的账户已被冻结");
                return;
            }
            if (balance > incomeAmount)  {
                showTs("当前余额不足，无法提现");
                return;
            }
            // An amount exactly equal to maxCash is refused here as well, because the test is >=.
            if (balance >= maxCash) {
                showTs("单次提现限额为" + String.format("%.2f", maxCash));
                return;
            }
            if (balance >= minCash) {
                bindPopup.showWithLoginCode(wxBindInfo, rootLayout, Gravity.BOTTOM, 0, 0);
            } else {
                showTs("单次提现最小金额为" + String.format("%.2f", minCash));
            }
        });

        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cashString = etCash.getText().toString();

                // Empty text maps to 0, so clearing the field disables the button instead of
                // failing to parse.
                if (cashString.equals("")) {
                    balance = 0;
                } else {
                    balance = Double.parseDouble(cashString);
                }
                // Example: rate 0.006 and input 250 give a charge of 1.50 and an arrival of
                // 248.50.
                double serviceCharge = serviceRate * balance;
                double balanceAfterServiceCharge = balance - serviceCharge;
                tvServiceCharge.setText("手续费 ¥" + String.format("%.2f", serviceCharge) + "，实际到账 ¥" + String.format("%.2f", balanceAfterServiceCharge));
                if (balance > 0) {
                    tvConfirmCashOut.setEnabled(true);
                } else {
                    tvConfirmCashOut.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so the filter works on the text
                // before it is parsed.
                DecimalInputFilter.filterInput(etCash, 11);
                // The text is smaller while the field is empty and larger once digits are typed.
                if (s.toString().equals(""))
                    etCash.setTextSize(18);
                else
                    etCash.setTextSize(36);
            }
        });

        tvRule.setOnClickListener(v -> {
            // A new dialog on each click picks up the cashRule from the latest wallet load.
            ruleDialog = new WalletDialog.Builder(this)
                    .setCancelable(true)
                    .setTitleText("提现规则说明")
                    .setContentText(cashRule)
                    .setConfirmText("知道了")
                    .build();
            ruleDialog.showTitleContainer();
            ruleDialog.show();
        });

        tvTitleRight.setOnClickListener(v -> {
            ActivityNavigator.start(CashOutActivity.this, CashOutOrderActivity.class);
        });

        // This button sits in the completion layout that onCashOutSubmitted shows.
        btnCashOutComplete.setOnClickListener(v -> finish());
    }

    @BindView(R.id.cash_out_layout)
    LinearLayout cashOutLayout;
    @BindView(R.id.tv_complete_balance)
    TextView tvCompleteBalance;
    @BindView(R.id.tv_complete_cash)
    TextView tvCompleteCash;
    @BindView(R.id.tv_complete_service_charge)
    TextView tvCompleteServiceCharge;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_cash_out_complete)
    TextView btnCashOutComplete;
    @BindView(R.id.cash_complete_layout)
    LinearLayout cashCompleteLayout;

    private void requestWxLogin() {
        // Without the WeChat app the auth request cannot be delivered, so the method stops with a
        // hint.
        if (!BeeApplication.getInstance().wxApi.isWXAppInstalled()) {
            showTs("请先安装微信");
            return;
        }
        // The response arrives asynchronously, outside this method; what reaches this class is a
        // WeiXinLoginCode event handled by onEventMainThread.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        BeeApplication.getInstance().wxApi.sendReq(req);
    }

    private void onAlipayBindClick() {
        startAlipayAuth();
    }

    /**
     * Runs Alipay's OpenAuthTask account authorization; on success, the auth_code it returns goes
     * to the presenter's Alipay login request.
     */
    public void startAlipayAuth(){
        Map<String,String> params = new HashMap<>();
        String ALIPAY_URL = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        params.put("url", ALIPAY_URL);
        // The callback holds the activity only weakly, so a pending result cannot keep it alive,
        // and the result is dropped once it has been collected.
        final WeakReference<Context> weakActivity = new WeakReference<>(this);
        OpenAuthTask openAuthTask = new OpenAuthTask(this);

        openAuthTask.execute("com.market.bee", OpenAuthTask.BizType.AccountAuth, params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String resultMsg, Bundle bundle) {
                final Context activity = weakActivity.get();
                // A failure code, a missing bundle or a collected activity all end without any
                // message.
                if (activity != null && resultCode == OpenAuthTask.OK && bundle != null) {
                    getPresenter().requestAlipayLogin((String) bundle.get("auth_code"));
                }
            }
        }, true);
    }

    /**
     * Writes each bundle entry as key=>value on its own line, or returns the text null when there
     * is no bundle.
     */
    private static String bundleToString(Bundle bundle) {
        if(bundle == null){
            return "null";
        }
        StringBuilder info = new StringBuilder();
        for(String key : bundle.keySet()){
            info.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return info.toString();
    }


    /**
     * EventBus delivers WeiXinLoginCode events on the main thread because of this method name; the
     * code is passed to the presenter to bind WeChat.
     */
    @Subscribe
    public void onEventMainThread(WeiXinLoginCode weiXinLoginCode) {
        getPresenter().requestWeixinBind(weiXinLoginCode.getCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the limits and the pay-password flag after the user
        // comes back from PayPasswordActivity.
        if (UserSession.isLoggedIn())
            getPresenter().loadWallet();
    }

    /**
     * Copies the nickname and avatar into the cached binding, then shows the popup again so it
     * displays the bound account.
     */
    public void onWxBound(WeiXinLoginCode weiXinLoginCode) {
        wxBindInfo.setIs_bind(1);
        wxBindInfo.setNickname(weiXinLoginCode.getNickname());
        wxBindInfo.setHeadimgurl(weiXinLoginCode.getHeadimgurl());
        bindPopup.showWithLoginCode(wxBindInfo, rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Available funds from the last wallet load; a typed amount above this is refused.
     */
    private double incomeAmount = 0;

    /**
     * The amount typed in etCash, updated on each text change; it is 0 while the field is empty.
     */
    double balance;

    public void showWallet(MyWallet myWallet) {
        tvIncomeCash.setText(String.format("%.2f", myWallet.getBalance()));
        incomeAmount=myWallet.getBalance();

        serviceRate = myWallet.getService_rate();
        maxCash = myWallet.getCash_max();
        minCash = myWallet.getCash_min();
        payPasswordSet = myWallet.getIs_set_pay_password();
        cashRule = myWallet.getCash_rule();
        accountStatus = myWallet.getStatus();

        // A new object on each load discards any account switch made in the popup since the
        // previous load.
        wxBindInfo = new WeiXinLoginCode("");
        if (myWallet.getIs_bind() == 1) {
            wxBindInfo.setIs_bind(1);
            wxBindInfo.setNickname(myWallet.getNickname());
            wxBindInfo.setHeadimgurl(myWallet.getHeadimgurl());
        } else {
            wxBindInfo.setIs_bind(0);
        }
    }

    /**
     * Same update as onWxBound, applied to a WeChat login result.
     */
    public void onWxLoginSuccess(WeiXinLoginCode weiXinLoginCode) {
        wxBindInfo.setIs_bind(1);
        Log.d("111111111111", "weiXinLoginCode.getNickname()=" + weiXinLoginCode.getNickname());
        wxBindInfo.setNickname(weiXinLoginCode.getNickname());
        wxBindInfo.setHeadimgurl(weiXinLoginCode.getHeadimgurl());
        bindPopup.showWithLoginCode(wxBindInfo, rootLayout, Gravity.BOTTOM, 0, 0);
    }

    public void onCashOutSubmitted(SaveCashOut saveCashOut) {
        showTs("申请提现成功");

        // Hides the entry form and shows the completion view, whose button finishes the activity.
        cashOutLayout.setVisibility(View.GONE);
        cashCompleteLayout.setVisibility(View.VISIBLE);

        // The fee is recomputed from the server's amount at the cached rate; the balance line
        // shows the typed amount minus that fee, so 100 typed at rate 0.006 shows 99.40.
        double withdrawAmount = saveCashOut.getAmount();
        double serviceCharge = serviceRate * withdrawAmount;
        double balanceAfterWithdraw = balance - serviceCharge;

        tvCompleteBalance.setText(String.format("%.2f", balanceAfterWithdraw));
        tvCompleteCash.setText("¥" + String.format("%.2f", withdrawAmount));
        tvCompleteServiceCharge.setText("¥" + String.format("%.2f", serviceCharge));
        tvCompleteTime.setText(saveCashOut.getCreate_time());
        tvTip.setText(saveCashOut.getTip());
    }
}
