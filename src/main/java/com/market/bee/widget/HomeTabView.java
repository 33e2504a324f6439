/*
 * A single-line, centred label that switches colour, size and weight between index 0 when
 * unselected and index 1 when selected. The constructor and setSelected both reapply the right
 * pair through apply.
 */
package com.market.bee.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab label: colors[0] and textSizesSp[0] when unselected, colors[1] and textSizesSp[1] (bold)
 * when selected.
 */
public class HomeTabView extends AppCompatTextView {

    private final int[] colors;
    private final int[] textSizesSp;

    public HomeTabView(Context context, int[] colors, int[] textSizesSp) {
        super(context);
        this.colors = colors;
        this.textSizesSp = textSizesSp;
        setGravity(Gravity.CENTER);
        setSingleLine();
        apply();
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setUnselectedColor(int color) {
        // Writes into the array passed to the constructor, which is kept rather than copied, so
        // any caller sharing that array sees the change too.
        colors[0] = color;
        apply();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // colors is still null if setSelected runs before the constructor has assigned it, so
        // apply is skipped in that case.
        if (colors != null) {
            apply();
        }
    }

    private void apply() {
        int i = isSelected() ? 1 : 0;
        setTextColor(colors[i]);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizesSp[i]);
        setTypeface(Typeface.DEFAULT, i == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
