/*
 * Lists notice subjects as id and title pairs. Unlike most beans here, both fields have setters,
 * so a subject list can be built or edited in code as well as parsed.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The notice subjects (tabs); id is an integer as text.
 */
public class BLNoticeSubjectBean extends BaseHttpBean {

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

            /**
             * Parse id with Integer.parseInt before any numeric use.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
