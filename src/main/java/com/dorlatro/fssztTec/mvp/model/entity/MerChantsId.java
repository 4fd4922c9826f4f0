/*
 * Serializable wrapper around one nested DataDTO record that holds a customer id, a title and a
 * boolean flag; data stays null until setData runs.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class MerChantsId implements Serializable {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public  static  class  DataDTO  implements  Serializable{

        private String customerId;
        private String title;
        private boolean isShowTemporary;

        public String getCustomerId() {
            return customerId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The boolean getter is isShowTemporary and the setter is setShowTemporary, so bean-style
         * access sees a property named showTemporary; if never set, it reads false.
         */
        public boolean isShowTemporary() {
            return isShowTemporary;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setShowTemporary(boolean showTemporary) {
            isShowTemporary = showTemporary;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
