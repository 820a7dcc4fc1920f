/*
 * Looks up the two clickable views of WeMediaMySubHeaderViewObject.ViewHolder by id, throwing if
 * either is missing, and nulls both on unbind. Both fields are plain Views, so no cast is made.
 */
package com.qihoo.lianxian.list_components.components.WeMediaMySubHeader.view_object;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class WeMediaMySubHeaderViewObject$ViewHolder$$ViewBinder<T extends WeMediaMySubHeaderViewObject.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.newest_channels = (View) finder.findRequiredView(source, R.id.a3g, "field 'newest_channels'");
        target.subscribe_more = (View) finder.findRequiredView(source, R.id.a3h, "field 'subscribe_more'");
    }

    @Override
    public void unbind(T target) {
        target.newest_channels = null;
        target.subscribe_more = null;
    }
}
