// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves.
// Push is a third-party service that is not rebuilt here: setting or deleting the alias does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
