package com.bl.blwx.httpbean;

/**
 * The contract signing result; is_sign 1 means signed and url is the contract pdf.
 */
public class BLSignBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_sign;
        private String url;

        public int getIs_sign() {
            return is_sign;
        }

        public String getUrl() {
            return url;
        }
    }
}
