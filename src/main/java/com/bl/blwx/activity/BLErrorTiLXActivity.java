/*
 * A screen with two tabs: a radio group chooses which of two fragments the ViewPagerUtils pager
 * shows. The list order fixes the pages, with BLNewErrorFragment at index 0 and
 * BLErrorFenLeiFragment at index 1, and onCheckedChanged maps each button to one of those indices.
 * The pager also gets setScanScroll(false), and the back image finishes the activity.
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
import com.bl.blwx.fragment.BLErrorFenLeiFragment;
import com.bl.blwx.fragment.BLNewErrorFragment;
import com.bl.blwx.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BLErrorTiLXActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.error_image_bc)
    ImageView errorImageBc;
    @BindView(R.id.error_errorfenlei)
    RadioButton errorErrorfenlei;
    @BindView(R.id.error_newerror_text)
    RadioButton errorNewerrorText;
    @BindView(R.id.error_radiogroup)
    RadioGroup errorRadiogroup;
    @BindView(R.id.error_viewpager)
    ViewPagerUtils errorViewpager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_errortilx;
    }

    @Override
    public void initView(){
        errorRadiogroup.setOnCheckedChangeListener(this);
        List<Fragment> fragmentlist = new ArrayList<>();
        // The order of adds sets the page indices that onCheckedChanged relies on.
        fragmentlist.add(new BLNewErrorFragment());
        fragmentlist.add(new BLErrorFenLeiFragment());
        FragmentListPagerAdapter fragmentPagerAdapter =
                new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentlist);
        errorViewpager.setAdapter(fragmentPagerAdapter);
        errorViewpager.setScanScroll(false);
    }

    @OnClick(R.id.error_image_bc)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case explicitly unchecks the other button before switching pages; checked ids not
        // listed here change nothing.
        switch (checkedId) {
            case R.id.error_newerror_text:
                errorErrorfenlei.setChecked(false);
                errorViewpager.setCurrentItem(0);
                break;

            case R.id.error_errorfenlei:
                errorNewerrorText.setChecked(false);
                errorViewpager.setCurrentItem(1);
                break;

        }
    }
}
