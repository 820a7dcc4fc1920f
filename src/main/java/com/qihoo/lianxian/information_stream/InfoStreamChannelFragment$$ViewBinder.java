/*
 * Binds recyclerViewWrapper to the CommonCollectionView found under R.id.hq in the layout, casting
 * it to the field's type. Binding fails with the quoted field name if that id is missing, and
 * unbind sets the reference to null.
 */
package com.qihoo.lianxian.information_stream;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class InfoStreamChannelFragment$$ViewBinder<T extends InfoStreamChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
