/*
 * Shows an inflated layout with three dots that bob down and back forever. Each dot gets its own
 * ObjectAnimator on translationY, started as soon as the view is built. The animators are kept in
 * mAnimators so that window detach can cancel them and attach can restart them.
 */
package com.qihoo.lianxian.view.news;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;

public class LocationSettingView extends LinearLayout {

    private ObjectAnimator[] mAnimators;

    public LocationSettingView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public LocationSettingView(Context context) {
        super(context);
        initViews(context);
    }

    public LocationSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.et, this);
        final ImageView logoPoint1 = (ImageView)findViewById(R.id.tl);
        final ImageView logoPoint2 = (ImageView)findViewById(R.id.tm);
        final ImageView logoPoint3 = (ImageView)findViewById(R.id.tn);

        // Moves down 4dp and back within 1000ms. The other two dots use 3dp over 800ms and 2dp
        // over 600ms, so the three periods differ and the dots drift out of step.
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(logoPoint1, "translationY", new float[]{0f, DensityUtils.dp2px(4), 0f});
        animator1.setDuration(1000L);
        // With INFINITE repeat the animator never ends by itself; only cancel stops it.
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.start();

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(logoPoint2, "translationY", new float[]{0f, DensityUtils.dp2px(3), 0f});
        animator2.setDuration(800L);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.start();

        final ObjectAnimator animator3 = ObjectAnimator.ofFloat(logoPoint3, "translationY", new float[]{0f, DensityUtils.dp2px(2), 0f});
        animator3.setDuration(600L);
        animator3.setRepeatCount(ObjectAnimator.INFINITE);
        animator3.start();
        mAnimators = new ObjectAnimator[]{animator1, animator2, animator3};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts animators that onDetachedFromWindow cancelled, since cancel leaves isStarted
        // false. Animators still running from construction are skipped, so they do not jump back
        // to their first frame.
        if (mAnimators != null) {
            for (ObjectAnimator animator : mAnimators) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animations before super, so they stop driving the views
        // once the view leaves the window.
        if (mAnimators != null) {
            for (ObjectAnimator animator : mAnimators) {
                animator.cancel();
            }
        }
        super.onDetachedFromWindow();
    }

}
