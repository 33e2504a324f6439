/*
 * Shows the sub-accounts a signed-in user holds for one game and acts on the one picked, in one of
 * three modes fixed when the fragment is created. The factory methods store package id, name, icon
 * and mode in the arguments; the QR-code mode also stores a ready sub-account result. initData
 * reads these back and draws the icon and name. It then either shows the stored result or asks the
 * presenter to load one, and a signed-out user is sent to the login page first. showSubAccounts
 * keeps the result in subAccountsResult, which the button handler needs before it does anything.
 * The picked account is then returned to the calling activity, passed to the game app it launches,
 * or used for a QR-code register or unbind call.
 */
package com.market.bee.page.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;

import com.talrato.util.CollectionUtils;
import com.market.bee.R;
import com.market.bee.adapter.GameAccountAdapter;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.presenter.account.GameAccountPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.ApkPackageUtil;
import com.market.bee.util2.UserBundles;

import java.io.Serializable;

public class GameAccountPageFragment extends BaseMvpFragment<GameAccountPresenter> {


    /**
     * Mode values stored under arg_launch_type: 0 launches the game app with the picked account, 1
     * hands it back to the caller as an activity result, and 2 works on a QR code carried in a
     * passed-in sub-account result.
     */
    private static final int LAUNCH_TYPE_DEFAULT = 0;
    private static final int LAUNCH_TYPE_RESULT = 1;
    private static final int LAUNCH_TYPE_QR_CODE = 2;

    @BindView(R.id.iv_game_account_page_icon)
    ImageView mIVIcon;

    @BindView(R.id.tv_game_account_page_gamename)

    TextView mTVGameName;

    @BindView(R.id.rcy_game_account_page)

    RecyclerView mRecyclerView;

    @BindView(R.id.btn_game_account_page)

    Button mButton;

    /**
     * Filled from the arguments in initData; iconUrl is later replaced by the icon taken from the
     * loaded game info.
     */
    private String pkgId;
    private String gameName;
    private String iconUrl;

    private GameAccountAdapter adapter;
    private int launchType = LAUNCH_TYPE_DEFAULT;
    /**
     * Stays null until a result is shown; onClick ignores the confirm button while it is null, and
     * finishWithAccount reads the token, game info and QR code from it.
     */
    private GameSubAccountsResult subAccountsResult;

    /**
     * When signed in, shows msg as a toast and closes the host activity; when signed out, the page
     * stays open.
     */
    public void showMessageAndFinish(String msg) {
        // 如果用户未登录，则不作处理
        if (!UserSession.isLoggedIn()) {
            return;
        }
        showTs(msg);
        getActivity().finish();
    }

    public void showRegisterResultOnPc() {
        showTs("请在PC端查看注册结果");
        getActivity().finish();
    }

    public void finishIfAttached() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public GameAccountPageFragment() {
        // Required empty public constructor
    }

