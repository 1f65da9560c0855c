/*
 * Collection screen with two tabs. A radio group of two buttons chooses which of two fragments the
 * view pager shows, and the back image closes the screen. initView wires the radio listener to
 * this activity and gives the pager an adapter over the two fragments.
 */
package com.bl.blwx.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.fragment.BLNewCollectionFragment;
import com.bl.blwx.fragment.BLQuanBuCollectionFragment;
import com.bl.blwx.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BLCollectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.study_newcollection)
    RadioButton studyNewcollection;
    @BindView(R.id.study_quanbucollection)
    RadioButton studyQuanbucollection;
    @BindView(R.id.study_radiogroup)
    RadioGroup studyRadiogroup;

    @BindView(R.id.study_image_bc)
    ImageView studyImageBc;
    @BindView(R.id.study_viewpager)
    ViewPagerUtils studyViewpager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        studyRadiogroup.setOnCheckedChangeListener(this);
        // The order of the fragments fixes the page indexes used in onCheckedChanged: index 0 is
        // BLNewCollectionFragment and index 1 is BLQuanBuCollectionFragment.
        List<Fragment> list = new ArrayList<>();
        list.add(new BLNewCollectionFragment());
        list.add(new BLQuanBuCollectionFragment());
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
        studyViewpager.setAdapter(fragmentListPagerAdapter);
        studyViewpager.setScanScroll(false);
    }




    @OnClick(R.id.study_image_bc)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button ID to a page index; any other ID changes nothing. Each case also
        // unchecks the other button by hand. Example: checking study_quanbucollection unchecks
        // studyNewcollection and shows page 1.
        switch (i) {
            case R.id.study_newcollection:
                studyQuanbucollection.setChecked(false);
                // 设置让viewPager显示第一个页面
                studyViewpager.setCurrentItem(0);
                break;
            case R.id.study_quanbucollection:
                studyNewcollection.setChecked(false);
                studyViewpager.setCurrentItem(1);
                break;
        }
    }
}
