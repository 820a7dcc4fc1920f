/*
 * Fills the chat fragment's two view fields with views looked up by id in the inflated layout, and
 * unbind sets both back to null. ButterKnife's findRequiredView throws when an id is not found, so
 * both views must exist in the layout.
 */
package com.qihoo.lianxian.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class LivingRoomChatFragment$$ViewBinder<T extends LivingRoomChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.<CommonCollectionView>castView(view, R.id.hq, "field 'recyclerViewWrapper'");
    view = finder.findRequiredView(source, R.id.nz, "field 'newMsgHint'");
    target.newMsgHint = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
    target.newMsgHint = null;
  }
}
