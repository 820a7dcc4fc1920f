/*
 * Looks up two required views in the holder's layout, assigns them to a
 * SubChannelAvatarViewHolder, and clears both references again on unbind.
 */
package com.qihoo.lianxian.adapter.news;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class SubscribeMoreChannelVHTemplate$SubChannelAvatarViewHolder$$ViewBinder<T extends com.qihoo.lianxian.adapter.news.SubscribeMoreChannelVHTemplate.SubChannelAvatarViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent from the layout,
    // so both views must exist in it.
    view = finder.findRequiredView(source, R.id.a1d, "field 'clickable'");
    target.clickable = view;
    view = finder.findRequiredView(source, R.id.a1e, "field 'channelAvatars'");
    // castView converts the found View to the field's FrameLayout type.
    target.channelAvatars = finder.castView(view, R.id.a1e, "field 'channelAvatars'");
  }

  @Override
  public void unbind(T target) {
    target.clickable = null;
    target.channelAvatars = null;
  }
}
