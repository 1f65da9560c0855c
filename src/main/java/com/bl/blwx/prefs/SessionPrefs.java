/*
 * Session and user data kept as key-value pairs through SpUtils, using the application Context
 * stored in appContext. setAppContext must run before any other call, since every call passes
 * appContext on. Each getter casts SpUtils' returned value to the type of its default, so each key
 * should be read and written with one type. clearSession removes the login-related keys;
 * forceLogout builds on it, and isLoggedIn checks the raw token key. md5 turns a string into
 * lowercase hex and supplies the fallback token.
 */
package com.bl.blwx.prefs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.customview.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Session-scoped preferences (login state, user info).
 */
public class SessionPrefs {

	public static Context appContext;

	public static void setAppContext(Context context) {
		// Storing getApplicationContext() means this static field holds the process-wide context,
		// not the Activity or other component passed in.
		appContext = context.getApplicationContext();
	}

	private static final String KEY_MESSAGE = "key_message";
	private static final String KEY_STATION = "key_station";
	private static final String KEY_CACHE_CLARITY = "key_cache_clarity";
	private static final String KEY_BUY_CLASS_ID = "key_buy_class_id";
	private static final String KEY_NOTIFICATION = "key_notification";
	private static final String KEY_COLUMN_ID = "key_column_id";
	private static final String KEY_NETWORK = "key_network";
	private static final String KEY_CLASS_ID = "key_class_id";
	private static final String KEY_EQB = "key_eqb";
	private static final String KEY_BACKSTAGE = "key_backstage";
	private static final String KEY_SEX = "key_sex";
	private static final String KEY_HEAD_IMG = "key_head_img";
	private static final String KEY_NAME = "key_name";
	private static final String KEY_MOBILE = "key_mobile";
	private static final String KEY_PHONE = "key_phone";
	private static final String KEY_PASSWORD = "key_password";
	private static final String KEY_TOKEN = "key_token";
	private static final String KEY_USERTABLEID = "key_usertableid";
	private static final String KEY_LOGINCOUNT = "key_logincount";
	private static final String KEY_SCHOOL_ADMIN_ID = "key_school_admin_id";
	private static final String KEY_YUANXIAOID = "key_yuanxiaoid";
	private static final String KEY_USERGROUPID = "key_usergroupid";
	private static final String KEY_RECORD = "key_record";
	private static final String KEY_LOGIN_ID = "key_login_id";
	private static final String KEY_VERSIONNAME = "key_versionname";
	private static final String KEY_BIAOJI = "key_biaoji";
	private static final String KEY_DIRECTORY = "key_directory";
	/**
	 * The value is spelled ket_directory, so it is a different key from KEY_DIRECTORY, and
	 * clearSession removes neither.
	 */
	public static final String KEY_DEFAULT_DIRECTORY = "ket_directory";
	private static final String KEY_MODE = "key_mode";
	public static final String KEY_STAR_NUMBER = "key_star_number";
	/**
	 * Spelled ket_comment; any reader must use this exact text.
	 */
	public static final String KEY_COMMENT = "ket_comment";
	public static final String KEY_DAYS = "key_days";

	public static void setMessage(String setMessageId, String setMessage) {
		// Each message id gets its own key by appending the id: id "12" stores under
		// "key_message12".
		SpUtils.putValue(appContext, KEY_MESSAGE + setMessageId, setMessage);
	}

	public static String getMessage(String messageId) {
		return (String) SpUtils.getValue(appContext, KEY_MESSAGE + messageId, "");
	}

	public static void setStation(boolean setStation) {
		SpUtils.putValue(appContext, KEY_STATION, setStation);
	}

	public static boolean isStation() {
		return (Boolean) SpUtils.getValue(appContext, KEY_STATION, false);
	}

	public static void setCacheClarity(int setCacheClarity) {
		SpUtils.putValue(appContext, KEY_CACHE_CLARITY, setCacheClarity);
	}

