/*
 * Scans a QR code with the camera and uses the decoded text to look up game sub-accounts through
 * the presenter. onStart starts the preview and recognition when camera and storage permissions
 * are held, and otherwise requests them. The permission result handler then starts the camera. A
 * successful scan vibrates, stores the text, and asks the presenter to load accounts.
 * openGameAccount opens the account page and closes this screen, while showErrorAndRestart shows a
 * message and resumes scanning. onStop and onDestroy stop and release the camera, and onStart
 * restarts it whenever the screen becomes visible again.
 */
package com.market.bee.page.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talrato.thread.TaskExecutor;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.presenter.home.ScanCodePresenter;
import com.market.bee.page.account.GameAccountPageActivity;
import com.market.bee.util2.ActivityNavigator;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanCodeActivity extends BaseActivity<ScanCodePresenter> implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "ScanCodeActivity";
    /**
     * Links the permission request to the annotated method, so EasyPermissions can call it again
     * after every permission is granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.zxing_view)
    ZXingView mZXingView;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    /**
     * The last decoded text, kept so the lookup can be repeated after the login screen returns in
     * onActivityResult.
     */
    private String qrResult;

    /**
     * Does nothing when no code has been decoded yet, or when the decoded text is empty.
     */
    private void searchAccount() {
        if (!TextUtils.isEmpty(qrResult)) {
            getPresenter().loadSubAccounts(qrResult);
        }
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);

    }

    /**
     * Requests only the permissions that are missing; when EasyPermissions calls this again after
     * a grant, the check passes and nothing happens.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void requestCodeQRCodePermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", PERMISSION_REQUEST_CODE, permissions);
        }
    }

    /**
     * The text is stored before the search, because searchAccount reads qrResult rather than
     * taking a parameter.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        qrResult = result;
        searchAccount();
    }


    @Override
    public ScanCodePresenter newPresenter() {
        return new ScanCodePresenter();
    }

    /**
     * 已登录时显示提示并延迟恢复扫描
     */
    public void showErrorAndRestart(String msg) {
        // Nothing is shown and scanning is not resumed here when the user is not logged in.
        if (UserSession.isLoggedIn()) {
            showTs(msg);
            TaskExecutor.getInstance().postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs 500 ms later, when unbinding may have set the view to null
                    // after the screen closed.
                    if (mZXingView != null) {
                        mZXingView.startSpotAndShowRect();
                    }
                }
            }, 500);
        }
    }

    /**
     * Adds the dark-scene hint to the scan box tip once when the scene turns dark, and removes it
     * when the scene turns bright. For example, a tip of X becomes X followed by the hint, and
     * later back to X. The contains checks keep repeated callbacks from adding the hint twice.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the hint's first occurrence, so anything after the hint is
                // dropped along with it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData(Bundle bundle) {
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 登录页返回后，已登录才继续查询账号
        if (requestCode == RequestCodes.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            if (UserSession.isLoggedIn()) {
                searchAccount();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * The result is passed to EasyPermissions so it can call the permission callbacks and the
     * annotated method. The camera and recognition are then started whatever the outcome was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the camera stopped in onStop is started
        // again here.
        tvTitleMsg.setText("扫一扫");
        // 打开后置摄像头开始预览，但是并未开始识别
        if (EasyPermissions.hasPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE})) {
            mZXingView.startCamera();
            //开始识别
            mZXingView.startSpotAndShowRect();
        } else {
            requestCodeQRCodePermissions();
        }
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass handling, so the preview does not keep
        // running while the screen is hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }


    /**
     * Passes the result's pid, the result itself and a scan-code source tag to the account page.
     * Finishing afterwards means pressing back does not return to the scanner.
     */
    public void openGameAccount(String projectId, GameSubAccountsResult gameSubAccountsResult) {
        ActivityNavigator.start(this, GameAccountPageActivity.class,
                GameAccountPageActivity.createSubAccountBundle(gameSubAccountsResult.getPid(), gameSubAccountsResult, "SCAN_CODE"));
        finish();
    }
}
