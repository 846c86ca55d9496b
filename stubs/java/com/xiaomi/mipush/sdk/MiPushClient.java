// Stand-in for MiPush's MiPushClient (com.xiaomi.mipush.sdk), a vendor jar no registry serves.
// Xiaomi push is not rebuilt here: setting the alias does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void setAlias(Context context, String alias, String category) {
    }
}
