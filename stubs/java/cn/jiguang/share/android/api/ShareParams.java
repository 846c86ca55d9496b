// Stand-in for JShare's ShareParams (cn.jiguang.share.android.api), which no registry serves;
// a plain holder of what the app sets before a share.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Stores what the app sets before a share, and only the share type can be read back. The stub's
 * share call ignores these params, whereas the real JShare sends them to the chosen platform.
 */
public class ShareParams {
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imagePath;
    private Bitmap imageData;
    private String miniProgramUserName;
    private String miniProgramPath;
    private int miniProgramType;
    private boolean miniProgramWithShareTicket;
    private String miniProgramImagePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setMiniProgramWithShareTicket(boolean miniProgramWithShareTicket) {
        this.miniProgramWithShareTicket = miniProgramWithShareTicket;
    }

    public void setMiniProgramImagePath(String miniProgramImagePath) {
        this.miniProgramImagePath = miniProgramImagePath;
    }
}
