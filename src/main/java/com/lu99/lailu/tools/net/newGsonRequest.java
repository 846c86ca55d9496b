/*
 * Sends form requests to the app's server with Volley, adds signed headers, and turns the JSON
 * reply into an object of the caller's class with Gson. Each constructor stores the context,
 * target class, listener and parameters, and most of them show one loading dialog held in a static
 * field that every request shares. The dialog is closed by dismissTip, which both the success path
 * and the error path call, so the first reply to finish closes it for every request still in
 * flight. getHeaders computes a timestamp and a sign from the current token on each call. A reply
 * whose code is "101" clears the login state and opens the login screen, and the parsed object is
 * still delivered.
 */
package com.lu99.lailu.tools.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.constant.Constant;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the class the whole JSON reply is mapped onto; deliverResponse hands that object to the
 * listener.
 */
public class newGsonRequest<T> extends Request<T> {
    /**
     * Created from the Context of the first request that needs it, and built again after
     * dismissTip sets it to null, so it may hold another request's context.
     */
    public static QMUITipDialog BasetipDialog;
    //解析Json
    private final Gson gson = new Gson();
    //定义返回数据
    private final Class<T> clazz;
    //这个是服务器需要传递的参数
    private Context context;
    /**
     * Returned as is by getParams; the File constructor never sets it, so it stays null there.
     */
    private Map<String, String> params;
    //参数
    private Map<String, File> fileparams;
    //定义成功的 json数据
    private final Response.Listener<T> listener;
    private static final String TAG = "Volley";
    private boolean is_show=false;
    //是否显示文件
    private boolean is_file=false;

    //定义构造方法
    public newGsonRequest(Context c, int method, String url, Class<T> clazz,
                          Map<String, String> params, Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // Always shows the loading dialog; any exception from building or showing it (for example
        // a finished Activity context) is swallowed and the shared dialog is cleared, so the next
        // request builds a new one.
        super(method, Constant.getBaseRequestUrl() + url, errerLisenner);
        this.context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        try {
            if (BasetipDialog == null) {
                BasetipDialog = new QMUITipDialog.Builder(c)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载").create();
            }
            if (BasetipDialog != null && BasetipDialog.isShowing()) {
                BasetipDialog.dismiss();
            }

            BasetipDialog.show();
        } catch (Exception e) {
            BasetipDialog = null;
        }
    }
    //定义构造方法
    public newGsonRequest(Context c, int method, String url, Class<T> clazz,
                          Map<String, String> params,boolean is_show, Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // The is_show argument is stored; with true the loading dialog is shown.
        super(method, Constant.getBaseRequestUrl() + url, errerLisenner);
        this.context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        this.is_show=is_show;
        if (is_show){
            try {
                if (BasetipDialog == null) {
                    BasetipDialog = new QMUITipDialog.Builder(c)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord("正在加载").create();
                }
                if (BasetipDialog!=null&&BasetipDialog.isShowing()){
                    BasetipDialog.dismiss();
                }
                BasetipDialog.show();
            }catch (Exception e){
                BasetipDialog = null;
            }
        }
    }

