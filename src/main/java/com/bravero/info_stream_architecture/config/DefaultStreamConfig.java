package com.bravero.info_stream_architecture.config;

import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;

/**
 * The default stream setting of a list: a refresh replaces the items, a further page is appended.
 */
public class DefaultStreamConfig extends ReplaceStrategy {
}
