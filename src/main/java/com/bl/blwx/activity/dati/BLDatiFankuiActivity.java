/*
 * Collects feedback on a question paper. Five checkboxes keep a list of the checked labels up to
 * date. On submit, the labels are joined with commas and sent, with the trimmed free text and the
 * paper id, through QuestionFeedbackPresenter. initView creates that list and attaches the
 * checkbox listener, so it must run before any toggle or click is handled. The presenter's reply
 * arrives in onSuccess, which shows the server message and closes the screen.
 */
package com.bl.blwx.activity.dati;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.presenter.QuestionFeedbackPresenter;
import com.bl.blwx.httpbean.BLTiMuFanKuiBean;
import com.bl.blwx.httpbean.BaseHttpBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  答题反馈
 */
public class BLDatiFankuiActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.daan_fankui_one)
    CheckBox daanFankuiOne;
    @BindView(R.id.daan_fankui_two)
    CheckBox daanFankuiTwo;
    @BindView(R.id.daan_fankui_three)
    CheckBox daanFankuiThree;
    @BindView(R.id.daan_fankui_four)
    CheckBox daanFankuiFour;
    @BindView(R.id.daan_fankui_five)
    CheckBox daanFankuiFive;
    @BindView(R.id.daan_fankui_edi)
    EditText daanFankuiEdi;
    @BindView(R.id.daan_fankui_btn)
    TextView daanFankuiBtn;
    private String paperId;
    /**
     * Labels of the boxes that are checked now, in the order they were checked. A check appends
     * the label and an uncheck removes the first equal string.
     */
    private List<String> options;
    /**
     * Rebuilt on every submit click from options; it is an empty string when nothing is checked.
     */
    private String option;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fankui;
    }

    @Override
    public void initView() {
        // Null when the starting intent has no "key_paper_id" extra. It is passed to
        // submitQuestionFeedback unchanged.
        paperId = getIntent().getStringExtra("key_paper_id");
        // Created before the listeners are attached, because onCheckedChanged and the submit click
        // both read this list.
        options = new ArrayList<>();
        tileText.setText(R.string.dati_jixifankui);
        daanFankuiOne.setOnCheckedChangeListener(this);
        daanFankuiTwo.setOnCheckedChangeListener(this);
        daanFankuiThree.setOnCheckedChangeListener(this);
        daanFankuiFour.setOnCheckedChangeListener(this);
        daanFankuiFive.setOnCheckedChangeListener(this);

    }


    @OnClick({R.id.title_backImage, R.id.daan_fankui_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.daan_fankui_btn:
                // trim() makes whitespace-only text count as empty in the check below.
                String detail = daanFankuiEdi.getText().toString().trim();
                StringBuffer stringBuffer = new StringBuffer();
                // Checking "A" and then "C" builds "A,C,", and the substring drops the trailing
                // comma to give "A,C". The size guard keeps substring from running on an empty
                // buffer, where the end index would be -1.
                if (options.size() > 0) {

                    for (int i = 0; i < options.size(); i++) {
                        stringBuffer.append(options.get(i));
                        stringBuffer.append(",");
                    }
                    option = stringBuffer.substring(0, stringBuffer.toString().length() - 1);
                } else {
                    option = "";
                }

                // Submitting needs at least one of the two: typed text or a checked option. Either
                // one alone is enough.
                if (TextUtils.isEmpty(detail) && TextUtils.isEmpty(option)) {
                    ToastUtil.show("请输入反馈内容");
                } else {
                    // A new presenter is made on each accepted click, and its result comes back
                    // through onSuccess below.
                    new QuestionFeedbackPresenter(this).submitQuestionFeedback(paperId, option, detail);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every case stores the checkbox's visible label text, so that text is exactly what gets
        // submitted.
        switch (buttonView.getId()) {
            case R.id.daan_fankui_one:
                String optionOne = daanFankuiOne.getText().toString();
                if (isChecked) {
                    options.add(optionOne);
                } else {
                    options.remove(optionOne);
                }
                break;
            case R.id.daan_fankui_two:
                String optionTwo = daanFankuiTwo.getText().toString();
                if (isChecked) {
                    options.add(optionTwo);
                } else {
                    options.remove(optionTwo);
                }
                break;
            case R.id.daan_fankui_three:
                String optionThree = daanFankuiThree.getText().toString();
                if (isChecked) {
                    options.add(optionThree);
                } else {
                    options.remove(optionThree);
                }
                break;
            case R.id.daan_fankui_four:
                String optionFour = daanFankuiFour.getText().toString();
                if (isChecked) {
                    options.add(optionFour);
                } else {
                    options.remove(optionFour);
                }
                break;
            case R.id.daan_fankui_five:
                String OptionFive = daanFankuiFive.getText().toString();
                if (isChecked) {
                    options.add(OptionFive);
                } else {
                    options.remove(OptionFive);
                }
                break;
        }
    }

    /**
     * Responses of any other bean type are ignored here, which leaves the screen open.
     */
    @Override
    public void onSuccess(BaseHttpBean httpBean) {
        if (httpBean instanceof BLTiMuFanKuiBean) {
            ToastUtil.show(httpBean.getMsg());
            finish();
        }
    }
}
