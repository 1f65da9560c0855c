/*
 * Lists the user's practice history for one question mode, page by page, with pull-to-refresh and
 * pull-to-load-more, and shows summary statistics above the list. initView maps the KEY_MOLD
 * argument to a numeric mode and wires the adapter, the row click routing and the refresh handler,
 * then requests page 1. Results come back through onSuccess, which replaces or extends
 * questionList depending on isRefreshing. Tapping a row opens either the answering screen or the
 * exam report and clears needReload, so onResume reloads page 1 when the user comes back.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.BLDatiBaoGaoActivity;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.history.HistoryAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLLishiBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.HistoryPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.bl.blwx.utils.TimeFormat;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史
 */
public class BLLishiFragment extends BaseFragment {


    @BindView(R.id.lishi_zuitiliang_text)
    TextView lishiZuitiliangText;
    @BindView(R.id.lishi_wancheng_text)
    TextView lishiWanchengText;
    @BindView(R.id.lishi_lianxishichang_text)
    TextView lishiLianxishichangText;
    @BindView(R.id.lishi_recyclerview)
    RecyclerView lishiRecyclerview;
    @BindView(R.id.lishi_linearlayout)
    LinearLayout lishiLinearlayout;
    @BindView(R.id.lishi_refreshlayout)
    PtrClassicRefreshLayout lishiRefreshlayout;


