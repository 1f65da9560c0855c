/*
 * Personal-information screen shown when an agreement is still unsigned. It collects a name, an ID
 * number and a phone number, asks the user to confirm them in a dialog, and sends them through
 * StudyPresenter. A successful response that carries a URL opens BLTsignWebView for signing and
 * closes this screen. The back arrow is hidden and the back key does nothing, so the user can
 * leave only by a successful submit or by logging out from the title-bar text.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLAddPersonalBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.StudyPresenter;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.ActivityStack;
import com.bl.blwx.utils.IdCardUtils;

/**
 * 个人信息提交与核对页面
 */
public class BLContractActivity extends BaseActivity {


    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.find_name_hint)
    EditText findNameHint;
    @BindView(R.id.find_id_hint)
    EditText findIdHint;
    @BindView(R.id.find_phone_hint)
    EditText findPhoneHint;
    @BindView(R.id.find_chaxin_btn)
    TextView findChaxinBtn;
    @BindView(R.id.contract_linearlayout)
    LinearLayout contractLinearlayout;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;

    /**
     * Created on the first submit and reused for every later one.
     */
    private StudyPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initView() {
        tileText.setText("提交个人信息");
        tileBaocun.setText("退出登录");
        // Hiding the back arrow works together with the empty onBackPressed below: this screen
        // cannot be left by going back.
        titleBackImage.setVisibility(View.GONE);

        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示")
                .setMessageText("检测到您有未签协议，需要填写个人信息后再进行签署")
                .setRightButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
        // The notice dialog appears on every initView, before the user has entered anything.
        dialog.show();
    }

    @OnClick({R.id.find_chaxin_btn, R.id.tile_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_chaxin_btn:
                String name = findNameHint.getText().toString().trim();
                String id = findIdHint.getText().toString().trim();
                final String phone = findPhoneHint.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure with a single
                // toast: empty name, then an ID that IdCardUtils rejects, then empty phone.
                // Example: a filled name with an invalid ID shows only the ID toast, and the phone
                // is never checked. Input is trimmed first, so spaces alone count as empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入姓名");
                } else {
                    if (IdCardUtils.isValidIdCard(id)) {
                        if (!TextUtils.isEmpty(phone)) {
                            final MessageDialog dialog = new MessageDialog(activity);
                            // The dialog shows the trimmed values for review. Only the right
                            // button submits; the left one just closes the dialog so the fields
                            // can be edited.
                            dialog.setTitleText("请核对以下个人信息").setMessageText("姓名：" + name)
                                    .setIdValue(id).setPhoneValue("手机号：" + phone)
                                    .setLeftButton("返回修改", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }).setRightButton("确认无误", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitIdentity(name, id, phone);
                                }
                            }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
                            dialog.show();
                        } else {
                            ToastUtil.show("请输入手机号");
                        }
                    } else {
                        ToastUtil.show("请输入正确的身份证号");
                    }
                }
                break;
            case R.id.tile_baocun:
                logout();
                break;
        }
    }

    /**
     * Asks for confirmation before logging out. Confirming clears the session, starts the login
     * screen, asks ActivityStack to finish BLHomeActivity, and then finishes this screen.
     */
    private void logout() {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("提示");
        dialog.setMessageText("确定要退出登录？").setLeftButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionPrefs.clearSession();
                Intent intent = new Intent(activity, BLLoginActivity.class);
                startActivity(intent);
                ActivityStack.getInstance().finishActivity(BLHomeActivity.class);
                finish();
            }
        }).setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text)).show();
    }

    private void submitIdentity(String name, String id, String phone) {
        if (presenter == null) presenter = new StudyPresenter(BLContractActivity.this);
        presenter.addPersonal(name, id, phone);
    }


    @Override
    public void onSuccess(BaseHttpBean result) {
        // Acts only on a BLAddPersonalBean whose message contains 成功 and whose data carries a
        // non-empty URL; any other result leaves the screen as it is. The relative URL is joined
        // to ApiConfig.API_BASE_URL, so a returned path p becomes API_BASE_URL + p, and it is
        // passed on with sign set to 1.
        if (result instanceof BLAddPersonalBean) {
            BLAddPersonalBean bean = (BLAddPersonalBean) result;
            String message = bean.getMsg();
            if (message.contains("成功")) {
                BLAddPersonalBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    String url = dataBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(activity, BLTsignWebView.class);
                        url = ApiConfig.API_BASE_URL + url;
                        intent.putExtra("url", url);
                        intent.putExtra("sign", 1);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }


    // 该页面屏蔽返回键
    @Override
    public void onBackPressed() {

    }
}
