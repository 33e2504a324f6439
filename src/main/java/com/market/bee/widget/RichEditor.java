package com.market.bee.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.market.bee.domain.bean.InsertModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An EditText that holds "@user" mentions: each is coloured text (rule + name) remembered as an
 * InsertModel whose positions follow later edits.
 */
public class RichEditor extends AppCompatEditText {

    private static class MentionSpan extends ForegroundColorSpan {
        final InsertModel model;

        MentionSpan(InsertModel model) {
            super(Color.parseColor(model.getInsertColor()));
            this.model = model;
        }
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the mention at the cursor. */
    public void insert(InsertModel model) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        String mention = model.getInsertRule() + model.getInsertContent();
        text.insert(start, mention);
        text.setSpan(new MentionSpan(model), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + mention.length());
    }

    /** The mentions still whole in the text, in text order, with their current positions. */
    public List<InsertModel> getRichInsertList() {
        Editable text = getText();
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<InsertModel> list = new ArrayList<>();
        for (MentionSpan span : spans) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            InsertModel model = span.model;
            if (text.subSequence(start, end).toString().equals(model.getInsertRule() + model.getInsertContent())) {
                model.setStartPosition(start);
                model.setEndPosition(end);
                list.add(model);
            }
        }
        return list;
    }

    public void setPureText(String text) {
        setText(text);
        setSelection(length());
    }

    /** pieces[i] is followed by models[i]: the text as it was split around its mention tags. */
    public void setMixText(String[] pieces, List<InsertModel> models) {
        setText("");
        List<InsertModel> rest = models == null ? Collections.<InsertModel>emptyList() : models;
        for (int i = 0; i < Math.max(pieces.length, rest.size()); i++) {
            if (i < pieces.length) {
                getText().append(pieces[i]);
                setSelection(length());
            }
            if (i < rest.size()) {
                insert(rest.get(i));
            }
        }
    }
}
