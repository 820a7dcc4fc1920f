package com.bravero.info_stream_architecture.DataSource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.InfoStreamContract;

import rx.Observable;

/**
 * 信息流数据提供者接口
 */
public interface InfoStreamDataSource {
    /**
     * 按加载类型加载
     */
    Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType);

    /**
     * 重新加载第一页
     */
    Observable<Pair<Integer,InfoStreamDataList>> loadFirstPage();

    /**
     * 是否接受某种类型的列表
     */
    boolean accepts(Object params);

    /**
     * 获取最后一次更新时间
     */
    long getLastUpdateTime();
}
