// Stand-in for PictureSelector's LocalMedia (library not served).
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked picture: its path, and the path of its compressed copy (the path itself when it was
 * not compressed).
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        // Falls back to path when unset; PictureSelector's getter returns null then.
        return compressPath != null ? compressPath : path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
