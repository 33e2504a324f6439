/*
 * Converts between plain text with @mentions and a markup in which each mention is a "<remind
 * data={json}/>" tag holding an id and a nickname. insertRemindTags writes tags into text at
 * InsertModel positions. parseRemindList and parseRemindBean pull tags out and parse their JSON
 * with Gson. The highlight methods turn tags into colored "@nickname" spans, and setRemindText
 * splits tagged text for a RichEditor. Every method here matches tags with the one shared regex.
 */
package com.market.bee.util2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.market.bee.domain.bean.CommentRemindDataBean;
import com.market.bee.domain.bean.InsertModel;
import com.market.bee.widget.RichEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemindTextUtil {

    /**
     * The class is \s, \d, \D or a quote, intersected with everything except <, / and >. Since \d
     * and \D together cover every character, a tag is "<remind", then any run without <, / or >,
     * then "/>".
     */
    private static final String remindTagPattern = "<remind[\\s\\d\\D\"&&[^</>]]*/>";//识别UserTag的正则格式

    /**
     * Each model's rule plus content must be found at exactly its start position in the original
     * text, or it is skipped. Positions refer to the original text, while replacements in istring
     * are shifted by indexAdded.
     */
    public static String insertRemindTags(String text, List<InsertModel> insertModelList) {
        if (insertModelList.size() > 0) {
            Iterator itr1 = insertModelList.iterator();
            String temp = text;
            StringBuilder istring = new StringBuilder(temp);
            int indexAdded = 0;
            while (itr1.hasNext()) {
                InsertModel imodel = (InsertModel) itr1.next();
                int start = temp.indexOf(imodel.getInsertRule() + imodel.getInsertContent(), imodel.getStartPosition());

                //如果开始index等于插入点的index说明插入规则判断没有问题
                if (start == imodel.getStartPosition()) {
                    String insertString = String.format("<remind data={\"id\":\"%s\", \"nickname\":\"%s\"}/>", imodel.getUserId(), imodel.getInsertContent());
                    istring.replace(start + indexAdded, imodel.getEndPosition() + indexAdded, insertString);
                    // 39 is the length of the format string without its two %s. A tag is therefore
                    // 39 + id length + nickname length long. Subtracting the replaced span gives
                    // the shift, assuming the span is the one-character rule plus the nickname.
                    // Example: id "42" and "@Ann" give a 44-char tag replacing 4 chars, a shift of
                    // 40 = 39 + 2 - 1.
                    indexAdded += (int) 39;
                    indexAdded += imodel.getUserId().length() - 1;
                }
            }
            return istring.toString();
        } else {
            return text;
        }
    }

    /**
     * 提取文本中@的标签
     */
    public static List<CommentRemindDataBean> parseRemindList(String sourceText) {
        // Returns null for empty input, but an empty list when text has no tags.
        if (TextUtils.isEmpty(sourceText)) return null;


        Pattern p = Pattern.compile(remindTagPattern);
        Matcher matcher = p.matcher(sourceText);
        List<CommentRemindDataBean> list  = new ArrayList<>();
        while (matcher.find()) {
            CommentRemindDataBean bean = parseRemindBean(matcher.group(0));
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 提取UserTag的Bean
     */
    public static CommentRemindDataBean parseRemindBean(String sourceText) {
        // The whole string must be one tag. Anything else yields null.
        if (!sourceText.matches(remindTagPattern)) return null;

        int start = sourceText.indexOf("data={");
        if (start != -1) {
            int end = sourceText.lastIndexOf("}");
            if (end != -1 && end > start) {
                // The JSON runs from the "{" right after "data=" to the last "}". For example,
                // <remind data={"id":"7", "nickname":"Bo"}/> yields {"id":"7", "nickname":"Bo"}.
                // Malformed JSON is logged and gives null.
                String resultString  = sourceText.substring(start + "data=".length(), end + 1);
                try {
                    CommentRemindDataBean bean = new Gson().fromJson(resultString, CommentRemindDataBean.class);
                    return bean;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static Spannable highlightMentions(String sourceText){
        // Uses a fixed opaque ARGB color.
        return highlightMentionsColor(sourceText, 0xFFEA7F78);
    }

    public static Spannable highlightMentionsHex(String sourceText, String color){
        // Color.parseColor throws IllegalArgumentException for strings it cannot read.
        return highlightMentionsColor(sourceText, Color.parseColor(color));
    }

    public static Spannable highlightMentionsColor(String sourceText, int color) {
        if (TextUtils.isEmpty(sourceText)) {
            return new SpannableString("");
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // String.split drops trailing empty pieces. So text made only of tags gives an empty
        // array, and text ending in tags gives fewer pieces than tags.
        String[] rawList = sourceText.split(remindTagPattern);
        if (rawList.length == 0) {
            //源字符串只由UserTag组成的情况
            Pattern p = Pattern.compile(remindTagPattern);
            Matcher matcher = p.matcher(sourceText);
            List<String> atTagListString  = new ArrayList<>();
            while (matcher.find()) {
                atTagListString.add(matcher.group(0));
            }

            for (int j = 0; j < atTagListString.size(); j++) {
                appendRemindSpan(stringBuilder, atTagListString.get(j), color);
            }
        } else if (rawList[0].length() < sourceText.length()) {
            //源字符串中有UserTag

            //先分词
            Pattern p = Pattern.compile(remindTagPattern);
            Matcher matcher = p.matcher(sourceText);
            List<String> list = new ArrayList<>();
            while (matcher.find()) {
                list.add(matcher.group(0));
            }

            //再填充AtTagList
            int i = 0;
            for (i = 0; i < rawList.length; i++) {
                stringBuilder.append(rawList[i]);

                // Pieces and tags alternate: piece i is always followed by tag i.
                if (i < list.size()) {
                    String atTagString = list.get(i);
                    appendRemindSpan(stringBuilder, atTagString, color);
                }
            }

            // Appends tags left over after the last text piece, which exist when text ends with
            // tags. For example, "hi <a/><b/>" gives pieces ["hi "] and two tags, so the loop
            // above adds the first tag and this loop adds the second.
            for (int j = i; j < list.size(); j++) {
                String atTagString = list.get(j);
                appendRemindSpan(stringBuilder, atTagString, color);
            }
        } else {
            //源字符串中没有UserTag
            stringBuilder.append(sourceText);
        }

        return stringBuilder;
    }

    /**
     * 填充remind
     */
    private static void appendRemindSpan(SpannableStringBuilder builder, String sourceText, int color) {
        CommentRemindDataBean bean = parseRemindBean(sourceText);
        if (bean != null) {
            String formatNickname =  "@" + bean.getNickname();
            builder.append(formatNickname);
            // Only the "@nickname" just appended is colored. With EXCLUSIVE_EXCLUSIVE, text
            // appended later does not take on the color.
            builder.setSpan(new ForegroundColorSpan(color), builder.length() - formatNickname.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // A tag whose JSON fails to parse is shown as its raw markup.
            builder.append(sourceText);
        }
    }

    /**
     * 将带UserTag的文本填充到编辑器
     */
    public static void setRemindText(String source, RichEditor richEditor) {
        if (TextUtils.isEmpty(source)) return;

        String[] rawList = source.split(remindTagPattern);
        // Text made only of tags gives an empty array and takes the tag branch.
        if (rawList.length != 0 && rawList[0].length() == source.length()) {
            //如果不存在UserTag，则直接填充文本
            richEditor.setPureText(source);
        } else {

            List<CommentRemindDataBean> userTagDataList = parseRemindList(source);
            List<InsertModel> insertModels = new ArrayList<>();
            //填充标签

            for (int p = 0; p < userTagDataList.size(); p++) {
                CommentRemindDataBean userTagDataBean = userTagDataList.get(p);
                // Each parsed tag becomes an "@" model with its nickname, its id as text and a
                // fixed color. These models pair with the split pieces in setMixText.
                InsertModel model1 = new InsertModel("@", userTagDataBean.getNickname(), userTagDataBean.getId() + "", "#E54C42");
                insertModels.add(model1);
            }

            //设置混合文本
            richEditor.setMixText(rawList, insertModels);
        }
    }
}
