package com.market.bee.page.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.talrato.util.statusbar.StatusBarUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.app.EnvConfig;
import com.market.bee.app.UserSession;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.MyInfoNumber;
import com.market.bee.domain.bean.NoticeUnreadBean;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.message.MyMessagesActivity;
import com.market.bee.page.mine.FeedbackActivity;
import com.market.bee.page.mine.MinePostListActivity;
import com.market.bee.page.mine.MyBuyActivity;
import com.market.bee.page.mine.MyGameActivity;
import com.market.bee.page.mine.MyPromoteActivity;
import com.market.bee.page.mine.MyWelfareActivity;
import com.market.bee.page.setting.SettingActivity;
import com.market.bee.page.userInfo.UserInfoActivity;
import com.market.bee.page.wallet.MyWalletActivity;
import com.market.bee.presenter.home.MinePresenter;
import com.market.bee.util.AppInitializer;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.dialog.DoubleButtonDialog;
import com.market.bee.widget.tv.CompatTextView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends PageFragment<MinePresenter> implements MessageListener {

	private static final int REQUEST_CODE_MESSAGES = 110;

	@BindView(R.id.ctv_env_mine)
	CompatTextView mCTVEnv;

	@BindView(R.id.ctv_post_mine)
	CompatTextView mCTVPost;

	@BindView(R.id.ctv_game_mine)
	CompatTextView mCTVGame;

	@BindView(R.id.ctv_gift_mine)
	CompatTextView mCTVGift;

	@BindView(R.id.ctv_msg_mine)
	CompatTextView mCTVMsg;

	@BindView(R.id.riv_avatar_mine)
	RoundedImageView mRIVAvatar;

	@BindView(R.id.tv_nickname_mine)
	TextView mTVNickname;

	@BindView(R.id.tv_rid_mine)
	TextView mTVRid;

	@BindView(R.id.tv_login_mine)
	TextView mTVLogin;

	@BindView(R.id.ly_list_entrances_mine)
	LinearLayout mLyListEntrance;

	@BindView(R.id.v_test)
	View mView;

	@BindView(R.id.red_point_msg_mine)
	View redPointMineInfo;
	@BindView(R.id.v_divide_env_mine)
	View mVDivideEnv;

	private int unreadCount = 0;
	private int iconSize;
	private int iconPadding;
	private boolean needRefresh = false;
	private CompatTextView createMenuItem(String label, @DrawableRes int iconResId) {
		CompatTextView item = new CompatTextView(getContext());
		item.setCompoundDrawablePadding(iconPadding);

		// 设置drawable（顶部图标）
		Drawable icon = ResourceUtils.getDrawable(iconResId);
		item.setDrawableTop(icon, iconSize, iconSize);

		// 设置文字样式
		item.setTextColor(0xFF343434);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		item.setText(label);
		item.setGravity(Gravity.CENTER);

		return item;
	}

	private void initIconSizes() {
		iconSize = DisplayUtil.dp2px(27);
		iconPadding = DisplayUtil.dp2px(6);
	}

	public static MineFragment newInstance() {
		return new MineFragment();
	}


	@Override
	public void bindEvent() {
		super.bindEvent();
		MessageDispatcher.getInstance().register(MessageCodes.LOGIN_STATE_CHANGED, this);
		MessageDispatcher.getInstance().register(MessageCodes.USER_INFO_CHANGED, this);
	}


	@OnClick({R.id.fl_avatar_mine, R.id.tv_login_mine, R.id.ctv_wallet_mine, R.id.ctv_gift_mine, R.id.ctv_post_mine, R.id.ctv_setting_mine, R.id.ctv_scan_mine,
			R.id.ctv_my_promote, R.id.ctv_msg_mine, R.id.ctv_game_mine, R.id.ctv_my_buy,R.id.ctv_feedback_mine})
	void onViewsClick(View view) {

		if (view.getId() == R.id.tv_login_mine) {
			ActivityNavigator.start(getActivity(), AccountActivity.class, AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN));
			return;
		}


		if (getPresenter().checkLogin(getActivity())) {
			switch (view.getId()) {

				case R.id.fl_avatar_mine:
					ActivityNavigator.start(getActivity(), UserInfoActivity.class);
					break;
				case R.id.ctv_wallet_mine:
					ActivityNavigator.start(getActivity(), MyWalletActivity.class);
					break;
				case R.id.ctv_gift_mine:
					ActivityNavigator.start(getActivity(), MyWelfareActivity.class);
					break;
				case R.id.ctv_post_mine:
					ActivityNavigator.start(getActivity(), MinePostListActivity.class);
					break;
				case R.id.ctv_setting_mine:
					ActivityNavigator.start(getActivity(), SettingActivity.class);
					break;
				case R.id.ctv_scan_mine:
					ActivityNavigator.start(getActivity(), ScanCodeActivity.class);
					break;
				case R.id.ctv_my_promote:
					ActivityNavigator.start(getActivity(), MyPromoteActivity.class);
					break;
				case R.id.ctv_game_mine:
					ActivityNavigator.start(getActivity(), MyGameActivity.class);
					break;
				case R.id.ctv_msg_mine:
					Intent intent = new Intent(getActivity(), MyMessagesActivity.class);
					startActivityForResult(intent, REQUEST_CODE_MESSAGES);
					break;
				case R.id.ctv_feedback_mine:
					FeedbackActivity.start(context, UserSession.getUserInfo().getId());
					break;
				//点击购买列表
				case R.id.ctv_my_buy:
					ActivityNavigator.start(getActivity(), MyBuyActivity.class);
					break;


			}
		}
	}

	@Override
	public void bindUI(View view) {
		super.bindUI(view);
		if(EnvConfig.isTestBuild()){
			mCTVEnv.setVisibility(View.VISIBLE);
			mVDivideEnv.setVisibility(View.VISIBLE);
			switch (EnvConfig.currentEnv) {
				case 1:
					mCTVEnv.setText("dev");
					break;
				case 2:
					mCTVEnv.setText("dev_inner");
					break;
				case 3:
					mCTVEnv.setText("box");
					break;
				case 4:
					mCTVEnv.setText("prod");
					break;
			}
			mCTVEnv.setOnClickListener(v -> {
				showEnvPicker();
			});
		}
		initIconSizes();

	}

	private void showEnvPicker() {
		final List<String> list = new ArrayList<>();
		list.add("dev:alpha.service.example");
		list.add("dev_inner:beta.service.example");
		list.add("box:gamma.service.example");
		list.add("release:www.service.example");

		OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
			//返回的分别是三个级别的选中位置
			int env = options1 + 1;
			if (env != EnvConfig.currentEnv) {
				mCTVEnv.setText(list.get(options1));
				AppInitializer.putInt("env_value", env);
				UserSession.logout();
				new DoubleButtonDialog.Builder(getContext())
						.setCancelable(true)
						.setCancelText("取消")
						.setConfirmText("确定")
						.setContentText("需重启app，数据环境才生效")
						.setListener(new ExitListener(this))
						.build()
						.show();
			}
		})
				.setTitleText("数据环境切换")
				.setTitleColor(getResources().getColor(R.color.second_color))
				.setSubCalSize(15)
				.setCancelColor(getResources().getColor(R.color.picker_cancel))
				.setSubmitColor(getResources().getColor(R.color.picker_confirm))
				.setContentTextSize(15)
				.build();
		pvOptions.setPicker(list);
		pvOptions.setSelectOptions(EnvConfig.currentEnv - 1);
		pvOptions.show();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		StatusBarUtil.apply(getActivity());
		refreshUserInfo();
		if (UserSession.isLoggedIn()) {
			getPresenter().loadUnreadNotices();
		}

	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		needRefresh = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MessageDispatcher.getInstance().unregisterFromAll(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			StatusBarUtil.apply(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.getUserVisibleHint()) {
			refreshRedPoint();
		}


	}

	private void refreshRedPoint() {
		if (UserSession.isLoggedIn()) {
			if (needRefresh) {
				getPresenter().loadUnreadNotices();
			}
		} else {
			redPointMineInfo.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			refreshRedPoint();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override
	public MinePresenter newPresenter() {
		return new MinePresenter();
	}

	@Override
	public void onMessage(Message msg) {
		if (msg.what == MessageCodes.LOGIN_STATE_CHANGED || msg.what == MessageCodes.USER_INFO_CHANGED) {
			refreshUserInfo();
		}

	}

	private void refreshUserInfo() {
		if (UserSession.isLoggedIn()) {
			if (!TextUtils.isEmpty(UserSession.getUserInfo().getAvatar())) {
				ImageLoader.with(this)
						.display(ImageRequest.of(UserSession.getUserInfo().getAvatar()).centerCrop().placeholder(R.drawable.ic_avatar_placeholder), mRIVAvatar);
			} else {
				mRIVAvatar.setImageResource(R.drawable.ic_avatar_placeholder);
			}
			mTVNickname.setText(UserSession.getUserInfo().getName());
			mTVRid.setText("ID:" + UserSession.getUserInfo().getRoleId());
			mTVNickname.setVisibility(View.VISIBLE);
			mTVRid.setVisibility(View.VISIBLE);
			mTVLogin.setVisibility(View.INVISIBLE);
		} else {
			mTVNickname.setVisibility(View.INVISIBLE);
			mTVRid.setVisibility(View.INVISIBLE);
			mTVLogin.setVisibility(View.VISIBLE);
			mRIVAvatar.setImageResource(R.drawable.ic_avatar_placeholder);
		}
	}

	public void updateUnreadCount(List<NoticeUnreadBean> noticeUnreadBeanList) {
		unreadCount = 0;
		if (noticeUnreadBeanList.size() > 0) {
			for (int i = 0; i < noticeUnreadBeanList.size(); i++) {
				int count = noticeUnreadBeanList.get(i).getCount();
				unreadCount = unreadCount + count;
			}
		}
		if (unreadCount > 0) {
			redPointMineInfo.setVisibility(View.VISIBLE);
		} else {
			redPointMineInfo.setVisibility(View.GONE);
		}
		if (needRefresh) {
			MyInfoNumber myInfoNumber = new MyInfoNumber();
			myInfoNumber.setUnm(unreadCount);
			EventBus.getDefault().post(myInfoNumber);
			needRefresh = false;
		}

	}

	public void onLoadUnreadFailed() {

	}
}
