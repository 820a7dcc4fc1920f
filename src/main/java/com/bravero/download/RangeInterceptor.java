/*
 * Adds an HTTP Range header to each request so that a slice download resumes at the slice's
 * current offset. SliceDownloader adds it as the last application interceptor, and it reads the
 * slice's offset and remaining length at the moment the request is sent.
 */
package com.bravero.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class RangeInterceptor implements Interceptor {
    private final SliceDownloader worker;

    private RangeInterceptor(SliceDownloader worker) {
        this.worker = worker;
    }

    public static Interceptor create(SliceDownloader worker) {
        return new RangeInterceptor(worker);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response resp;
        if (worker.slice.getRemainingLength() != -1) {
            // The end of an HTTP byte range is inclusive. For example, offset 1000 with 500 bytes
            // remaining gives bytes=1000-1499.
            long toOffset = worker.slice.getRemainingLength() + worker.slice.getOffset() - 1;
            resp = chain.proceed(chain.request().newBuilder()
                    .header("Range", "bytes=" + worker.slice.getOffset() + "-" + toOffset)
                    .build());
        } else {
            // A remaining length of -1 (unknown size) asks for an open-ended range that runs to
            // the end of the resource.
            resp = chain.proceed(chain.request().newBuilder()
                    .header("Range", "bytes=" + worker.slice.getOffset() + "-")
                    .build());
        }

        return resp;
    }
}
