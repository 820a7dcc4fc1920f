/*
 * Stateless mapper that turns a list into a Pair of 2 and an InfoStreamDataList holding the same
 * elements in reverse order.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.ArrayList;
import java.util.List;

final class ListReverser implements rx.functions.Func1 {

    private static final ListReverser INSTANCE = new ListReverser();

    private ListReverser() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        // reverse the message order
        List<Object> reversedList = new ArrayList<Object>();
        // Walks from the last index down to 0: [a, b, c] yields [c, b, a], an empty list yields an
        // empty data list, and a null input throws NullPointerException.
        for (int i = list.size() - 1; i >= 0; i--) {
            reversedList.add(list.get(i));
        }
        return new Pair(2, new InfoStreamDataList(reversedList));
    }
}
