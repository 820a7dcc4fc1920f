/*
 * Callback holding a NewsStreamDataSource that copies the tips of each received model into that
 * source's tips field.
 */
package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class ModelConsumer implements Action1 {

    private final NewsStreamDataSource listener;

    private ModelConsumer(NewsStreamDataSource listener) {
        this.listener = listener;
    }

    public static Action1 create(NewsStreamDataSource listener) {
        return new ModelConsumer(listener);
    }

    @Override
    public void call(Object model) {
        // The model must be a ModelBase whose data is an InfoStreamDataList, or the casts throw
        // ClassCastException.
        listener.tips = ((InfoStreamDataList) ((ModelBase) model).getData()).getTips();
    }
}
