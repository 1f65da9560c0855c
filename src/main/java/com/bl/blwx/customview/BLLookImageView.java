/*
 * Shows one image that can be zoomed. It inflates item_lookimage into itself, lets the PhotoView
 * scale up to 3x and loads the URL through Picasso. A tap on the photo is passed to
 * OnPhotoClickListener if one is set.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bl.blwx.R;
import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;

/**
 * 大图查看的View
 */
public class BLLookImageView extends RelativeLayout implements View.OnClickListener{
    private PhotoView photoView;
    private Activity activity;
    /**
     * Can also be set through setOnClickLinster. While it is null, taps do nothing.
     */
    public OnPhotoClickListener clickListener;
    public BLLookImageView(Activity mActivity,String imgUrl) {
        super(mActivity);
        init(mActivity,imgUrl);
    }

    private void init(Activity mActivity,String imgUrl) {
        activity =mActivity;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        inflater.inflate(R.layout.item_lookimage,this);
        photoView= (PhotoView) findViewById(R.id.item_look_photoview);
        photoView.setOnClickListener(this);
        photoView.enable();
        //最大放大3倍
        photoView.setMaxScale(3.0f);
        // Picasso loads in the background, so the view is empty until the image arrives.
        Picasso.with(mActivity).load(imgUrl).into(photoView);
    }

    @Override
    public void onClick(View view) {
        // Only the photo view registers this listener, so the single case covers every click.
        switch (view.getId()){
            case R.id.item_look_photoview:
                if (clickListener != null) {
                    clickListener.onPhotoClick();
                }
                break;
        }
    }

    public void setOnClickLinster(OnPhotoClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface OnPhotoClickListener{
        public void onPhotoClick();
    }
}
