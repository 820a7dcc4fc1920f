/*
 * Finds the comment list and its enclosing layout by id in the view passed to bind and stores them
 * on the decorator; unbind nulls both fields so the decorator holds no views after
 * ButterKnife.unbind.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class CommentListDecorator$$ViewBinder<T extends CommentListDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.of, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.of, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.a28, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.a28, "field 'commentLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.commentLayout = null;
  }
}
