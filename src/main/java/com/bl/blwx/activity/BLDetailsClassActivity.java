/*
 * Shows one course: its banner, price, purchase or study button and three tab pages, driven by the
 * intent extras id, eqb_hetong, is_buy and issing. initView reads the extras, asks
 * ReportPresenter2 to load the course id and, when issing is 1, refreshes a NodePresenter.
 * onSuccess branches on the type of bean it receives: a sign-status bean may open the signing web
 * view or the contract screen, and a course bean fills the banner, title and prices and caches the
 * audition video. That cache is a shared singleton that onDestroy clears. The purchase click
 * passes on the title and price stored by onSuccess.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.customview.NoScrollViewPager;
import com.bl.blwx.data.VideoAuditionCache;
import com.bl.blwx.fragment.BLClassCatalogFragment;
import com.bl.blwx.fragment.BLClassDetailsFragment;
import com.bl.blwx.fragment.BLClassIntroduceFragment;
import com.bl.blwx.httpbean.BLDetailsClassBean;
import com.bl.blwx.httpbean.BLIsSignBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.NodePresenter;
import com.bl.blwx.presenter.ReportPresenter2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BLDetailsClassActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.detailsclass_tablayout)
    TabLayout detailsclassTablayout;
    @BindView(R.id.detailsclass_appbar)
    AppBarLayout detailsclassAppbar;
    @BindView(R.id.detailsclass_viewpager)
    NoScrollViewPager detailsclassViewpager;
    private String defaultCoverUrl = "/upload/www/20191030/5db96411b2586.jpg";
    @BindView(R.id.detailsclass_banner)
    ImageView detailsclassBanner;
    @BindView(R.id.detailsclass_price)
    TextView detailsclassPrice;
    @BindView(R.id.kecheng_gostudy_btn)
    TextView kechengGostudyBtn;
    @BindView(R.id.detailsclass_purchase_btn)
    TextView detailsclassPurchaseBtn;
    @BindView(R.id.detailsclass_price_linearlayout)
    LinearLayout detailsclassPriceLinearlayout;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.detailsclass_discount_price)
    TextView detailsclassDiscountPrice;
    /**
     * Contract URL from the eqb_hetong extra; when non-empty, the title-bar button opens it.
     */
    private String contractUrl;
    /**
     * Created lazily and only when the issing extra is 1.
     */
    private NodePresenter signChecker;
    @Override
    public int getLayoutId() {
        return R.layout.activity_detailsclass;
    }


    @Override
    public void initView() {
        // classId is read first because the presenter call and the fragments' argument bundle both
        // need it.
        classId = getIntent().getStringExtra("id");
        contractUrl = getIntent().getStringExtra("eqb_hetong");
        // Both flags default to 0 when the extra is missing, so the course shows as not bought and
        // no sign check runs.
        int is_buy = getIntent().getIntExtra("is_buy", 0);
        int issing = getIntent().getIntExtra("issing", 0);
        // ORs the strike-through flag into the existing paint flags, so this view shows the
        // original price crossed out.
        detailsclassDiscountPrice.setPaintFlags(detailsclassDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        new ReportPresenter2(BLDetailsClassActivity.this).load(classId);
        if(issing ==1){
            if (signChecker == null){
                signChecker = new NodePresenter(this);
            }
            signChecker.refresh();
        }
        // A non-empty contract URL shows the title-bar button with the text 查看协议; otherwise the
        // button is removed from layout.
        if(!TextUtils.isEmpty(contractUrl)){
            tileBaocun.setVisibility(View.VISIBLE);
            tileBaocun.setText("查看协议");
        }else{
            tileBaocun.setVisibility(View.GONE);
        }
        // A bought course records its id in SessionPrefs and swaps the purchase button and price
        // row for the study button.
        if(is_buy==1){
            SessionPrefs.setBuyClassId(classId);
            kechengGostudyBtn.setVisibility(View.VISIBLE);
            detailsclassPurchaseBtn.setVisibility(View.GONE);
            detailsclassPriceLinearlayout.setVisibility(View.GONE);
        }else{
            kechengGostudyBtn.setVisibility(View.GONE);
            detailsclassPurchaseBtn.setVisibility(View.VISIBLE);
            detailsclassPriceLinearlayout.setVisibility(View.VISIBLE);
        }
        List<Fragment> listData = new ArrayList<>();
        detailsFragment = new BLClassDetailsFragment();
        introduceFragment = new BLClassIntroduceFragment();
        // One bundle carrying the course id is shared as arguments by all three fragments.
        Bundle mBundle = new Bundle();
        mBundle.putString("id",classId);
        detailsFragment.setArguments(mBundle);
        introduceFragment.setArguments(mBundle);
        catalogFragment = new BLClassCatalogFragment();
        catalogFragment.setArguments(mBundle);

        listData.add(detailsFragment);
        listData.add(introduceFragment);
        listData.add(catalogFragment);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), listData);
        //配置适配器
        detailsclassViewpager.setAdapter(adapter);
        //设置ViewPager最大缓存的页面个数
        detailsclassViewpager.setOffscreenPageLimit(3);
        //给TabLayout添加选项卡
        detailsclassTablayout.addTab(detailsclassTablayout.newTab().setText(R.string.kecheng_detailsclass));
        // setupWithViewPager replaces these tabs with ones built from the adapter, which is why
        // the titles are set again on tabs 0 to 2; that relies on the adapter holding exactly
        // three pages.
        detailsclassTablayout.addTab(detailsclassTablayout.newTab().setText(R.string.kecheng_classintroduce));
        detailsclassTablayout.addTab(detailsclassTablayout.newTab().setText(R.string.kecheng_classcatalog));
        //使TabLayout与ViewPager关联
        detailsclassTablayout.setupWithViewPager(detailsclassViewpager);
        //设置Tab标题
        detailsclassTablayout.getTabAt(0).setText(R.string.kecheng_detailsclass);
        detailsclassTablayout.getTabAt(1).setText(R.string.kecheng_classintroduce);
        detailsclassTablayout.getTabAt(2).setText(R.string.kecheng_classcatalog);
    }

    private BLClassDetailsFragment detailsFragment;
    private BLClassIntroduceFragment introduceFragment;
    private BLClassCatalogFragment catalogFragment;
    private String classId;
    /**
     * One handler for all four clickable views; it branches on the view id.
     */
    @OnClick({R.id.title_backImage,R.id.detailsclass_purchase_btn,R.id.kecheng_gostudy_btn,R.id.tile_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.tile_baocun:
                // sign 2 with the contract URL opens the agreement for viewing, apart from the
                // sign 1 flow in onSuccess.
                Intent intent = new Intent(activity,BLTsignWebView.class);
                intent.putExtra("sign",2);
                intent.putExtra("url",contractUrl);
                startActivity(intent);
                break;
            case R.id.detailsclass_purchase_btn://跳转到课程订单页
                Intent mIntent = new Intent(activity,BLOrderActivity.class);
                // title and price stay null if this is tapped before onSuccess has handled the
                // course bean.
                mIntent.putExtra("title",title);
                mIntent.putExtra("class_id", classId);
                mIntent.putExtra("price",price);
                startActivity(mIntent);
                break;
            case R.id.kecheng_gostudy_btn://跳转学习页
                Intent intent1 = new Intent(activity,MyKechengActivity.class);
                intent1.putExtra("my_gostudy",1);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Set from the course bean in onSuccess and read only by the purchase click.
     */
    private String title;
    private String price;

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if(baseHttpBean instanceof BLIsSignBean){
            BLIsSignBean.DataBean mData = ((BLIsSignBean)baseHttpBean).getData();
            if(mData!=null){
                // Nothing happens unless is_eqb is 1. Then is_info 1 opens the signing page with
                // sign 1 and isTesting true; any other is_info opens BLContractActivity.
                int is_eqb = mData.getIs_eqb();
                if(is_eqb==1){
                    int is_info = mData.getIs_info();
                    if(is_info==1){
                        // The bean's url is relative and is appended to the API base as is, with
                        // no separator added.
                        String url = ApiConfig.API_BASE_URL+mData.getUrl();
                        Intent eSignIntent = new Intent(activity, BLTsignWebView.class);
                        eSignIntent.putExtra("url", url);
                        eSignIntent.putExtra("sign", 1);
                        eSignIntent.putExtra("isTesting", true);
                        startActivity(eSignIntent);
                    }else{
                        startActivity(new Intent(activity, BLContractActivity.class));
                    }
                }
            }
        }else if(baseHttpBean instanceof BLDetailsClassBean){
            BLDetailsClassBean.DataBean mData = ((BLDetailsClassBean)baseHttpBean).getData();
            if(mData!=null){
                String banner = mData.getCover_url();
                String discount_price = mData.getActivity_price();
                int activity_start_time = mData.getActivity_start_time();
                int activity_end_time = mData.getActivity_end_time();
                int now_time = mData.getNow_time();
                price = mData.getPrice();
                title = mData.getTitle();
                if(!TextUtils.isEmpty(banner)){
                    // An absolute banner URL loads as is; a relative one such as "/upload/a.jpg"
                    // gets WWWW_BASE_URL put in front.
                    if (banner.startsWith("http")) {
                        com.bumptech.glide.Glide.with(activity).load(banner).into(detailsclassBanner);
                    } else {
                        com.bumptech.glide.Glide.with(activity).load(ApiConfig.WWWW_BASE_URL + banner).into(detailsclassBanner);
                    }
                }
                tileText.setText(title);
                // The promotion counts only strictly inside its window, using the server's
                // now_time. With start 100, end 200: now 150 gives 50 > 0 and 50 > 0, so the
                // activity price shows with the original struck through; now 200 gives 0, so only
                // the normal price shows.
                if((now_time-activity_start_time>0)&&(activity_end_time-now_time>0)){
                    detailsclassPrice.setText("¥"+discount_price);
                    detailsclassDiscountPrice.setText("¥"+price);
                    detailsclassDiscountPrice.setVisibility(View.VISIBLE);
                }else{
                    detailsclassDiscountPrice.setVisibility(View.GONE);
                    detailsclassPrice.setText("¥"+price);
                }
                BLDetailsClassBean.DataBean.VideoAuditionBean videoAudition = mData.getVideo_audition();
                // Only a present audition is cached; a missing one leaves the cache as it was.
                if (videoAudition != null){
                    VideoAuditionCache.getInstance().setVideoAudition(videoAudition);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared cache keeps this course's audition from reaching a later screen.
        VideoAuditionCache.getInstance().clear();
    }
}
