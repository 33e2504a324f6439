/*
 * Horizontal input row built in code: an optional prefix label, an optional unit label, a weighted
 * EditText and a clear icon, added left to right in that order. The constructor reads styled
 * attributes into fields, then createViews builds the children from them and bindListeners
 * attaches listeners; the listeners use editText and clearButton, so this order is required. When
 * a maximum integer digit count is set, a TextWatcher trims typed text to numeric limits, and the
 * same watcher shows the clear icon only while the field has text. Tapping the icon empties the
 * field.
 */
package com.market.bee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.market.bee.R;

/**
 * @description: 带清除功能的文本输入框
 **/
public class ClearableEditor extends LinearLayout {

    private EditText editText;
    private ImageView clearButton;
    //渲染属性
    //<editor-fold desc="输入框属性">
    private int textColor,textSize,clearIconRes,clearIconSize;
    private String hint;
    private int hintColor;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * -1 means no length limit; createViews installs a LengthFilter only for values above 0.
     */
    private int maxLength = -1;
    private View.OnFocusChangeListener focusListener;
    //</editor-fold>
    //控制输入的最大小数位和最大整数位
    private int maxIntegerDigits;
    private int maxDecimalDigits;
    //<editor-fold desc="后缀单位属性">
    private String unitText;
    private int unitColor;
    private int unitTextSize;
    private int unitWidth;
    private int unitMarginRight;
    /**
     * -1 keeps the unit label's default typeface; any other value is passed to
     * Typeface.defaultFromStyle.
     */
    private int unitStyle;
    //</editor-fold>

    //<editor-fold desc="前缀标识符属性">
    private boolean hasPrefix;
    private String prefixText;
    private int prefixColor;
    private int prefixMarginRight;
    //</editor-fold>

    public ClearableEditor(Context context) {
        this(context, null);
    }

    /**
     * Returns the text untrimmed, or an empty string when no editor exists.
     */
    public String getText() {
        if(this.editText != null) {
            return this.editText.getText().toString();
        }
        return "";
    }

    public void setInputType(int inputType) {
        // Stored so createViews can apply it, and applied at once when the editor already exists.
        this.inputType = inputType;

        if(this.editText != null) {
            this.editText.setInputType(inputType);
        }
    }

