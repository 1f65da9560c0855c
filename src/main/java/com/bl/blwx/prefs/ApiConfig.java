/*
 * Static constants for the app's network endpoints and fixed values: base hosts, path fragments, a
 * default code, a page size, support phone numbers and live-chat links.
 */
package com.bl.blwx.prefs;

public class ApiConfig {
	/**
	 * These four base addresses are static but not final, so other code can reassign them at
	 * runtime, and later reads see the new value; the constants below are all final.
	 */
	public static String API_BASE_URL = "https://api.learning.example";
	public static String API_WEB_URL = "https://api.learning.example/web2/";
	public static String WWWW_BASE_URL = "http://wwww.learning.example";
	public static String WWW_BASE_URL = "http://www.learning.example";
	public static final String YXY_API_URL = "http://api.yxy.learning.example";
	public static final String YXY_API_URL_ALT = "http://api.yxy.learning.example";

	/**
	 * Each path fragment carries its own leading and trailing slashes, so appending one to a base
	 * host gives the host followed by /api/ with no extra separator.
	 */
	public final static String API_PATH = "/api/";
	public final static String API2_PATH = "/api2/";
	public final static String VERSION_PATH = "/index/api/version";
	public final static String DEFAULT_CODE = "0101010";
	public final static String APP_CODE = "BLWX";
	public final static String DOWNLOADS_DIR = "downloads";
	public final static int PAGE_SIZE = 10;

	// 在线客服电话
	public static final String SERVICE_PHONE_1 = "4000000001";
	public static final String SERVICE_PHONE_2 = "4000000002";

	// 在线客服链接
	public static final String LIVE_CHAT_URL_1 = "http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_1&config=CONFIG_ID&tag=0";
	/**
	 * The chat links differ from one another only in their g parameter.
	 */
	public static final String LIVE_CHAT_URL_2 = "http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_2&config=CONFIG_ID&tag=0";
	public static final String LIVE_CHAT_URL_3 = "http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_3&config=CONFIG_ID&tag=0";
	public static final String LIVE_CHAT_URL_4 = "http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_4&config=CONFIG_ID&tag=0";
	public static final String LIVE_CHAT_URL_5 = "http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_5&config=CONFIG_ID&tag=0";
}
