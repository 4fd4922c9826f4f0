/*
 * Holds the registration details of a company, set once through its only constructor. With no
 * accessors, its private fields can be read only by reflection.
 */
package com.dorlatro.fssztTec.http.request;

public class CompanyRequest {
    private String companyCode;      // 社会统一信用代码
    private String industryId;          // 经营行业id
    private Integer companyType;
    private String registMobile;        // 注册手机
    private String companyName;      // 公司名称
    private String dimensionsId;
    private String postInfo;

    /**
     * Parameter order puts postInfo third and companyType fourth, unlike the field order.
     * companyType is boxed, so null is accepted.
     */
    public CompanyRequest(String companyCode, String industryId, String postInfo, Integer companyType, String registMobile, String companyName, String dimensionsId) {
        this.companyCode = companyCode;
        this.industryId = industryId;
        this.postInfo = postInfo;
        this.companyType = companyType;
        this.registMobile = registMobile;
        this.companyName = companyName;
        this.dimensionsId = dimensionsId;
    }
}
