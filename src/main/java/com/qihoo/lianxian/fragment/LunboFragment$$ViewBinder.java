/*
 * Connects LunboFragment's annotated view fields and its click handler to the inflated view
 * hierarchy, and clears those fields again on unbind.
 */
package com.qihoo.lianxian.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

public class LunboFragment$$ViewBinder<T extends com.qihoo.lianxian.fragment.LunboFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view with id hd is absent, naming the field in the message.
    // castView then casts the view to the field's ViewPager type.
    view = finder.findRequiredView(source, R.id.hd, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.hd, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.oi, "field 'lunbo_image_icon'");
    target.lunbo_image_icon = finder.castView(view, R.id.oi, "field 'lunbo_image_icon'");
    view = finder.findRequiredView(source, R.id.oj, "field 'experience_immediately' and method 'onClickExperienceImmediately'");
    // The field is declared as a plain View, so no cast is needed here.
    target.experience_immediately = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to
    // onClickExperienceImmediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickExperienceImmediately();
      }
    });
  }

  /**
   * Nulls the same three fields, so the fragment keeps no views after its view is gone.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.lunbo_image_icon = null;
    target.experience_immediately = null;
  }
}
