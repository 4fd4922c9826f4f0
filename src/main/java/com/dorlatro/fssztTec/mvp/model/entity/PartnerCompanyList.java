package com.dorlatro.fssztTec.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The companies of one partner.
 */
public class PartnerCompanyList {
    private List<Company> companyList;

    /**
     * Never null: an answer without companies gives an empty list.
     */
    public List<Company> getCompanyList() {
        return companyList == null ? new ArrayList<Company>() : companyList;
    }
}
