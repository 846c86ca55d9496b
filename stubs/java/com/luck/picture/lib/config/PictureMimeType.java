// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves with this API;
// hands back the files in the device's Pictures folder instead of showing a gallery.
package com.luck.picture.lib.config;

/**
 * Which media the gallery lists.
 */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    private PictureMimeType() {
    }
}
