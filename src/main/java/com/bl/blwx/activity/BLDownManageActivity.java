/*
 * Download-management screen with two download fragments shown in a pager and chosen by two radio
 * buttons, a storage usage bar with text, and an edit toggle. initView wires the pager and fills
 * the storage display once. onCheckedChanged switches pages unless editing is on. toggleEdit flips
 * the edit state, passes it to both fragments and hides or shows the bottom storage layout.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.fragment.BLLiveBackDownFragment;
import com.bl.blwx.fragment.BLLuBoDownFragment;
import com.bl.blwx.utils.ViewPagerUtils;
import com.bl.blwx.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class BLDownManageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.study_image_bc)
    ImageView studyImageBc;
    @BindView(R.id.study_newcollection)
    RadioButton studyNewcollection;
    @BindView(R.id.study_quanbucollection)
    RadioButton studyQuanbucollection;
    @BindView(R.id.study_radiogroup)
    RadioGroup studyRadiogroup;
    @BindView(R.id.study_viewpager)
    ViewPagerUtils studyViewpager;
    @BindView(R.id.down_manage_bianji)
    TextView downManageBianji;
    @BindView(R.id.down_manage_progressBar)
    ProgressBar downManageProgressBar;
    @BindView(R.id.manage_size_text)
    TextView manageSizeText;
    @BindView(R.id.down_manage_relativelayout)
    RelativeLayout downManageRelativelayout;

    /**
     * While true, onCheckedChanged returns early, so the pager stays on its current page during
     * editing.
     */
    private boolean isEditing = false; // 是否处于编辑状态
    private BLLuBoDownFragment luBoFragment;
    private BLLiveBackDownFragment liveBackFragment;

    @Override
    public void initView() {
        studyRadiogroup.setOnCheckedChangeListener(BLDownManageActivity.this);
        List<Fragment> fragmentList = new ArrayList<>();
        luBoFragment = new BLLuBoDownFragment();
        liveBackFragment = new BLLiveBackDownFragment();
        // The order fixes page indexes: 0 is the luBo fragment and 1 is the liveBack fragment,
        // matching setCurrentItem in onCheckedChanged.
        fragmentList.add(luBoFragment);
        fragmentList.add(liveBackFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        studyViewpager.setAdapter(adapter);
        studyViewpager.setScanScroll(false);
        long alltotle = StorageUtils.getTotalSize();
        long yuy = StorageUtils.getAvailableSize();
        long ss = alltotle - yuy;
        // The bar's max and progress both use convertSize values cast to int, so their ratio
        // follows used over total. The text below formats the unconverted values instead.
        int usedSize = (int) (StorageUtils.convertSize(StorageUtils.getTotalSize()) - StorageUtils.convertSize(StorageUtils.getAvailableSize()));
        int allSize = (int) StorageUtils.convertSize(StorageUtils.getTotalSize());
        downManageProgressBar.setMax(allSize);//设置总体内存大小
        downManageProgressBar.setProgress(usedSize);//设置记录当前已使用的内存大小
        manageSizeText.setText("已使用" + StorageUtils.formatSize(ss, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getAvailableSize(), false) + "可用");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_manage;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.study_newcollection:
                // The early return skips both the unchecking of the other button and the page
                // change.
                if (isEditing == true) {
                    return;
                }
                // The other button is unchecked explicitly, in addition to the radio group's own
                // handling.
                studyQuanbucollection.setChecked(false);
                studyViewpager.setCurrentItem(0);
                break;
            case R.id.study_quanbucollection:
                if (isEditing == true) {
                    return;
                }
                studyNewcollection.setChecked(false);
                studyViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.study_image_bc, R.id.down_manage_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_image_bc:
                finish();
                break;
            case R.id.down_manage_bianji:
                toggleEdit();
                break;
        }

    }

    // 切换编辑状态
    public void toggleEdit() {
        // The state is read from the button label: "编辑" enters edit mode, and any other text takes
        // the cancel branch. The label and isEditing must therefore change together.
        if (downManageBianji.getText().equals("编辑")) {
            downManageBianji.setText("取消");
            luBoFragment.setEditMode(true);
            // Edit mode goes to the luBo fragment, while the liveBack fragment only gets its tabs
            // hidden or shown.
            liveBackFragment.setTabsHidden(true);
            isEditing = true;
            setBottomVisible(true);
        } else {
            // 取消编辑
            luBoFragment.setEditMode(false);
            liveBackFragment.setTabsHidden(false);
            downManageBianji.setText("编辑");
            isEditing = false;
            setBottomVisible(false);
        }
    }

    // 编辑状态下隐藏底部
    public void setBottomVisible(boolean visible) {
        // Passing true hides the bottom layout with GONE, and false shows it again.
        downManageRelativelayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
