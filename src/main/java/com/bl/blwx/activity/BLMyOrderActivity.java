/*
 * Shows a paged, pull-to-refresh list of orders and sends each item action either to another
 * screen or to a server call. initView connects the adapter callbacks and the refresh layout, then
 * loads page 1. Every list request goes through loadOrders with the current pageIndex, and every
 * reply arrives in onSuccess, which tells result types apart with instanceof. The isRefreshing
 * flag, set just before each load, decides whether a page replaces the list or is added to the
 * end. The BLAddressBean branch reads fields that onPay fills in, so that reply relies on onPay
 * having run before it.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.MyOrderAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLAddressBean;
import com.bl.blwx.httpbean.BLMyOrderListBean;
import com.bl.blwx.httpbean.BLOrderCloseBean;
import com.bl.blwx.httpbean.BLXhBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.AddressPresenter;
import com.bl.blwx.presenter.OrderPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的订单页面
 * */
public class BLMyOrderActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;

    @BindView(R.id.order_recyclerview)
    RecyclerView orderRecyclerview;
    @BindView(R.id.order_linearlayout)
    LinearLayout orderLinearlayout;
    @BindView(R.id.order_refreshlayout)
    PtrClassicRefreshLayout orderRefreshlayout;
    /**
     * This is the same list object the adapter was given in initView, so it is only changed in
     * place and never replaced.
     */
    private List<BLMyOrderListBean.DataBean.ListBean> orders = new ArrayList<>();
    private MyOrderAdapter orderAdapter;
    private StatePresenter emptyViewHelper;
    private OrderPresenter orderListPresenter;
    /**
     * The page number sent with each list request starts at 1. A refresh resets it to 1 and each
     * load-more adds one, so after two pulls up it is 3.
     */
    private int pageIndex = 1;
    /**
     * True means the next non-empty page is added to the end of orders (load-more). False means it
     * replaces orders (first load, refresh, resume or reload).
     */
    private boolean isRefreshing = false;
    /**
     * Set by the item, pay, apply and refund actions so that coming back to this screen reloads
     * the list in onResume.
     */
    private boolean needReload = false;
    private AddressPresenter orderClosePresenter;
    /**
     * The fields from here to wkMoney are copied from an order in onPay and read again in the
     * BLAddressBean branch of onSuccess. If onPay has not run, the strings are null and the
     * amounts are 0.
     */
    private String classId;
    private int payMoney;
    private String coverUrl;
    private String orderTitle;
    private int wkMoney;

    @Override
    public int getLayoutId() {

        return R.layout.activity_myorder;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.my_order);
        emptyViewHelper = new StatePresenter(orderLinearlayout);
        // The empty view stays up until a non-empty page arrives and restore() is called in
        // onSuccess.
        emptyViewHelper.showEmpty("暂无订单");
        orderAdapter = new MyOrderAdapter(activity, orders);
        orderRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        orderRecyclerview.setAdapter(orderAdapter);
        orderRecyclerview.setNestedScrollingEnabled(false);
        orderClosePresenter = new AddressPresenter(BLMyOrderActivity.this);
        orderAdapter.setListener(new MyOrderAdapter.OnOrderActionListener() {
            @Override
            public void onItemClick(int pos) {
                needReload = true;
                //orderDetail
                BLMyOrderListBean.DataBean.ListBean listBean = orders.get(pos);
                String gradeID = listBean.getClass_id();
                int payMoney = listBean.getPay_money();
                String coverUrl = listBean.getCover_url();
                String orderId = listBean.getOrder_id();
                String title = listBean.getTitle();
                Intent intent = new Intent(activity, BLMyOrderDetailsActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("order_id", orderId);
                intent.putExtra("pay_price", payMoney);
                intent.putExtra("imageurl", coverUrl);
                intent.putExtra("class_id", gradeID);
                startActivity(intent);
            }

            @Override
            public void onStudy() {
                //mygoStudy
                Intent intent = new Intent(activity, MyKechengActivity.class);
                intent.putExtra("my_gostudy", 1);
                activity.startActivity(intent);
            }

            @Override
            public void onPay(int pos) {
                needReload = true;
                BLMyOrderListBean.DataBean.ListBean listBean = orders.get(pos);
                classId = listBean.getClass_id();
                payMoney = listBean.getPay_money();
                coverUrl = listBean.getCover_url();
                String orderId = listBean.getOrder_id();
                orderTitle = listBean.getTitle();
                int orderState = listBean.getState();
                int frontMoney = listBean.getFront_money();
                wkMoney = listBean.getWk_money();
                int orderMold = listBean.getOrder_mold();
                listBean.getPay_config_id();
                // Only two cases start payment. For mold 1 the full pay_money is sent. For mold 2
                // with state 2, front_money is sent as pay_price and pay_money as price; for
                // example, front 100 and pay 500 give pay_price 100 and price 500. Any other
                // combination does nothing.
                if (orderMold == 1) {
                    Intent intent = new Intent(activity, BLWebPayActivity.class);
                    intent.putExtra("title", orderTitle);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("pay_price", payMoney);
                    intent.putExtra("imageurl", coverUrl);
                    intent.putExtra("class_id", classId);
                    intent.putExtra("intent", 1);
                    startActivity(intent);
                } else if (orderMold == 2) {
                    if (orderState == 2) {
                        Intent intent = new Intent(activity, BLWebPayActivity.class);
                        intent.putExtra("title", orderTitle);
                        intent.putExtra("order_id", orderId);
                        intent.putExtra("pay_price", frontMoney);
                        intent.putExtra("imageurl", coverUrl);
                        intent.putExtra("class_id", classId);
                        intent.putExtra("price", payMoney);
                        intent.putExtra("intent", 1);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onCancel(int pos) {
                // Unlike the other actions, this one does not set needReload.
                String orderId = orders.get(pos).getOrder_id();
                orderListPresenter.cancelOrder(orderId);
            }

            @Override
            public void onApply(int pos) {
                needReload = true;
                BLMyOrderListBean.DataBean.ListBean listBean = orders.get(pos);
                // Only the title and this URL are passed on; this launch carries no order id or
                // price.
                String loadUrl = listBean.getHxx_url();
                String title = listBean.getTitle();
                Intent intent = new Intent(activity, BLWebPayActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("intent", 1);
                intent.putExtra("loadurl", loadUrl);
                startActivity(intent);
            }

            @Override
            public void onRefund(int pos) {
                needReload = true;
                String orderId = orders.get(pos).getOrder_id();
                orderListPresenter.payOrder(orderId);

            }
        });
        PtrClassicListHeader refreshHeader = new PtrClassicListHeader(activity);
        refreshHeader.setLastUpdateTimeRelateObject(this);
        orderRefreshlayout.setHeaderView(refreshHeader);
        orderRefreshlayout.addPtrUIHandler(refreshHeader);
        PtrClassicListFooter refreshFooter = new PtrClassicListFooter(activity);
        refreshFooter.setLastUpdateTimeRelateObject(this);
        orderRefreshlayout.setFooterView(refreshFooter);
        orderRefreshlayout.addPtrUIHandler(refreshFooter);
        orderRefreshlayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //加载更多
                orderRefreshlayout.refreshComplete();
                pageIndex++;
                // Set before loadOrders so that onSuccess adds the new page to the end, and so
                // that an empty last page leaves the earlier pages in place.
                isRefreshing = true;
                loadOrders();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                orderRefreshlayout.refreshComplete();
                pageIndex = 1;
                isRefreshing = false;
                // With isRefreshing false, the reply for page 1 replaces whatever pages were
                // loaded before.
                loadOrders();
            }
        });
        // The first load runs with pageIndex 1 and isRefreshing false, and it also creates
        // orderListPresenter. onCancel and onRefund depend on that presenter already existing.
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needReload is set before leaving for another screen and is never cleared here, so from
        // then on every resume reloads. The reload starts again from page 1 and replaces the list.
        if (needReload) {
            pageIndex = 1;
            isRefreshing = false;
            loadOrders();
        }
    }

    private void loadOrders() {
        // The presenter is created lazily on the first call and then reused for every later
        // request.
        if (orderListPresenter == null) {
            orderListPresenter = new OrderPresenter(this);
        }
        // Pages hold 10 orders. pageIndex 3, for example, asks for the third block of 10.
        orderListPresenter.getOrderList(pageIndex, 10);
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLMyOrderListBean) {
            BLMyOrderListBean.DataBean data = ((BLMyOrderListBean) baseHttpBean).getData();
            if (data != null) {
                List<BLMyOrderListBean.DataBean.ListBean> list = data.getList();
                // A null or empty load-more page leaves the list and the empty view as they are, so an empty
                // last page does not wipe earlier pages. An empty page 1 clears the list and shows the empty view.
                if (list != null && list.size() > 0) {
                    if (!isRefreshing) {
                        // orders is changed in place and the adapter is told with notifyDataSetChanged, so
                        // the same list must not be swapped for a new one.
                        orders.clear();
                    }
                    orders.addAll(list);
                    orderAdapter.notifyDataSetChanged();
                    emptyViewHelper.restore();
                } else if (!isRefreshing) {
                    orders.clear();
                    orderAdapter.notifyDataSetChanged();
                    emptyViewHelper.showEmpty("暂无订单");
                }
            } else {
                // When the reply has no data, the empty view is shown but orders and the adapter
                // are left unchanged.
                emptyViewHelper.showEmpty("暂无订单");
            }
        } else if (baseHttpBean instanceof BLOrderCloseBean) {
            String msg = ((BLOrderCloseBean) baseHttpBean).getMsg();
            // Only a message that contains this text shows a toast and reloads from page 1. Any
            // other close message is ignored.
            if (msg.contains("订单已关闭")) {
                ToastUtil.show(msg);
                isRefreshing = false;
                pageIndex = 1;
                loadOrders();
            }
        } else if (baseHttpBean instanceof BLAddressBean) {
            BLAddressBean.DataBean data = ((BLAddressBean) baseHttpBean).getData();
            if (data != null) {
                // The new order id is paired with title, class, cover and amounts from the last
                // onPay call. wkMoney becomes pay_price and payMoney becomes price.
                String orderID = data.getOrder_id();
                //获取到了新的orderID，重新跳转
                Intent intent = new Intent(activity, BLWebPayActivity.class);
                intent.putExtra("title", orderTitle);
                intent.putExtra("order_id", orderID);
                intent.putExtra("class_id", classId);
                intent.putExtra("pay_price", wkMoney);
                intent.putExtra("imageurl", coverUrl);
                intent.putExtra("price", payMoney);
                startActivity(intent);
                // Finishing here takes this list off the back stack, so going back from the
                // payment screen does not return to it.
                finish();
            }

        } else if (baseHttpBean instanceof BLXhBean) {
            BLXhBean.DataBean data = ((BLXhBean) baseHttpBean).getData();
            if (data != null) {
                String redirectUrl = data.getRedirectUrl();
                // A null or empty redirect URL starts nothing.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    Intent intent = new Intent(activity, BLWebPayActivity.class);
                    intent.putExtra("intent", 1);
                    intent.putExtra("xh_loadurl", redirectUrl);
                    startActivity(intent);
                }
            }
        }
    }
}
