package com.bl.blwx.httpbean;

/**
 * Registration. data is only checked for null (non-null logs the new account in), so its content is
 * kept as parsed.
 */
public class BLRegisterBean extends BaseHttpBean {

    private Object data;

    @Override
    public Object getData() {
        return data;
    }
}
