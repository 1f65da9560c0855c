/*
 * Binds the settings activity's views from a root view into its fields and sends clicks on
 * thirteen views to its onViewClicked(View) handler, using Butter Knife's lookup helpers. The
 * constructor finds each required id under the source view and casts it to the field's type. For
 * each clickable id it also keeps the view in a private field, so that unbind can later detach
 * that view's listener. unbind must run at most once. It clears the activity's fields, removes
 * every listener the constructor set and drops its own references; a second call throws
 * IllegalStateException.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it back to null, and null is
   * the marker unbind checks to reject a second call.
   */
  private BLSettingActivity target;

  /**
   * This field and the twelve below keep every view that got a click listener, because unbind must
   * reach each one to clear it. Six of them (cache clarity, network, help, both agreement links
   * and offs) have no field on the activity, so these references are the only way back to those
   * views.
   */
  private View viewTitleBackImage;

  private View viewFankui;

  private View viewQingchu;

  private View viewContact;

  private View viewHaoping;

  private View viewBanben;

  private View viewTuichu;

  private View viewCacheClarity;

  private View viewNetwork;

  private View viewHelp;

  private View viewUserAgreement;

  private View viewOffs;

  private View viewPrivacyAgreement;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's current content. Call this only after setContentView, or the required lookups fail.
   */
  public BLSettingActivity_ViewBinding(BLSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing under source, Butter Knife throws
   * IllegalStateException with the quoted description in the message, and castView throws if the
   * view has another type. Fields assigned before a failing lookup stay set on the target.
   */
  public BLSettingActivity_ViewBinding(final BLSettingActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once as a plain View. That one
    // object is then cast for the field, stored in the private reference and given the listener.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewTitleBackImage = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a rapid double tap reaches onViewClicked once. Each listener
    // passes the clicked view, so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one call, with no listener and no private
    // reference. For these, unbind only has to null the activity field.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.tileBaocun = Utils.findRequiredViewAsType(source, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_fankui_RelativeLayout, "field 'myFankuiRelativeLayout' and method 'onViewClicked'");
    target.myFankuiRelativeLayout = Utils.castView(view, R.id.my_fankui_RelativeLayout, "field 'myFankuiRelativeLayout'", RelativeLayout.class);
    viewFankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myHuancunText = Utils.findRequiredViewAsType(source, R.id.my_huancun_text, "field 'myHuancunText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_qingchu_RelativeLayout, "field 'myQingchuRelativeLayout' and method 'onViewClicked'");
    target.myQingchuRelativeLayout = Utils.castView(view, R.id.my_qingchu_RelativeLayout, "field 'myQingchuRelativeLayout'", RelativeLayout.class);
    viewQingchu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myContactText = Utils.findRequiredViewAsType(source, R.id.my_contact_text, "field 'myContactText'", TextView.class);
    target.myContactImage = Utils.findRequiredViewAsType(source, R.id.my_contact_image, "field 'myContactImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_contact_RelativeLayout, "field 'myContactRelativeLayout' and method 'onViewClicked'");
    target.myContactRelativeLayout = Utils.castView(view, R.id.my_contact_RelativeLayout, "field 'myContactRelativeLayout'", RelativeLayout.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_haoping_RelativeLayout, "field 'myHaopingRelativeLayout' and method 'onViewClicked'");
    target.myHaopingRelativeLayout = Utils.castView(view, R.id.my_haoping_RelativeLayout, "field 'myHaopingRelativeLayout'", RelativeLayout.class);
    viewHaoping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myZlbBc = Utils.findRequiredViewAsType(source, R.id.my_zlb_bc, "field 'myZlbBc'", ImageView.class);
    target.myBanbenText = Utils.findRequiredViewAsType(source, R.id.my_banben_text, "field 'myBanbenText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_banben_RelativeLayout, "field 'myBanbenRelativeLayout' and method 'onViewClicked'");
    target.myBanbenRelativeLayout = Utils.castView(view, R.id.my_banben_RelativeLayout, "field 'myBanbenRelativeLayout'", RelativeLayout.class);
    viewBanben = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tuichu_btn, "field 'myTuichuBtn' and method 'onViewClicked'");
    target.myTuichuBtn = Utils.castView(view, R.id.my_tuichu_btn, "field 'myTuichuBtn'", TextView.class);
    viewTuichu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myBackstageNotification = Utils.findRequiredViewAsType(source, R.id.my_backstage_notification, "field 'myBackstageNotification'", Switch.class);
    target.myCacheClarityText = Utils.findRequiredViewAsType(source, R.id.my_cache_clarity_text, "field 'myCacheClarityText'", TextView.class);
    target.mySwitchStation = Utils.findRequiredViewAsType(source, R.id.my_switch_station, "field 'mySwitchStation'", TextView.class);
    target.mySwitchSwitch = Utils.findRequiredViewAsType(source, R.id.my_switch_switch, "field 'mySwitchSwitch'", Switch.class);
    target.mySwitchStationRelayoutlayout = Utils.findRequiredViewAsType(source, R.id.my_switch_station_relayoutlayout, "field 'mySwitchStationRelayoutlayout'", RelativeLayout.class);
    target.mySwitchLine = Utils.findRequiredViewAsType(source, R.id.my_switch_line, "field 'mySwitchLine'", TextView.class);
    target.myHuancunImage = Utils.findRequiredViewAsType(source, R.id.my_huancun_image, "field 'myHuancunImage'", ImageView.class);
    target.settingLineTest = Utils.findRequiredViewAsType(source, R.id.setting_line_test, "field 'settingLineTest'", TextView.class);
    // From here on, ids are bound for clicks only. The description names just the method, and the
    // view is kept only in a private field, not on the activity.
    view = Utils.findRequiredView(source, R.id.my_cache_clarity_RelativeLayout, "method 'onViewClicked'");
    viewCacheClarity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_network_RelativeLayout, "method 'onViewClicked'");
    viewNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help_RelativeLayout, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_look_user_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_offs_RelativeLayout, "method 'onViewClicked'");
    viewOffs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_look_privacy_agreement, "method 'onViewClicked'");
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing the views, so the binding
    // is already marked as cleared while the activity's fields are still being nulled.
    BLSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views. Activity code that touches these fields
    // after unbind will see null.
    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.tileImage = null;
    target.titleRelativelayout = null;
    target.myFankuiRelativeLayout = null;
    target.myHuancunText = null;
    target.myQingchuRelativeLayout = null;
    target.myContactText = null;
    target.myContactImage = null;
    target.myContactRelativeLayout = null;
    target.myHaopingRelativeLayout = null;
    target.myZlbBc = null;
    target.myBanbenText = null;
    target.myBanbenRelativeLayout = null;
    target.myTuichuBtn = null;
    target.myBackstageNotification = null;
    target.myCacheClarityText = null;
    target.mySwitchStation = null;
    target.mySwitchSwitch = null;
    target.mySwitchStationRelayoutlayout = null;
    target.mySwitchLine = null;
    target.myHuancunImage = null;
    target.settingLineTest = null;

    // Each listener is cleared before its reference is dropped. Every anonymous listener captures
    // the final target, so a listener left attached would keep the activity reachable from its
    // view.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewFankui.setOnClickListener(null);
    viewFankui = null;
    viewQingchu.setOnClickListener(null);
    viewQingchu = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewHaoping.setOnClickListener(null);
    viewHaoping = null;
    viewBanben.setOnClickListener(null);
    viewBanben = null;
    viewTuichu.setOnClickListener(null);
    viewTuichu = null;
    viewCacheClarity.setOnClickListener(null);
    viewCacheClarity = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewOffs.setOnClickListener(null);
    viewOffs = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
  }
}
