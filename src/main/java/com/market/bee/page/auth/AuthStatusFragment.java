/*
 * Loads the status once at start and shows it through showAuthStatus. The button replaces this
 * fragment with the edit form and adds that change to the back stack, so Back or a popped submit
 * returns here.
 */
package com.market.bee.page.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.market.bee.R;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.AuthStatusInfoBean;
import com.market.bee.presenter.auth.AuthStatusPresenter;

/**
 * Shows the real-name status from user/userAuthInfo (0 none, 1 submitted, 2 passed, else
 * refused with a reason); with none or refused it offers the form.
 */
public class AuthStatusFragment extends BaseMvpFragment<AuthStatusPresenter> {

    private TextView mTVStatus;
    private TextView mTVInfo;
    private TextView mTVGo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_status;
    }

    @Override
    public AuthStatusPresenter newPresenter() {
        return new AuthStatusPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTVStatus = getView().findViewById(R.id.tv_status_auth);
        mTVInfo = getView().findViewById(R.id.tv_info_auth);
        mTVGo = getView().findViewById(R.id.tv_go_auth);
        mTVGo.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, new AuthInfoEditFragment()).addToBackStack(null).commit());
        getPresenter().loadAuthStatus();
    }

    public void showAuthStatus(AuthStatusInfoBean info) {
        int status = info.getStatus();
        // Any status other than 0, 1 or 2 reads as refused, negative values included.
        mTVStatus.setText(status == 0 ? "未认证" : status == 1 ? "已提交，等待审核" : status == 2 ? "已认证" : "认证未通过");
        mTVInfo.setText(status == 0 ? "完成实名认证后可使用更多功能"
                : status == 1 || status == 2 ? info.getRealname() + "\n" + info.getCard_no() : info.getReason());
        // The button appears only for 0 or a value above 2. A negative status therefore shows the
        // refused text with no button.
        mTVGo.setVisibility(status == 0 || status > 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * On error only a toast is shown, and the texts already on screen stay.
     */
    public void showErrorMessage(String message) {
        showTs(message);
    }
}
