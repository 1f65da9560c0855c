/*
 * Holds the details of one class: title, cover, list and activity prices, the activity window, the
 * server's current time, and a video_audition block whose list holds titled free video links. All
 * fields are read-only after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * A class's details page; the activity times are unix seconds.
 */
public class BLDetailsClassBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String cover_url;
        /**
         * Both prices are text; parse them before comparing or computing a difference.
         */
        private String price;
        private String activity_price;
        /**
         * Converting to milliseconds must be done as a long: 1700000000 * 1000 overflows int,
         * while 1000L * 1700000000 does not.
         */
        private int activity_start_time;
        private int activity_end_time;
        /**
         * now_time uses the same unit as the window fields, so the three compare directly without
         * conversion.
         */
        private int now_time;
        private VideoAuditionBean video_audition;

        public String getTitle() {
            return title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getPrice() {
            return price;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public int getActivity_start_time() {
            return activity_start_time;
        }

        public int getActivity_end_time() {
            return activity_end_time;
        }

        public int getNow_time() {
            return now_time;
        }

        public VideoAuditionBean getVideo_audition() {
            return video_audition;
        }

        public static class VideoAuditionBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private String title;
                private String video_url_free;

                public String getTitle() {
                    return title;
                }

                public String getVideo_url_free() {
                    return video_url_free;
                }
            }
        }
    }
}
