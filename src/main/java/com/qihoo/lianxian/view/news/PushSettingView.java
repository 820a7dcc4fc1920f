/*
 * Plays a short slide-in animation of two images from an inflated layout. initViews builds one
 * AnimationSet per image once. startAnimations runs both, and it is called each time this view's
 * visibility changes to VISIBLE, which replays the slide.
 */
package com.qihoo.lianxian.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;

public class PushSettingView extends LinearLayout {
    private ImageView leftImage;
    private ImageView rightImage;
    private AnimationSet leftAnimation;
    private AnimationSet rightAnimation;

    public PushSettingView(Context context) {
        super(context);
        initViews(context);
    }

    public PushSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PushSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Fires for visibility changes of this view or of an ancestor, and changedView says which. Any
     * change to VISIBLE replays the slides; other values are ignored.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == View.VISIBLE) {
            startAnimations();
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.f3, this);
        leftImage = (ImageView)findViewById(R.id.uv);
        rightImage = (ImageView)findViewById(R.id.uw);
        // Despite the TranslateY names, these values are passed as the X deltas of each
        // TranslateAnimation below, so the motion is horizontal.
        int mLeftImageBaseTranslateY = - DensityUtils.dp2px(162);
        int mLeftImageMidTranslateY = DensityUtils.dp2px(50);
        int mLeftImageRunningTranslateY = DensityUtils.dp2px(5);
        int mRightImageBaseTranslateY = DensityUtils.dp2px(110);
        int mRightImageEndTranslateY = DensityUtils.dp2px(6);
        // Passing true makes the set's children share the set's interpolator.
        leftAnimation = new AnimationSet(true);
        // The left image slides from 162dp left of its laid-out position to 5dp right of it, over
        // 500ms.
        TranslateAnimation leftAnim1 = new TranslateAnimation(mLeftImageBaseTranslateY, mLeftImageRunningTranslateY, 0.0f, 0.0f);
        leftAnim1.setDuration(500);
        leftAnimation.addAnimation(leftAnim1);
        TranslateAnimation leftAnim2 = new TranslateAnimation(mLeftImageRunningTranslateY, mLeftImageMidTranslateY, 0.0f, 0.0f);
        leftAnim2.setDuration(500);
        leftAnim2.setStartOffset(500);
        rightAnimation = new AnimationSet(true);
        // The right image starts 160dp (50 + 110) to the right and slides to 6dp left of its
        // position, over 500ms.
        TranslateAnimation rightAnim1 = new TranslateAnimation(mLeftImageMidTranslateY + mRightImageBaseTranslateY, -mRightImageEndTranslateY,
                0.0f, 0.0f);
        rightAnim1.setDuration(500);
        rightAnimation.addAnimation(rightAnim1);
    }

    /**
     * Needs initViews to have run; calling it again restarts both animations from their first
     * frame.
     */
    public void startAnimations() {
        leftImage.startAnimation(leftAnimation);
        rightImage.startAnimation(rightAnimation);
    }
}
