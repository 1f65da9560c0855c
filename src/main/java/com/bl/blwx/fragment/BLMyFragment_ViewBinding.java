/*
 * Connects BLMyFragment to its inflated layout. The constructor finds each view by id, checks its
 * type and stores it in a fragment field, and attaches a click listener to seventeen views that
 * all forward to the fragment's onViewClicked. Eight of the clickable views are also fragment
 * fields; the other nine are looked up only to receive a listener, so only the binding holds them.
 * The binding keeps its own reference to every clickable view so unbind can clear the fragment's
 * fields first and then detach each listener. unbind may be called only once.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BLMyFragment_ViewBinding implements Unbinder {
  private BLMyFragment target;

  /**
   * One of seventeen references kept only for unbind, which uses it to remove the listener after
   * the fragment's field has already been nulled.
   */
  private View viewMyQiandaoBtn;

  private View viewMyHeadLinearlayout;

  private View viewMyKsdjsRelativeLayout;

  private View viewMyLuboLayout;

  private View viewMyZhiboLayout;

  private View viewMyAgreementRelativeLayout;

  private View viewMyTitleNotification;

  private View viewMyTitleSz;

  /**
   * This view and the eight declared after it have no fragment field, so this reference is the
   * only way unbind can reach it to remove its listener.
   */
  private View viewMyJilu;

  private View viewMyHuancunRelativeLayout;

  private View viewMyOrderRelativeLayout;

  private View viewMyCoursewareRelativeLayout;

  private View viewMyLnformationRelativeLayout;

  private View viewMyBuyclassRelativeLayout;

  private View viewMyCustomerServiceRelativeLayout;

  private View viewMyCustomerActionRelativeLayout;

  private View viewMyCouponRelativeLayout;

  /**
   * target is final because each anonymous listener below captures it. Lookups run in the written
   * order, so the first missing or mistyped view throws and later fields stay unassigned.
   */
  public BLMyFragment_ViewBinding(final BLMyFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an exception for a missing id says
    // which binding needs the view.
    view = Utils.findRequiredView(source, R.id.my_qiandao_btn, "field 'myQiandaoBtn' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView.
    target.myQiandaoBtn = Utils.castView(view, R.id.my_qiandao_btn, "field 'myQiandaoBtn'", ImageView.class);
    viewMyQiandaoBtn = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, and it is the only thing that tells onViewClicked
        // which of the seventeen views was tapped.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which does the lookup and the type
    // check in one call and attaches nothing.
    target.myNameText = Utils.findRequiredViewAsType(source, R.id.my_name_text, "field 'myNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_head_linearlayout, "field 'myHeadLinearlayout' and method 'onViewClicked'");
    target.myHeadLinearlayout = Utils.castView(view, R.id.my_head_linearlayout, "field 'myHeadLinearlayout'", LinearLayout.class);
    viewMyHeadLinearlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.findDjsText = Utils.findRequiredViewAsType(source, R.id.find_djs_text, "field 'findDjsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_ksdjs_RelativeLayout, "field 'myKsdjsRelativeLayout' and method 'onViewClicked'");
    target.myKsdjsRelativeLayout = Utils.castView(view, R.id.my_ksdjs_RelativeLayout, "field 'myKsdjsRelativeLayout'", RelativeLayout.class);
    viewMyKsdjsRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mySex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mySex'", ImageView.class);
    // The head image must be a CircleImageView from the hdodenhof library, not a plain ImageView,
    // or the type check throws.
    target.myHeadImage = Utils.findRequiredViewAsType(source, R.id.my_head_image, "field 'myHeadImage'", CircleImageView.class);
    target.myLuboImage = Utils.findRequiredViewAsType(source, R.id.my_lubo_image, "field 'myLuboImage'", ImageView.class);
    target.myHuifangImage = Utils.findRequiredViewAsType(source, R.id.my_huifang_image, "field 'myHuifangImage'", ImageView.class);
    target.myLuboTitle = Utils.findRequiredViewAsType(source, R.id.my_lubo_title, "field 'myLuboTitle'", TextView.class);
    target.myLuboTime = Utils.findRequiredViewAsType(source, R.id.my_lubo_time, "field 'myLuboTime'", TextView.class);
    target.myZhiboTitle = Utils.findRequiredViewAsType(source, R.id.my_zhibo_title, "field 'myZhiboTitle'", TextView.class);
    target.myZhiboTime = Utils.findRequiredViewAsType(source, R.id.my_zhibo_time, "field 'myZhiboTime'", TextView.class);
    target.myLuboText = Utils.findRequiredViewAsType(source, R.id.my_lubo_text, "field 'myLuboText'", TextView.class);
    target.myZhiboText = Utils.findRequiredViewAsType(source, R.id.my_zhibo_text, "field 'myZhiboText'", TextView.class);
    target.myNoLuboImage = Utils.findRequiredViewAsType(source, R.id.my_no_lubo_image, "field 'myNoLuboImage'", ImageView.class);
    target.myNoHuifangImage = Utils.findRequiredViewAsType(source, R.id.my_no_huifang_image, "field 'myNoHuifangImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_lubo_layout, "field 'myLuboLayout' and method 'onViewClicked'");
    target.myLuboLayout = Utils.castView(view, R.id.my_lubo_layout, "field 'myLuboLayout'", RelativeLayout.class);
    viewMyLuboLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_zhibo_layout, "field 'myZhiboLayout' and method 'onViewClicked'");
    target.myZhiboLayout = Utils.castView(view, R.id.my_zhibo_layout, "field 'myZhiboLayout'", RelativeLayout.class);
    viewMyZhiboLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myDownNumberText = Utils.findRequiredViewAsType(source, R.id.my_down_number_text, "field 'myDownNumberText'", TextView.class);
    target.myNotificationText = Utils.findRequiredViewAsType(source, R.id.my_notification_text, "field 'myNotificationText'", TextView.class);
    target.myKsdjsLine = Utils.findRequiredViewAsType(source, R.id.my_ksdjs_line, "field 'myKsdjsLine'", TextView.class);
    target.myAgreementLine = Utils.findRequiredViewAsType(source, R.id.my_agreement_line, "field 'myAgreementLine'", TextView.class);
    target.myAgreementImage = Utils.findRequiredViewAsType(source, R.id.my_agreement_image, "field 'myAgreementImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_agreement_RelativeLayout, "field 'myAgreementRelativeLayout' and method 'onViewClicked'");
    target.myAgreementRelativeLayout = Utils.castView(view, R.id.my_agreement_RelativeLayout, "field 'myAgreementRelativeLayout'", RelativeLayout.class);
    viewMyAgreementRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myTitleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_title_relativeLayout, "field 'myTitleRelativeLayout'", RelativeLayout.class);
    // The scroll view must be the app's ObservableScrollView, matching the type of the fragment
    // field.
    target.myNestedScrollView = Utils.findRequiredViewAsType(source, R.id.my_nestedScrollView, "field 'myNestedScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.my_title_notification, "field 'myTitleNotification' and method 'onViewClicked'");
    target.myTitleNotification = Utils.castView(view, R.id.my_title_notification, "field 'myTitleNotification'", ImageView.class);
    viewMyTitleNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_title_sz, "field 'myTitleSz' and method 'onViewClicked'");
    target.myTitleSz = Utils.castView(view, R.id.my_title_sz, "field 'myTitleSz'", ImageView.class);
    viewMyTitleSz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myTopRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_top_relativeLayout, "field 'myTopRelativeLayout'", RelativeLayout.class);
    target.myTileText = Utils.findRequiredViewAsType(source, R.id.my_tile_text, "field 'myTileText'", TextView.class);
    target.myTitleImage = Utils.findRequiredViewAsType(source, R.id.my_title_image, "field 'myTitleImage'", ImageView.class);
    // With no field named, only the method appears in the message, and nothing is assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.my_jilu, "method 'onViewClicked'");
    viewMyJilu = view;
    // Forwards the same way as the field-backed views, so onViewClicked handles both kinds alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_huancun_RelativeLayout, "method 'onViewClicked'");
    viewMyHuancunRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_RelativeLayout, "method 'onViewClicked'");
    viewMyOrderRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_courseware_RelativeLayout, "method 'onViewClicked'");
    viewMyCoursewareRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lnformation_RelativeLayout, "method 'onViewClicked'");
    viewMyLnformationRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_buyclass_RelativeLayout, "method 'onViewClicked'");
    viewMyBuyclassRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_customer_service_RelativeLayout, "method 'onViewClicked'");
    viewMyCustomerServiceRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_customer_action_RelativeLayout, "method 'onViewClicked'");
    viewMyCustomerActionRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last of the nine listener-only views; any further one needs its own binding field here and a
    // matching removal in unbind, or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.my_coupon_RelativeLayout, "method 'onViewClicked'");
    viewMyCouponRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Unbinding only drops references and listeners; the views stay in their parents with their
   * current state.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment fields can still be cleared after this.target is nulled.
    BLMyFragment target = this.target;
    // Guards against a second call, whose listener removals would otherwise fail on the
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-two fragment fields are cleared, so the fragment must not touch bound views after
    // unbind.
    target.myQiandaoBtn = null;
    target.myNameText = null;
    target.myHeadLinearlayout = null;
    target.findDjsText = null;
    target.myKsdjsRelativeLayout = null;
    target.mySex = null;
    target.myHeadImage = null;
    target.myLuboImage = null;
    target.myHuifangImage = null;
    target.myLuboTitle = null;
    target.myLuboTime = null;
    target.myZhiboTitle = null;
    target.myZhiboTime = null;
    target.myLuboText = null;
    target.myZhiboText = null;
    target.myNoLuboImage = null;
    target.myNoHuifangImage = null;
    target.myLuboLayout = null;
    target.myZhiboLayout = null;
    target.myDownNumberText = null;
    target.myNotificationText = null;
    target.myKsdjsLine = null;
    target.myAgreementLine = null;
    target.myAgreementImage = null;
    target.myAgreementRelativeLayout = null;
    target.myTitleRelativeLayout = null;
    target.myNestedScrollView = null;
    target.myTitleNotification = null;
    target.myTitleSz = null;
    target.myTopRelativeLayout = null;
    target.myTileText = null;
    target.myTitleImage = null;

    // Listeners are removed after the fields are nulled, working only through the binding's own
    // references.
    viewMyQiandaoBtn.setOnClickListener(null);
    viewMyQiandaoBtn = null;
    viewMyHeadLinearlayout.setOnClickListener(null);
    viewMyHeadLinearlayout = null;
    viewMyKsdjsRelativeLayout.setOnClickListener(null);
    viewMyKsdjsRelativeLayout = null;
    viewMyLuboLayout.setOnClickListener(null);
    viewMyLuboLayout = null;
    viewMyZhiboLayout.setOnClickListener(null);
    viewMyZhiboLayout = null;
    viewMyAgreementRelativeLayout.setOnClickListener(null);
    viewMyAgreementRelativeLayout = null;
    viewMyTitleNotification.setOnClickListener(null);
    viewMyTitleNotification = null;
    viewMyTitleSz.setOnClickListener(null);
    viewMyTitleSz = null;
    // Field-less views are detached the same way; without this they would keep the listener and,
    // through it, the fragment.
    viewMyJilu.setOnClickListener(null);
    viewMyJilu = null;
    viewMyHuancunRelativeLayout.setOnClickListener(null);
    viewMyHuancunRelativeLayout = null;
    viewMyOrderRelativeLayout.setOnClickListener(null);
    viewMyOrderRelativeLayout = null;
    viewMyCoursewareRelativeLayout.setOnClickListener(null);
    viewMyCoursewareRelativeLayout = null;
    viewMyLnformationRelativeLayout.setOnClickListener(null);
    viewMyLnformationRelativeLayout = null;
    viewMyBuyclassRelativeLayout.setOnClickListener(null);
    viewMyBuyclassRelativeLayout = null;
    viewMyCustomerServiceRelativeLayout.setOnClickListener(null);
    viewMyCustomerServiceRelativeLayout = null;
    viewMyCustomerActionRelativeLayout.setOnClickListener(null);
    viewMyCustomerActionRelativeLayout = null;
    viewMyCouponRelativeLayout.setOnClickListener(null);
    // After this the binding holds no views and no fragment.
    viewMyCouponRelativeLayout = null;
  }
}
