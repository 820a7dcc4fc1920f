/*
 * Looks up the required toolbar by id and stores it in MessageActivity.toolbar on bind, then
 * clears that field on unbind.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class MessageActivity$$ViewBinder<T extends com.qihoo.lianxian.activity.user.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.el, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.el, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
