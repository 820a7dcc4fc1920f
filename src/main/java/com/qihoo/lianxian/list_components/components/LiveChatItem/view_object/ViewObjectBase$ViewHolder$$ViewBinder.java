/*
 * Connects the eight fields of the chat row holder to views in the row. Each bind step finds a
 * view by id and casts it to the field's type, and unbind sets every field back to null.
 */
package com.qihoo.lianxian.list_components.components.LiveChatItem.view_object;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class ViewObjectBase$ViewHolder$$ViewBinder<T extends ViewObjectBase.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so any layout used with this holder must contain all eight ids. A
    // missing id makes the bind fail instead of leaving a null field that would crash later.
    view = finder.findRequiredView(source, R.id.du, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.du, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.lr, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.lr, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lu, "field 'tvZanCount'");
    target.tvZanCount = finder.castView(view, R.id.lu, "field 'tvZanCount'");
    view = finder.findRequiredView(source, R.id.lv, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.lv, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.lw, "field 'ivContent'");
    target.ivContent = finder.castView(view, R.id.lw, "field 'ivContent'");
    view = finder.findRequiredView(source, R.id.lt, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.lt, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ls, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.ls, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.lq, "field 'senderInfo'");
    // senderInfo is declared as a plain View, so no cast is needed.
    target.senderInfo = view;
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvZanCount = null;
    target.tvContent = null;
    target.ivContent = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.senderInfo = null;
  }
}
