/*
 * Each test reaches a web page from Home, reads the URL that Robolectric's WebView recorded, takes
 * the token from the page's cookies or its URL query, and calls the stub server's API over OkHttp
 * the way the page's script would. It then calls the page's H5CallBack to check what the app does
 * next. form builds the multipart body from name and value pairs, and post sends it and parses the
 * JSON envelope. Two tests then log in again and wait, through replies and awaitReply, for one
 * more Home reply before checking that the pop-up no longer appears.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.awaitReply;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.replies;
import static com.bl.blwx.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLEleventActivity;
import com.bl.blwx.activity.BLSubmissionActivity;
import com.bl.blwx.customview.ActivityDialog;
import com.bl.blwx.customview.SubmissionDialog;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.httpbean.BLLuckyDrawBean;
import com.bl.blwx.httpbean.BLSubmissionBean;
import com.bl.blwx.prefs.SessionPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The H5 pages Home opens (job 12's activity and lucky-draw pages, job 15's sign-up form), each
 * doing its job. Robolectric's WebView runs no script: the test posts what the page's script
 * posts (its form data, with the token from the page's cookie or its URL) and answers as it does.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPagesTest {

    /** A new account, logged in on the login screen; its Home once the feed is in. */
    private static Activity newUsersHome(String phone) {
        // The password is hashed as the server stores it, and HomeFeedTest.loggedInHome then logs
        // in with the plain value.
        SERVER.state.addAccount(phone, SessionPrefs.md5("123456"));
        return HomeFeedTest.loggedInHome(phone);
    }

    private static String loadedUrl(Activity page, int webView) {
        // No script runs, so the last URL passed to loadUrl is the page's address together with
        // its route.
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    private static String cookie(String url, String name) {
        // getCookie gives one "a=1; b=2" string. Matching on the "name=" prefix keeps a cookie
        // whose name only begins with name from matching, so "B-L-App-Token=abc" yields "abc".
        for (String c : CookieManager.getInstance().getCookie(url).split("; ")) {
            if (c.startsWith(name + "=")) {
                return c.substring(name.length() + 1);
            }
        }
        throw new AssertionError("no cookie " + name);
    }

    /** Posts form data as the page's FormData does (a multipart body) and gives the envelope. */
    static JSONObject post(String path, MultipartBody.Builder form) throws Exception {
        // Setting the FORM type sends multipart/form-data, as the browser's FormData does.
        Request request = new Request.Builder().url(SERVER.url() + path).post(form.setType(MultipartBody.FORM).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static MultipartBody.Builder form(String... fields) {
        MultipartBody.Builder form = new MultipartBody.Builder();
        // The fields alternate between name and value. An odd count throws when the unpaired last
        // name has no value after it.
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1]);
        }
        return form;
    }

    @Test
    public void activityPage_listsTheClassesOnSaleInTheColumn_andHandsTheOneTappedToTheApp() throws Exception {
        Activity home = newUsersHome("13600000121");
        // Banner 0 of the study feed opens the activity page.
        HomeFeedTest.clickBanner(fragmentView(home, BLStudyFragment.class), 0);
        BLEleventActivity page = (BLEleventActivity) next(home);
        String url = loadedUrl(page, R.id.elevent_webview);
        assertEquals(SERVER.url() + "/web2/#/activity", url);

        // The token and the column are read from the cookies that the app set for the page's URL.
        JSONObject answer = post("/api/activity/classes",
                form("token", cookie(url, "B-L-App-Token"), "column_id", cookie(url, "B-L-App-Class")));
        JSONArray classes = answer.getJSONObject("data").getJSONArray("list");
        assertEquals("column 21's one class on sale now", 1, classes.length());
        JSONObject onSale = classes.getJSONObject(0);
        assertEquals("一级消防工程师 精品班", onSale.getString("title"));
        assertEquals("1980", onSale.getString("activity_price"));

        // state "1" with a classId opens details for that class and finishes the page.
        page.H5CallBack(new JSONObject().put("state", "1").put("classId", onSale.getString("id")).toString());
        assertEquals("101", started(page, BLDetailsClassActivity.class).getStringExtra("id"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void luckyDraw_usesUpADrawAndRecordsItsPrize_andThePopUpStops() throws Exception {
        String phone = "13600000122";
        // One draw is granted to this phone in the seed before the account exists, so Home shows
        // the draw pop-up on login.
        SERVER.state.seed.getAsJsonObject("home").getAsJsonObject("lucky_draws").addProperty(phone, 1);
        Activity home = newUsersHome(phone);
        HomeFeedTest.shown(ActivityDialog.class).findViewById(R.id.dialog_activity_bg).performClick();
        BLEleventActivity page = (BLEleventActivity) next(home);
        String url = loadedUrl(page, R.id.elevent_webview);
        assertEquals(SERVER.url() + "/web2/#/lucky_draw", url);

        String token = cookie(url, "B-L-App-Token");
        assertEquals(1, post("/api/activity/count_lucky_draw", form("token", token)).getJSONObject("data").getInt("count"));
        JSONObject won = post("/api/activity/lucky_draw", form("token", token)).getJSONObject("data");
        // The prize must be one of the seeded prizes, matched as a quoted JSON string.
        assertTrue(won.toString(), SERVER.state.seed.getAsJsonObject("activity").get("prizes").toString()
                .contains("\"" + won.getString("prize") + "\""));
        assertEquals(0, won.getInt("count"));
        // The server records the prize on the account as the first entry of its prizes array.
        assertEquals(won.getString("prize"), SERVER.state.account(phone).extra.getAsJsonArray("prizes")
                .get(0).getAsJsonObject().get("prize").getAsString());
        JSONObject again = post("/api/activity/lucky_draw", form("token", token));
        assertEquals("您的抽奖次数已用完", again.getString("msg"));

        ShadowDialog.reset();
        // The count of replies is taken before logging in again, so awaitReply waits for the new
        // reply and not an old one. Without this wait, the missing pop-up could be checked before
        // the reply arrives.
        int draws = replies(BLLuckyDrawBean.class);
        HomeFeedTest.loggedInHome(phone);
        awaitReply(BLLuckyDrawBean.class, draws);
        assertNull("no draws left, no pop-up", HomeFeedTest.shownOrNull(ActivityDialog.class));
    }

    @Test
    public void signUpForm_recordsTheMaterials_andHomeStopsAskingForThem() throws Exception {
        // A buyer of class 101 is used because Home prompts this account for sign-up materials.
        String phone = CoursesTabTest.buyer("13600000123", "21", "101");
        Activity home = HomeFeedTest.loggedInHome(phone);
        HomeFeedTest.shown(SubmissionDialog.class).findViewById(R.id.submission_dialog_btn).performClick();
        BLSubmissionActivity page = (BLSubmissionActivity) next(home);
        // Only the query after the first '?' is kept, and a dummy scheme is added so Uri can parse
        // it. The limit of 2 keeps any later '?' inside a value.
        Uri query = Uri.parse("x:/?" + loadedUrl(page, R.id.submission_webview).split("\\?", 2)[1]);

        MultipartBody.Builder materials = form("name", "张三", "phone", "13600000123", "id_card", "11010519900307123X",
                "token", query.getQueryParameter("token"), "id", query.getQueryParameter("id"),
                "column_son_id", query.getQueryParameter("column_son_id"));
        assertEquals("style " + query.getQueryParameter("style") + " asks for the photo too",
                "请上传证件照", post("/api/member/sign_materials", materials).getString("msg"));
        // The photo is added to the same builder, so the second post carries every earlier field
        // plus the photo.
        materials.addFormDataPart("photo", "photo.jpg", RequestBody.create(MediaType.get("image/jpeg"), new byte[]{1, 2, 3}));
        JSONObject sent = post("/api/member/sign_materials", materials);
        assertEquals("提交成功", sent.getString("msg"));

        // state "4" closes the form page.
        page.H5CallBack("{\"state\":\"4\"}");
        assertTrue(page.isFinishing());
        ShadowDialog.reset();
        int statuses = replies(BLSubmissionBean.class);
        HomeFeedTest.loggedInHome(phone);
        awaitReply(BLSubmissionBean.class, statuses);
        assertNull("the materials are in, no prompt", HomeFeedTest.shownOrNull(SubmissionDialog.class));
    }
}
