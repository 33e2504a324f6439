/*
 * Keeps an EditText holding an amount with at most wholeDigits integer digits and two decimals.
 * Each call reads the current text into lastText and first handles a lone dot, then a leading
 * zero, then the parts either side of the dot. Whenever a rule is broken it rewrites the text in
 * place and puts the cursor back within the new length.
 */
package com.market.bee.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

public class DecimalInputFilter {
    private static final String DOT = ".";
    private static final String  ZERO = "0";
    /**
     * Static scratch shared by every call and every EditText; each value means something only
     * during the call that set it.
     */
    private static String lastText;
    private static int cursorPos;
    private static final int DECIMAL_DIGITS = 2;

    @SuppressLint("SetTextI18n")
    public static void filterInput(final EditText editText, final int wholeDigits) {

        lastText = editText.getText().toString();

        if (lastText.length() == 1 && TextUtils.equals(lastText.substring(0, 1), DOT)) {
            //首位不能是点
            editText.setText("");
            return;
        }

        // For example "05" becomes "0", while "0.5" passes because its second character is the
        // dot.
        if (lastText.length() > 1 && TextUtils.equals(lastText.substring(0, 1), ZERO)
                && !TextUtils.equals(lastText.substring(1, 2), DOT)) {
            //输入两位以上且首位为0，而第二位不是点时，只保留首位的0
            editText.setText(lastText.substring(0, 1));
            editText.setSelection(editText.length());
            return;
        }

        String[] str = lastText.split("\\" + DOT);
        if (str.length == 2){  //小数点后
            if (str[1].length() > DECIMAL_DIGITS){
                //小数后面位数超出两位，截取 小数点前面数字 + 点 + 两位小数
                cursorPos = editText.getSelectionEnd();
                // Example: "12.345" gives str[0] = "12", so the cut ends at 2 + 1 + 2 = 5 and
                // leaves "12.34".
                editText.setText(lastText.substring(0,str[0].length() + 1 + DECIMAL_DIGITS));
                //重新设置光标位置
                editText.setSelection(cursorPos > editText.length() ? editText.length() : cursorPos);
            }
            if(str[0].length() > wholeDigits) {
                //整数位超出指定位数，去掉超出位置上的字符
                cursorPos = editText.getSelectionEnd();
                // Drops the one character at index wholeDigits: with wholeDigits 3, "1234.5"
                // becomes "123" + ".5".
                editText.setText(lastText.substring(0,wholeDigits)+lastText.substring(wholeDigits+1));
                //重新设置光标位置
                editText.setSelection(cursorPos > wholeDigits ? wholeDigits : cursorPos);
            }

        } else { //小数点前

            if (editText.length() > wholeDigits) {
                //无点且整数位超出指定位数时，截取相应位数前面的整数
                if(lastText.contains(DOT)) {
                    return;
                }
                cursorPos = editText.getSelectionEnd();
                editText.setText(lastText.substring(0,wholeDigits));
                //重新设置光标位置
                editText.setSelection(cursorPos > wholeDigits ? wholeDigits : cursorPos);
            }

        }
    }
}
