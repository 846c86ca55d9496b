// Stand-in for JShare's JShareInterface (cn.jiguang.share.android.api), which no registry serves.
// Sharing to WeChat/QQ is a third-party service that is not rebuilt here: every share answers,
// on the main thread, onError with ERROR_PLATFORM_NOT_INSTALLED (never a canned success).
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public class JShareInterface {
    /** Action code passed to the listener for a share. */
    public static final int ACTION_SHARE = 9;
    /** Error code of this stand-in: the target platform's app is not installed on this device. */
    public static final int ERROR_PLATFORM_NOT_INSTALLED = 40009;

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new Platform(platformName), ACTION_SHARE, ERROR_PLATFORM_NOT_INSTALLED,
                        new IllegalStateException(platformName + " is not installed"));
            }
        });
    }
}
