/*
 * Holds an order preview: prices as ints, order_mold, pay config, the chosen coupon's id and
 * amount, cover, xieyi text, a delivery AddressBean and the prize_list of coupons. Gson fills each
 * field from the key of the same name, with one exception: PrizeListBean's titleX is read from
 * "title" through @SerializedName. Every field has a getter only.
 */
package com.bl.blwx.httpbean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The order preview of a class. The coupons (prize_list) travel to the coupon screen as an intent
 * extra, so PrizeListBean is Serializable.
 */
public class BLOrderBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int price;
        private int final_price;
        private int pay_price;
        private int wk_price;
        /**
         * 1 = paid in full, otherwise deposit and tail.
         */
        private int order_mold;
        private String pay_config_id;
        /**
         * coupon_id and coupon_money are ints, so a missing coupon reads as 0 rather than null.
         */
        private int coupon_id;
        private int coupon_money;
        private String cover_url;
        private String xieyi;
        private AddressBean address;
        private List<PrizeListBean> prize_list;

        public int getPrice() {
            return price;
        }

        public int getFinal_price() {
            return final_price;
        }

        public int getPay_price() {
            return pay_price;
        }

        public int getWk_price() {
            return wk_price;
        }

        public int getOrder_mold() {
            return order_mold;
        }

        public String getPay_config_id() {
            return pay_config_id;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getXieyi() {
            return xieyi;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<PrizeListBean> getPrize_list() {
            return prize_list;
        }

        public static class AddressBean {

            /**
             * "province/city/district".
             */
            private String send_city;
            private String send_address;
            private String send_name;
            private String send_phone;

            /**
             * Split with split("/") to get the three parts, so "A/B/C" gives A, B and C; check the
             * array length, because text with fewer slashes yields fewer parts.
             */
            public String getSend_city() {
                return send_city;
            }

            public String getSend_address() {
                return send_address;
            }

            public String getSend_name() {
                return send_name;
            }

            public String getSend_phone() {
                return send_phone;
            }
        }

        /**
         * PrizeListBean holds only Strings and an int, so Serializable needs nothing more from its
         * fields. It declares no serialVersionUID, so changing its fields can break reading back a
         * copy written before the change.
         */
        public static class PrizeListBean implements Serializable {

            private String prize_id;
            private int prize_money;
            private String end_time;
            private String start_money;
            /**
             * The Java field can be renamed freely because the annotation fixes the key "title";
             * without the annotation Gson would look for "titleX" and leave the field null.
             */
            @SerializedName("title")
            private String titleX;

            public String getPrize_id() {
                return prize_id;
            }

            public int getPrize_money() {
                return prize_money;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_money() {
                return start_money;
            }

            public String getTitleX() {
                return titleX;
            }
        }
    }
}
