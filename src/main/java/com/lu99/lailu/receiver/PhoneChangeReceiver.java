/*
 * Broadcast receiver whose onReceive ignores every intent; dismiss closes the ZLoadingDialog
 * passed in.
 */
package com.lu99.lailu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zyao89.view.zloading.ZLoadingDialog;

public class PhoneChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public void dismiss(ZLoadingDialog zLoadingDialog){
        // A null dialog throws NullPointerException here.
        zLoadingDialog.dismiss();
    }
}
