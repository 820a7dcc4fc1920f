/*
 * Connects the header holder's count field to its view. bind looks the view up by id and casts it
 * into the field; unbind clears the field again.
 */
package com.qihoo.lianxian.list_components.components.LiveChatHeader.view_object;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class LiveChatHeaderViewObject$ViewHolder$$ViewBinder<T extends LiveChatHeaderViewObject.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's required lookup fails at bind time if the layout has no such id, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.lx, "field 'tvUserCount'");
    target.tvUserCount = finder.castView(view, R.id.lx, "field 'tvUserCount'");
  }

  @Override
  public void unbind(T target) {
    target.tvUserCount = null;
  }
}
