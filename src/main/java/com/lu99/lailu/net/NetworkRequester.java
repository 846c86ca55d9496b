/*
 * Static helpers that build OkGo GET and POST requests, tag each one so it can be cancelled as a
 * group, and hand the response to the supplied callback. The String-map variants pass their params
 * through generateParams, which adds the GlobalConfig access token as an Authorization parameter.
 * The file-upload post sends that token as a header instead. The cookie helpers work on OkGo's
 * global cookie store, so they affect every request.
 */
package com.lu99.lailu.net;

import com.lu99.lailu.tools.net.GlobalConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class NetworkRequester {

    public static <T> void post (Object tag, String url, Map<String, String> params, Callback<T> callback) {
        PostRequest request = (PostRequest) OkGo.post(url).tag(tag);
        request.params(generateParams(params))
                .execute(callback);
    }

    /**
     * Values are turned into strings by generateObjectParams, which adds no Authorization entry.
     */
    public static <T> void postObject (Object tag, String url, Map<String, Object> params, Callback<T> callback) {
        PostRequest request = (PostRequest) OkGo.post(url).tag(tag);
        request.params(generateObjectParams(params))
                .execute(callback);
    }

    public static <T> void post(Object tag,String url, Map<String, String> params, String fileParamName, File file, Callback<T> callback) {
        PostRequest request = (PostRequest) OkGo.post(url).tag(tag);
        // Here the token goes into the header, and params are sent as given, followed by the file
        // part under fileParamName.
        request.getHeaders().put("Authorization", GlobalConfig.getAccess_token());
        request.params(params);
        request.params(fileParamName, file)
                .execute(callback);
    }

    public static <T> void get(Object tag, String url, Map<String, String> params, Callback<T> callback) {
        GetRequest request = (GetRequest) OkGo.get(url).tag(tag);
        request.params(generateParams(params))
                .execute(callback);
    }

    /**Cookie管理*/
    public static void removeAllCookie() {
        OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
    }

    /**
     * Returns true as soon as one stored cookie's expiresAt, in epoch milliseconds, is before now;
     * an empty store gives false.
     */
    public static boolean isCookieExpired() {
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /**请求取消*/
    public static void cancelRequestByTag(Object tag) {
        // Cancels every request built above with an equal tag object.
        OkGo.getInstance().cancelTag(tag);
    }

    public static Map<String, String> generateParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Copying into a new map leaves the caller's map untouched; a null map yields only the
        // Authorization entry, and an existing Authorization key is overwritten.
        Map<String, String> header = new HashMap<>(params);
        header.put("Authorization", GlobalConfig.getAccess_token());
        return header;
    }

    public static Map<String, String> generateObjectParams(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> header = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", e.g. {page=2, x=null}
            // becomes {page="2", x="null"}.
            header.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return header;
    }
}
