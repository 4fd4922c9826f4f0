/*
 * Holds photo upload settings (company id, file type and a maximum file count); the no-argument
 * constructor leaves every field at its default.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

public class UploadPhoto {
    private String  companyId ;
    private String fileType ;
    /**
     * maxFileCount is an int that defaults to 0, and the setter accepts any value, zero and
     * negatives included, without checks.
     */
    private int maxFileCount ;
    public UploadPhoto() {

    }

    public String getCompanyId() {
        return companyId;
    }

    public String getFileType() {
        return fileType;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFileType(String  fileType) {
        this.fileType = fileType ;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }
}
