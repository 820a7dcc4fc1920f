/*
 * Binds the three views of a LiveTopicAdapter row holder from a root view, looking each up by id
 * and failing if it is missing. unbind nulls the same fields again.
 */
package com.qihoo.lianxian.adapter.live;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class LiveTopicAdapter$ViewHolder$$ViewBinder<T extends LiveTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.wt, "field 'topicName'");
    target.topicName = (TextView) finder.castView(view, R.id.wt, "field 'topicName'");
    view = (View) finder.findRequiredView(source, R.id.wu, "field 'topicNum'");
    target.topicNum = (TextView) finder.castView(view, R.id.wu, "field 'topicNum'");
    // The clickable area is kept as a plain View, so it needs no cast step like the two text
    // fields above.
    view = (View) finder.findRequiredView(source, R.id.su, "field 'clickable'");
    target.clickable = view;
  }

  @Override
  public void unbind(T target) {
    target.topicName = null;
    target.topicNum = null;
    target.clickable = null;
  }
}
