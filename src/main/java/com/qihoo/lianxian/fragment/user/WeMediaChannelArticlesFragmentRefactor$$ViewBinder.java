/*
 * Binds the single recyclerViewWrapper field to R.id.hq, failing if the layout lacks that id, and
 * clears it again in unbind.
 */
package com.qihoo.lianxian.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class WeMediaChannelArticlesFragmentRefactor$$ViewBinder<T extends WeMediaChannelArticlesFragmentRefactor> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
