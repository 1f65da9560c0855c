/*
 * Lists courses under DataBean.list. Each ListBean holds prices, buy count, cover, the activity
 * window, a tag string and its teachers as Teacher_ListBean entries. Only now_time has a setter,
 * so it is the one field a screen may change after parsing. Teacher_ListBean is nested in DataBean
 * beside ListBean, not inside it.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The course list; the activity times are unix seconds and now_time is ticked by the screens.
 */
public class BLKeChengBean extends BaseHttpBean {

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
            private String price;
            private String activity_price;
            private String activity_name;
            private int buy_num;
            private String cover_url;
            private int activity_start_time;
            private int activity_end_time;
            /**
             * now_time can be advanced with setNow_time(getNow_time() + 1) once a second; when it
             * reaches activity_end_time the window has passed. For example, end 1000 and now 995
             * leave 5 seconds.
             */
            private int now_time;
            /**
             * Tags split on "|", "丨" or "+".
             */
            private String zhujiang;
            private List<Teacher_ListBean> teacher_list;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public String getCover_url() {
                return cover_url;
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

            public void setNow_time(int now_time) {
                this.now_time = now_time;
            }

            /**
             * String.split takes a regex, so the separators must be escaped as "\\|" and "\\+";
             * "丨" needs no escape.
             */
            public String getZhujiang() {
                return zhujiang;
            }

            public List<Teacher_ListBean> getTeacher_list() {
                return teacher_list;
            }
        }

        public static class Teacher_ListBean {

            private String cover_url;
            private String title;

            public String getCover_url() {
                return cover_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
