/*
 * Bottom comment-input popup holding a rich text editor, send button, image button and a
 * horizontal strip of chosen images. The three click listeners from the constructor are forwarded
 * the editor view: the first on send (button or keyboard action), the second for the image button
 * and the third for the upload area. Sending clears the editor and closes the popup. Only
 * showAtLocation is overridden: it dims the host Activity window to 0.4 and toggles the soft
 * keyboard, and dismissing restores full alpha.
 */
package com.market.bee.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.market.bee.R;
import com.market.bee.adapter.GameDetailUploadImageAdapter;
import com.market.bee.widget.RichEditor;
import com.market.bee.widget.recyclerview.FRecyclerView;

import java.util.ArrayList;

public class GameDetailCommentPpw extends PopupWindow {

    private Context context;
    /**
     * Public so callers can read the editor and views directly; the listeners also receive this
     * editor as their view argument.
     */
    public RichEditor commentEditor;
    private LinearLayout uploadImagesLayout;
    private FRecyclerView imagesRecyclerView;
    public GameDetailUploadImageAdapter imageAdapter;
    public TextView sendButton;
    public ImageView commentImageButton;
    public LinearLayout imagesLayout;
    public TextView completeText;

    @SuppressLint("WrongConstant")
    public GameDetailCommentPpw(Context mContext,
                                View.OnClickListener listener,
                                View.OnClickListener listener2,
                                View.OnClickListener listener3) {
        this.context = mContext;
        View view = View.inflate(mContext, R.layout.ppw_game_detail_comment, null);
        commentEditor = (RichEditor) view.findViewById(R.id.et_comment);
        sendButton = (TextView) view.findViewById(R.id.send_btn);
        commentImageButton = (ImageView) view.findViewById(R.id.img_comment);
        imagesLayout = (LinearLayout) view.findViewById(R.id.images_layout);
        uploadImagesLayout = (LinearLayout) view.findViewById(R.id.upload_images_layout);
        imagesRecyclerView = (FRecyclerView) view.findViewById(R.id.recycle_view_images);
        completeText = (TextView) view.findViewById(R.id.tv_complete);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //防止键盘跑上面遮住输入框
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //设置背景才能监听back键 按键和触摸屏
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(() -> setWindowAlpha(1f));

        // The listener runs before the text is cleared, so it can still read the typed comment;
        // reversing the order would hand it an empty editor.
        sendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(commentEditor);
            }
            commentEditor.setText("");
            dismiss();
        });
        commentEditor.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the IME send action or on an Enter key-down. event is null for plain IME
            // actions, so it is checked before use.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    ||
                    (event != null
                            && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && KeyEvent.ACTION_DOWN == event.getAction())) {
                if (listener != null) {
                    listener.onClick(commentEditor);
                }
                commentEditor.setText("");
                dismiss();
                // Returning true consumes the action, so the keyboard does not go on to its
                // default handling. Other actions return false and keep the default.
                return true;
            }
            return false;
        });
        // Unlike send, the image button and upload area do not close the popup or clear the text.
        commentImageButton.setOnClickListener(v -> {
            if (listener2 != null) {
                listener2.onClick(commentEditor);
            }
        });
        uploadImagesLayout.setOnClickListener(v -> {
            if (listener3 != null) {
                listener3.onClick(commentEditor);
            }
        });
        // Closes without sending, so the editor's text stays for the next showing.
        completeText.setOnClickListener(v -> dismiss());

        // 图片相关
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Lays the chosen images out in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesRecyclerView.setLayoutManager(linearLayoutManager);
        imageAdapter = new GameDetailUploadImageAdapter();
        imagesRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //更改背景透明度
        setWindowAlpha(0.4f);
        super.showAtLocation(parent, gravity, x, y);
        // Runs after the popup is shown and toggles the keyboard's visibility, so a keyboard
        // already open would be hidden.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(100, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hands the paths to the adapter; how the strip refreshes depends on that adapter.
     */
    public void setImages(ArrayList<String> imagePaths) {
        imageAdapter.setImagePaths(imagePaths);
    }

    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }
}
