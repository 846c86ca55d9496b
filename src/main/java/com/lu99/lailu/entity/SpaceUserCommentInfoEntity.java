/*
 * Response envelope whose data is a list of SpaceUserCommentEntity records.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceUserCommentInfoEntity {

    public String code;
    public String message;
    public List<SpaceUserCommentEntity> data;
}
