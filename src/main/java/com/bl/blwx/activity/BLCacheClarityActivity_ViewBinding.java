/*
 * Butter Knife binding for the clarity screen: it assigns the back image, title and both rows'
 * text and check views to the activity's fields, routes debounced clicks from the back image and
 * the two row layouts to onViewClicked(View), and removes them on unbind.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLCacheClarityActivity_ViewBinding implements Unbinder {
  private BLCacheClarityActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View backImageView;

  private View bqLayoutView;

  private View gqLayoutView;

  public BLCacheClarityActivity_ViewBinding(BLCacheClarityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLCacheClarityActivity_ViewBinding(final BLCacheClarityActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.myCacehclarityBq = Utils.findRequiredViewAsType(source, R.id.my_cacehclarity_bq, "field 'myCacehclarityBq'", TextView.class);
    target.myCacehclarityBqCheck = Utils.findRequiredViewAsType(source, R.id.my_cacehclarity_bq_check, "field 'myCacehclarityBqCheck'", ImageView.class);
    target.myCacheclarityGq = Utils.findRequiredViewAsType(source, R.id.my_cacheclarity_gq, "field 'myCacheclarityGq'", TextView.class);
    target.myCacheclarityGqCheck = Utils.findRequiredViewAsType(source, R.id.my_cacheclarity_gq_check, "field 'myCacheclarityGqCheck'", ImageView.class);
    // The row layouts are looked up only to attach clicks and are not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.my_cacehclarity_bq_relativeLayout, "method 'onViewClicked'");
    bqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cacheclarity_gq_relativeLayout, "method 'onViewClicked'");
    gqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BLCacheClarityActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.myCacehclarityBq = null;
    target.myCacehclarityBqCheck = null;
    target.myCacheclarityGq = null;
    target.myCacheclarityGqCheck = null;

    // Each stored view drops its listener before the reference is cleared.
    backImageView.setOnClickListener(null);
    backImageView = null;
    bqLayoutView.setOnClickListener(null);
    bqLayoutView = null;
    gqLayoutView.setOnClickListener(null);
    gqLayoutView = null;
  }
}
