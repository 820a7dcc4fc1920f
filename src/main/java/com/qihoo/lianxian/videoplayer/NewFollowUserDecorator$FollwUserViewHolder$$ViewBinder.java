/*
 * Binds the row view under R.id.hu to the holder's user_img as a GlideImageView, failing when it
 * is absent; unbind sets the field back to null.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class NewFollowUserDecorator$FollwUserViewHolder$$ViewBinder<T extends NewFollowUserDecorator.FollwUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.hu, "field 'user_img'");
    target.user_img = (GlideImageView) finder.castView(view, R.id.hu, "field 'user_img'");
  }

  @Override public void unbind(T target) {
    target.user_img = null;
  }
}