	public static int getCacheClarity() {
		// Defaults to 1, not 0, when nothing is stored.
		return (Integer) SpUtils.getValue(appContext, KEY_CACHE_CLARITY, 1);
	}

	public static void setBuyClassId(String setBuyClassId) {
		SpUtils.putValue(appContext, KEY_BUY_CLASS_ID, setBuyClassId);
	}

	public static String getBuyClassId() {
		return (String) SpUtils.getValue(appContext, KEY_BUY_CLASS_ID, "");
	}

	public static void setNotification(boolean setNotification) {
		SpUtils.putValue(appContext, KEY_NOTIFICATION, setNotification);
	}

	public static boolean isNotification() {
		return (Boolean) SpUtils.getValue(appContext, KEY_NOTIFICATION, false);
	}

	public static void setColumnId(String setColumnId) {
		SpUtils.putValue(appContext, KEY_COLUMN_ID, setColumnId);
	}

	public static String getColumnId() {
		return (String) SpUtils.getValue(appContext, KEY_COLUMN_ID, "");
	}

	public static void setNetwork(boolean setNetwork) {
		SpUtils.putValue(appContext, KEY_NETWORK, setNetwork);
	}

	public static boolean isNetwork() {
		return (Boolean) SpUtils.getValue(appContext, KEY_NETWORK, false);
	}

	public static void setClassId(String setClassId) {
		SpUtils.putValue(appContext, KEY_CLASS_ID, setClassId);
	}

	public static String getClassId() {
		return (String) SpUtils.getValue(appContext, KEY_CLASS_ID, "");
	}

	public static void setEqb(boolean setEqb) {
		SpUtils.putValue(appContext, KEY_EQB, setEqb);
	}

	public static boolean isEqb() {
		return (Boolean) SpUtils.getValue(appContext, KEY_EQB, false);
	}

	public static void setBackstage(boolean backstage) {
		SpUtils.putValue(appContext, KEY_BACKSTAGE, backstage);
	}

	public static boolean isBackstage() {
		return (Boolean) SpUtils.getValue(appContext, KEY_BACKSTAGE, false);
	}

	public static void setSex(String setSex) {
		SpUtils.putValue(appContext, KEY_SEX, setSex);
	}

	public static String getSex() {
		return (String) SpUtils.getValue(appContext, KEY_SEX, "");
	}

	public static void setHeadImg(String setHeadImg) {
		SpUtils.putValue(appContext, KEY_HEAD_IMG, setHeadImg);
	}

	public static String getHeadImg() {
		return (String) SpUtils.getValue(appContext, KEY_HEAD_IMG, "");
	}

	public static void setName(String setName) {
		SpUtils.putValue(appContext, KEY_NAME, setName);
	}

	public static String getName() {
		return (String) SpUtils.getValue(appContext, KEY_NAME, "");
	}

	public static void setMobile(String setMobile) {
		SpUtils.putValue(appContext, KEY_MOBILE, setMobile);
	}

	public static String getMobile() {
		return (String) SpUtils.getValue(appContext, KEY_MOBILE, "");
	}

	public static void setPhone(String setPhone) {
		SpUtils.putValue(appContext, KEY_PHONE, setPhone);
	}

	public static String getPhone() {
		return (String) SpUtils.getValue(appContext, KEY_PHONE, "");
	}

	public static void setPassword(String setPassword) {
		SpUtils.putValue(appContext, KEY_PASSWORD, setPassword);
	}

	public static String getPassword() {
		return (String) SpUtils.getValue(appContext, KEY_PASSWORD, "");
	}

	public static void setToken(String setToken) {
		SpUtils.putValue(appContext, KEY_TOKEN, setToken);
	}

