package com.bravero.info_stream_architecture.DataSource;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;

import d.e_2;

import java.util.List;

/**
 * 缓存数据提供者
 */
public interface CachedInfoStreamDataSource extends InfoStreamDataSource {
    /**
     * 获取缓存的数据
     */
    e_2<List<Object>> getCachedItems();
    /**
     * Supplies the item group matchers that go alongside the cached items.
     */
    e_2<List<ViewObjectMatcher>> getItemGroups();
}
