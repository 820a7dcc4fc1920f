package com.bravero.account.user;

import java.io.IOException;

import okhttp3.ResponseBody;

final class StringResponseConverter implements c.e {
    private static final StringResponseConverter instance = new StringResponseConverter();

    public static c.e getInstance() {
        return instance;
    }

    private StringResponseConverter() {
    }

    @Override
    public Object a(Object o) throws IOException {
        return ((ResponseBody) o).string();
    }
}