	public static String getToken() {
		String token = (String) SpUtils.getValue(appContext, KEY_TOKEN, "");
		// If the stored token is empty or missing, returns the MD5 hex of a fixed string, so the
		// result is never empty. That means getToken cannot show whether a user is logged in;
		// isLoggedIn reads the raw value instead.
		if (TextUtils.isEmpty((String) SpUtils.getValue(appContext, KEY_TOKEN, ""))) {
			token = md5("000000");
			return token;
		}
		return token;
	}

	public static void setUserTableId(int setUserTableId) {
		SpUtils.putValue(appContext, KEY_USERTABLEID, setUserTableId);
	}

	public static int getUserTableId() {
		// The cast result is unboxed; the default is 0.
		return (Integer) SpUtils.getValue(appContext, KEY_USERTABLEID, 0);
	}

	public static void setLoginCount(int setLoginCount) {
		SpUtils.putValue(appContext, KEY_LOGINCOUNT, setLoginCount);
	}

	public static int getLoginCount() {
		return (Integer) SpUtils.getValue(appContext, KEY_LOGINCOUNT, 0);
	}

	public static void setSchoolAdminId(String setSchoolAdminId) {
		SpUtils.putValue(appContext, KEY_SCHOOL_ADMIN_ID, setSchoolAdminId);
	}

	public static String getSchoolAdminId() {
		return (String) SpUtils.getValue(appContext, KEY_SCHOOL_ADMIN_ID, "");
	}

	public static void setYuanxiaoId(int setYuanxiaoId) {
		SpUtils.putValue(appContext, KEY_YUANXIAOID, setYuanxiaoId);
	}

	public static int getYuanxiaoId() {
		return (Integer) SpUtils.getValue(appContext, KEY_YUANXIAOID, 0);
	}

	public static void setUserGroupId(String setUserGroupId) {
		SpUtils.putValue(appContext, KEY_USERGROUPID, setUserGroupId);
	}

	public static String getUserGroupId() {
		return (String) SpUtils.getValue(appContext, KEY_USERGROUPID, "");
	}

	public static void setRecord(boolean setRecord) {
		SpUtils.putValue(appContext, KEY_RECORD, setRecord);
	}

	public static boolean isRecord() {
		return (Boolean) SpUtils.getValue(appContext, KEY_RECORD, false);
	}

	public static void setLoginId(boolean setLoginId) {
		SpUtils.putValue(appContext, KEY_LOGIN_ID, setLoginId);
	}

	public static boolean isLoginId() {
		return (Boolean) SpUtils.getValue(appContext, KEY_LOGIN_ID, false);
	}

	public static void setVersionName(String setVersionName) {
		SpUtils.putValue(appContext, KEY_VERSIONNAME, setVersionName);
	}

	public static String getVersionName() {
		return (String) SpUtils.getValue(appContext, KEY_VERSIONNAME, "");
	}

	public static void setBiaoji(boolean setBiaoji) {
		SpUtils.putValue(appContext, KEY_BIAOJI, setBiaoji);
	}

	public static boolean isBiaoji() {
		return (Boolean) SpUtils.getValue(appContext, KEY_BIAOJI, false);
	}

	public static void setDirectory(String setDirectory) {
		SpUtils.putValue(appContext, KEY_DIRECTORY, setDirectory);
	}

	public static void setMode(boolean setMode) {
		SpUtils.putValue(appContext, KEY_MODE, setMode);
	}

	public static boolean isMode() {
		// Unlike the other flags here, mode defaults to true.
		return (Boolean) SpUtils.getValue(appContext, KEY_MODE, true);
	}

	public static void setStarNumber(int setStarNumber) {
		SpUtils.putValue(appContext, KEY_STAR_NUMBER, setStarNumber);
	}

	public static int getStarNumber() {
		return (Integer) SpUtils.getValue(appContext, KEY_STAR_NUMBER, 0);
	}

	public static void setComment(boolean setComment) {
		SpUtils.putValue(appContext, KEY_COMMENT, setComment);
	}

	public static boolean isComment() {
		return (Boolean) SpUtils.getValue(appContext, KEY_COMMENT, false);
	}

