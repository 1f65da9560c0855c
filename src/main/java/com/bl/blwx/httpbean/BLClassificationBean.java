/*
 * Carries the subject catalogue as groups (ListBeanX), each with a list of subjects (ListBean),
 * plus buy_class_id at the top. Server fields have getters only. The fields with setters hold
 * per-item display state that the screen writes and reads back, so this tree doubles as the
 * screen's model. Replacing it with a fresh response resets that state to the Java defaults: null,
 * 0 and false.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The subject categories: groups (ListBeanX) with their subjects (ListBean). childstr, star, end
 * and isopen are filled in by the screen, not by the server.
 */
public class BLClassificationBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String buy_class_id;
        private List<ListBeanX> list;

        public String getBuy_class_id() {
            return buy_class_id;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {

            private String column_id;
            private String title;
            private String icon_url;
            private int is_select;
            /**
             * Until the screen sets them, childstr is null and star and end are 0, so any reader
             * must tolerate those defaults.
             */
            private String childstr;
            private int star;
            private int end;
            /**
             * A group and each of its subjects keep separate isopen flags, so opening a group
             * changes none of its subjects' flags; each must be set on its own.
             */
            private boolean isopen;
            private List<ListBean> list;

            public String getColumn_id() {
                return column_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public int getIs_select() {
                return is_select;
            }

            public String getChildstr() {
                return childstr;
            }

            public void setChildstr(String childstr) {
                this.childstr = childstr;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public boolean isIsopen() {
                return isopen;
            }

            public void setIsopen(boolean isopen) {
                this.isopen = isopen;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String column_id;
                private String title;
                private int is_select;
                /**
                 * This flag is independent of the parent group's flag and starts false on every
                 * newly parsed subject.
                 */
                private boolean isopen;

                public String getColumn_id() {
                    return column_id;
                }

                public String getTitle() {
                    return title;
                }

                public int getIs_select() {
                    return is_select;
                }

                public boolean isIsopen() {
                    return isopen;
                }

                public void setIsopen(boolean isopen) {
                    this.isopen = isopen;
                }
            }
        }
    }
}
