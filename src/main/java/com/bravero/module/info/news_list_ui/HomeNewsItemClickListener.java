/*
 * Forwards list item actions to the home news list callbacks. It passes the context, position,
 * data as a String and the view object on unchanged.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class HomeNewsItemClickListener implements ActionDelegate {
    /**
     * Target of every forwarded action, set once at construction.
     */
    private final HomeNewsFragment.NewsListType callbacks;

    private HomeNewsItemClickListener(HomeNewsFragment.NewsListType callbacks) {
        this.callbacks = callbacks;
    }

    public static ActionDelegate create(HomeNewsFragment.NewsListType callbacks) {
        return new HomeNewsItemClickListener(callbacks);
    }


    @Override
    public void onAction(Context context, int position, Object data, ViewObject viewObject) {
        // The action data must be a String or null, or the cast throws ClassCastException.
        callbacks.onActionClick(context, position, (String) data,viewObject);
    }
}
