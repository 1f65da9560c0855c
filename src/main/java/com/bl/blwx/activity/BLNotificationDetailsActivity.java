/*
 * Shows one notification's title, send time and content. initView reads the "message_id" extra
 * and, only when it is non-empty, asks NotificationPresenter for that message. The presenter's
 * result arrives in onSuccess, which fills the three text views. With a missing or empty id no
 * request is made and the views keep what the layout gives them.
 */
package com.bl.blwx.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLMessageInfoBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.NotificationPresenter;

public class BLNotificationDetailsActivity extends BaseActivity {


    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.notification_title_text)
    TextView notificationTitleText;
    @BindView(R.id.notification_time_text)
    TextView notificationTimeText;
    @BindView(R.id.notification_details_text)
    TextView notificationDetailsText;
    /**
     * Created lazily on the first load and reused afterwards.
     */
    private NotificationPresenter detailRequest;


    @Override
    public void initView() {
        tileText.setText(R.string.my_notification_details);
        String messageId = getIntent().getStringExtra("message_id");
        if (!TextUtils.isEmpty(messageId)) {
            loadDetails(messageId);
        }
    }

    private void loadDetails(String message_id) {
        if (detailRequest == null) {
            detailRequest = new NotificationPresenter(this);
        }
        detailRequest.getMessageInfo(message_id);
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(BaseHttpBean response) {
        // Responses of other types are ignored, and null data leaves the views unchanged.
        if (response instanceof BLMessageInfoBean) {
            BLMessageInfoBean.DataBean data = ((BLMessageInfoBean) response).getData();
            if (data != null) {
                String title = data.getTitle();
                String content = data.getContent();
                String send_time = data.getSend_time();
                notificationTitleText.setText(title);
                notificationTimeText.setText(send_time);
                notificationDetailsText.setText(content);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notificationdetails;
    }
}
