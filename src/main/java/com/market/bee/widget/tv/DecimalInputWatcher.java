/*
 * Keeps an EditText's numeric input within integerLimit digits before the point and decimalLimit
 * digits after it by rewriting the field from onTextChanged. It also turns a lone "." into "0."
 * and cuts a leading 0 that is not followed by "." back to "0". The local s is reassigned after
 * each rewrite, so later checks see the corrected text.
 */
package com.market.bee.widget.tv;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    
    private int integerLimit;
    private int decimalLimit;
    
    private EditText editText;
    
    public DecimalInputWatcher(int integerLimit, int decimalLimit, EditText editText) {
        this.integerLimit = integerLimit;
        this.decimalLimit = decimalLimit;
        this.editText = editText;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            //如果包含.操作，做小数位长度限制,整数最多integerLimit位
            int decimalIndex = s.toString().indexOf(".");
            // The number of digits after the point is length - 1 - index. With decimalLimit 2,
            // "1.234" has 3, so it is cut to its first 1 + 2 + 1 = 4 characters, "1.23", and the
            // cursor goes to the end.
            if (s.length() - 1 - decimalIndex > decimalLimit) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalLimit + 1);
                editText.setText(s);
                editText.setSelection(editText.length());
            }
            // With integerLimit 3, "1234.5" becomes "123" + ".5", which drops every integer digit
            // from index integerLimit up to the point.
            if (decimalIndex > integerLimit) {
                //验证整数最大位数,
                s = s.toString().substring(0, integerLimit) + s.toString().substring(decimalIndex);
                editText.setText(s);
                editText.setSelection(editText.length());
            }
        } else {
            //验证整数最大位数
            if (s.toString().length() > integerLimit) {
                s = s.toString().subSequence(0, integerLimit);
                editText.setText(s);
                editText.setSelection(editText.length());
            }
        }
        // This matches only when the whole trimmed text is "."; the cursor is then placed after
        // "0.".
        if (s.toString().trim().substring(0).equals(".")) {
            //如果第一位是.，就变成 0.
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For example, "05" becomes "0", while "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
}
