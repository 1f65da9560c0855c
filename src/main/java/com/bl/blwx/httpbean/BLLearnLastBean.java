/*
 * Holds one page of a list response: DataBean carries the ints page, page_size and len, total and
 * time_count as Strings, and the entries in list. LearnPresenter.loadLearnList requests it via
 * getLearnList, passing type, page and pageSize. Each ListBean row has section_id and
 * past_year_type as in BLLateBean's ClassInfoBean and all the stream fields of its LiveInfoBean.
 * It adds class_id, video_url, bq_video_url and time_long, so a single row type holds fields of
 * both records.
 */
package com.bl.blwx.httpbean;

import java.util.List;

public class BLLearnLastBean extends BaseHttpBean {

    /**
     * Null until setData runs; getData returns it directly.
     */
    private DataBean data;


    @Override
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * page, page_size and len read 0 when unset, while total and time_count are Strings. Any
     * arithmetic on total needs it parsed first, and an unset total is null rather than 0.
     */
    public static class DataBean {

        private int len;
        private int page;
        private int page_size;
        private String total;
        private List<ListBean> list;
        private String time_count;

        public String getTime_count() {
            return time_count;
        }

        public void setTime_count(String time_count) {
            this.time_count = time_count;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the given list reference; a list that was never set stays null, not empty, so
         * check for null before iterating.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Mixed types: last_time and past_year_type are int and all the rest are String, including
         * time_long, which is an int in BLBaoGaoBean's ChapterListBean; unset ints read 0.
         */
        public static class ListBean {

            private String course_id;
            private String course_type;
            private String title;
            private String log_id;
            /**
             * An int here, while BLLateBean's records keep last_time as a String.
             */
            private int last_time;
            /**
             * class_id has no counterpart in BLLateBean's records.
             */
            private String class_id;
            /**
             * video_url and bq_video_url are independent fields; neither is derived from the other
             * here.
             */
            private String video_url;
            private String bq_video_url;
            private int past_year_type;
            private String section_id;
            /**
             * From here down to is_http, the fields match LiveInfoBean's stream fields by name and
             * by String type.
             */
            private String web_live_url;
            private String domain;
            private String webcast_id;
            private String watch_password;
            private String service_type;
            private String is_http;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public int getPast_year_type() {
                return past_year_type;
            }

            public void setPast_year_type(int past_year_type) {
                this.past_year_type = past_year_type;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getBq_video_url() {
                return bq_video_url;
            }

            public void setBq_video_url(String bq_video_url) {
                this.bq_video_url = bq_video_url;
            }

            public String getWeb_live_url() {
                return web_live_url;
            }

            public void setWeb_live_url(String web_live_url) {
                this.web_live_url = web_live_url;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getWebcast_id() {
                return webcast_id;
            }

            public void setWebcast_id(String webcast_id) {
                this.webcast_id = webcast_id;
            }

            public String getWatch_password() {
                return watch_password;
            }

            public void setWatch_password(String watch_password) {
                this.watch_password = watch_password;
            }

            public String getService_type() {
                return service_type;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public String getIs_http() {
                return is_http;
            }

            public void setIs_http(String is_http) {
                this.is_http = is_http;
            }

            public String getLog_id() {
                return log_id;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Declared among the accessors rather than with the other fields, but it is an
             * ordinary instance field whose String default is null.
             */
            private String time_long;

            public String getTime_long() {
                return time_long;
            }

            public void setTime_long(String time_long) {
                this.time_long = time_long;
            }

            public String getCourse_type() {
                return course_type;
            }

            public void setCourse_type(String course_type) {
                this.course_type = course_type;
            }

            public int getLast_time() {
                return last_time;
            }

            public void setLast_time(int last_time) {
                this.last_time = last_time;
            }
        }
    }
}
