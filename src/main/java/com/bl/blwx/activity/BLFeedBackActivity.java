/*
 * Help-and-feedback screen where the right-hand title text is relabelled as a submit action.
 * Tapping it sends the trimmed text of the edit field through a FeedbackPresenter, which is
 * created on the first submit and reused afterwards. onSuccess shows the message of a
 * BLFanKuiWxBean result as a toast.
 */
package com.bl.blwx.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.presenter.FeedbackPresenter;
import com.bl.blwx.httpbean.BLFanKuiWxBean;
import com.bl.blwx.httpbean.BaseHttpBean;

/**
 * 帮助与反馈Activity
 */

public class BLFeedBackActivity extends BaseActivity {
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.activity_feed_et)
    EditText activityFeedEt;
    @BindView(R.id.activity_feed_editextlinearlayout)
    LinearLayout activityFeedEditextlinearlayout;
    @BindView(R.id.activitu_feed_linearlayout)
    LinearLayout activituFeedLinearlayout;

    private FeedbackPresenter feedbackPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_feed_back;
    }

    @Override
    public void initView() {
        tileText.setText("帮助与反馈");
        tileBaocun.setText("提交");
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean){
        if(baseHttpBean instanceof BLFanKuiWxBean){
            ToastUtil.show(((BLFanKuiWxBean)baseHttpBean).getMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tile_baocun, R.id.title_backImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tile_baocun:
                // Trimming makes input of only spaces count as empty. For example, "   " becomes
                // "", which shows the prompt toast instead of submitting.
                String etContent = activityFeedEt.getText().toString().trim();
                if (!TextUtils.isEmpty(etContent)) {
                    // The presenter is built on the first non-empty submit and reused for later
                    // ones.
                    if (feedbackPresenter==null){
                        feedbackPresenter = new FeedbackPresenter(this);
                    }
                    // The second argument passed here is the string "0".
                    feedbackPresenter.submitFeedback(etContent,"0");
                } else {
                    ToastUtil.show("请输入反馈内容");
                }
                break;
            case R.id.title_backImage:
                finish();
                break;
            default:
                break;
        }
    }


}
