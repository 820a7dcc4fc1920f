/*
 * Stateless singleton function that wraps a device list in an InfoStreamDataList and pairs it with
 * the fixed integer 2. It is the last step of LiveStateManager's request chain.
 */
package com.bravero.module.live.manager;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.live.model.LiveDevice;

import rx.functions.Func1;

import java.util.List;

final class ListToPairFunc implements Func1  {

    private static final ListToPairFunc INSTANCE = new ListToPairFunc();

    private ListToPairFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        List<LiveDevice> list = (List) shit;
        return new Pair<>(2, new InfoStreamDataList<>(list));
    }
}
