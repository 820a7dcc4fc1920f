/*
 * Callback pair that signals success or failure of a channel operation, carrying no data.
 */
package com.bravero.module.info.manager;

public interface ChannelCallback {
    void onSuccess();

    void onError();
}
