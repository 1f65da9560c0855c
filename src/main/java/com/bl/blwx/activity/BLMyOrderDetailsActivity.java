/*
 * Shows the details of one order and starts whichever payment step the order still needs. initView
 * reads the order id from the launching intent and asks OrderPresenter for the details. The answer
 * arrives in onSuccess, which fills every section of the screen and stores amounts, ids, flags and
 * applyStage in fields. onViewClicked reads those fields to decide where the purchase button goes.
 * Some routes open BLWebPayActivity at once; others first call a presenter, whose BLAddressBean or
 * BLXhBean answer also lands in onSuccess. A tap that comes before the detail answer sees only the
 * field defaults: 0, null and false.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.utils.ImageLoader2;
import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLAddressBean;
import com.bl.blwx.httpbean.BLOrderDetailBean;
import com.bl.blwx.httpbean.BLXhBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.presenter.AddressPresenter;
import com.bl.blwx.presenter.OrderPresenter;

public class BLMyOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.orderdetails_wuliu_relativeLayout)
    RelativeLayout orderdetailsWuliuRelativeLayout;
    @BindView(R.id.orderdetails_express)
    TextView orderdetailsExpress;
    @BindView(R.id.orderdetails_numbers)
    TextView orderdetailsNumbers;
    @BindView(R.id.orderdetails_deliver_time)
    TextView orderdetailsDeliverTime;
    @BindView(R.id.kecheng_gostudy_btn)
    TextView kechengGostudyBtn;
    @BindView(R.id.detailsclass_purchase_btn)
    TextView detailsclassPurchaseBtn;
    @BindView(R.id.detailsclass_price)
    TextView detailsclassPrice;
    @BindView(R.id.detailsclass_price_linearlayout)
    LinearLayout detailsclassPriceLinearlayout;
    @BindView(R.id.detailsclass_purchase_relativelayout)
    RelativeLayout detailsclassPurchaseRelativelayout;
    @BindView(R.id.orderdetails_name)
    TextView orderdetailsName;
    @BindView(R.id.orderdetails_phone)
    TextView orderdetailsPhone;
    @BindView(R.id.orderdetails_address)
    TextView orderdetailsAddress;
    @BindView(R.id.orderdetails_image)
    ImageView orderdetailsImage;
    @BindView(R.id.orderdetails_title)
    TextView orderdetailsTitle;
    @BindView(R.id.orderdetails_price)
    TextView orderdetailsPrice;
    @BindView(R.id.orderdetails_original_price)
    TextView orderdetailsOriginalPrice;
    @BindView(R.id.orderdetails_original_tail_price)
    TextView orderdetailsOriginalTailPrice;
    @BindView(R.id.orderdetails_tail_price)
    TextView orderdetailsTailPrice;
    @BindView(R.id.orderdetails_deposit_price)
    TextView orderdetailsDepositPrice;
    @BindView(R.id.orderdetails_place_time)
    TextView orderdetailsPlaceTime;
    @BindView(R.id.orderdetails_orderstate)
    TextView orderdetailsOrderstate;
    @BindView(R.id.orderdetails_deposit_number)
    TextView orderdetailsDepositNumber;
    @BindView(R.id.orderdetails_deposit_paytime)
    TextView orderdetailsDepositPaytime;
    @BindView(R.id.orderdetails_deposit_paytype)
    TextView orderdetailsDepositPaytype;
    @BindView(R.id.orderdetails_deposit_state)
    TextView orderdetailsDepositState;
    @BindView(R.id.orderdetails_deposit_text)
    TextView orderdetailsDepositText;
    @BindView(R.id.orderdetails_deposit_linearlayout)
    LinearLayout orderdetailsDepositLinearlayout;
    @BindView(R.id.orderdetails_tail_divisionline)
    TextView orderdetailsTailDivisionline;
    @BindView(R.id.orderdetails_tail_number)
    TextView orderdetailsTailNumber;
    @BindView(R.id.orderdetails_tail_time)
    TextView orderdetailsTailTime;
    @BindView(R.id.orderdetails_tail_paytype)
    TextView orderdetailsTailPaytype;
    @BindView(R.id.orderdetails_tail_state)
    TextView orderdetailsTailState;
    @BindView(R.id.orderdetails_tail_text)
    TextView orderdetailsTailText;
    @BindView(R.id.orderdetails_examine_mode)
    TextView orderdetailsExamineMode;
    @BindView(R.id.orderdetails_tail_line)
    TextView orderdetailsTailLine;
    @BindView(R.id.orderdetails_examine_mode_linearlayou)
    LinearLayout orderdetailsExamineModeLinearlayou;
    @BindView(R.id.orderdetails_express_linearlayout)
    LinearLayout orderdetailsExpressLinearlayout;
    @BindView(R.id.orderdetails_numbers_linearlayout)
    LinearLayout orderdetailsNumbersLinearlayout;
    @BindView(R.id.orderdetails_place_time_linearlayout)
    RelativeLayout orderdetailsPlaceTimeLinearlayout;
    @BindView(R.id.orderdetails_deliver_time_linearlayout)
    LinearLayout orderdetailsDeliverTimeLinearlayout;
    @BindView(R.id.orderdetails_tail_linearlayout)
    LinearLayout orderdetailsTailLinearlayout;
    @BindView(R.id.orderdetails_deposit_relativeLayout)
    RelativeLayout orderdetailsDepositRelativeLayout;
    @BindView(R.id.orderdetails_tail_relativeLayout)
    RelativeLayout orderdetailsTailRelativeLayout;
    @BindView(R.id.orderdetails_payment_mode)
    TextView orderdetailsPaymentMode;
    @BindView(R.id.orderdetails_payment_mode_divisionline)
    TextView orderdetailsPaymentModeDivisionline;
    @BindView(R.id.orderdetails_payment_number)
    TextView orderdetailsPaymentNumber;
    @BindView(R.id.orderdetails_payment_paytime)
    TextView orderdetailsPaymentPaytime;
    @BindView(R.id.orderdetails_payment_state)
    TextView orderdetailsPaymentState;
    @BindView(R.id.orderdetails_payment_tail_price)
    TextView orderdetailsPaymentTailPrice;
    @BindView(R.id.orderdetails_payment_mode_linearlayou)
    LinearLayout orderdetailsPaymentModeLinearlayou;
    @BindView(R.id.orderdetails_wuliu_state)
    TextView orderdetailsWuliuState;
    @BindView(R.id.orderdetails_deposit_line)
    TextView orderdetailsDepositLine;



    /**
     * Created on first need in onViewClicked, only for the branch that calls updateAddress; it
     * stays null until then.
     */
    private AddressPresenter payHelper;//支付
    /**
     * Title, cover, class id, the two redirect URLs and the total are copied from the detail
     * answer in onSuccess. They are later put into the intents sent to BLWebPayActivity.
     */
    private String title;
    private String coverUrl;
    private String hxxUrl;
    private String xhUrl;
    private String classId;
    /**
     * Filled from the detail answer and sent to updateAddress as a decimal string, for example 12
     * becomes "12".
     */
    private int payConfigId;
    private int payMoney;     //总价
    private String orderId;
    /**
     * Taken from order_info1's pay_money. It is the bottom price unless the deposit is paid, and
     * it is the pay_price sent on the single-order and unpaid-deposit routes.
     */
    private int depositAmount;//订金价格
    /**
     * Both flags are set to true only in the two-order branch of onSuccess, for pay_state 0 and 1,
     * and are never set back to false. If neither fires, both stay false.
     */
    private boolean depositUnpaid=false;        //主订单未支付
    private boolean depositPaid=false;      //主订单已经支付
    /**
     * Set only when orderMold is 2, so for other kinds it stays 0. That 0 is what shows as the
     * bottom price once the deposit is paid, and what goes to BLWebPayActivity after the address
     * step.
     */
    private int tailPayAmount;//尾款价格
    /**
     * Stays 0 unless the order state is 9, 10 or 11, which set it to 1, 2 or 3. The purchase
     * handler tests it before any other field, so a non-zero value overrides orderMold and both
     * deposit flags.
     */
    private int applyStage;
    /**
     * Order id of the order_info2 entry, sent to payOrder when applyStage is 3. It stays 0 when
     * order_info2 is absent.
     */
    private int tailOrderId;
    /**
     * The value 1 selects the single-payment layout and route. Any other value is handled as a
     * deposit order plus a tail order.
     */
    private int orderMold;
    private OrderPresenter orderPresenter;
    /**
     * Both labels are five characters long. highlightAfterFifthChar therefore colours exactly the
     * value that follows the label.
     */
    private String payTypeLabel = "支付方式：";
    private String payStateLabel = "支付状态：";
    /**
     * Taken from order_info2 and passed to updateAddress. It stays null when there is no
     * order_info2.
     */
    private String prizeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    public void initView() {
        // Sets the fixed header text; the back arrow is wired in onViewClicked.
        tileText.setText("订单详情");

        // Read straight from the intent with no check. If the extra is missing, null goes to
        // getOrderDetail and later into the payment intents.
        orderId = getIntent().getStringExtra("order_id");

        //加横线
        orderdetailsOriginalPrice.setPaintFlags(orderdetailsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Also kept for the purchase button's payOrder calls, which create a new presenter only if
        // this one is null.
        orderPresenter = new OrderPresenter(this);

        // Nothing else is drawn here; the screen is filled when the answer reaches onSuccess.
        orderPresenter.getOrderDetail(orderId);
    }

    /**
     * 把textview从第6位开始设置为黑色
     */
    private void highlightAfterFifthChar(TextView textView) {
        // The text is read back from the view, so setText must have been called on it before this
        // method.
        String originalText = textView.getText().toString();

        // 检查文本长度是否足够
        if (originalText.length() > 5) {
            // 创建一个ForegroundColorSpan来设置字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black));

            // 使用SpannableStringBuilder来应用颜色到指定范围
            SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText().toString());
            // The span runs from index 5 to the end. For "支付金额：¥300" the first five characters are
            // "支付金额：", so only "¥300" turns black. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
            // growing if text is inserted at either edge.
            ssb.setSpan(colorSpan, 5, textView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置修改后的文本
            textView.setText(ssb);
        }
    }

    @Override
    public void onSuccess(BaseHttpBean bean) {
        // onSuccess serves three answer types, told apart with instanceof: order detail, the
        // address-update result and the redirect result. Any other bean type is ignored.
        if (bean instanceof BLOrderDetailBean) {
            BLOrderDetailBean.DataBean data = ((BLOrderDetailBean) bean).getData();
            // A detail answer with no data changes nothing, and every stored field keeps its
            // earlier value.
            if (data != null) {
                String wuliuState = data.getWuliu_state();//物流状态
                coverUrl = data.getCover_url();//图片url
                title = data.getTitle();
                payMoney = data.getPay_money();
                String add_time = data.getAdd_time();
                classId = data.getClass_id();
                orderMold = data.getOrder_mold();
                String expressCode = data.getExpressCode();
                String waybillCode = data.getWaybillCode();
                String deliverTime = data.getFahuo_time();//发货时间
                // The return value is not used, and no view depends on it.
                data.getLabi_state();
                int state = data.getState();//订单状态
                payConfigId = data.getPay_config_id();
                int price = data.getPrice();//原价
                hxxUrl = data.getHxx_url();//惠分期跳转地址
                xhUrl = data.getXh_url();//小恒跳转地址
                //总订单
                orderdetailsPlaceTime.setText("下单时间：" + add_time);
                // The struck-through original price is shown next to the paid total that is set
                // further down.
                orderdetailsOriginalPrice.setText("¥" + price);

                // Each order state sets the status text and colour and decides whether the
                // purchase bar, its button and its price row are shown. A state outside 1 to 11
                // matches no branch, so these views keep their layout defaults.
                if (state == 1) {
                    orderdetailsOrderstate.setText("订单关闭");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    // A closed order has no shipping section to show.
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 2) {
                    orderdetailsOrderstate.setText("订金待支付");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);

                    // The unpaid states 2, 4 and 6 all show the purchase button with its price and
                    // hide the study button. The click is routed by orderMold and the deposit
                    // flags, because applyStage is still 0.
                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("立即支付");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    // Shows either the pay action or the study action, never both, for this state.
                    kechengGostudyBtn.setVisibility(View.GONE);
                } else if (state == 3) {
                    orderdetailsOrderstate.setText("订金待审核");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);

                    // While a payment waits for review, the whole bottom bar is hidden, so no pay
                    // action is offered.
                    detailsclassPurchaseRelativelayout.setVisibility(View.GONE);
                } else if (state == 4) {
                    orderdetailsOrderstate.setText("尾款待支付");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));

                    // Unlike state 2, this state leaves the shipping section as the layout defines
                    // it.
                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("支付尾款");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                } else if (state == 5) {
                    orderdetailsOrderstate.setText("尾款待审核");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));

                    detailsclassPurchaseRelativelayout.setVisibility(View.GONE);
                } else if (state == 6) {
                    orderdetailsOrderstate.setText("全款待支付");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);

                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("立即支付");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                } else if (state == 7) {
                    orderdetailsOrderstate.setText("全款待审核");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));
                    // This state only changes the status text and hides shipping; the bottom bar
                    // keeps its layout default.
                    orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                } else if (state == 8) {
                    orderdetailsOrderstate.setText("订单待发货");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.colorDatiChoiceRight));

                    // A paid order awaiting shipment keeps the bar but swaps the pay button for
                    // the study button, which opens MyKechengActivity.
                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.GONE);
                    detailsclassPriceLinearlayout.setVisibility(View.GONE);
                    kechengGostudyBtn.setVisibility(View.VISIBLE);
                } else if (state == 9) {
                    // applyStage 1 makes the purchase tap open hxxUrl in BLWebPayActivity instead
                    // of going through any payment presenter.
                    applyStage = 1;
                    orderdetailsOrderstate.setText("惠分期申请中");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));

                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("继续申请");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                } else if (state == 10) {
                    // States 10 and 11 show the same label. They differ only in applyStage: 2 pays
                    // orderId and 3 pays tailOrderId through payOrder.
                    applyStage = 2;
                    orderdetailsOrderstate.setText("小恒钱包申请中");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));

                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("继续申请");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                } else if (state == 11) {
                    applyStage = 3;
                    orderdetailsOrderstate.setText("小恒钱包申请中");
                    orderdetailsOrderstate.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));

                    detailsclassPurchaseRelativelayout.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
                    detailsclassPurchaseBtn.setText("继续申请");
                    detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
                    kechengGostudyBtn.setVisibility(View.GONE);
                }


                // Only the exact string "0" counts as waiting for shipment. Null, an empty string
                // or any other value shows the shipped label.
                if ("0".equals(wuliuState)) {
                    orderdetailsWuliuState.setText("等待发货");
                    orderdetailsWuliuState.setTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
                } else {
                    orderdetailsWuliuState.setText("已发货");
                    orderdetailsWuliuState.setTextColor(ContextCompat.getColor(activity, R.color.my_consultation));
                }
                // The single-payment block is hidden first; only the orderMold 1 branch below
                // shows it again.
                orderdetailsPaymentModeLinearlayou.setVisibility(View.GONE);

                //订金
                BLOrderDetailBean.DataBean.OrderInfo1Bean orderInfo1 = data.getOrder_info1();
                // order_info1 is the first order. With no order_info1, depositAmount keeps its old
                // value, so the bottom price falls back to it.
                if (orderInfo1 != null) {
                    String order_number = orderInfo1.getOrder_number();
                    int pay_money = orderInfo1.getPay_money();
                    // Stored before order_number is checked, so the amount is kept even when the
                    // rest of this section is skipped.
                    depositAmount = orderInfo1.getPay_money();
                    String pay_type_name = orderInfo1.getPay_type_name();

                    orderdetailsDepositPrice.setText("支付金额：¥" + pay_money);
                    // For a pay_money of 500, the text is "支付金额：¥500", and only "¥500" is
                    // coloured.
                    highlightAfterFifthChar(orderdetailsDepositPrice);//对于超过5字的地方改变颜色

                    // An empty order number skips the detailed rows, and the deposit and payment
                    // blocks keep whatever visibility they had.
                    if (!TextUtils.isEmpty(order_number)) {
                        String pay_time = orderInfo1.getPay_time();
                        orderInfo1.getPay_type();
                        int pay_state = orderInfo1.getPay_state();//支付状态
                        orderInfo1.getPay_img_state();
                        int prize_money = orderInfo1.getPrize_money();
                        // A single-payment order hides both deposit/tail headers and their blocks
                        // and shows one combined payment block.
                        if (orderMold == 1) {                 //一笔订单直接支付
                            orderdetailsDepositRelativeLayout.setVisibility(View.GONE);
                            orderdetailsTailRelativeLayout.setVisibility(View.GONE);
                            orderdetailsDepositLinearlayout.setVisibility(View.GONE);
                            orderdetailsTailLinearlayout.setVisibility(View.GONE);
                            orderdetailsTailDivisionline.setVisibility(View.GONE);
                            orderdetailsPaymentModeLinearlayou.setVisibility(View.VISIBLE);
                            orderdetailsTailPrice.setVisibility(View.GONE);
                            orderdetailsOriginalTailPrice.setVisibility(View.GONE);
                            // The discount row appears only when prize_money is non-zero; a zero
                            // discount leaves the row at its layout default.
                            if (prize_money != 0) {
                                orderdetailsPaymentTailPrice.setVisibility(View.VISIBLE);
                                orderdetailsPaymentTailPrice.setText("优惠金额：已优惠¥" + prize_money);
                                highlightAfterFifthChar(orderdetailsPaymentTailPrice);//对于超过5字的地方改变颜色
                            }
                            orderdetailsPaymentNumber.setText("订单编号：" + order_number);
                            highlightAfterFifthChar(orderdetailsPaymentNumber);//对于超过5字的地方改变颜色
                            // Without a pay time the row is hidden rather than shown with only its
                            // label.
                            if (!TextUtils.isEmpty(pay_time)) {
                                orderdetailsPaymentPaytime.setText("支付时间：" + pay_time);
                                highlightAfterFifthChar(orderdetailsPaymentPaytime);//对于超过5字的地方改变颜色
                            } else {
                                orderdetailsPaymentPaytime.setVisibility(View.GONE);
                            }
                            orderdetailsPaymentMode.setText(payTypeLabel + pay_type_name);
                            highlightAfterFifthChar(orderdetailsPaymentMode);//对于超过5字的地方改变颜色
                            // Turns the numeric pay state into a fixed label. Any code not listed
                            // shows "未知状态". This same table appears again for the deposit block
                            // and the tail block, so a new code must be added in all three places.
                            if (pay_state == 0) {
                                orderdetailsPaymentState.setText(payStateLabel + "未支付");
                            } else if (pay_state == 1) {
                                orderdetailsPaymentState.setText(payStateLabel + "已支付");
                            } else if (pay_state == 3) {
                                orderdetailsPaymentState.setText(payStateLabel + "订单关闭");
                            } else if (pay_state == 4) {
                                orderdetailsPaymentState.setText(payStateLabel + "待审核");
                            } else if (pay_state == 5) {
                                orderdetailsPaymentState.setText(payStateLabel + "审核未通过");
                            } else if (pay_state == 198) {
                                orderdetailsPaymentState.setText(payStateLabel + "惠分期申请中");
                            } else if (pay_state == 199) {
                                orderdetailsPaymentState.setText(payStateLabel + "审核失败");
                            } else if (pay_state == 200) {
                                orderdetailsPaymentState.setText(payStateLabel + "申请中");
                            } else if (pay_state == 201) {
                                orderdetailsPaymentState.setText(payStateLabel + "风控审核中");
                            } else if (pay_state == 202) {
                                orderdetailsPaymentState.setText(payStateLabel + "审核通过");
                            } else if (pay_state == 203) {
                                orderdetailsPaymentState.setText(payStateLabel + "贷款支付中");
                            } else if (pay_state == 204) {
                                orderdetailsPaymentState.setText(payStateLabel + "已取消");
                            } else if (pay_state == 205) {
                                orderdetailsPaymentState.setText(payStateLabel + "已还清");
                            } else if (pay_state == 208) {
                                orderdetailsPaymentState.setText(payStateLabel + "待学生确认");
                            } else if (pay_state == 209) {
                                orderdetailsPaymentState.setText(payStateLabel + "贷款已退款");
                            } else if (pay_state == 213) {
                                orderdetailsPaymentState.setText(payStateLabel + "资方审核中");
                            } else if (pay_state == 214) {
                                orderdetailsPaymentState.setText(payStateLabel + "资方退回补件");
                            } else if (pay_state == 221) {
                                orderdetailsPaymentState.setText(payStateLabel + "资方放款审核中");
                            } else if (pay_state == 231) {
                                orderdetailsPaymentState.setText(payStateLabel + "等待人工电核中");
                            } else if (pay_state == 232) {
                                orderdetailsPaymentState.setText(payStateLabel + "等待人工审核照片");
                            } else if (pay_state == 233) {
                                orderdetailsPaymentState.setText(payStateLabel + "等待用户上传补件照片");
                            } else if (pay_state == 1001) {
                                orderdetailsPaymentState.setText(payStateLabel + "完善资料中");
                            } else if (pay_state == 2002) {
                                orderdetailsPaymentState.setText(payStateLabel + "审批通过(待放款)");
                            } else if (pay_state == 2003) {
                                orderdetailsPaymentState.setText(payStateLabel + "审核失败");
                            } else if (pay_state == 4100) {
                                orderdetailsPaymentState.setText(payStateLabel + "待放款");
                            } else if (pay_state == 5010) {
                                orderdetailsPaymentState.setText(payStateLabel + "放款成功(还款中)");
                            } else if (pay_state == 5020) {
                                orderdetailsPaymentState.setText(payStateLabel + "已逾期");
                            } else if (pay_state == 5030) {
                                orderdetailsPaymentState.setText(payStateLabel + "提前结清");
                            } else if (pay_state == 5040) {
                                orderdetailsPaymentState.setText(payStateLabel + "正常结清");
                            } else if (pay_state == 5050) {
                                orderdetailsPaymentState.setText(payStateLabel + "退课");
                            } else if (pay_state == 6001) {
                                orderdetailsPaymentState.setText(payStateLabel + "已取消");
                            } else if (pay_state == 6002) {
                                orderdetailsPaymentState.setText(payStateLabel + "已冻结");
                            } else {
                                orderdetailsPaymentState.setText(payStateLabel + "未知状态");
                            }
                            // Run once after the chain, so every branch gets its value coloured
                            // black in the same way.
                            highlightAfterFifthChar(orderdetailsPaymentState);//对于超过5字的地方改变颜色
                        } else {                     //两笔订单
                            orderdetailsTailDivisionline.setVisibility(View.VISIBLE);
                            orderdetailsPaymentModeLinearlayou.setVisibility(View.GONE);
                            orderdetailsDepositLinearlayout.setVisibility(View.VISIBLE);

                            //本订单是订金
                            orderdetailsDepositNumber.setText("订单编号：" + order_number);
                            highlightAfterFifthChar(orderdetailsDepositNumber);//对于超过5字的地方改变颜色
                            // Assigns the same pay_money already stored above; the result is the
                            // same for every orderMold.
                            if (orderMold == 2) {//拆分订单订金
                                depositAmount = orderInfo1.getPay_money();
                            }
                            if (!TextUtils.isEmpty(pay_time)) {
                                orderdetailsDepositPaytime.setText("支付时间：" + pay_time);
                                highlightAfterFifthChar(orderdetailsDepositPaytime);//对于超过5字的地方改变颜色
                            } else {
                                orderdetailsDepositPaytime.setVisibility(View.GONE);
                            }
                            orderdetailsDepositPaytype.setText(payTypeLabel + pay_type_name);
                            highlightAfterFifthChar(orderdetailsDepositPaytype);//对于超过5字的地方改变颜色
                            // Besides setting the label, pay_state 0 and 1 set the flags that the
                            // bottom price and the purchase route read. Other codes leave both
                            // flags false.
                            if (pay_state == 0) {
                                orderdetailsDepositState.setText(payStateLabel + "未支付");
                                depositUnpaid = true;
                            } else if (pay_state == 1) {
                                orderdetailsDepositState.setText(payStateLabel + "已支付");
                                depositPaid = true;
                            } else if (pay_state == 3) {
                                // For a closed deposit, the pay type and pay time rows are hidden,
                                // even if they were filled just above.
                                orderdetailsDepositState.setText(payStateLabel + "订单关闭");
                                orderdetailsDepositPaytype.setVisibility(View.GONE);
                                orderdetailsDepositPaytime.setVisibility(View.GONE);
                            } else if (pay_state == 4) {
                                orderdetailsDepositState.setText(payStateLabel + "待审核");
                            } else if (pay_state == 5) {
                                // A rejected deposit also hides the shipping section, overriding
                                // what the order-state branch chose.
                                orderdetailsDepositState.setText(payStateLabel + "审核未通过");
                                orderdetailsWuliuRelativeLayout.setVisibility(View.GONE);
                            } else if (pay_state == 198) {
                                orderdetailsDepositState.setText(payStateLabel + "惠分期申请中");
                            } else if (pay_state == 199) {
                                orderdetailsDepositState.setText(payStateLabel + "审核失败");
                            } else if (pay_state == 200) {
                                orderdetailsDepositState.setText(payStateLabel + "申请中");
                            } else if (pay_state == 201) {
                                orderdetailsDepositState.setText(payStateLabel + "风控审核中");
                            } else if (pay_state == 202) {
                                orderdetailsDepositState.setText(payStateLabel + "审核通过");
                            } else if (pay_state == 203) {
                                orderdetailsDepositState.setText(payStateLabel + "贷款支付中");
                            } else if (pay_state == 204) {
                                orderdetailsDepositState.setText(payStateLabel + "已取消");
                            } else if (pay_state == 205) {
                                orderdetailsDepositState.setText(payStateLabel + "已还清");
                            } else if (pay_state == 208) {
                                orderdetailsDepositState.setText(payStateLabel + "待学生确认");
                            } else if (pay_state == 209) {
                                orderdetailsDepositState.setText(payStateLabel + "贷款已退款");
                            } else if (pay_state == 213) {
                                orderdetailsDepositState.setText(payStateLabel + "资方审核中");
                            } else if (pay_state == 214) {
                                orderdetailsDepositState.setText(payStateLabel + "资方退回补件");
                            } else if (pay_state == 221) {
                                orderdetailsDepositState.setText(payStateLabel + "资方放款审核中");
                            } else if (pay_state == 231) {
                                orderdetailsDepositState.setText(payStateLabel + "等待人工电核中");
                            } else if (pay_state == 232) {
                                orderdetailsDepositState.setText(payStateLabel + "等待人工审核照片");
                            } else if (pay_state == 233) {
                                orderdetailsDepositState.setText(payStateLabel + "等待用户上传补件照片");
                            } else if (pay_state == 1001) {
                                orderdetailsDepositState.setText(payStateLabel + "完善资料中");
                            } else if (pay_state == 2002) {
                                orderdetailsDepositState.setText(payStateLabel + "审批通过(待放款)");
                            } else if (pay_state == 2003) {
                                orderdetailsDepositState.setText(payStateLabel + "审核失败");
                            } else if (pay_state == 4100) {
                                orderdetailsDepositState.setText(payStateLabel + "待放款");
                            } else if (pay_state == 5010) {
                                orderdetailsDepositState.setText(payStateLabel + "放款成功(还款中)");
                            } else if (pay_state == 5020) {
                                orderdetailsDepositState.setText(payStateLabel + "已逾期");
                            } else if (pay_state == 5030) {
                                orderdetailsDepositState.setText(payStateLabel + "提前结清");
                            } else if (pay_state == 5040) {
                                orderdetailsDepositState.setText(payStateLabel + "正常结清");
                            } else if (pay_state == 5050) {
                                orderdetailsDepositState.setText(payStateLabel + "退课");
                            } else if (pay_state == 6001) {
                                orderdetailsDepositState.setText(payStateLabel + "已取消");
                            } else if (pay_state == 6002) {
                                orderdetailsDepositState.setText(payStateLabel + "已冻结");
                            } else {
                                orderdetailsDepositState.setText(payStateLabel + "未知状态");
                            }
                            highlightAfterFifthChar(orderdetailsDepositState);//对于超过5字的地方改变颜色
                        }
                    }
                }

                //尾款
                BLOrderDetailBean.DataBean.OrderInfo1Bean orderInfo2 = data.getOrder_info2();
                // order_info2 is the tail-payment order. If it is absent, the tail block is
                // hidden, and prizeId and tailOrderId keep their earlier values.
                if (orderInfo2 != null) {

                    String order_number = orderInfo2.getOrder_number();
                    int pay_money = orderInfo2.getPay_money();
                    int prize_money = orderInfo2.getPrize_money();
                    String pay_type_name = orderInfo2.getPay_type_name();
                    // Both ids are stored before order_number is checked, so they are available to
                    // the purchase handler even when the tail rows are hidden.
                    prizeId = orderInfo2.getPrize_id();
                    tailOrderId = orderInfo2.getOrder_id();
                    // As in the single-payment block, a zero discount leaves the discount row at
                    // its layout default.
                    if (prize_money != 0) {
                        orderdetailsOriginalTailPrice.setVisibility(View.VISIBLE);
                        orderdetailsOriginalTailPrice.setText("优惠金额：已优惠¥" + prize_money);
                        highlightAfterFifthChar(orderdetailsOriginalTailPrice);//对于超过5字的地方改变颜色
                    }
                    orderdetailsTailPrice.setText("支付金额：¥" + pay_money);
                    highlightAfterFifthChar(orderdetailsTailPrice);//对于超过5字的地方改变颜色
                    // Only a split order (orderMold 2) records the tail amount. For example, a
                    // tail pay_money of 2000 makes the bottom price "¥2000" once depositPaid is
                    // true.
                    if (orderMold == 2) {
                        tailPayAmount = orderInfo2.getPay_money();
                    }
                    if (!TextUtils.isEmpty(order_number)) {
                        String pay_time = orderInfo2.getPay_time();
                        orderInfo2.getPay_type();
                        orderInfo2.getPay_img_state();
                        int pay_state = orderInfo2.getPay_state();//支付状态

                        // Showing the tail block hides the single-payment block again, even if the
                        // orderMold 1 branch above had shown it.
                        orderdetailsTailDivisionline.setVisibility(View.VISIBLE);
                        orderdetailsPaymentModeLinearlayou.setVisibility(View.GONE);
                        orderdetailsTailLinearlayout.setVisibility(View.VISIBLE);
                        orderdetailsTailNumber.setText("订单编号：" + order_number);
                        highlightAfterFifthChar(orderdetailsTailNumber);//对于超过5字的地方改变颜色
                        // An empty pay time leaves the time row untouched here; only pay_state 0
                        // and 3 hide it, below.
                        if (!TextUtils.isEmpty(pay_time)) {
                            orderdetailsTailTime.setText("支付时间：" + pay_time);
                            highlightAfterFifthChar(orderdetailsTailTime);//对于超过5字的地方改变颜色
                        }
                        orderdetailsTailPaytype.setText(payTypeLabel + pay_type_name);
                        highlightAfterFifthChar(orderdetailsTailPaytype);//对于超过5字的地方改变颜色
                        // An unpaid or closed tail order has no pay type or pay time to show, so
                        // both rows are hidden.
                        if (pay_state == 0) {
                            orderdetailsTailState.setText(payStateLabel + "未支付");
                            orderdetailsTailPaytype.setVisibility(View.GONE);
                            orderdetailsTailTime.setVisibility(View.GONE);
                        } else if (pay_state == 1) {
                            orderdetailsTailState.setText(payStateLabel + "已支付");
                        } else if (pay_state == 3) {
                            orderdetailsTailState.setText(payStateLabel + "订单关闭");
                            orderdetailsTailPaytype.setVisibility(View.GONE);
                            orderdetailsTailTime.setVisibility(View.GONE);
                        } else if (pay_state == 4) {
                            orderdetailsTailState.setText(payStateLabel + "待审核");
                        } else if (pay_state == 5) {
                            orderdetailsTailState.setText(payStateLabel + "审核未通过");
                        } else if (pay_state == 198) {
                            orderdetailsTailState.setText(payStateLabel + "惠分期申请中");
                        } else if (pay_state == 199) {
                            orderdetailsTailState.setText(payStateLabel + "审核失败");
                        } else if (pay_state == 200) {
                            orderdetailsTailState.setText(payStateLabel + "申请中");
                        } else if (pay_state == 201) {
                            orderdetailsTailState.setText(payStateLabel + "风控审核中");
                        } else if (pay_state == 202) {
                            orderdetailsTailState.setText(payStateLabel + "审核通过");
                        } else if (pay_state == 203) {
                            orderdetailsTailState.setText(payStateLabel + "贷款支付中");
                        } else if (pay_state == 204) {
                            orderdetailsTailState.setText(payStateLabel + "已取消");
                        } else if (pay_state == 205) {
                            orderdetailsTailState.setText(payStateLabel + "已还清");
                        } else if (pay_state == 208) {
                            orderdetailsTailState.setText(payStateLabel + "待学生确认");
                        } else if (pay_state == 209) {
                            orderdetailsTailState.setText(payStateLabel + "贷款已退款");
                        } else if (pay_state == 213) {
                            orderdetailsTailState.setText(payStateLabel + "资方审核中");
                        } else if (pay_state == 214) {
                            orderdetailsTailState.setText(payStateLabel + "资方退回补件");
                        } else if (pay_state == 221) {
                            orderdetailsTailState.setText(payStateLabel + "资方放款审核中");
                        } else if (pay_state == 231) {
                            orderdetailsTailState.setText(payStateLabel + "等待人工电核中");
                        } else if (pay_state == 232) {
                            orderdetailsTailState.setText(payStateLabel + "等待人工审核照片");
                        } else if (pay_state == 233) {
                            orderdetailsTailState.setText(payStateLabel + "等待用户上传补件照片");
                        } else if (pay_state == 1001) {
                            orderdetailsTailState.setText(payStateLabel + "完善资料中");
                        } else if (pay_state == 2002) {
                            orderdetailsTailState.setText(payStateLabel + "审批通过(待放款)");
                        } else if (pay_state == 2003) {
                            orderdetailsTailState.setText(payStateLabel + "审核失败");
                        } else if (pay_state == 4100) {
                            orderdetailsTailState.setText(payStateLabel + "待放款");
                        } else if (pay_state == 5010) {
                            orderdetailsTailState.setText(payStateLabel + "放款成功(还款中)");
                        } else if (pay_state == 5020) {
                            orderdetailsTailState.setText(payStateLabel + "已逾期");
                        } else if (pay_state == 5030) {
                            orderdetailsTailState.setText(payStateLabel + "提前结清");
                        } else if (pay_state == 5040) {
                            orderdetailsTailState.setText(payStateLabel + "正常结清");
                        } else if (pay_state == 5050) {
                            orderdetailsTailState.setText(payStateLabel + "退课");
                        } else if (pay_state == 6001) {
                            orderdetailsTailState.setText(payStateLabel + "已取消");
                        } else if (pay_state == 6002) {
                            orderdetailsTailState.setText(payStateLabel + "已冻结");
                        } else {
                            orderdetailsTailState.setText(payStateLabel + "未知状态");
                        }
                        // Colours the value after the five-character label, as in the deposit
                        // block.
                        highlightAfterFifthChar(orderdetailsTailState);//对于超过5字的地方改变颜色
                    } else {
                        // An order_info2 with an empty order number is handled like a missing one:
                        // the tail block is hidden.
                        orderdetailsTailLinearlayout.setVisibility(View.GONE);
                    }
                } else {
                    orderdetailsTailLinearlayout.setVisibility(View.GONE);
                }

                //收货信息
                BLOrderDetailBean.DataBean.AddressBean address = data.getAddress();

                // Bottom price choice. If the deposit is paid, the tail amount is shown, for
                // example depositAmount 500 and tailPayAmount 2000 show "¥2000". Otherwise
                // depositAmount is shown, which also covers single-payment orders.
                if (depositPaid){
                    detailsclassPrice.setText("¥" + tailPayAmount);
                }else {
                    detailsclassPrice.setText("¥" + depositAmount);
                }
                // No image is loaded for an empty cover URL. A value starting with "http" (which
                // includes "https") is used as is; any other value is treated as a path and
                // appended to ApiConfig.WWWW_BASE_URL, so "/img/a.jpg" becomes the base URL
                // followed by "/img/a.jpg".
                if (!TextUtils.isEmpty(coverUrl)) {
                    if (coverUrl.startsWith("http")) {

                        ImageLoader2.with(activity).load(coverUrl).into(orderdetailsImage);

                    } else {

                        ImageLoader2.with(activity).load(ApiConfig.WWWW_BASE_URL + coverUrl).into(orderdetailsImage);

                    }
                }
                orderdetailsTitle.setText(title);
                // The paid total goes next to the struck-through original price set earlier.
                orderdetailsPrice.setText("¥" + payMoney);

                //快递单显示
                if (address != null) {
                    String send_address = address.getSend_address();
                    String send_name = address.getSend_name();
                    String send_phone = address.getSend_phone();
                    orderdetailsName.setText(send_name);
                    orderdetailsPhone.setText(send_phone);
                    orderdetailsAddress.setText(send_address);
                }

                // Each shipping row is shown only when its value is non-empty, so an order that
                // has not shipped shows none of the three.
                if (!TextUtils.isEmpty(expressCode)) {
                    orderdetailsExpressLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsExpressLinearlayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(waybillCode)) {
                    orderdetailsNumbersLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsNumbersLinearlayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(deliverTime)) {
                    orderdetailsDeliverTimeLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsDeliverTimeLinearlayout.setVisibility(View.GONE);
                }
                // Empty or null values become "", so a hidden row never holds text from an earlier
                // answer.
                orderdetailsExpress.setText(!TextUtils.isEmpty(expressCode) ? expressCode : "");
                orderdetailsNumbers.setText(!TextUtils.isEmpty(waybillCode) ? waybillCode : "");
                orderdetailsDeliverTime.setText(!TextUtils.isEmpty(deliverTime) ? deliverTime : "");

            }
        } else if (bean instanceof BLAddressBean) {
            BLAddressBean.DataBean data = ((BLAddressBean) bean).getData();
            if (data != null) {
                String order_id = data.getOrder_id();
                Intent intent = new Intent(activity, BLWebPayActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("order_id", order_id);
                intent.putExtra("class_id", classId);
                // tailPayAmount is the amount sent here, and it is 0 unless orderMold was 2.
                intent.putExtra("pay_price", tailPayAmount);
                intent.putExtra("imageurl", coverUrl);
                // Sent as a string, while pay_price is sent as an int.
                intent.putExtra("price", "" + payMoney);
                startActivity(intent);
                // The detail screen is closed, so going back from the payment page does not return
                // to it.
                finish();
            }
        } else if (bean instanceof BLXhBean) {
            BLXhBean.DataBean data = ((BLXhBean) bean).getData();
            if (data != null) {
                String redirectUrl = data.getRedirectUrl();
                if (!TextUtils.isEmpty(redirectUrl)) {
                    Intent intent = new Intent(activity, BLWebPayActivity.class);
                    // The intent flag 1 and the xh_loadurl extra are how BLWebPayActivity receives
                    // this redirect page.
                    intent.putExtra("intent", 1);
                    intent.putExtra("xh_loadurl", redirectUrl);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * One handler serves the back arrow, the study button and the purchase button, told apart by
     * view id.
     */
    @OnClick({R.id.title_backImage, R.id.kecheng_gostudy_btn, R.id.detailsclass_purchase_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.kecheng_gostudy_btn:
                // my_gostudy is set to 1 and this screen stays open under the course list.
                Intent intent = new Intent(activity, MyKechengActivity.class);
                intent.putExtra("my_gostudy", 1);
                startActivity(intent);
                break;
            case R.id.detailsclass_purchase_btn:
                // Purchase routing is checked in a fixed order: applyStage 1, 2 and 3 first, then
                // orderMold 1, then depositUnpaid, then the address-update route. Moving a check
                // changes which route wins when several fields are set.
                if (applyStage == 1) {
                    Intent intent1 = new Intent(activity, BLWebPayActivity.class);
                    intent1.putExtra("title", title);
                    intent1.putExtra("intent", 1);
                    intent1.putExtra("loadurl", hxxUrl);
                    startActivity(intent1);
                    finish();
                } else if (applyStage == 2) {
                    // The presenter is made again only if it is null; normally the one built in
                    // initView is reused.
                    if (orderPresenter == null) {
                        orderPresenter = new OrderPresenter(this);
                    }
                    // Stage 2 pays the main order id from the intent, while stage 3 below pays the
                    // tail order id.
                    orderPresenter.payOrder(orderId);
                } else if (applyStage == 3) {
                    if (orderPresenter == null) {
                        orderPresenter = new OrderPresenter(this);
                    }
                    // tailOrderId is turned into a string, so without order_info2 this sends "0".
                    orderPresenter.payOrder("" + tailOrderId);
                } else if (orderMold == 1) {//一笔订单直接支付
                    Intent intent1 = new Intent(activity, BLWebPayActivity.class);
                    intent1.putExtra("title", title);
                    intent1.putExtra("order_id", orderId);
                    intent1.putExtra("pay_price", depositAmount);
                    intent1.putExtra("imageurl", coverUrl);
                    intent1.putExtra("class_id", classId);
                    intent1.putExtra("intent", 1);
                    startActivity(intent1);
                    finish();
                } else if (depositUnpaid) {//订金未支付
                    Intent intent1 = new Intent(activity, BLWebPayActivity.class);
                    intent1.putExtra("title", title);
                    intent1.putExtra("order_id", orderId);
                    intent1.putExtra("pay_price", depositAmount);
                    intent1.putExtra("imageurl", coverUrl);
                    intent1.putExtra("class_id", classId);
                    intent1.putExtra("intent", 1);
                    startActivity(intent1);
                    finish();
                } else {
                    if (payHelper == null) {
                        payHelper = new AddressPresenter(this);
                    }
                    payHelper.updateAddress(classId, orderId, "" + payConfigId, prizeId);
                }
                break;
        }
    }


}
