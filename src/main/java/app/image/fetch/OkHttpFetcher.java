/*
 * Glide data fetcher that downloads an image URL with an OkHttp call factory and hands the body to
 * Glide as an InputStream. loadData copies the URL and its headers into a request, stores Glide's
 * callback and enqueues the call with this object as the OkHttp callback. The result arrives later
 * in onResponse or onFailure on OkHttp's thread, and each of them reports back through the stored
 * callback. Glide calls cleanup afterwards to close the stream and body, and may call cancel from
 * another thread at any time.
 */
package app.image.fetch;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcher implements DataFetcher, Callback {

    private final Call.Factory factory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody response;
    private DataFetcher.DataCallback callback;
    /**
     * Volatile because cancel may run on a different thread from the one that set it in loadData.
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory factory, GlideUrl glideUrl) {
        this.factory = factory;
        this.glideUrl = glideUrl;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }

        if (response != null) {
            response.close();
        }

        // Dropping the callback releases Glide's request objects; any late OkHttp callback after
        // this would find it null.
        callback = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void cancel() {
        // Reads the volatile field once so the null check and the cancel use the same call.
        Call localCall = call;
        if (localCall != null) {
            localCall.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder request = new Request.Builder().url(glideUrl.toStringUrl());

        // Every header carried by the GlideUrl is copied, so authenticated or custom requests keep
        // their headers.
        for (Map.Entry<String, String> header : glideUrl.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }

        Request rawRequest = request.build();
        // Stored before enqueueing, because the response can arrive on another thread as soon as
        // enqueue returns.
        this.callback = callback;
        call = factory.newCall(rawRequest);
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kept even for failed responses so that cleanup can close the body.
        this.response = response.body();

        if (response.isSuccessful()) {
            // The declared length is passed to Glide's wrapper, which tracks bytes read against
            // it.
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // Non-2xx responses become an HttpException that carries the status message and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
