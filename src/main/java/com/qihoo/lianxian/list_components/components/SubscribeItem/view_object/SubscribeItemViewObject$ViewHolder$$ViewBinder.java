/*
 * Fills and clears the ten @Bind fields of SubscribeItemViewObject.ViewHolder. bind looks up each
 * required view by its id and casts it to the field's declared type. A missing view fails with an
 * error that names the quoted field. unbind sets all ten fields back to null, so the holder stops
 * referencing the views.
 */
package com.qihoo.lianxian.list_components.components.SubscribeItem.view_object;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class SubscribeItemViewObject$ViewHolder$$ViewBinder<T extends SubscribeItemViewObject.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of lines follows the same pattern: find the view, then cast it to the field's
    // type, such as GlideImageView, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.fw, "field 'channelIcon_'");
    target.channelIcon_ = finder.castView(view, R.id.fw, "field 'channelIcon_'");
    view = finder.findRequiredView(source, R.id.fx, "field 'channelName_'");
    target.channelName_ = finder.castView(view, R.id.fx, "field 'channelName_'");
    view = finder.findRequiredView(source, R.id.a39, "field 'articleCount_'");
    target.articleCount_ = finder.castView(view, R.id.a39, "field 'articleCount_'");
    view = finder.findRequiredView(source, R.id.a3c, "field 'readerCount_'");
    target.readerCount_ = finder.castView(view, R.id.a3c, "field 'readerCount_'");
    view = finder.findRequiredView(source, R.id.a3d, "field 'txt_count'");
    target.txt_count = finder.castView(view, R.id.a3d, "field 'txt_count'");
    view = finder.findRequiredView(source, R.id.a3b, "field 'subscribe_'");
    target.subscribe_ = finder.castView(view, R.id.a3b, "field 'subscribe_'");
    // clickable_ is declared as a plain View, so the found view is assigned without a cast.
    // subscribe_click below works the same way.
    view = finder.findRequiredView(source, R.id.su, "field 'clickable_'");
    target.clickable_ = view;
    view = finder.findRequiredView(source, R.id.fy, "field 'channelDescribe'");
    target.channelDescribe = finder.castView(view, R.id.fy, "field 'channelDescribe'");
    view = finder.findRequiredView(source, R.id.a3a, "field 'subscribe_click'");
    target.subscribe_click = view;
    view = finder.findRequiredView(source, R.id.a3_, "field 'auth_icon'");
    target.auth_icon = finder.castView(view, R.id.a3_, "field 'auth_icon'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here.
    target.channelIcon_ = null;
    target.channelName_ = null;
    target.articleCount_ = null;
    target.readerCount_ = null;
    target.txt_count = null;
    target.subscribe_ = null;
    target.clickable_ = null;
    target.channelDescribe = null;
    target.subscribe_click = null;
    target.auth_icon = null;
  }
}
