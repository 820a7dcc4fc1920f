/*
 * Binds the login screen's views into a PhoneLoginActivity. bind looks up each required view by
 * resource id inside source, casts it to the field's declared type and stores it on the target.
 * unbind clears the same nine fields back to null. Each quoted field name labels its lookup, so a
 * missing or wrong-typed view fails with a message naming that field.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.user.LoginInputLayout;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each value is consumed by the cast or
        // assignment straight after it.
        View view;
        view = finder.findRequiredView(source, R.id.ic, "field 'telephone_input_layout'");
        target.telephone_input_layout = finder.castView(view, R.id.ic, "field 'telephone_input_layout'");
        view = finder.findRequiredView(source, R.id.hn, "field 'password_input_layout'");
        target.password_input_layout = finder.castView(view, R.id.hn, "field 'password_input_layout'");
        view = finder.findRequiredView(source, R.id.id, "field 'login_btn'");
        target.login_btn = finder.castView(view, R.id.id, "field 'login_btn'");
        view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.el, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.ii, "field 'login_weibo'");
        target.login_weibo = finder.castView(view, R.id.ii, "field 'login_weibo'");
        view = finder.findRequiredView(source, R.id.ig, "field 'login_weixin'");
        target.login_weixin = finder.castView(view, R.id.ig, "field 'login_weixin'");
        view = finder.findRequiredView(source, R.id.ih, "field 'login_qq'");
        target.login_qq = finder.castView(view, R.id.ih, "field 'login_qq'");
        // contentview is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.ib, "field 'contentview'");
        target.contentview = view;
        view = finder.findRequiredView(source, R.id.ij, "field 'login360'");
        target.login360 = finder.castView(view, R.id.ij, "field 'login360'");
    }

    /**
     * Must clear exactly the fields that bind set; PhoneLoginActivity calls ButterKnife.unbind
     * from onDestroy, and after that the fields no longer hold the views.
     */
    @Override
    public void unbind(T target) {
        target.telephone_input_layout = null;
        target.password_input_layout = null;
        target.login_btn = null;
        target.mToolBar = null;
        target.login_weibo = null;
        target.login_weixin = null;
        target.login_qq = null;
        target.contentview = null;
        target.login360 = null;
    }
}
