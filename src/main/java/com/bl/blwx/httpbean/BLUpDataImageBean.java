package com.bl.blwx.httpbean;

/**
 * An uploaded answer image; img_url becomes the question's answer.
 */
public class BLUpDataImageBean extends BaseHttpBean {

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
