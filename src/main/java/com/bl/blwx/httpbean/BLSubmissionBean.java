/*
 * Carries the sign-up materials check: getData yields a DataBean with an int flag, two ids kept as
 * strings and an int style, none with a setter.
 */
package com.bl.blwx.httpbean;

/**
 * Whether the member still has sign-up materials to hand in.
 */
public class BLSubmissionBean extends BaseHttpBean {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int flag, while the ids beside it stay strings and are passed on as text.
         */
        private int is_sign_materials;
        private String sign_materials_id;
        private String column_son_id;
        private int style;

        public int getIs_sign_materials() {
            return is_sign_materials;
        }

        public String getSign_materials_id() {
            return sign_materials_id;
        }

        public String getColumn_son_id() {
            return column_son_id;
        }

        public int getStyle() {
            return style;
        }
    }
}
