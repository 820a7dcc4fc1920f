package com.bravero.base_utilities;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hands a view's size to a callback once the view has been laid out (at once when it already has).
 */
public class ViewSizeDeterminer {
    public interface SizeCallback {
        void onSize(int width, int height);
    }

    private final View view;

    public ViewSizeDeterminer(View view) {
        this.view = view;
    }

    public void getSize(final SizeCallback callback) {
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            callback.onSize(view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                callback.onSize(view.getWidth(), view.getHeight());
                return true;
            }
        });
    }
}
