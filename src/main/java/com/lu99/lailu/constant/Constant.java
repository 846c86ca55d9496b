/*
 * Collects intent keys, request codes and base addresses, and picks the server address at run
 * time. A lailu.server system property, when set, takes precedence over both built-in addresses;
 * otherwise PublicSwitch.DEBUG chooses between the test and release addresses.
 */
package com.lu99.lailu.constant;

import com.lu99.lailu.common.PublicSwitch;

public class Constant {

    // 我的二维码参数
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final String INTENT_EXTRA_KEY_QR_RESULT_STRING = "result_string";
    /**
     * Request codes for activity results and permission prompts; each value is distinct so that a
     * result handler can tell them apart.
     */
    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;

    public static final String COMMON_LOGO_URL = "/static/images/head_logo.png";//空间默认logo
    public static final String SPACE_IMAGE_START = "space-image";//空间开头

    // 测试地址
    public static final String BASE_TEST_REQUEST_URL = "https://apitest.example";
    public static final String BASE_TEST_IMAGE_URL = "https://images-test.example/";
    // 正式地址
    public static final String BASE_RELEASE_REQUEST_URL = "https://api.example";
    public static final String BASE_RELEASE_IMAGE_URL = "https://images.example/";

    /**
     * Returns the address the lailu.server setting names, if set; else the test address when DEBUG
     * is on and the release address otherwise.
     */
    public static String getBaseRequestUrl() {
        String server = System.getProperty("lailu.server");
        if (server != null) {
            return server;
        }
        if (PublicSwitch.DEBUG) {
            return BASE_TEST_REQUEST_URL;
        } else {
            return BASE_RELEASE_REQUEST_URL;
        }
    }

    /**
     * Chooses the image address the same way getBaseRequestUrl chooses the request address. A
     * slash is appended to the property value so that it ends like the built-in image addresses,
     * which already end in one; for example, a property value X yields X/.
     */
    public static String BASE_IMAGE_URL() {
        String server = System.getProperty("lailu.server");
        if (server != null) {
            return server + "/";
        }
        if (PublicSwitch.DEBUG) {
            return BASE_TEST_IMAGE_URL;
        } else {
            return BASE_RELEASE_IMAGE_URL;
        }
    }
}
