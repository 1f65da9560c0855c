package com.bl.blwx.httpbean;

/**
 * The real-name check; is_rz 0 with a url opens the real-name page.
 */
public class BLTestingBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_rz;
        private String url;

        public int getIs_rz() {
            return is_rz;
        }

        public String getUrl() {
            return url;
        }
    }
}
