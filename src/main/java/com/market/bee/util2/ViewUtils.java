/*
 * Shows and hides the soft keyboard through InputMethodManager. It also toggles fullscreen by
 * hiding or showing the support action bar and setting or clearing the window's FLAG_FULLSCREEN,
 * finding the activity and window through cn.jzvd.JZUtils. The two fullscreen methods mirror each
 * other and do nothing when setUiWitStateColor is false.
 */
package com.market.bee.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ViewUtils {

    public static boolean hideKeyboard(View fromView) {
        // Logs at error level under the tag "clicktest" on every call, then hides the keyboard and
        // also clears focus.
        Log.e("clicktest","hideKeyboard");
        return hideKeyboardAndClearFocus(fromView, true);
    }

    public static void showKeyboard(View input) {
        // On API 10 and below, a view that already has focus drops it first, so the requestFocus
        // that follows is a fresh focus change.
        if (Build.VERSION.SDK_INT <= 10 && input.hasFocus()) {
            input.clearFocus();
        }
        input.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(input, 0);
    }

    public static boolean hideKeyboardAndClearFocus(View v, boolean clearFocus) {
        if (clearFocus && v.hasFocus()) {
            v.clearFocus();
        }

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view attached to the same window will do;
        // InputMethodManager's boolean result is returned unchanged.
        return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @SuppressLint("RestrictedApi")
    public static void exitFullScreen(Context context,boolean setUiWitStateColor){
        if (setUiWitStateColor) {
            ActionBar actionBar = null;
            // The action bar is touched only when the context resolves to an AppCompatActivity;
            // otherwise only the window flag changes.
            if(cn.jzvd.JZUtils.scanForActivity(context) instanceof AppCompatActivity){
               actionBar = ((AppCompatActivity) cn.jzvd.JZUtils.scanForActivity(context)).getSupportActionBar();
            }
            if (actionBar != null) {
                // The show/hide animation is turned off before the bar is shown.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
        if (setUiWitStateColor) {
            cn.jzvd.JZUtils.getWindow(context).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @SuppressLint("RestrictedApi")
    public static void enterFullScreen(Context context,boolean setUiWitStateColor){
        if(setUiWitStateColor){
            ActionBar actionBar = null;
            if(cn.jzvd.JZUtils.scanForActivity(context) instanceof AppCompatActivity){
                actionBar = ((AppCompatActivity) cn.jzvd.JZUtils.scanForActivity(context)).getSupportActionBar();
            }
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
        if (setUiWitStateColor) {
            // Passing FLAG_FULLSCREEN as both value and mask sets just that flag, which hides the
            // status bar; exitFullScreen clears the same flag.
            cn.jzvd.JZUtils.getWindow(context).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

}
