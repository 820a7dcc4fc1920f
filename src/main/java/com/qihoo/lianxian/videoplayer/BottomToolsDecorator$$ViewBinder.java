/*
 * Wires the sixteen view fields of a BottomToolsDecorator to views in an inflated hierarchy, and
 * clears them again. ButterKnife.bind calls bind with a Finder and the source view, and each field
 * is looked up by its resource id. unbind later sets the same fields back to null, so the
 * decorator stops holding views once it is torn down.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class BottomToolsDecorator$$ViewBinder<T extends BottomToolsDecorator> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails
     * with an error that quotes the field description string instead of leaving the field null.
     * castView then casts each found view to the field's declared type: ImageView, SeekBar or
     * TextView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.senddanmu_btn = finder.castView((View) finder.findRequiredView(source, R.id.y4, "field 'senddanmu_btn'"), R.id.y4, "field 'senddanmu_btn'");

        target.share = finder.castView((View) finder.findRequiredView(source, R.id.sm, "field 'share'"), R.id.sm, "field 'share'");
        target.more_tools = finder.castView((View) finder.findRequiredView(source, R.id.y5, "field 'more_tools'"), R.id.y5, "field 'more_tools'");
        target.lock_btn = finder.castView((View) finder.findRequiredView(source, R.id.y2,
                "field 'lock_btn'"), R.id.y2, "field 'lock_btn'");
        // containerBottom and progressbar_area are declared as plain View, so they are assigned
        // directly without castView.
        target.containerBottom = (View) finder.findRequiredView(source, R.id.y3, "field 'containerBottom'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.w6,
                "field 'progressBar'"), R.id.w6, "field 'progressBar'");
        target.timeElapsed = finder.castView((View) finder.findRequiredView(source, R.id.y8,
                "field 'timeElapsed'"), R.id.y8, "field 'timeElapsed'");
        target.timeRemains = finder.castView((View) finder.findRequiredView(source, R.id.y9,
                "field 'timeRemains'"), R.id.y9, "field 'timeRemains'");
        target.play_btn = finder.castView((View) finder.findRequiredView(source, R.id.y7,
                "field 'play_btn'"), R.id.y7, "field 'play_btn'");
        target.progressbar_area = (View) finder.findRequiredView(source, R.id.y6, "field 'progressbar_area'");

        // The six emoji views are bound whether or not the decorator has emoji enabled; bindView
        // only changes their visibility, so the layout must always contain ids f4 through f9.
        target.emoji1View = finder.castView((View) finder.findRequiredView(source, R.id.f4, "field 'emoji1View'"), R.id.f4, "field 'emoji1View'");
        target.emoji2View = finder.castView((View) finder.findRequiredView(source, R.id.f5, "field 'emoji2View'"), R.id.f5, "field 'emoji2View'");
        target.emoji3View = finder.castView((View) finder.findRequiredView(source, R.id.f6, "field 'emoji3View'"), R.id.f6, "field 'emoji3View'");
        target.emoji4View = finder.castView((View) finder.findRequiredView(source, R.id.f7, "field 'emoji4View'"), R.id.f7, "field 'emoji4View'");
        target.emoji5View = finder.castView((View) finder.findRequiredView(source, R.id.f8, "field 'emoji5View'"), R.id.f8, "field 'emoji5View'");
        target.emoji6View = finder.castView((View) finder.findRequiredView(source, R.id.f9, "field 'emoji6View'"), R.id.f9, "field 'emoji6View'");

    }

    /**
     * Nulls exactly the sixteen fields set in bind. Any access to these fields after this call
     * throws NullPointerException, so the decorator must stop using them once unbind has run.
     */
    @Override
    public void unbind(T target) {
        target.senddanmu_btn = null;
        target.share = null;
        target.more_tools = null;
        target.lock_btn = null;
        target.containerBottom = null;
        target.progressBar = null;
        target.timeElapsed = null;
        target.timeRemains = null;
        target.play_btn = null;
        target.progressbar_area = null;

        target.emoji1View = null;
        target.emoji2View = null;
        target.emoji3View = null;
        target.emoji4View = null;
        target.emoji5View = null;
        target.emoji6View = null;

    }
}
