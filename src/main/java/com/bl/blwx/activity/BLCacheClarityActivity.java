/*
 * Lets the user choose the cache clarity, saved in SessionPrefs as 1 for the bq option or 2 for
 * the gq option. initView shows the stored choice, and clicking either row repaints both rows and
 * saves the new value, while the back image closes the screen.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.prefs.SessionPrefs;

public class BLCacheClarityActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.my_cacehclarity_bq)
    TextView myCacehclarityBq;
    @BindView(R.id.my_cacehclarity_bq_check)
    ImageView myCacehclarityBqCheck;
    @BindView(R.id.my_cacheclarity_gq)
    TextView myCacheclarityGq;
    @BindView(R.id.my_cacheclarity_gq_check)
    ImageView myCacheclarityGqCheck;

    @Override
    public void initView() {
        tileText.setText(R.string.my_cache_clarity);
        int clarity = SessionPrefs.getCacheClarity();
        // Only 1 highlights the bq row; any other stored value, including an unset default,
        // highlights the gq row.
        if (clarity == 1) {
            myCacehclarityBq.setTextColor(ContextCompat.getColor(activity, (R.color.color_login_text)));
            myCacehclarityBqCheck.setVisibility(View.VISIBLE);
            myCacheclarityGq.setTextColor(ContextCompat.getColor(activity, (R.color.color_study_tablayou)));
            myCacheclarityGqCheck.setVisibility(View.INVISIBLE);
        } else {
            myCacehclarityBq.setTextColor(ContextCompat.getColor(activity, (R.color.color_study_tablayou)));
            myCacehclarityBqCheck.setVisibility(View.INVISIBLE);
            myCacheclarityGq.setTextColor(ContextCompat.getColor(activity, (R.color.color_login_text)));
            myCacheclarityGqCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two row layouts, not the text views, receive the clicks; both rows are always repainted
     * together so exactly one check mark stays visible.
     */
    @OnClick({R.id.title_backImage, R.id.my_cacheclarity_gq_relativeLayout, R.id.my_cacehclarity_bq_relativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            // Choosing bq saves 1 right away; nothing else has to be confirmed.
            case R.id.my_cacehclarity_bq_relativeLayout:
                myCacehclarityBq.setTextColor(ContextCompat.getColor(activity, (R.color.color_login_text)));
                myCacehclarityBqCheck.setVisibility(View.VISIBLE);
                myCacheclarityGq.setTextColor(ContextCompat.getColor(activity, (R.color.color_study_tablayou)));
                myCacheclarityGqCheck.setVisibility(View.INVISIBLE);
                SessionPrefs.setCacheClarity(1);
                break;
            // Choosing gq saves 2, the value initView reads back as the gq choice.
            case R.id.my_cacheclarity_gq_relativeLayout:
                myCacehclarityBq.setTextColor(ContextCompat.getColor(activity, (R.color.color_study_tablayou)));
                myCacehclarityBqCheck.setVisibility(View.INVISIBLE);
                myCacheclarityGq.setTextColor(ContextCompat.getColor(activity, (R.color.color_login_text)));
                myCacheclarityGqCheck.setVisibility(View.VISIBLE);
                SessionPrefs.setCacheClarity(2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cacheclarity;
    }
}
