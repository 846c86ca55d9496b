// Stand-in for JShare's Wechat platform name (cn.jiguang.share.wechat), which no registry serves.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
