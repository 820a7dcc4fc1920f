/*
 * Retrofit converter factory that handles only the String type: String response bodies are read as
 * text by StringResponseConverter, and String request bodies are sent as text/plain. Returning
 * null for other types lets Retrofit try the next registered factory, which in createApi is the
 * one from RetrofitFactory.
 */
package com.bravero.account.user;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PlainTextConverterFactory extends retrofit2.Converter.Factory {
    private static final MediaType mediaType = MediaType.parse("text/plain");

    @Override
    public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit) {
        return String.class.equals(type) ? StringResponseConverter.getInstance() : null;
    }

    @Override
    public retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, retrofit2.Retrofit retrofit) {
        // A new stateless anonymous converter is built on each lookup.
        return String.class.equals(type) ? new retrofit2.Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) throws IOException {
                return RequestBody.create(mediaType, value);
            }
        } : null;
    }
}
