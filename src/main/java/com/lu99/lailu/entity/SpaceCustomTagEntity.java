/*
 * A response whose data is a list of tag entries of type NewImageLable.DataBean.TagEntity.
 */
package com.lu99.lailu.entity;

import com.lu99.lailu.modle.NewImageLable;

import java.util.List;

public class SpaceCustomTagEntity {
    public String code;
    public String message;
    public List<NewImageLable.DataBean.TagEntity> data;
}
