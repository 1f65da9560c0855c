/*
 * Shows the user's courseware as a three-level expandable list with pull-to-refresh. initView sets
 * up the header, the empty state, the adapter and the refresh handler, then starts the first load.
 * Each load, whether the first one or a pull, goes through loadData and a presenter created once.
 * Each response whose data is present marks every innermost item, refills dataList, refreshes the
 * adapter and clears the empty state.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.CoursewareExpandableAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.MyCoursewareBean;
import com.bl.blwx.presenter.CoursewarePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课件
 */
public class BLMyCoursewareActivity extends BaseActivity {


    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.my_courseware_expandList)
    CustomExpandableListView myCoursewareExpandList;
    @BindView(R.id.my_courseware_linearlayout)
    LinearLayout myCoursewareLinearlayout;
    @BindView(R.id.my_courseware_refreshlayout)
    PtrClassicRefreshLayout myCoursewareRefreshlayout;
    private CoursewarePresenter presenter;
    private StatePresenter statusView;
    /**
     * This is the list handed to the adapter; onSuccess refills this same instance in place and
     * then notifies the adapter, rather than assigning a new list.
     */
    private ArrayList<MyCoursewareBean.DataBean.ListBeanXX> dataList = new ArrayList<>();
    private CoursewareExpandableAdapter adapter;

    @Override
    public void initView() {
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        // Ties the header's last-refresh time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        tileText.setText("我的课件");
        statusView = new StatePresenter(myCoursewareLinearlayout);
        // The empty view is shown from the start and is cleared only by the first response that
        // has data.
        statusView.showEmpty("暂无数据");
        adapter = new CoursewareExpandableAdapter(activity, dataList);
        myCoursewareExpandList.setAdapter(adapter);
        myCoursewareRefreshlayout.setHeaderView(header);
        myCoursewareRefreshlayout.addPtrUIHandler(header);
        myCoursewareRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the expandable list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, myCoursewareExpandList, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The refresh is marked complete before the request is sent, so the header pulls
                // back at once instead of waiting for the response.
                myCoursewareRefreshlayout.refreshComplete();
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        if (presenter == null) {
            presenter = new CoursewarePresenter(this);
        }
        presenter.getCourseware();
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof MyCoursewareBean) {
            MyCoursewareBean bean = (MyCoursewareBean) baseHttpBean;
            MyCoursewareBean.DataBean data = bean.getData();
            if (data != null) {
                int course_ware_count = data.getCourse_ware_count();
                // The title includes the server count, so a count of 5 gives "我的课件(5)".
                tileText.setText("我的课件" + "(" + course_ware_count + ")");
                List<MyCoursewareBean.DataBean.ListBeanXX> list = data.getList();
                // Goes through all three levels and sets the tag to true on every innermost item;
                // for example, 2 groups with 3 children each and 4 items per child gives 24
                // setTag(true) calls. Null or empty lists at any level are skipped.
                if (list != null && list.size() > 0) {
                    for (int r = 0; r < list.size(); r++) {
                        MyCoursewareBean.DataBean.ListBeanXX listBeanXX = list.get(r);
                        List<MyCoursewareBean.DataBean.ListBeanXX.ListBeanX> listX = listBeanXX.getList();
                        if (listX != null && listX.size() > 0) {
                            for (int j = 0; j < listX.size(); j++) {
                                MyCoursewareBean.DataBean.ListBeanXX.ListBeanX listBeanX = listX.get(j);
                                List<MyCoursewareBean.DataBean.ListBeanXX.ListBeanX.ListBean> listBeans = listBeanX.getList();
                                if (listBeans != null && listBeans.size() > 0) {
                                    for (int l = 0; l < listBeans.size(); l++) {
                                        MyCoursewareBean.DataBean.ListBeanXX.ListBeanX.ListBean listBean = listBeans.get(l);
                                        listBean.setTag(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // Clearing first makes each response replace the previous one; a null list leaves
                // dataList empty.
                dataList.clear();
                if (list != null) {
                    dataList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // Runs whenever data is non-null, even if the list is empty; when data is null
                // nothing on screen changes, including the title.
                statusView.restore();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_courseware;
    }
}
