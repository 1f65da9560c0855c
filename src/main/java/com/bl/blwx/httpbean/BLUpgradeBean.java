/*
 * Holds the version check response: getData yields a DataBean with version name, download address,
 * change notes and state, all strings.
 */
package com.bl.blwx.httpbean;

/**
 * The newest app version; version_name is dotted numbers and state "1" forces the update.
 */
public class BLUpgradeBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Compare part by part as numbers: as text "2.10" sorts before "2.9", though 10 > 9.
         */
        private String version_name;
        private String download_url;
        private String update_content;
        private String state;

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public String getState() {
            return state;
        }
    }
}
