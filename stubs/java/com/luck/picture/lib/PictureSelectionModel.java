// Stand-in for PictureSelector's PictureSelectionModel (library not served).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The pick options. forResult answers the activity's onActivityResult (on the main looper) with
 * RESULT_OK and the picked LocalMedia list, or RESULT_CANCELED when there is nothing to pick.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = 2;
    private boolean compress;
    private String compressSavePath;
    private int minimumCompressSize;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** 1 = single, 2 = multiple */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** no preview screen here */
    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressSavePath(String compressSavePath) {
        this.compressSavePath = compressSavePath;
        return this;
    }

    /** copies keep the picked file's format */
    public PictureSelectionModel imageFormat(String imageFormat) {
        return this;
    }

    /** pictures under this size (KB) are not compressed */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    public void forResult(final int requestCode) {
        List<String> paths = PictureSelector.pickerResult();
        int max = camera || selectionMode == 1 ? 1 : maxSelectNum;
        final Intent data;
        // Fewer than minSelectNum paths cancel the pick here; PictureSelector's screen instead
        // tells the user to pick more and stays open.
        if (paths != null && !paths.isEmpty() && paths.size() >= minSelectNum && max > 0) {
            ArrayList<LocalMedia> medias = new ArrayList<>();
            for (String path : paths.subList(0, Math.min(max, paths.size()))) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setCompressPath(compress ? compressedCopy(path) : path);
                medias.add(media);
            }
            data = new Intent().putExtra(PictureSelector.EXTRA_RESULT_MEDIA, medias);
        } else {
            data = null;
        }
        final int resultCode = data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Calls the activity's onActivityResult by reflection rather than starting a
                // picker activity, so no picker screen opens and the caller is never paused or
                // resumed.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Copies the picture into the save folder (or the picker's cache); small or unreadable
     * pictures keep their own path.
     */
    private String compressedCopy(String path) {
        File source = new File(path);
        if (!source.isFile() || source.length() < minimumCompressSize * 1024L) {
            return path;
        }
        File folder = compressSavePath != null ? new File(compressSavePath) : PictureFileUtils.getCacheDir(activity);
        folder.mkdirs();
        File copy = new File(folder, "compress_" + System.currentTimeMillis() + "_" + source.getName());
        // The copy keeps every byte of the picture, whereas PictureSelector writes a re-encoded,
        // smaller file.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
