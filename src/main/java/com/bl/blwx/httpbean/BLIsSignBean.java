/*
 * Wraps a response whose DataBean shares is_info and url with BLContractBean's payload but carries
 * is_eqb in place of is_sign; getData returns that DataBean without a cast.
 */
package com.bl.blwx.httpbean;

public class BLIsSignBean extends BaseHttpBean {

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
         * Both int flags read 0 when never set, and url stays null.
         */
        private int is_eqb;
        private int is_info;
        private String url;

        public int getIs_eqb() {
            return is_eqb;
        }

        public void setIs_eqb(int is_eqb) {
            this.is_eqb = is_eqb;
        }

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
    }
}
