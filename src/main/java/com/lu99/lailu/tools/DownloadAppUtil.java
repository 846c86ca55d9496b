package com.lu99.lailu.tools;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads through the system DownloadManager. The ids are kept so the ACTION_DOWNLOAD_COMPLETE
 * receivers can find the downloaded file (0 = nothing downloaded yet).
 */
public class DownloadAppUtil {

    /**
     * File name of the update APK in the public Download directory.
     */
    public static String fileName = "lailu_update.apk";
    public static long downloadUpdateApkId = 0;
    public static long downloadFileId = 0;

    /**
     * Enqueues the APK download with a notification; the receivers install it once it completes.
     */
    public static void downloadWithAutoInstall(Context context, String url, String fileName, String title, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadUpdateApkId = downloadManager.enqueue(request);
    }
}
