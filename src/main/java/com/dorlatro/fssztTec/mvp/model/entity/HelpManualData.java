/*
 * Serializable record of one help-manual entry: a dictionary type id and name, an entry id and
 * name, a use flag and an Integer sort position. It is built through the single six-argument
 * constructor, then read or changed through plain getters and setters.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class HelpManualData implements Serializable {

    /**
     * dict_type_id : 1
     * sort_id : 1
     * dict_type_name : 技能干货
     * is_use : 1
     * data_name : 报价单(机抄)入门操作
     * data_id : 1
     */

    private String dictTypeId;
    /**
     * sortId is an Integer, so it can be null, and unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer sortId;
    private String dictTypeName;
    private String isUse;
    private String dataName;
    private String dataId;

    /**
     * Arguments come in the order isUse, dataId, dictTypeId, sortId, dictTypeName, dataName, which
     * differs from the field order. Five of them are Strings, so swapped arguments still compile.
     * No no-argument constructor exists, so every instance is created with all six values.
     */
    public HelpManualData(String isUse, String dataId, String dictTypeId, Integer sortId, String dictTypeName, String dataName) {
        this.isUse = isUse;
        this.dataId = dataId;
        this.dictTypeId = dictTypeId;
        this.sortId = sortId;
        this.dictTypeName = dictTypeName;
        this.dataName = dataName;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDictTypeId() {
        return dictTypeId;
    }

    public String getDictTypeName() {
        return dictTypeName;
    }

    public String getIsUse() {
        return isUse;
    }

    public Integer getSortId() {
        return sortId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDictTypeId(String dictTypeId) {
        this.dictTypeId = dictTypeId;
    }

    public void setDictTypeName(String dictTypeName) {
        this.dictTypeName = dictTypeName;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }
}
