/*
 * Connects the fragment's recyclerViewWrapper field to the CommonCollectionView with id hq in the
 * bound source; unbind sets the field back to null so the torn-down view is not kept.
 */
package com.qihoo.lianxian.fragment.news;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class CityChannelFragment$$ViewBinder<T extends com.qihoo.lianxian.fragment.news.CityChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
