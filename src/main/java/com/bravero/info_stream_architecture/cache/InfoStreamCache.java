package com.bravero.info_stream_architecture.cache;

import com.bravero.info_stream_architecture.provider.ViewObjectProvider;

/**
 * Rows a list keeps ahead of its pages (such as cached headers), handed to the presenter as its
 * header provider.
 */
public interface InfoStreamCache extends ViewObjectProvider {
}
