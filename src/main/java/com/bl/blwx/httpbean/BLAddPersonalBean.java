package com.bl.blwx.httpbean;

/**
 * Real-name details were added; data.url is the contract page to sign.
 */
public class BLAddPersonalBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
