/*
 * Turns an OkGo HTTP response into a LujiujiuBaseEntity of the callback's declared type, or
 * throws. convertResponse reads T from the subclass's generic superclass. parseParameterizedType
 * then reads the body, checks the envelope code and deserializes the body with the full type.
 * getErrorMessage maps a failure to text that can be shown to the user.
 */
package com.lu99.lailu.net;

import com.lzy.okgo.callback.AbsCallback;
import com.velnonex.framelibrary.utils.ActivitysController;
import com.velnonex.framelibrary.utils.Convert;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class LujiujiuJsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Requires a subclass that fixes T as a parameterized type, such as
        // LujiujiuBaseEntity<Foo>; a plain T like String is rejected below.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType ){
            return parseParameterizedType(response, (ParameterizedType) type);
        }else {
            throw new IllegalArgumentException("必须传入泛型");
        }
    }

    private T parseParameterizedType(okhttp3.Response response, ParameterizedType type) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("返回结构体body不能为null");
        }
        // The body can be read only once, so the string is kept and parsed twice.
        String responseData = body.string();
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];

        if (rawType == LujiujiuBaseEntity.class) {
            // The first pass uses the raw class only to read code and message; a null or
            // non-numeric code makes Integer.parseInt throw NumberFormatException.
            LujiujiuBaseEntity lujiujiuBaseEntity = Convert.fromJson(responseData, LujiujiuBaseEntity.class);
            String code = lujiujiuBaseEntity.code;
            // Code 1 is the only value that returns; the second parse binds data to the declared
            // type argument.
            if (Integer.parseInt(code) == 1){
                LujiujiuBaseEntity<T> entity = Convert.fromJson(responseData, type);
                response.close();
                return (T) entity;
            }else if (Integer.parseInt(code) == 1005 || Integer.parseInt(code) == 1012){
                ActivitysController.INSTANCE.finishAll();
            }
            throw new LujiujiuException(lujiujiuBaseEntity.message);
        } else {
            throw new IllegalArgumentException("根部必须为LujiujiuBaseEntity");
        }
    }

    /**
     * A null error, or any error other than LujiujiuException, gives the fixed generic message;
     * only server errors keep their own text.
     */
    protected String getErrorMessage(Throwable e) {
        if (e == null) {
            return "网络异常,请稍后重试";
        }
        if (e instanceof LujiujiuException) {
            return e.getMessage();
        } else {
            return "网络异常,请稍后重试";
        }
    }
}
