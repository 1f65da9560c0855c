package com.bl.blwx.httpbean;

/**
 * An uploaded image (a note image or the head image); img_url may be relative.
 */
public class BLAddNodeImageBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
