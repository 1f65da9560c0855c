/*
 * Lists past-paper groups in an expandable list, each group holding papers, and opens the
 * answering screen for a tapped paper. loadData asks ChapterListPresenter for the list, and
 * onSuccess refills items and refreshes ExpandableChapterAdapter. Group taps expand only groups
 * that have children. Pull-down refresh repeats the request.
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
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.adapter.ExpandableChapterAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.presenter.ChapterListPresenter;
import com.bl.blwx.httpbean.BLZhenTiBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：真题
 */
public class BLZhenTiActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.zhenti_loadview_linearlayout)
    LinearLayout zhentiLoadviewLinearlayout;
    @BindView(R.id.zhenti_listView)
    CustomExpandableListView zhentiListView;
    @BindView(R.id.zhenti_scrollview)
    NestedScrollView zhentiScrollview;
    @BindView(R.id.zhenti_refreshlayout)
    PtrClassicRefreshLayout zhentiRefreshlayout;

    private StatePresenter loadView;
    private ChapterListPresenter requester;
    /**
     * Shared by reference with the adapter and read by both click listeners by position, so it
     * must only be changed in place.
     */
    private List<BLZhenTiBean.DataBean.ListBeanX> items;
    private ExpandableChapterAdapter adapter;

    @Override
    public void initView() {
        tileText.setText(R.string.study_zhenti);
        loadView = new StatePresenter(zhentiLoadviewLinearlayout);
        // The empty-state view covers the list until a non-empty response calls restore.
        loadView.showEmpty("\u6682\u65e0\u6570\u636e");

        // 开启下拉刷新
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(BLZhenTiActivity.this);
        zhentiRefreshlayout.setHeaderView(header);
        zhentiRefreshlayout.addPtrUIHandler(header);
        zhentiRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the expandable list itself can no longer scroll up,
                // not the outer content view.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, zhentiListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The indicator closes right away. The reload continues without holding it open.
                zhentiRefreshlayout.refreshComplete();
                loadData();
            }
        });

        items = new ArrayList<>();

        adapter = new ExpandableChapterAdapter(activity, items);
        zhentiListView.setAdapter(adapter);
        // Returning true for a group with a null or empty child list consumes the tap, so the
        // group never expands into an empty body. Groups with children return false and expand
        // normally.
        zhentiListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int i, long id) {
                // 没有子项时消费点击，不展开
                List<BLZhenTiBean.DataBean.ListBeanX.ListBean> children = items.get(i).getList();
                return children == null || children.size() <= 0; // true：消费点击事件 false：没有消费
            }
        });
        zhentiListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The paper at groupPosition and childPosition supplies id, type and title.
                // KEY_MOLD and key_paper_type are fixed at 1 for this screen.
                Intent i = new Intent(activity, DatiActivity.class);
                i.putExtra("key_id", items.get(groupPosition).getList().get(childPosition).getId());
                i.putExtra("key_type_zj", items.get(groupPosition).getList().get(childPosition).getType());
                i.putExtra("key_title", items.get(groupPosition).getList().get(childPosition).getTitle());
                i.putExtra("KEY_MOLD", 1);
                i.putExtra("key_paper_type", 1);
                startActivity(i);
                return false; // true：消费点击事件 false：没有消费
            }
        });

        loadData();
    }

    private void loadData() {
        if (requester == null) {
            requester = new ChapterListPresenter(this);
        }
        // The argument is fixed at 1, so each load and refresh sends the same request.
        requester.getZhenTiList(1);
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean rsp) {
        if (rsp instanceof BLZhenTiBean) {
            List<BLZhenTiBean.DataBean.ListBeanX> list = ((BLZhenTiBean) rsp).getData().getList();
            // An empty or null list shows the empty view again but keeps the previous items in the
            // adapter.
            if (list == null || list.size() <= 0) {
                loadView.showEmpty("\u6682\u65e0\u6570\u636e");
            } else {
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                loadView.restore();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhenti;
    }
}
