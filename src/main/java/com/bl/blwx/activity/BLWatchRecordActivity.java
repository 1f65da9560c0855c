/*
 * Shows a two-page watch record screen whose pages are BLLuBoWatchFragment and
 * BLZhiBoWatchFragment, chosen with a pair of radio buttons. initView builds both fragments, hands
 * them to a pager adapter in a fixed order and calls setScanScroll(false) on the pager.
 * onCheckedChanged then maps each button to a page index. Destroying the screen clears the shared
 * VideoAuditionCache singleton.
 */
package com.bl.blwx.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.data.VideoAuditionCache;
import com.bl.blwx.fragment.BLLuBoWatchFragment;
import com.bl.blwx.fragment.BLZhiBoWatchFragment;
import com.bl.blwx.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BLWatchRecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.watch_image_bc)
    ImageView watchImageBc;
    @BindView(R.id.watch_newcollection)
    RadioButton watchNewcollection;
    @BindView(R.id.watch_quanbucollection)
    RadioButton watchQuanbucollection;
    @BindView(R.id.watch_radiogroup)
    RadioGroup watchRadiogroup;
    @BindView(R.id.watch_relayout)
    RelativeLayout watchRelayout;
    @BindView(R.id.watch_viewpager)
    ViewPagerUtils watchViewpager;
    private BLLuBoWatchFragment luBoFragment;
    private BLZhiBoWatchFragment zhiBoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watchrecord;
    }

    @Override
    public void initView() {
        watchRadiogroup.setOnCheckedChangeListener(this);
        List<Fragment> mShowFragment = new ArrayList<Fragment>();
        luBoFragment = new BLLuBoWatchFragment();
        zhiBoFragment = new BLZhiBoWatchFragment();
        // The order of the list sets the page indexes: luBoFragment is page 0 and zhiBoFragment is
        // page 1, which onCheckedChanged relies on.
        mShowFragment.add(luBoFragment);
        mShowFragment.add(zhiBoFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), mShowFragment);
        watchViewpager.setAdapter(adapter);
        watchViewpager.setScanScroll(false);
    }



    @OnClick(R.id.watch_image_bc)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Example: tapping watch_quanbucollection unchecks watch_newcollection and shows page 1.
        // Any other id matches no case and leaves the page unchanged.
        switch (checkedId) {
            case R.id.watch_newcollection:
                watchQuanbucollection.setChecked(false);
                watchViewpager.setCurrentItem(0);
                break;
            case R.id.watch_quanbucollection:
                watchNewcollection.setChecked(false);
                watchViewpager.setCurrentItem(1);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache comes from a single shared instance, so its contents are discarded every time
        // this screen is destroyed, whether through the back image or any other way.
        VideoAuditionCache.getInstance().clear();
    }
}
