/*
 * Binds the reply detail screen's toolbar, comment detail view and bottom bar by id. bind looks up
 * each required view in the activity's source and casts it to the field's type. unbind nulls all
 * three fields so the activity drops its view references.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.newsdetail.NewsBottomBarLayout;

public class CommentReplyDetailActivity$$ViewBinder<T extends CommentReplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.el, "field 'toolbar'"),
        R.id.el, "field 'toolbar'");
    target.cmtDetail = (NewsCmtDetail) finder.castView((View) finder.findRequiredView(source, R.id.fq,
        "field 'cmtDetail'"), R.id.fq, "field 'cmtDetail'");
    target.mBottomBarLayout = (NewsBottomBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.f0,
        "field 'mBottomBarLayout'"), R.id.f0, "field 'mBottomBarLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.cmtDetail = null;
    target.mBottomBarLayout = null;
  }
}
