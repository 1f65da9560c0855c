/*
 * Form screen that collects a name, an ID card number and a phone number and checks them in that
 * order when the query button is tapped. The first failing check shows a toast and returns, so
 * each tap shows at most one message. When all three checks pass, the screen closes. The back
 * image has no bound field here and is handled only through the click handler.
 */
package com.bl.blwx.activity.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.utils.IdCardUtils;

public class BLNewCardActivity extends BaseActivity{

    @BindView(R.id.find_name_hint)
    EditText findNameHint;
    @BindView(R.id.find_id_hint)
    EditText findIdHint;
    @BindView(R.id.find_phone_hint)
    EditText findPhoneHint;
    @BindView(R.id.find_chaxin_btn)
    TextView findChaxinBtn;
    @BindView(R.id.tile_text)
    TextView tileText;


    @Override
    public void initView() {
        tileText.setText(R.string.find_zhukaozheng_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcard;
    }

    @OnClick({R.id.title_backImage, R.id.find_chaxin_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.find_chaxin_btn:
                String name = findNameHint.getText().toString().trim();
                String id = findIdHint.getText().toString().trim();
                String phone = findPhoneHint.getText().toString().trim();
                // A name made only of spaces is rejected, because the text was trimmed above.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                // Unlike the other two fields, the ID number is checked by IdCardUtils instead of
                // an emptiness test, so its format rules apply. An empty string reaches this check
                // only if the name passed.
                if (!IdCardUtils.isValidIdCard(id)) {
                    ToastUtil.show("请输入正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                finish();
                break;
        }
    }
}
