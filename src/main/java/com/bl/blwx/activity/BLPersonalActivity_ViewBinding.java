/*
 * Looks up each view of the personal-info screen in a source view tree, casts it to the expected
 * widget type and stores it in a field of BLPersonalActivity. Clicks from four of those views are
 * routed to the activity's onViewClicked. The constructor must run before the activity reads any
 * of those fields. unbind clears the fields and detaches the listeners, and it may run only once:
 * a second call finds the target already null and throws. The four retained View fields let unbind
 * reach the clickable views after the activity's own fields have been nulled.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.KbWithWordsCircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class BLPersonalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and the null value then marks
   * the binding as already released.
   */
  private BLPersonalActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener; the same view also sits in the
   * activity's titleBackImage until unbind clears it.
   */
  private View viewTitleBackImage;

  private View viewMyTitleImage;

  private View viewTileBaocun;

  private View viewMyPasswordRelativeLayout;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * inflated or the first required lookup fails.
   */
  public BLPersonalActivity_ViewBinding(BLPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field and method description if the id is missing
   * from source. castView also throws if the view has a different type. A layout change that drops
   * or retypes one of these ids therefore fails here at bind time, not later when the field is
   * used.
   */
  public BLPersonalActivity_ViewBinding(final BLPersonalActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the raw view can fill the field, be retained for unbind and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewTitleBackImage = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, so the activity must
        // switch on v.getId() to tell them apart.
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use the single-step lookup-and-cast, and no reference to them is
    // kept here.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    viewTileBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.myImageText = Utils.findRequiredViewAsType(source, R.id.my_image_text, "field 'myImageText'", TextView.class);
    target.myImageJr = Utils.findRequiredViewAsType(source, R.id.my_image_jr, "field 'myImageJr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_title_image, "field 'myTitleImage' and method 'onViewClicked'");
    target.myTitleImage = Utils.castView(view, R.id.my_title_image, "field 'myTitleImage'", CircleImageView.class);
    viewMyTitleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myImageRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_image_RelativeLayout, "field 'myImageRelativeLayout'", RelativeLayout.class);
    target.myNameJr = Utils.findRequiredViewAsType(source, R.id.my_name_jr, "field 'myNameJr'", ImageView.class);
    target.myNameEditext = Utils.findRequiredViewAsType(source, R.id.my_name_editext, "field 'myNameEditext'", EditText.class);
    target.myNameRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_name_RelativeLayout, "field 'myNameRelativeLayout'", RelativeLayout.class);
    target.myNanBtn = Utils.findRequiredViewAsType(source, R.id.my_nan_btn, "field 'myNanBtn'", RadioButton.class);
    target.myNvBtn = Utils.findRequiredViewAsType(source, R.id.my_nv_btn, "field 'myNvBtn'", RadioButton.class);
    target.mySexRelativeLayout = Utils.findRequiredViewAsType(source, R.id.my_sex_RelativeLayout, "field 'mySexRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_password_RelativeLayout, "field 'myPasswordRelativeLayout' and method 'onViewClicked'");
    target.myPasswordRelativeLayout = Utils.castView(view, R.id.my_password_RelativeLayout, "field 'myPasswordRelativeLayout'", RelativeLayout.class);
    viewMyPasswordRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myRadiogroup = Utils.findRequiredViewAsType(source, R.id.my_radiogroup, "field 'myRadiogroup'", RadioGroup.class);
    // The cast only succeeds if the layout declares this id with the custom progress bar class or
    // a subclass of it.
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", KbWithWordsCircleProgressBar.class);
    target.flCircleProgress = Utils.findRequiredViewAsType(source, R.id.fl_circle_progress, "field 'flCircleProgress'", FrameLayout.class);
    target.myAccountText = Utils.findRequiredViewAsType(source, R.id.my_Account_text, "field 'myAccountText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still clear the
    // activity's fields.
    BLPersonalActivity target = this.target;
    // A second unbind lands here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references into the released view tree.
    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.titleRelativelayout = null;
    target.myImageText = null;
    target.myImageJr = null;
    target.myTitleImage = null;
    target.myImageRelativeLayout = null;
    target.myNameJr = null;
    target.myNameEditext = null;
    target.myNameRelativeLayout = null;
    target.myNanBtn = null;
    target.myNvBtn = null;
    target.mySexRelativeLayout = null;
    target.myPasswordRelativeLayout = null;
    target.myRadiogroup = null;
    target.circleProgress = null;
    target.flCircleProgress = null;
    target.myAccountText = null;

    // Listeners are removed through the retained views, because the activity's fields are already
    // null at this point.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewTileBaocun.setOnClickListener(null);
    viewTileBaocun = null;
    viewMyTitleImage.setOnClickListener(null);
    viewMyTitleImage = null;
    viewMyPasswordRelativeLayout.setOnClickListener(null);
    viewMyPasswordRelativeLayout = null;
  }
}
