package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's ShanYanUIConfig and its Builder; the
 * SDK is not served by any registry. The stand-in's authorisation page uses the login button text,
 * the loading view and the custom views; the other setters take the styling values the app passes
 * and the page does not need them.
 */
public class ShanYanUIConfig {
    public final String loginButtonText;
    public final View loadingView;
    public final List<View> customViews;
    public final String agreementText;

    ShanYanUIConfig(Builder builder) {
        loginButtonText = builder.loginButtonText;
        loadingView = builder.loadingView;
        customViews = builder.customViews;
        agreementText = builder.agreementText;
    }

    public static class Builder {
        private String loginButtonText = "";
        private View loadingView;
        private final List<View> customViews = new ArrayList<>();
        private String agreementText = "";

        /** navigation bar colour */
        public Builder setNavColor(int color) {
            return this;
        }

        /** navigation bar title */
        public Builder setNavText(String title) {
            return this;
        }

        /** navigation bar title size */
        public Builder setNavTextSize(int size) {
            return this;
        }

        /** navigation bar title colour */
        public Builder setNavTextColor(int color) {
            return this;
        }

        /** navigation back image */
        public Builder setNavReturnImgPath(Drawable drawable) {
            return this;
        }

        /** back image width */
        public Builder setNavReturnBtnWidth(int width) {
            return this;
        }

        /** back image height */
        public Builder setNavReturnBtnHeight(int height) {
            return this;
        }

        /** navigation bar hidden */
        public Builder setAuthNavHidden(boolean hidden) {
            return this;
        }

        /** navigation bar transparent */
        public Builder setAuthNavTransparent(boolean transparent) {
            return this;
        }

        /** number colour */
        public Builder setNumberColor(int color) {
            return this;
        }

        /** number offset Y */
        public Builder setNumFieldOffsetY(int offset) {
            return this;
        }

        /** number width */
        public Builder setNumFieldWidth(int width) {
            return this;
        }

        /** number size */
        public Builder setNumberSize(int size) {
            return this;
        }

        /** slogan offset X */
        public Builder setSloganOffsetX(int offset) {
            return this;
        }

        /** slogan offset Y */
        public Builder setSloganOffsetY(int offset) {
            return this;
        }

        /** slogan colour */
        public Builder setSloganTextColor(int color) {
            return this;
        }

        /** slogan size */
        public Builder setSloganTextSize(int size) {
            return this;
        }

        /** login button text */
        public Builder setLogBtnText(String text) {
            loginButtonText = text;
            return this;
        }

        /** login button text colour */
        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        /** login button text size */
        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        /** login button height */
        public Builder setLogBtnHeight(int height) {
            return this;
        }

        /** login button offset X */
        public Builder setLogBtnOffsetX(int offset) {
            return this;
        }

        /** login button offset Y */
        public Builder setLogBtnOffsetY(int offset) {
            return this;
        }

        /** login button width */
        public Builder setLogBtnWidth(int width) {
            return this;
        }

        /** login button background */
        public Builder setLogBtnImgPath(Drawable drawable) {
            return this;
        }

        /** first agreement name and URL */
        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        /** second agreement name and URL */
        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        /** agreement text colours */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        /** agreement offset Y from the page's bottom */
        public Builder setPrivacyOffsetBottomY(int offset) {
            return this;
        }

        /** agreement offset X */
        public Builder setPrivacyOffsetX(int offset) {
            return this;
        }

        /** agreement check box */
        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        /** agreement sentence parts */
        public Builder setPrivacyText(String before, String separator1, String separator2, String separator3, String after) {
            agreementText = before + separator1 + separator2 + separator3 + after;
            return this;
        }

        /** loading view shown while the login request runs */
        public Builder setLoadingView(View view) {
            loadingView = view;
            return this;
        }

        /** custom view added to the page */
        public Builder addCustomView(View view, boolean finishOnClick, boolean atTitleBar, ShanYanCustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
