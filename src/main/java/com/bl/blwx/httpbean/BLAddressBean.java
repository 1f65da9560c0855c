package com.bl.blwx.httpbean;

/**
 * An order was created or its tail payment prepared; order_id opens the pay page.
 */
public class BLAddressBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
