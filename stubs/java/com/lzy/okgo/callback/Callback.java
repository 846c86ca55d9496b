// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves;
// hands on to the served okhttp3 client.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Hears one call on the main thread: onStart, then onSuccess or onError, then onFinish.
 * convertResponse runs on the network thread and turns the raw response into the body.
 */
public interface Callback<T> {

    void onStart(Request<T> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
