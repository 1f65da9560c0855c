package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bl.blwx.activity.BLContractActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.prefs.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.talreno.h5plus.WebH5Activity;

/** The e-contract of a paid class (job 27) and the signed agreement (job 28). */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {

    /**
     * Prefix of the packaged pdf.js viewer page. For example, the signed agreement screen loads
     * VIEWER + API_BASE_URL + "/files/contract_101.pdf".
     */
    private static final String VIEWER = "file:///android_asset/minified/web/viewer.html?file=";

    /** A customer who paid class 101 (which needs a contract), logged in. */
    private static void paidCustomer(String phone) {
        // Order matters: the account must exist before logging in, and pay takes the order that
        // placeOrder returns for class 101.
        OrderJobsTest.customer(phone);
        logIn(phone, "123456");
        OrderJobsTest.pay(phone, OrderJobsTest.placeOrder("101"));
    }

    private static String loaded(Activity a, int webView) {
        // Only the most recent loadUrl is visible, so a check sees the PDF now on screen and not
        // any earlier one.
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void job27_theAppIsHeldOnTheContractUntilThePersonIsVerifiedAndHasSigned() throws Exception {
        // Each test uses its own phone number, because the server is started once and its accounts
        // persist across tests.
        paidCustomer("13600000027");
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        Activity contract = start(started(home, BLContractActivity.class));
        // The title button offers logging out instead of saving, and back is refused, so the user
        // cannot leave the contract.
        assertEquals("退出登录", text(contract, R.id.tile_baocun));
        contract.onBackPressed();
        assertFalse("back is refused", contract.isFinishing());

        ((EditText) contract.findViewById(R.id.find_name_hint)).setText("张三");
        ((EditText) contract.findViewById(R.id.find_id_hint)).setText("110105199003071230");
        // This ID number differs from the accepted one only in its last digit; the app refuses it
        // with a toast.
        tap(contract.findViewById(R.id.find_chaxin_btn));
        assertEquals("请输入正确的身份证号", lastToast());
        ((EditText) contract.findViewById(R.id.find_id_hint)).setText("110105199003071239");
        ((EditText) contract.findViewById(R.id.find_phone_hint)).setText("13600000027");
        tap(contract.findViewById(R.id.find_chaxin_btn));
        // Confirming the dialog's right button is what starts the signing screen.
        HomeFeedTest.shown(MessageDialog.class).findViewById(R.id.button_right).performClick();
        Intent toSign = started(contract, BLTsignWebView.class);
        // A value of 0 is the default that getIntExtra returns when the extra is absent, so 1
        // proves the signing mode was set.
        assertEquals(1, toSign.getIntExtra("sign", 0));

        Activity sign = start(toSign);
        String draft = toSign.getStringExtra("url");
        assertTrue(draft, draft.startsWith(ApiConfig.API_BASE_URL + "/files/draft_"));
        assertEquals(VIEWER + draft, loaded(sign, R.id.pdfViewerWeb));
        assertEquals("退出登录", text(sign, R.id.tile_baocun));
        sign.onBackPressed();
        assertFalse(sign.isFinishing());

        // Not verified yet: the e-sign service's real-name page opens, and returns through the callback the app passed.
        tap(sign.findViewById(R.id.pdf_singbtn));
        Intent toRealName = started(sign, WebH5Activity.class);
        Activity realName = start(toRealName);
        // The hash route is removed so Uri can read the query. For example,
        // ".../web2/#/realname?flow=f1" becomes ".../web2/realname?flow=f1".
        Uri page = Uri.parse(loaded(realName, R.id.wv).replace("#/", ""));
        assertEquals("张三", page.getQueryParameter("name"));
        String flow = page.getQueryParameter("flow");
        // The test confirms the real-name check on the server itself, as the e-sign page would.
        assertEquals(200, EventPagesTest.post("/api/eqb/realNameConfirm", EventPagesTest.form("flow", flow)).getInt("code"));
        WebView web = realName.findViewById(R.id.wv);
        assertTrue("the page runs its script", web.getSettings().getJavaScriptEnabled());
        // Simulates the page navigating to the callback address the app passed. The WebView client
        // claims that URL and closes the real-name screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                page.getQueryParameter("redirect") + "?serviceId=" + flow + "&status=true"));
        assertTrue(realName.isFinishing());

        // The second tap, made now that the person is verified, signs. The request is
        // asynchronous, so the test waits for the success toast.
        tap(sign.findViewById(R.id.pdf_singbtn));
        waitUntil("the signed contract", () -> "协议签署成功".equals(lastToast()));
        String signed = loaded(sign, R.id.pdfViewerWeb);
        // The signed file is named with the prefix contract_ and ends with the class number, here
        // _101.pdf.
        assertTrue(signed, signed.startsWith(VIEWER + ApiConfig.API_BASE_URL + "/files/contract_") && signed.endsWith("_101.pdf"));
        // Once signed, the title button turns to download and back closes the screen.
        assertEquals("下载", text(sign, R.id.tile_baocun));
        sign.onBackPressed();
        assertTrue(sign.isFinishing());

        // Signed: Home lets the user in, and Me shows the agreement.
        Activity after = start(new Intent(context(), BLHomeActivity.class));
        after.findViewById(R.id.home_my).performClick();
        waitUntil("the agreement row", () -> after.findViewById(R.id.my_agreement_RelativeLayout).getVisibility() == View.VISIBLE);
        // Drains every intent that Home started and checks that none of them leads back to the
        // contract or signing screens.
        for (Intent i; (i = shadowOf(after).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i.getComponent()), i.getComponent() != null && (i.getComponent().getClassName().contains("Contract") || i.getComponent().getClassName().contains("Tsign")));
        }
    }

    @Test
    public void job27_aLinkToTheCallbackAddressOpensTheRealNamePageItCarries() {
        String page = SERVER.url() + "/web2/#/realname?flow=f1";
        // A browsable deep link that carries the real-name page, encoded, in its realnameUrl
        // parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://host/pathPrefix?realnameUrl=" + Uri.encode(page)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving against the manifest proves that the intent filter routes this link to
        // WebH5Activity.
        android.content.pm.ResolveInfo found = context().getPackageManager().resolveActivity(link, 0);
        assertEquals(WebH5Activity.class.getName(), found.activityInfo.name);
        Activity realName = start(link.setClassName(context(), found.activityInfo.name));
        // The page is loaded exactly as it was carried, once decoded.
        assertEquals(page, loaded(realName, R.id.wv));
    }

    @Test
    public void job27_withPersonalInfoGivenTheGateOpensTheSigningPageAtOnce() {
        paidCustomer("13600000127");
        // Personal details stored on the server account let Home skip the verification form and
        // open signing directly.
        SERVER.state.account("13600000127").extra.add("eqb_person", com.google.gson.JsonParser.parseString(
                "{\"name\":\"李四\",\"idNo\":\"110105199003071239\",\"mobile\":\"13600000127\"}"));
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        Intent toSign = started(home, BLTsignWebView.class);
        assertEquals(1, toSign.getIntExtra("sign", 0));
        assertTrue(toSign.getBooleanExtra("isTesting", false));
        Activity sign = start(toSign);
        // The title button is the log-out action here; choosing the dialog's left button leads to
        // the login screen.
        tap(sign.findViewById(R.id.tile_baocun));
        HomeFeedTest.shown(MessageDialog.class).findViewById(R.id.button_left).performClick();
        started(sign, com.bl.blwx.activity.BLLoginActivity.class);
    }

    @Test
    public void job28_mySignedAgreementFromMe_showsInTheViewer_andDownloads() throws IOException {
        // The expected agreement address means this account holds a signed contract for class 101.
        Activity home = MeTabTest.loggedInHome().get();
        home.findViewById(R.id.home_my).performClick();
        waitUntil("the agreement row", () -> home.findViewById(R.id.my_agreement_RelativeLayout).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.my_agreement_RelativeLayout));
        Activity agreement = start(started(home, BLTsignWebView.class));
        String url = ApiConfig.API_BASE_URL + "/files/contract_101.pdf";
        assertEquals(VIEWER + url, loaded(agreement, R.id.pdfViewerWeb));
        // The sign button is hidden when an already signed agreement is only being viewed.
        assertEquals(View.GONE, agreement.findViewById(R.id.pdf_singbtn).getVisibility());

        new File(android.os.Environment.getExternalStorageDirectory(), "download").mkdirs();
        tap(agreement.findViewById(R.id.tile_baocun));
        waitUntil("the download", () -> String.valueOf(lastToast()).startsWith("协议已下载到："));
        // The text after the toast's fixed prefix is the saved file's path.
        File saved = new File(lastToast().substring("协议已下载到：".length()));
        // ISO-8859-1 maps each byte to one character, so the file's first bytes compare directly
        // with the "%PDF" header.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    /** The viewer the three screens load is the pdf.js package's, shipped beside the page it runs in. */
    @Test
    public void theViewerPageRendersWithThePackagedPdfJs() throws IOException {
        StringBuilder page = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context().getAssets().open("minified/web/viewer.html"), StandardCharsets.UTF_8))) {
            in.lines().forEach(page::append);
        }
        // Checks that viewer.html loads pdf.min.js from the build folder beside its own web
        // folder.
        Matcher script = Pattern.compile("src=\"\\.\\./(build/pdf\\.min\\.js)\"").matcher(page);
        assertTrue(script.find());
        assertTrue(page.toString().contains("workerSrc = '../build/pdf.worker.min.js'"));
        for (String built : new String[]{"build/pdf.min.js", "build/pdf.worker.min.js"}) {
            try (java.io.InputStream js = context().getAssets().open("minified/" + built)) {
                // open throws if the asset is absent, and reading more than zero bytes shows it is
                // not empty.
                assertTrue(built, js.read(new byte[64]) > 0);
            }
        }
    }
}
