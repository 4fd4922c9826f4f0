/*
 * Holds upload parameters (an accept string, a company id and a file type) through plain String
 * accessors; it is not Serializable.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

public class UploadFile {

    public String getAccept() {
        return accept;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    private String accept;
    private String companyId;
    private String fileType;

    /**
     * Prints only companyId and fileType and leaves accept out, so two objects that differ only in
     * accept print identically.
     */
    @Override
    public String toString() {
        return "UploadFile{" +
                "companyId='" + companyId + '\'' +
                ", fileType='" + fileType + '\'' +
                '}';
    }
}
