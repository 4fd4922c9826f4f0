/*
 * Plain, non-serializable holder for a file path and a double size. For example, path "a.txt" with
 * size 2.0 renders in toString as DownFile{filePath='a.txt', fileSize=2.0}.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

public class DownFile {
    private String filePath;
    /**
     * fileSize defaults to 0.0 when never set, which reads the same as a real zero size.
     */
    private double fileSize;

    public DownFile() {
    }

    public String getFilePath() {
        return this.filePath;
    }

    public double getFileSize() {
        return this.fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public String toString() {
        return "DownFile{filePath='" + this.filePath + "', fileSize=" + this.fileSize + "}";
    }
}
