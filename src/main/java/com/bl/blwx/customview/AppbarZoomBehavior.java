/*
 * Stretches an AppBarLayout when it is pulled beyond full expansion, capped at 500 px. During
 * touch scrolling, a downward pull scales the detailsclass_banner view up to 2x and pushes the
 * bar's bottom down. Pushing back while stretched shrinks it and consumes the scroll.
 * onStopNestedScroll animates back over 220 ms, or snaps back if a fling faster than 100 cleared
 * zoomEnabled. While that animator runs, normal AppBarLayout scrolling is held off. The banner and
 * heights are read on every layout.
 */
package com.bl.blwx.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bl.blwx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    /**
     * A 500 px pull gives scale 2.
     */
    private static final float MAX_DY = 500;
    private static float savedScale;
    /**
     * The accumulated pull in pixels, capped at 500 with no lower clamp. Below 0, Math.max keeps
     * the scale at 1, and recovery runs only when this is above 0.
     */
    private float totalDy;
    private int bannerHeight;
    private float scale;
    private TabLayout tabLayout;

    /**
     * The last bottom set by applyScale. Recovery moves from here back to appbarHeight.
     */
    private int targetBottom;
    private int appbarHeight;
    private ImageView banner;
    /**
     * Set at every scroll start and cleared by a fling with velocityY above 100. It chooses an
     * animated or an instant recovery.
     */
    private boolean zoomEnabled;
    private int bannerMeasuredWidth;
    private int bannerMeasuredHeight;
    /**
     * Kept so onNestedPreScroll can see whether a recovery is running. Each recovery replaces it.
     */
    ValueAnimator animator;

    private final String tag = "AppbarZoomBehavior";

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // This runs after every layout pass, following super.onLayoutChild, so the heights used
        // are the latest laid-out sizes.
        initBanner(child);
        return handled;
    }

    /**
     * 初始化下
     */
    private void initBanner(AppBarLayout child) {
        child.setClipChildren(false);//放大时允许子View超出边界绘制
        appbarHeight = child.getHeight();
        Log.e("mAppbarHeight---", appbarHeight + "");
        // Looked up inside the app bar. If it is not found, banner stays null and every zoom
        // branch is skipped.
        banner = (ImageView) child.findViewById(R.id.detailsclass_banner);

        if (banner != null) {
            bannerHeight = banner.getHeight();
            bannerMeasuredWidth = banner.getMeasuredWidth();
            bannerMeasuredHeight = banner.getMeasuredHeight();
        }
    }


    //滑动的开端
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                    View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll on every axis.
        zoomEnabled = true;
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {

        // type 0 is a touch scroll. Fling-driven scrolls never zoom and go to the default
        // handling.
        if (banner != null && abl.getBottom() >= appbarHeight && dy < 0 && type == 0) {
            applyScale(abl, dy);
        } else if (banner != null && abl.getBottom() > appbarHeight && dy > 0 && type == 0) {
            consumed[1] = dy;//消耗掉这次滑动
            applyScale(abl, dy);
        } else {
            // While recovery is animating, the default scroll is skipped so the bar does not move
            // mid-animation.
            if (animator == null || !animator.isRunning()) {
                super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
            }
        }

    }

    private void applyScale(AppBarLayout abl, int dy) {
        // For example, totalDy 0 and dy −100 give totalDy 100 and scale 1.2. With bannerHeight
        // 300, the bottom becomes appbarHeight + 150 × 0.2 = appbarHeight + 30.
        totalDy = Math.min(totalDy + -dy, MAX_DY);
        scale = Math.max(1f, totalDy / MAX_DY + 1f);
        ViewCompat.setScaleX(banner, scale);
        ViewCompat.setScaleY(banner, scale);

        targetBottom = appbarHeight + (int) ((bannerHeight / 2) * (scale - 1));

        abl.setBottom(targetBottom);
        Log.e("AppbarZoomBehavior",  "-------mTotalDy" + totalDy);


    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY) {
        // A fast fling makes the next recovery snap back instead of animating.
        if (velocityY > 100) { //up
            zoomEnabled = false;
        }


        return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        animateRecovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }


    private void animateRecovery(AppBarLayout child) {

        // Cleared before recovery, so a new pull starts from zero.
        if (totalDy > 0) {

            totalDy = 0;
            if (zoomEnabled) {
                animator = ValueAnimator.ofFloat(scale, 1).setDuration(220);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(banner, val);
                        ViewCompat.setScaleY(banner, val);
                        Log.e("AppbarZoomBehavior", "value------" + val);
                        // The bottom moves by the animated fraction of the stretch and reaches
                        // appbarHeight at fraction 1.
                        float offset = (targetBottom - appbarHeight) * animation.getAnimatedFraction();
                        child.setBottom((int) (targetBottom - offset));
                    }
                });
                animator.start();

            } else {
                ViewCompat.setScaleX(banner, 1f);
                ViewCompat.setScaleY(banner, 1f);
                child.setBottom(appbarHeight);
                Log.e("AppbarZoomBehavior", "recoveryFF----");

            }

        }


    }

    /**
     * The banner must be non-null and its parent must give it LinearLayout.LayoutParams, or the
     * cast fails. The weight of 100 and height of 200 are set regardless of delta.
     */
    public void resizeBanner(int delta) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
        lp.weight = 100;
        lp.height = 200;
        banner.setLayoutParams(lp);

    }
}
