/*
 * Retrofit converter that reads an OkHttp ResponseBody fully into a String;
 * PlainTextConverterFactory hands out its single instance for String return types.
 */
package com.bravero.account.user;

import java.io.IOException;

import okhttp3.ResponseBody;

final class StringResponseConverter implements retrofit2.Converter {
    private static final StringResponseConverter instance = new StringResponseConverter();

    public static retrofit2.Converter getInstance() {
        return instance;
    }

    private StringResponseConverter() {
    }

    @Override
    public Object convert(Object o) throws IOException {
        // string() consumes and closes the body, so it can be read only once.
        return ((ResponseBody) o).string();
    }
}
