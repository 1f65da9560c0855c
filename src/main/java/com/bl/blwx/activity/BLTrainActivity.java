/*
 * Shows a class's chapters as a three-level expandable list with pull-to-refresh. initView reads
 * the class id and title from the launching intent and shows an empty placeholder. It then
 * attaches a GroupExpandableAdapter over chapterList, installs the refresh header and handler, and
 * requests the chapters through ClassListPresenter. Responses arrive in onSuccess. A non-empty
 * BLChapterBean list has every leaf item tagged, replaces chapterList's contents, gives the
 * adapter its parent id string and hides the placeholder. The adapter and this activity share the
 * same chapterList instance, so the list is changed in place and never reassigned.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.GroupExpandableAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.ClassListPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BLTrainActivity extends BaseActivity {

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.train_expandList)
    CustomExpandableListView trainExpandList;
    @BindView(R.id.train_linearlayout)
    LinearLayout trainLinearlayout;
    @BindView(R.id.train_refreshlayout)
    PtrClassicRefreshLayout trainRefreshlayout;

    /**
     * The adapter receives this exact instance, so updates must go through clear/addAll on it, and
     * the adapter must then be notified.
     */
    private ArrayList<BLChapterBean.DataBean.ListBeanXX> chapterList = new ArrayList<>();
    private GroupExpandableAdapter chapterAdapter;
    private StatePresenter emptyStateView;
    private ClassListPresenter chapterPresenter;
    private String classId;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // May be null when the extra is absent; loadChapters sends an empty string in that case
        // instead of null.
        classId = intent.getStringExtra("class_id");
        String className = intent.getStringExtra("title");

        tileText.setText(className);

        emptyStateView = new StatePresenter(trainLinearlayout);
        // The placeholder stays visible until a response with at least one chapter arrives, so an
        // empty or failed load leaves it showing.
        emptyStateView.showEmpty("暂无数据");
        chapterAdapter = new GroupExpandableAdapter(activity, chapterList, 0, 3);
        trainExpandList.setAdapter(chapterAdapter);

        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        // Lets the header keep and show a last-update time tied to this activity.
        header.setLastUpdateTimeRelateObject(this);
        trainRefreshlayout.setHeaderView(header);
        trainRefreshlayout.addPtrUIHandler(header);
        trainRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the expandable list is scrolled to its top, so a
                // pull in the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, trainExpandList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is released at once rather than when the response comes back, so the
                // spinner never waits on the network.
                trainRefreshlayout.refreshComplete();
                loadChapters();
            }
        });

        loadChapters();
    }

    private void loadChapters() {
        // Created lazily on the first load and reused by every pull-to-refresh after that.
        if (null == chapterPresenter) {
            chapterPresenter = new ClassListPresenter(this);
        }
        String finalClassId = TextUtils.isEmpty(classId) ? "" : classId;
        chapterPresenter.getClassDetail(finalClassId);
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onSuccess(BaseHttpBean mHttpParser) {
        if (mHttpParser instanceof BLChapterBean) {
            BLChapterBean bean = (BLChapterBean) mHttpParser;
            BLChapterBean.DataBean dataBean = bean.getData();
            if (null != dataBean) {
                List<BLChapterBean.DataBean.ListBeanXX> list = dataBean.getList();
                // A null data object or a null or empty list leaves the previous chapters and the
                // placeholder state as they were.
                if (null != list && list.size() > 0) {
                    // Walks all three levels and sets the tag to true on every innermost ListBean;
                    // groups or children with null or empty lists are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        BLChapterBean.DataBean.ListBeanXX parentBean = list.get(i);
                        List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> parentList = parentBean.getList();
                        if (null != parentList && parentList.size() > 0) {
                            for (int j = 0; j < parentList.size(); j++) {
                                BLChapterBean.DataBean.ListBeanXX.ListBeanX childBean = parentList.get(j);
                                List<BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean> childList = childBean.getList();
                                if (null != childList && childList.size() > 0) {
                                    for (int g = 0; g < childList.size(); g++) {
                                        BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean studyBean = childList.get(g);
                                        studyBean.setTag(true);
                                    }
                                }
                            }
                        }
                    }
                    // Clearing first means each response fully replaces the old chapters instead
                    // of appending to them.
                    chapterList.clear();
                    chapterList.addAll(list);
                    // The first argument joins three ids with dashes; for example, class 12,
                    // column 3 and column son 7 give "12-3-7", with 12 also passed on its own.
                    chapterAdapter.setParentIds(dataBean.getClass_id() + "-" + dataBean.getColumn_id() + "-" + dataBean.getColumn_son_id(), dataBean.getClass_id());
                    chapterAdapter.notifyDataSetChanged();
                    emptyStateView.restore();
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train;
    }
}
