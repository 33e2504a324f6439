/*
 * Builds a list of choices in code, with no layout file: one centred 48dp row of 16sp text for
 * each PickerItem, anchored to the bottom of the screen at full width. The row at selectedPosition
 * is drawn red and the others dark grey. Tapping a row dismisses the dialog and then reports that
 * item and its index to the listener. The Builder only collects the arguments and the cancelable
 * flag before calling the constructor.
 */
package com.market.bee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.market.bee.R;

import java.util.List;

/**
 * A bottom list of choices, the current one highlighted; a tap reports the choice and closes.
 */
public class SinglePickerDialog extends Dialog {

    public SinglePickerDialog(@NonNull Context context, List<PickerItem> items, int selectedPosition, OnItemSelectedListener listener) {
        super(context, R.style.CustomDialog);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Converts 48dp to pixels using the screen density, so at density 3 each row is 144px
        // tall.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Java lambdas capture only effectively final locals, so each row gets its own copy of
            // the loop index.
            final int position = i;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(items.get(i).getText());
            // A selectedPosition outside 0..size-1, such as -1, highlights no row.
            row.setTextColor(i == selectedPosition ? 0xFFE54C42 : 0xFF343434);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onItemSelected(items.get(position), position);
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        setContentView(list);
        // Set after setContentView, so the window sits at the bottom of the screen, spans its full
        // width and is only as tall as the rows need.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class PickerItem {
        private final String text;

        public PickerItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(PickerItem item, int position);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable;
        private List<PickerItem> items;
        /**
         * If never set this stays 0, so the first item is highlighted by default.
         */
        private int selectedPosition;
        private OnItemSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Items must be set before build, because the constructor iterates over the list.
         */
        public Builder setItems(List<PickerItem> items) {
            this.items = items;
            return this;
        }

        public Builder setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return this;
        }

        public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public SinglePickerDialog build() {
            SinglePickerDialog dialog = new SinglePickerDialog(context, items, selectedPosition, listener);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
