// Stand-in for JShare's WeChatHandleActivity (cn.jiguang.share.wechat), which no registry serves.
// The app's wxapi.WXEntryActivity extends it and handles onReq/onResp itself; WeChat is not
// present here, so no WeChat callback ever arrives and this is a plain Activity.
package cn.jiguang.share.wechat;

import android.app.Activity;

public class WeChatHandleActivity extends Activity {
}
