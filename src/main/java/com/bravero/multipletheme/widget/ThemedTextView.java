package com.bravero.multipletheme.widget;

import android.content.Context;
import android.widget.TextView;
import android.util.AttributeSet;

/**
 * TextView whose theme colours follow ThemeManager.applyTheme.
 */
public class ThemedTextView extends TextView implements Themed {
    private final Attrs themedAttrs;

    public ThemedTextView(Context context) {
        this(context, null);
    }

    public ThemedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        themedAttrs = new Attrs(attrs);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themedAttrs = new Attrs(attrs);
    }

    @Override
    public void applyTheme() {
        themedAttrs.apply(this);
    }
}
