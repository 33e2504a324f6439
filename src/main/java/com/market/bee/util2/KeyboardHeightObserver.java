/*
 * Watches the window's visible display frame through a global layout listener on the decor view.
 * It compares each height with the last accepted height stored in previousHeight. The first layout
 * only records a baseline. Later changes of 200 px or less are ignored without moving the
 * baseline, so several small shrinks can add up to one report: 1800 → 1700 reports nothing, then
 * 1500 reports onKeyboardShown(300).
 */
package com.market.bee.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports visible height changes of more than 200 px. A drop calls onKeyboardShown and a rise
 * calls onKeyboardHidden, each with the positive difference.
 */
public class KeyboardHeightObserver {
    private View decorView;
    private KeyboardListener listener;
    /**
     * 0 means no baseline yet. The first layout pass stores its height here and reports nothing.
     */
    int previousHeight;

    public KeyboardHeightObserver(Activity activity) {
    	decorView = activity.getWindow().getDecorView();
    	// The anonymous listener holds this observer, so the view tree observer keeps it alive for
    	// the life of the decor view.
    	decorView.getViewTreeObserver()
	        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override
	            public void onGlobalLayout() {
					Rect objRect = new Rect();
					decorView.getWindowVisibleDisplayFrame(objRect);
					int currentHeight = objRect.height();
					System.out.println(""+currentHeight);
	                if (previousHeight == 0) {
					    previousHeight = currentHeight;
					    return;
	                }
	                else if (previousHeight == currentHeight) {
					    return;
	                } 
					else if(previousHeight - currentHeight > 200) {
	                	
	                    if (listener != null){
	                        listener.onKeyboardShown(previousHeight - currentHeight);
	                    }
	
	                    // The baseline moves only after a reported change.
	                    previousHeight = currentHeight;
					}
					else if(currentHeight - previousHeight > 200) {
	                	
	                    if (listener != null) {
	                        listener.onKeyboardHidden(currentHeight - previousHeight);
	                    }
	
	                    previousHeight = currentHeight;
	                }
	            }
	        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is set after registration. Any layout pass that runs before then only updates
     * the baseline.
     */
    public static void observe(Activity activity, KeyboardListener listener) {
        new KeyboardHeightObserver(activity).setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
