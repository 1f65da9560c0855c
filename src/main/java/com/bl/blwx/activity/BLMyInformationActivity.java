/*
 * Shows study information as tabs over a pager, with one page per type returned by the server.
 * initView makes a presenter that is not kept and asks it for the type list. onSuccess builds the
 * pager adapter from that list and links the tabs to the pager. When data or the list is missing
 * or empty, an empty state with the no-data string is shown instead.
 */
package com.bl.blwx.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentTypePagerAdapter;
import com.bl.blwx.fragment.BLMyInformationFragment;
import com.bl.blwx.httpbean.BLMyInformationTypeListBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.InformationPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 学习资讯
 */
public class BLMyInformationActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.information_tablayout)
    TabLayout informationTablayout;
    @BindView(R.id.information_viewpager)
    ViewPagerUtils informationViewpager;
    @BindView(R.id.information_loadview_linearlayout)
    LinearLayout informationLoadviewLinearlayout;
    /**
     * Created in initView over the loading container; this class only uses it to show the empty
     * state.
     */
    private StatePresenter statusView;
    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLMyInformationTypeListBean) {
            BLMyInformationTypeListBean bean = (BLMyInformationTypeListBean) baseHttpBean;
            BLMyInformationTypeListBean.DataBean data = bean.getData();
            if (data!=null){
                List<BLMyInformationTypeListBean.DataBean.ListBean> list = data.getList();
                if (list!=null && list.size()>0){
                    // The offscreen limit equals the number of types, so every page is kept alive;
                    // with 4 types, all 4 fragments stay loaded while switching tabs.
                    informationViewpager.setOffscreenPageLimit(list.size());
                    // The adapter gets the type list and the fragment class, and builds its pages
                    // from them.
                    FragmentTypePagerAdapter<BLMyInformationFragment> fragmentTypePagerAdapter = new FragmentTypePagerAdapter<BLMyInformationFragment>(getSupportFragmentManager(), list, BLMyInformationFragment.class);
                    informationViewpager.setAdapter(fragmentTypePagerAdapter);
                    // Linking the tabs after the adapter is set makes them follow the pager's
                    // pages.
                    informationTablayout.setupWithViewPager(informationViewpager);
                }else {
                    statusView.showEmpty(getString(R.string.strNoData));
                }
            }else {
                statusView.showEmpty(getString(R.string.strNoData));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinformation;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.study_information);
        statusView = new StatePresenter(informationLoadviewLinearlayout);
        // The presenter is a local variable, so it is not reachable once initView returns and only
        // this one request is made.
        InformationPresenter presenter = new InformationPresenter(this);
        presenter.loadInformationTypes();
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }
}
