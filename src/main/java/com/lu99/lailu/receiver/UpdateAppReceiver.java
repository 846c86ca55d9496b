/*
 * Reacts to the DownloadManager completion broadcast by opening the package installer on the
 * download whose id is in DownloadAppUtil.downloadUpdateApkId. It picks the URI form by API level.
 * It catches every exception and prints its stack trace, so a failure simply leaves no install
 * prompt.
 */
package com.lu99.lailu.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.lu99.lailu.tools.DownloadAppUtil;
import com.zyao89.view.zloading.ZLoadingDialog;

public class UpdateAppReceiver  extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            /**判断"下载完成"这个Action*/
            if (!intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                return;
            // An id of zero or less is treated as no tracked download, so nothing happens.
            if (DownloadAppUtil.downloadUpdateApkId <= 0)
                return;
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // A null result means no finished file for that id, and then no installer is started.
            Uri uri = dManager.getUriForDownloadedFile(DownloadAppUtil.downloadUpdateApkId);
            if (uri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed to start an activity from a receiver's non-activity
                    // context; setFlags replaces all flags, so the grant must be added after it.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    context.startActivity(installIntent);
                } else {
                    Uri fileUri = uri;
                    Cursor cursor = dManager.query(new DownloadManager.Query().setFilterById(DownloadAppUtil.downloadUpdateApkId));
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            if (localUri != null)
                                fileUri = Uri.parse(localUri);
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                    }
                    Intent intent001 = new Intent(
                            Intent.ACTION_VIEW);
                    intent001.setDataAndType(
                            fileUri,
                            "application/vnd.android.package-archive");
                    intent001.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent001);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismiss(ZLoadingDialog zLoadingDialog){
        // A null dialog throws NullPointerException here.
        zLoadingDialog.dismiss();
    }
}
