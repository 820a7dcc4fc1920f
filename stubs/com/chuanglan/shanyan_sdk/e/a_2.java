package com.chuanglan.shanyan_sdk.e;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's ShanYanUIConfig and its Builder (a_3),
 * under the shrunk names the app writes; the SDK is not served by any registry. The stand-in's
 * authorisation page uses the login button text, the loading view and the custom views; the
 * other setters take the styling values the app passes and the page does not need them.
 */
public class a_2 {
    public final String loginButtonText;
    public final View loadingView;
    public final List<View> customViews;
    public final String agreementText;

    a_2(a_3 builder) {
        loginButtonText = builder.loginButtonText;
        loadingView = builder.loadingView;
        customViews = builder.customViews;
        agreementText = builder.agreementText;
    }

    public static class a_3 {
        private String loginButtonText = "";
        private View loadingView;
        private final List<View> customViews = new ArrayList<>();
        private String agreementText = "";

        /** navigation bar colour */
        public a_3 a(int color) {
            return this;
        }

        /** navigation bar title */
        public a_3 a(String title) {
            return this;
        }

        /** navigation bar title size */
        public a_3 c(int size) {
            return this;
        }

        /** navigation bar title colour */
        public a_3 b(int color) {
            return this;
        }

        /** navigation back image */
        public a_3 a(Drawable drawable) {
            return this;
        }

        /** back image width */
        public a_3 d(int width) {
            return this;
        }

        /** back image height */
        public a_3 e(int height) {
            return this;
        }

        /** navigation bar hidden */
        public a_3 b(boolean hidden) {
            return this;
        }

        /** navigation bar transparent */
        public a_3 a(boolean transparent) {
            return this;
        }

        /** number colour */
        public a_3 g(int color) {
            return this;
        }

        /** number offset Y */
        public a_3 h(int offset) {
            return this;
        }

        /** number width */
        public a_3 f(int width) {
            return this;
        }

        /** number size */
        public a_3 i(int size) {
            return this;
        }

        /** slogan offset X */
        public a_3 s(int offset) {
            return this;
        }

        /** slogan offset Y */
        public a_3 r(int offset) {
            return this;
        }

        /** slogan colour */
        public a_3 u(int color) {
            return this;
        }

        /** slogan size */
        public a_3 t(int size) {
            return this;
        }

        /** login button text */
        public a_3 b(String text) {
            loginButtonText = text;
            return this;
        }

        /** login button text colour */
        public a_3 m(int color) {
            return this;
        }

        /** login button text size */
        public a_3 j(int size) {
            return this;
        }

        /** login button height */
        public a_3 o(int height) {
            return this;
        }

        /** login button offset X */
        public a_3 l(int offset) {
            return this;
        }

        /** login button offset Y */
        public a_3 k(int offset) {
            return this;
        }

        /** login button width */
        public a_3 n(int width) {
            return this;
        }

        /** login button background */
        public a_3 b(Drawable drawable) {
            return this;
        }

        /** first agreement name and URL */
        public a_3 a(String name, String url) {
            return this;
        }

        /** second agreement name and URL */
        public a_3 b(String name, String url) {
            return this;
        }

        /** agreement text colours */
        public a_3 a(int baseColor, int linkColor) {
            return this;
        }

        /** agreement offset Y */
        public a_3 p(int offset) {
            return this;
        }

        /** agreement offset X */
        public a_3 q(int offset) {
            return this;
        }

        /** agreement check box */
        public a_3 c(boolean checked) {
            return this;
        }

        /** agreement sentence parts */
        public a_3 a(String before, String separator1, String separator2, String separator3, String after) {
            agreementText = before + separator1 + separator2 + separator3 + after;
            return this;
        }

        /** loading view shown while the login request runs */
        public a_3 a(View view) {
            loadingView = view;
            return this;
        }

        /** custom view added to the page */
        public a_3 a(View view, boolean finishOnClick, boolean atTitleBar, ShanYanCustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
