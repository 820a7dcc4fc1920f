/*
 * Fills the three header views of a SectionTitleViewHolder (the title, the more label and the
 * arrow) by looking up each id in source during bind, and nulls those fields in unbind.
 */
package com.qihoo.lianxian.adapter.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class LiveAllsAdapter$SectionTitleViewHolder$$ViewBinder<T extends LiveAllsAdapter.SectionTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.sectionTitle = finder.castView((View)finder.findRequiredView(source, R.id.wq, "field \'sectionTitle\'"), R.id.wq, "field \'sectionTitle\'");
        target.sectionMore = finder.castView((View)finder.findRequiredView(source, R.id.wr, "field \'sectionMore\'"), R.id.wr, "field \'sectionMore\'");
        target.ivArrow = finder.castView((View)finder.findRequiredView(source, R.id.ws, "field \'ivArrow\'"), R.id.ws, "field \'ivArrow\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views it was bound to.
        target.sectionTitle = null;
        target.sectionMore = null;
        target.ivArrow = null;
    }
}
