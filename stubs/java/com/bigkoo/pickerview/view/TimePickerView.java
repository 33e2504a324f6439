// Stand-in for Android-PickerView's TimePickerView (not served): a date dialog limited to the range, reporting the picked
// date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The picked Date keeps the current time of day, since only year, month and day are set, and the
 * listener gets null for the view.
 */
public class TimePickerView {
    private final Context context;
    private final String title;
    private final OnTimeSelectListener listener;
    private final Calendar start, end, date;

    public TimePickerView(Context context, String title, OnTimeSelectListener listener, Calendar start, Calendar end, Calendar date) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.date = date != null ? date : Calendar.getInstance();
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (listener != null) listener.onTimeSelect(picked.getTime(), null);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        if (title != null && !title.isEmpty()) dialog.setTitle(title);
        dialog.show();
    }
}
