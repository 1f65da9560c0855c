/*
 * Carries the member profile response: getData returns a DataBean with user name, head image and
 * sex, all kept as the strings the JSON carried, with no setters.
 */
package com.bl.blwx.httpbean;

/**
 * The saved member details.
 */
public class BLPersonalBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uname;
        private String head_img;
        private String sex;

        public String getUname() {
            return uname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }
    }
}
