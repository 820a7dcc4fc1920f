/*
 * Connects the fragment's recyclerViewWrapper field to the view with id c5 found in the bound
 * source, and unbind sets the field back to null so the fragment keeps no reference to the
 * torn-down view.
 */
package com.qihoo.lianxian.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;

public class LivingRoomVideosFragment$$ViewBinder<T extends com.qihoo.lianxian.fragment.live.LivingRoomVideosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.c5, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.c5, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
