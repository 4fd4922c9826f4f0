/*
 * Lists the autoId values of records to delete. Each id is wrapped in its own AutoIdListDTO object
 * rather than held as a bare String.
 */
package com.dorlatro.fssztTec.http.request;

import java.util.List;

public class MerChantsDeleteRequest {

    private List<AutoIdListDTO> autoIdList;

    public List<AutoIdListDTO> getAutoIdList() {
        return autoIdList;
    }

    public void setAutoIdList(List<AutoIdListDTO> autoIdList) {
        this.autoIdList = autoIdList;
    }


    public static class AutoIdListDTO {
        private String autoId;

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public AutoIdListDTO(String autoId) {
            this.autoId = autoId;
        }
    }

    /**
     * Stores the given list by reference, not as a copy; later changes to it show up in this
     * request.
     */
    public MerChantsDeleteRequest(List<AutoIdListDTO> autoIdList) {
        this.autoIdList = autoIdList;
    }
}
