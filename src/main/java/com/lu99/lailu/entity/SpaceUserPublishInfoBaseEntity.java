/*
 * Response envelope whose data is a list of SpaceUserPublishInfoEntity posts.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceUserPublishInfoBaseEntity {

    public String code;
    public String message;
    public List<SpaceUserPublishInfoEntity> data;

}
