/*
 * Extends the info-stream data source with two Rx streams: one emits the cached items, the other
 * emits item groups.
 */
package com.bravero.info_stream_architecture.DataSource;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;

import rx.Observable;

import java.util.List;

/**
 * 缓存数据提供者
 */
public interface CachedInfoStreamDataSource extends InfoStreamDataSource {
    /**
     * 获取缓存的数据
     */
    Observable<List<Object>> getCachedItems();
    Observable<List<ViewObjectMatcher>> getItemGroups();
}
