/*
 * Holds the live lesson response: getData yields a DataBean with two lists, list and list_two,
 * built from the same ListBean type. Each ListBean is filled from the JSON, but only status,
 * videostatus and day have setters, so those three are the only fields that can change after
 * parsing. Times, durations and ids all arrive as strings and must be parsed by whoever reads
 * them.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The live lessons: list and list_two hold the same kind of item. status (handout download) and
 * videostatus (replay download), day and indext are kept by the screens.
 */
public class BLTodayLiveBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Same element type as list, so code written for one list works on the other unchanged.
         */
        private List<ListBean> list_two;

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getList_two() {
            return list_two;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String cover_url;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String start_time;
            private String end_time;
            private String courseware;
            /**
             * "0" = webcast, otherwise training.
             */
            private String service_type;
            private String webcast_id;
            private String watch_password;
            private String domain;
            private String web_live_url;
            /**
             * Seconds, as text.
             */
            private String last_time;
            /**
             * No setter, unlike status and videostatus beside it, so it keeps the parsed value.
             */
            private int indext;
            private int status;
            private int videostatus;
            private String day;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCourseware() {
                return courseware;
            }

            public String getService_type() {
                return service_type;
            }

            public String getWebcast_id() {
                return webcast_id;
            }

            public String getWatch_password() {
                return watch_password;
            }

            public String getDomain() {
                return domain;
            }

            public String getWeb_live_url() {
                return web_live_url;
            }

            public String getLast_time() {
                return last_time;
            }

            public int getIndext() {
                return indext;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Overwrites the parsed value in place; the same object sits in its list, so the new
             * value shows wherever that list is read.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getVideostatus() {
                return videostatus;
            }

            /**
             * Same in-place update as setStatus, applied to the replay flag.
             */
            public void setVideostatus(int videostatus) {
                this.videostatus = videostatus;
            }

            public void setDay(String day) {
                this.day = day;
            }
        }
    }
}
