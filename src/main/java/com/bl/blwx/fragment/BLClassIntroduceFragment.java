/*
 * Shows the class title and its cover picture from the class details that ReportPresenter2 loads
 * by the "id" argument. Replies of other types, or with null data, change nothing. A null or empty
 * cover leaves the image view as it was.
 */
package com.bl.blwx.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLDetailsClassBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.presenter.ReportPresenter2;
import com.bumptech.glide.Glide;

/**
 * 课程介绍: the class title over its introduction picture (the class cover).
 */
public class BLClassIntroduceFragment extends BaseFragment {

    private TextView titleText;
    private ImageView coverImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_introduce;
    }

    @Override
    public void initViews() {
        titleText = rootView.findViewById(R.id.class_introduce_title);
        coverImage = rootView.findViewById(R.id.class_introduce_image);
    }

    @Override
    public void loadData() {
        new ReportPresenter2(this).load(getArguments().getString("id"));
    }

    @Override
    public void onDataLoaded(BaseHttpBean result) {
        if (result instanceof BLDetailsClassBean) {
            BLDetailsClassBean.DataBean data = ((BLDetailsClassBean) result).getData();
            if (data != null) {
                titleText.setText(data.getTitle());
                String cover = data.getCover_url();
                // Relative covers are under WWWW_BASE_URL, as on the details header.
                if (!TextUtils.isEmpty(cover)) {
                    // Any URL starting with "http" (https too) is loaded as is; otherwise
                    // "/img/a.jpg", for example, becomes WWWW_BASE_URL + "/img/a.jpg".
                    // Glide.with(this) ties the load to this fragment's lifecycle.
                    Glide.with(this).load(cover.startsWith("http") ? cover : ApiConfig.WWWW_BASE_URL + cover).into(coverImage);
                }
            }
        }
    }
}
