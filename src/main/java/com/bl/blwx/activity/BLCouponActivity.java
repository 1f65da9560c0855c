/*
 * Coupon list screen with two modes, chosen by the order extra. With 0, the default, it loads the
 * user's coupons through ClassPresenter2 and reloads them on pull-to-refresh and after returning
 * from a coupon's course screen. With 1 it builds the list from the prize_list extra and
 * preselects the coupon that matches couponId; its confirm button then returns the chosen prize ID
 * and amount with result code 3001. The list starts in an empty state, which is lifted once it has
 * items.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.CouponAdapter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLCouponBean;
import com.bl.blwx.httpbean.BLOrderBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.ClassPresenter2;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BLCouponActivity extends BaseActivity {


    @BindView(R.id.coupon_recyclerview)
    RecyclerView couponRecyclerview;
    @BindView(R.id.coupon_strQueDing_btn)
    TextView couponStrQueDingBtn;
    @BindView(R.id.coupon_refreshlayout)
    PtrClassicRefreshLayout couponRefreshlayout;
    private ClassPresenter2 couponPresenter;

    private CouponAdapter couponAdapter;

    @BindView(R.id.tile_text)
    TextView tileText;


    //无数据的提示展示
    private StatePresenter emptyViewHelper;

    private List<BLCouponBean.DataBean.ListBean> couponList = new ArrayList<>();
    /**
     * Set when a coupon opens MyKechengActivity; onResume then reloads once and clears it.
     */
    private boolean needRefresh = false;
    private int orderType;
    private String couponId;

    /**
     * Filled by the preselection in initView or by the adapter's selection callback. If neither
     * runs, confirm returns a null ID and 0.
     */
    private int selectedPrizeMoney;//选择的卡
    private String selectedPrizeId;//选择的对象
    private boolean initialized = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.my_coupon);
        orderType = getIntent().getIntExtra("order", 0);
        //itemlist选线是list集合
        List list = (List) getIntent().getSerializableExtra("prize_list");
        couponId = getIntent().getStringExtra("couponId");
        emptyViewHelper = new StatePresenter(couponRecyclerview);
        // The empty state is shown first and restored only once items exist, so a result with no
        // items keeps the message.
        emptyViewHelper.showEmpty("暂无优惠卷");
        couponAdapter = new CouponAdapter(activity, couponList, orderType);
        couponRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        couponRecyclerview.setAdapter(couponAdapter);
        couponAdapter.setOnCouponClickListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                needRefresh = true;
                Intent intent = new Intent(activity, MyKechengActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCouponSelected(int gravity, String s) {
                selectedPrizeId = s;
                selectedPrizeMoney = gravity;
            }
        });
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        couponRefreshlayout.setHeaderView(header);
        couponRefreshlayout.addPtrUIHandler(header);

        couponRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the recycler view cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, couponRecyclerview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The header is closed at once, before any load starts, so it does not wait for
                // the server; in mode 1 a pull only bounces back.
                couponRefreshlayout.refreshComplete();
                if (orderType == 0) {
                    loadCoupons();
                }
            }
        });
        // Turns each prize into a list item. Only the item whose ID equals couponId is checked,
        // and it becomes the initial selection. Example: couponId 7 and a prize with ID 7 worth 20
        // give selectedPrizeId 7 and selectedPrizeMoney 20. Without a couponId, no item is
        // checked.
        if (orderType == 1) {
            //选择优惠卷
            for (int i = 0; i < list.size(); i++) {
                BLCouponBean.DataBean.ListBean item = new BLCouponBean.DataBean.ListBean();
                BLOrderBean.DataBean.PrizeListBean prizeList = (BLOrderBean.DataBean.PrizeListBean) list.get(i);
                int prize_money = prizeList.getPrize_money();
                if (!TextUtils.isEmpty(couponId)) {
                    if (couponId.equals(prizeList.getPrize_id())) {
                        item.setCheBox(true);
                        selectedPrizeId = prizeList.getPrize_id();
                        selectedPrizeMoney = prize_money;
                    } else {
                        item.setCheBox(false);
                    }
                } else {
                    item.setCheBox(false);
                }
                item.setEnd_time(prizeList.getEnd_time());
                item.setIs_use("0");
                item.setPrize_id(prizeList.getPrize_id());
                item.setTitle(prizeList.getTitleX());
                item.setPrize_money(prize_money);
                item.setStart_money(prizeList.getStart_money());
                couponList.add(item);
            }
            if (couponList.size() > 0) {
                emptyViewHelper.restore();
            }
            couponAdapter.notifyDataSetChanged();
            couponStrQueDingBtn.setVisibility(View.VISIBLE);
        } else {
            couponStrQueDingBtn.setVisibility(View.GONE);
            loadCoupons();
        }
    }

    private void loadCoupons() {
        if (couponPresenter == null)
            couponPresenter = new ClassPresenter2(BLCouponActivity.this);
        couponPresenter.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only in mode 0, and only after a coupon click has set needRefresh; the flag is
        // cleared in every case.
        if (needRefresh && orderType == 0) {
            loadCoupons();
        }
        needRefresh = false;
    }

    @Override
    public void onSuccess(BaseHttpBean bean) {
        if (bean instanceof BLCouponBean) {
            BLCouponBean couponBean = (BLCouponBean) bean;
            BLCouponBean.DataBean dataBean = couponBean.getData();
            if (dataBean != null) {
                List<BLCouponBean.DataBean.ListBean> beanList = dataBean.getList();
                // The list is replaced only when the response has items; an empty response or
                // missing data leaves the previous items on screen.
                if (beanList.size() > 0) {
                    couponList.clear();
                    couponList.addAll(beanList);
                    couponAdapter.notifyDataSetChanged();
                    emptyViewHelper.restore();
                }
            }
        }
    }

    @OnClick({R.id.title_backImage, R.id.coupon_strQueDing_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.coupon_strQueDing_btn:
                Intent intent = new Intent();
                intent.putExtra("mPrize_id", selectedPrizeId);
                intent.putExtra("mPrize_money", selectedPrizeMoney);
                // Sends the current selection back with code 3001; the caller reads it under
                // mPrize_id and mPrize_money.
                setResult(3001, intent);
                finish();

                break;
        }
    }
}
