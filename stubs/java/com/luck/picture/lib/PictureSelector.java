// Stand-in for PictureSelector's entry class (library not served).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * No gallery, camera or preview screen: a pick answers with the paths a test set through
 * setPickerResultForTest (else it is cancelled), and a preview is only recorded.
 */
public final class PictureSelector {

    static final String EXTRA_RESULT_MEDIA = "extra_result_media";

    private static List<String> pickerResult;
    private static int lastPreviewPosition = -1;
    private static List<String> lastPreviewPaths;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** the preview record has no screen to style */
    public PictureSelector themeStyle(int styleRes) {
        return this;
    }

    /**
     * The mime type is ignored; the paths set by setPickerResultForTest are returned whatever they
     * hold.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * Records the preview request: the start position and the paths of the media.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        lastPreviewPosition = position;
        lastPreviewPaths = paths;
    }

    /**
     * The media a pick delivered in its result Intent; empty when there are none.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // A null Intent gives an empty list here; PictureSelector reads the extra without a null
        // check and throws.
        Object medias = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_MEDIA);
        return medias instanceof List ? (List<LocalMedia>) medias : new ArrayList<LocalMedia>();
    }

    /**
     * Test hook: the file paths every later pick answers with; null or empty makes picks cancel.
     */
    public static void setPickerResultForTest(List<String> paths) {
        pickerResult = paths == null ? null : new ArrayList<>(paths);
    }

    static List<String> pickerResult() {
        return pickerResult;
    }

    /** Test hook: the position of the last preview, -1 before any. */
    public static int getLastPreviewPosition() {
        return lastPreviewPosition;
    }

    /** Test hook: the paths of the last preview, null before any. */
    public static List<String> getLastPreviewPaths() {
        return lastPreviewPaths;
    }
}
