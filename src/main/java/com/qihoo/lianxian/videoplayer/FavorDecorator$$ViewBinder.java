/*
 * Binds favor_layout by id and sets a debounced click listener on the R.id.su view that calls the
 * decorator's onClick; unbind only nulls favor_layout, and the click listener stays set on the
 * view.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class FavorDecorator$$ViewBinder<T extends FavorDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fd, "field 'favor_layout'");
    target.favor_layout = finder.castView(view, R.id.fd, "field 'favor_layout'");
    view = finder.findRequiredView(source, R.id.su, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.favor_layout = null;
  }
}
