/*
 * Lists the member's coupons under DataBean.list, one ListBean each. Unlike most beans here, every
 * coupon field has a setter, so a screen can build or edit coupons in code as well as parse them.
 */
package com.bl.blwx.httpbean;

import java.util.List;

/**
 * The member's coupons; is_use is "0" usable, "1" used, "2" expired. cheBox is the picker state.
 */
public class BLCouponBean extends BaseHttpBean {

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

            private String prize_id;
            /**
             * prize_money is an int while start_money is text, so comparing a coupon's threshold
             * with its value needs start_money parsed first.
             */
            private int prize_money;
            private String title;
            private String end_time;
            private String start_money;
            /**
             * is_use is a String, so test it with equals against "0", "1" or "2"; using == on
             * Strings compares references, not text.
             */
            private String is_use;
            /**
             * cheBox starts false for every parsed coupon. A picker that allows one choice must
             * clear the other coupons itself, since nothing here enforces a single selection.
             */
            private boolean cheBox;

            public String getPrize_id() {
                return prize_id;
            }

            public void setPrize_id(String prize_id) {
                this.prize_id = prize_id;
            }

            public int getPrize_money() {
                return prize_money;
            }

            public void setPrize_money(int prize_money) {
                this.prize_money = prize_money;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStart_money() {
                return start_money;
            }

            public void setStart_money(String start_money) {
                this.start_money = start_money;
            }

            public String getIs_use() {
                return is_use;
            }

            public void setIs_use(String is_use) {
                this.is_use = is_use;
            }

            public boolean isCheBox() {
                return cheBox;
            }

            public void setCheBox(boolean cheBox) {
                this.cheBox = cheBox;
            }
        }
    }
}
