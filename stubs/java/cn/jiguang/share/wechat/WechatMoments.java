// Stand-in for JShare's WechatMoments platform name (cn.jiguang.share.wechat), which no registry serves.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
