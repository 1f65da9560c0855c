/*
 * Holds the chapter tree as three nested levels, each one's list field holding the next:
 * DataBean.list gives ListBeanXX groups, each group's list gives ListBeanX chapters, and each
 * chapter's list gives ListBean lessons. The response fields have getters only, so deserialization
 * alone fills them. setTag is the one setter, letting a screen mark a lesson after the tree
 * arrives. Any list reads null when its key is absent, so walk the levels with null checks.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The chapter tree of a class: groups (ListBeanXX), chapters (ListBeanX) and lessons (ListBean).
 */
public class BLChapterBean extends BaseHttpBean {

    /**
     * getData overrides the base getter with a narrower return type, so callers get DataBean
     * without a cast; it is null when the response had no data.
     */
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * course_count and is_past_year are ints, so an absent key reads as 0, not null.
         */
        private int course_count;
        private int is_past_year;
        private String class_id;
        private String column_id;
        private String column_son_id;
        /**
         * All three levels use the field name list, so the level is told by the element type, not
         * by the field name.
         */
        private List<ListBeanXX> list;

        public int getCourse_count() {
            return course_count;
        }

        public int getIs_past_year() {
            return is_past_year;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getColumn_id() {
            return column_id;
        }

        public String getColumn_son_id() {
            return column_son_id;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {

            private String id;
            private String title;
            private List<ListBeanX> list;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private String id;
                private String title;
                private List<ListBean> list;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * Leaf node. Duration and progress arrive as text, so parse them before any
                 * arithmetic and expect null or non-numeric values.
                 */
                public static class ListBean {

                    private String id;
                    private String title;
                    /**
                     * Seconds, as text.
                     */
                    private String time_long;
                    /**
                     * Seconds watched, as text.
                     */
                    private String look_time;
                    private String look_num;
                    /**
                     * Marks the last lesson of the last chapter (no bottom divider); not part of
                     * the JSON.
                     */
                    private boolean tag;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getTime_long() {
                        return time_long;
                    }

                    public String getLook_time() {
                        return look_time;
                    }

                    public String getLook_num() {
                        return look_num;
                    }

                    public boolean isTag() {
                        return tag;
                    }

                    /**
                     * tag defaults to false. Since the response does not supply it, it stays false
                     * until a screen sets it, and it must be set again on each freshly parsed
                     * tree.
                     */
                    public void setTag(boolean tag) {
                        this.tag = tag;
                    }
                }
            }
        }
    }
}
