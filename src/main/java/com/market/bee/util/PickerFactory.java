/*
 * Builds pickerview builders that use the app's shared colour scheme, and returns them unbuilt so
 * callers can add options and call build themselves. Colours are read from resources through
 * ResourceUtils on every call. setBgColor(-1) passes the colour int 0xFFFFFFFF, which is opaque
 * white. The date picker limits selection to the range from its defaultDate argument to its
 * currentDate argument.
 */
package com.market.bee.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.market.bee.R;
import com.market.bee.util2.ResourceUtils;

import java.util.Calendar;

/**
 * 选择器工厂
 */
public class PickerFactory {

    /**
     * 创建时间选择器
     */
    public static TimePickerBuilder createDatePicker(Context context,
            Calendar defaultDate, Calendar currentDate, OnTimeSelectListener onTimeSelect) {
        // Uses the same chain as the option picker, except an empty title where that one passes
        // the title, and title size 16 instead of 18. Keep the color calls of both in step.
        return new TimePickerBuilder(context, onTimeSelect)
                .setRangDate(defaultDate, currentDate)
                .setTitleText("")
                .setTitleColor(ResourceUtils.getColor(R.color.second_color))
                .setCancelColor(ResourceUtils.getColor(R.color.picker_cancel))
                .setSubmitColor(ResourceUtils.getColor(R.color.picker_confirm))
                .setTitleBgColor(ResourceUtils.getColor(R.color.bg_picker_title))
                .setTextColorOut(ResourceUtils.getColor(R.color.text_paragraph))
                .setTextColorCenter(ResourceUtils.getColor(R.color.text_hightlight))
                .setTitleSize(16)
                .setBgColor(-1)
                .setContentTextSize(18);
    }

    /**
     * 创建选项选择器
     */
    public static OptionsPickerBuilder createOptionPicker(Context context, String title, OnOptionsSelectListener callback) {
        // The title is passed through as given. The caller still supplies the option lists and
        // calls build, and the callback fires when the user confirms a choice.
        return new OptionsPickerBuilder(context, callback)
                .setTitleText(title)
                .setTitleColor(ResourceUtils.getColor(R.color.second_color))
                .setCancelColor(ResourceUtils.getColor(R.color.picker_cancel))
                .setSubmitColor(ResourceUtils.getColor(R.color.picker_confirm))
                .setTitleBgColor(ResourceUtils.getColor(R.color.bg_picker_title))
                .setTextColorOut(ResourceUtils.getColor(R.color.text_paragraph))
                .setTextColorCenter(ResourceUtils.getColor(R.color.text_hightlight))
                .setTitleSize(18)
                .setBgColor(-1)
                .setContentTextSize(18);
    }

}
