/*
 * Screen where the user types an ID into a text box and submits it through FeedbackPresenter,
 * while a counter shows a number fetched from the same presenter. initView creates the presenter
 * with this activity and requests the count straight away. Both requests report back through
 * onSuccess, which tells the two replies apart by bean type. The presenter field is set only in
 * initView, so a tap that reaches submitFeedback relies on initView having run first.
 */
package com.bl.blwx.activity.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.presenter.FeedbackPresenter;
import com.bl.blwx.httpbean.BLFanKuiWxBean;
import com.bl.blwx.httpbean.BLFeedBackNumBean;
import com.bl.blwx.httpbean.BaseHttpBean;

public class BLLiuWeiXinActivity extends BaseActivity{

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.liuweixin_editext)
    EditText liuweixinEditext;
    @BindView(R.id.lwx_lingqu_btn)
    TextView lwxLingquBtn;
    @BindView(R.id.liuweixin_text_num)
    TextView liuweixinTextNum;

    /**
     * Created once in initView and reused for the count request and for every submission.
     */
    private FeedbackPresenter presenter;
    @Override
    public void initView() {
        tileText.setText(R.string.lwx_title_text);
        presenter = new FeedbackPresenter(this);
        presenter.loadFeedbackNum();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_liuweixin;
    }

    @OnClick({R.id.title_backImage, R.id.lwx_lingqu_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.lwx_lingqu_btn:
                // Because the text is trimmed, input made only of spaces counts as empty and shows
                // the toast instead of sending a request.
                String userWXNum = liuweixinEditext.getText().toString().trim();
                if(!TextUtils.isEmpty(userWXNum)){
                    presenter.submitFeedback(userWXNum,"1");
                }else {
                    ToastUtil.show("请输入微信号");
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        // The instanceof checks pick which reply arrived, and a bean of any other type is ignored.
        if (baseHttpBean instanceof BLFanKuiWxBean) {
            BLFanKuiWxBean fanKuiWxBean = (BLFanKuiWxBean) baseHttpBean;
            ToastUtil.show(fanKuiWxBean.getMsg());
        } else if (baseHttpBean instanceof BLFeedBackNumBean) {
            BLFeedBackNumBean feedBackNumBean = (BLFeedBackNumBean) baseHttpBean;
            BLFeedBackNumBean.DataBean feedBackNumData = feedBackNumBean.getData();
            // A count reply without data leaves the previous text in place.
            if (feedBackNumData != null) {
                int num = feedBackNumData.getNum();
                // Concatenating with an empty string turns the int into text. Passing the int
                // directly would select the setText(int) overload, which treats the value as a
                // string resource id.
                liuweixinTextNum.setText(num + "");
            }
        }
    }
}
