/*
 * Binds the fragment's one view for ButterKnife: bind looks up the required view R.id.of in source
 * and stores it as a RecyclerViewWrapper in recyclerViewWrapper, and unbind sets that field back
 * to null.
 */
package com.qihoo.lianxian.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;

public class LiveTwentyFourFragment$$ViewBinder<T extends LiveTwentyFourFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.of, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = (RecyclerViewWrapper) finder.castView(view, R.id.of, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
