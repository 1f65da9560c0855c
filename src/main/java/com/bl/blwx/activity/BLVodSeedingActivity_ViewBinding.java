/*
 * Connects the player, document and comment views of a BLVodSeedingActivity layout to the
 * activity's fields. It sends clicks on six of them (back, change, play, speed, fullscreen and
 * comments) to a single onClick method. The two-argument constructor resolves every id under one
 * root view in a fixed sequence and casts each view to the type its field declares. The six
 * clickable views are also kept here so that unbind can later detach their listeners. unbind is
 * valid once: it nulls every target field, clears those listeners and forgets the target, and a
 * second call throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public class BLVodSeedingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and the first unbind. Nulling it is what makes a
   * second unbind fail fast.
   */
  private BLVodSeedingActivity target;

  /**
   * The six views below carry click listeners. Apart from the target's fields, they are the only
   * views that unbind needs to touch.
   */
  private View btnBackView;
  private View btnChangeView;
  private View appVideoPlayView;
  private View jkyBeisuView;
  private View jkyFullscreenView;
  private View layoutCommentsView;

  public BLVodSeedingActivity_ViewBinding(BLVodSeedingActivity target) {
    // Searches from the decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BLVodSeedingActivity_ViewBinding(final BLVodSeedingActivity target, View source) {
    // Lookups run in order, and the first missing id or wrong type throws. Fields and listeners
    // set before that point stay on the target, and because the constructor never returns, no
    // unbind is available to clear them.
    this.target = target;

    View view;
    // The view at gs_doc_view must be a GSDocViewGx or a subclass of it, otherwise the cast fails
    // at bind time.
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.appVideoSuoping = Utils.findRequiredViewAsType(source, R.id.app_video_suoping, "field 'appVideoSuoping'", ImageView.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.appVideoFastForward = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward, "field 'appVideoFastForward'", TextView.class);
    target.appVideoFastForwardTarget = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'", TextView.class);
    target.appVideoFastForwardAll = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'", TextView.class);
    target.appVideoFastForwardBox = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'", LinearLayout.class);
    target.viewJkyPlayerCenterPlay = Utils.findRequiredViewAsType(source, R.id.view_jky_player_center_play, "field 'viewJkyPlayerCenterPlay'", ImageView.class);
    target.viewJkyPlayerCenterControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_center_control, "field 'viewJkyPlayerCenterControl'", LinearLayout.class);
    target.viewJkyPlayerTipText = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_text, "field 'viewJkyPlayerTipText'", TextView.class);
    target.viewJkyPlayerTvContinue = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tv_continue, "field 'viewJkyPlayerTvContinue'", TextView.class);
    target.viewJkyPlayerTipControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_control, "field 'viewJkyPlayerTipControl'", RelativeLayout.class);
    target.viewJkyPlayerRepeatImg = Utils.findRequiredViewAsType(source, R.id.view_jky_player_repeat_img, "field 'viewJkyPlayerRepeatImg'", ImageView.class);
    target.appVideoLoading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'appVideoLoading'", ProgressBar.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    // Clickable views use findRequiredView followed by castView instead of findRequiredViewAsType.
    // The untyped reference is kept in a field so that its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // All six listeners forward the clicked view to target.onClick. That one handler receives the
    // view and is the only place that decides what each click does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_video_play, "field 'appVideoPlay' and method 'onClick'");
    target.appVideoPlay = Utils.castView(view, R.id.app_video_play, "field 'appVideoPlay'", ImageView.class);
    appVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewJkyPlayerTvNumber = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tv_number, "field 'viewJkyPlayerTvNumber'", TextView.class);
    target.appVideoCurrentTime = Utils.findRequiredViewAsType(source, R.id.app_video_currentTime, "field 'appVideoCurrentTime'", TextView.class);
    target.appVideoEndTime = Utils.findRequiredViewAsType(source, R.id.app_video_endTime, "field 'appVideoEndTime'", TextView.class);
    target.appVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.app_video_seekBar, "field 'appVideoSeekBar'", SeekBar.class);
    // The definition label is bound as a plain field with no click handler, unlike the speed label
    // right after it.
    target.viewJkyPlayIvDefinition = Utils.findRequiredViewAsType(source, R.id.view_jky_play_iv_definition, "field 'viewJkyPlayIvDefinition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_jky_play_iv_beisu, "field 'viewJkyPlayIvBeisu' and method 'onClick'");
    target.viewJkyPlayIvBeisu = Utils.castView(view, R.id.view_jky_play_iv_beisu, "field 'viewJkyPlayIvBeisu'", TextView.class);
    jkyBeisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_jky_player_fullscreen, "field 'viewJkyPlayerFullscreen' and method 'onClick'");
    target.viewJkyPlayerFullscreen = Utils.castView(view, R.id.view_jky_player_fullscreen, "field 'viewJkyPlayerFullscreen'", ImageView.class);
    jkyFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewJkyPlayerAnthology = Utils.findRequiredViewAsType(source, R.id.view_jky_player_anthology, "field 'viewJkyPlayerAnthology'", TextView.class);
    target.appVideoBottomBox = Utils.findRequiredViewAsType(source, R.id.app_video_bottom_box, "field 'appVideoBottomBox'", LinearLayout.class);
    target.layoutMax = Utils.findRequiredViewAsType(source, R.id.layout_max, "field 'layoutMax'", RelativeLayout.class);
    target.vodRecyclerview = Utils.findRequiredViewAsType(source, R.id.vod_recyclerview, "field 'vodRecyclerview'", RecyclerView.class);
    target.gsDocImageView = Utils.findRequiredViewAsType(source, R.id.gs_doc_image_view, "field 'gsDocImageView'", ImageView.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    // viewMin uses the untyped lookup, so any View type is accepted and no cast can fail here.
    target.viewMin = Utils.findRequiredView(source, R.id.view_min, "field 'viewMin'");
    // The field lin_min is filled from the id layout_min. Because the field name and the id
    // differ, searching for one will not turn up the other.
    target.lin_min = Utils.findRequiredViewAsType(source, R.id.layout_min, "field 'lin_min'", FrameLayout.class);
    // The comments area is a RelativeLayout, yet it gets a click listener like the buttons do, so
    // a tap anywhere inside it reaches onClick.
    view = Utils.findRequiredView(source, R.id.layout_comments, "field 'layoutComments' and method 'onClick'");
    target.layoutComments = Utils.castView(view, R.id.layout_comments, "field 'layoutComments'", RelativeLayout.class);
    layoutCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLVodSeedingActivity target = this.target;
    // Reading target into a local first lets the method null the shared field and still clear the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, activity code that reads any of these fields sees null.
    target.gsDocView = null;
    target.appVideoSuoping = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.viewJkyPlayerCenterPlay = null;
    target.viewJkyPlayerCenterControl = null;
    target.viewJkyPlayerTipText = null;
    target.viewJkyPlayerTvContinue = null;
    target.viewJkyPlayerTipControl = null;
    target.viewJkyPlayerRepeatImg = null;
    target.appVideoLoading = null;
    target.viewSuperPlayerCenter = null;
    target.btnBack = null;
    target.btnChange = null;
    target.appVideoPlay = null;
    target.viewJkyPlayerTvNumber = null;
    target.appVideoCurrentTime = null;
    target.appVideoEndTime = null;
    target.appVideoSeekBar = null;
    target.viewJkyPlayIvDefinition = null;
    target.viewJkyPlayIvBeisu = null;
    target.viewJkyPlayerFullscreen = null;
    target.viewJkyPlayerAnthology = null;
    target.appVideoBottomBox = null;
    target.layoutMax = null;
    target.vodRecyclerview = null;
    target.gsDocImageView = null;
    target.gsVideoView = null;
    target.viewMin = null;
    target.lin_min = null;
    target.layoutComments = null;

    // Each listener was created with a reference to the activity, so removing them breaks the link
    // from the views back to it. Each view is nulled only after its listener has been cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    appVideoPlayView.setOnClickListener(null);
    appVideoPlayView = null;
    jkyBeisuView.setOnClickListener(null);
    jkyBeisuView = null;
    jkyFullscreenView.setOnClickListener(null);
    jkyFullscreenView = null;
    layoutCommentsView.setOnClickListener(null);
    layoutCommentsView = null;
  }
}
