/*
 * Entry screen whose five buttons each open another screen: login, home, register or one of two
 * agreement pages. The binding class wires those five ids to onViewClicked, which branches on the
 * id of the view that was clicked.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.utils.ActivityUtils;

/**
 * 过渡Activity
 */

public class BLExcessiveActivity extends BaseActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_excessive;
    }

    @Override
    public void initView() {

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.excessive_login, R.id.excessive_look, R.id.excessive_regist, R.id.look_user_agreement, R.id.look_privacy_agreement})
    public void onViewClicked(View view) {
        // An id outside the five listed falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.excessive_login:
                ActivityUtils.openActivity(activity, BLLoginActivity.class, false);
                break;
            case R.id.excessive_look:
                ActivityUtils.openActivity(activity, BLHomeActivity.class, true);
                break;
            case R.id.excessive_regist:
                ActivityUtils.openActivity(activity, BLRegisterActivity.class, false);
                break;
            case R.id.look_user_agreement:
                // Both agreement buttons open the same BLAgreementActivity, and the int extra
                // "type" tells them apart: 0 here and 1 for the privacy button.
                Intent intentAgreement = new Intent(activity, BLAgreementActivity.class);
                intentAgreement.putExtra("type", 0);
                startActivity(intentAgreement);
                break;
            case R.id.look_privacy_agreement:
                Intent intentPrivacy = new Intent(activity, BLAgreementActivity.class);
                intentPrivacy.putExtra("type", 1);
                startActivity(intentPrivacy);
                break;
        }
    }
}
