/*
 * Shows the user's purchased class types in a RecyclerView with pull-to-refresh, fetched through
 * CoursePresenter. initView connects the adapter to dataList, sets up the refresh header and
 * handler, and makes the first request. onSuccess copies a non-empty result into dataList in place
 * and notifies the adapter. Each pull re-requests the same data after closing the refresh header
 * straight away.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.BuyClassAdapter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLBuyClassTypeBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.CoursePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我购买的课程
 */
public class BLMyBuyClassActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.my_buyclass_recyclerView)
    RecyclerView myBuyclassRecyclerView;
    @BindView(R.id.my_buyclass_linearlayout)
    LinearLayout myBuyclassLinearlayout;
    @BindView(R.id.tile_iamge)
    ImageView tileIamge;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.my_buyclass_RefreshLayout)
    PtrClassicRefreshLayout myBuyclassRefreshLayout;

    private CoursePresenter presenter;
    private StatePresenter statusView;
    private BuyClassAdapter adapter;
    /**
     * Created at declaration and shared with the adapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<BLBuyClassTypeBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybuyclass;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.my_buyclass);
        // The state overlay wraps the RecyclerView itself and starts with the "no class types"
        // empty message until data arrives.
        statusView = new StatePresenter(myBuyclassRecyclerView);
        statusView.showEmpty("暂无班型");
        adapter = new BuyClassAdapter(activity, dataList);
        myBuyclassRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myBuyclassRecyclerView.setAdapter(adapter);
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        myBuyclassRefreshLayout.setHeaderView(header);
        myBuyclassRefreshLayout.addPtrUIHandler(header);
        myBuyclassRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View headerView, View footerView) {
                // A pull is allowed only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, myBuyclassRecyclerView, footerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Ends the refresh animation before the request is sent, so the header does not
                // wait for the response.
                myBuyclassRefreshLayout.refreshComplete();
                loadData();
            }
        });
        loadData();
    }

    public void loadData() {
        // Created lazily on first load and reused by later refreshes.
        if (presenter == null) {
            presenter = new CoursePresenter(this);
        }
        presenter.loadClassTypes();
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean httpBean) {
        if (httpBean instanceof BLBuyClassTypeBean) {
            BLBuyClassTypeBean classTypeBean = (BLBuyClassTypeBean) httpBean;
            BLBuyClassTypeBean.DataBean temp = classTypeBean.getData();
            // Three cases. Null data restores the content view as it is. A non-empty list replaces
            // dataList and restores. A null or empty list changes nothing, so the empty message
            // stays up on first load, or the previous rows stay on a refresh.
            if (temp != null) {
                List<BLBuyClassTypeBean.DataBean.ListBean> list = temp.getList();
                if (list != null && list.size() > 0) {
                    dataList.clear();
                    dataList.addAll(list);
                    // The adapter must be told after the in-place change, because it holds the
                    // same list instance.
                    adapter.notifyDataSetChanged();
                    statusView.restore();
                }

            } else {
                statusView.restore();
            }
        }
    }
}
