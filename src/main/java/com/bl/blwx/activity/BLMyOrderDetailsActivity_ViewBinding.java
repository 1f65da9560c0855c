/*
 * Binds the order-details activity's widgets to its fields and routes clicks on three of them to
 * the activity. The constructor looks up each view id in the given root, checks its type and
 * stores it on the activity. It keeps the three clickable views so their listeners can be removed
 * later. unbind() reverses this: it clears every field and listener, and it may run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLMyOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(). Null here means the bindings are already cleared,
     * so a second unbind() call throws rather than silently doing nothing.
     */
    private BLMyOrderDetailsActivity target;

    /**
     * Keeps the back image view so unbind() can detach its click listener after the activity's own
     * field has been nulled.
     */
    private View titleBackView;
    /**
     * Keeps the go-study button's view for the same reason: the listener must be removed in
     * unbind().
     */
    private View gostudyView;
    /**
     * Keeps the purchase button's view so unbind() can remove its listener.
     */
    private View purchaseView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs. Otherwise the required lookups find nothing and throw.
     */
    public BLMyOrderDetailsActivity_ViewBinding(BLMyOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source or the view is not of the
     * stated class. The quoted string names the field in that error. If a lookup fails partway,
     * the fields assigned before it stay set on the activity.
     */
    public BLMyOrderDetailsActivity_ViewBinding(final BLMyOrderDetailsActivity target, View source) {
        this.target = target;

        // A single local is reused for the three views that need both a field and a click
        // listener.
        View view;
        // The title text and the order summary views below are plain field bindings and get no
        // listeners.
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.orderdetailsImage = Utils.findRequiredViewAsType(source, R.id.orderdetails_image, "field 'orderdetailsImage'", ImageView.class);
        target.orderdetailsTitle = Utils.findRequiredViewAsType(source, R.id.orderdetails_title, "field 'orderdetailsTitle'", TextView.class);
        target.orderdetailsPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_price, "field 'orderdetailsPrice'", TextView.class);
        target.orderdetailsName = Utils.findRequiredViewAsType(source, R.id.orderdetails_name, "field 'orderdetailsName'", TextView.class);
        target.orderdetailsPhone = Utils.findRequiredViewAsType(source, R.id.orderdetails_phone, "field 'orderdetailsPhone'", TextView.class);
        target.orderdetailsAddress = Utils.findRequiredViewAsType(source, R.id.orderdetails_address, "field 'orderdetailsAddress'", TextView.class);
        target.orderdetailsExpress = Utils.findRequiredViewAsType(source, R.id.orderdetails_express, "field 'orderdetailsExpress'", TextView.class);
        target.orderdetailsExpressLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_express_linearlayout, "field 'orderdetailsExpressLinearlayout'", LinearLayout.class);
        target.orderdetailsNumbers = Utils.findRequiredViewAsType(source, R.id.orderdetails_numbers, "field 'orderdetailsNumbers'", TextView.class);
        target.orderdetailsNumbersLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_numbers_linearlayout, "field 'orderdetailsNumbersLinearlayout'", LinearLayout.class);
        target.orderdetailsPlaceTime = Utils.findRequiredViewAsType(source, R.id.orderdetails_place_time, "field 'orderdetailsPlaceTime'", TextView.class);
        target.orderdetailsDeliverTime = Utils.findRequiredViewAsType(source, R.id.orderdetails_deliver_time, "field 'orderdetailsDeliverTime'", TextView.class);
        target.orderdetailsDeliverTimeLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_deliver_time_linearlayout, "field 'orderdetailsDeliverTimeLinearlayout'", LinearLayout.class);
        target.orderdetailsPaymentMode = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_mode, "field 'orderdetailsPaymentMode'", TextView.class);
        target.orderdetailsPaymentModeLinearlayou = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_mode_linearlayou, "field 'orderdetailsPaymentModeLinearlayou'", LinearLayout.class);
        // The view is first fetched untyped and then cast, because the same view object must be
        // stored both as the field and as the click source. The description mentions the method,
        // so a missing view is reported against onViewClicked too.
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        titleBackView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap on back
        // produces only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three click sources forward to the same onViewClicked(v). The activity has
                // to tell them apart by the view it receives, for example by its id.
                target.onViewClicked(v);
            }
        });
        // Same untyped fetch, cast and listener pattern as the back image, here for the go-study
        // button, which is cast to a TextView.
        view = Utils.findRequiredView(source, R.id.kecheng_gostudy_btn, "field 'kechengGostudyBtn' and method 'onViewClicked'");
        target.kechengGostudyBtn = Utils.castView(view, R.id.kecheng_gostudy_btn, "field 'kechengGostudyBtn'", TextView.class);
        gostudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The purchase button follows the same pattern. Its click also ends in onViewClicked(v),
        // passing this view.
        view = Utils.findRequiredView(source, R.id.detailsclass_purchase_btn, "field 'detailsclassPurchaseBtn' and method 'onViewClicked'");
        target.detailsclassPurchaseBtn = Utils.castView(view, R.id.detailsclass_purchase_btn, "field 'detailsclassPurchaseBtn'", TextView.class);
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, the remaining views are bound only as fields, with no listeners.
        target.detailsclassPrice = Utils.findRequiredViewAsType(source, R.id.detailsclass_price, "field 'detailsclassPrice'", TextView.class);
        target.detailsclassPriceLinearlayout = Utils.findRequiredViewAsType(source, R.id.detailsclass_price_linearlayout, "field 'detailsclassPriceLinearlayout'", LinearLayout.class);
        // Cast to RelativeLayout, so the view with this id in the layout must be a RelativeLayout
        // or the lookup throws.
        target.detailsclassPurchaseRelativelayout = Utils.findRequiredViewAsType(source, R.id.detailsclass_purchase_relativelayout, "field 'detailsclassPurchaseRelativelayout'", RelativeLayout.class);
        target.orderdetailsExamineMode = Utils.findRequiredViewAsType(source, R.id.orderdetails_examine_mode, "field 'orderdetailsExamineMode'", TextView.class);
        target.orderdetailsExamineModeLinearlayou = Utils.findRequiredViewAsType(source, R.id.orderdetails_examine_mode_linearlayou, "field 'orderdetailsExamineModeLinearlayou'", LinearLayout.class);
        target.orderdetailsOrderstate = Utils.findRequiredViewAsType(source, R.id.orderdetails_orderstate, "field 'orderdetailsOrderstate'", TextView.class);
        // Bound as a RelativeLayout even though the field name says linear layout. The class
        // passed here is what the layout's view must match.
        target.orderdetailsPlaceTimeLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_place_time_linearlayout, "field 'orderdetailsPlaceTimeLinearlayout'", RelativeLayout.class);
        // The deposit line, like the tail and division lines further down, is bound as a TextView,
        // so the layout must declare it as one.
        target.orderdetailsDepositLine = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_line, "field 'orderdetailsDepositLine'", TextView.class);
        target.orderdetailsDepositText = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_text, "field 'orderdetailsDepositText'", TextView.class);
        target.orderdetailsDepositPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_price, "field 'orderdetailsDepositPrice'", TextView.class);
        target.orderdetailsDepositNumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_number, "field 'orderdetailsDepositNumber'", TextView.class);
        target.orderdetailsDepositState = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_state, "field 'orderdetailsDepositState'", TextView.class);
        target.orderdetailsDepositPaytype = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_paytype, "field 'orderdetailsDepositPaytype'", TextView.class);
        target.orderdetailsDepositPaytime = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_paytime, "field 'orderdetailsDepositPaytime'", TextView.class);
        target.orderdetailsDepositLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_linearlayout, "field 'orderdetailsDepositLinearlayout'", LinearLayout.class);
        target.orderdetailsTailLine = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_line, "field 'orderdetailsTailLine'", TextView.class);
        target.orderdetailsTailText = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_text, "field 'orderdetailsTailText'", TextView.class);
        target.orderdetailsTailPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_price, "field 'orderdetailsTailPrice'", TextView.class);
        target.orderdetailsTailNumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_number, "field 'orderdetailsTailNumber'", TextView.class);
        target.orderdetailsTailState = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_state, "field 'orderdetailsTailState'", TextView.class);
        target.orderdetailsTailPaytype = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_paytype, "field 'orderdetailsTailPaytype'", TextView.class);
        target.orderdetailsTailTime = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_time, "field 'orderdetailsTailTime'", TextView.class);
        target.orderdetailsTailLinearlayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_linearlayout, "field 'orderdetailsTailLinearlayout'", LinearLayout.class);
        target.orderdetailsWuliuState = Utils.findRequiredViewAsType(source, R.id.orderdetails_wuliu_state, "field 'orderdetailsWuliuState'", TextView.class);
        // The deposit, tail and logistics sections are each held as RelativeLayout containers.
        target.orderdetailsDepositRelativeLayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_deposit_relativeLayout, "field 'orderdetailsDepositRelativeLayout'", RelativeLayout.class);
        target.orderdetailsTailRelativeLayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_relativeLayout, "field 'orderdetailsTailRelativeLayout'", RelativeLayout.class);
        target.orderdetailsPaymentNumber = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_number, "field 'orderdetailsPaymentNumber'", TextView.class);
        target.orderdetailsPaymentState = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_state, "field 'orderdetailsPaymentState'", TextView.class);
        target.orderdetailsPaymentPaytime = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_paytime, "field 'orderdetailsPaymentPaytime'", TextView.class);
        target.orderdetailsTailDivisionline = Utils.findRequiredViewAsType(source, R.id.orderdetails_tail_divisionline, "field 'orderdetailsTailDivisionline'", TextView.class);
        target.orderdetailsPaymentModeDivisionline = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_mode_divisionline, "field 'orderdetailsPaymentModeDivisionline'", TextView.class);
        target.orderdetailsWuliuRelativeLayout = Utils.findRequiredViewAsType(source, R.id.orderdetails_wuliu_relativeLayout, "field 'orderdetailsWuliuRelativeLayout'", RelativeLayout.class);
        target.orderdetailsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_original_price, "field 'orderdetailsOriginalPrice'", TextView.class);
        target.orderdetailsOriginalTailPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_original_tail_price, "field 'orderdetailsOriginalTailPrice'", TextView.class);
        target.orderdetailsPaymentTailPrice = Utils.findRequiredViewAsType(source, R.id.orderdetails_payment_tail_price, "field 'orderdetailsPaymentTailPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // set to null.
        BLMyOrderDetailsActivity target = this.target;
        // Guards against a second unbind(). After the first call the target is null and this
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind() call fails fast at the check above.
        this.target = null;

        // Nulling every field drops the activity's references to the view hierarchy. The list must
        // cover each field the constructor assigned.
        target.tileText = null;
        target.orderdetailsImage = null;
        target.orderdetailsTitle = null;
        target.orderdetailsPrice = null;
        target.orderdetailsName = null;
        target.orderdetailsPhone = null;
        target.orderdetailsAddress = null;
        target.orderdetailsExpress = null;
        target.orderdetailsExpressLinearlayout = null;
        target.orderdetailsNumbers = null;
        target.orderdetailsNumbersLinearlayout = null;
        target.orderdetailsPlaceTime = null;
        target.orderdetailsDeliverTime = null;
        target.orderdetailsDeliverTimeLinearlayout = null;
        target.orderdetailsPaymentMode = null;
        target.orderdetailsPaymentModeLinearlayou = null;
        target.titleBackImage = null;
        target.kechengGostudyBtn = null;
        target.detailsclassPurchaseBtn = null;
        target.detailsclassPrice = null;
        target.detailsclassPriceLinearlayout = null;
        target.detailsclassPurchaseRelativelayout = null;
        target.orderdetailsExamineMode = null;
        target.orderdetailsExamineModeLinearlayou = null;
        target.orderdetailsOrderstate = null;
        target.orderdetailsPlaceTimeLinearlayout = null;
        target.orderdetailsDepositLine = null;
        target.orderdetailsDepositText = null;
        target.orderdetailsDepositPrice = null;
        target.orderdetailsDepositNumber = null;
        target.orderdetailsDepositState = null;
        target.orderdetailsDepositPaytype = null;
        target.orderdetailsDepositPaytime = null;
        target.orderdetailsDepositLinearlayout = null;
        target.orderdetailsTailLine = null;
        target.orderdetailsTailText = null;
        target.orderdetailsTailPrice = null;
        target.orderdetailsTailNumber = null;
        target.orderdetailsTailState = null;
        target.orderdetailsTailPaytype = null;
        target.orderdetailsTailTime = null;
        target.orderdetailsTailLinearlayout = null;
        target.orderdetailsWuliuState = null;
        target.orderdetailsDepositRelativeLayout = null;
        target.orderdetailsTailRelativeLayout = null;
        target.orderdetailsPaymentNumber = null;
        target.orderdetailsPaymentState = null;
        target.orderdetailsPaymentPaytime = null;
        target.orderdetailsTailDivisionline = null;
        target.orderdetailsPaymentModeDivisionline = null;
        target.orderdetailsWuliuRelativeLayout = null;
        target.orderdetailsOriginalPrice = null;
        target.orderdetailsOriginalTailPrice = null;
        target.orderdetailsPaymentTailPrice = null;

        // Each anonymous listener captures the activity. Removing the listeners stops the views
        // from keeping it reachable, and then the stored views are released.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        gostudyView.setOnClickListener(null);
        gostudyView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
