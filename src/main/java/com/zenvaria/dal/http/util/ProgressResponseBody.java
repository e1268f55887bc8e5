/*
 * Wraps an OkHttp response body so that each read of its stream reports progress to a
 * Downloader.ProgressListener on the main thread. Content type and length pass straight through to
 * the wrapped body. source() wraps the wrapped body's source once, in a ForwardingSource that
 * keeps a running byte count. Each read, including the final end-of-stream read, packs the count,
 * the length and the done flag into a ProgressModel and sends it as a message to a Handler on the
 * main looper, which unpacks it and calls the listener, so reads run on the reading thread while
 * callbacks arrive later, in order.
 */
package com.zenvaria.dal.http.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public static final String TAG = "com.zenvaria.dal.http.util.b";
    /**
     * The handler acts only on this what value; a message with any other value is ignored.
     */
    public final static int PROGRESS_MESSAGE = 0X01;
    private Downloader.ProgressListener progressListener;
    private BufferedSource bufferedSource;
    private ResponseBody delegate;
    /**
     * Bound to the main looper, so it can be built on any thread and every onProgress call runs on
     * the main thread.
     */
    private Handler progressHandler;

    public ProgressResponseBody(ResponseBody responseBody, Downloader.ProgressListener progressListener) {
        this.delegate = responseBody;
        this.progressListener = progressListener;
        if (progressHandler == null) {
            progressHandler = new ProgressHandler();
        }
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching the wrapped source keeps one running total per body; wrapping again on a later
        // call would start a new count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Owned by this one source instance and only ever grows.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // The end-of-stream read returns -1, which adds nothing, so the total stays equal
                // to the bytes actually read.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                Message message = Message.obtain();
                message.what = PROGRESS_MESSAGE;
                // With contentLength 5000 and reads of 2048, 2048 and 904, the totals are 2048,
                // 4096 and 5000; done comes once, with the final -1 read, when the reader has
                // already written every byte. With length -1, done is never true.
                ProgressModel progressModel = new ProgressModel(totalBytesRead, contentLength(), (bytesRead == -1 && totalBytesRead == contentLength() ? true : false));
                message.obj = progressModel;
                // Sent on every read, so one download queues a message per chunk read.
                progressHandler.sendMessage(message);
                return bytesRead;
            }
        };
    }

    class ProgressHandler extends Handler {
        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_MESSAGE:
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    // With a null listener the update is simply dropped.
                    if (progressListener != null) {
                        progressListener.onProgress(progressModel.getCurrentLength(), progressModel.getTotalLength(), progressModel.isDone());
                    }
                    break;
            }
        }
    }
}
