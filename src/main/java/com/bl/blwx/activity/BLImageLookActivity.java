/*
 * Shows a list of images passed in the starting intent one page at a time, opening at the given
 * position. Tapping any image or pressing back ends the activity with result code 2008 and returns
 * the same list under the key it arrived with.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.answersheet.ViewListPagerAdapter;
import com.bl.blwx.customview.BLLookImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class BLImageLookActivity extends BaseActivity {

    @BindView(R.id.lookimage_viewpager)
    ViewPager lookimageViewpager;
    private List<String> imageList;
    private List<View> lookerImages;
    private ViewListPagerAdapter lookerPageAdapter;
    BLLookImageView.OnPhotoClickListener imgClick = new BLLookImageView.OnPhotoClickListener() {

        @Override
        public void onPhotoClick() {
            finishWithResult();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_imagelook;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        //获取到题目所有的图片集合
        imageList = (List<String>) intent.getSerializableExtra("key_dati_imagelist");
        //查看大图的图片位置
        int postion = intent.getIntExtra("key_dati_image_postion", 0);
        lookerImages = new ArrayList<View>();
        // One page per entry, all sharing imgClick, so a tap on any image closes the viewer.
        for (int i = 0; i < imageList.size(); i++) {
            BLLookImageView imageView = new BLLookImageView(activity, imageList.get(i));
            //使用自定义的图片控件监听
            imageView.setOnClickLinster(imgClick);
            lookerImages.add(imageView);
        }
        lookerPageAdapter = new ViewListPagerAdapter(lookerImages);
        //查看大图的时候使用adapter
        lookimageViewpager.setAdapter(lookerPageAdapter);
        // Set to the list size so every page stays loaded; ViewPager raises a value below 1 to 1,
        // as happens for an empty list.
        lookimageViewpager.setOffscreenPageLimit(imageList.size());
        lookimageViewpager.setCurrentItem(postion);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();//进行页面数据传递
    }

    /**
     * 进行页面数据传递
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("key_dati_imagelist", (Serializable) imageList);
        // The caller must check 2008 to read the list back.
        setResult(2008, intent);
        finish();
    }
}
