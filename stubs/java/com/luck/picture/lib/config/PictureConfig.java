// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves with this API;
// hands back the files in the device's Pictures folder instead of showing a gallery.
package com.luck.picture.lib.config;

/**
 * Request code, selection modes and the result extra.
 */
public final class PictureConfig {

    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