    /**
     * @param pkgId    pkgId
     * @param gameName 游戏名称
     */
    public static GameAccountPageFragment newInstance(String pkgId, String gameName, String iconUrl) {

        // Default mode: the picked account is passed to the launched game app.
        Bundle args = new Bundle();
        args.putString("arg_pkg_id", pkgId);
        args.putString("arg_game_name", gameName);
        args.putString("arg_game_icon", iconUrl);
        args.putInt("arg_launch_type", LAUNCH_TYPE_DEFAULT);

        GameAccountPageFragment fragment = new GameAccountPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Result mode: no icon is stored, so initData skips the icon until showSubAccounts supplies
     * one from the loaded game info.
     */
    public static GameAccountPageFragment newInstanceForResult(String pkgId, String gameName) {
        Bundle args = new Bundle();
        args.putInt("arg_launch_type", LAUNCH_TYPE_RESULT);
        args.putString("arg_game_name", gameName);
        args.putString("arg_pkg_id", pkgId);

        GameAccountPageFragment fragment = new GameAccountPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * QR-code mode: the result is stored as a Serializable and shown as it is, without a load; no
     * name is stored, so the title stays empty until showSubAccounts finds a non-empty game name.
     */
    public static GameAccountPageFragment newInstanceForSubAccounts(String pkgId, GameSubAccountsResult result) {
        Bundle args = new Bundle();
        args.putString("arg_pkg_id", pkgId);
        args.putInt("arg_launch_type", LAUNCH_TYPE_QR_CODE);
        args.putSerializable("arg_game_sub_account", result);

        GameAccountPageFragment fragment = new GameAccountPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_account_page;
    }

    @Override
    public GameAccountPresenter newPresenter() {
        return new GameAccountPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the arguments set by one of the factory methods; with the bare constructor
        // getArguments() returns null.
        Bundle bundle = getArguments();
        pkgId = bundle.getString("arg_pkg_id");
        gameName = bundle.getString("arg_game_name");
        iconUrl = bundle.getString("arg_game_icon");
        // getInt falls back to 0, the default mode, when the key is absent.
        launchType = bundle.getInt("arg_launch_type");
        if (launchType == LAUNCH_TYPE_QR_CODE) {
            Serializable serializable = bundle.getSerializable("arg_game_sub_account");
            subAccountsResult = (GameSubAccountsResult) serializable;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader
                    .with(this)
                    .display(ImageRequest
                                    .of(iconUrl)
                                    .cornerRadius(12)
                                    .placeholder(R.drawable.shape_round_rect_bee_icon_color),
                            mIVIcon);
        }

        mTVGameName.setText(gameName);

        // When signed in, QR mode already holds its data, while the other modes fetch it through
        // the presenter and pass the mode along.
        if (UserSession.isLoggedIn()) {
            if (LAUNCH_TYPE_QR_CODE == launchType) {
                showSubAccounts(subAccountsResult);
            } else {
                getPresenter().loadSubAccounts(pkgId, launchType);
            }
        } else {
            // 未登录时先跳转到登录页，结果在 onActivityResult 中处理
            ActivityNavigator.start(
                    getActivity(),
                    AccountActivity.class,
                    AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN),
                    RequestCodes.LOGIN);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A register result is handled like a login one. On RESULT_OK the sub-accounts are loaded
        // with the stored mode, even in QR mode, where initData would otherwise have shown the
        // passed result; any other result code closes the page.
        if (requestCode == RequestCodes.LOGIN
                || requestCode == RequestCodes.REGISTER) {
            if (resultCode == Activity.RESULT_OK) {
                // 如果正确处理了登陆逻辑
                getPresenter().loadSubAccounts(pkgId, launchType);
            } else {
                showTs("登陆失败，请重新登陆后再打开游戏");
                getActivity().finish();
            }
        }
    }

    /**
     * Uses the picked account according to the mode. Result mode returns the game token and
     * account to the caller with RESULT_OK. QR mode sends the stored QR code to the presenter's
     * register call and does not use the account. Default mode launches the game package with the
     * token and account. The account is null when this runs from the adapter listener set in
     * setupAdapter.
     */
    private void finishWithAccount(String account) {
        if (LAUNCH_TYPE_RESULT == launchType) {
            Intent intent = new Intent();
            intent.putExtras(UserBundles.buildUserBundle(subAccountsResult.getGameToken(), account));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (LAUNCH_TYPE_QR_CODE == launchType) {
            getPresenter().registerGameAccount(subAccountsResult.getQRCode());
        } else {
            ApkPackageUtil.launchAppWithExtras(getContext(),
                    subAccountsResult.getGameInfo().getPKGName(),
                    subAccountsResult.getGameToken(), account);
            getActivity().finish();
        }
    }

    @OnClick({R.id.btn_game_account_page,
            R.id.fl_game_account_page_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_game_account_page:
                // The confirm button does nothing until a result has been shown. In QR mode it
                // unbinds the selected sub-account's ucid from the QR code; in the other modes it
                // finishes with the selected username.
                if (subAccountsResult != null) {
                    if (launchType == LAUNCH_TYPE_QR_CODE) {
                        String ucid = adapter.getSelectedUcid();
                        String qrCode = subAccountsResult.getQRCode();
                        // 解绑操作
                        getPresenter().unbindSubAccount(ucid, qrCode);
                    } else {
                        String userName = adapter.getSelectedUsername();
                        finishWithAccount(userName);
                    }
                }
                break;
            // Back always cancels and attaches an empty user bundle, so the caller still receives
            // a user bundle, just an empty one.
            case R.id.fl_game_account_page_back:
                Intent intent = new Intent();
                intent.putExtras(UserBundles.buildEmptyBundle());
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs its body once per fragment instance: later calls see a non-null adapter and leave the
     * RecyclerView setup and listener untouched, so repeated results only replace the data.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new GameAccountAdapter(getContext());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
            // The adapter's callback finishes with a null account, whereas the confirm button
            // passes the selected username.
            adapter.setListener(() -> finishWithAccount(null));
        }
    }

    public void showSubAccounts(GameSubAccountsResult result) {
        // Stored before the null check, so a null result also clears any earlier one and the
        // confirm button then does nothing.
        subAccountsResult = result;
        if (null == subAccountsResult) {
            showTs("数据错误");
            return;
        }
        // The icon and name from the game info override the values taken from the arguments; an
        // empty name keeps the current title.
        iconUrl = subAccountsResult.getGameInfo().getIcon_token();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader
                    .with(this)
                    .display(ImageRequest
                                    .of(iconUrl)
                                    .cornerRadius(12)
                                    .placeholder(R.drawable.shape_round_rect_bee_icon_color),
                            mIVIcon);
        }
        if (!TextUtils.isEmpty(subAccountsResult.getGameInfo().getName())) {
            mTVGameName.setText(subAccountsResult.getGameInfo().getName());
        }
        // The confirm button is enabled only when there is at least one sub-account.
        mButton.setEnabled(CollectionUtils.isNotEmpty(result.getList()));
        setupAdapter();
        adapter.setData(result.getList(),
                subAccountsResult.getGameAccountsLimit(),
                true);
    }

    /**
     * Shows the network error message as a toast and leaves the page open.
     */
    public void showError(NetError netError) {
        showTs(netError.getMessage());
    }
}
