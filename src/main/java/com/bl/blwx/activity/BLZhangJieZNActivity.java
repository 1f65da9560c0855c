/*
 * Shows a three-level chapter, section and item tree in an expandable list and opens the answering
 * screen for a tapped section. loadData asks ChapterListPresenter for the chapter list, and
 * onSuccess tags the last item of each innermost list before replacing zjList and refreshing
 * ChapterSectionAdapter. A title popup picks a mode index that is stored in mode and sent with
 * each section launch. Pull-down refresh repeats the same request.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.adapter.ChapterSectionAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.customview.ModePopupWindow;
import com.bl.blwx.presenter.ChapterListPresenter;
import com.bl.blwx.httpbean.BLZhangJieListBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：章节智能
 */
public class BLZhangJieZNActivity extends BaseActivity {

    @BindView(R.id.zjjn_loadview_linearlayout)
    LinearLayout zjjnLoadviewLinearlayout;
    @BindView(R.id.zjjn_title_btn)
    TextView zjjnTitleBtn;
    @BindView(R.id.zjzn_backimage)
    ImageView zjznBackimage;
    @BindView(R.id.zjzn_title_relativelayout)
    RelativeLayout zjznTitleRelativelayout;
    @BindView(R.id.zjjn_scrollview)
    NestedScrollView zjjnScrollview;
    @BindView(R.id.zjjn_refreshlayout)
    PtrClassicRefreshLayout zjjnRefreshlayout;
    @BindView(R.id.zjzn_listView)
    CustomExpandableListView zjznListView;

    private StatePresenter loadView;
    private ChapterListPresenter requester;
    private ModePopupWindow titlePopup;
    /**
     * Shared by reference with ChapterSectionAdapter. onSuccess clears and refills it in place, so
     * the adapter sees the new rows after notifyDataSetChanged.
     */
    private ArrayList<BLZhangJieListBean.DataBean.ListBeanXX> zjList;
    private ChapterSectionAdapter adapter;

    /**
     * Index chosen in the mode popup. It starts at 0 until the user picks one and is read at click
     * time, so the latest choice applies.
     */
    private int mode = 0;

    @Override
    public void initView() {
        loadView = new StatePresenter(zjjnLoadviewLinearlayout);
        // The empty view stays until a non-empty response calls restore. A later empty response
        // shows it again.
        loadView.showEmpty("\u6682\u65e0\u6570\u636e");

        // 加载章节数据
        loadData();

        // 初始化listview
        zjList = new ArrayList<>();
        adapter = new ChapterSectionAdapter(activity, zjList);
        // Each tapped section launches DatiActivity with its id, type and title, the current mode
        // as KEY_MODE_ZJ, and fixed values for the other keys.
        adapter.setListener(new ChapterSectionAdapter.OnSectionClickListener() {
            @Override
            public void onSectionClick(String id, int type, String title) {
                Intent i = new Intent(activity, DatiActivity.class);
                i.putExtra("key_id", id);
                i.putExtra("key_type_zj", type);
                i.putExtra("key_title", title);
                i.putExtra("key_mode", 0);
                i.putExtra("KEY_MOLD", 0);
                i.putExtra("KEY_MODE_ZJ", mode);
                i.putExtra("key_paper_type", 0);
                startActivity(i);
            }
        });
        zjznListView.setAdapter(adapter);

        // 开启下拉刷新
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        zjjnRefreshlayout.setHeaderView(header);
        zjjnRefreshlayout.addPtrUIHandler(header);
        zjjnRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull-down check uses the expandable list, not the content view the library
                // passes in. Refresh starts only when that list is scrolled to its top.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, zjznListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed at once. The reload runs in the background and does not
                // hold the refresh indicator open.
                zjjnRefreshlayout.refreshComplete();
                loadData();
            }
        });
    }

    private void loadData() {
        if (requester == null) {
            requester = new ChapterListPresenter(this);
        }
        // The argument is fixed at 0, so every load and refresh requests the same list.
        requester.getZhangJieList(0);
    }

    @Override
    public void onSuccess(BaseHttpBean rsp) {
        if (rsp instanceof BLZhangJieListBean) {
            BLZhangJieListBean bean = (BLZhangJieListBean) rsp;
            // A null or empty chapter list brings back the empty view and leaves zjList as it was.
            if (bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                loadView.showEmpty("\u6682\u65e0\u6570\u636e");
            } else {
                List<BLZhangJieListBean.DataBean.ListBeanXX> list2layer = bean.getData().getList();

                if (list2layer != null && list2layer.size() > 0) {
                    // Walks chapter, then section, then item, and sets the tag only where k equals
                    // the last index. For example, a section with items at indices 0, 1 and 2 gets
                    // its tag on index 2 only. Null or empty levels are skipped.
                    for (int i = 0; i < list2layer.size(); i++) {
                        List<BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX> list1layer = list2layer.get(i).getList();
                        if (list1layer != null && list1layer.size() > 0) {
                            for (int j = 0; j < list1layer.size(); j++) {
                                List<BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX.ListBean> list0layer = list1layer.get(j).getList();
                                if (list0layer != null && list0layer.size() > 0) {
                                    for (int k = 0; k < list0layer.size(); k++) {
                                        if (k == list0layer.size() - 1) // 某一小节里列出的最后一个选项标记为true
                                            list0layer.get(k).setTag(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // 章节列表数据
                zjList.clear();
                // Adds the same objects that were just tagged, so the adapter sees the tags.
                zjList.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
                loadView.restore();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhangjiezn;
    }

    @OnClick({R.id.zjjn_title_btn, R.id.zjzn_backimage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zjjn_title_btn: // 选择模式
                // The popup and its listener are built on the first tap and reused afterwards. The
                // listener stores the chosen index and shows the chosen label on the title button.
                if (titlePopup == null) {
                    titlePopup = new ModePopupWindow(activity);
                    titlePopup.setListener(new ModePopupWindow.ModeListener() {
                        @Override
                        public void onModeSelected(String mode, int index) {
                            BLZhangJieZNActivity.this.mode = index;
                            zjjnTitleBtn.setText(mode);
                        }
                    });
                }
                titlePopup.showAsDropDown(zjjnTitleBtn);
                break;
            case R.id.zjzn_backimage: // 返回
                finish();
                break;
        }
    }

}
