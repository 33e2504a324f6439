package com.market.bee.util;

import android.content.Context;

import com.bigkoo.pickerview.c.a;
import com.bigkoo.pickerview.c.b;
import com.bigkoo.pickerview.e.e_2;
import com.bigkoo.pickerview.e.g;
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
    public static b createDatePicker(Context context,
            Calendar defaultDate, Calendar currentDate, g onTimeSelect) {
        // Uses the same chain as the option picker, except c("") where that one passes the title,
        // and d(16) instead of d(18). Keep the color calls of both in step.
        return new b(context, onTimeSelect)
                .a(defaultDate, currentDate)
                .c("")
                .m(ResourceUtils.getColor(R.color.second_color))
                .c(ResourceUtils.getColor(R.color.picker_cancel))
                .i(ResourceUtils.getColor(R.color.picker_confirm))
                .l(ResourceUtils.getColor(R.color.bg_picker_title))
                .k(ResourceUtils.getColor(R.color.text_paragraph))
                .j(ResourceUtils.getColor(R.color.text_hightlight))
                .d(16)
                .b(-1)
                .h(18);
    }

    /**
     * 创建选项选择器
     */
    public static a createOptionPicker(Context context, String title, e_2 callback) {
        // c appears twice, once with a String and once with an int. These are separate overloads,
        // not one setting applied twice.
        return new a(context, callback)
                .c(title)
                .m(ResourceUtils.getColor(R.color.second_color))
                .c(ResourceUtils.getColor(R.color.picker_cancel))
                .i(ResourceUtils.getColor(R.color.picker_confirm))
                .l(ResourceUtils.getColor(R.color.bg_picker_title))
                .k(ResourceUtils.getColor(R.color.text_paragraph))
                .j(ResourceUtils.getColor(R.color.text_hightlight))
                .d(18)
                .b(-1)
                .h(18);
    }

}
