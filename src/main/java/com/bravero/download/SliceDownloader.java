/*
 * Downloads one slice over HTTP into that slice's file, starting at the slice's offset. download()
 * builds a client from a shared OkHttpClient, adds the task's interceptors and then
 * RangeInterceptor, and runs the request synchronously. It reports the response's partial-content
 * status and its content length back to the slice, then copies the body into the file. cancel()
 * may run on another thread: it cancels the in-flight call and sets a flag that the copy loop
 * checks before each read.
 */
package com.bravero.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class SliceDownloader {
    /**
     * newBuilder() derives clients that share this client's connection pool and dispatcher, while
     * each derived client adds its own interceptors.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    final DownloadSlice slice;
    private volatile boolean finished = false;
    private volatile boolean cancelled = false;
    private DownloadTask task;
    /**
     * This field is volatile because cancel() reads it from another thread while download()
     * assigns it.
     */
    private volatile Call call;
    private Response response;


    public SliceDownloader(DownloadTask task, DownloadSlice slice) {
        this.task = task;
        this.slice = slice;
    }

    public void download() {
        // A slice with no bytes remaining is skipped entirely, and finished is left unchanged for
        // it.
        if (!slice.isComplete()) {
            InputStream inputStream = null;
            RandomAccessFile fos = null;
            try {
                this.finished = false;

                Request req = new Request.Builder()
                        .url(slice.getUrl())
                        .build();

                OkHttpClient.Builder builder = httpClient.newBuilder();

                for (Interceptor interceptor : task.getCalls()) {
                    builder.addInterceptor(interceptor);
                }

                for (Interceptor interceptor : task.getPendingCalls()) {
                    builder.addNetworkInterceptor(interceptor);
                }

                File file = new File(slice.getFilePath());

                if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                    throw new RuntimeException("Error: Create parent directory failed!");
                }

                // This interceptor is added after the task's interceptors, so it sees their
                // version of the request, and its header() call replaces any Range header they
                // set.
                builder.addInterceptor(RangeInterceptor.create(this));

                call = builder.build().newCall(req);
                response = call.execute();

                if (!response.isSuccessful()) {
                    throw new RuntimeException("Error: " + response.code());
                }

                // This flag must be set before onContentLength, which uses it to decide the first
                // slice's size.
                slice.setPartialContentEnabled(response.code() == 206);

                ResponseBody body = response.body();

                // This call can make the manager split the download and can change the first
                // slice's size. The remaining length read below already reflects that change.
                slice.onContentLength(body.contentLength());

                // Mode "rw" keeps the bytes already in the file, so a resumed slice overwrites
                // only from the seek position onward.
                fos = new RandomAccessFile(file, "rw");
                fos.seek(slice.getOffset());

                inputStream = body.byteStream();

                // A remaining length of -1 is kept as is, so the loop below still sees it as
                // the unknown-size marker.
                long dataLength = slice.getRemainingLength();
                // Reads are capped at 8 KiB and the cap shrinks near the end. For example, with
                // 20000 bytes left and full reads: 8192, then 8192, leaving 3616, after which the
                // cap becomes 3616.
                int fetchLength = 1024 * 8;
                byte data[] = new byte[fetchLength];
                int readLength;

                // A remaining length of -1 means the size is unknown: read until the stream ends.
                while (!cancelled && ((dataLength == -1) || (dataLength > 0))) {
                    readLength = inputStream.read(data, 0, fetchLength);
                    // Both -1 (end of stream) and 0 stop the copy, even if bytes are still
                    // expected.
                    if (readLength <= 0) {
                        break;
                    }
                    fos.write(data, 0, readLength);
                    if (dataLength != -1) {
                        dataLength -= readLength;
                        if (dataLength < fetchLength) {
                            fetchLength = (int) dataLength;
                        }
                    }
                }

                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            } finally {

                try {
                    if (fos != null) {
                        fos.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    response.close();
                    response = null;
                }

                if (call != null && !call.isCanceled()) {
                    call.cancel();
                    call = null;
                }

                // finished becomes true whether the copy succeeded, failed or was cancelled.
                // cancelled is cleared so that a later download() on the same instance starts
                // uncancelled.
                finished = true;
                cancelled = false;
            }
        }
    }

    public void cancel() {
        Call currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }

        // The call is cancelled first, and the flag then stops the copy loop before its next read.
        cancelled = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
