/*
 * Wraps the notice list under the key list.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class NoticeListDataEntity {
    public List<NoticeEntity> list;
}
