/*
 * Wraps the Alibaba Cloud OSS Android SDK for asynchronous uploads and downloads in the bucket
 * named by Config.BUCKET_NAME(), plus helpers that build object names from the user id, the time
 * and random characters. Each upload or download builds a fresh OSSClient through
 * getOSSClientInstance, whose credentials provider gets temporary STS credentials from a path on
 * the app's own server. Each call returns the SDK's OSSAsyncTask, so the caller can wait on it or
 * cancel it, and results arrive through the OSSCompletedCallback passed in.
 */
package com.lu99.lailu.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lu99.lailu.constant.Config;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.tools.net.GlobalConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 *
 * 阿里云OSS工具类
 *
 */
public class UploadUtils {

    /**
     * 获取oss客户端
     */

    public static OSS getOSSClientInstance(Context context) {
    	String url = Constant.getBaseRequestUrl()+"/ljj/login/getstsinfo";
        // The provider requests STS credentials from this server path when the SDK needs them; the
        // endpoint given to the client below only names where objects live.
        OSSAuthCredentialsProvider ossCredentialProvider = new OSSAuthCredentialsProvider(Constant.getBaseRequestUrl()+"/ljj/login/getstsinfo");
        // conf carries these timeouts and limits and is passed to the OSSClient on the normal
        // path.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        // With two retries, a failing request is attempted at most three times.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // When the system property lailu.server is set, its URL replaces the Beijing endpoint. The
        // client then gets a new configuration, so the timeouts, concurrency limit and retry count
        // set above do not apply.
        String server = System.getProperty("lailu.server");
        if (server != null) {
            // An endpoint given by address (the stand-in's 127.0.0.1) needs the Host header named.
            ClientConfiguration local = new ClientConfiguration();
            // getAuthority keeps the host and any port from the URL, without scheme or path.
            // URI.create throws IllegalArgumentException if the property is not a valid URI.
            local.setIpWithHeader(java.net.URI.create(server).getAuthority());
            return new OSSClient(context, server, ossCredentialProvider, local);
        }
        // A new client and credentials provider are built on every call; nothing is cached between
        // requests.
        return new OSSClient(context, "https://oss-cn-beijing.aliyuncs.com", ossCredentialProvider, conf);
    }

    /**
     * 上传文件接口
     * 并获取上传后的结果
     * localDir
     * 		上传文件的路径
     *      手机设备的文件路径，可以从手机的查询文件的工具直接获得
     */
    public static OSSAsyncTask uploadFile(Context context, String filename, String localDir, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        // filename becomes the object key in the bucket, and localDir is the device path of the
        // file to send. The request runs asynchronously and this method returns at once.
        PutObjectRequest put = new PutObjectRequest(Config.BUCKET_NAME(), filename, localDir);
        //上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is ignored here; the overload below passes it to the caller instead.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // 异步上传，返回 OSSAsyncTask
        return getOSSClientInstance(context).asyncPutObject(put, completedCallback);
    }

    /**
     *
     * 上传文件接口，可传入进度回调
     * localDir
     *      上传文件的路径
     *      手机设备的文件路径，可以从手机的查询文件的工具直接获得
     */
    public static OSSAsyncTask uploadFile(Context context, String filename, String localDir, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback,
                                          OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest put = new PutObjectRequest(Config.BUCKET_NAME(), filename, localDir);
        // Identical to the overload above except that progress goes to the caller's callback.
        put.setProgressCallback(progressCallback);
        // 异步上传，返回 OSSAsyncTask
        return getOSSClientInstance(context).asyncPutObject(put, completedCallback);
    }



    /**
     * 下载文件接口
     * 用文件名去下载文件
     */
    public static OSSAsyncTask downloadFile(Context context, String filename, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        GetObjectRequest get = new GetObjectRequest(Config.BUCKET_NAME(), filename);

        // Turns on CRC64 checking, so the SDK verifies the downloaded data against the server's
        // checksum.
        get.setCRC64(OSSRequest.CRC64Config.YES);

        // 异步下载
        return getOSSClientInstance(context).asyncGetObject(get, completedCallback);
    }

    //文件的重命名接口

   public static String getFileRename(File file){


	  	Date date = new Date();

		// The pattern gives 14 digits, from year to second, in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		 // The name is the uid, the timestamp, four random letters or digits, then the extension
		 // from FileUtils. For example, uid 42 gives "42", then 14 digits, 4 random characters and
		 // the extension. Two files renamed in the same second differ only by the random part. A
		 // null user entity or data throws NullPointerException.
		 String reName=GlobalConfig.getUserEntity().data.uid+""+sdf.format(date)+UploadUtils.getStringRandom(4)+FileUtils.getFileExtension(file);

        return reName;

	}

   //字母加数字的的随机算法
	public static String getStringRandom(int length) {
		Random random = new Random();

		String val = "";
		// A length of zero or less returns an empty string.
		for (int i = 0; i < length; i++) {
			// nextInt(2) returns 0 or 1, so each position is a letter or a digit with equal odds.
			String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";  // 输出字母还是数字

			if("char".equalsIgnoreCase(charOrNum)) // 字符串
			{
				// A letter then picks upper or lower case with equal odds and one of 26 positions;
				// for example, lower case with j = 2 gives 'c'.
				charOrNum = random.nextInt(2) % 2 == 0 ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ":"ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(); // 输出大小写
				int j = random.nextInt(26);
				char charAt = charOrNum.charAt(j);
				val+=charAt;
            }
			else if("num".equalsIgnoreCase(charOrNum)) // 数字
			{
				// A digit position appends one of 0 to 9.
				val +=String.valueOf(random.nextInt(10));
			}
		}
		return val;
	}
}
