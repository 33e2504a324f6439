/*
 * A picker DialogFragment docked at the bottom of the screen that offers album, camera and cancel.
 * show() reuses a fragment already registered under TAG, or creates one, and adds it
 * synchronously. onCreateDialog builds an AlertDialog from dialog_select_pic, pins it to the
 * bottom at full width and wires the three rows. Album and camera call the PickListener and then
 * dismiss; cancel only dismisses. The handlers read listener when tapped, so setting it on the
 * instance returned by show() is enough.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.market.bee.R;

public class SelectPicDialog extends DialogFragment {
    /**
     * The fully qualified class name serves as both the fragment tag and the log tag. show() finds
     * an existing instance through it.
     */
    private static final String TAG = SelectPicDialog.class.getName();
    private PickListener listener;

    /**
     * Holds the AlertDialog created in onCreateDialog. Each row's click handler dismisses through
     * this reference.
     */
    protected Dialog dialog;
    public static SelectPicDialog newInstance() {
        Bundle args = new Bundle();
        SelectPicDialog fragment = new SelectPicDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_pic, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static SelectPicDialog show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        SelectPicDialog dialog = (SelectPicDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = newInstance();
        }
        // No transaction is started while the activity is finishing. The isAdded check keeps the
        // same fragment from being added twice, which FragmentManager rejects with an exception.
        if (!activity.isFinishing() && dialog != null) {
            if (!dialog.isAdded()) {
                // commitNow runs the add synchronously, so the fragment is attached by the time
                // show() returns.
                fragmentManager.beginTransaction().add(dialog, TAG).commitNow();
            }
        }

        // The instance is returned even when nothing was added because the activity was finishing.
        return dialog;
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    public interface PickListener {
        void onPickAlbum();

        void onTakePhoto();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_select_pic, null);
        builder.setView(view);
        dialog = builder.create();
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // If the window or its decor view is missing, the error is only logged and the dialog
        // keeps its default placement and width.
        if (window == null || window.getDecorView() == null) {
            Log.e(TAG,"window是空的或者是window.getDecorView()是空的");
        } else {
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            // Bottom gravity then docks it as a full-width sheet.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = (WindowManager.LayoutParams.MATCH_PARENT);
            window.setAttributes(lp);
        }

        bindPickButtons(view);
        return dialog;
    }

    private void bindPickButtons(View view) {
        TextView takePhotoView = view.findViewById(R.id.tv_select_take_photo);
        TextView albumView = view.findViewById(R.id.tv_select_take_album);
        TextView cancelView = view.findViewById(R.id.tv_select_take_cancel);
        // When no listener is set, tapping album does nothing and the dialog stays open. The
        // camera row behaves the same way.
        albumView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPickAlbum();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        takePhotoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTakePhoto();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Cancel dismisses whether or not a listener is set, and notifies no one.
        cancelView.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
}
