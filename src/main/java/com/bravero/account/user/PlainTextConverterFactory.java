package com.bravero.account.user;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PlainTextConverterFactory extends c.e.a_2 {
    private static final MediaType mediaType = MediaType.parse("text/plain");

    @Override
    public c.e<ResponseBody, ?> a(Type type, Annotation[] annotations, c.n retrofit) {
        return String.class.equals(type) ? StringResponseConverter.getInstance() : null;
    }

    @Override
    public c.e<?, RequestBody> a(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, c.n retrofit) {
        return String.class.equals(type) ? new c.e<String, RequestBody>() {
            @Override
            public RequestBody a(String value) throws IOException {
                return RequestBody.create(mediaType, value);
            }
        } : null;
    }
}
