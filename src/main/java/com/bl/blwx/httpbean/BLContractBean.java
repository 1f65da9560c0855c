/*
 * Wraps a response whose DataBean holds two int flags, is_info and is_sign, plus a url String.
 * StudyPresenter.loadContract requests this type, and getData narrows BaseHttpBean's accessor to
 * this DataBean.
 */
package com.bl.blwx.httpbean;

public class BLContractBean extends BaseHttpBean {

    private DataBean data;


    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Unset flags read 0 and an unset url reads null.
         */
        private int is_info;
        private String url;
        private int is_sign;
        public int getIs_info() {
            return is_info;
        }

        public void setIs_info(int is_info) {
            this.is_info = is_info;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }
    }
}
