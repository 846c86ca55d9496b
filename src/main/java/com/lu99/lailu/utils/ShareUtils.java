/*
 * Shows a four-entry bottom grid sheet and shares a remote image or video through the JShare SDK
 * to the platform whose item was tapped, using the item's tag (1 to 4) to pick the platform. For
 * an image, the URL is first handed to DownPicUtil, and the share starts only from its callback
 * with the local path it reports. Every image share listener then deletes that file, whether the
 * share completes, fails or is cancelled. For a video, the sheet closes, a worker thread reads one
 * frame from the URL with getNetVideoBitmap as the thumbnail, and the share is posted back to the
 * main looper. returnBitMap and getBytesFromInputStream form a separate blocking path that reads a
 * URL into memory and decodes it.
 */
package com.lu99.lailu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.lu99.lailu.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class ShareUtils {


    /**
     * Needs a context that can host the QMUI dialog, plus the remote image URL. Nothing is
     * downloaded until an item is tapped, and each tap starts its own download and share.
     */
    public static void shareImage(Context mContext, final String shareUrl) {
        new QMUIBottomSheet.BottomGridSheetBuilder(mContext)
                .addItem(R.drawable.share_icon1, "微信", 1, 0)
                .addItem(R.drawable.share_icon2, "朋友圈", 2, 0)
                .addItem(R.drawable.share_icon3, "QQ", 3, 0)
                .addItem(R.drawable.share_icon5, "QQ空间", 4, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The code treats the tag as the number given as the third argument of
                        // addItem above: 1 WeChat, 2 Moments, 3 QQ, 4 QZone.
                        int tag = (int) itemView.getTag();
                        // Built before the download so the callback only has to add the image
                        // path. It must be effectively final to be captured by the listener below.
                        final ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(2);//分享类型：图片
                        shareParams.setTitle("纳纳米");
                        // The platform is chosen and the share launched only once the download
                        // reports a local path. Until then the sheet stays open, since dismiss is
                        // called only inside the switch.
                        DownPicUtil.downPic(shareUrl, new DownPicUtil.DownFinishListener() {
                            @Override
                            public void getDownPath(final String filePath) {
                                shareParams.setImagePath(filePath);//参数是图片的本地地址
                                // A tag outside 1 to 4 matches no case: nothing is shared, the
                                // sheet stays open and the downloaded file is not deleted.
                                switch (tag) {
                                    case 1:
                                        // The file has to outlive the share call, which is why
                                        // deletion waits for one of the three callbacks rather
                                        // than following share directly. Covering all three
                                        // outcomes means no file from this share is left behind.
                                        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                            @Override
                                            public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onError(Platform p, int action, int errcode, Throwable error) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onCancel(Platform p, int action) {
                                                FileUtils.deleteFile(filePath);
                                            }
                                        });
                                        // Closes the sheet right after the share is launched; the
                                        // other three cases end the same way.
                                        dialog.dismiss();
                                        break;
                                    case 2:
                                        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                                            @Override
                                            public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onError(Platform p, int action, int errcode, Throwable error) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onCancel(Platform p, int action) {
                                                FileUtils.deleteFile(filePath);
                                            }
                                        });
                                        dialog.dismiss();
                                        break;
                                    case 3:
                                        JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                                            @Override
                                            public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onError(Platform p, int action, int errcode, Throwable error) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onCancel(Platform p, int action) {
                                                FileUtils.deleteFile(filePath);
                                            }
                                        });
                                        dialog.dismiss();
                                        break;
                                    case 4:
                                        JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                                            @Override
                                            public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onError(Platform p, int action, int errcode, Throwable error) {
                                                FileUtils.deleteFile(filePath);
                                            }

                                            @Override
                                            public void onCancel(Platform p, int action) {
                                                FileUtils.deleteFile(filePath);
                                            }
                                        });
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }

                })
                .build()
                .show();
    }


    /**
     * Unlike shareImage, no file is downloaded. The URL itself goes into the share parameters, and
     * only a thumbnail frame is fetched, after the tap.
     */
    public static void shareVideo(Context mContext, final String shareUrl) {
        new QMUIBottomSheet.BottomGridSheetBuilder(mContext)
                .addItem(R.drawable.share_icon1, "微信", 1, 0)
                .addItem(R.drawable.share_icon2, "朋友圈", 2, 0)
                .addItem(R.drawable.share_icon3, "QQ", 3, 0)
                .addItem(R.drawable.share_icon5, "QQ空间", 4, 0)
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    // Same tag-to-platform mapping as in shareImage.
                    int tag = (int) itemView.getTag();
                    final ShareParams shareParams = new ShareParams();
                    // The video is passed by URL only, so there is no local copy to clean up
                    // afterwards.
                    shareParams.setUrl(shareUrl);
                    shareParams.setTitle("纳纳米");
                    // The thumbnail is taken from the remote video on a background thread, and
                    // the share starts on the main thread once one frame is fetched; the value is
                    // null if the source is rejected. The sheet closes at once.
                    dialog.dismiss();
                    new Thread(() -> {
                    // Blocks until the remote source is opened and a frame is read, which is why
                    // it runs off the main thread. An exception it throws ends this thread before
                    // anything is posted, so no share happens.
                    final Bitmap thumb = getNetVideoBitmap(shareUrl);
                    // Posting to the main looper brings the SDK call back to the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                    // thumb may be null; the share is still launched, with null image data.
                    shareParams.setImageData(thumb);
                    // Type and image data are set here, once the frame is known, rather than with
                    // the URL and title.
                    shareParams.setShareType(5);//分享类型：视频
                    // The listeners in this switch are empty: with no local file there is nothing
                    // to clean up, and outcomes are not reported back.
                    switch (tag) {
                        case 1:
                            JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                }

                                @Override
                                public void onError(Platform p, int action, int errcode, Throwable error) {
                                }

                                @Override
                                public void onCancel(Platform p, int action) {
                                }
                            });
                            dialog.dismiss();
                            break;
                        case 2:
                            JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                }

                                @Override
                                public void onError(Platform p, int action, int errcode, Throwable error) {
                                }

                                @Override
                                public void onCancel(Platform p, int action) {
                                }
                            });
                            dialog.dismiss();
                            break;
                        case 3:
                            JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                }

                                @Override
                                public void onError(Platform p, int action, int errcode, Throwable error) {
                                }

                                @Override
                                public void onCancel(Platform p, int action) {
                                }
                            });
                            dialog.dismiss();
                            break;
                        case 4:
                            JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform p, int action, HashMap<String, Object> object) {
                                }

                                @Override
                                public void onError(Platform p, int action, int errcode, Throwable error) {
                                }

                                @Override
                                public void onCancel(Platform p, int action) {
                                }
                            });
                            dialog.dismiss();
                            break;
                    }
                    });
                    }).start();
                })
                .build()
                .show();
    }
    /**
     * Returns one frame of the video at videoUrl, or null when the retriever rejects the source
     * with IllegalArgumentException. Other exceptions pass through unchanged. It blocks on network
     * I/O, so callers run it off the main thread, as shareVideo does.
     */
    public static android.graphics.Bitmap getNetVideoBitmap(String videoUrl) {
        try {
            android.graphics.Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The empty header map selects the overload for a remote URL sent with no extra
                // request headers.
                retriever.setDataSource(videoUrl, new HashMap());
                // With no time argument the retriever picks the frame itself. It returns null when
                // no frame can be retrieved, and that null is passed on as is.
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including after a frame was read, so the retriever's native
                // resources are freed before returning.
                retriever.release();
            }
            return bitmap;
        } catch (Throwable t) {
            // release() may declare a checked IOException depending on the SDK level
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the whole URL body and decodes it as an encoded image; any exception is printed and
     * null is returned.
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            URLConnection conn = myFileUrl.openConnection();

            // Connecting and reading block the calling thread. On Android's main thread the
            // network call throws, and the broad catch below turns that into a null result.
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
            byte[] buffer = getBytesFromInputStream(is);
            // decodeByteArray yields null when the bytes are not a decodable image, so a null
            // result can mean either a failed read or an undecodable body.
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            } finally {
            // The stream is closed whether or not an earlier step throws.
            is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Copies the stream into a new array until read returns -1, leaving the caller's stream open.
     * An empty stream gives a zero-length array, and the whole body is held in memory.
     */
    public static byte[] getBytesFromInputStream(InputStream inputStream) throws IOException {

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;

        byte[] buffer = new byte[bufferSize];

        int len = 0;

        // read may fill less than the buffer, so only len bytes are copied each pass. For example,
        // a 2,500-byte stream read in full chunks copies 1,024, then 1,024, then 452.
        while ((len = inputStream.read(buffer)) != -1) {

            byteBuffer.write(buffer, 0, len);

        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns everything
        // written.
        byteBuffer.close();
        return byteBuffer.toByteArray();

    }

    /**
     * Rethrows any Throwable without wrapping and without a throws clause: T is inferred as
     * RuntimeException at the call site and the cast is erased, so a checked exception passes
     * through unchanged. The RuntimeException return type lets callers write throw sneakyThrow(t)
     * so the compiler sees the path end; the method itself never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
