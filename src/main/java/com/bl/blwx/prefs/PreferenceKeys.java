/*
 * Collects the key strings for values saved about phone-number login and password recovery.
 */
package com.bl.blwx.prefs;

public interface PreferenceKeys {
    /**
     * 是否用过本机号码登录app
     */
    String USE_PHONE_KEY="uese_phone";
    /**
     * 真实姓名
     */
    String FIND_NAME_KEY="key_find_name";
    /**
     * 身份证
     */
    String FIND_ID_KEY="key_find_id";
    /**
     * 电话
     */
    String FIND_PHONE_KEY="key_find_phone";
    /**
     * 忘记密码找回
     */
    String RESET_KEY="reset_key";

}
