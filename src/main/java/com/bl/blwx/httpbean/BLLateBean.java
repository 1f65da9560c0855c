/*
 * Holds a response pairing two records in DataBean, class_info and live_info;
 * LearnPresenter.loadLearnLast requests this type through getLearnLast. Either record may be null
 * when never set, so callers check each one before reading it. Both records have course_id,
 * course_type, cover_url, title, log_id and last_time as Strings, so code can read these common
 * fields the same way for both. The other fields differ: section data sits only in ClassInfoBean
 * and stream data only in LiveInfoBean.
 */
package com.bl.blwx.httpbean;

public class BLLateBean extends BaseHttpBean {

    /**
     * Starts null; getData hands back this reference with no copy and no default.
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
     * Holds both records side by side, and setting one leaves the other untouched, so a response
     * can carry either, both or neither.
     */
    public static class DataBean {

        private ClassInfoBean class_info;
        private LiveInfoBean live_info;

        /**
         * Returns null when no class record was set; no placeholder object is built.
         */
        public ClassInfoBean getClass_info() {
            return class_info;
        }

        public void setClass_info(ClassInfoBean class_info) {
            this.class_info = class_info;
        }

        /**
         * Likewise null when no live record was set.
         */
        public LiveInfoBean getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveInfoBean live_info) {
            this.live_info = live_info;
        }

        /**
         * Every field is a String except past_year_type, an int that reads 0 when unset. Ids such
         * as course_id, log_id and section_id are kept as text, so compare them with equals, not
         * ==.
         */
        public static class ClassInfoBean {

            /**
             * last_time is a String here but an int in BLLearnLastBean.ListBean, so moving values
             * between the two needs a conversion.
             */
            private String last_time;
            private String course_type;
            private String course_id;
            private String cover_url;
            private String log_id;
            private String title;
            private String section_title;
            private int past_year_type;
            private String type_title;
            /**
             * section_id exists only on ClassInfoBean; LiveInfoBean has no counterpart, so code
             * handling both records cannot rely on it.
             */
            private String section_id;

            public int getPast_year_type() {
                return past_year_type;
            }

            /**
             * Accepts any int; no range is checked.
             */
            public void setPast_year_type(int past_year_type) {
                this.past_year_type = past_year_type;
            }

            public String getLast_time() {
                return last_time;
            }

            public void setLast_time(String last_time) {
                this.last_time = last_time;
            }

            public String getCourse_type() {
                return course_type;
            }

            public void setCourse_type(String course_type) {
                this.course_type = course_type;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getLog_id() {
                return log_id;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSection_title() {
                return section_title;
            }

            public void setSection_title(String section_title) {
                this.section_title = section_title;
            }

            public String getType_title() {
                return type_title;
            }

            public void setType_title(String type_title) {
                this.type_title = type_title;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }
        }

        /**
         * Carries web_live_url, domain, webcast_id, watch_password and service_type beside the
         * fields it shares with ClassInfoBean. All twelve fields are Strings, so any unset one
         * reads null.
         */
        public static class LiveInfoBean {

            private String watch_password;
            private String service_type;
            private String web_live_url;
            private String webcast_id;
            private String domain;
            private String last_time;
            private String course_id;
            private String cover_url;
            private String course_type;
            private String title;
            private String log_id;
            /**
             * is_http is text, not a boolean, so any test on it must compare string contents.
             */
            private String is_http;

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

            public String getWeb_live_url() {
                return web_live_url;
            }

            public void setWeb_live_url(String web_live_url) {
                this.web_live_url = web_live_url;
            }

            public String getWebcast_id() {
                return webcast_id;
            }

            public void setWebcast_id(String webcast_id) {
                this.webcast_id = webcast_id;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getLast_time() {
                return last_time;
            }

            public void setLast_time(String last_time) {
                this.last_time = last_time;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCourse_type() {
                return course_type;
            }

            public void setCourse_type(String course_type) {
                this.course_type = course_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLog_id() {
                return log_id;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public String getIs_http() {
                return is_http;
            }

            public void setIs_http(String is_http) {
                this.is_http = is_http;
            }
        }
    }
}
