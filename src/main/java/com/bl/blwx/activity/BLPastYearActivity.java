/*
 * Shows past courses as one tab per year, each page a BLPastYearFragment, and keeps the title
 * showing a count for the selected year. initView starts the subjects request, and onSuccess turns
 * each returned year into a tab, a page entry and a batchYears entry. updateTileCount records a
 * count per batchId in the parallel lists batchIds and tileCounts, and the tab listener reads them
 * back when the selection changes. Counts are matched by comparing batchId values against the year
 * values in batchYears.
 */
package com.bl.blwx.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.NoticePagerAdapter;
import com.bl.blwx.fragment.BLPastYearFragment;
import com.bl.blwx.httpbean.BLNoticeSubjectBean;
import com.bl.blwx.httpbean.BLPastYearSubjectBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.PastYearPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BLPastYearActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.pastyear_tablayout)
    TabLayout pastyearTablayout;
    @BindView(R.id.pastyear_viewpager)
    ViewPagerUtils pastyearViewpager;
    @BindView(R.id.pastyear_loadview_linearlayout)
    LinearLayout pastyearLoadviewLinearlayout;
    /**
     * Drives the empty-state display inside the loading container.
     */
    private StatePresenter loadView;
    /**
     * Parallel to batchIds: tileCounts.get(i) is the count recorded for batchIds.get(i), in
     * arrival order rather than tab order.
     */
    private List<Integer> tileCounts = new ArrayList<>();
    private List<Integer> batchIds = new ArrayList<>();
    /**
     * Year of each tab, in tab order.
     */
    private List<Integer> batchYears = new ArrayList<>();
    /**
     * selectedTabPosition stays 0 (the first tab) until a tab is selected; yearCount is the number
     * of years in the last response.
     */
    private int selectedTabPosition,yearCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pastyear;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.kecheng_pastyear);
        loadView = new StatePresenter(pastyearLoadviewLinearlayout);
        PastYearPresenter pastYearPresenter = new PastYearPresenter(this);
        pastYearPresenter.getPastYearSubjects();
        pastyearTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabPosition = tab.getPosition();
                // Only looks up a count once at least as many counts as years have been recorded;
                // for example, with 3 years and 2 recorded counts the title is left unchanged.
                if (yearCount <= tileCounts.size()) {
                    // The tab's year is searched in batchIds; a year with no recorded count gives
                    // -1 and leaves the title as it is.
                    int index = batchIds.indexOf(batchYears.get(selectedTabPosition));
                    if (index >= 0) {
                        int count = tileCounts.get(index);
                        tileText.setText("往年课程("+count+")");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLPastYearSubjectBean) {
            BLPastYearSubjectBean pastYearSubjectBean = (BLPastYearSubjectBean) baseHttpBean;
            BLPastYearSubjectBean.DataBean data = pastYearSubjectBean.getData();
            if (data != null) {
                List<BLPastYearSubjectBean.DataBean.ListBean> list = data.getList();
                // Set before the size check, so an empty list makes yearCount 0 and the tab
                // listener's guard then always passes.
                yearCount = list.size();
                if (list.size()>0){
                    List<BLNoticeSubjectBean.DataBean.ListBean> lists = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        BLPastYearSubjectBean.DataBean.ListBean listBean = list.get(i);
                        String batch_year = listBean.getBatch_year();
                        BLNoticeSubjectBean.DataBean.ListBean listBean1 = new BLNoticeSubjectBean.DataBean.ListBean();
                        // The year string becomes the page id and, with 年 appended, its title; the
                        // tab text uses the same suffix.
                        listBean1.setId(batch_year);
                        listBean1.setTitle(batch_year+"年");
                        lists.add(listBean1);
                        // Integer.valueOf throws NumberFormatException if a year is not numeric.
                        batchYears.add(Integer.valueOf(batch_year));
                        pastyearTablayout.addTab(pastyearTablayout.newTab().setText(batch_year+"年"));
                    }
                    //设置OffscreenPageLimit
                    pastyearViewpager.setOffscreenPageLimit(lists.size());
                    //设置Tab适配器
                    NoticePagerAdapter adapter = new NoticePagerAdapter(getSupportFragmentManager(), lists, BLPastYearFragment.class);
                    // With the offscreen limit equal to the page count, every year's page stays
                    // loaded once this adapter is set, not only the pages beside the current one.
                    pastyearViewpager.setAdapter(adapter);
                    pastyearTablayout.setupWithViewPager(pastyearViewpager);
                }else{
                    loadView.showEmpty(getString(R.string.strNoData));
                }
            }else{
                loadView.showEmpty(getString(R.string.strNoData));
            }
        }
    }

    /**
     * A batch's count is recorded once per batchId, and only the selected year's batch updates
     * the title. A count of 0 or less resets the title to the plain caption and records nothing.
     */
    public void updateTileCount(int count,int batchId) {
        // indexOf returns -1 for a batchId not among the years, and -1 never equals a tab
        // position, so such a batch never changes the title. For example, with batchYears [2021,
        // 2020] and tab 1 selected, batchId 2020 is selected.
        boolean selected = batchYears.indexOf(batchId) == selectedTabPosition;
        if (count > 0) {
            if (!batchIds.contains(batchId)) {
                batchIds.add(batchId);
                tileCounts.add(count);
            }
            if (selected) {
                tileText.setText("往年课程("+count+")");
            }
        }else if (selected) {
            tileText.setText(R.string.kecheng_pastyear);
        }
    }

}
