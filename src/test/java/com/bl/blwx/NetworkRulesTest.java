package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.network.ApiException;
import com.bl.blwx.network.HttpObserver;
import com.bl.blwx.network.HttpResultCallback;
import com.bl.blwx.network.RequestBodies;
import com.bl.blwx.network.RequestParams;
import com.bl.blwx.network.RetrofitFactory;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.SessionPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules the account jobs rest on: request signing, how answers reach a screen, the session. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** A screen that writes down each callback it gets. */
    static class Screen implements ApiCallback<BaseHttpBean> {
        final List<String> calls = new ArrayList<>();

        public void onSuccess(BaseHttpBean bean) { calls.add("onSuccess " + bean.getMsg()); }
        public void onSuccessWithTag(Object tag, BaseHttpBean bean) { calls.add("onSuccessWithTag"); }
        public void onErrorCode(int code) { calls.add("onErrorCode"); }
        public void onErrorMessage(String message) { calls.add("onErrorMessage " + message); }
        public void onWarning(String message) { calls.add("onWarning " + message); }
        public void onRequestStart() { calls.add("onRequestStart"); }
        public void onFinish() { calls.add("onFinish"); }
    }

    private static String post(String path, String body) throws Exception {
        Request request = new Request.Builder().url(SERVER.url() + path)
                .post(RequestBodies.getInstance().jsonBody(body)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void bodyIsTheSortedParamsThenTheirSignature_andTheStandInRefusesATamperedOne() throws Exception {
        RequestParams params = new RequestParams();
        params.putDeferred("username", "13800000005");
        params.putDeferred("pwd_web", "123456");
        params.putDeferred("pwd", SessionPrefs.md5("123456"));
        params.put("sign", params.toSignedString(params));
        String body = params.toJsonString();

        String signed = "{\"pwd\":\"e10adc3949ba59abbe56e057f20f883e\",\"pwd_web\":\"123456\",\"username\":\"13800000005\"}";
        String sign = SessionPrefs.md5(signed + "YOUR_SIGN_SALT");
        assertEquals(signed.substring(0, signed.length() - 1) + ",\"sign\":\"" + sign + "\"}", body);

        JSONObject accepted = new JSONObject(post("/api/member/login", body));
        assertEquals(200, accepted.getInt("code"));
        JSONObject tampered = new JSONObject(post("/api/member/login", body.replace("13800000005", "13800000001")));
        assertEquals(0, tampered.getInt("code"));
        assertEquals("签名错误", tampered.getString("message"));
    }

    @Test
    public void eachAnswerReachesTheScreenByItsCode() throws Exception {
        BLLoginBean ok = new BLLoginBean();
        ok.setCode(200);
        ok.setMsg("登录成功");
        Object[][] cases = {
                {ok, "onSuccess 登录成功"},
                {new ApiException(100, "登录身份已过期，请重新登录"), "onWarning 登录身份已过期，请重新登录"},
                {new ApiException(0, "密码不正确"), "onErrorMessage 密码不正确"},
                {httpError(404), "onErrorMessage 服务器出错"},
                {httpError(500), "onErrorMessage 服务器出错"},
                {new SocketTimeoutException(), "onErrorMessage 网络连接超时!!"},
        };
        for (Object[] c : cases) {
            Screen screen = new Screen();
            HttpObserver<BaseHttpBean> observer = new HttpObserver<>(new HttpResultCallback<>(screen));
            if (c[0] instanceof Throwable) {
                observer.onError((Throwable) c[0]);
            } else {
                observer.onNext((BaseHttpBean) c[0]);
            }
            assertEquals(List.of((String) c[1], "onFinish"), screen.calls);
        }

        // A server that can't be reached: a real connection to a closed port.
        int closed;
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
        return new HttpException(Response.error(status, ResponseBody.create(null, "")));
    }

    @Test
    public void loggedOutSessionSendsTheGuestToken_andClearSessionLogsOut() {
        assertFalse(SessionPrefs.isLoggedIn());
        assertEquals("670b14728ad9902aecba32e22fa4f6bd", SessionPrefs.getToken());

        SessionPrefs.setToken("abc123");
        SessionPrefs.setName("示例学员");
        SessionPrefs.setPhone("13800000001");
        assertTrue(SessionPrefs.isLoggedIn());
        assertEquals("abc123", SessionPrefs.getToken());

        SessionPrefs.clearSession();
        assertFalse(SessionPrefs.isLoggedIn());
        assertEquals("670b14728ad9902aecba32e22fa4f6bd", SessionPrefs.getToken());
        assertEquals("", SessionPrefs.getName());
        assertEquals("the phone stays for the login form", "13800000001", SessionPrefs.getPhone());
    }
}
