/*
 * Wires UserFragment's views to its fields and its click handler. bind looks up each id in the
 * source and stores the fourteen views into typed fields, and it hooks thirteen ids to
 * target.OnClick through debouncing listeners. Fields declared as plain View are stored without a
 * cast. unbind clears the same fields, but the listeners stay on the views themselves.
 */
package com.qihoo.lianxian.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;

/**
 * Typed on T so it serves UserFragment or a subclass. The target's fields must stay at least
 * package-visible for the direct assignments below to compile.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without any one of these ids makes
   * bind fail, and the quoted text names the field or method in that failure. The single local
   * view is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.kw both fills a field and gets a click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.kw, "field 'columnIcon' and method 'OnClick'");
    target.columnIcon = finder.castView(view, R.id.kw, "field 'columnIcon'");
    // DebouncingOnClickListener drops a click posted in the same frame as an earlier one, across
    // all its instances, so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click id funnels into the one OnClick method, which switches on v.getId(). A bound
        // id without a case there does nothing when tapped.
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kv, "field 'columnBgPanel'");
    target.columnBgPanel = finder.castView(view, R.id.kv, "field 'columnBgPanel'");
    view = finder.findRequiredView(source, R.id.ky, "field 'columnSub' and method 'OnClick'");
    target.columnSub = finder.castView(view, R.id.ky, "field 'columnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.l3, "field 'columnDetailToolbar'");
    target.columnDetailToolbar = finder.castView(view, R.id.l3, "field 'columnDetailToolbar'");
    view = finder.findRequiredView(source, R.id.kt, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.kt, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.l1, "field 'mReaderNum'");
    target.mReaderNum = finder.castView(view, R.id.l1, "field 'mReaderNum'");
    view = finder.findRequiredView(source, R.id.ha, "field 'mSubNum'");
    target.mSubNum = finder.castView(view, R.id.ha, "field 'mSubNum'");
    view = finder.findRequiredView(source, R.id.kx, "field 'ivAuthIcon'");
    target.ivAuthIcon = finder.castView(view, R.id.kx, "field 'ivAuthIcon'");
    view = finder.findRequiredView(source, R.id.fb, "field 'loadingLayout'");
    // loadingLayout is declared as a plain View, so no castView check is needed.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.fc, "field 'errorLayout' and method 'OnClick'");
    target.errorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.to, "field 'layoutLoginPanel'");
    target.layoutLoginPanel = view;
    view = finder.findRequiredView(source, R.id.p6, "field 'layoutUserPanel'");
    target.layoutUserPanel = view;
    view = finder.findRequiredView(source, R.id.u_, "field 'ivMsgRedPot'");
    target.ivMsgRedPot = finder.castView(view, R.id.u_, "field 'ivMsgRedPot'");
    view = finder.findRequiredView(source, R.id.u1, "field 'layoutAuthArea'");
    target.layoutAuthArea = view;
    // From here on the ids are click-only. UserFragment has no field for them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.l0, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kz, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tp, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.u2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.u3, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.u4, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.u6, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.u8, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ua, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tq, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that bind assigned, which drops the fragment's references to
   * the old view tree. It has to run before the views are bound again.
   */
  @Override public void unbind(T target) {
    target.columnIcon = null;
    target.columnBgPanel = null;
    target.columnSub = null;
    target.columnDetailToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mReaderNum = null;
    target.mSubNum = null;
    target.ivAuthIcon = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.layoutLoginPanel = null;
    target.layoutUserPanel = null;
    target.ivMsgRedPot = null;
    target.layoutAuthArea = null;
  }
}
