/*
 * Holds a three-level practice tree from one response: DataBean.list holds ListBeanXX nodes, each
 * with a ListBeanX list, each of those with a ListBean list. Every level carries its own title and
 * do_num, while all_num is an int at the top and a string at the two lower levels. Only the
 * deepest level has a setter, for its tag flag, which is filled after parsing.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The chapter practice tree: chapters (ListBeanXX), sections (ListBeanX) and points (ListBean).
 */
public class BLZhangJieListBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {

            private String title;
            private int do_num;
            /**
             * An int here but text below, so summing lower counts needs Integer.parseInt on each:
             * "12" and "8" give 20.
             */
            private int all_num;
            /**
             * Every level names its child list list, so the same JSON key repeats at each depth.
             */
            private List<ListBeanX> list;

            public String getTitle() {
                return title;
            }

            public int getDo_num() {
                return do_num;
            }

            public int getAll_num() {
                return all_num;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {

                private String id;
                private int type;
                private String title;
                private int do_num;
                /**
                 * An integer as text.
                 */
                private String all_num;
                private List<ListBean> list;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public int getDo_num() {
                    return do_num;
                }

                public String getAll_num() {
                    return all_num;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * Leaf node: the same fields as ListBeanX without a child list, plus tag.
                 */
                public static class ListBean {

                    private String id;
                    private int type;
                    private String title;
                    private int do_num;
                    private String all_num;
                    /**
                     * Marks the last point of a section; not part of the JSON.
                     */
                    private boolean tag;

                    public String getId() {
                        return id;
                    }

                    public int getType() {
                        return type;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public int getDo_num() {
                        return do_num;
                    }

                    public String getAll_num() {
                        return all_num;
                    }

                    public boolean isTag() {
                        return tag;
                    }

                    /**
                     * tag stays false unless set here; the parsed JSON never fills it.
                     */
                    public void setTag(boolean tag) {
                        this.tag = tag;
                    }
                }
            }
        }
    }
}
