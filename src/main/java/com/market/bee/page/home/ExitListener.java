/*
 * Handles the two buttons of a confirm dialog: confirming finishes every activity held by the
 * activity stack and then kills the app's own process, while cancelling does nothing.
 */
package com.market.bee.page.home;

import com.market.bee.app.ActivityStack;
import com.market.bee.widget.dialog.DoubleButtonDialog;

class ExitListener implements DoubleButtonDialog.DoubleButtonListener {

    final MineFragment fragment;


    ExitListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Activities are finished before the process is killed, so they are closed through the
        // stack rather than just dropped with the process.
        ActivityStack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCancel() {

    }
}
