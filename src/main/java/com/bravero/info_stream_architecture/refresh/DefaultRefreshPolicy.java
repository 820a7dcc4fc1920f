package com.bravero.info_stream_architecture.refresh;

import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;

/**
 * The default way a list takes a page: a refresh replaces the items, a further page is appended.
 */
public class DefaultRefreshPolicy extends ReplaceStrategy {
}
