/*
 * Shows an order confirmation screen for one class, then creates the order and hands it to
 * payment. It reads the class title, id and price from the launching intent and asks
 * CouponPresenter for order data. That data is used to show the prices, the saved address, the
 * cover image, the deposit and tail rows, and a default discount taken from the largest prize. The
 * address and coupon screens return through onActivityResult, which updates the same fields and
 * recomputes finalPayPrice. The pay button calls AddressPresenter.saveAddress. Its response
 * reaches the same onSuccess, which is told apart by bean type, and opens BLWebPayActivity with
 * the new order id before finishing.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bl.blwx.R;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.presenter.AddressPresenter;
import com.bl.blwx.presenter.CouponPresenter;
import com.bl.blwx.httpbean.BLAddressBean;
import com.bl.blwx.httpbean.BLOrderBean;
import com.bl.blwx.httpbean.BaseHttpBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens to the agreement checkbox itself, so the pay button can only be used while that box is
 * ticked.
 */
public class BLOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.order_address_imagebtn)
    ImageView orderAddressImagebtn;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_addresses)
    TextView orderAddresses;
    @BindView(R.id.order_price_text)
    TextView orderPriceText;
    @BindView(R.id.order_payment_btn)
    TextView orderPaymentBtn;
    @BindView(R.id.order_payment_price)
    TextView orderPaymentPrice;
    @BindView(R.id.address_information_linearlayout)
    LinearLayout addressInformationLinearlayout;
    @BindView(R.id.order_class_title)
    TextView orderClassTitle;
    @BindView(R.id.order_class_price)
    TextView orderClassPrice;
    @BindView(R.id.order_activity_text)
    TextView orderActivityText;
    @BindView(R.id.order_activity_coupon_relayoutlayout)
    RelativeLayout orderActivityCouponRelayoutlayout;
    @BindView(R.id.order_activity_coupon_relayoutlayout_line)
    TextView orderActivityCouponRelayoutlayoutLine;
    @BindView(R.id.order_activity_nullcoupon_text)
    TextView orderActivityNullcouponText;
    @BindView(R.id.address_information_relativelayout)
    RelativeLayout addressInformationRelativelayout;
    @BindView(R.id.order_deposit_price_text)
    TextView orderDepositPriceText;
    @BindView(R.id.order_deposit_relativelayout)
    RelativeLayout orderDepositRelativelayout;
    @BindView(R.id.order_tail_price_text)
    TextView orderTailPriceText;
    @BindView(R.id.order_tail_relativelayout)
    RelativeLayout orderTailRelativelayout;
    @BindView(R.id.order_payment_chekbox)
    CheckBox orderPaymentChekbox;
    @BindView(R.id.order_payment_xieyi)
    TextView orderPaymentXieyi;
    @BindView(R.id.order_xieyi_linearlayout)
    LinearLayout orderXieyiLinearlayout;
    @BindView(R.id.order_original_price)
    TextView orderOriginalPrice;

    /**
     * Despite its name this is the CouponPresenter; its useCoupon call loads the BLOrderBean that
     * fills the screen.
     */
    private CouponPresenter classInfoPresenter;

    private String receiverName;
    private String phone;
    private String region;
    /**
     * address keeps the raw send_address for saveAddress. detailedAddress is the display form:
     * city plus address with every slash removed.
     */
    private String address, detailedAddress;
    private String coverUrl;
    private String classId;
    private String title;
    /**
     * payPrice is the server's pay_price. finalPayPrice is payPrice minus maxPrizeMoney and is the
     * amount sent to the payment screen.
     */
    private int payPrice, finalPayPrice;
    /**
     * Kept as the string passed in by the launching screen and forwarded unchanged to payment;
     * onSuccess declares a local int with the same name for the server price.
     */
    private String price;
    private String xieyiUrl;
    /**
     * couponId comes from the server's coupon_id and goes to saveAddress. The prize the user picks
     * is tracked separately in prizeId.
     */
    private int couponId;
    private String payConfigId;
    private int couponMoney;
    private String prizeId;
    private AddressPresenter paymentPresenter;
    /**
     * Handed to the coupon screen as a Serializable extra; ArrayList implements Serializable, so
     * the cast holds.
     */
    private List<BLOrderBean.DataBean.PrizeListBean> prizeList = new ArrayList<>();
    /**
     * Starts at 0, so without any prize the amount to pay equals payPrice.
     */
    private Integer maxPrizeMoney = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {

        tileText.setText(R.string.order_confirm_title);
        title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("class_id");
        price = getIntent().getStringExtra("price");
        // The listener is set before setChecked(true), so the change from the default unchecked
        // state runs onCheckedChanged and styles the pay button.
        orderPaymentChekbox.setOnCheckedChangeListener(this);
        classInfoPresenter = new CouponPresenter(this);
        // The BLOrderBean answer to this request is handled in onSuccess; until then the price,
        // address and discount views keep their layout defaults.
        classInfoPresenter.useCoupon(classId);

        orderClassTitle.setText(title);
        orderPaymentChekbox.setChecked(true);

        orderPaymentBtn.setEnabled(true);
        orderPaymentBtn.setBackground(ContextCompat.getDrawable(activity, R.color.order_payment_btn_color));
        // ORs the strike-through flag into the existing paint flags, so the other flags stay set.
        orderOriginalPrice.setPaintFlags(orderOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        // Both the order data from useCoupon and the saveAddress result arrive here; the
        // instanceof checks pick the branch.
        if (baseHttpBean instanceof BLOrderBean) {

            BLOrderBean.DataBean data = ((BLOrderBean) baseHttpBean).getData();

            if (data != null) {

                BLOrderBean.DataBean.AddressBean address = data.getAddress();

                int final_price = data.getFinal_price();
                xieyiUrl = data.getXieyi();
                if (!TextUtils.isEmpty(xieyiUrl)) {
                    orderXieyiLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderXieyiLinearlayout.setVisibility(View.GONE);
                }
                int price = data.getPrice();
                payPrice = data.getPay_price();
                String pay_config_id = data.getPay_config_id();
                // payConfigId is only overwritten by a non-empty value, so an empty reply keeps
                // whatever it held before.
                if (!TextUtils.isEmpty(pay_config_id)) {
                    payConfigId = pay_config_id;
                }
                // The struck-through original price is shown only when it differs from the final
                // price: with 199 and 149 it shows ¥199 above ¥149, and with 199 and 199 it is
                // hidden.
                if (price == final_price) {
                    orderOriginalPrice.setVisibility(View.GONE);
                } else {
                    orderOriginalPrice.setVisibility(View.VISIBLE);
                }

                orderOriginalPrice.setText("¥" + price);//原价
                orderClassPrice.setText("¥" + final_price);//最终价格


                // The null check comes first with &&, so the getters never run on a null address.
                // All four of address, city, name and phone must be non-empty before the saved
                // address is shown; otherwise the add-address button appears instead.
                if (address != null && !TextUtils.isEmpty(address.getSend_address()) & !TextUtils.isEmpty(address.getSend_city()) & !TextUtils.isEmpty(address.getSend_name()) & !TextUtils.isEmpty(address.getSend_phone())) {
                    orderAddressImagebtn.setVisibility(View.GONE);
                    addressInformationRelativelayout.setVisibility(View.VISIBLE);
                    receiverName = address.getSend_name();
                    phone = address.getSend_phone();
                    region = address.getSend_city();
                    // this. is needed because the local variable address shadows the field here.
                    this.address = address.getSend_address();
                    // Slashes are stripped from both parts before they are joined, so a city "A/B"
                    // and an address "C/D" give "ABCD".
                    detailedAddress = address.getSend_city().replaceAll("/", "") + address.getSend_address().replaceAll("/", "");
                    orderName.setText(address.getSend_name());
                    orderPhone.setText(address.getSend_phone());
                    orderAddresses.setText(address.getSend_city().replaceAll("/", "") + address.getSend_address().replaceAll("/", ""));

                } else {

                    orderAddressImagebtn.setVisibility(View.VISIBLE);
                    addressInformationRelativelayout.setVisibility(View.GONE);

                }


                coverUrl = data.getCover_url();
                if (!TextUtils.isEmpty(coverUrl)) {
                    // Any URL that starts with "http" (https included) is loaded as is; any other
                    // value is treated as a path and prefixed with ApiConfig.WWWW_BASE_URL.
                    if (coverUrl.startsWith("http")) {
                        Glide.with(activity)
                                .load(coverUrl)
                                .into(orderImage);
                    } else {
                        Glide.with(activity)
                                .load(ApiConfig.WWWW_BASE_URL + coverUrl)
                                .into(orderImage);
                    }
                }

                couponId = data.getCoupon_id();
                couponMoney = data.getCoupon_money();
                int order_mold = data.getOrder_mold();
                int wk_price = data.getWk_price();
                // order_mold 1 hides the deposit and tail rows. Any other value shows them, with
                // payPrice as the deposit and wk_price as the tail amount.
                if (order_mold == 1) {
                    orderDepositRelativelayout.setVisibility(View.GONE);
                    orderTailRelativelayout.setVisibility(View.GONE);

                } else {
                    orderDepositRelativelayout.setVisibility(View.VISIBLE);
                    orderTailRelativelayout.setVisibility(View.VISIBLE);

                    orderDepositPriceText.setText("¥" + payPrice);
                    orderTailPriceText.setText("¥" + wk_price);
                }

                // addAll appends, so the list keeps items from every BLOrderBean response this
                // activity receives.
                prizeList.addAll(data.getPrize_list());
                if (prizeList.size() > 0) {
                    // Collects every prize_money so Collections.max can pick the largest; the list
                    // is non-empty here, so max does not hit an empty collection.
                    List<Integer> temp = new ArrayList<>();
                    for (int i = 0; i < prizeList.size(); i++) {
                        BLOrderBean.DataBean.PrizeListBean prizeListBean = prizeList.get(i);
                        int mPrize_money = prizeListBean.getPrize_money();
                        temp.add(mPrize_money);
                    }
                    if (temp.size() > 0) {
                        maxPrizeMoney = Collections.max(temp);
                        orderActivityText.setText("已优惠" + maxPrizeMoney + "元");//初始化优惠券金额
                        // Takes the id of the first prize whose money equals the maximum: with
                        // amounts 5, 20, 20 the first 20 is chosen.
                        for (int j = 0; j < prizeList.size(); j++) {
                            BLOrderBean.DataBean.PrizeListBean prizeListBean = prizeList.get(j);
                            // intValue() unboxes maxPrizeMoney so the comparison is between two
                            // ints.
                            if (prizeListBean.getPrize_money() == maxPrizeMoney.intValue()) {
                                prizeId = prizeListBean.getPrize_id();//初始化优惠券id
                                break;
                            }
                        }
                    }
                } else {
                    orderActivityText.setText("0张可用");//无优惠
                }
                // For example, a payPrice of 100 with a best prize of 20 gives 80; with no prizes
                // maxPrizeMoney is still 0 and the amount stays 100.
                finalPayPrice = payPrice - maxPrizeMoney;
                orderPaymentPrice.setText("¥" + finalPayPrice);//设置支付金额
            }
        } else if (baseHttpBean instanceof BLAddressBean) {
            BLAddressBean.DataBean data = ((BLAddressBean) baseHttpBean).getData();
            if (data != null) {
                // The order id created by saveAddress is what the payment screen works on.
                String order_id = data.getOrder_id();
                Intent intent = new Intent(activity, BLWebPayActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("order_id", order_id);
                intent.putExtra("class_id", classId);
                // Sent as an int extra: the discounted amount, not the server's pay_price.
                intent.putExtra("pay_price", finalPayPrice);
                intent.putExtra("imageurl", coverUrl);
                intent.putExtra("price", price);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from payment
                // does not return to it.
                finish();
            }
        }
    }

    @OnClick({R.id.address_information_relativelayout, R.id.order_activity_coupon_relayoutlayout, R.id.order_address_imagebtn, R.id.order_payment_btn, R.id.order_payment_xieyi, R.id.title_backImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_information_relativelayout:
                Intent intent = new Intent(activity, BLAddressActivity.class);
                // Empty strings replace null fields, so the address screen always gets non-null
                // prefill extras.
                intent.putExtra("name", TextUtils.isEmpty(receiverName) ? "" : receiverName);
                intent.putExtra("phone", TextUtils.isEmpty(phone) ? "" : phone);
                intent.putExtra("region", TextUtils.isEmpty(region) ? "" : region);
                intent.putExtra("address", TextUtils.isEmpty(address) ? "" : address);
                // Request code 2000 pairs with result code 2001 in onActivityResult.
                startActivityForResult(intent, 2000);
                break;
            case R.id.order_activity_coupon_relayoutlayout:
                Intent intent1 = new Intent(activity, BLCouponActivity.class);
                // The order flag and the current prize list let the coupon screen offer only this
                // order's prizes.
                intent1.putExtra("order", 1);
                intent1.putExtra("prize_list", (Serializable) prizeList);
                // The "couponId" extra carries prizeId, the chosen prize, not the couponId field.
                intent1.putExtra("couponId", prizeId);
                // Request code 3000 pairs with result code 3001 in onActivityResult.
                startActivityForResult(intent1, 3000);
                break;
            case R.id.order_address_imagebtn:   //点击地址按钮
                //没有地址的跳转
                Intent intent2 = new Intent(activity, BLAddressActivity.class);
                // No prefill extras are sent, since this button is only visible when no complete
                // address is shown.
                startActivityForResult(intent2, 2000);
                break;
            case R.id.order_payment_btn:  //confirm and pay button
                if (paymentPresenter == null) {
                    paymentPresenter = new AddressPresenter(this);
                }
                // Sends the address fields as currently held, the server coupon_id, payConfigId,
                // and prizeId or "" when none is chosen. The BLAddressBean reply goes through
                // onSuccess to the payment screen.
                paymentPresenter.saveAddress(classId, couponId, region, address, receiverName, phone, "", payConfigId, TextUtils.isEmpty(prizeId) ? "" : prizeId);
                break;
            case R.id.order_payment_xieyi:  //协议按钮
                Intent intent3 = new Intent(activity, BLTsignWebView.class);
                intent3.putExtra("sign", 2);
                intent3.putExtra("url", xieyiUrl);
                // A later putExtra with the same key replaces the url set just above. Relative
                // agreement paths get ApiConfig.API_BASE_URL, not the image base URL.
                if (xieyiUrl.startsWith("http")) {
                    intent3.putExtra("url", xieyiUrl);
                } else {
                    intent3.putExtra("url", ApiConfig.API_BASE_URL + xieyiUrl);
                }
                startActivity(intent3);
                break;
            case R.id.title_backImage:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.order_payment_chekbox:
                // Checked means enabled with the normal color; unchecked swaps the background and
                // disables the button, so clicks no longer reach onViewClicked.
                if (isChecked) {
                    orderPaymentBtn.setEnabled(true);
                    orderPaymentBtn.setBackground(ContextCompat.getDrawable(activity, R.color.order_payment_btn_color));
                } else {
                    orderPaymentBtn.setBackground(ContextCompat.getDrawable(activity, R.color.order_information_color));
                    orderPaymentBtn.setEnabled(false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address screen reports a chosen address with result code 2001; any other result
        // leaves the current address untouched.
        if (requestCode == 2000 && resultCode == 2001) {
            if (data != null) {
                receiverName = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                region = data.getStringExtra("region");
                address = data.getStringExtra("address");
                // The display text comes from the "detailed" extra with slashes removed, matching
                // how onSuccess builds it.
                detailedAddress = data.getStringExtra("detailed").replaceAll("/", "");
                orderAddressImagebtn.setVisibility(View.GONE);
                addressInformationRelativelayout.setVisibility(View.VISIBLE);
                orderName.setText(receiverName);
                orderPhone.setText(phone);
                orderAddresses.setText(detailedAddress);
            }
        } else if (requestCode == 3000 && resultCode == 3001) {
            if (data != null) {
                prizeId = data.getStringExtra("mPrize_id");
                maxPrizeMoney = data.getIntExtra("mPrize_money", 0);
                // Money 0 means no prize was picked: the discount label is hidden and a count is
                // shown instead, such as 3 for a list of three prizes.
                if (maxPrizeMoney == 0) {
                    orderActivityNullcouponText.setVisibility(View.VISIBLE);
                    orderActivityNullcouponText.setText("有" + prizeList.size() + "张优惠卷可用");//无优惠
                    orderActivityText.setVisibility(View.GONE);
                } else {
                    orderActivityNullcouponText.setVisibility(View.GONE);
                    orderActivityText.setText("已优惠" + maxPrizeMoney + "元");
                    orderActivityText.setVisibility(View.VISIBLE);
                }
                // Recomputed from the untouched payPrice, so switching prizes does not stack
                // discounts: 100 with a 30 prize gives 70, and going back to none gives 100.
                finalPayPrice = payPrice - maxPrizeMoney;
                orderPaymentPrice.setText("¥" + finalPayPrice);//设置支付金额
            }

        }
        // Passed on for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
