/*
 * Wires BLOrderActivity's views in the ButterKnife style. The constructor finds each view by id
 * under a root view, casts it, and stores it in the matching package-visible field of the
 * activity. For the six views listed in the activity's @OnClick it also sets a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps those six views in its
 * own fields. unbind nulls every activity field, detaches the six listeners, and clears target; it
 * may only be called once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

/**
 * One instance is tied to one activity; through the Unbinder interface the caller can later undo
 * the binding.
 */
public class BLOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how a second unbind is detected.
   */
  private BLOrderActivity target;

  /**
   * The six views with click listeners are held here only so unbind can remove those listeners
   * again.
   */
  private View titleBackImageView;
  private View orderAddressImageBtnView;
  private View orderPaymentBtnView;
  private View orderActivityCouponView;
  private View addressInformationView;
  private View orderPaymentXieyiView;

  public BLOrderActivity_ViewBinding(BLOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BLOrderActivity_ViewBinding(final BLOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method; it is the text used if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    // castView checks the found view against ImageView before it is assigned to the activity
    // field.
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding, so one fast
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, which chooses its action by view id.
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step with findRequiredViewAsType.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_address_imagebtn, "field 'orderAddressImagebtn' and method 'onViewClicked'");
    target.orderAddressImagebtn = Utils.castView(view, R.id.order_address_imagebtn, "field 'orderAddressImagebtn'", ImageView.class);
    orderAddressImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderAddresses = Utils.findRequiredViewAsType(source, R.id.order_addresses, "field 'orderAddresses'", TextView.class);
    target.orderPriceText = Utils.findRequiredViewAsType(source, R.id.order_price_text, "field 'orderPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_payment_btn, "field 'orderPaymentBtn' and method 'onViewClicked'");
    target.orderPaymentBtn = Utils.castView(view, R.id.order_payment_btn, "field 'orderPaymentBtn'", TextView.class);
    orderPaymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderPaymentPrice = Utils.findRequiredViewAsType(source, R.id.order_payment_price, "field 'orderPaymentPrice'", TextView.class);
    target.addressInformationLinearlayout = Utils.findRequiredViewAsType(source, R.id.address_information_linearlayout, "field 'addressInformationLinearlayout'", LinearLayout.class);
    target.orderClassTitle = Utils.findRequiredViewAsType(source, R.id.order_class_title, "field 'orderClassTitle'", TextView.class);
    target.orderClassPrice = Utils.findRequiredViewAsType(source, R.id.order_class_price, "field 'orderClassPrice'", TextView.class);
    target.orderActivityText = Utils.findRequiredViewAsType(source, R.id.order_activity_text, "field 'orderActivityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_activity_coupon_relayoutlayout, "field 'orderActivityCouponRelayoutlayout' and method 'onViewClicked'");
    target.orderActivityCouponRelayoutlayout = Utils.castView(view, R.id.order_activity_coupon_relayoutlayout, "field 'orderActivityCouponRelayoutlayout'", RelativeLayout.class);
    orderActivityCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderActivityCouponRelayoutlayoutLine = Utils.findRequiredViewAsType(source, R.id.order_activity_coupon_relayoutlayout_line, "field 'orderActivityCouponRelayoutlayoutLine'", TextView.class);
    target.orderActivityNullcouponText = Utils.findRequiredViewAsType(source, R.id.order_activity_nullcoupon_text, "field 'orderActivityNullcouponText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_information_relativelayout, "field 'addressInformationRelativelayout' and method 'onViewClicked'");
    target.addressInformationRelativelayout = Utils.castView(view, R.id.address_information_relativelayout, "field 'addressInformationRelativelayout'", RelativeLayout.class);
    addressInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderDepositPriceText = Utils.findRequiredViewAsType(source, R.id.order_deposit_price_text, "field 'orderDepositPriceText'", TextView.class);
    target.orderDepositRelativelayout = Utils.findRequiredViewAsType(source, R.id.order_deposit_relativelayout, "field 'orderDepositRelativelayout'", RelativeLayout.class);
    target.orderTailPriceText = Utils.findRequiredViewAsType(source, R.id.order_tail_price_text, "field 'orderTailPriceText'", TextView.class);
    target.orderTailRelativelayout = Utils.findRequiredViewAsType(source, R.id.order_tail_relativelayout, "field 'orderTailRelativelayout'", RelativeLayout.class);
    target.orderPaymentChekbox = Utils.findRequiredViewAsType(source, R.id.order_payment_chekbox, "field 'orderPaymentChekbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.order_payment_xieyi, "field 'orderPaymentXieyi' and method 'onViewClicked'");
    target.orderPaymentXieyi = Utils.castView(view, R.id.order_payment_xieyi, "field 'orderPaymentXieyi'", TextView.class);
    orderPaymentXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderXieyiLinearlayout = Utils.findRequiredViewAsType(source, R.id.order_xieyi_linearlayout, "field 'orderXieyiLinearlayout'", LinearLayout.class);
    target.orderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.order_original_price, "field 'orderOriginalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BLOrderActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Each view field is nulled so the activity stops holding views after unbind.
    target.titleBackImage = null;
    target.tileText = null;
    target.orderImage = null;
    target.orderAddressImagebtn = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAddresses = null;
    target.orderPriceText = null;
    target.orderPaymentBtn = null;
    target.orderPaymentPrice = null;
    target.addressInformationLinearlayout = null;
    target.orderClassTitle = null;
    target.orderClassPrice = null;
    target.orderActivityText = null;
    target.orderActivityCouponRelayoutlayout = null;
    target.orderActivityCouponRelayoutlayoutLine = null;
    target.orderActivityNullcouponText = null;
    target.addressInformationRelativelayout = null;
    target.orderDepositPriceText = null;
    target.orderDepositRelativelayout = null;
    target.orderTailPriceText = null;
    target.orderTailRelativelayout = null;
    target.orderPaymentChekbox = null;
    target.orderPaymentXieyi = null;
    target.orderXieyiLinearlayout = null;
    target.orderOriginalPrice = null;

    // The anonymous listeners capture target, so removing them also drops the views' references to
    // the activity.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
    orderAddressImageBtnView.setOnClickListener(null);
    orderAddressImageBtnView = null;
    orderPaymentBtnView.setOnClickListener(null);
    orderPaymentBtnView = null;
    orderActivityCouponView.setOnClickListener(null);
    orderActivityCouponView = null;
    addressInformationView.setOnClickListener(null);
    addressInformationView = null;
    orderPaymentXieyiView.setOnClickListener(null);
    orderPaymentXieyiView = null;
  }
}
