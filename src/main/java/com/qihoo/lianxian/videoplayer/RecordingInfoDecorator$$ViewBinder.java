/*
 * Fills the recording info overlay's view fields for ButterKnife and clears them again. bind finds
 * each required view by id in the source and assigns it to the target, casting where the field is
 * narrower than View. unbind nulls all nine fields. The decorator binds in onCreateView and
 * unbinds in onDestroyView, so the fields hold views only in between.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class RecordingInfoDecorator$$ViewBinder<T extends RecordingInfoDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView gives the found view the field's type. The quoted description is reported if the id
    // is missing or the type differs.
    target.close_live = finder.castView((View) finder.findRequiredView(source, R.id.xu, "field 'close_live'"), R.id.xu, "field 'close_live'");
    target.live_title = finder.castView((View) finder.findRequiredView(source, R.id.zd, "field 'live_title'"), R.id.zd, "field 'live_title'");
    target.time_text = finder.castView((View) finder.findRequiredView(source, R.id.r9, "field 'time_text'"), R.id.r9, "field 'time_text'");
    target.recording_note = (View) finder.findRequiredView(source, R.id.a0_, "field 'recording_note'");
    target.left_layout = (View) finder.findRequiredView(source, R.id.a09, "field 'left_layout'");
    target.net_error_iv = (View) finder.findRequiredView(source, R.id.m8, "field 'net_error_iv'");
    target.sub_area = (View) finder.findRequiredView(source, R.id.xy, "field 'sub_area'");
    target.watch_num = finder.castView((View) finder.findRequiredView(source, R.id.xz, "field 'watch_num'"), R.id.xz, "field 'watch_num'");
    target.like_num = finder.castView((View) finder.findRequiredView(source, R.id.y0, "field 'like_num'"), R.id.y0, "field 'like_num'");
  }

  /**
   * After this, time_text is null, and the decorator's timer filter depends on that.
   */
  @Override public void unbind(T target) {
    target.close_live = null;
    target.live_title = null;
    target.time_text = null;
    target.recording_note = null;
    target.left_layout = null;
    target.net_error_iv = null;
    target.sub_area = null;
    target.watch_num = null;
    target.like_num = null;
  }
}
