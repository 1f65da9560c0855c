/*
 * Fills in the class title and price from the class details that ReportPresenter2 loads by the
 * "id" argument. onDataLoaded chooses between the activity price with the struck-through original
 * and the plain price. Replies of other types, or with null data, change nothing.
 */
package com.bl.blwx.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLDetailsClassBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.ReportPresenter2;

/**
 * 班型详情: the class title and its price; inside the activity window the activity price is shown
 * with the original price struck through.
 */
public class BLClassDetailsFragment extends BaseFragment {

    private TextView titleText;
    private TextView priceText;
    private TextView originalPriceText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_details;
    }

    @Override
    public void initViews() {
        titleText = rootView.findViewById(R.id.class_details_title);
        priceText = rootView.findViewById(R.id.class_details_price);
        originalPriceText = rootView.findViewById(R.id.class_details_original_price);
        // The strike-through flag is added to the view's existing paint flags once here, so it
        // holds for every later setText.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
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
                // Example: with start 100 and end 200, a now of 150 shows the activity price,
                // while a now of 100 or 200 shows the plain price and hides the original.
                int now = data.getNow_time();
                // Same window as the details header: both bounds exclusive.
                if (now - data.getActivity_start_time() > 0 && data.getActivity_end_time() - now > 0) {
                    priceText.setText("活动价：¥" + data.getActivity_price());
                    originalPriceText.setText("¥" + data.getPrice());
                    originalPriceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setText("价格：¥" + data.getPrice());
                    // GONE rather than INVISIBLE, so the hidden original price leaves no gap.
                    originalPriceText.setVisibility(View.GONE);
                }
            }
        }
    }
}
