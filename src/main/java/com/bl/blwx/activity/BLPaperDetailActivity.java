/*
 * Shows a paper's details before an exam starts. It reads test_id from the intent and asks
 * YueKaoPresenter for the paper info. onSuccess fills the title, question count, time, full and
 * passing score, and the introduction. The start button opens DatiActivity with the test id, fixed
 * type and mode values, and the title, then closes this screen.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.presenter.YueKaoPresenter;
import com.bl.blwx.httpbean.BLYueKaoInfoBean;
import com.bl.blwx.httpbean.BaseHttpBean;

public class BLPaperDetailActivity extends BaseActivity {

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.paper_details_count_textview)
    TextView paperDetailsCountTextview;
    @BindView(R.id.paper_details_time_textview)
    TextView paperDetailsTimeTextview;
    @BindView(R.id.paper_details_manfen_textview)
    TextView paperDetailsManfenTextview;
    @BindView(R.id.paper_careful)
    TextView paperCareful;
    @BindView(R.id.paper_mPaperDec)
    TextView paperMPaperDec;
    @BindView(R.id.paper_start_button)
    TextView paperStartButton;
    @BindView(R.id.zypaper_star_layout)
    LinearLayout zypaperStarLayout;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;

    private String title;
    /**
     * Read once in initView; used both for loading details and as the exam id for DatiActivity.
     */
    private String testId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    public void initView() {
        //获取试卷详情的接口

        testId = getIntent().getStringExtra("test_id");

        YueKaoPresenter yueKaoPresenter = new YueKaoPresenter(this);
        // The BLYueKaoInfoBean answer is handled in onSuccess, which fills the labels.
        yueKaoPresenter.getYueKaoInfo(testId);

    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLYueKaoInfoBean) {
            BLYueKaoInfoBean.DataBean data = ((BLYueKaoInfoBean) baseHttpBean).getData();
            if (data != null) {
                // Kept for the start button; it stays null if the start button is pressed before
                // the response arrives.
                title = data.getTitle();
                String count_score = data.getCount_score();
                String count_question = data.getCount_question();
                String time_long = data.getTime_long();
                String qualified_score = data.getQualified_score();
                String introduce = data.getIntroduce();
                tileText.setText(title);
                // The server returns these numbers as strings; each is shown with its unit
                // appended.
                paperDetailsCountTextview.setText(count_question + "道题");
                paperDetailsTimeTextview.setText(time_long + "分钟");
                paperDetailsManfenTextview.setText("满分" + count_score + "分，合格" + qualified_score + "分");
                paperMPaperDec.setText(introduce);
            }
        }
    }

    @OnClick({R.id.title_backImage, R.id.paper_start_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.paper_start_button:
                //开始考试
                Intent intent = new Intent(activity, DatiActivity.class);
                intent.putExtra("key_id", testId);
                // Paper type 4 and mode 1 are fixed values here; only the id and title vary.
                intent.putExtra("key_paper_type", 4);
                intent.putExtra("key_mode", 1);
                intent.putExtra("key_title", title);
                activity.startActivity(intent);
                // Finishing means going back from the exam skips this detail screen.
                finish();
                break;
        }
    }
}