    //定义构造方法
    public newGsonRequest(Context c, int method, String url,boolean is_show, Class<T> clazz,
                          Map<String, String> params, Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // Same as the constructor above with is_show placed before clazz; only the argument order
        // tells these two overloads apart.
        super(method, Constant.getBaseRequestUrl() + url, errerLisenner);
        this.context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        this.is_show=is_show;
        if (is_show){
            try {
                if (BasetipDialog == null) {
                    BasetipDialog = new QMUITipDialog.Builder(c)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord("正在加载").create();
                }
                if (BasetipDialog!=null&&BasetipDialog.isShowing()){
                    BasetipDialog.dismiss();
                }

                BasetipDialog.show();
            }catch (Exception e){
                BasetipDialog = null;
            }
        }

    }
    //定义构造方法
    public newGsonRequest(Context c,  String url, Class<T> clazz,
                          Map<String, String> params,  Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // Uses MyHelp.post_type as the HTTP method and always shows the dialog.
        super(MyHelp.post_type, Constant.getBaseRequestUrl() + url, errerLisenner);
        context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        try {
            if (BasetipDialog == null) {
                BasetipDialog = new QMUITipDialog.Builder(c)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载").create();
            }
            // The field is non-null here because it either already existed or was just built, so
            // this check needs no null test.
            if (BasetipDialog.isShowing()){
                BasetipDialog.dismiss();
            }
            BasetipDialog.show();
        }catch (Exception e){
            BasetipDialog = null;
        }

    }
    //定义构造方法
    public newGsonRequest(Context c,  String url, Class<T> clazz,
                          Map<String, String> params, String tip_word, Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // tip_word only takes effect when the dialog is built here; if another request already
        // created the shared dialog, its earlier text is shown instead.
        super(MyHelp.post_type, Constant.getBaseRequestUrl() + url, errerLisenner);
        context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        try {
            if (BasetipDialog == null) {
                BasetipDialog = new QMUITipDialog.Builder(c)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(tip_word).create();
            }
            if (BasetipDialog!=null&&BasetipDialog.isShowing()){
                BasetipDialog.dismiss();
            }
            BasetipDialog.show();
        }catch (Exception e){
            BasetipDialog = null;
        }

    }
    //定义构造方法
    public newGsonRequest(Context c,  String url, Class<T> clazz,
                          Map<String, File> params, boolean is_file, Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // Sends a PUT with the File map stored in fileparams; params stays null, so getParams
        // returns null for this request.
        super(Method.PUT, Constant.getBaseRequestUrl() + url, errerLisenner);
        context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.fileparams = params;
        this.is_show=true;
        try {
            if (BasetipDialog == null) {
                BasetipDialog = new QMUITipDialog.Builder(c)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载").create();
            }
            if (BasetipDialog!=null&&BasetipDialog.isShowing()){
                BasetipDialog.dismiss();
            }
            BasetipDialog.show();
        }catch (Exception e){
            BasetipDialog = null;
        }

    }
    //定义构造方法
    public newGsonRequest(Context c, String url,String path,Class<T> clazz,
                          Map<String, String> params, Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // The URL is url + path with no base URL added, so the caller must pass the full host.
        super(MyHelp.post_type, url + path, errerLisenner);
        context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        try {
            if (BasetipDialog == null) {
                BasetipDialog = new QMUITipDialog.Builder(c)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载").create();
            }
            if (BasetipDialog!=null&&BasetipDialog.isShowing()){
                BasetipDialog.dismiss();
            }

            BasetipDialog.show();
        }catch (Exception e){
            BasetipDialog = null;
        }

    }
    //定义构造方法
    public newGsonRequest(Context c,  String url,boolean is_show, Class<T> clazz,
                          Map<String, String> params,  Response.Listener<T> lisenner,
                          Response.ErrorListener errerLisenner) {
        // Same as the constructor above, but without a method argument: it uses MyHelp.post_type
        // and shows the dialog only when is_show is true.
        super(MyHelp.post_type, Constant.getBaseRequestUrl() + url, errerLisenner);
        context = c;
        this.clazz = clazz;
        this.listener = lisenner;
        this.params = params;
        this.is_show=is_show;
        if (is_show){
            try {
                if (BasetipDialog == null) {
                    BasetipDialog = new QMUITipDialog.Builder(c)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord("正在加载").create();
                }
                if (BasetipDialog!=null&&BasetipDialog.isShowing()){
                    BasetipDialog.dismiss();
                }
                BasetipDialog.show();
            }catch (Exception e){
                BasetipDialog = null;
            }
        }

    }
    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so the time and token always reflect the moment the
        // headers are requested.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("Charset", "UTF-8");//编码格式，防止乱码
        headers.put("Content-Type", "application/x-www-form-urlencoded");//表单提交固定写法
        headers.put("Accept-Encoding", "application/json");
        headers.put("app-type", "android");
        headers.put("version", MyHelp.getAppVersion(Application.context));
        headers.put("did", MyHelp.getPkName(Application.context));
        // Takes one timestamp, used for both the time header and the sign below.
        String time = String.valueOf((new Date()).getTime());
        headers.put("time", time);
        // The same token goes out under both the token and Authorization keys.
        headers.put("token", GlobalConfig.getAccess_token());
        headers.put("Authorization", GlobalConfig.getAccess_token());
        // The sign is built from the same app type, did, time and version values sent in the
        // headers above, so these must stay in step if one changes.
        headers.put("sign", getSign("android"
                , MyHelp.getPkName(Application.context)
                , time
                , MyHelp.getAppVersion(Application.context)));


