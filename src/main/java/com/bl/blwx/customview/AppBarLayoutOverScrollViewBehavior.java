/*
 * Lets an AppBarLayout stretch past its laid-out height. While a nested scroll pulls down at the
 * top, the detailsclass_banner view is scaled up to 2x and the bar's bottom is pushed down by half
 * of the banner's extra height. When the scroll stops, animateRecovery returns the scale and
 * bottom to their original values. It animates over 200 ms if scrolling is still set, or snaps
 * back if a fast fling cleared it. onLayoutChild must run first to find the banner and record
 * originalHeight and bannerHeight; until then banner is null and scaling is skipped. An optional
 * OverScrollListener gets a 0..1 ratio during both the pull and the recovery.
 */
package com.bl.blwx.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bl.blwx.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    private static final String TAG_TOOLBAR = "toolbar";
    private static final String TAG_MIDDLE = "middle";
    // pull distance at which we consider the gesture as a "full pull" gesture
    private static final float MAX_PULL_DISTANCE = 1600;
    /**
     * May be null; each call to it below checks for null first.
     */
    OverScrollListener listener;
    /**
     * The pull in pixels, clamped to 0..1600. A value above 0 means the banner is enlarged and a
     * recovery is pending.
     */
    private float pullDistance;
    /**
     * Set at every nested scroll start and cleared by a fling faster than 100. It chooses an
     * animated or an instant recovery.
     */
    private boolean scrolling;
    private View banner;
    private int bannerHeight;
    private int originalHeight;
    private float scale;
    /**
     * While true, no new scaling happens and animateRecovery returns at once.
     */
    private boolean animating = false;
    private int bottomOffset;
    /**
     * The last bottom set by applyScale. The recovery animation moves from here back to
     * originalHeight.
     */
    private int currentBottom;

    /**
     * A scale 0.3 above 1 maps to a listener ratio of 1, reached at a pull of 480 px (0.3 × 1600).
     */
    private final float overScrollRatio = 0.3f;
    /**
     * Becomes true once a single gesture has moved both up and down. A fast fling after that is
     * swallowed.
     */
    private Boolean overScrolled = false;
    private Boolean scrollingUp = false;
    private Boolean scrollingDown = false;

    /**
     * The body is empty. onLayoutChild removes and re-adds it on each layout, so it stays
     * registered only once.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener(){
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        }
    };

    public void setOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    public interface OverScrollListener {
        void onScale(float ratio, boolean recover);
    }

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);

        // The lookup repeats only until the banner is found. After that, initBanner and the
        // heights are not read again on later layouts.
        if (banner == null) {
            banner = parent.findViewById(R.id.detailsclass_banner);

            if (banner != null) {
                initBanner(child);
            }
        }

        // Removing before adding keeps repeated layout passes from stacking duplicate
        // registrations.
        child.removeOnOffsetChangedListener(offsetChangedListener);
        child.addOnOffsetChangedListener(offsetChangedListener);
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Log.e("Behavior","onStartNestedScroll"+type+"//"+nestedScrollAxes);
        // Each new gesture starts with clear direction flags.
        overScrolled = false;
        scrollingUp = false;
        scrollingDown = false;
        scrolling = true;
        // A DisInterceptNestedScrollView target is accepted on any axis. Other targets fall back
        // to AppBarLayout's own rule.
        if(target instanceof DisInterceptNestedScrollView){
            return true;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {

        // dy below 0 is a scroll toward the top, and dy above 0 is the reverse. Seeing both in one
        // gesture marks it as overScrolled.
        if(dy<0)
            scrollingUp = true;

        if(dy>0)
            scrollingDown = true;

        if(scrollingUp && scrollingDown)
            overScrolled = true;


        Log.e("Behavior","onNestedPreScroll=="+consumed[1]+"//"+dy);

        // Scaling happens only when the bar is fully expanded and pulled toward the top, or
        // already stretched and pushed back. consumed is left untouched in that case, and
        // applyScale resets the target's scroll instead.
        if (!animating &&
                banner != null &&
                ((dy < 0 && child.getBottom() >= originalHeight) ||
                        (dy > 0 && child.getBottom() > originalHeight))) {

            applyScale(child,target,dy);

        } else {
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY) {
        Log.e("Behavior","onNestedPreFling");
        // A fling with velocityY above 100 clears scrolling, so the coming recovery snaps instead
        // of animating. If the gesture changed direction, returning true claims the fling and
        // resets the flags.
        if (velocityY > 100){
            scrolling  = false;

            if(overScrolled){
                overScrolled = false;
                scrollingUp = false;
                scrollingDown = false;
                return true;
            }

        }
        return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // Flags are reset before the recovery, so the next gesture starts clean.
        overScrolled = false;
        scrollingUp = false;
        scrollingDown = false;
        Log.e("Behavior","onStopNestedScroll");
        animateRecovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }


    private void initBanner(AppBarLayout appBarLayout) {

        appBarLayout.setClipChildren(false);
        // This runs after super.onLayoutChild has laid the app bar out, so its height is already known.
        originalHeight = appBarLayout.getHeight();
        // Read after super.onLayoutChild as well, so the banner has its laid-out size.
        bannerHeight = banner.getHeight();
    }



    private void applyScale(AppBarLayout child,View target, int dy) {

        Log.e("Behavior","scale");
        // Pull is capped at MAX_PULL_DISTANCE above and at 0 below, and Math.max
        // keeps the scale at no less than 1.
        pullDistance = Math.max(0f, Math.min(pullDistance + -dy,MAX_PULL_DISTANCE));
        // [1-2] range
        scale = Math.max(1f,pullDistance/MAX_PULL_DISTANCE + 1f);
        ViewCompat.setScaleX(banner, scale);
        ViewCompat.setScaleY(banner, scale);

        // For example, a pull of 800 gives scale 1.5. With bannerHeight 400, offset is 200 × 0.5 =
        // 100, so the bottom becomes originalHeight + 100. bannerHeight / 2 is integer division.
        float offset = (bannerHeight / 2) * (scale - 1f);

        currentBottom = originalHeight + (int)offset;
        child.setBottom(currentBottom);

        // Holding the target at scroll 0 keeps the content pinned to the top while the header
        // stretches.
        target.setScrollY(0);

        if(listener!=null){
            // For example, scale 1.15 gives ratio 0.5, and any scale of 1.3 or more gives 1.
            float ratio = Math.min((scale - 1f)/overScrollRatio,1);
            listener.onScale(ratio,false);
        }

    }

    private void animateRecovery(AppBarLayout child) {
        // Stops a second stop event from starting a second animator while one is already running.
        if (animating) {
            return;
        }

        // There is nothing to undo when the pull is 0. pullDistance is cleared before recovering,
        // so a new pull starts from zero.
        if (pullDistance > 0) {
            animating = true;
            pullDistance = 0;
            if (scrolling) {
                // Runs from the current scale down to 1.
                ValueAnimator animator = ValueAnimator.ofFloat(scale, 1).setDuration(200);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        float val = (float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(banner, val);
                        ViewCompat.setScaleY(banner, val);

                        // The bottom moves by the animated fraction of the stretch, so it lands
                        // exactly on originalHeight at fraction 1.
                        float offset = (currentBottom - originalHeight) * animation.getAnimatedFraction();
                        child.setBottom((int) (currentBottom - offset));

                        if(listener!=null){
                            float ratio = Math.min((val - 1f)/overScrollRatio,1);
                            listener.onScale(ratio,true);
                        }
                    }
                });

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Log.e("Behavior","onAnimationStart");
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Log.e("Behavior","onAnimationEnd");
                        // Only a finished animation clears the flag, and that lets the next pull
                        // scale again.
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        Log.e("Behavior","onAnimationCancel");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        Log.e("Behavior","onAnimationRepeat");
                    }
                });
                animator.start();
            } else {
                // The snap path resets scale, bottom and flag at once and tells the listener ratio
                // 0.
                ViewCompat.setScaleX(banner, 1f);
                ViewCompat.setScaleY(banner, 1f);
                child.setBottom(originalHeight);
                animating = false;
                if(listener!=null){
                    listener.onScale(0,true);
                }
            }
        }
    }


}
