/*
 * Decorates a request body so that, as OkHttp writes it, each chunk passing through a counting
 * sink adds to a running total that is reported to the callback; content type and length come from
 * the wrapped body.
 */
package com.elnovia.newim.business;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps a request body and reports the bytes written to callback.onLoading. */
public class FileRequestBody<T> extends RequestBody {
    private final RequestBody mBody;
    private final RetrofitCallback<T> mCallback;

    public FileRequestBody(RequestBody body, RetrofitCallback<T> callback) {
        mBody = body;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Whatever the wrapped body reports, which is -1 when it cannot tell.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                mCallback.onLoading(total, written);
            }
        });
        mBody.writeTo(counting);
        // The buffer holds bytes until it is flushed; without this the tail would reach neither
        // the real sink nor the progress count.
        counting.flush();
    }
}
