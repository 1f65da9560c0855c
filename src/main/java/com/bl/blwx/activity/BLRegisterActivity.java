/*
 * Registration screen that collects a phone number, password and SMS code, asks presenters to send
 * a code or register, and then logs in automatically. Each presenter is created on first use and
 * reports back through onSuccess or onErrorMessage. The type of the reply decides the next step: a
 * code reply shows its message, a register reply with data starts a login, and a login reply saves
 * session values and opens the home screen. phoneNumber and password are shared state, written in
 * the click handler and read again in those later callbacks.
 */
package com.bl.blwx.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.TimeView;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BLPhoneCode;
import com.bl.blwx.httpbean.BLRegisterBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LoginPresenter;
import com.bl.blwx.presenter.RegisterPresenter;
import com.bl.blwx.presenter.PhoneCodePresenter;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.ActivityUtils;
import com.c.a.a.i;

/**
 * 注册页面
 */
public class BLRegisterActivity extends BaseActivity {
    @BindView(R.id.register_phone_hint)//手机号
            EditText registerPhoneHint;
    @BindView(R.id.ligon_phone)//密码
            EditText ligonPhone;
    @BindView(R.id.register_phonecode)
    TextView registerPhonecode;
    /**
     * Countdown button. Each code request starts it, and onDestroy stops it.
     */
    @BindView(R.id.register_phonecode_btn)//验证码
            TimeView registerPhonecodeBtn;
    @BindView(R.id.register_phonecode_edi)//验证码
            EditText registerPhonecodeEdi;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    private PhoneCodePresenter smsCodeRequester;
    private RegisterPresenter registerRequester;
    private LoginPresenter loginRequester;
    /**
     * Written when register is tapped and read again in onSuccess for the login request and the
     * saved session. Changing it between those steps would log in with different credentials.
     */
    private String phoneNumber;
    private String password;
    /**
     * Device brand, read once when the activity is constructed and sent with every register
     * request.
     */
    private String brand = Build.BRAND;

    /**
     * Holds the last value computed by getChannelCode.
     */
    private String channelCode;//渠道code
    private String channelName;

    @Override
    public int getLayoutId() {
        return R.layout.acticvity_register;
    }

    @Override
    public void initView() {

    }


    /**
     * One handler for three ids. The binding class routes all three views here, so these case
     * labels must match the ids it binds.
     */
    @OnClick({R.id.register_back, R.id.register_btn, R.id.register_phonecode_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_phonecode_btn:
                // Input is trimmed, so a number made only of spaces counts as empty and is
                // rejected.
                String regCode = registerPhoneHint.getText().toString().trim();
                if (TextUtils.isEmpty(regCode)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                // The 60-step countdown starts as soon as a non-empty number is given, before the
                // request is made.
                registerPhonecodeBtn.startResendCountdown(60);
                if (null == smsCodeRequester) {
                    smsCodeRequester = new PhoneCodePresenter(this);
                }
                smsCodeRequester.requestPhoneCode(regCode, 0);

                break;
            case R.id.register_btn:
                // Stored in fields rather than locals because onSuccess reuses them for the
                // automatic login after registration.
                phoneNumber = registerPhoneHint.getText().toString().trim();
                password = ligonPhone.getText().toString().trim();
                String phoneCode = registerPhonecodeEdi.getText().toString().trim();
                // Checks run in the order phone, password, code, and only the first empty one is
                // reported.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (null == registerRequester) {
                    registerRequester = new RegisterPresenter(this);
                }
                // The channel code is worked out again on each submit rather than cached.
                registerRequester.register(phoneNumber, password, phoneCode, getChannelCode(), brand);


                break;
        }
    }

    /**
     * 错误信息
     */
    @Override
    public void onErrorMessage(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    /**
     * 成功请求
     */
    @Override
    public void onSuccess(BaseHttpBean bean) {
        // The concrete bean class tells which request just finished: code sent, registered, or
        // logged in.
        if (bean instanceof BLPhoneCode) {
            BLPhoneCode phoneCode = (BLPhoneCode) bean;
            ToastUtil.show(phoneCode.getMsg());
        } else if (bean instanceof BLRegisterBean) {
            BLRegisterBean registerBean = (BLRegisterBean) bean;
            // If the data is null, no login follows and no message is shown.
            if (registerBean.getData() != null) {
                if (null == loginRequester) {
                    loginRequester = new LoginPresenter(this);
                }
                // Logs in with the credentials captured at submit time; a successful reply comes
                // back into the BLLoginBean branch below.
                loginRequester.login(phoneNumber, password);
            }
        } else if (bean instanceof BLLoginBean) {
            BLLoginBean loginBean = (BLLoginBean) bean;
            // Both mobile and phone receive the same registered number.
            SessionPrefs.setMobile(phoneNumber);
            SessionPrefs.setPassword(password);
            SessionPrefs.setToken(loginBean.getData().getToken());
            SessionPrefs.setPhone(phoneNumber);
            SessionPrefs.setName(loginBean.getData().getUname());
            SessionPrefs.setHeadImg(loginBean.getData().getHead_img());
            SessionPrefs.setSex(loginBean.getData().getSex());
            SessionPrefs.setUserGroupId(loginBean.getData().getMember_id());
            SessionPrefs.setSchoolAdminId(loginBean.getData().getSchool_admin_id());
            ToastUtil.show(loginBean.getMsg());
            // Removes BLExcessiveActivity from the activity stack, then starts the home screen,
            // passing true to ActivityUtils.
            ActivityStack.getInstance().finishActivity(BLExcessiveActivity.class);
            ActivityUtils.startActivity(activity, BLHomeActivity.class, true);
        }
    }

    /**
     * Maps the channel name to a numeric string, comparing case-insensitively. A null name and the
     * first listed name both give "1", and the later names give "2" through "14" in listed order.
     * For example, "BLWX" matches the first comparison and returns "1".
     */
    private String getChannelCode() {
        // The raw name is also kept in channelName.
        channelName = i.a(getApplicationContext());
        if (channelName == null) {
            channelCode = "1";
        } else if (channelName.equalsIgnoreCase("blwx")) {
            channelCode = "1";
        } else if (channelName.equalsIgnoreCase("Qh360")) {
            channelCode = "2";
        } else if (channelName.equalsIgnoreCase("Yyb")) {
            channelCode = "3";
        } else if (channelName.equalsIgnoreCase("Baidu")) {
            channelCode = "4";
        } else if (channelName.equalsIgnoreCase("Wdj")) {
            channelCode = "5";
        } else if (channelName.equalsIgnoreCase("Huawei")) {
            channelCode = "6";
        } else if (channelName.equalsIgnoreCase("Xiaomi")) {
            channelCode = "7";
        } else if (channelName.equalsIgnoreCase("Meizu")) {
            channelCode = "8";
        } else if (channelName.equalsIgnoreCase("Samsungapps")) {
            channelCode = "9";
        } else if (channelName.equalsIgnoreCase("Oppo")) {
            channelCode = "10";
        } else if (channelName.equalsIgnoreCase("Vivo")) {
            channelCode = "11";
        } else if (channelName.equalsIgnoreCase("Anzhi")) {
            channelCode = "12";
        } else if (channelName.equalsIgnoreCase("mumayi")) {
            channelCode = "13";
        } else if (channelName.equalsIgnoreCase("lianxiang")) {
            channelCode = "14";
        }
        return channelCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not outlive the screen. The null check covers a field
        // that was never bound or has already been cleared.
        if (registerPhonecodeBtn != null) {
            registerPhonecodeBtn.stopAll();
        }
    }
}
