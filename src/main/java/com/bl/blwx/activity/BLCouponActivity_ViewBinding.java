/*
 * Binds the title, recycler view, refresh layout and confirm button of BLCouponActivity from its
 * layout. Clicks on the confirm button and on the back image go to onViewClicked with the clicked
 * view. unbind clears those fields and both listeners, and can run once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLCouponActivity_ViewBinding implements Unbinder {
  private BLCouponActivity target;

  private View viewCouponStrQueDingBtn;

  private View viewTitleBackImage;

  /**
   * Roots the lookups at the window's decor view, so the activity's layout must already be set.
   */
  public BLCouponActivity_ViewBinding(BLCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLCouponActivity_ViewBinding(final BLCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.couponRecyclerview = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerview, "field 'couponRecyclerview'", RecyclerView.class);
    target.couponRefreshlayout = Utils.findRequiredViewAsType(source, R.id.coupon_refreshlayout, "field 'couponRefreshlayout'", PtrClassicRefreshLayout.class);
    // The confirm button is stored as a field because the activity switches its visibility by
    // mode. The back image only gets a listener, so it is held in viewTitleBackImage alone.
    view = Utils.findRequiredView(source, R.id.coupon_strQueDing_btn, "field 'couponStrQueDingBtn' and method 'onViewClicked'");
    target.couponStrQueDingBtn = Utils.castView(view, R.id.coupon_strQueDing_btn, "field 'couponStrQueDingBtn'", TextView.class);
    viewCouponStrQueDingBtn = view;
    // Debouncing drops a quick repeat tap, so a double tap delivers one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    viewTitleBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLCouponActivity target = this.target;
    // Unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.couponRecyclerview = null;
    target.couponRefreshlayout = null;
    target.couponStrQueDingBtn = null;

    viewCouponStrQueDingBtn.setOnClickListener(null);
    viewCouponStrQueDingBtn = null;
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
