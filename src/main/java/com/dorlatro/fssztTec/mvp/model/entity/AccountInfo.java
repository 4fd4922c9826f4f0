package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * The employee's company data. userType is 0 employee, 1 legal person, 2 shareholder.
 * estiblishTime keeps the backend's spelling.
 */
public class AccountInfo {
    private String companyName;
    private String legalPerson;
    private String estiblishTime;
    private String regLocation;
    private String orgName;
    private int userType;

    public String getCompanyName() {
        return companyName;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getEstiblishTime() {
        return estiblishTime;
    }

    public String getRegLocation() {
        return regLocation;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getUserType() {
        return userType;
    }
}
