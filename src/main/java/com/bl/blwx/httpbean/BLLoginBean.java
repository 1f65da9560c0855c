/*
 * Carries the login result: a token plus the member's name, avatar, sex, member id and school
 * admin id, all as text and read-only after parsing.
 */
package com.bl.blwx.httpbean;

/**
 * Login; data carries the session values the app stores.
 */
public class BLLoginBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every field here is a String, the ids included, so store and compare them as text rather
         * than as numbers.
         */
        private String token;
        private String uname;
        private String head_img;
        private String sex;
        private String member_id;
        private String school_admin_id;

        public String getToken() {
            return token;
        }

        public String getUname() {
            return uname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getSchool_admin_id() {
            return school_admin_id;
        }
    }
}