    /**
     * Routes the listener to the inner EditText, so focus events come from the input rather than
     * this container.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;

        if(this.editText != null) {
            this.editText.setOnFocusChangeListener(focusListener);
        }
    }

    public void setText(String text) {
        if (this.editText != null) {
            this.editText.setText(text);
        }
    }

    public ClearableEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearableEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditor);
        // Unit attributes are read only when a unit text is given, and prefix attributes only when
        // has_prefix is true; otherwise those fields keep their zero or null defaults.
        if (ta != null) {
            textColor = ta.getColor(R.styleable.ClearableEditor_textColor, 0xFF333333);
            // The fallback 15 is returned as is by getDimensionPixelSize, so it means 15 raw
            // pixels.
            textSize = ta.getDimensionPixelSize(R.styleable.ClearableEditor_textSize, 15);
            clearIconRes = ta.getResourceId(R.styleable.ClearableEditor_clear_icon_res, R.drawable.icon_x_black);
            clearIconSize = ta.getDimensionPixelSize(R.styleable.ClearableEditor_clear_icon_size, LayoutParams.WRAP_CONTENT);

            hint = ta.getString(R.styleable.ClearableEditor_hint);
            hintColor = ta.getColor(R.styleable.ClearableEditor_hintColor, 0xFF999999);

            maxLength = ta.getInt(R.styleable.ClearableEditor_maxLength,  -1);
            // A missing hint becomes an empty string, which createViews treats as no hint.
            if (hint == null) {
                hint = "";
            }

            maxIntegerDigits = ta.getInt(R.styleable.ClearableEditor_max_integer_digits, 0);
            maxDecimalDigits = ta.getInt(R.styleable.ClearableEditor_max_decimal_digits, 0);
            unitText = ta.getString(R.styleable.ClearableEditor_editor_unit);
            if (!TextUtils.isEmpty(unitText)) {
                unitColor = ta.getColor(R.styleable.ClearableEditor_editor_unit_color, textColor);
                unitTextSize = ta.getDimensionPixelSize(R.styleable.ClearableEditor_textSize, textSize);
                unitWidth = ta.getDimensionPixelSize(R.styleable.ClearableEditor_editor_unit_width, LayoutParams.WRAP_CONTENT);
                unitMarginRight = ta.getDimensionPixelSize(R.styleable.ClearableEditor_editor_unit_marginRight, 0);
                unitStyle = ta.getInteger(R.styleable.ClearableEditor_editor_unit_text_style, -1);
            }

            hasPrefix = ta.getBoolean(R.styleable.ClearableEditor_has_prefix, false);
            if (hasPrefix) {
                prefixText = ta.getString(R.styleable.ClearableEditor_prefix_text);
                if (TextUtils.isEmpty(prefixText)) {
                    // An empty or missing prefix text becomes "*", shown in red by default.
                    prefixText = "*";
                }
                prefixColor = ta.getColor(R.styleable.ClearableEditor_prefix_color, 0xFFF74245);
                prefixMarginRight = ta.getDimensionPixelSize(R.styleable.ClearableEditor_prefix_marginRight, 0);
            }
            ta.recycle();
        }
        createViews();
        bindListeners();
    }

    private void bindListeners() {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Numeric trimming applies only when max_integer_digits is set above 0.
                if (maxIntegerDigits <= 0) {
                    return;
                }
                if (s.toString().contains(".")) {
                    int position = s.toString().indexOf(".");
                    // Example with maxDecimalDigits 2 and "12.345": the dot is at 2,
                    // decimals_length is 6-1-2=3, so the text is cut to index 2+1+2=5, giving
                    // "12.34".
                    int decimals_length = s.length() - 1 - position;
                    if (decimals_length > maxDecimalDigits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + maxDecimalDigits);
                        // Each setText here fires this watcher again with the shortened text, and
                        // the caret is moved to the end.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                    // Example with maxIntegerDigits 3 and "1234.5": the dot is at 4, which is over
                    // 3, so the character at index 3 is dropped, giving "123" + ".5" = "123.5".
                    if (position > maxIntegerDigits) {
                        s = s.toString().substring(0, maxIntegerDigits) + s.toString().substring(maxIntegerDigits + 1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a dot the whole text is the integer part; with maxIntegerDigits 3,
                    // "1234" becomes "123".
                    if (s.toString().length() > maxIntegerDigits) {
                        s = s.toString().subSequence(0, maxIntegerDigits);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the caret after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero not followed by a dot is kept alone: "05" becomes "0", while
                // "0.5" is left unchanged.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is shown while there is text and hidden as INVISIBLE when empty, so its
                // space is kept and the input's width stays the same.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    if (clearButton.getVisibility() != View.VISIBLE) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else if (clearButton.getVisibility() != View.INVISIBLE) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        if(this.focusListener != null) {
            this.editText.setOnFocusChangeListener(this.focusListener);
        }
        this.clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides the icon again.
                editText.setText(null);
            }
        });
    }

    private void createViews() {
        if (this.hasPrefix) {
            TextView prefix = new TextView(this.getContext());

            // The prefix uses the editor's text size in pixels, not a size of its own.
            prefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            prefix.setTextColor(this.prefixColor);
            prefix.setText(this.prefixText);

            LayoutParams prefixLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            prefixLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            prefixLayoutParams.rightMargin = this.prefixMarginRight;

            this.addView(prefix, prefixLayoutParams);
        }

        if (!TextUtils.isEmpty(this.unitText)) {
            TextView unit = new TextView(this.getContext());

            unit.setTextColor(this.unitColor);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
            unit.setText(unitText);

            if (unitStyle != -1) {
                unit.setTypeface(Typeface.defaultFromStyle(unitStyle));
            }
            // The unit width defaults to WRAP_CONTENT when editor_unit_width is absent.
            LinearLayout.LayoutParams unitLayoutParams = new LinearLayout.LayoutParams(unitWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            unitLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            unitLayoutParams.rightMargin = unitMarginRight;

            this.addView(unit, unitLayoutParams);
        }

        this.editText = new EditText(this.getContext());
        this.editText.setBackground(null);
        this.editText.setTextColor(this.textColor);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        if (!TextUtils.isEmpty(this.hint)) {
            this.editText.setHintTextColor(this.hintColor);
            this.editText.setHint(this.hint);
        }
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
        this.editText.setInputType(inputType);

        // Zero width with weight 1 lets the input take all space left after the labels and the
        // icon.
        LayoutParams inputLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        inputLayoutParams.weight = 1;
        inputLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        this.addView(this.editText, inputLayoutParams);

        this.clearButton = new ImageView(this.getContext());
        this.clearButton.setImageResource(this.clearIconRes);
        this.clearButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        LayoutParams clearLayoutParams = new LayoutParams(this.clearIconSize, this.clearIconSize);
        clearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The 4 is raw pixels, not dp.
        clearLayoutParams.leftMargin = 4;

        this.addView(this.clearButton, clearLayoutParams);
        // Starts hidden because the field starts empty; afterTextChanged shows it once text
        // appears.
        this.clearButton.setVisibility(View.INVISIBLE);
    }

    public boolean isEmpty() {
        if(this.editText == null) {
            return true;
        }
        // Whitespace-only text counts as empty here, unlike getText, which returns it as is.
        return TextUtils.isEmpty(this.editText.getText().toString().trim());
    }
}
