/*
 * Runs the change-password screen: it checks the three typed passwords locally, sends them through
 * a presenter that is created on first use, and closes itself when the reply reports success. Only
 * the title-bar back image and the submit text are clickable, and both go through onViewClicked.
 * The field values are read only when the user taps submit, so nothing is checked while typing.
 * The account line is filled once in initView from the stored phone number.
 */
package com.bl.blwx.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLMyChangePwBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.ChangePasswordPresenter;

/**
 * 修改密码
 */
public class BLMyChangePwActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.original_password)
    EditText originalPassword;
    @BindView(R.id.original_newpassword)
    EditText originalNewpassword;
    @BindView(R.id.original_stay_newpassword)
    EditText originalStayNewpassword;
    @BindView(R.id.original_phone)
    TextView originalPhone;
    /**
     * Stays null until the first submit that passes both local checks, then is reused for later
     * submits.
     */
    private ChangePasswordPresenter presenter;

    @OnClick({R.id.title_backImage, R.id.tile_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.tile_baocun:
                // Each value is trimmed first, so a field holding only spaces ("  ") becomes ""
                // and is treated as empty.
                String originalPassNum = originalPassword.getText().toString().trim();
                String newPassNum = originalNewpassword.getText().toString().trim();
                String stayNewNum = originalStayNewpassword.getText().toString().trim();
                // Any one empty field stops the submit with a toast, and no request is sent.
                if (TextUtils.isEmpty(originalPassNum) || TextUtils.isEmpty(newPassNum) || TextUtils.isEmpty(stayNewNum)) {
                    ToastUtil.show("密码不能为空");
                    return;
                }
                // Only the new password and its confirmation are compared; the old password is
                // never compared with the new one, so reusing it passes this check.
                if (!newPassNum.equals(stayNewNum)) {
                    ToastUtil.show("两次密码不一致");
                    return;
                }
                if (presenter == null) {
                    presenter = new ChangePasswordPresenter(this);
                }
                // The confirmation is passed along as well, although at this point it always
                // equals newPassNum.
                presenter.changePassword(originalPassNum, newPassNum, stayNewNum);
                break;
        }
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        // Responses of any other bean type are ignored here.
        if (baseHttpBean instanceof BLMyChangePwBean) {
            BLMyChangePwBean bean = (BLMyChangePwBean) baseHttpBean;
            String msg = bean.getMsg();
            // The screen closes only when the reply message contains "成功"; any other message is
            // neither shown nor acted on here.
            if (msg.contains("成功")) {
                ToastUtil.show(msg);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepw;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.my_password);
        tileBaocun.setText("提交");
        // The phone number from SessionPrefs is shown with the "账户：" prefix, so a stored
        // "13800000000" shows as "账户：13800000000".
        originalPhone.setText("账户：" + SessionPrefs.getPhone());
    }
}