    /**
     * Backing list shared with HistoryAdapter; onSuccess changes it in place and then notifies the
     * adapter.
     */
    private List<BLLishiBean.DataBean.ListBean> questionList;
    private HistoryAdapter adapter;
    private HistoryPresenter presenter;
    private StatePresenter emptyView;
    /**
     * 1-based page requested next. It is reset to 1 on refresh and on return from a detail screen,
     * and incremented on load more.
     */
    private int pageIndex = 1;
    /**
     * true means the next non-empty page replaces the list; false means it is appended.
     */
    private boolean isRefreshing = true;
    /**
     * false only between tapping a row and the next onResume, which reloads page 1 and sets it
     * back to true.
     */
    private boolean needReload = true;
    /**
     * Mode code sent to the server: 0 章节练习, 1 历年真题, 2 模拟考试, 3 考点练习, which is also the default.
     */
    private int moldType = 3;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lishi;
    }

    @Override
    public void initView() {


        // The argument must be present, since a null Bundle or a null KEY_MOLD throws here. An
        // unrecognised title leaves moldType at 3.
        String type = getArguments().getString("KEY_MOLD");

        if (type.equals("考点练习")) {
            moldType = 3;
        } else if (type.equals("章节练习")) {
            moldType = 0;
        } else if (type.equals("历年真题")) {
            moldType = 1;
        } else if (type.equals("模拟考试")) {
            moldType = 2;
        }


        emptyView = new StatePresenter(lishiLinearlayout);
        // Starts in the empty state; only a non-empty page in onSuccess restores the list.
        emptyView.showEmpty("暂无数据");
        questionList = new ArrayList<>();
        adapter = new HistoryAdapter(context, questionList);
        lishiRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        lishiRecyclerview.setNestedScrollingEnabled(false);
        lishiRecyclerview.setAdapter(adapter);
        adapter.setListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                BLLishiBean.DataBean.ListBean listBean = questionList.get(position);
                // Marks that the user is leaving for a detail screen, so onResume refreshes the
                // history when they return.
                needReload = false;
                // getOver() "1" marks a finished record, and the call on its result requires the
                // server to have sent a value.
                if (listBean.getOver().equals("1")) {
                    if (moldType == 0 || moldType == 3) {  //如果是已完成的考点练习和章节练习跳到答题界面

                        // Finished practice reopens for review: key_mode 2 with key_jiexi_net set.
                        Intent intent = new Intent(context, DatiActivity.class);
                        intent.putExtra("key_title", listBean.getTitle());
                        intent.putExtra("key_ls_log_id", listBean.getLog_id());
                        intent.putExtra("KEY_MOLD", listBean.getMold());
                        intent.putExtra("key_type_zj", listBean.getType());
                        intent.putExtra("key_id", listBean.getId());
                        intent.putExtra("key_jiexi_net", true);
                        intent.putExtra("key_mode", 2);
                        // Within this branch moldType is 0 or 3, so key_paper_type becomes 0 or 3
                        // respectively.
                        if (moldType == 0) {
                            intent.putExtra("key_paper_type", 0);//章节练习
                        } else if (moldType == 1) {
                            intent.putExtra("key_paper_type", 1);//历年真题
                        } else if (moldType == 2) {
                            intent.putExtra("key_paper_type", 2);//模拟考试
                        } else {
                            intent.putExtra("key_paper_type", 3);//考点练习
                        }
                        startActivity(intent);
                    } else {  //已完成历年真题、模拟考试跳转到生成的考试报告
                        Intent it = new Intent(context, BLDatiBaoGaoActivity.class);
                        // key_log_id is sent as an int, so the log id must be a numeric string or
                        // parseInt throws NumberFormatException.
                        it.putExtra("key_log_id", Integer.parseInt(listBean.getLog_id()));
                        it.putExtra("key_view_error", false);
                        it.putExtra("key_title", listBean.getTitle());
                        startActivity(it);
                    }

                } else {  //未完成的跳转到答题界面
                    Intent intent = new Intent(context, DatiActivity.class);
                    intent.putExtra("key_title", listBean.getTitle());
                    intent.putExtra("key_ls_log_id", listBean.getLog_id());
                    intent.putExtra("KEY_MOLD", listBean.getMold());
                    intent.putExtra("key_type_zj", listBean.getType());
                    intent.putExtra("key_id", listBean.getId());
                    // The answer mode comes from the row's own mold: 0 for mold 0 or 3, 1
                    // otherwise. key_paper_type below comes from the fragment's moldType instead.
                    if (listBean.getMold() == 0 || listBean.getMold() == 3) {
                        intent.putExtra("key_mode", 0);
                    } else {
                        intent.putExtra("key_mode", 1);
                    }
                    if (moldType == 0) {
                        intent.putExtra("key_paper_type", 0);//章节练习
                    } else if (moldType == 1) {
                        intent.putExtra("key_paper_type", 1);//历年真题
                    } else if (moldType == 2) {
                        intent.putExtra("key_paper_type", 2);//模拟考试
                    } else {
                        intent.putExtra("key_paper_type", 3);//考点练习
                    }
                    startActivity(intent);
                }
            }
        });
        // Header and footer are registered both as views and as UI handlers, so they follow the
        // pull progress.
        PtrClassicListHeader header = new PtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        lishiRefreshlayout.setHeaderView(header);
        lishiRefreshlayout.addPtrUIHandler(header);
        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        lishiRefreshlayout.setFooterView(footer);
        lishiRefreshlayout.addPtrUIHandler(footer);
        lishiRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs before the request, so the pull indicator closes at once
                // rather than when the data arrives.
                lishiRefreshlayout.refreshComplete();
                isRefreshing = false;
                // Example: after the first load pageIndex is 1, so pulling up requests page 2 of
                // 10 rows and appends it.
                pageIndex++;
                requestData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                lishiRefreshlayout.refreshComplete();
                isRefreshing = true;
                pageIndex = 1;
                requestData();
            }
        });
        requestData();
    }

    /**
     * Creates the presenter on first use, then asks for page pageIndex of moldType, 10 rows per
     * page. The answer arrives in onSuccess.
     */
    public void requestData() {
        if (presenter == null) {
            presenter = new HistoryPresenter(this);
        }
        presenter.getLishi(moldType, pageIndex, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because needReload starts true and initView has already
        // requested page 1.
        if (!needReload) {
            pageIndex = 1;
            requestData();
            needReload = true;
            isRefreshing = true;
        }
    }


    @Override
    public void onSuccess(BaseHttpBean data) {
        if (data instanceof BLLishiBean) {
            BLLishiBean answerSheet = (BLLishiBean) data;
            BLLishiBean.DataBean dataBeans = answerSheet.getData();
            if (dataBeans != null) {
                List<BLLishiBean.DataBean.ListBean> list = answerSheet.getData().getList();
                if (list != null && list.size() > 0) {

                    if (isRefreshing) {
                        questionList.clear();
                        questionList.addAll(list);
                    } else {
                        questionList.addAll(list);
                    }

                    // The totals come with every page, so each successful page overwrites them.
                    lishiZuitiliangText.setText(dataBeans.getQuestion_num() + "");//最高做题量
                    lishiWanchengText.setText(dataBeans.getFinish_num() + "次");//完成次数
                    lishiLianxishichangText.setText(TimeFormat.formatDuration(dataBeans.getTime_long()));


                    adapter.notifyDataSetChanged();
                    // Leaves the empty state now that at least one row is present.
                    emptyView.restore();
                }
            }
        }
    }
}
