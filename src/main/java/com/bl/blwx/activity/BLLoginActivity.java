/*
 * Runs the login screen: it checks that a phone number and password were entered, hands them to a
 * LoginPresenter, and on a BLLoginBean success writes the returned account data into SessionPrefs
 * before opening the home screen. The phone field is prefilled from the number saved by the last
 * successful login. On debuggable builds, tapping the phone field opens a popup of preset accounts
 * that fills both fields at once, and the two preset arrays are paired by index. Errors are shown
 * as toasts, and a wrong-password message also clears the password field.
 */
package com.bl.blwx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.LoginPresenter;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.ActivityUtils;

/**
 * 登录
 */
public class BLLoginActivity extends BaseActivity {


    @BindView(R.id.ligon_phone)
    EditText ligonPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_register)
    TextView loginRegister;

    @BindView(R.id.ligon_phone_linearlayout)
    LinearLayout ligonPhoneLinearlayout;

    /**
     * Trimmed values from the last login tap, kept so onSuccess saves exactly the credentials that
     * were submitted.
     */
    private String phoneNumber;
    private String password;

    /**
     * Created on the first valid login tap and reused for every later attempt.
     */
    private LoginPresenter loginPresenter;
    private ListPopupWindow phonePopup;

    // Test accounts offered in a popup on debuggable builds only, read from the settings there
    private String[] presetPhones = new String[0];
    /**
     * Must have at least as many entries as presetPhones, because one popup position indexes both
     * arrays.
     */
    private String[] presetPasswords = new String[0];

    @Override
    public void initView() {
        // The arrays must be loaded before the adapter below is built, since the adapter is given
        // the array as it is at that moment; on other builds the popup list stays empty.
        if (isDebuggable(activity)) {
            presetPhones = getResources().getStringArray(R.array.preset_phones);
            presetPasswords = getResources().getStringArray(R.array.preset_passwords);
        }
        // Uses the number stored by onSuccess, so a returning user only has to type the password.
        String phone = SessionPrefs.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            ligonPhone.setText(phone);
        }
        phonePopup = new ListPopupWindow(activity);
        phonePopup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, presetPhones));
        phonePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        phonePopup.setAnchorView(ligonPhone);
        // Non-modal, so the popup does not take all touch and key input and the phone field stays
        // usable while the list is open.
        phonePopup.setModal(false);
        phonePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                // Position j picks the matching pair, e.g. tapping the second row fills
                // presetPhones[1] and presetPasswords[1].
                ligonPhone.setText(presetPhones[j]);
                loginPassword.setText(presetPasswords[j]);
                phonePopup.dismiss();
            }
        });
        ligonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again on each tap so the popup is never shown on a non-debuggable build.
                if (isDebuggable(activity)) {
                    phonePopup.show();
                }

            }
        });

    }

    /**
     * Masks the application's flags with FLAG_DEBUGGABLE, and any nonzero result means debuggable;
     * an exception leaves the result false, so a failure behaves like a release build.
     */
    private boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try {
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        /*debuggable variable will remain false*/
        }

        return debuggable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.login_btn, R.id.login_forget_password, R.id.login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Whitespace-only input trims to an empty string and is rejected by the checks
                // below, so no request is sent.
                phoneNumber = ligonPhone.getText().toString().trim();
                password = loginPassword.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                if (loginPresenter == null) {
                    loginPresenter = new LoginPresenter(this);
                }
                loginPresenter.login(phoneNumber, password);
                break;
            case R.id.login_forget_password://忘记密码
                ActivityUtils.startActivity(activity, BLForgetPhoneActivity.class, false);
                break;
            case R.id.login_register://注册
                ActivityUtils.startActivity(activity, BLRegisterActivity.class, false);
                break;
        }

    }

    @Override
    public void onSuccess(BaseHttpBean bean) {
        // Any other response type is ignored here.
        if (bean instanceof BLLoginBean) {
            BLLoginBean blLoginBean = (BLLoginBean) bean;

            // The number is stored both as mobile and as phone; the phone value is the one
            // initView reads to prefill the field next time.
            SessionPrefs.setMobile(phoneNumber);
            SessionPrefs.setPassword(password);
            SessionPrefs.setToken(blLoginBean.getData().getToken());
            SessionPrefs.setPhone(phoneNumber);
            SessionPrefs.setName(blLoginBean.getData().getUname());
            SessionPrefs.setHeadImg(blLoginBean.getData().getHead_img());
            SessionPrefs.setSex(blLoginBean.getData().getSex());
            SessionPrefs.setUserGroupId(blLoginBean.getData().getMember_id());
            SessionPrefs.setSchoolAdminId(blLoginBean.getData().getSchool_admin_id());
            ToastUtil.show(blLoginBean.getMsg());
            // Session values are written before the broadcast and the home screen start, so
            // anything reacting to them already sees the new token and profile.
            ActivityStack.getInstance().finishActivity(BLExcessiveActivity.class);

            sendBroadcast(new Intent("LoginSuccess"), null);
            ActivityUtils.startActivity(activity, BLHomeActivity.class, true);
        }
    }


    @Override
    public void onErrorMessage(String error) {
        ToastUtil.show(error);
        // Only a message containing the wrong-password phrase clears the password; other errors
        // leave both fields as typed.
        if(error.contains("密码不正确")){
            loginPassword.setText("");
        }
    }
}
