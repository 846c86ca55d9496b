// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves with this API;
// hands back the files in the device's Pictures folder instead of showing a gallery.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows nothing: it picks the newest images (or videos) in the Pictures folder and its
 * sub-folders, up to the maximum, returns them with RESULT_OK and finishes (RESULT_CANCELED when
 * there are none).
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CHOOSE_MODE = "com.luck.picture.lib.chooseMode";
    static final String EXTRA_MAX_SELECT_NUM = "com.luck.picture.lib.maxSelectNum";
    static final String EXTRA_MAX_FILE_SIZE = "com.luck.picture.lib.maxFileSize";
    static final String EXTRA_IS_GIF = "com.luck.picture.lib.isGif";

    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "heic", "gif");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any mode but ofVideo lists images only, unlike PictureSelector, where ofAll lists both
        // kinds.
        boolean video = intent.getIntExtra(EXTRA_CHOOSE_MODE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        int max = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9));
        float maxSizeMb = intent.getFloatExtra(EXTRA_MAX_FILE_SIZE, 0);
        boolean gif = intent.getBooleanExtra(EXTRA_IS_GIF, false);

        List<File> found = new ArrayList<>();
        // Only files under the public Pictures folder are found, while PictureSelector queries the
        // MediaStore for all shared media.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : found) {
            if (result.size() >= max) {
                break;
            }
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (!(video ? VIDEO_TYPES : IMAGE_TYPES).contains(ext) || (!gif && "gif".equals(ext))) {
                continue;
            }
            if (maxSizeMb > 0 && file.length() > maxSizeMb * 1024 * 1024) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setAndroidQToPath(file.getAbsolutePath());
            result.add(media);
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else if (file.isFile() && file.getName().indexOf('.') > 0) {
                out.add(file);
            }
        }
    }
}
