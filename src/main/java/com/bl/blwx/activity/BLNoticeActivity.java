/*
 * Notice screen that asks NoticePresenter for a list of notice subjects and builds one tab and one
 * pager page for each subject with a title. initView() creates the load-state helper before
 * starting the request, so onSuccess() can show an empty state. Entries without a title are
 * skipped. An empty list or missing data shows the no-data message instead.
 */
package com.bl.blwx.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.NoticePagerAdapter;
import com.bl.blwx.fragment.BLNoticeFragment;
import com.bl.blwx.httpbean.BLNoticeSubjectBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.NoticePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BLNoticeActivity extends BaseActivity {

    private NoticePresenter presenter;
    private StatePresenter loadView;

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.notice_tablayout)
    TabLayout noticeTablayout;
    @BindView(R.id.notice_viewpager)
    ViewPagerUtils noticeViewpager;
    @BindView(R.id.notice_loadview_linearlayout)
    LinearLayout noticeLoadviewLinearlayout;

    @Override
    public void initView() {
        tileText.setText(R.string.study_zhinan);

        // The load-state helper wraps the container layout and is used to show the empty message
        // when there is nothing to page through.
        loadView=new StatePresenter(noticeLoadviewLinearlayout);

        presenter = new NoticePresenter(this);
        // The request starts from initView(), and its result arrives through onSuccess() with this
        // activity as the receiver.
        presenter.getNoticeSubjects();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void onSuccess(BaseHttpBean data) {
        // Results of any other bean type are ignored here.
        if (data instanceof BLNoticeSubjectBean){
            BLNoticeSubjectBean.DataBean bean = ((BLNoticeSubjectBean) data).getData();
            if (bean != null) {
                List<BLNoticeSubjectBean.DataBean.ListBean> list = bean.getList();
                // A non-empty list builds the tabs and pages. An empty list shows the no-data
                // message through loadView.
                if (list.size() > 0) {
                    List<BLNoticeSubjectBean.DataBean.ListBean> listBeanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        BLNoticeSubjectBean.DataBean.ListBean listBean = list.get(i);
                        String noticeTitle = listBean.getTitle();
                        // Only entries with a non-empty title are kept. Each is copied into a new
                        // bean that carries just the id and the title. For example, three entries
                        // where one title is empty give two tabs and two pages.
                        if (!TextUtils.isEmpty(noticeTitle)) {
                            BLNoticeSubjectBean.DataBean.ListBean listBean1=new BLNoticeSubjectBean.DataBean.ListBean();
                            listBean1.setId(listBean.getId());
                            listBean1.setTitle(noticeTitle);
                            listBeanList.add(listBean1);
                            noticeTablayout.addTab(noticeTablayout.newTab()
                                    .setText(noticeTitle)); //标题
                        }
                    }

                    // The offscreen limit equals the number of kept pages, so every page stays
                    // alive while the user swipes between tabs. In the three-entry example above,
                    // the limit is 2.
                    noticeViewpager.setOffscreenPageLimit(listBeanList.size());
                    // The adapter receives the filtered list and the fragment class, so the pages
                    // line up with the kept titles and not with the raw response.
                    NoticePagerAdapter noticePagerAdapter = new NoticePagerAdapter(getSupportFragmentManager(), listBeanList, BLNoticeFragment.class);

                    noticeViewpager.setAdapter(noticePagerAdapter);
                    // The tab layout is linked to the pager after the adapter is set, so tab
                    // selection and page swipes follow each other.
                    noticeTablayout.setupWithViewPager(noticeViewpager);
                }else {
                    loadView.showEmpty(getString(R.string.strNoData));
                }
            }else {
                loadView.showEmpty(getString(R.string.strNoData));
            }
        }
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

}
