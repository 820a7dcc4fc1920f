/*
 * Fills the bottom toolbar's view fields for ButterKnife and clears them again. bind looks up each
 * required view by id in the source and assigns it to the matching field on the target; fields
 * typed narrower than View go through castView. unbind nulls the same nine fields. The decorator
 * calls bind in onCreateView and unbind in onDestroyView, so its fields are usable only between
 * those two calls.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class RecorderBottomToolsDecorator$$ViewBinder<T extends RecorderBottomToolsDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type. The quoted field description
    // is used in the error message if the id is absent or the type does not match.
    target.lock_area = finder.castView((View) finder.findRequiredView(source, R.id.a00, "field 'lock_area'"), R.id.a00, "field 'lock_area'");
    target.share_area = (View) finder.findRequiredView(source, R.id.a02, "field 'share_area'");
    target.moretools_area = (View) finder.findRequiredView(source, R.id.a01, "field 'moretools_area'");
    target.comment_area = (View) finder.findRequiredView(source, R.id.ix, "field 'comment_area'");
    target.meiyan_area = finder.castView((View) finder.findRequiredView(source, R.id.a03, "field 'meiyan_area'"), R.id.a03, "field 'meiyan_area'");
    target.meiyan_icon = (View) finder.findRequiredView(source, R.id.a04, "field 'meiyan_icon'");
    target.meiyan_seekbar = finder.castView((View) finder.findRequiredView(source, R.id.a06, "field 'meiyan_seekbar'"), R.id.a06, "field 'meiyan_seekbar'");
    target.seekbar_progress_tv = finder.castView((View) finder.findRequiredView(source, R.id.a07, "field 'seekbar_progress_tv'"), R.id.a07, "field 'seekbar_progress_tv'");
    target.meiyan_seekbar_bg_v = (View) finder.findRequiredView(source, R.id.a05, "field 'meiyan_seekbar_bg_v'");
  }

  /**
   * Nulls every field bound above. After this call, code that touches these views from a late
   * callback will hit null.
   */
  @Override public void unbind(T target) {
    target.lock_area = null;
    target.share_area = null;
    target.moretools_area = null;
    target.comment_area = null;
    target.meiyan_area = null;
    target.meiyan_icon = null;
    target.meiyan_seekbar = null;
    target.seekbar_progress_tv = null;
    target.meiyan_seekbar_bg_v = null;
  }
}
