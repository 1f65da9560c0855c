/*
 * Second step of a password reset. It reads the phone and reset key that BLForgetPhoneActivity put
 * in the intent. It then checks that the two new-password fields are non-empty and equal, and
 * sends them with those values through a ResetPwdStepTwoPresenter. When a BLResetPwdTwoBean result
 * arrives, it saves the phone in SessionPrefs and shows a LoginRedirectDialog with its back key
 * disabled.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.customview.LoginRedirectDialog;
import com.bl.blwx.presenter.ResetPwdStepTwoPresenter;
import com.bl.blwx.httpbean.BLResetPwdTwoBean;
import com.bl.blwx.httpbean.BaseHttpBean;

/**
 * 重置密码Activity
 */

public class BLForgetPWActivity extends BaseActivity {
    @BindView(R.id.forget_newpassword)
    EditText forgetNewpassword;
    @BindView(R.id.forget_confirmpassword)
    EditText forgetConfirmpassword;
    @BindView(R.id.forget_resetpassword_btn)
    TextView forgetResetpasswordBtn;
    private ResetPwdStepTwoPresenter resetPresenter;
    private String userPhone;
    private String resetKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // The key "uese_phone" must match the one BLForgetPhoneActivity writes, or userPhone stays
        // null.
        userPhone=intent.getStringExtra("uese_phone");
        resetKey = intent.getStringExtra("reset_key");
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean){
        if(baseHttpBean instanceof BLResetPwdTwoBean){//重置密码

            // The saved phone comes from the intent, not from any field on this screen.
            SessionPrefs.setPhone(userPhone);
            LoginRedirectDialog loginRedirectDialog = new LoginRedirectDialog(activity);
            loginRedirectDialog.disableBackKey();
            loginRedirectDialog.show();
        }
    }


    @OnClick({R.id.forget_back, R.id.forget_resetpassword_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_back:
                finish();
                break;
            case R.id.forget_resetpassword_btn:
                String forgetNew = forgetNewpassword.getText().toString().trim();
                String forgetconfirm = forgetConfirmpassword.getText().toString().trim();
                // Both fields are trimmed first, and if either is empty the empty toast is shown.
                // A pair such as "abc" and "abd" passes this check but fails the equality test
                // below, which shows the mismatch toast.
                if (!TextUtils.isEmpty(forgetNew)&&!TextUtils.isEmpty(forgetconfirm)){
                    if (forgetNew.equals(forgetconfirm)){
                        // Created on the first valid submit and reused after that.
                        if (resetPresenter==null){
                            resetPresenter = new ResetPwdStepTwoPresenter(this);
                        }
                        resetPresenter.resetPasswordStepTwo(userPhone,resetKey,forgetNew,forgetconfirm);//重置密码
                    }else {
                        ToastUtil.show("密码不一致");
                    }
                }else {
                    ToastUtil.show("密码不能为空");
                }

                break;
        }
    }
}
