/*
 * Makes a tap on a container hide the soft keyboard. bindFocusAndClick walks the container's view
 * tree and wraps each EditText's focus listener to remember the last field whose focus changed. It
 * then marks the binder attached and re-installs the click listener. Before that,
 * bindClickListener only sets and remembers the plain listener; afterwards it wraps it with
 * keyboard hiding. The remembered field and listener are held weakly, and bindFocusAndClick must
 * run after the EditTexts are in the container.
 */
package com.market.bee.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrato.util.CollectionUtils;
import com.market.bee.util2.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClickFocusBinder {

    private ViewGroup container;

    /**
     * Set on any focus change, gained or lost, since hasFocus is ignored; it names the last field
     * whose focus changed.
     */
    private WeakReference<EditText> focusedEditText;

    private WeakReference<View.OnClickListener> clickListener;

    /**
     * Becomes true only when bindFocusAndClick finds at least one EditText; it decides whether
     * bindClickListener wraps or just sets.
     */
    private boolean attached = false;

    public ClickFocusBinder(ViewGroup container) {
        this.container = container;
    }

    public void bindFocusAndClick() {
        List<EditText> editTexts = new ArrayList<>();
        collectEditTexts(container, editTexts);
        // With no EditText nothing is bound, and attached stays false.
        if (CollectionUtils.isNotEmpty(editTexts)) {
            // bind focus change listener
            for (int i = 0; i < editTexts.size(); i++) {
                final EditText editText = editTexts.get(i);
                // Any focus listener already on the field is wrapped and still runs first.
                editText.setOnFocusChangeListener(new FocusChangeWrapper(editText.getOnFocusChangeListener()) {
                    @Override
                    public void onFocusChanged(View v, boolean hasFocus) {
                        // backup the focused editText.
                        focusedEditText = new WeakReference<>((EditText) v);
                    }
                });
            }
            attached = true;
            // bind click listener
            if (clickListener != null) {
                bindClickListener(clickListener.get());
            } else {
                bindClickListener(null);
            }
        }
    }

    public void bindClickListener(View.OnClickListener onClickListener) {
        if (attached) {
            // The caller's listener runs first. Then the keyboard is hidden from the remembered
            // field, or from the container when no field is remembered or it has been collected.
            container.setOnClickListener(new ClickWrapper(onClickListener) {
                @Override
                public void onClicked(View v) {
                    EditText focused = focusedEditText != null ? focusedEditText.get() : null;
                    if (focused != null) {
                        ViewUtils.hideKeyboard(focused);
                    } else {
                        ViewUtils.hideKeyboard(v);
                    }

                }
            });
        } else {
            // not in attached state.
            container.setOnClickListener(onClickListener);
            // remember the click listener.
            if (onClickListener != null) {
                // Only a non-null listener is remembered, so passing null before attachment keeps
                // the earlier one for bindFocusAndClick to re-apply.
                clickListener = new WeakReference<>(onClickListener);
            }
        }
    }

    /**
     * Depth-first: nested groups are searched before later siblings, so the list follows the order
     * of the view tree.
     */
    private void collectEditTexts(ViewGroup container, List<EditText> editTextList) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectEditTexts((ViewGroup) child, editTextList);
            } else if (child instanceof EditText) {
                editTextList.add((EditText) child);
            }
        }
    }

    /**
     * Calls the wrapped listener before onFocusChanged. The wrapped listener is held strongly so
     * that it keeps running while this wrapper is in use.
     */
    public static abstract class FocusChangeWrapper implements View.OnFocusChangeListener {

        private View.OnFocusChangeListener wrapped;

        public FocusChangeWrapper(View.OnFocusChangeListener listener) {
            wrapped = listener;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (wrapped != null) {
                wrapped.onFocusChange(v, hasFocus);
            }
            onFocusChanged(v, hasFocus);
        }

        public abstract void onFocusChanged(View v, boolean hasFocus);
    }

    /**
     * Calls the wrapped listener before onClicked, holding it strongly like
     * FocusChangeWrapper.
     */
    public static abstract class ClickWrapper implements View.OnClickListener {

        private View.OnClickListener wrapped;

        public ClickWrapper(View.OnClickListener listener) {
            wrapped = listener;
        }

        @Override
        public void onClick(View v) {
            if (wrapped != null) {
                wrapped.onClick(v);
            }
            onClicked(v);
        }

        public abstract void onClicked(View v);
    }
}