        return headers;
    }

    /**
     * Joins the values as key=value pairs in alphabetical key order, adding the token pair only
     * when a token exists. For example, "android", did "x", time "12345", version "1.0" and no
     * token give "app-type=android&did=x&time=12345&version=1.0" before encryption.
     */
    private String getSign(String APP_TYPE, String did, String time, String version) {
        String object = "";
        if (TextUtils.isEmpty(GlobalConfig.getAccess_token())) {
            object = "app-type=" + APP_TYPE +
                    "&did=" + did +
                    "&time=" + time +
                    "&version=" + version;
        } else {

            object = "app-type=" + APP_TYPE +
                    "&did=" + did +
                    "&time=" + time +
                    "&token=" + GlobalConfig.getAccess_token() +
                    "&version=" + version;
        }
        //aes加密
        String result = AesCBC.getInstance().encrypt(object);
        //去掉空格和换行
        result=result.replaceAll("\\s+", "");
        return result;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Called with the original error before it is replaced below, so an override of checkError
        // still sees the status code and headers.
        checkError(volleyError);
        // 如果服务器返回了内容，则获取
        if (volleyError.networkResponse != null
                && volleyError.networkResponse.data != null) {
            // The new error carries only the body text as its message and has no networkResponse,
            // so the error listener loses the status code.
            volleyError = new VolleyError(new String(
                    volleyError.networkResponse.data));
        }
        // Closes the dialog on failure as well, because the success path in parseNetworkResponse
        // is never reached for a failed request.
        dismissTip();

        return volleyError;
    }

    /**
     * Closes the shared loading dialog. Volley parses answers on several threads at once, so the
     * check and the clearing of the shared field happen under one lock.
     */
    private static synchronized void dismissTip() {
        // Skips the work when no dialog exists or it is already hidden, so several replies
        // arriving close together do not fail on a null field.
        if (BasetipDialog != null && BasetipDialog.isShowing()) {
            BasetipDialog.dismiss();
            BasetipDialog.cancel();
            // Clearing the field makes the next request build a fresh dialog with its own context.
            BasetipDialog = null;
        }
    }
    /**
     * A 10-second timeout with one retry and a backoff multiplier of 1.0, so the retry also waits
     * 10 seconds. getRetryPolicy returns this field rather than any policy set through
     * setRetryPolicy.
     */
    private final RetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 1, 1.0f);
    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }
    public Context getContext() {
        return context;
    }
    @Override
    public Map<String, String> getParams() {
        return params;
    }




    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        VolleyError parseError = null;
        try {
            // The charset comes from the Content-Type response header; Volley's parseCharset falls
            // back to ISO-8859-1 when none is given.
            String jsonString = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers));
            // Closes the dialog before parsing, so the dialog goes away even when the JSON below
            // turns out to be malformed.
            dismissTip();
            JSONObject jsonObject=new JSONObject(jsonString);
            // getString throws when "code" is missing, which sends the reply down the catch path
            // and returns a parse error.
            String codd = jsonObject.getString("code");
           //CallbackTokenExpired
            if ("101".equals(codd)) {
                // Login state is cleared before the login screen starts, so that screen does not
                // find the old token.
                GlobalConfig.setAccess_token("");
                GlobalConfig.getAppUserSharedpref().edit().clear().commit();
                JPushInterface.deleteAlias(context,699);
                Intent intent_ = new Intent(context, LoginMainActivity.class);
                // NEW_TASK is needed because the context may not be an Activity, and CLEAR_TASK
                // removes the screens behind the login page.
                intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent_);
            }
            // Runs for code "101" too, so the listener still receives the parsed object after the
            // login screen has been started; fields missing from the JSON keep their default
            // values.
            return Response.success(gson.fromJson(jsonString, clazz),
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            dismissTip();
            parseError = new ParseError(e);
        }
        // Reached only after an exception; the parse error with its cause goes to the error
        // listener instead of the listener.
        dismissTip();
        return Response.error(parseError);
    }
    /**
     * Declares its own T, separate from the class's T, so a generic Type can decide the result; it
     * uses a new Gson instead of the field.
     */
    public<T> T fromToJson(String json, Type typeOfT){
        return new Gson().fromJson(json, typeOfT);
    }
    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only for successful parses, by default on the main thread, so the
        // listener can touch views.
        listener.onResponse(response);
    }
    public void checkError(VolleyError er){

    }
}
