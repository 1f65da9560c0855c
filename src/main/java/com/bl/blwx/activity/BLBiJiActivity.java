/*
 * Shows two note fragments in a pager driven by a two-button radio group, with the back image
 * closing the screen. The fragment order in initView sets the page indexes that onCheckedChanged
 * selects.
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
import com.bl.blwx.fragment.BLNewNodeFragment;
import com.bl.blwx.fragment.BLQuanBuNodeFragment;
import com.bl.blwx.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BLBiJiActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.node_image_bc)
    ImageView nodeImageBc;
    @BindView(R.id.study_newnode)
    RadioButton studyNewnode;
    @BindView(R.id.study_quanbunode)
    RadioButton studyQuanbunode;
    @BindView(R.id.node_radiogroup)
    RadioGroup nodeRadiogroup;
    @BindView(R.id.node_viewpager)
    ViewPagerUtils nodeViewpager;


    @Override
    public void initView() {
        nodeRadiogroup.setOnCheckedChangeListener(this);
        List<Fragment> fragments = new ArrayList<>();
        // The new-notes fragment is page 0 and the all-notes fragment page 1; onCheckedChanged
        // relies on this order.
        fragments.add(new BLNewNodeFragment());
        fragments.add(new BLQuanBuNodeFragment());
        FragmentListPagerAdapter notePagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        nodeViewpager.setAdapter(notePagerAdapter);
        // setScanScroll(false) goes to the custom pager; pages here are changed from
        // onCheckedChanged.
        nodeViewpager.setScanScroll(false);
    }

    @OnClick(R.id.node_image_bc)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button unchecks the other and shows its page; any other checked id is ignored.
        switch (checkedId) {
            case R.id.study_newnode:
                studyQuanbunode.setChecked(false);
                nodeViewpager.setCurrentItem(0);
                break;
            case R.id.study_quanbunode:
                studyNewnode.setChecked(false);
                nodeViewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_node;
    }
}
