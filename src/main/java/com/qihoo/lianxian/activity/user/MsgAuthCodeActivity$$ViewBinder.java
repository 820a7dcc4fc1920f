/*
 * Fills the view fields of a MsgAuthCodeActivity from its inflated layout and clears them again.
 * bind looks up each view by id through the Finder, casts it to the field's declared type and
 * stores it on the target. unbind nulls the same five fields, so the activity no longer holds its
 * views after teardown.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.user.AuthCodeCountDownLayout;
import com.qihoo.lianxian.view.user.LoginInputLayout;

public class MsgAuthCodeActivity$$ViewBinder<T extends MsgAuthCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so bind must run after the layout is inflated. The quoted field name
   * is what the Finder reports if a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hp, "field 'phone_num_tv'");
    target.phone_num_tv = finder.castView(view, R.id.hp, "field 'phone_num_tv'");
    view = finder.findRequiredView(source, R.id.hm, "field 'msg_auth_code_layout'");
    target.msg_auth_code_layout = finder.castView(view, R.id.hm, "field 'msg_auth_code_layout'");
    view = finder.findRequiredView(source, R.id.hn, "field 'password_input_layout'");
    target.password_input_layout = finder.castView(view, R.id.hn, "field 'password_input_layout'");
    view = finder.findRequiredView(source, R.id.ho, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.ho, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.el, "field 'mToolBar'");
  }

  @Override public void unbind(T target) {
    target.phone_num_tv = null;
    target.msg_auth_code_layout = null;
    target.password_input_layout = null;
    target.commit_btn = null;
    target.mToolBar = null;
  }
}
