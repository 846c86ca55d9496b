package com.lu99.lailu.modle;

import android.graphics.Bitmap;

/**
 * One upload slot of the picture/video upload lists: the local path, the storage key once
 * uploaded, the progress and, for a video, its thumbnail bitmap.
 */
public class QN_upload {

    private String key;
    private String path;
    private int progress;
    private Bitmap thump;
    private boolean is_up;
    private boolean is_change;
    private boolean is_chose;
    private boolean newPic;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Bitmap getThump() {
        return thump;
    }

    public void setThump(Bitmap thump) {
        this.thump = thump;
    }

    public void setIs_up(boolean is_up) {
        this.is_up = is_up;
    }

    public boolean isIs_change() {
        return is_change;
    }

    public boolean isIs_chose() {
        return is_chose;
    }

    public void setNewPic(boolean newPic) {
        this.newPic = newPic;
    }
}
