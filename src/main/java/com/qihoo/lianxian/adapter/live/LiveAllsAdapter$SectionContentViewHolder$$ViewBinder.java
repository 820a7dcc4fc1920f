/*
 * Copies views from an inflated row into the six view fields of a SectionContentViewHolder, and
 * clears them again. bind resolves each id against source through the finder, and unbind sets the
 * same six fields back to null.
 */
package com.qihoo.lianxian.adapter.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class LiveAllsAdapter$SectionContentViewHolder$$ViewBinder<T extends LiveAllsAdapter.SectionContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the quoted field, when source has no view with that id;
        // castView then converts the found View to the field's declared type.
        target.ivPhoto = finder.castView((View)finder.findRequiredView(source, R.id.qz, "field \'ivPhoto\'"), R.id.qz, "field \'ivPhoto\'");
        target.ivAuthor = finder.castView((View)finder.findRequiredView(source, R.id.wn, "field \'ivAuthor\'"), R.id.wn, "field \'ivAuthor\'");
        target.tvTitle = finder.castView((View)finder.findRequiredView(source, R.id.ff, "field \'tvTitle\'"), R.id.ff, "field \'tvTitle\'");
        target.tvAuthor = finder.castView((View)finder.findRequiredView(source, R.id.wo, "field \'tvAuthor\'"), R.id.wo, "field \'tvAuthor\'");
        target.tvCount = finder.castView((View)finder.findRequiredView(source, R.id.k_, "field \'tvCount\'"), R.id.k_, "field \'tvCount\'");
        target.tvStatus = finder.castView((View)finder.findRequiredView(source, R.id.wm, "field \'tvStatus\'"), R.id.wm, "field \'tvStatus\'");
    }

    @Override
    public void unbind(T target) {
        target.ivPhoto = null;
        target.ivAuthor = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvCount = null;
        target.tvStatus = null;
    }
}
