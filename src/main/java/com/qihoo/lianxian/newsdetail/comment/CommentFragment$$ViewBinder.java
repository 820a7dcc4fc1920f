/*
 * Binds the fragment's comment layout and nested scroll view by id. bind looks up each required
 * view in the source and casts it to the field's type. unbind nulls both fields, so the fragment
 * holds no view references afterward.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.user.BTimeNestedScrollView;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.cmt_layout = (NewsCmtLayout) finder.castView((View) finder.findRequiredView(source, R.id.fp,
        "field 'cmt_layout'"), R.id.fp, "field 'cmt_layout'");
    target.scrollview2 = (BTimeNestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.fo,
        "field 'scrollview2'"), R.id.fo, "field 'scrollview2'");
  }

  @Override public void unbind(T target) {
    target.cmt_layout = null;
    target.scrollview2 = null;
  }
}
