package com.bravero.multipletheme.widget;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

/**
 * PercentRelativeLayout whose theme colours follow ThemeManager.applyTheme.
 */
public class ThemedPercentRelativeLayout extends PercentRelativeLayout implements Themed {
    private final Attrs themedAttrs;

    public ThemedPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public ThemedPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        themedAttrs = new Attrs(attrs);
    }

    public ThemedPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themedAttrs = new Attrs(attrs);
    }

    @Override
    public void applyTheme() {
        themedAttrs.apply(this);
    }
}
