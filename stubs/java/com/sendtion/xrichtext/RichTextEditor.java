// Stand-in for XRichText's RichTextEditor (com.sendtion.xrichtext, not served; the app used a fork that also takes a
// video): a scrolling column of text fields with images or a video (shown by its thumbnail) inserted between them.
// A tap on a picture removes it and tells the delete listener; buildEditData() hands back the column in order.
package com.sendtion.xrichtext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    public static class EditData {
        public String inputStr, imagePath, videoPath;
        /** 0 text, 1 image, 2 video (imagePath then holds its thumbnail). */
        public int type;
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);

        void onRtVideoDelete(String videoPath, String thumbPath);
    }

    public interface ContentChangeCallback {
        void onContentChanged(boolean isEmpty);
    }

    private final LinearLayout column;
    private OnRtImageDeleteListener deleteListener;
    private ContentChangeCallback contentChangeCallback;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addText();
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        deleteListener = listener;
    }

    public void setContentChangeCallback(ContentChangeCallback callback) {
        contentChangeCallback = callback;
    }

    public void insertImage(String imagePath) {
        EditData data = new EditData();
        data.type = 1;
        data.imagePath = imagePath;
        insertMedia(data);
    }

    public void insertVideo(String videoPath, String thumbPath) {
        EditData data = new EditData();
        data.type = 2;
        data.videoPath = videoPath;
        data.imagePath = thumbPath;
        insertMedia(data);
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            if (child instanceof EditText) {
                EditData data = new EditData();
                data.inputStr = ((EditText) child).getText().toString();
                list.add(data);
            } else if (child.getTag() instanceof EditData) {
                list.add((EditData) child.getTag());
            }
        }
        return list;
    }

    private EditText addText() {
        EditText text = new EditText(getContext());
        text.setBackground(null);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contentChanged();
            }
        });
        column.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * Unlike XRichText, which splits the focused text field at the cursor and puts the picture
     * there, this stub always appends the picture and a new text field at the end of the column.
     */
    private void insertMedia(EditData data) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setTag(data);
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        column.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        XRichText.getInstance().loadImage(data.imagePath, image, height);
        // A tap removes the picture at once; in XRichText a close button does this, and the text
        // fields around the picture are merged, which does not happen here.
        image.setOnClickListener(v -> {
            column.removeView(v);
            if (deleteListener != null) {
                if (data.type == 2) deleteListener.onRtVideoDelete(data.videoPath, data.imagePath);
                else deleteListener.onRtImageDelete(data.imagePath);
            }
            contentChanged();
        });
        addText().requestFocus();
        contentChanged();
    }

    private void contentChanged() {
        if (contentChangeCallback == null) return;
        boolean empty = true;
        for (EditData data : buildEditData()) {
            if (data.type != 0 || !TextUtils.isEmpty(data.inputStr)) empty = false;
        }
        contentChangeCallback.onContentChanged(empty);
    }
}
