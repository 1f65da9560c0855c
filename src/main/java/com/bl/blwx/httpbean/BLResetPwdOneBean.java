package com.bl.blwx.httpbean;

/**
 * Resetting the password (step one); reset_key is sent with step two.
 */
public class BLResetPwdOneBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String reset_key;
        private String username;

        public String getReset_key() {
            return reset_key;
        }

        public String getUsername() {
            return username;
        }
    }
}
