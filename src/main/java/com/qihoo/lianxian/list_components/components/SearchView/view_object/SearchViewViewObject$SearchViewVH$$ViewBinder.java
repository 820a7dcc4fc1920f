/*
 * Fills the search holder's searchCodeImg with the required view found by its id and cast to
 * ImageView. unbind clears that field to null.
 */
package com.qihoo.lianxian.list_components.components.SearchView.view_object;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class SearchViewViewObject$SearchViewVH$$ViewBinder<T extends SearchViewViewObject.SearchViewVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.a0s, "field 'searchCodeImg'");
    target.searchCodeImg = finder.castView(view, R.id.a0s, "field 'searchCodeImg'");
  }

  @Override
  public void unbind(T target) {
    target.searchCodeImg = null;
  }
}
