/*
 * Tests two network rules outside any screen: how RequestParams builds a signed JSON body, and how
 * HttpObserver with HttpResultCallback turns failures into calls on an ApiCallback. Screen records
 * every callback in order so each case can be compared with an exact list. The failure cases are
 * fed to onError directly, apart from one real connection to a closed local port.
 */
package com.bl.blwx;

import static org.junit.Assert.assertEquals;

import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules the account jobs rest on: request signing, and how answers no job meets reach a screen. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** A screen that writes down each callback it gets. */
    static class Screen implements ApiCallback<BaseHttpBean> {
        /**
         * Kept in arrival order; the assertions compare whole lists, so order matters.
         */
        final List<String> calls = new ArrayList<>();

        public void onSuccess(BaseHttpBean bean) { calls.add("onSuccess " + bean.getMsg()); }
        public void onSuccessWithTag(Object tag, BaseHttpBean bean) { calls.add("onSuccessWithTag"); }
        public void onErrorCode(int code) { calls.add("onErrorCode"); }
        public void onErrorMessage(String message) { calls.add("onErrorMessage " + message); }
        public void onWarning(String message) { calls.add("onWarning " + message); }
        public void onRequestStart() { calls.add("onRequestStart"); }
        public void onFinish() { calls.add("onFinish"); }
    }

    @Test
    public void bodyIsTheSortedParamsThenTheirSignature() {
        RequestParams params = new RequestParams();
        params.putDeferred("username", "13800000005");
        params.putDeferred("pwd_web", "123456");
        params.putDeferred("pwd", SessionPrefs.md5("123456"));
        // The three putDeferred values are signed; sign is added with put afterwards, so it is not
        // part of what it signs.
        params.put("sign", params.toSignedString(params));
        String body = params.toJsonString();

        // Keys appear sorted: pwd, pwd_web, username.
        String signed = "{\"pwd\":\"e10adc3949ba59abbe56e057f20f883e\",\"pwd_web\":\"123456\",\"username\":\"13800000005\"}";
        String sign = SessionPrefs.md5(signed + "YOUR_SIGN_SALT");
        // The body is the signed JSON with its closing brace dropped and ,"sign":"<md5>"}
        // appended.
        assertEquals(signed.substring(0, signed.length() - 1) + ",\"sign\":\"" + sign + "\"}", body);
    }

    @Test
    public void answersNoJobMeetsReachTheScreenByTheirCode() throws Exception {
        // 404 and 500 share one message, a timeout gets its own, and 403 passes on the exception's
        // text; every case ends in onFinish.
        Object[][] cases = {
                {httpError(404), List.of("onErrorMessage 服务器出错", "onFinish")},
                {httpError(500), List.of("onErrorMessage 服务器出错", "onFinish")},
                {new SocketTimeoutException(), List.of("onErrorMessage 网络连接超时!!", "onFinish")},
                {httpError(403), List.of("onErrorMessage HTTP 403 Response.error()", "onFinish")},
        };
        for (Object[] c : cases) {
            Screen screen = new Screen();
            // onError is called directly, so onRequestStart never appears in the recorded list.
            new HttpObserver<BaseHttpBean>(new HttpResultCallback<>(screen)).onError((Throwable) c[0]);
            assertEquals(String.valueOf(c[0]), c[1], screen.calls);
        }

        // A server that can't be reached: a real connection to a closed port.
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves it shut so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Screen screen = new Screen();
        RetrofitFactory.create("http://127.0.0.1:" + closed).create(AccountApiService.class)
                .login(RequestBodies.getInstance().jsonBody("{}"))
                .blockingSubscribe(new HttpObserver<BaseHttpBean>(new HttpResultCallback<>(screen)));
        assertEquals(List.of("onErrorMessage 网络断开,请打开网络!", "onFinish"), screen.calls);
    }

    private static HttpException httpError(int status) {
        // An empty body with no media type is enough to build an error response with that status.
        return new HttpException(Response.error(status, ResponseBody.create(null, "")));
    }
}
