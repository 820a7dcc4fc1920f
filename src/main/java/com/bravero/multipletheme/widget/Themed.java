package com.bravero.multipletheme.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravero.multipletheme.util.ThemeUtils;

/**
 * A view that takes its text colour and background again from the current theme when
 * ThemeManager.applyTheme reaches it. It keeps the theme attributes ("?attr/...") its layout gave.
 */
public interface Themed {
    void applyTheme();

    /** The theme attributes of android:background and android:textColor in a layout. */
    final class Attrs {
        private static final String ANDROID = "http://schemas.android.com/apk/res/android";
        private final int background;
        private final int textColor;

        public Attrs(AttributeSet attrs) {
            background = themeAttr(attrs, "background");
            textColor = themeAttr(attrs, "textColor");
        }

        public void apply(View view) {
            if (background != 0) {
                TypedArray values = view.getContext().getTheme().obtainStyledAttributes(new int[]{background});
                view.setBackground(values.getDrawable(0));
                values.recycle();
            }
            if (textColor != 0 && view instanceof TextView) {
                ((TextView) view).setTextColor(ThemeUtils.getAttrColor(view.getContext(), textColor));
            }
        }

        private static int themeAttr(AttributeSet attrs, String name) {
            String value = attrs == null ? null : attrs.getAttributeValue(ANDROID, name);
            if (value == null || !value.startsWith("?")) {
                return 0;
            }
            try {
                return Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
