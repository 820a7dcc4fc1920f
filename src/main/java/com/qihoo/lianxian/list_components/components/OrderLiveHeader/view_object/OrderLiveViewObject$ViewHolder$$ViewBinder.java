/*
 * Fills the holder's orderNum TextView from the view with id R.id.xr and clears the reference on
 * unbind. findRequiredView throws if the view is missing and names the field in its message.
 */
package com.qihoo.lianxian.list_components.components.OrderLiveHeader.view_object;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class OrderLiveViewObject$ViewHolder$$ViewBinder<T extends OrderLiveViewObject.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xr, "field 'orderNum'");
    target.orderNum = (TextView) finder.castView(view, R.id.xr, "field 'orderNum'");
  }

  @Override public void unbind(T target) {
    target.orderNum = null;
  }
}
