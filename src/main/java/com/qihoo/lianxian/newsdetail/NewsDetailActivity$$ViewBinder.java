/*
 * Binds the news detail activity's view fields from a layout source by resource id, and clears
 * them again. bind looks up each required view through the finder, casts it where the field is
 * narrower than View, and attaches a debounced click listener that forwards to target.onClick.
 * unbind nulls the same fields, so after teardown the activity holds no references to those views.
 */
package com.qihoo.lianxian.newsdetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.CustomViewPager;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field, so the finder's error for a missing required
    // view identifies which binding failed.
    view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.el, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.ev, "field 'mToolBar2'");
    target.mToolBar2 = finder.castView(view, R.id.ev, "field 'mToolBar2'");
    view = finder.findRequiredView(source, R.id.hs, "field 'article_icon_logo_iv'");
    target.article_icon_logo_iv = view;
    view = finder.findRequiredView(source, R.id.hv, "field 'toolbar_divider'");
    target.toolbar_divider = view;
    view = finder.findRequiredView(source, R.id.eu, "field 'toolbar_divider2'");
    target.toolbar_divider2 = view;
    view = finder.findRequiredView(source, R.id.f0, "field 'mNewsWebViewNewsBottomBarLayout'");
    target.mNewsWebViewNewsBottomBarLayout = finder.castView(view, R.id.f0, "field 'mNewsWebViewNewsBottomBarLayout'");
    view = finder.findRequiredView(source, R.id.fb, "field 'loading_layout'");
    target.loading_layout = view;
    view = finder.findRequiredView(source, R.id.ht, "field 'toobar_rss_layout'");
    target.toobar_rss_layout = view;
    view = finder.findRequiredView(source, R.id.hu, "field 'user_img'");
    target.user_img = finder.castView(view, R.id.hu, "field 'user_img'");
    view = finder.findRequiredView(source, R.id.h8, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.h8, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.fc, "field 'error_layout'");
    target.error_layout = view;
    view = finder.findRequiredView(source, R.id.gc, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.gc, "field 'viewPager'");
    // This view is looked up only to attach the listener and is not stored in any field; the
    // listener's reference to target is the only link back to the activity.
    view = finder.findRequiredView(source, R.id.uo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears exactly the twelve fields assigned in bind; the click listener set in bind is not
   * detached here.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mToolBar2 = null;
    target.article_icon_logo_iv = null;
    target.toolbar_divider = null;
    target.toolbar_divider2 = null;
    target.mNewsWebViewNewsBottomBarLayout = null;
    target.loading_layout = null;
    target.toobar_rss_layout = null;
    target.user_img = null;
    target.user_name = null;
    target.error_layout = null;
    target.viewPager = null;
  }
}
