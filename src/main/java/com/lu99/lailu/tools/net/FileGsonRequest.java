/*
 * A Volley POST request that appends its path to the base url from Constant. It sends app version,
 * package name, timestamp, token and an AES-encrypted sign as headers, and maps the JSON reply
 * onto clazz with Gson. Parsing dismisses a shared static tip dialog. An errorCode of 10001 sends
 * the user to login, but the parsed object is still delivered. Network errors are logged by
 * category and replaced by an error that carries the response body.
 */
package com.lu99.lailu.tools.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.constant.Constant;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileGsonRequest<T> extends Request<T> {


    final Map<String, File> params;


    private final Gson gson;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private Context context;
    /**
     * Shared by all instances and never assigned in this class. parseNetworkResponse dismisses it
     * and sets it to null once the body is decoded, or in the encoding-error path.
     */
    public static QMUITipDialog BasetipDialog;
    private static final String TAG = "Volley";

    public FileGsonRequest(Context context, String url, Class<T> clazz,
                           Map<String, File> params, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        // No separator is added: a url of "x" becomes Constant.getBaseRequestUrl() + "x".
        super(Method.POST, Constant.getBaseRequestUrl() + url, errorListener);
        this.gson = new Gson();
        this.params = params;
        this.context = context;
        this.clazz = clazz;
        this.listener = listener;

    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();

        headers.put("Accept", "*/*");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept-Encoding", "application/json");

        headers.put("app-type", "android");
        headers.put("version", MyHelp.getAppVersion(Application.context));
        headers.put("did", MyHelp.getPkName(Application.context));
        // Milliseconds since the epoch. The same value is used both for the time header and in the
        // sign.
        String time = String.valueOf(new Date().getTime());
        headers.put("time", time);

        headers.put("token", GlobalConfig.getAccess_token());
        headers.put("sign", getSign("android", MyHelp.getPkName(Application.context), time, MyHelp.getAppVersion(Application.context)));

        return headers;
    }

    /**
     * Builds key=value pairs in alphabetical key order, leaves out token when none is stored, then
     * encrypts the result and removes whitespace. With time 1000 and no token, the body is
     * "app-type=android&did=<package>&time=1000&version=<version>".
     */
    private String getSign(String apptype, String did, String time, String version) {

        if (TextUtils.isEmpty(GlobalConfig.getAccess_token())) {
            String body = "app-type=" + apptype + "&did=" + did + "&time=" + time + "&version=" + version;
            return AesCBC.getInstance().encrypt(body).replaceAll("\\s+", "");

        } else {
            String body = "app-type=" + apptype + "&did=" + did + "&time=" + time + "&token=" + GlobalConfig.getAccess_token() + "&version=" + version;
            return AesCBC.getInstance().encrypt(body).replaceAll("\\s+", "");
        }


    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        checkError(volleyError);


        // When the server sent a body, the error listener gets a plain VolleyError whose message
        // is that body, and the original subtype, such as TimeoutError, is lost.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
            volleyError = error;
        }
        return volleyError;
    }

    public void checkError(VolleyError error) {
        if (error != null) {
            if (error instanceof TimeoutError) {
                Log.e(TAG, "Volley Error: 网络请求超时，请重试！");
            }
            if (error instanceof ServerError) {
                Log.e(TAG, "Volley Error: 服务器异常！");
            }
            if (error instanceof NetworkError) {
                Log.e(TAG, "Volley Error: 请检查网络！");
            }
            if (error instanceof ParseError) {
                Log.e(TAG, "Volley Error: 数据格式错误！");
            }
        }
    }

    /**
     * A 10000 ms timeout and one retry, so at most two attempts. With the default backoff
     * multiplier, the retry waits up to 20000 ms.
     */
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(
                10000,
                1, //默认最大尝试次数
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {

            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Log.d("返回参数：", getUrl() + "0000000000" + jsonString);
            if (BasetipDialog != null) {
                BasetipDialog.dismiss();
                BasetipDialog.cancel();
                BasetipDialog = null;
            }
            JSONObject jsonObject = new JSONObject(jsonString);

            // getInt throws JSONException if errorCode is missing or not numeric, and that is
            // returned as a ParseError.
            int retCode = jsonObject.getInt("errorCode");
            switch (retCode) {

                // Clears the stored token, deletes the push alias and opens the login screen. The
                // break then falls through to normal parsing and delivery below.
                case 10001:
                    GlobalConfig.setAccess_token("");
                    JPushInterface.deleteAlias(context, 699);
                    //未登录
                    Intent intent = new Intent(context, LoginMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }

            // The whole reply, not only a data field, is mapped onto clazz.
            return Response.success(
                    gson.fromJson(jsonString, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (BasetipDialog != null) {
                BasetipDialog.dismiss();
                BasetipDialog.cancel();
                BasetipDialog = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
        if (BasetipDialog != null) {
            BasetipDialog.dismiss();
            BasetipDialog.cancel();
            BasetipDialog = null;
        }
        // Reached only when the charset is unsupported. The dialog was already cleared in that
        // catch, so the check above finds it null.
        return null;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley's default delivery calls this on the main thread.
        listener.onResponse(response);
    }
}
