package com.bravero.info_stream_architecture;

import android.content.Context;

/**
 * T fixes which presenter type setPresenter accepts.
 */
public interface BaseView<T extends BasePresenter> {

    /**
     * set presenter
     *
     * @param presenter param
     */
    void setPresenter(T presenter);

    /**
     * attach
     */
    void attach();

    /**
     * detach
     */
    void detach();

    /**
     * get context
     *
     * @return context
     */
    Context getContext();
}
