/*
 * Adds resume and pause callbacks to a presenter-bound view.
 */
package com.bravero.info_stream_architecture;

public interface LifecycleView<T extends BasePresenter> extends BaseView<T> {

    void onResume();

    void onPause();
}
