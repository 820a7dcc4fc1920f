/*
 * Finds the danmu drawing area by id in the inflated view and stores it in contentLayout; unbind
 * sets it to null, which the decorator's null checks on contentLayout depend on after onDestroy.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class DanMuDecorator$$ViewBinder<T extends DanMuDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hf, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.hf, "field 'contentLayout'");
  }

  @Override public void unbind(T target) {
    target.contentLayout = null;
  }
}
