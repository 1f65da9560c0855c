/*
 * Lists the member's orders. Each ListBean carries ids, title, cover, time, class id, the state
 * and order_mold codes, money amounts as ints, and two further text fields. All fields have
 * getters only, so the list reflects the server and changes only when fetched again.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The member's orders; state runs 1..11 and order_mold is 1 (full) or 2 (deposit and tail).
 */
public class BLMyOrderListBean extends BaseHttpBean {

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

            private String order_id;
            private String order_number;
            private String title;
            private String cover_url;
            private String add_time;
            private String class_id;
            /**
             * state is an int in 1..11; a switch on it should keep a default branch so an unlisted
             * value is not silently ignored.
             */
            private int state;
            private int order_mold;
            /**
             * pay_money, front_money and wk_money are ints with no unit stated here, so keep them
             * integral and format them only for display.
             */
            private int pay_money;
            private int front_money;
            private int wk_money;
            private String hxx_url;
            private String pay_config_id;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getClass_id() {
                return class_id;
            }

            public int getState() {
                return state;
            }

            public int getOrder_mold() {
                return order_mold;
            }

            public int getPay_money() {
                return pay_money;
            }

            public int getFront_money() {
                return front_money;
            }

            public int getWk_money() {
                return wk_money;
            }

            public String getHxx_url() {
                return hxx_url;
            }

            public String getPay_config_id() {
                return pay_config_id;
            }
        }
    }
}
