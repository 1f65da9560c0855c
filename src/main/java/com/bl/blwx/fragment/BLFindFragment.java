/*
 * Drives the discovery page. It shows an exam countdown stored in SessionPrefs and sends clicks on
 * four rows either to one of three activities or to a date dialog. The dialog reports its result
 * back through onDateSelected, which saves the value and rewrites the countdown text. So a value
 * chosen here is shown again the next time initView runs.
 */
package com.bl.blwx.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.find.BLCJqueryActivity;
import com.bl.blwx.activity.find.BLLiuWeiXinActivity;
import com.bl.blwx.activity.find.BLRemindActivity;
import com.bl.blwx.customview.DatePickDialog;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.ActivityUtils;

/**
 * 发现
 */

public class BLFindFragment extends BaseFragment implements DatePickDialog.OnDateSelectedListener {

    @BindView(R.id.find_cjcu_text)
    RelativeLayout findCjcuText;
    @BindView(R.id.find_dttx_text)
    RelativeLayout findDttxText;
    @BindView(R.id.find_ksdjs_text)
    RelativeLayout findKsdjsText;
    @BindView(R.id.find_lqzx)
    RelativeLayout findLqzx;
    /**
     * The only bound view that is not clickable; it carries the countdown text.
     */
    @BindView(R.id.find_djs_text)
    TextView findDjsText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {
        String days = SessionPrefs.getDays();
        // An empty or "0" stored value leaves the layout's default text in place. For example,
        // "12" shows 距考试倒计时12天.
        if(!TextUtils.isEmpty(days) && !days.equals("0")){
            findDjsText.setText("距考试倒计时"+days+"天");
        }
    }

    @OnClick({R.id.find_lqzx, R.id.find_ksdjs_text, R.id.find_cjcu_text, R.id.find_dttx_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_lqzx:
                //流微信
                ActivityUtils.startActivity(activity, BLLiuWeiXinActivity.class,false);
                break;
            case R.id.find_ksdjs_text:
                //考试倒计时
                DatePickDialog mChooseDialog = new DatePickDialog(activity);
                // This fragment is the listener, so the chosen day count arrives in onDateSelected
                // below.
                mChooseDialog.setOnDateSelectedListener(this);
                mChooseDialog.show();
                break;
            case R.id.find_cjcu_text:
                //成绩查询
                ActivityUtils.startActivity(activity, BLCJqueryActivity.class,false);
                break;
            case R.id.find_dttx_text:
                //答题提醒
                ActivityUtils.startActivity(activity, BLRemindActivity.class,false);
                break;
        }
    }

    @Override
    public void onDateSelected(String days) {
        // Saved before the text is updated, so initView can restore it after the page is rebuilt.
        SessionPrefs.setDays(days);
        // "0" shows the label without a number; any other value, e.g. "3", becomes 距考试倒计时3天.
        if(!days.equals("0")){
            findDjsText.setText("距考试倒计时"+days+"天");
        }else {
            findDjsText.setText("距考试倒计时");
        }
    }
}
