/*
 * Pairs an image's string id with its url.
 */
package com.lu99.lailu.entity;

public class ImageEntity {
    public String id;
    public String url;
}
