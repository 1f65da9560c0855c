/*
 * Holds a two-level paper list: DataBean.list holds ListBeanX groups, each with a title and a list
 * of ListBean papers. Each paper has an id, an int type, a title, a degree and two member counts
 * as strings; no field has a setter.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * Past papers or mock exams, grouped (ListBeanX) into papers (ListBean).
 */
public class BLZhenTiBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBeanX> list;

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

                private String id;
                private int type;
                private String title;
                private String degree;
                /**
                 * Both counts are text: member_num "30" of all_member_num "120" gives 30 / 120 =
                 * 0.25 after parsing; an all_member_num of "0" must be caught before dividing.
                 */
                private String all_member_num;
                private String member_num;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getDegree() {
                    return degree;
                }

                public String getAll_member_num() {
                    return all_member_num;
                }

                public String getMember_num() {
                    return member_num;
                }
            }
        }
    }
}
