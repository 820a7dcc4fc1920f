/*
 * WeMediaMaterialImagesFragment's ButterKnife binder: bind finds the required view with id hq in
 * the source, casts it into recyclerViewWrapper, and fails if it is missing, while unbind sets
 * that field back to null.
 */
package com.qihoo.lianxian.wemedia_material;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class WeMediaMaterialImagesFragment$$ViewBinder<T extends WeMediaMaterialImagesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
