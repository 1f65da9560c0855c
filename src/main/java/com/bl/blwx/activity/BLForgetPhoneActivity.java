/*
 * First step of a password reset, where the user enters a phone number, requests a code and
 * submits the phone and code through a ResetPwdStepOnePresenter. A BLResetPwdOneBean result that
 * carries data opens BLForgetPWActivity with its reset key and username. A BLPhoneCode result only
 * shows its message. Both presenters are created on first use and reused, and the countdown button
 * is stopped in onDestroy.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.TimeView;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.presenter.PhoneCodePresenter;
import com.bl.blwx.presenter.ResetPwdStepOnePresenter;
import com.bl.blwx.httpbean.BLPhoneCode;
import com.bl.blwx.httpbean.BLResetPwdOneBean;
import com.bl.blwx.httpbean.BaseHttpBean;

/**
 * 忘记密码填写手机号Activitiy
 */

public class BLForgetPhoneActivity extends BaseActivity {
    @BindView(R.id.forget_back)
    ImageView forgetBack;
    @BindView(R.id.forget_phone_hint)
    EditText forgetPhoneHint;
    @BindView(R.id.forget_phonecode)
    TextView forgetPhonecode;
    @BindView(R.id.forget_phonecode_btn)
    TimeView forgetPhonecodeBtn;
    @BindView(R.id.forget_phonecode_edi)
    EditText forgetPhonecodeEdi;
    @BindView(R.id.froget_next_btn)
    TextView frogetNextBtn;
    //验证码表现层
    private PhoneCodePresenter codePresenter;

    private ResetPwdStepOnePresenter nextPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetphone;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.forget_back, R.id.forget_phonecode_btn, R.id.froget_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.froget_next_btn:
                // Both inputs are trimmed, so blank or space-only text fails the check and shows a
                // toast without calling the presenter.
                String forgetPhone = forgetPhoneHint.getText().toString().trim();
                String forgetCode = forgetPhonecodeEdi.getText().toString().trim();
                if (!TextUtils.isEmpty(forgetPhone)&&!TextUtils.isEmpty(forgetCode)){

                    // Built on the first complete submit and reused for later ones.
                    if (nextPresenter==null){
                        nextPresenter = new ResetPwdStepOnePresenter(this);
                    }
                    nextPresenter.resetPasswordStepOne(forgetPhone,forgetCode);//验证手机号码
                }else {
                    ToastUtil.show("手机和验证码不能为空");
                }
                break;
            case R.id.forget_phonecode_btn:
                // Only the phone is needed to ask for a code, so the code field is not read here.
                String forgetPhonea = forgetPhoneHint.getText().toString().trim();
                if (!TextUtils.isEmpty(forgetPhonea)){
                    // The countdown starts before the request is sent, whether or not the request
                    // later succeeds.
                    forgetPhonecodeBtn.startResendCountdown(60);
                    if (codePresenter==null){
                        codePresenter = new PhoneCodePresenter(this);

                    }
                    codePresenter.requestPhoneCode(forgetPhonea,1);//获取验证码
                }else {
                    ToastUtil.show("请输入手机号");
                }
                break;
            case R.id.forget_back:
                finish();
                break;
        }
    }
    /**
     * 生命周期onDestroy调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips stopAll when the field is null, which is the state the binding's unbind leaves it
        // in.
        if (forgetPhonecodeBtn!=null){
            forgetPhonecodeBtn.stopAll();
        }
    }



    @Override
    public void onSuccess(BaseHttpBean baseHttpBean){
        if(baseHttpBean instanceof BLResetPwdOneBean){
            BLResetPwdOneBean.DataBean data = ((BLResetPwdOneBean) baseHttpBean).getData();

            // A result with no data opens nothing and shows no message.
            if (data!=null){
                Intent intent = new Intent(activity,BLForgetPWActivity.class);//重置密码
                intent.putExtra("reset_key",data.getReset_key());
                // The username is passed under "uese_phone", the key that BLForgetPWActivity reads
                // it back from.
                intent.putExtra("uese_phone",data.getUsername());
                startActivity(intent);
            }
        }else if(baseHttpBean instanceof BLPhoneCode){//验证码Bean
            ToastUtil.show(((BLPhoneCode) baseHttpBean).getMsg());
        }
    }

}
