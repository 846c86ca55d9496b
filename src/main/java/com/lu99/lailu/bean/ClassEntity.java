package com.lu99.lailu.bean;

/**
 * Only the id is mapped; the other fields in the sample above are dropped when the JSON is parsed.
 */
public class ClassEntity {

    /**
     * id : 1
     * cate_name : 清理辅佐用品
     * description : 清理辅佐用品,延长灰尘用布,固定用蜡,固定用刷子,特殊用刷子,涂布用品,消音海绵水垢切换工具,钻石调节器
     * apply_type : 内螺纹,车刀,螺丝钻,头孔成形刀,面孔刀,螺纹车刀
     */

    public int id;

}
