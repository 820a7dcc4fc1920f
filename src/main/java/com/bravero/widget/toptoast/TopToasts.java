package com.bravero.widget.toptoast;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Shows a {@link TopToast} over the top of a list view (a view group) for two seconds.
 */
public class TopToasts {
    static final long DURATION = 2000L;

    private TopToasts() {
    }

    public static TopToast make(View anchor, String message) {
        ViewGroup parent = anchor instanceof ViewGroup && !(anchor instanceof AdapterView)
                ? (ViewGroup) anchor : (ViewGroup) anchor.getParent();
        TextView bar = new TextView(anchor.getContext());
        bar.setText(message);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xCC2D8CF0);
        int padding = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        final TopToast toast = new TopToast(parent, bar);
        if (parent != null) {
            parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            bar.postDelayed(toast::dismiss, DURATION);
        }
        return toast;
    }
}
