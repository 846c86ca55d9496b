// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves;
// hands on to the served okhttp3 client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * One request: url, tag, text parameters and headers. execute() sends it on the okhttp client
 * and reports to the callback on the main thread.
 */
public abstract class Request<T> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Adds the text parameters; a null value is left out. */
    public Request<T> params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    urlParams.put(e.getKey(), e.getValue());
                }
            }
        }
        return this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The okhttp request to send. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnUiThread(() -> callback.onStart(this));
        Call call;
        try {
            call = okGo.getOkHttpClient().newCall(generateRequest(builder));
        } catch (RuntimeException e) {
            okGo.runOnUiThread(() -> {
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okGo.runOnUiThread(() -> {
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 2xx becomes an error here, whereas OkGo 3 reports an
                    // error only for 404 and for codes of 500 and up, and hands other responses to
                    // convertResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T body = callback.convertResponse(response);
                    okGo.runOnUiThread(() -> {
                        callback.onSuccess(Response.success(body));
                        callback.onFinish();
                    });
                } catch (Throwable e) {
                    okGo.runOnUiThread(() -> {
                        callback.onError(Response.<T>error(e));
                        callback.onFinish();
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
