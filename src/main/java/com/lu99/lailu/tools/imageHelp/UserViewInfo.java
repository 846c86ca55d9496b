/*
 * Carries one preview item for the photo preview library: an image url, an optional video url, the
 * thumbnail's on-screen bounds, and app data such as image and group ids, an is_yuantu flag, a
 * description and a type. Each constructor fills a different subset of fields. The rest keep Java
 * defaults (null, 0, false), and user keeps its initial text. Instances are passed as Parcelables,
 * so writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.lu99.lailu.tools.imageHelp;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 用户自已的数据源
 */

public class UserViewInfo implements IThumbViewInfo {

    private String url;
    private Rect mBounds; // 这个参数呢 是先他记录imageview 的位置等信息，transfrom中会有效果
    /**
     * Keeps this literal unless setUser or the Parcel constructor replaces it.
     */
    private String user = "用户字段";
    private String videoUrl;

    public UserViewInfo(String url) {
        this.url = url;

    }

    private int imageid;
    private int group_id;
    private boolean is_yuantu;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Apart from the Parcel constructor, this is the only constructor that sets type. The others
     * leave it at 0 until setType is called.
     */
    public UserViewInfo(int imageid, int group_id, String url, boolean is_yuantu, String description, int type) {
        this.imageid = imageid;
        this.url = url;
        this.group_id = group_id;
        this.is_yuantu = is_yuantu;
        this.description = description;
        this.type = type;
    }

    private String description;
    private int type;
    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }


    public boolean isIs_yuantu() {
        return is_yuantu;
    }

    public void setIs_yuantu(boolean is_yuantu) {
        this.is_yuantu = is_yuantu;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UserViewInfo(int imageid, int group_id, String url, boolean is_yuantu, String description) {
        this.imageid = imageid;
        this.url = url;
        this.group_id = group_id;
        this.is_yuantu = is_yuantu;
        this.description = description;
    }
    public UserViewInfo(String url, boolean is_yuantu, String description) {
        this.url = url;
        this.is_yuantu = is_yuantu;
        this.description = description;
    }

    public UserViewInfo(String url, boolean is_yuantu) {
        this.url = url;
        this.is_yuantu = is_yuantu;
    }


    /**
     * Reads in exactly the order writeToParcel writes: url, bounds, user, videoUrl, imageid,
     * group_id, the flag as a byte, description, type. Moving any read or write on either side
     * shifts every field after it.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        user = in.readString();
        videoUrl = in.readString();
        imageid = in.readInt();
        group_id = in.readInt();
        // Written as 1 for true and 0 for false; any nonzero byte reads back as true.
        is_yuantu = in.readByte() != 0;
        description = in.readString();
        type = in.readInt();
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * The argument order is video url first, image url second.
     */
    public UserViewInfo(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel. Android looks it up as a
     * public static field named CREATOR.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return mBounds;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(user);
        dest.writeString(videoUrl);
        dest.writeInt(imageid);
        dest.writeInt(group_id);
        dest.writeByte((byte) (is_yuantu ? 1 : 0));
        dest.writeString(description);
        dest.writeInt(type);
    }
}
