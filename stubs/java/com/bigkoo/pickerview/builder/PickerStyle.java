// Part of the Android-PickerView stand-in (not served): the title and colour settings both builders take. The stand-in
// pickers are plain dialogs, so only the title is shown; the colours and sizes are kept.
package com.bigkoo.pickerview.builder;

import android.content.Context;

@SuppressWarnings("unchecked")
public abstract class PickerStyle<B extends PickerStyle<B>> {
    protected final Context context;
    protected String title;
    protected int titleColor, cancelColor, submitColor, titleBgColor, textColorOut, textColorCenter, bgColor;
    protected int titleSize, subCalSize, contentTextSize;

    PickerStyle(Context context) {
        this.context = context;
    }

    public B setTitleText(String text) { title = text; return (B) this; }
    public B setTitleColor(int color) { titleColor = color; return (B) this; }
    public B setCancelColor(int color) { cancelColor = color; return (B) this; }
    public B setSubmitColor(int color) { submitColor = color; return (B) this; }
    public B setTitleBgColor(int color) { titleBgColor = color; return (B) this; }
    public B setTextColorOut(int color) { textColorOut = color; return (B) this; }
    public B setTextColorCenter(int color) { textColorCenter = color; return (B) this; }
    public B setBgColor(int color) { bgColor = color; return (B) this; }
    public B setTitleSize(int size) { titleSize = size; return (B) this; }
    public B setSubCalSize(int size) { subCalSize = size; return (B) this; }
    public B setContentTextSize(int size) { contentTextSize = size; return (B) this; }
}
