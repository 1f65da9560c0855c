/*
 * Shows a paged list of exams that the user can take or review, backed by YueKaoPresenter and
 * rendered by ExamAdapter over the shared items list. loadData requests the current page, and
 * onSuccess either replaces or extends items depending on page and loadingMore. Pull-down resets
 * to the first page, while pull-up advances page and appends the results. Tapping an exam's take
 * button sets needRefresh, so onResume reloads the first page once the user returns.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.activity.dati.BLDatiBaoGaoActivity;
import com.bl.blwx.adapter.ExamAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.presenter.YueKaoPresenter;
import com.bl.blwx.httpbean.BLYueKaoListBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class BLYueKaoActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.yuekao_recyclerView)
    RecyclerView yuekaoRecyclerView;
    @BindView(R.id.yuekao_loadview_linearlayout)
    LinearLayout yuekaoLoadviewLinearlayout;
    @BindView(R.id.yuekao_refreshlayout)
    PtrClassicRefreshLayout yuekaoRefreshlayout;

    private ExamAdapter adapter;
    private YueKaoPresenter requester;
    private StatePresenter loadView;

    /**
     * page is the 1-based page sent to the presenter, and loadingMore tells onSuccess whether the
     * response extends the list or replaces it.
     */
    private int page = 1;
    private boolean loadingMore = false;
    /**
     * Set only when the user leaves to take an exam. It is checked and cleared in onResume, so the
     * first resume after launch does not load a second time.
     */
    private boolean needRefresh = false;
    /**
     * This same list instance is handed to the adapter. It must be changed in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<BLYueKaoListBean.DataBean.ListBean> items = new ArrayList<>();

    @Override
    public void initView() {
        tileText.setText(R.string.study_yuekao);
        loadView = new StatePresenter(yuekaoLoadviewLinearlayout);
        // The empty-state view stays visible until a response with at least one item calls
        // restore. Empty responses therefore leave it, and any existing items, unchanged.
        loadView.showEmpty("\u6682\u65e0\u6570\u636e");
        adapter = new ExamAdapter(activity, items);
        yuekaoRecyclerView.setNestedScrollingEnabled(false);
        yuekaoRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        yuekaoRecyclerView.setAdapter(adapter);

        adapter.setOnExamClickListener(new ExamAdapter.OnExamClickListener() {
            @Override
            public void onExamClick(int position, int type) {
                // Type 0 opens the paper so the user can answer it. Any other type opens the
                // report screen with the entry's log id and title plus fixed mode and paper-type
                // extras.
                if (type == 0) { // 考试按钮
                    needRefresh = true;
                    String test_id = items.get(position).getTest_id();
                    Intent intent = new Intent(activity, BLPaperDetailActivity.class);
                    intent.putExtra("test_id", test_id);
                    startActivity(intent);
                } else { // 查看报告
                    int log_id = items.get(position).getLog_id();
                    String title = items.get(position).getTitle();
                    Intent intent = new Intent(activity, BLDatiBaoGaoActivity.class);
                    intent.putExtra("key_mode", 2);
                    intent.putExtra("key_view_error", false);
                    intent.putExtra("key_log_id", log_id);
                    intent.putExtra("key_title", title);
                    intent.putExtra("key_paper_type", 4);
                    startActivity(intent);
                }
            }
        });

        // 下拉刷新
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        yuekaoRefreshlayout.setHeaderView(header);
        yuekaoRefreshlayout.addPtrUIHandler(header);
        // 加载更多
        PtrClassicListFooter footer = new PtrClassicListFooter(activity);
        footer.setLastUpdateTimeRelateObject(this);
        yuekaoRefreshlayout.setFooterView(footer);
        yuekaoRefreshlayout.addPtrUIHandler(footer);
        yuekaoRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The header or footer is collapsed at once rather than when the response arrives.
                // A slow or failed request therefore leaves no spinner showing.
                yuekaoRefreshlayout.refreshComplete();
                // page is advanced before the request is made. An empty next page leaves page
                // incremented, because onSuccess ignores lists with no items.
                page++;
                loadingMore = true;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                yuekaoRefreshlayout.refreshComplete();
                page = 1;
                loadingMore = false;
                loadData();
            }
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 1 with loadingMore false, so onSuccess clears the list and the results of
        // the finished exam replace the old rows.
        if (needRefresh) { // 点击考试按钮，做过试卷之后，需要刷新列表
            page = 1;
            loadingMore = false;
            loadData();
            needRefresh = false;
        }
    }

    private void loadData() {
        // The presenter is created lazily on the first load and then reused by refresh, load-more
        // and resume.
        if (requester == null) {
            requester = new YueKaoPresenter(this);
        }
        // Ten entries per page. For example, page 3 asks for entries 21 to 30 if the server pages
        // this way.
        requester.getYueKaoList(page, 10);
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean rsp) {
        if (rsp instanceof BLYueKaoListBean) {
            BLYueKaoListBean.DataBean data = ((BLYueKaoListBean) rsp).getData();
            if (data != null) {
                List<BLYueKaoListBean.DataBean.ListBean> list = data.getList();
                if (list.size() > 0) {
                    // 第一页 或者 刷新  来的数据，需要清空列表。 否则为加载更多的数据
                    if (!loadingMore || page == 1) {
                        items.clear();
                    }
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                    loadView.restore();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuekaolist;
    }

}
