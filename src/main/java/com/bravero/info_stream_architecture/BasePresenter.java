package com.bravero.info_stream_architecture;

/**
 * A presenter its view starts and stops.
 */
public interface BasePresenter {
    void start();

    void stop();
}
