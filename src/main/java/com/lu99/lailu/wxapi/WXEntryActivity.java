/*
 * Receives WeChat SDK request and response callbacks on top of the JiGuang WeChat share handler
 * and decides whether to close the activity: only a request of type 0 and only a response of
 * ERR_OK leave it open.
 */
package com.lu99.lailu.wxapi;

import android.os.Bundle;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
        Bundle b = new Bundle();
        // Type 0 falls into an empty case, so the activity stays on screen; every other request
        // type finishes it.
        switch (req.getType()) {
            case 0:

                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Bundle b=new Bundle();
        // Each error code, including unknown ones that reach default, ends in finish(); ERR_OK
        // alone returns without closing.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                break;
            case BaseResp.ErrCode.ERR_COMM:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
