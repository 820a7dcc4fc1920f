/*
 * Binds the account-management screen's views to the fields of an AccountManagementActivity and
 * routes its clicks to that activity. bind looks up each view in source by id through the Finder,
 * casts it to the field's type where needed, and assigns it to the target. It also attaches
 * debounced click listeners to six views, each of which calls target.onClick with the clicked
 * view. unbind later clears the eighteen view fields that bind set.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

public class AccountManagementActivity$$ViewBinder<T extends AccountManagementActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here must exist in source, because findRequiredView is the required variant. The
   * quoted description strings only name the field or method for the error ButterKnife reports
   * when a lookup or cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup. Each field is assigned right after its own lookup, so
    // the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.el, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.el, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.du, "field 'ivAvatar'");
    target.ivAvatar = finder.<GlideImageView>castView(view, R.id.du, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.dy, "field 'tvNickName'");
    target.tvNickName = finder.<TextView>castView(view, R.id.dy, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.e5, "field 'tvSignature'");
    target.tvSignature = finder.<TextView>castView(view, R.id.e5, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.e1, "field 'tvChannelId'");
    target.tvChannelId = finder.<TextView>castView(view, R.id.e1, "field 'tvChannelId'");
    view = finder.findRequiredView(source, R.id.dt, "field 'tvAvatarStatus'");
    target.tvAvatarStatus = finder.<TextView>castView(view, R.id.dt, "field 'tvAvatarStatus'");
    view = finder.findRequiredView(source, R.id.dx, "field 'tvNicknameStatus'");
    target.tvNicknameStatus = finder.<TextView>castView(view, R.id.dx, "field 'tvNicknameStatus'");
    view = finder.findRequiredView(source, R.id.e4, "field 'tvSignatureStatus'");
    target.tvSignatureStatus = finder.<TextView>castView(view, R.id.e4, "field 'tvSignatureStatus'");
    view = finder.findRequiredView(source, R.id.e7, "field 'tvAuthStatus'");
    target.tvAuthStatus = finder.<TextView>castView(view, R.id.e7, "field 'tvAuthStatus'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.dv, "field 'layoutNickname' and method 'onClick'");
    target.layoutNickname = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a quick
    // double tap runs onClick once and opens only one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These arrow views are kept as plain View, so no cast is needed; the activity only toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.dz, "field 'ivNicknameArrow'");
    target.ivNicknameArrow = view;
    view = finder.findRequiredView(source, R.id.e6, "field 'layoutAuthStatus' and method 'onClick'");
    target.layoutAuthStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.e8, "field 'ivAuthStatusArrow'");
    target.ivAuthStatusArrow = view;
    view = finder.findRequiredView(source, R.id.e9, "field 'layoutChangePasswordArea'");
    target.layoutChangePasswordArea = view;
    view = finder.findRequiredView(source, R.id.e_, "field 'tvMobilePhoneNum'");
    target.tvMobilePhoneNum = finder.<TextView>castView(view, R.id.e_, "field 'tvMobilePhoneNum'");
    view = finder.findRequiredView(source, R.id.dw, "field 'tvNicknameMark'");
    target.tvNicknameMark = finder.<TextView>castView(view, R.id.dw, "field 'tvNicknameMark'");
    view = finder.findRequiredView(source, R.id.e0, "field 'tvChannelIdMark'");
    target.tvChannelIdMark = finder.<TextView>castView(view, R.id.e0, "field 'tvChannelIdMark'");
    view = finder.findRequiredView(source, R.id.e3, "field 'tvSignatureMark'");
    target.tvSignatureMark = finder.<TextView>castView(view, R.id.e3, "field 'tvSignatureMark'");
    // The ds, e2, ea and eb views only receive click listeners and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ds, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.e2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners stay on the views and still
   * hold the target until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvSignature = null;
    target.tvChannelId = null;
    target.tvAvatarStatus = null;
    target.tvNicknameStatus = null;
    target.tvSignatureStatus = null;
    target.tvAuthStatus = null;
    target.layoutNickname = null;
    target.ivNicknameArrow = null;
    target.layoutAuthStatus = null;
    target.ivAuthStatusArrow = null;
    target.layoutChangePasswordArea = null;
    target.tvMobilePhoneNum = null;
    target.tvNicknameMark = null;
    target.tvChannelIdMark = null;
    target.tvSignatureMark = null;
  }
}
