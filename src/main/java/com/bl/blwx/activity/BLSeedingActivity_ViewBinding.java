/*
 * Fills BLSeedingActivity's fields with its document and video views, volume and brightness
 * panels, emotion text input, size layouts, pager and tabs. Clicks on three image buttons are
 * forwarded to the activity's onClick. unbind clears the fields once, then detaches the three
 * listeners through the retained views. Calling unbind a second time throws because the target is
 * already null.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.EmotionKeyBoard.EmotionEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.google.android.material.tabs.TabLayout;

public class BLSeedingActivity_ViewBinding implements Unbinder {
  private BLSeedingActivity target;

  /**
   * Kept for unbind so the back button's listener can be removed after btnBack is cleared.
   */
  private View viewBtnBack;

  private View viewBtnFull;

  private View viewBtnChange;

  /**
   * Uses the decor view as the search root, so the content must already be inflated.
   */
  public BLSeedingActivity_ViewBinding(BLSeedingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLSeedingActivity_ViewBinding(final BLSeedingActivity target, View source) {
    this.target = target;

    View view;
    // Both views come from an outside library, and the cast fails here if the layout uses another
    // class for these ids.
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call onClick with the clicked view, so the activity must tell them
        // apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'btnFull' and method 'onClick'");
    target.btnFull = Utils.castView(view, R.id.btn_full, "field 'btnFull'", ImageView.class);
    viewBtnFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The volume and brightness widgets are only bound here, with no listeners attached.
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    target.emotionEditText = Utils.findRequiredViewAsType(source, R.id.emotion_edit_text, "field 'emotionEditText'", EmotionEditText.class);
    target.ll_char = Utils.findRequiredViewAsType(source, R.id.ll_char, "field 'll_char'", LinearLayout.class);
    target.layoutMax = Utils.findRequiredViewAsType(source, R.id.layout_max, "field 'layoutMax'", FrameLayout.class);
    // The field lin_min is bound to the layout_min id, so the names differ. Renaming either side
    // means changing this line and its description string.
    target.lin_min = Utils.findRequiredViewAsType(source, R.id.layout_min, "field 'lin_min'", FrameLayout.class);
    // Kept as a plain View, so no cast or type check applies to it.
    target.view_min = Utils.findRequiredView(source, R.id.view_min, "field 'view_min'");
    target.gsDocImageView = Utils.findRequiredViewAsType(source, R.id.gs_doc_image_view, "field 'gsDocImageView'", ImageView.class);
    // ViewPager comes from AndroidX and TabLayout from the Material components library, so both
    // dependencies must be present for these casts.
    target.seedingViewpager = Utils.findRequiredViewAsType(source, R.id.seeding_viewpager, "field 'seedingViewpager'", ViewPager.class);
    target.seedingTablayout = Utils.findRequiredViewAsType(source, R.id.seeding_tablayout, "field 'seedingTablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before nulling so the activity's fields can still be cleared below.
    BLSeedingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity holds no references into the released view tree.
    target.gsDocView = null;
    target.gsVideoView = null;
    target.btnBack = null;
    target.btnFull = null;
    target.btnChange = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.viewSuperPlayerCenter = null;
    target.emotionEditText = null;
    target.ll_char = null;
    target.layoutMax = null;
    target.lin_min = null;
    target.view_min = null;
    target.gsDocImageView = null;
    target.seedingViewpager = null;
    target.seedingTablayout = null;

    // Listeners are removed through the retained views because btnBack, btnFull and btnChange are
    // already null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnFull.setOnClickListener(null);
    viewBtnFull = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
