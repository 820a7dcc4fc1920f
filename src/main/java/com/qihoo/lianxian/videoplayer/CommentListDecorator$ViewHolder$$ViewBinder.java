/*
 * Binds the TextView of one comment row to the holder's content field when the row holder is
 * built, and clears it on unbind; a row layout lacking that id makes the required lookup fail.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class CommentListDecorator$ViewHolder$$ViewBinder<T extends CommentListDecorator.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.s6, "field 'content'");
    target.content = finder.castView(view, R.id.s6, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
