/*
 * Maps the member's courseware reply onto a three-level tree: DataBean holds a count and the
 * groups, each group holds chapters, and each chapter holds file entries with a title and an
 * address. Readers walk getData().getList(), then each level's getList(). Only the file's tag has
 * a setter; every other value comes from parsing the reply.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The member's courseware: groups (ListBeanXX), chapters (ListBeanX) and files (ListBean).
 */
public class MyCoursewareBean extends BaseHttpBean {

    private DataBean data;

    /**
     * Narrows the return type to this file's DataBean, so callers need no cast.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Held apart from the lists, so it is not computed from how many files the tree contains.
         */
        private int course_ware_count;
        /**
         * Null when the reply has no list, since there is no initial value.
         */
        private List<ListBeanXX> list;

        public int getCourse_ware_count() {
            return course_ware_count;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {

            private String title;
            private List<ListBeanX> list;

            public String getTitle() {
                return title;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private String title;
                private List<ListBean> list;

                public String getTitle() {
                    return title;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {

                    private String title;
                    /**
                     * Absolute: a .pdf, or an http(s) image.
                     */
                    private String url;
                    /**
                     * Marks the last file; not part of the JSON.
                     */
                    private boolean tag;

                    public String getTitle() {
                        return title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public boolean isTag() {
                        return tag;
                    }

                    /**
                     * The only writable field, which lets a screen flag the last file after
                     * parsing.
                     */
                    public void setTag(boolean tag) {
                        this.tag = tag;
                    }
                }
            }
        }
    }
}
