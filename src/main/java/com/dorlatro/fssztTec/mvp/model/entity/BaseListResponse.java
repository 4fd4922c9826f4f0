package com.dorlatro.fssztTec.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the records of the page and the number of records of all pages.
 */
public class BaseListResponse<T> {
    private List<T> records;
    private int totalRecords;

    /**
     * Never null: an answer without records gives an empty list.
     */
    public List<T> getRecords() {
        return records == null ? new ArrayList<T>() : records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
