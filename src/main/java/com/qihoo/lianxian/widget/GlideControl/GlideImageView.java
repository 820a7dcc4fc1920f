/*
 * Image view that loads through its own ImageLoader, passing every URL through UrlUtils.normalize
 * first. Each load method returns whatever ImageLoader reports. It implements ThemeAware by
 * returning itself as the view and redrawing when the theme changes.
 */
package com.qihoo.lianxian.widget.GlideControl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bravero.multipletheme.ThemeAware;
import com.qihoo.lianxian.utils.UrlUtils;

public class GlideImageView extends ImageView implements ThemeAware {

    private ImageLoader imageLoader;

    public GlideImageView(Context context) {
        super(context);

        init();
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Both constructors call this, so imageLoader is set before any load method can run.
        imageLoader = new ImageLoader(this);
    }

    public boolean loadImageWithCallback(String url, ImageLoader.Callback callback) {
        return imageLoader.loadImage(UrlUtils.normalize(url), callback);
    }

    public boolean loadImageNoCache(String url, ImageLoader.Callback callback) {
        // Differs from loadImageWithCallback only by the extra false argument.
        return imageLoader.loadImage(UrlUtils.normalize(url), callback, false);
    }

    public boolean loadImage(String url) {
        return imageLoader.loadImage(UrlUtils.normalize(url));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setTheme(Resources.Theme newTheme) {
        invalidate();
    }
}
