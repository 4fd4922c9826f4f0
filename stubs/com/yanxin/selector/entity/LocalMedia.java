// Stand-in for PictureSelector's LocalMedia: one picked or captured file.
package com.yanxin.selector.entity;

public class LocalMedia {
    private final String path;
    private final String realPath;

    /** path: the URI the picker returned; realPath: the local file holding the media. */
    public LocalMedia(String path, String realPath) {
        this.path = path;
        this.realPath = realPath;
    }

    public String getRealPath() {
        return realPath;
    }

    /** The file to use: no compressed or cropped copy is made, so the real path. */
    public String getAvailablePath() {
        return realPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", realPath=" + realPath + "}";
    }
}
