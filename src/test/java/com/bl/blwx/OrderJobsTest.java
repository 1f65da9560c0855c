/*
 * Robolectric tests that place, pay for and list class orders through the app's screens, checking
 * both what the screens show and what SERVER.state keeps. customer() seeds an account with copied
 * coupons and, by default, an address. orderScreen() waits until the preview price appears, and
 * placeOrder() confirms an order and returns the id handed to the pay screen. A payment changes
 * state only through pay(), which edits the stored payment JSON, while channel() posts the cashier
 * form to get the redirect the pay page would follow. The tests carry on from intents captured
 * with started() or next() and feed activity results back with receiveResult, since the shadows
 * record each step without running the next screen.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static com.bl.blwx.PlayerJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLAddressActivity;
import com.bl.blwx.activity.BLContractActivity;
import com.bl.blwx.activity.BLCouponActivity;
import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLMyOrderActivity;
import com.bl.blwx.activity.BLMyOrderDetailsActivity;
import com.bl.blwx.activity.BLOrderActivity;
import com.bl.blwx.activity.BLWebPayActivity;
import com.bl.blwx.activity.MyKechengActivity;
import com.bl.blwx.chapter.CityPickerDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.fragment.BLStudyChapterFragment;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import stub.server.State;
import stub.server.StubServer;

/** Placing an order (jobs 19-21), paying it (22, 23), my orders (24, 25) and my coupons (26). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** A new account with the coupons of seed account 13800000002 and, unless noAddress, a delivery address the server keeps. */
    static State.Account customer(String phone, boolean... noAddress) {
        // The password is stored as StubServer's md5 of "123456", the password every logIn call
        // here uses.
        State.Account a = SERVER.state.addAccount(phone, StubServer.md5("123456"));
        // deepCopy keeps this account's coupons apart, so using one in an order does not change
        // the seed account's list.
        a.extra.add("coupons", SERVER.state.account("13800000002").extra.get("coupons").deepCopy());
        // Passing any second argument, even false, skips the address; only a call with no flag
        // adds one.
        if (noAddress.length == 0) {
            // send_city keeps its parts separated by slashes; the order screen shows them joined
            // without them, as job19 asserts.
            a.extra.add("address", JsonParser.parseString("{\"send_city\":\"北京市/北京市/海淀区\",\"send_address\":\"学院路1号\","
                    + "\"send_name\":\"张三\",\"send_phone\":\"" + phone + "\"}"));
        }
        return a;
    }

    /** The order screen of the class, once the server's preview is shown. */
    static Activity orderScreen(Intent intent) {
        Activity order = start(intent);
        // The price text is empty until the server's preview has been shown, so the screen is
        // returned only after it loads.
        waitUntil("the order preview", () -> !text(order, R.id.order_payment_price).isEmpty());
        return order;
    }

    /** Confirms an order of the class on its order screen, as the user does, and gives the order id the pay page gets. */
    static String placeOrder(String classId) {
        Activity order = orderScreen(new Intent(context(), BLOrderActivity.class).putExtra("class_id", classId));
        tap(order.findViewById(R.id.order_payment_btn));
        // The order id is read from the intent that started the pay screen, not from the server.
        return started(order, BLWebPayActivity.class).getStringExtra("order_id");
    }

    /**
     * The one place where a payment becomes paid: the test stands in for the payment provider's
     * notice to the server (nothing in the app, the server or its pages can pay).
     */
    static void pay(String phone, String paymentId) {
        // Each payment of each order is checked, and a payment matches on its own order_id field;
        // a deposit order's balance payment carries its own id, which is why job25 pays it
        // separately. An id that matches nothing changes nothing.
        for (JsonElement o : SERVER.state.account(phone).extra.getAsJsonArray("orders")) {
            for (JsonElement e : o.getAsJsonObject().getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("order_id").getAsString().equals(paymentId)) {
                    p.addProperty("pay_state", 1);
                    p.addProperty("pay_time", "2024-03-01 10:00:00");
                    p.addProperty("pay_type_name", "支付宝");
                }
            }
        }
    }

    /** Where the cashier page goes when the user picks a channel (what the page posts). */
    static String channel(String orderId, String type) {
        try {
            // The same form the cashier page posts is sent, and the redirect URL in its data is
            // returned; any failure is wrapped so the test fails with its cause.
            return EventPagesTest.post("/api/lesson/pay", EventPagesTest.form("token", SessionPrefs.getToken(), "order_id", orderId,
                    "type", type)).getJSONObject("data").getString("redirectUrl");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The account's order as the server keeps it. */
    private static JsonObject order(String phone, String orderId) {
        for (JsonElement o : SERVER.state.account(phone).extra.getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return o.getAsJsonObject();
            }
        }
        // A missing order fails the test rather than returning null.
        throw new AssertionError("no order " + orderId);
    }

    @Test
    public void job19_orderFromTheCourseList_preselectsTheBestCoupon_andPaysTheDiscountedPrice() {
        customer("13600000019");
        Activity home = logIn("13600000019", "123456");
        home.findViewById(R.id.home_kcheng).performClick();
        View tab = fragmentView(home, BLStudyChapterFragment.class);
        RecyclerView courses = CoursesTabTest.shown(tab, R.id.studychapter_recyclerview);
        waitUntil("the courses", () -> courses.getChildCount() > 0);
        tap(courses.getChildAt(0));
        Activity details = CourseDetailsJobsTest.details(started(home, BLDetailsClassActivity.class));
        tap(details.findViewById(R.id.detailsclass_purchase_btn));
        Activity order = orderScreen(started(details, BLOrderActivity.class));

        assertEquals("一级消防工程师 精品班", text(order, R.id.order_class_title));
        assertEquals("¥1980", text(order, R.id.order_class_price));
        assertEquals("¥2980", text(order, R.id.order_original_price));
        // The class costs 1980, and the 300 coupon is preselected over the 100 one, so the amount
        // to pay is 1980 − 300 = 1680.
        assertEquals("the 300 off coupon, not the 100 one nor the expired one", "已优惠300元", text(order, R.id.order_activity_text));
        assertEquals("¥1680", text(order, R.id.order_payment_price));
        assertEquals("张三", text(order, R.id.order_name));
        assertEquals("北京市北京市海淀区学院路1号", text(order, R.id.order_addresses));
        assertEquals(View.GONE, order.findViewById(R.id.order_deposit_relativelayout).getVisibility());

        tap(order.findViewById(R.id.order_payment_btn));
        Intent pay = started(order, BLWebPayActivity.class);
        assertEquals(1680, pay.getIntExtra("pay_price", 0));
        JsonObject placed = order("13600000019", pay.getStringExtra("order_id"));
        // The payment records the preselected coupon's id, showing the coupon chosen on screen is
        // the one the order used.
        assertEquals("9002", placed.getAsJsonArray("payments").get(0).getAsJsonObject().get("prize_id").getAsString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void job19_aDepositOrderShowsDepositAndBalance_andPaysTheDepositLessTheCoupon() {
        customer("13600000119");
        logIn("13600000119", "123456");
        Activity order = orderScreen(new Intent(context(), BLOrderActivity.class).putExtra("class_id", "102"));
        // Class 102 is priced 4980 with a 500 deposit, leaving a 4480 balance; the 300 coupon
        // comes off the deposit, so 500 − 300 = 200 is paid now.
        assertEquals("outside its sale window", "¥4980", text(order, R.id.order_class_price));
        assertEquals(View.GONE, order.findViewById(R.id.order_original_price).getVisibility());
        assertEquals("¥500", text(order, R.id.order_deposit_price_text));
        assertEquals("¥4480", text(order, R.id.order_tail_price_text));
        assertEquals("¥200", text(order, R.id.order_payment_price));
    }

    @Test
    public void job19_payingIsRefusedUntilTheAgreementIsTicked_whichOpensFromTheOrder() {
        customer("13600000219");
        logIn("13600000219", "123456");
        Activity order = orderScreen(new Intent(context(), BLOrderActivity.class).putExtra("class_id", "101"));
        View payButton = order.findViewById(R.id.order_payment_btn);
        CheckBox agreed = order.findViewById(R.id.order_payment_chekbox);
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_xieyi_linearlayout).getVisibility());
        assertTrue(agreed.isChecked() && payButton.isEnabled());
        // Unticking the agreement disables the pay button, and ticking it again enables it.
        agreed.performClick();
        assertFalse("a disabled button takes no touch", payButton.isEnabled());
        agreed.performClick();
        assertTrue(payButton.isEnabled());

        tap(order.findViewById(R.id.order_payment_xieyi));
        Intent agreement = next(order);
        // The agreement screen gets sign 2 and the class's agreement PDF URL as extras.
        assertEquals(2, agreement.getIntExtra("sign", 0));
        assertEquals(ApiConfig.API_BASE_URL + "/files/xieyi_101.pdf", agreement.getStringExtra("url"));
    }

    private static Intent next(Activity from) {
        // Returns the intent of the next started activity and fails if nothing started; this
        // file's next gives the intent, not an activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    @Test
    public void job20_theAddressPickedWithTheCityTreeGoesIntoTheOrder() {
        // The account has no address, so paying is refused with a toast until one is picked.
        customer("13600000020", true);
        logIn("13600000020", "123456");
        Activity order = orderScreen(new Intent(context(), BLOrderActivity.class).putExtra("class_id", "103"));
        tap(order.findViewById(R.id.order_payment_btn));
        waitUntil("the refusal", () -> "请填写收货地址".equals(lastToast()));

        tap(order.findViewById(R.id.order_address_imagebtn));
        Intent forAddress = next(order);
        Activity address = start(forAddress);
        // The region field is clicked again on each poll until a showing CityPickerDialog is the
        // latest dialog, so a click that came too early is retried.
        waitUntil("the city tree", () -> {
            address.findViewById(R.id.address_input_region_edit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() instanceof CityPickerDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = HomeFeedTest.shown(CityPickerDialog.class);
        assertEquals(3, ((NumberPicker) picker.findViewById(R.id.city_picker_province)).getDisplayedValues().length);
        // Turned to Guangdong, Shenzhen, Nanshan (a wheel set in code tells no listener: the dialog sets all three).
        ((CityPickerDialog) picker).setSelectedIndexes(new int[]{1, 1, 0});
        picker.findViewById(R.id.city_picker_confirm).performClick();
        assertEquals("广东省/深圳市/南山区", text(address, R.id.address_input_region_edit));
        ((EditText) address.findViewById(R.id.address_input_name_edit)).setText("李四");
        ((EditText) address.findViewById(R.id.address_input_phone_edit)).setText("13600000020");
        ((EditText) address.findViewById(R.id.address_input_detailed_edit)).setText("科技园1号");
        tap(address.findViewById(R.id.address_button_strQueDing));
        HomeFeedTest.shown(MessageDialog.class).findViewById(R.id.button_right).performClick();
        assertEquals(2001, shadowOf(address).getResultCode());
        // The address screen's result (code 2001) is passed back to the order screen by hand, as
        // the shadow only records it.
        shadowOf(order).receiveResult(forAddress, 2001, shadowOf(address).getResultIntent());
        assertEquals("李四", text(order, R.id.order_name));
        assertEquals("广东省深圳市南山区科技园1号", text(order, R.id.order_addresses));

        tap(order.findViewById(R.id.order_payment_btn));
        JsonObject placed = order("13600000020", started(order, BLWebPayActivity.class).getStringExtra("order_id"));
        // The order stores the city with slashes, and the account keeps the new address for later
        // orders.
        assertEquals("广东省/深圳市/南山区", placed.getAsJsonObject("address").get("send_city").getAsString());
        assertEquals("the server keeps it for the next order", "李四",
                SERVER.state.account("13600000020").extra.getAsJsonObject("address").get("send_name").getAsString());
    }

    @Test
    public void job20_eachEmptyFieldGetsTheScreensOwnMessage() {
        logIn("13800000003", "123456");
        Activity address = start(new Intent(context(), BLAddressActivity.class));
        View confirm = address.findViewById(R.id.address_button_strQueDing);
        // Each empty field is reported in turn, name, then phone, then detailed address, by a
        // toast, one field per tap.
        tap(confirm);
        assertEquals("请输入收货人的姓名", lastToast());
        ((EditText) address.findViewById(R.id.address_input_name_edit)).setText("李四");
        tap(confirm);
        assertEquals("请输入收货人的手机号", lastToast());
        ((EditText) address.findViewById(R.id.address_input_phone_edit)).setText("13600000020");
        tap(confirm);
        assertEquals("请输入详细地址", lastToast());
        // With the detailed address still empty no confirmation dialog has opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    @Test
    public void job21_anotherCouponPickedForTheOrderChangesTheAmount_andTheOrderUsesIt() {
        customer("13600000021");
        logIn("13600000021", "123456");
        Activity order = orderScreen(new Intent(context(), BLOrderActivity.class).putExtra("class_id", "101"));
        tap(order.findViewById(R.id.order_activity_coupon_relayoutlayout));
        Intent forCoupon = next(order);
        // The order extra set to 1 opens the coupon screen as a picker for this order.
        assertEquals(1, forCoupon.getIntExtra("order", 0));
        Activity coupons = start(forCoupon);
        RecyclerView list = rows(coupons.getWindow().getDecorView(), R.id.coupon_recyclerview);
        // Only the two usable coupons are listed, with the preselected one in row 1; tapping row 0
        // picks the 100 coupon, giving 1980 − 100 = 1880.
        assertEquals("the two usable ones", 2, list.getAdapter().getItemCount());
        assertTrue("the preselected one is ticked", ((CheckBox) list.getChildAt(1).findViewById(R.id.item_coupon_chebox)).isChecked());
        tap(list.getChildAt(0));
        tap(coupons.findViewById(R.id.coupon_strQueDing_btn));
        assertEquals(3001, shadowOf(coupons).getResultCode());
        // The picker's result (code 3001) is handed back to the order screen by hand.
        shadowOf(order).receiveResult(forCoupon, 3001, shadowOf(coupons).getResultIntent());
        assertEquals("已优惠100元", text(order, R.id.order_activity_text));
        assertEquals("¥1880", text(order, R.id.order_payment_price));

        tap(order.findViewById(R.id.order_payment_btn));
        JsonObject placed = order("13600000021", started(order, BLWebPayActivity.class).getStringExtra("order_id"));
        assertEquals(1880, placed.getAsJsonArray("payments").get(0).getAsJsonObject().get("pay_money").getAsInt());
    }

    @Test
    public void job21_confirmingThePickerWithoutAPick_keepsThePreselectedCoupon() {
        customer("13600000321");
        logIn("13600000321", "123456");
        Activity order = orderScreen(new Intent(context(), BLOrderActivity.class).putExtra("class_id", "101"));
        assertEquals("已优惠300元", text(order, R.id.order_activity_text));
        tap(order.findViewById(R.id.order_activity_coupon_relayoutlayout));
        Intent forCoupon = next(order);
        Activity coupons = start(forCoupon);
        // Confirming without a tap returns a result that keeps the preselected coupon, so the
        // amount stays 1680.
        tap(coupons.findViewById(R.id.coupon_strQueDing_btn));
        shadowOf(order).receiveResult(forCoupon, 3001, shadowOf(coupons).getResultIntent());
        assertEquals("¥1680", text(order, R.id.order_payment_price));
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_activity_text).getVisibility());
        assertEquals("已优惠300元", text(order, R.id.order_activity_text));

        tap(order.findViewById(R.id.order_payment_btn));
        JsonObject placed = order("13600000321", started(order, BLWebPayActivity.class).getStringExtra("order_id"));
        assertEquals("9002", placed.getAsJsonArray("payments").get(0).getAsJsonObject().get("prize_id").getAsString());
    }

    @Test
    public void job22_thePayPageHandsChannelsOnAsTheAppRoutesThem_andOnlyAPaidOrderGoesOnToTheContract() {
        customer("13600000022");
        logIn("13600000022", "123456");
        String orderId = placeOrder("101");
        Activity pay = start(new Intent(context(), BLWebPayActivity.class).putExtra("order_id", orderId)
                .putExtra("pay_price", 1680).putExtra("class_id", "101"));
        WebView web = pay.findViewById(R.id.webpay_webview);
        // The pay page loads the web route with the price, order id and token as its query.
        assertEquals(ApiConfig.API_WEB_URL + "#/pay?pay_price=1680&order_id=" + orderId + "&token=" + SessionPrefs.getToken(),
                shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        String wechat = channel(orderId, "2");
        // For channel 2 the client takes the URL over and starts an ACTION_VIEW intent for the app
        // link, which the next asserts check.
        assertTrue(client.shouldOverrideUrlLoading(web, wechat));
        Intent toWeChat = next(pay);
        assertEquals(Intent.ACTION_VIEW, toWeChat.getAction());
        assertTrue(toWeChat.getDataString().startsWith("weixin://wap/pay?"));

        client.shouldOverrideUrlLoading(web, channel(orderId, "14"));
        // Channel 14 is refused: the toast text after "msg=" carries the reason, and the web view
        // loads the URL ending in &type=14 itself.
        assertEquals("招商银行分期暂不可用", lastToast().substring(lastToast().indexOf("msg=") + 4));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&type=14"));
        client.shouldOverrideUrlLoading(web, channel(orderId, "3"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&type=3"));

        // Alipay's stand-in takes no page over: its gateway page loads, and it never pays.
        String alipay = channel(orderId, "1");
        // Channel 1 is also taken over, but loaded in the same web view with the API base URL as
        // Referer, and the payment's pay_state stays 0.
        assertTrue(client.shouldOverrideUrlLoading(web, alipay));
        assertEquals(alipay, shadowOf(web).getLastLoadedUrl());
        assertEquals(ApiConfig.API_BASE_URL, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(0, order("13600000022", orderId).getAsJsonArray("payments").get(0).getAsJsonObject().get("pay_state").getAsInt());

        pay("13600000022", orderId);
        ((BLWebPayActivity) pay).appPaySuccess("success");
        Intent details = started(pay, BLDetailsClassActivity.class);
        assertEquals("101", details.getStringExtra("id"));
        assertEquals(1, details.getIntExtra("issing", 0));
        Activity paid = start(details);
        started(paid, BLContractActivity.class);
    }

    @Test
    public void job22_aNoCardInstalmentIsAskedAboutOnReturn_andOnlyAPaidOneOpensTheOrder() {
        customer("13600000222");
        logIn("13600000222", "123456");
        String orderId = placeOrder("103");
        // A controller is kept so the pay screen can be paused and resumed, as when the user comes
        // back from an outside application.
        ActivityController<BLWebPayActivity> pay = Robolectric.buildActivity(BLWebPayActivity.class,
                new Intent(context(), BLWebPayActivity.class).putExtra("order_id", orderId)).setup();
        WebView web = pay.get().findViewById(R.id.webpay_webview);
        // Loading the instalment application URL through the client makes the screen ask about the
        // result when it is resumed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://txuedai.labifenqi.com/apply");
        // On return the dialog asks, and confirming makes the app query the server; the payment is
        // unpaid, so a toast says no result was found.
        pay.pause().resume();
        HomeFeedTest.shown(MessageDialog.class).findViewById(R.id.button_right).performClick();
        waitUntil("the answer", () -> "未查询到分期支付结果，请重新申请".equals(lastToast()));

        // Once the payment is marked paid, the same question on return opens that order's details
        // instead.
        pay("13600000222", orderId);
        pay.pause().resume();
        HomeFeedTest.shown(MessageDialog.class).findViewById(R.id.button_right).performClick();
        assertEquals(orderId, started(pay.get(), BLMyOrderDetailsActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void job23_instalmentApplicationsGoOnFromMyOrdersAndTheOrderDetails() {
        customer("13600000023");
        logIn("13600000023", "123456");
        String huiFenQi = placeOrder("101");
        // Choosing channel 12 leaves the order as an instalment application in progress, so my
        // orders shows its state and a button to continue.
        channel(huiFenQi, "12");
        Activity orders = start(new Intent(context(), BLMyOrderActivity.class));
        View row = rows(orders.getWindow().getDecorView(), R.id.order_recyclerview).getChildAt(0);
        assertEquals("惠分期申请中", text(row, R.id.item_order_wait_payment));
        assertEquals("继续申请", text(row, R.id.item_order_payment_btn));
        tap(row.findViewById(R.id.item_order_payment_btn));
        Activity apply = start(started(orders, BLWebPayActivity.class));
        String loaded = shadowOf((WebView) apply.findViewById(R.id.webpay_webview)).getLastLoadedUrl();
        // The continue button loads the QR-code route wrapping the gateway URL for that order.
        assertTrue(loaded, loaded.startsWith(ApiConfig.API_WEB_URL + "#/qrcode?url=" + SERVER.url() + "/web2/#/gateway?order_id=" + huiFenQi));

        String xiaoHeng = placeOrder("103");
        // Channel 13 is the other instalment kind, continued from the order details screen
        // instead.
        channel(xiaoHeng, "13");
        Activity details = start(new Intent(context(), BLMyOrderDetailsActivity.class).putExtra("order_id", xiaoHeng));
        waitUntil("the order", () -> "小恒钱包申请中".equals(text(details, R.id.orderdetails_orderstate)));
        tap(details.findViewById(R.id.detailsclass_purchase_btn));
        Activity xh = start(started(details, BLWebPayActivity.class));
        assertTrue(shadowOf((WebView) xh.findViewById(R.id.webpay_webview)).getLastLoadedUrl().contains("/web2/#/gateway?order_id=" + xiaoHeng));
    }

    @Test
    public void job24_myOrdersFromMe_listTheStates_andACancelledOrderStaysAsClosed() {
        customer("13600000024");
        Activity home = logIn("13600000024", "123456");
        String unpaid = placeOrder("103");
        String deposit = placeOrder("102");
        home.findViewById(R.id.home_my).performClick();
        tap(home.findViewById(R.id.my_order_RelativeLayout));
        Activity orders = start(started(home, BLMyOrderActivity.class));
        RecyclerView list = rows(orders.getWindow().getDecorView(), R.id.order_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Two orders are listed, newest first: the deposit order for class 102 and the full-price
        // order for class 103.
        View newest = list.getChildAt(0), older = list.getChildAt(1);
        assertTrue(text(newest, R.id.item_order_number).startsWith("订单编号：2"));
        assertEquals("订金待支付", text(newest, R.id.item_order_wait_payment));
        assertEquals("the coupon comes off the deposit", "200元(订金)+4480元(尾款)", text(newest, R.id.item_order_money));
        assertEquals("全款待支付", text(older, R.id.item_order_wait_payment));
        assertEquals("880元", text(older, R.id.item_order_money));

        // Cancelling keeps the order listed, now closed, with no cancel button, and sets closed on
        // the server's copy.
        tap(older.findViewById(R.id.item_order_cancel_btn));
        waitUntil("the closed order", () -> "订单关闭".equals(text(list.getChildAt(1), R.id.item_order_wait_payment)));
        assertEquals("订单已关闭", lastToast());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_order_cancel_btn).getVisibility());
        assertTrue(order("13600000024", unpaid).get("closed").getAsBoolean());

        tap(list.getChildAt(0).findViewById(R.id.item_order_payment_btn));
        Intent payDeposit = started(orders, BLWebPayActivity.class);
        assertEquals(deposit, payDeposit.getStringExtra("order_id"));
        // Paying the deposit order from the list passes its 200 deposit as pay_price.
        assertEquals(200, payDeposit.getIntExtra("pay_price", 0));
    }

    @Test
    public void job25_orderDetailsPayTheBalanceOfADepositOrder_andThePaidOrderOpensStudy() {
        customer("13600000025");
        logIn("13600000025", "123456");
        String orderId = placeOrder("102");
        // Only the deposit payment is paid, so the order now waits for its balance.
        pay("13600000025", orderId);
        Activity orders = start(new Intent(context(), BLMyOrderActivity.class));
        View row = rows(orders.getWindow().getDecorView(), R.id.order_recyclerview).getChildAt(0);
        assertEquals("尾款待支付", text(row, R.id.item_order_wait_payment));
        tap(row);
        Activity details = start(started(orders, BLMyOrderDetailsActivity.class));
        waitUntil("the order", () -> "尾款待支付".equals(text(details, R.id.orderdetails_orderstate)));
        assertEquals("支付尾款", text(details, R.id.detailsclass_purchase_btn));
        assertEquals("¥4480", text(details, R.id.detailsclass_price));
        assertEquals("支付金额：¥200", text(details, R.id.orderdetails_deposit_price));

        tap(details.findViewById(R.id.detailsclass_purchase_btn));
        Intent balance = started(details, BLWebPayActivity.class);
        // The balance gets its own payment id, distinct from the order id, and pay() below uses
        // that id.
        assertEquals(4480, balance.getIntExtra("pay_price", 0));
        String balanceId = balance.getStringExtra("order_id");
        assertFalse(orderId.equals(balanceId));

        pay("13600000025", balanceId);
        Activity done = start(new Intent(context(), BLMyOrderDetailsActivity.class).putExtra("order_id", orderId));
        // With both payments paid the order waits for delivery, and go-study opens the course
        // screen with my_gostudy 1.
        waitUntil("the paid order", () -> "订单待发货".equals(text(done, R.id.orderdetails_orderstate)));
        tap(done.findViewById(R.id.kecheng_gostudy_btn));
        assertEquals(1, started(done, MyKechengActivity.class).getIntExtra("my_gostudy", 0));
    }

    @Test
    public void job26_myCouponsFromMe_unusedOpensTheCourses_usedAndExpiredSaySo() {
        customer("13600000026");
        Activity home = logIn("13600000026", "123456");
        // The order placed here takes the preselected coupon, which the list then shows as 已使用.
        placeOrder("101");
        home.findViewById(R.id.home_my).performClick();
        tap(home.findViewById(R.id.my_coupon_RelativeLayout));
        Activity coupons = start(started(home, BLCouponActivity.class));
        RecyclerView list = rows(coupons.getWindow().getDecorView(), R.id.coupon_recyclerview);
        // Outside picker mode the confirm button is hidden and each row reacts to its own state.
        assertEquals(View.GONE, coupons.findViewById(R.id.coupon_strQueDing_btn).getVisibility());
        assertEquals("立即使用", text(list.getChildAt(0), R.id.item_mycoupon_use_btn));
        assertEquals("已使用", text(list.getChildAt(1), R.id.item_mycoupon_use_btn));
        assertEquals("已过期", text(list.getChildAt(2), R.id.item_mycoupon_use_btn));
        assertEquals("满1500元可用", text(list.getChildAt(1), R.id.item_Tips_use));
        tap(list.getChildAt(1));
        assertEquals("当前优惠券已使用", lastToast());
        tap(list.getChildAt(2));
        assertEquals("当前优惠券已过期", lastToast());
        tap(list.getChildAt(0));
        // getIntExtra falls back to 0, so this assert passes whether my_gostudy is 0 or missing.
        assertEquals(0, started(coupons, MyKechengActivity.class).getIntExtra("my_gostudy", 0));
    }

    @Test
    public void anUnpaidOrderUnlocksNothing_aPaidOneMakesTheClassBought() {
        customer("13600000030");
        logIn("13600000030", "123456");
        // The order for class 201 stays unpaid, so the bought-classes screen shows its empty state
        // until pay() marks it.
        String orderId = placeOrder("201");
        Activity unpaid = start(new Intent(context(), com.bl.blwx.activity.BLMyBuyClassActivity.class));
        // The assert waits until the latest dialog, the loading one, is no longer showing.
        waitUntil("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("暂无班型", text(unpaid, R.id.TextView));

        pay("13600000030", orderId);
        Activity paid = start(new Intent(context(), com.bl.blwx.activity.BLMyBuyClassActivity.class));
        RecyclerView list = rows(paid.getWindow().getDecorView(), R.id.my_buyclass_recyclerView);
        assertEquals("一级建造师 建设工程经济", text(list.getChildAt(0), R.id.item_buyclass_title));
        assertEquals("去学习", text(list.getChildAt(0), R.id.item_recomment_price));
    }
}
