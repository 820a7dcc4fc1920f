package com.bravero.multipletheme.widget;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;

/**
 * View whose theme colours follow ThemeManager.applyTheme.
 */
public class ThemedView extends View implements Themed {
    private final Attrs themedAttrs;

    public ThemedView(Context context) {
        this(context, null);
    }

    public ThemedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        themedAttrs = new Attrs(attrs);
    }

    public ThemedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themedAttrs = new Attrs(attrs);
    }

    @Override
    public void applyTheme() {
        themedAttrs.apply(this);
    }
}
