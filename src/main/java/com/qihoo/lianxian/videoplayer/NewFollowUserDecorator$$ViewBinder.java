/*
 * Binds the decorator's views: R.id.zf becomes follwuserlist as a RecyclerView and R.id.tf becomes
 * mainview. findRequiredView fails when either view is absent, and unbind clears both fields.
 */
package com.qihoo.lianxian.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class NewFollowUserDecorator$$ViewBinder<T extends NewFollowUserDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.zf, "field 'follwuserlist'");
    target.follwuserlist = (RecyclerView) finder.castView(view, R.id.zf, "field 'follwuserlist'");
    view = (View) finder.findRequiredView(source, R.id.tf, "field 'mainview'");
    target.mainview = view;
  }

  @Override public void unbind(T target) {
    target.follwuserlist = null;
    target.mainview = null;
  }
}
