/*
 * Uploads local image, video, portrait and audio files to the OSS bucket "face-body" and returns a
 * URL for each. Each public method builds an object key of the form
 * category/year/month/day/md5.ext from the file's MD5 hash and the current date. It then hands
 * that key to the shared upload routine, which creates a client, puts the file and asks for the
 * object's URL. Failures come back as null rather than as an exception.
 */
package com.lu99.lailu.view.coupon.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lu99.lailu.Application;

import java.io.File;
import java.util.Calendar;

public class UploadHelper {
    private static final String ENDPOINT = "oss-cn-shanghai.aliyuncs.com";
    private static final String BUCKET_NAME = "face-body";
    private static String TAG = "UploadHelper";

    public UploadHelper() {
    }

    private static OSS getOSSClient() {
        // A new client is built on every upload and takes Application.context as its Android
        // context.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        return new OSSClient(Application.context, "oss-cn-shanghai.aliyuncs.com", credentialProvider);
    }

    // Uploads the file and returns its presigned public URL, or null on failure.
    private static String upload(String objectKey, String filePath) {
        PutObjectRequest put = new PutObjectRequest("face-body", objectKey, filePath);

        try {
            OSS oss = getOSSClient();
            // putObject blocks the calling thread until the upload completes or throws.
            oss.putObject(put);
            String url = oss.presignPublicObjectURL("face-body", objectKey);
            Log.i(TAG, String.format("PublicObjectURL:%s", new Object[]{url}));

            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String uploadImage(String filePath) {
        String objectKey = getObjectImageKey(filePath);
        return upload(objectKey, filePath);
    }

    public static String uploadVedio(String filePath) {
        String objectKey = getObjectVedioKey(filePath);
        return upload(objectKey, filePath);
    }

    public static String uploadPortrait(String filePath) {
        String objectKey = getObjectPortraitKey(filePath);
        return upload(objectKey, filePath);
    }

    public static String uploadAudio(String filePath) {
        String objectKey = getObjectAudioKey(filePath);
        return upload(objectKey, filePath);
    }

    // Returns the current date as "year/month/day" for use in object keys.
    private static String getDateString() {
        Calendar c = Calendar.getInstance();
        System.out.println("年: " + c.get(Calendar.YEAR));
        System.out.println("月: " + (c.get(Calendar.MONTH) + 1));
        System.out.println("日: " + c.get(Calendar.DAY_OF_MONTH));
        // MONTH is zero-based, hence the +1. The parts are not zero-padded, so a day in March
        // gives "3/5" rather than "03/05".
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
    }

    private static String getObjectImageKey(String filePath) {
        // Identical files uploaded on the same day produce the same key and so target the same
        // object. A null hash is formatted as the text "null".
        String md5 = HashUtil.getMD5String(new File(filePath));
        return String.format("image/%s/%s.png", new Object[]{getDateString(), md5});
    }

    private static String getObjectVedioKey(String filePath) {
        String md5 = HashUtil.getMD5String(new File(filePath));
        // Video keys always use the "vedio" prefix and the .mp4 extension, whatever the source
        // file's format.
        return String.format("vedio/%s/%s.mp4", new Object[]{getDateString(), md5});
    }

    private static String getObjectPortraitKey(String filePath) {
        String md5 = HashUtil.getMD5String(new File(filePath));
        return String.format("portrait/%s/%s.jpg", new Object[]{getDateString(), md5});
    }

    private static String getObjectAudioKey(String filePath) {
        String md5 = HashUtil.getMD5String(new File(filePath));
        // Audio keys always end in .mp3, whatever the file's real type.
        return String.format("audio/%s/%s.mp3", new Object[]{getDateString(), md5});
    }
}
