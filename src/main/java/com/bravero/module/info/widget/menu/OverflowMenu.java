package com.bravero.module.info.widget.menu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-entry menu shown as a popup beside the view it is anchored to; tapping the entry runs its
 * listener and closes the menu.
 */
public class OverflowMenu {
    private String text;
    private View.OnClickListener listener;

    private OverflowMenu() {
    }

    public static OverflowMenu create() {
        return new OverflowMenu();
    }

    public OverflowMenu setText(String text) {
        this.text = text;
        return this;
    }

    public OverflowMenu setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow show(View anchor) {
        TextView entry = new TextView(anchor.getContext());
        entry.setText(text);
        int padding = (int) (10 * anchor.getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        PopupWindow popup = new PopupWindow(entry, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
        entry.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        popup.showAsDropDown(anchor);
        return popup;
    }
}
