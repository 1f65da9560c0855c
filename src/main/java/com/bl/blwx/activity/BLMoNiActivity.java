/*
 * Lists mock-exam papers as an expandable list of groups and their papers, fetched through
 * ChapterListPresenter, and opens DatiActivity for a tapped paper. initView sets up the
 * empty-state view, pull-to-refresh and adapter, then makes the first request. The response
 * arrives in onSuccess, which refills dataList in place so the adapter, holding the same list
 * instance, sees the new rows after notifyDataSetChanged. A pull-to-refresh ends its animation at
 * once and repeats the same request.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.ExpandableChapterAdapter;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLZhenTiBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.ChapterListPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试展示列表
 */
public class BLMoNiActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.moni_listView)
    CustomExpandableListView moniListView;
    @BindView(R.id.moni_loadview_linearlayout)
    LinearLayout moniLoadviewLinearlayout;
    @BindView(R.id.moni_scrollview)
    NestedScrollView moniScrollview;
    @BindView(R.id.moni_refreshlayout)
    PtrClassicRefreshLayout moniRefreshlayout;

    private ChapterListPresenter presenter;
    private ExpandableChapterAdapter adapter;
    /**
     * Overlays empty or content states on moniLoadviewLinearlayout. It starts showing the empty
     * message until a non-empty result arrives.
     */
    private StatePresenter statusView;
    private List<BLZhenTiBean.DataBean.ListBeanX> dataList;

    @Override
    public void initView() {
        tileText.setText(R.string.study_gonggu);

        statusView = new StatePresenter(moniLoadviewLinearlayout);
        statusView.showEmpty("暂无数据");
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        moniRefreshlayout.setHeaderView(header);
        moniRefreshlayout.addPtrUIHandler(header);
        moniRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View headerView, View footerView) {
                // Allows a pull only when moniListView can no longer scroll up, which means it is
                // at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, moniListView, footerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The header is released immediately rather than when the response arrives, so the
                // refresh indicator does not track the network call.
                moniRefreshlayout.refreshComplete();
                loadData();
            }
        });
        // This instance is handed to the adapter below and must only be changed in place
        // (clear/addAll); assigning a new list would leave the adapter showing the old one.
        dataList = new ArrayList<>();
        adapter = new ExpandableChapterAdapter(activity, dataList);
        moniListView.setAdapter(adapter);
        moniListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groups without children are not expanded
                List<BLZhenTiBean.DataBean.ListBeanX.ListBean> temp = dataList.get(groupPosition).getList();
                // Returning true consumes the click, so a group whose list is null or empty never
                // toggles. For example, a group with 0 papers returns true and nothing happens,
                // while one with 3 returns false and expands by default.
                return temp == null || temp.size() <= 0;
            }
        });

        moniListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Intent intent = new Intent(activity, DatiActivity.class);
                // Passes id, type and title of the tapped paper, and KEY_MOLD and key_paper_type
                // both fixed at 2, to the answering screen.
                intent.putExtra("key_id", dataList.get(groupPosition).getList().get(childPosition).getId());
                intent.putExtra("key_type_zj", dataList.get(groupPosition).getList().get(childPosition).getType());
                intent.putExtra("key_title", dataList.get(groupPosition).getList().get(childPosition).getTitle());
                intent.putExtra("KEY_MOLD", 2);
                intent.putExtra("key_paper_type", 2);
                startActivity(intent);
                // False leaves the click unconsumed for the list's default handling.
                return false;
            }
        });
        loadData();
    }

    private void loadData() {
        // The presenter is created lazily on the first load and reused for every refresh.
        if (presenter == null) {
            presenter = new ChapterListPresenter(this);
        }
        // The result is delivered to onSuccess rather than returned.
        presenter.getZhenTiList(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moni;
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean httpBean) {
        // Responses of other bean types are ignored here.
        if (httpBean instanceof BLZhenTiBean) {
            BLZhenTiBean temp = (BLZhenTiBean) httpBean;
            List<BLZhenTiBean.DataBean.ListBeanX> result = temp.getData().getList();
            // A null or empty list leaves dataList untouched and shows the empty message over
            // whatever was last displayed.
            if (result != null && result.size() > 0) {
                dataList.clear();
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
                // Restoring removes the empty state so the refreshed list is visible.
                statusView.restore();
            } else {
                statusView.showEmpty("暂无数据");
            }
        }
    }
}
