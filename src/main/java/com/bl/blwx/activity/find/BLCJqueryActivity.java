/*
 * Shows a screen whose title comes from a string resource and whose two clickable views either
 * close it or open BLNewCardActivity. The annotated fields are filled by
 * BLCJqueryActivity_ViewBinding from the layout that getLayoutId returns.
 */
package com.bl.blwx.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;

public class BLCJqueryActivity extends BaseActivity{

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.cjquery_btn)
    TextView cjqueryBtn;
    @BindView(R.id.tile_text)
    TextView tileText;

    @Override
    public void initView() {
        tileText.setText(R.string.find_cjcu_text);
    }

    /**
     * Both ids share this handler. The switch routes by view id, and any other id falls to default
     * and does nothing.
     */
    @OnClick({R.id.title_backImage, R.id.cjquery_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.cjquery_btn:
                // activity, a field from BaseActivity, is the Context for the explicit intent.
                // This screen is not finished, so it stays on the back stack beneath the new one.
                intent = new Intent(activity, BLNewCardActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cjquery;
    }
}
