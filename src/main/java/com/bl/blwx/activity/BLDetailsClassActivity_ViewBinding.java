/*
 * Binds BLDetailsClassActivity's annotated fields to views of its layout and routes four views'
 * clicks to its single onViewClicked handler. Each click target gets its own debouncing listener
 * that passes the clicked view on, so the handler can branch on the view id. References to the
 * four click targets are kept so unbind can detach their listeners after nulling every bound
 * field. As in the other bindings, target marks whether unbinding has already happened.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every lookup runs in the constructor, so a missing or mistyped view fails while the activity
 * starts rather than on first use.
 */
public class BLDetailsClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first so a second call throws.
   */
  private BLDetailsClassActivity target;

  /**
   * Back button reference, kept only so unbind can remove its listener.
   */
  private View viewTitleBackImage;

  /**
   * Study-button reference, kept only so unbind can remove its listener.
   */
  private View viewGostudyBtn;

  /**
   * Purchase-button reference, kept only so unbind can remove its listener.
   */
  private View viewPurchaseBtn;

  /**
   * Agreement-button reference, kept only so unbind can remove its listener.
   */
  private View viewTileBaocun;

  @UiThread
  public BLDetailsClassActivity_ViewBinding(BLDetailsClassActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLDetailsClassActivity_ViewBinding(final BLDetailsClassActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found first and then cast, so one lookup
    // serves the field and the listener; the text names both in any error.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    // Stored separately so unbind can clear the listener after the field itself is nulled.
    viewTitleBackImage = view;
    // The listener drops a click that follows another too closely, and passes the view so
    // onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields use findRequiredViewAsType, which throws if the id is missing or of another
    // type.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.detailsclassTablayout = Utils.findRequiredViewAsType(source, R.id.detailsclass_tablayout, "field 'detailsclassTablayout'", TabLayout.class);
    target.detailsclassAppbar = Utils.findRequiredViewAsType(source, R.id.detailsclass_appbar, "field 'detailsclassAppbar'", AppBarLayout.class);
    target.detailsclassViewpager = Utils.findRequiredViewAsType(source, R.id.detailsclass_viewpager, "field 'detailsclassViewpager'", NoScrollViewPager.class);
    target.detailsclassBanner = Utils.findRequiredViewAsType(source, R.id.detailsclass_banner, "field 'detailsclassBanner'", ImageView.class);
    target.detailsclassPrice = Utils.findRequiredViewAsType(source, R.id.detailsclass_price, "field 'detailsclassPrice'", TextView.class);
    // The study button follows the same find, cast, keep and listen steps as the back button.
    view = Utils.findRequiredView(source, R.id.kecheng_gostudy_btn, "field 'kechengGostudyBtn' and method 'onViewClicked'");
    target.kechengGostudyBtn = Utils.castView(view, R.id.kecheng_gostudy_btn, "field 'kechengGostudyBtn'", TextView.class);
    viewGostudyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The purchase button is wired the same way, so a double tap opens the order screen once.
    view = Utils.findRequiredView(source, R.id.detailsclass_purchase_btn, "field 'detailsclassPurchaseBtn' and method 'onViewClicked'");
    target.detailsclassPurchaseBtn = Utils.castView(view, R.id.detailsclass_purchase_btn, "field 'detailsclassPurchaseBtn'", TextView.class);
    viewPurchaseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price row is only shown or hidden by the activity, so it gets no listener.
    target.detailsclassPriceLinearlayout = Utils.findRequiredViewAsType(source, R.id.detailsclass_price_linearlayout, "field 'detailsclassPriceLinearlayout'", LinearLayout.class);
    // The agreement button is bound even when the activity hides it, since the view is in the
    // layout either way.
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    viewTileBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Struck-through original price; the activity sets its text and visibility in onSuccess.
    target.detailsclassDiscountPrice = Utils.findRequiredViewAsType(source, R.id.detailsclass_discount_price, "field 'detailsclassDiscountPrice'", TextView.class);
  }

  /**
   * Nulls every bound field, then removes all four click listeners, so no stale view or handler
   * stays reachable through the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BLDetailsClassActivity target = this.target;
    // A second unbind throws instead of failing later on the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling these fields is why the activity's onDestroy must not touch views after unbinding.
    target.titleBackImage = null;
    target.tileText = null;
    target.detailsclassTablayout = null;
    target.detailsclassAppbar = null;
    target.detailsclassViewpager = null;
    target.detailsclassBanner = null;
    target.detailsclassPrice = null;
    target.kechengGostudyBtn = null;
    target.detailsclassPurchaseBtn = null;
    target.detailsclassPriceLinearlayout = null;
    target.tileBaocun = null;
    target.detailsclassDiscountPrice = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // activity through a click handler.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewGostudyBtn.setOnClickListener(null);
    viewGostudyBtn = null;
    viewPurchaseBtn.setOnClickListener(null);
    viewPurchaseBtn = null;
    viewTileBaocun.setOnClickListener(null);
    viewTileBaocun = null;
  }
}
