/*
 * Screen with a title and a top-right view whose background is replaced by an icon. Tapping that
 * view opens a time picker dialog, which is created on the first tap and reused afterwards. The
 * activity implements the dialog's listener interface through onConfirm and onCancel.
 */
package com.bl.blwx.activity.find;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.customview.TimePickerDialog;

public class BLRemindActivity extends BaseActivity implements TimePickerDialog.TimePickerListener {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.remind_recyclerview)
    RecyclerView remindRecyclerview;

    private TimePickerDialog dialog;

    @Override
    public void initView() {
        tileText.setText(R.string.find_dttx_text);

        // ContextCompat loads the drawable through the compatibility library, with activity as the
        // Context.
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.find_jiahao);
        tileBaocun.setBackground(drawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    @OnClick({R.id.title_backImage, R.id.tile_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.tile_baocun:
                // Because the dialog is created lazily, repeated taps show the same instance, and
                // any state it holds is kept between openings.
                if (dialog == null) {
                    dialog = new TimePickerDialog(activity);
                }
                dialog.show();
                break;
        }
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
