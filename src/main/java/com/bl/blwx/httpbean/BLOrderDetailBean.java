/*
 * Holds the parsed detail response of one order: the envelope from BaseHttpBean plus a DataBean
 * whose fields mirror the keys of the JSON data object. DataBean carries the order's own fields,
 * two payment records of the same type and a shipping address. getData narrows the base return
 * type so callers need no cast. No class here has a setter, so every value is read-only once
 * parsed.
 */
package com.bl.blwx.httpbean;

/**
 * One order in full; order_info1 is the deposit (or full) payment, order_info2 the tail payment.
 */
public class BLOrderDetailBean extends BaseHttpBean {

    /**
     * Null when the response has no data object; getData hands it back as is, so callers
     * null-check before reading.
     */
    private DataBean data;

    /**
     * Covariant override: returns DataBean instead of Object, so code typed to BaseHttpBean still
     * reaches the same field through getData.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * state and order_mold are ints while wuliu_state and labi_state are strings, so the two
         * kinds of flag are compared differently (number versus text).
         */
        private int state;
        private int order_mold;
        private String title;
        private String cover_url;
        private String add_time;
        private String class_id;
        private int pay_money;
        private int price;
        private int pay_config_id;
        /**
         * "0" = not shipped yet.
         */
        private String wuliu_state;
        private String expressCode;
        private String waybillCode;
        private String fahuo_time;
        private String labi_state;
        private String hxx_url;
        private String xh_url;
        /**
         * Both payment legs share OrderInfo1Bean; despite its name the type is not tied to
         * order_info1, and either field stays null if its JSON key is absent.
         */
        private OrderInfo1Bean order_info1;
        private OrderInfo1Bean order_info2;
        private AddressBean address;

        public int getState() {
            return state;
        }

        public int getOrder_mold() {
            return order_mold;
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

        public int getPay_money() {
            return pay_money;
        }

        public int getPrice() {
            return price;
        }

        public int getPay_config_id() {
            return pay_config_id;
        }

        public String getWuliu_state() {
            return wuliu_state;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getWaybillCode() {
            return waybillCode;
        }

        public String getFahuo_time() {
            return fahuo_time;
        }

        public String getLabi_state() {
            return labi_state;
        }

        public String getHxx_url() {
            return hxx_url;
        }

        public String getXh_url() {
            return xh_url;
        }

        public OrderInfo1Bean getOrder_info1() {
            return order_info1;
        }

        public OrderInfo1Bean getOrder_info2() {
            return order_info2;
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * Shipping recipient; all three fields are plain text and nothing here checks or formats
         * them.
         */
        public static class AddressBean {

            private String send_address;
            private String send_name;
            private String send_phone;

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
         * One payment leg: id and number, amount, pay method, time and state flags; used for both
         * order_info1 and order_info2, so any change here alters both.
         */
        public static class OrderInfo1Bean {

            private int order_id;
            private String order_number;
            private int pay_money;
            private String pay_type_name;
            private String pay_time;
            private String pay_type;
            /**
             * pay_state is an int while pay_img_state is a string, so they cannot be compared to
             * the same kind of constant.
             */
            private int pay_state;
            private String pay_img_state;
            private int prize_money;
            private String prize_id;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_number() {
                return order_number;
            }

            public int getPay_money() {
                return pay_money;
            }

            public String getPay_type_name() {
                return pay_type_name;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            public int getPay_state() {
                return pay_state;
            }

            public String getPay_img_state() {
                return pay_img_state;
            }

            public int getPrize_money() {
                return prize_money;
            }

            public String getPrize_id() {
                return prize_id;
            }
        }
    }
}
