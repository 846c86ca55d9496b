/*
 * Holds broadcast action strings. A sender and its receiver must use the same constant, since an
 * intent filter matches the action text exactly.
 */
package com.lu99.lailu.tools.constant;

/**
 * Only static constants; changing a value stops any receiver still registered with the old text
 * from matching.
 */
public class ReceiverActionConstant {
    /**
     * 广播类型
     */

    /**
     * 店铺信息发生改变
     */
    public static final String ACTION_STORE_INFO_CHANGE = "com.lu99.lailu.action_store_info_change";

    /**
     * 空间列表发生改变
     */
    public static final String ACTION_SPACE_LIST_CHANGE = "com.tll.lujiujiu.action_space_list_change";

    /**
     * 空间信息更改成功
     */
    public static final String ACTION_SPACE_INFO_CHANGE_SUCCESS = "com.tll.lujiujiu.action_space_info_change_success";

    /**
     * 保存图片到空间成功
     */
    public static final String ACTION_SAVE_PICTURE_BOX_SUCCESS = "com.tll.lujiujiu.action_save_picture_box_success";

    /**
     * 更换手机号码成功
     */
    public static final String ACTION_PHONE_CHANGE_SUCCESS = "com.tll.lujiujiu.action_phone_change_success";

    /**
     * 添加优惠券成功
     */
    public static final String ACTION_ADD_COUPON_SUCCESS = "com.lu99.lailu.action_add_coupon_success";

    /**
     * 上传空间图片/视频成功
     */
    public static final String ACTION_UPLOAD_SPACE_IMAGE_VIDEO_SUCCESS = "com.tll.lujiujiu.action_upload_space_image_video_success";
}
