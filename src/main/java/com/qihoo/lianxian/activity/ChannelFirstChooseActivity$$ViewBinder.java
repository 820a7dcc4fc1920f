/*
 * Assigns each annotated view field of the activity from a view found by id in the source. It
 * gives the two buttons debounced click listeners that call confirmNewsChannel and functionLater.
 * Each lookup uses findRequiredView, whose description string names the field in the error raised
 * when that id is missing. unbind nulls every field that bind set.
 */
package com.qihoo.lianxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class ChannelFirstChooseActivity$$ViewBinder<T extends ChannelFirstChooseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type; the id and description are
        // passed again so a type mismatch can name the field.
        target.firstChooseViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.fi, "field 'firstChooseViewContainer'"), R.id.fi, "field 'firstChooseViewContainer'");

        target.firstChooseView = finder.castView((View) finder.findRequiredView(source, R.id.fj, "field 'firstChooseView'"), R.id.fj, "field 'firstChooseView'");

        target.pushSettingView = finder.castView((View) finder.findRequiredView(source, R.id.fg, "field 'pushSettingView'"), R.id.fg, "field 'pushSettingView'");

        target.locationSettingView = finder.castView((View) finder.findRequiredView(source, R.id.fh, "field 'locationSettingView'"), R.id.fh, "field 'locationSettingView'");

        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.ff, "field 'tvTitle'"), R.id.ff, "field 'tvTitle'");

        target.tvDes = finder.castView((View) finder.findRequiredView(source, R.id.fl, "field 'tvDes'"), R.id.fl, "field 'tvDes'");

        // The view is kept in a local because it serves both the field and the listener; the
        // variable is reused for the second button below.
        View view = (View) finder.findRequiredView(source, R.id.fm, "field 'confirmBtn' and method 'confirmNewsChannel'");
        target.confirmBtn = finder.castView(view, R.id.fm, "field 'confirmBtn'");
        // The debouncing listener drops clicks that land before it re-enables itself, so a fast
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmNewsChannel();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.fn, "field 'tvLater' and method 'functionLater'");
        target.tvLater = finder.castView(view, R.id.fn, "field 'tvLater'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.functionLater();
            }
        });

        target.viewStub = finder.castView((View) finder.findRequiredView(source, R.id.fk, "field 'viewStub'"), R.id.fk, "field 'viewStub'");

    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.firstChooseViewContainer = null;
        target.firstChooseView = null;
        target.pushSettingView = null;
        target.locationSettingView = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.confirmBtn = null;
        target.tvLater = null;
        target.viewStub = null;

    }

}
