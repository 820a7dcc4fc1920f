/*
 * Shows a small popup with one delete text beside an anchor view; a touch outside the popup closes
 * it. One Builder holds one popup for the process. getInstance creates both on first use, setText
 * and setOnOperateClickListener change that same popup, and show toggles it. A tap on the delete
 * text goes through DeleteClickListener, which dismisses the popup and then calls the operate
 * listener.
 */
package com.bravero.module.info.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.module.info.AppResources;

public class OperatePopupWindow extends PopupWindow {
    private OnOperateClickListener onOperateClickListener;
    /**
     * Both sizes are computed once when the class loads. toggle also uses WIDTH to place the
     * popup.
     */
    private static final int WIDTH = BTimeUtils.ResourceCompat.dpToPx(90.0F);
    private static final int HEIGHT = BTimeUtils.ResourceCompat.dpToPx(35.0F);
    private TextView deleteText;

    final OnOperateClickListener getOnOperateClickListener() {
        return onOperateClickListener;
    }

    private void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    private void setText(String text) {
        deleteText.setText(text);
    }

    private OperatePopupWindow() {
        initContent();
    }

    private void initContent() {
        // The layout is inflated with no parent, so its root layout params are ignored and
        // setWidth and setHeight decide the size.
        final View view = LayoutInflater.from(BTimeUtils.ActivityStateCompat.getContext()).inflate(AppResources.LayoutRes.layout_overflow_popup_window, null);
        setContentView(view);

        setWidth(WIDTH);
        setHeight(HEIGHT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(AppResources.style.popup_window_animate);

        setBackgroundDrawable(view.getBackground());

        bindDeleteButton(view);
    }

    private void bindDeleteButton(View contentView) {
        deleteText = (TextView) contentView.findViewById(AppResources.IdRes.tv_operate_delete);
        deleteText.setOnClickListener(DeleteClickListener.create(this));
    }

    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Aligns the popup's right edge with the anchor's right edge and its top with the
            // anchor's top. Example: an anchor at x 500 with width 100 and a WIDTH of 270 gives x
            // 330.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - WIDTH, location[1]);
        }
    }

    /**
     * The Builder is a single shared instance, so text and a listener set by one caller stay in
     * effect for the next show until someone replaces them.
     */
    public static class Builder {
        private static Builder instance;
        private OperatePopupWindow popup;

        private Builder() {
            popup = new OperatePopupWindow();
        }

        public static Builder getInstance() {
            if (null == instance) {
                synchronized (Builder.class) {
                    instance = new Builder();
                }
            }
            return instance;
        }

        public Builder setText(String text) {
            popup.setText(text);
            return this;
        }

        public Builder setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
            popup.setOnOperateClickListener(onOperateClickListener);
            return this;
        }

        public void show(View anchor) {
            popup.toggle(anchor);
        }
    }

    public interface OnOperateClickListener {
        void onClick(View itemView);
    }
}
