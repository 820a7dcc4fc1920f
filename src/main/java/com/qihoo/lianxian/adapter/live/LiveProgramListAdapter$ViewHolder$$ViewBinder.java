package com.qihoo.lianxian.adapter.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

/**
 * Looks up date, name, status text and status icon by id. Each is required, and a missing view
 * names its field.
 */
public class LiveProgramListAdapter$ViewHolder$$ViewBinder<T extends LiveProgramListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvDate = finder.castView((View)finder.findRequiredView(source, R.id.lt, "field \'tvDate\'"), R.id.lt, "field \'tvDate\'");
        target.tvName = finder.castView((View)finder.findRequiredView(source, R.id.lr, "field \'tvName\'"), R.id.lr, "field \'tvName\'");
        target.tvStatus = finder.castView((View)finder.findRequiredView(source, R.id.wm, "field \'tvStatus\'"), R.id.wm, "field \'tvStatus\'");
        target.ivStatus = finder.castView((View)finder.findRequiredView(source, R.id.wl, "field \'ivStatus\'"), R.id.wl, "field \'ivStatus\'");
    }

    /**
     * Drops all four references taken in bind.
     */
    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvName = null;
        target.tvStatus = null;
        target.ivStatus = null;
    }
}
