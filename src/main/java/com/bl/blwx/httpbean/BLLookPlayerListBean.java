/*
 * Lists the lessons of a section, each with id, title, two video urls and last_time. status and
 * recod have setters, so the screens update them on the parsed items in place.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The lessons of a section; status (download state) and recod (the one playing) are set by the
 * screens.
 */
public class BLLookPlayerListBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String video_url;
            private String bq_video_url;
            /**
             * Seconds, as text.
             */
            private String last_time;
            /**
             * status is an int that starts at 0 on each parsed lesson.
             */
            private int status;
            /**
             * Nothing here keeps recod true on just one lesson; whoever sets it on a new lesson
             * must clear it on the old one.
             */
            private boolean recod;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getBq_video_url() {
                return bq_video_url;
            }

            public String getLast_time() {
                return last_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isRecod() {
                return recod;
            }

            public void setRecod(boolean recod) {
                this.recod = recod;
            }
        }
    }
}
