/*
 * Shows the answer sheet for the current paper and lets the user jump to a question or hand the
 * paper in. initView reads the mode, paper type, log id, current position and answer time from the
 * launching intent. It fills the list from the answers held by the shared PaperAnswerManager, and
 * hides the submit button in modes 0 and 2. Tapping a card sends its position back to the caller
 * under result code 2002. Submitting asks for confirmation while any question is still unanswered,
 * then sends the answers through AnswerPresenter, and onSuccess passes the returned log id back
 * under result code 3000.
 */
package com.bl.blwx.activity.dati;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.data.PaperAnswerManager;
import com.bl.blwx.httpbean.BLUpAllAnswerBean;
import com.bl.blwx.httpbean.BLYueKaoUpAllAnswerBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.DatikaBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.listener.card.CardClickListener;
import com.bl.blwx.presenter.AnswerPresenter;
import com.bl.blwx.answersheet.DatikaAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 答题卡
 */
public class BLDaTiKaActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.datika_jiaojuan_btn)
    TextView datikaJiaojuanBtn;
    @BindView(R.id.datika_recyclerview)
    RecyclerView datikaRecyclerview;

    /**
     * Read from "key_log_id" and passed unchanged as the first argument of both submit calls.
     */
    private String logId;

    private int datiPosition; //当前答题的位置
    private String datiTime; //答题时间

    /**
     * A missing "key_mode" extra gives 0, which hides the submit button; mode is also handed to
     * the adapter.
     */
    private int mode;
    /**
     * A value of 4 sends the answers through submitYueKaoAnswers, which takes only the log id and
     * the answer JSON; every other value uses submitAllAnswers.
     */
    private int paperType;

    /**
     * Set as the last step of initView; both submit paths call it, so they rely on initView having
     * run.
     */
    private AnswerPresenter submitPresenter;

    @Override
    public void initView() {
        tileText.setText(R.string.dati_dtk);

        Intent intent = getIntent();
        mode = intent.getIntExtra("key_mode", 0);
        paperType = intent.getIntExtra("key_paper_type", 0);
        boolean showError = intent.getBooleanExtra("key_view_error", false);
        logId = intent.getStringExtra("key_log_id");
        datiPosition = intent.getIntExtra("key_dati_postion", 0);
        datiTime = intent.getStringExtra("key_dati_time");

        // The flag is true only when mode is 2 and "key_view_error" was set, so mode 1 with the
        // error flag still passes false.
        List<DatikaBean> list = PaperAnswerManager.getInstance().buildDatikaList((mode == 2 && showError));
        DatikaAdapter adapter = new DatikaAdapter(activity, list, mode);
        datikaRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        datikaRecyclerview.setAdapter(adapter);
        adapter.setClickListener(itemClickListener);

        // Only a mode other than 0 and 2, for example 1, shows the submit button.
        if (mode == 2 || mode == 0) {
            datikaJiaojuanBtn.setVisibility(View.GONE);
        } else {
            datikaJiaojuanBtn.setVisibility(View.VISIBLE);
        }

        submitPresenter = new AnswerPresenter(this);
    }

    /**
     * Returns the tapped card's position as "key_index" under result code 2002 and closes the
     * sheet; the ListBean argument is not read.
     */
    private CardClickListener itemClickListener = new CardClickListener() {
        @Override
        public void onCardClick(ListBean data, int position) {
            Intent intent = new Intent();
            intent.putExtra("key_index", position);
            setResult(2002, intent);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_datika;
    }

    @OnClick({R.id.title_backImage, R.id.datika_jiaojuan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.datika_jiaojuan_btn:
                //交卷
                int unanswerCount = PaperAnswerManager.getInstance().getUnansweredCount();
                if (unanswerCount >= 1) {
                    //还有题目未做
                    showSubmitDialog();
                } else {
                    // The end time is the moment of the tap, formatted in the device's default
                    // time zone as a 19-character "yyyy-MM-dd HH:mm:ss" string.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String endTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    //直接交卷
                    if(paperType==4){
                        //约考
                        submitPresenter.submitYueKaoAnswers(logId, PaperAnswerManager.getInstance().buildAnswerJson());
                    }else{
                        // The third argument is always 0 here; datiTime and datiPosition are the
                        // values from the launching intent, passed unchanged.
                        submitPresenter.submitAllAnswers(logId,endTime,0,
                                datiTime,datiPosition,
                                PaperAnswerManager.getInstance().buildAnswerJson());
                    }
                }
                break;
        }
    }

    /**
     * The confirm button repeats the direct-submit branch, with a fresh end time, and Cancel only
     * dismisses the dialog.
     */
    private void showSubmitDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessageText("你还有题目未做完，确定交卷吗？").setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String endTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                //直接交卷
                if(paperType==4){
                    //约考
                    submitPresenter.submitYueKaoAnswers(logId, PaperAnswerManager.getInstance().buildAnswerJson());
                }else{
                    submitPresenter.submitAllAnswers(logId,endTime,0,
                            datiTime,datiPosition,
                            PaperAnswerManager.getInstance().buildAnswerJson());
                }
            }
        })
                .setRightButtonTextColor(getResources().getColor(R.color.color_login_text))
                .show();
    }

    /**
     * Both response types are handled the same way. Non-null data returns its int log id as
     * "key_log_id" with result 3000. Null data finishes without setting a result, so the caller
     * receives Android's default RESULT_CANCELED. Any other bean type is ignored.
     */
    @Override
    public void onSuccess(BaseHttpBean bean) {
        if (bean instanceof BLUpAllAnswerBean) {
            BLUpAllAnswerBean.DataBean data=((BLUpAllAnswerBean)bean).getData();
            if(data!=null){
                int iLogId=data.getLog_id();
                Intent intent=new Intent();
                intent.putExtra("key_log_id",iLogId);
                setResult(3000,intent);
                finish();
            }else{
                finish();
                ToastUtil.show("交卷失败");
            }
        }else if(bean instanceof BLYueKaoUpAllAnswerBean) {
            BLYueKaoUpAllAnswerBean.DataBean data=((BLYueKaoUpAllAnswerBean)bean).getData();
            if(data!=null){
                int iLogId=data.getLog_id();
                Intent intent=new Intent();
                intent.putExtra("key_log_id",iLogId);
                setResult(3000,intent);
                finish();
            }else{
                finish();
                ToastUtil.show("交卷失败");
            }
        }
    }
}
