/*
 * getData yields a DataBean holding only a redirectUrl string.
 */
package com.bl.blwx.httpbean;

/**
 * The instalment pay page of an order.
 */
public class BLXhBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
