/*
 * Text view whose compound drawables can be given fixed pixel sizes from XML attributes. The
 * constructors that take attributes read up to eight sizes, a width and a height per side. They
 * then reapply each existing compound drawable with bounds from its side's pair. A side keeps its
 * drawable's own bounds unless both its width and height were given. The context-only constructor
 * reads nothing, so all sizes stay -1.
 */
package com.qihoo.lianxian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bravero.multipletheme.widget.ThemedTextView;
import com.qihoo.lianxian.R;

/**
 * 说明：可设置Drawable的宽高
 */
public class ImageTextView extends ThemedTextView {


    /**
     * -1 means not given; setDrawableBounds skips a side when either of its values is still -1.
     */
    private int drawableLeftHeight = -1;
    private int drawableLeftWidth = -1;

    private int drawableRightHeight = -1;
    private int drawableRightWidth = -1;

    private int drawableTopHeight = -1;
    private int drawableTopWidth = -1;

    private int drawableBottomHeight = -1;
    private int drawableBottomWidth = -1;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyle, 0);
        if (localTypedArray != null) {
            for (int i = 0; i < localTypedArray.getIndexCount(); i++) {
                int attr = localTypedArray.getIndex(i);
                // The styleable index picks the field: even cases fill heights and odd ones
                // widths, in the order left, right, top, bottom. A dimension that cannot be read
                // falls back to -1.
                switch (attr) {
                    case 0:
                        drawableLeftHeight = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;
                    case 1:
                        drawableLeftWidth = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 2:
                        drawableRightHeight = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;
                    case 3:
                        drawableRightWidth = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 4:
                        drawableTopHeight = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;
                    case 5:
                        drawableTopWidth = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 6:
                        drawableBottomHeight = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;
                    case 7:
                        drawableBottomWidth = localTypedArray.getDimensionPixelSize(attr, -1);
                        break;
                    default:
                        break;
                }
            }
            // getCompoundDrawables returns left, top, right, bottom, the order setDrawableBounds
            // expects for index 0 to 3. setCompoundDrawables keeps the bounds just set instead of
            // resetting them to intrinsic sizes.
            Drawable[] drawables = getCompoundDrawables();
            int index = 0;
            for (Drawable drawable : drawables) {
                setDrawableBounds(drawable, index);
                index++;
            }
            setCompoundDrawables(drawables[0],
                    drawables[1],
                    drawables[2],
                    drawables[3]);
            // The TypedArray is returned only after the last read from it.
            localTypedArray.recycle();
        }
    }

    /**
     * Index order here differs from attribute order: 1 is top and 2 is right. With a left width
     * and height of 24, the left drawable gets bounds 0, 0, 24, 24; with only the width given, it
     * keeps its old bounds. Null drawables are skipped.
     */
    private void setDrawableBounds(Drawable d, int index) {
        if (d != null) {
            int w = -1;
            int h = -1;
            switch (index) {
                case 0:
                    w = drawableLeftWidth;
                    h = drawableLeftHeight;
                    break;
                case 1:
                    w = drawableTopWidth;
                    h = drawableTopHeight;
                    break;
                case 2:
                    w = drawableRightWidth;
                    h = drawableRightHeight;
                    break;
                case 3:
                    w = drawableBottomWidth;
                    h = drawableBottomHeight;
                    break;
            }
            if (w != -1 && h != -1) {
                d.setBounds(0, 0, w, h);
            }
        }
    }
}