	public static void setDays(String setDays) {
		SpUtils.putValue(appContext, KEY_DAYS, setDays);
	}

	public static String getDays() {
		return (String) SpUtils.getValue(appContext, KEY_DAYS, "");
	}

	public static void clearSession() {
		// Keys not listed survive a logout, among them the per-id messages, station, phone, class
		// id, record, version name, star number, comment and both directories.
		SpUtils.removeKey(appContext, KEY_MOBILE);
		SpUtils.removeKey(appContext, KEY_PASSWORD);
		SpUtils.removeKey(appContext, KEY_USERTABLEID);
		SpUtils.removeKey(appContext, KEY_LOGINCOUNT);
		SpUtils.removeKey(appContext, KEY_TOKEN);
		SpUtils.removeKey(appContext, KEY_YUANXIAOID);
		SpUtils.removeKey(appContext, KEY_USERGROUPID);
		SpUtils.removeKey(appContext, KEY_LOGIN_ID);
		SpUtils.removeKey(appContext, KEY_BIAOJI);
		// These literals equal the values of the matching KEY_ constants. If a constant's value
		// changes, the literal here must change with it, or that key will no longer be removed on
		// logout.
		SpUtils.removeKey(appContext, "key_mode");
		SpUtils.removeKey(appContext, "key_days");
		SpUtils.removeKey(appContext, "key_sex");
		SpUtils.removeKey(appContext, "key_name");
		SpUtils.removeKey(appContext, "key_head_img");
		SpUtils.removeKey(appContext, "key_backstage");
		SpUtils.removeKey(appContext, "key_eqb");
		SpUtils.removeKey(appContext, "key_network");
		SpUtils.removeKey(appContext, "key_column_id");
		SpUtils.removeKey(appContext, "key_notification");
		SpUtils.removeKey(appContext, "key_buy_class_id");
		SpUtils.removeKey(appContext, "key_cache_clarity");
		SpUtils.removeKey(appContext, "key_school_admin_id");
	}

	public static void forceLogout(Context context, String message, int code) {
		// Same three steps as AppSettings.forceLogout, but the message is shown through ToastUtil;
		// context must be able to start an activity without a new-task flag.
		clearSession();
		ToastUtil.show(message);
		context.startActivity(new Intent(context, BLLoginActivity.class));
	}

	public static boolean isLoggedIn() {
		// Reads the raw token without getToken's fallback; an empty or missing token means not
		// logged in.
		return !TextUtils.isEmpty((String) SpUtils.getValue(appContext, KEY_TOKEN, ""));
	}

	public static final String INTENT_LOGIN_SUCCESS = "intent_login_success";

	public static void setDefaultDirectory(String name) {
		SpUtils.putValue(appContext, KEY_DEFAULT_DIRECTORY, name);
	}

	public static String getDefaultDirectory() {
		// Reads as "1045" when no default directory is stored.
		return (String) SpUtils.getValue(appContext, KEY_DEFAULT_DIRECTORY, "1045");
	}

	private static String lastValue;

	public static String md5(String plainText) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Encoding as UTF-8 makes the same text hash the same on every device; a null
			// plainText throws NullPointerException.
			byte[] results = md.digest(plainText.getBytes("UTF-8"));
			StringBuilder result = new StringBuilder(2 * results.length);
			for (byte b : results) {
				// Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255
				// ("ff") instead of a negative int.
				int value = b & 0xFF;
				// toHexString drops leading zeros, so values below 16 get a "0" prefix: 10 becomes
				// "0a". This keeps every byte at two characters and the whole result at 32.
				if (value < 16) {
					result.append("0");
				}
				result.append(Integer.toHexString(value));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked; the Java platform requires MD5 and
			// UTF-8 support, so these branches are not expected to run.
			throw new RuntimeException("NoSuchAlgorithmException", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException", e);
		}
	}
}
