package com.bravero.widget.toptoast;

import android.view.View;
import android.view.ViewGroup;

/**
 * A message bar shown across the top of a list for a moment.
 */
public class TopToast {
    private final ViewGroup parent;
    private final View bar;

    TopToast(ViewGroup parent, View bar) {
        this.parent = parent;
        this.bar = bar;
    }

    public View getView() {
        return bar;
    }

    public boolean isShowing() {
        return parent != null && bar.getParent() == parent;
    }

    public void dismiss() {
        if (isShowing()) {
            parent.removeView(bar);
        }
    }
}
