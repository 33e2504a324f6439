// Stand-in for SmartRefreshLayout 1.1.x's SpinnerStyle (not served): how a header moves while pulled; the class form
// (values array, ordinal field) that 1.1.x has.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle Scale = new SpinnerStyle(1);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(2);
    public static final SpinnerStyle[] values = {Translate, Scale, FixedBehind};
    public final int ordinal;

    private SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
