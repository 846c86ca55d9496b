// Stand-in for JShare's QZone platform name (cn.jiguang.share.qqmodel), which no registry serves.
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
