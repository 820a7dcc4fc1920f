package com.bravero.multipletheme.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.util.AttributeSet;

/**
 * RelativeLayout whose theme colours follow ThemeManager.applyTheme.
 */
public class ThemedRelativeLayout extends RelativeLayout implements Themed {
    private final Attrs themedAttrs;

    public ThemedRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        themedAttrs = new Attrs(attrs);
    }

    public ThemedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themedAttrs = new Attrs(attrs);
    }

    @Override
    public void applyTheme() {
        themedAttrs.apply(this);
    }
}
