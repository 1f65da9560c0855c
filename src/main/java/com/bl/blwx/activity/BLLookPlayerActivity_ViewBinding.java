/*
 * Connects the views of a BLLookPlayerActivity layout to the activity's fields and wires two of
 * them to its click handler, then undoes all of it in unbind. The constructor looks up each view
 * by id under a source view, and Butter Knife's Utils throws if a required view is missing or has
 * the wrong type. The back image and the down image both call the same onViewClicked(View), which
 * gets the clicked view so it can tell them apart. The two clickable views are also kept in this
 * binding's own fields so unbind can detach their listeners, and unbind works only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.mediaplayer.ZPlayer;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

public class BLLookPlayerActivity_ViewBinding implements Unbinder {
  private BLLookPlayerActivity target;

  private View freeBackImageView;

  private View downImageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups throw.
   */
  public BLLookPlayerActivity_ViewBinding(BLLookPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLLookPlayerActivity_ViewBinding(final BLLookPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.freeTablayout = Utils.findRequiredViewAsType(source, R.id.free_tablayout, "field 'freeTablayout'", TabLayout.class);
    target.freeViewpager = Utils.findRequiredViewAsType(source, R.id.free_viewpager, "field 'freeViewpager'", ViewPagerUtils.class);
    target.downNumberText = Utils.findRequiredViewAsType(source, R.id.down_number_text, "field 'downNumberText'", TextView.class);
    // Fetched first as a plain View so the same reference can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.free_backImage, "field 'freeBackImage' and method 'onViewClicked'");
    target.freeBackImage = Utils.castView(view, R.id.free_backImage, "field 'freeBackImage'", ImageView.class);
    freeBackImageView = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another one
    // before it calls doClick, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the single handler can branch on its id for back
        // versus download.
        target.onViewClicked(p0);
      }
    });
    target.viewSuperPlayer = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'viewSuperPlayer'", ZPlayer.class);
    target.freeActivityImage = Utils.findRequiredViewAsType(source, R.id.free_activity_image, "field 'freeActivityImage'", ImageView.class);
    target.titleAuditions = Utils.findRequiredViewAsType(source, R.id.title_auditions, "field 'titleAuditions'", TextView.class);
    target.freeImageBg = Utils.findRequiredViewAsType(source, R.id.free_image_bg, "field 'freeImageBg'", ImageView.class);
    target.freeVideoLoading = Utils.findRequiredViewAsType(source, R.id.free_video_loading, "field 'freeVideoLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.down_image, "field 'downImage' and method 'onViewClicked'");
    target.downImage = Utils.castView(view, R.id.down_image, "field 'downImage'", ImageView.class);
    downImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below still reaches the
    // activity. A second call finds null and throws.
    BLLookPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeTablayout = null;
    target.freeViewpager = null;
    target.downNumberText = null;
    target.freeBackImage = null;
    target.viewSuperPlayer = null;
    target.freeActivityImage = null;
    target.titleAuditions = null;
    target.freeImageBg = null;
    target.freeVideoLoading = null;
    target.downImage = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity after unbind.
    freeBackImageView.setOnClickListener(null);
    freeBackImageView = null;
    downImageView.setOnClickListener(null);
    downImageView = null;
  }
}
