package com.bravero.module.wemedia.module_service;

import com.bravero.annotation.RouterExport;
import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.model.UserMessage;

import common.service_interface.IWemediaMessageService;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

/**
 * The "wemedia"/"message" service: the count of the user's unread messages (0 when the statistics
 * carry none).
 */
@RouterExport
public class WemediaMessageServiceImpl implements IWemediaMessageService {

    @Override
    public Observable<Integer> getNewMessageCount() {
        return ApiClientFactory.getApiOfType(7, WemediaApi.class).fetchMessageStatistics()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(ModelBase::getData)
                .map(unread -> unread != null ? unread.getTotal() : 0)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
