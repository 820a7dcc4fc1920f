/*
 * Binds the toolbar and the collection view of SubscribeChannelRecommendActivity by id from source
 * into the target's package-visible fields, and unbind clears both. findRequiredView fails when an
 * id is absent, and the quoted field name is used in that error message.
 */
package com.qihoo.lianxian.activity.news;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class SubscribeChannelRecommendActivity$$ViewBinder<T extends com.qihoo.lianxian.activity.news.SubscribeChannelRecommendActivity> implements ButterKnife.ViewBinder<T>  {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.el, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = (CommonCollectionView) finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.recyclerViewWrapper = null;
  }
}
