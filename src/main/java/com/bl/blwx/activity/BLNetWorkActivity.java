/*
 * Settings screen with a single switch that shows and changes the network preference stored in
 * SessionPrefs, plus a back button that closes the screen.
 */
package com.bl.blwx.activity;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.prefs.SessionPrefs;

public class BLNetWorkActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.my_network_notification)
    Switch myNetworkNotification;


    @Override
    public void initView() {
        tileText.setText(R.string.my_network);
        // The switch's checked state and its text style are both taken from the stored preference:
        // s_true when it is on, s_false when it is off.
        if (SessionPrefs.isNetwork()) {
            myNetworkNotification.setChecked(true);
            myNetworkNotification.setSwitchTextAppearance(this,R.style.s_true);
        } else {
            myNetworkNotification.setChecked(false);
            myNetworkNotification.setSwitchTextAppearance(this,R.style.s_false);
        }
        // The listener is attached only after the initial setChecked, so restoring the saved state
        // does not write it back to SessionPrefs.
        myNetworkNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Each toggle saves the new value straight away and swaps the text style to match,
               // so the stored value and the style never disagree.
               if (isChecked){
                   SessionPrefs.setNetwork(true);
                   myNetworkNotification.setSwitchTextAppearance(BLNetWorkActivity.this,R.style.s_true);
               }else {
                   SessionPrefs.setNetwork(false);
                   myNetworkNotification.setSwitchTextAppearance(BLNetWorkActivity.this,R.style.s_false);
               }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network;
    }


    /**
     * The back image is wired to this method by its binding class, and finishing the activity
     * returns the user to the previous screen.
     */
    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }
}
