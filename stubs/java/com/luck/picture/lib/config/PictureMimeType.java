// Stand-in for PictureSelector's PictureMimeType (library not served).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    /** images only */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
