/*
 * Image view that slides down by half of how far a target view's y position is below zero, so it
 * lags behind the target as a parallax effect. The target is the parent, unless the resource id
 * read from the GlideParallaxView attributes names a view in the host Activity. On attach, scroll
 * and global-layout listeners are added to the view tree observer, both calling updateParallax,
 * and one update runs at once. On detach both listeners are removed.
 */
package com.qihoo.lianxian.widget.GlideControl;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.qihoo.lianxian.R;

public class GlideParallaxView extends ImageView {

    //记录绑定视图
    private View parallaxTarget;
    private ViewTreeObserver.OnScrollChangedListener scrollListener = null;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    private ImageLoader imageLoader;
    private int targetViewId;
    private Context context;

    public void setParallaxTarget(View parallaxTarget) {
        this.parallaxTarget = parallaxTarget;
    }

    public GlideParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageLoader = new ImageLoader(this);

        //滚动监听处理
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateParallax();
            }
        };

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlideParallaxView);
        // Reads index 0 of the styleable, which gives 0 when the attribute is absent.
        targetViewId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateParallax();
            }
        };
    }

    public boolean loadImage(String url) {
        return imageLoader.loadImage(url);
    }

    private void syncParallax() {
        updateParallax();
    }

    private void updateParallax() {
        if (parallaxTarget != null) {
            float scrollY = parallaxTarget.getY();
            if (scrollY <= 0) {
                // Example: a target y of -75 gives -(-75)/2 = 37.5, cast to 37, so the image moves
                // half the distance. Any positive y resets the offset to 0.
                setTranslationY((int) (-scrollY / 2));
            } else if (scrollY > 0) {
                setTranslationY(0);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This runs on every attach, so a target set earlier through setParallaxTarget is replaced
        // here.
        parallaxTarget = (View)getParent();
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        View ancestor = ((Activity)context).findViewById(targetViewId);
        if (ancestor != null) {
            parallaxTarget = ancestor;
        }
        ViewTreeObserver obs = getViewTreeObserver();
        obs.addOnScrollChangedListener(scrollListener);
        obs.addOnGlobalLayoutListener(layoutListener);
        syncParallax();
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver obs = getViewTreeObserver();
        obs.removeOnScrollChangedListener(scrollListener);
        // removeOnGlobalLayoutListener exists from API 16; older releases have only
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            obs.removeOnGlobalLayoutListener(layoutListener);
        } else {
            obs.removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

}
