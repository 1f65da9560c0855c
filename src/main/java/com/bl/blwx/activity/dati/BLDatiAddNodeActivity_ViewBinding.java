/*
 * Connects the add-node screen's views to BLDatiAddNodeActivity's fields and click handling, and
 * undoes that connection. The constructor looks up each view by id under a root view, checks its
 * class, and stores it in the activity's field. It keeps the four clickable views here so their
 * listeners can be removed later. All four listeners forward to the activity's single
 * onViewClicked(View), which has to tell them apart by the view it receives. unbind() may run only
 * once; after it, the activity's bound fields are null.
 */
package com.bl.blwx.activity.dati;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.KbWithWordsCircleProgressBar;

public class BLDatiAddNodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value here means the bindings have
   * already been released.
   */
  private BLDatiAddNodeActivity target;

  /**
   * The click targets are kept here as well as in the activity because addnode_xiangji_btn has no
   * activity field, and unbind() still has to reach it to remove its listener.
   */
  private View viewTitleBackImage;

  private View viewTileBaocun;

  private View viewAddnodeTupianBtn;

  private View viewAddnodeXiangjiBtn;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the activity's
   * whole window.
   */
  public BLDatiAddNodeActivity_ViewBinding(BLDatiAddNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is not found under source, and castView or
   * findRequiredViewAsType throw when the view is not of the expected class; the description
   * strings name the field or method in those messages.
   */
  public BLDatiAddNodeActivity_ViewBinding(final BLDatiAddNodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewTitleBackImage = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.addnode_tupian_btn, "field 'addnodeTupianBtn' and method 'onViewClicked'");
    target.addnodeTupianBtn = Utils.castView(view, R.id.addnode_tupian_btn, "field 'addnodeTupianBtn'", ImageView.class);
    viewAddnodeTupianBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addnodeZishu = Utils.findRequiredViewAsType(source, R.id.addnode_zishu, "field 'addnodeZishu'", TextView.class);
    target.addnodeBottomRelativelayout = Utils.findRequiredViewAsType(source, R.id.addnode_bottom_relativelayout, "field 'addnodeBottomRelativelayout'", RelativeLayout.class);
    target.titleEditext = Utils.findRequiredViewAsType(source, R.id.title_editext, "field 'titleEditext'", EditText.class);
    target.imageRecyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'imageRecyclerview'", RecyclerView.class);
    target.addnodeNumberText = Utils.findRequiredViewAsType(source, R.id.addnode_number_text, "field 'addnodeNumberText'", TextView.class);
    target.addnodeRelativelayout = Utils.findRequiredViewAsType(source, R.id.addnode_relativelayout, "field 'addnodeRelativelayout'", RelativeLayout.class);
    target.addnodeLinearlayout = Utils.findRequiredViewAsType(source, R.id.addnode_linearlayout, "field 'addnodeLinearlayout'", LinearLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", KbWithWordsCircleProgressBar.class);
    target.flCircleProgress = Utils.findRequiredViewAsType(source, R.id.fl_circle_progress, "field 'flCircleProgress'", FrameLayout.class);
    // This button only gets a click listener; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.addnode_xiangji_btn, "method 'onViewClicked'");
    viewAddnodeXiangjiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method null the
    // views, while a second unbind() call hits the exception above.
    BLDatiAddNodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.addnodeTupianBtn = null;
    target.addnodeZishu = null;
    target.addnodeBottomRelativelayout = null;
    target.titleEditext = null;
    target.imageRecyclerview = null;
    target.addnodeNumberText = null;
    target.addnodeRelativelayout = null;
    target.addnodeLinearlayout = null;
    target.circleProgress = null;
    target.flCircleProgress = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable through their click handlers.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewTileBaocun.setOnClickListener(null);
    viewTileBaocun = null;
    viewAddnodeTupianBtn.setOnClickListener(null);
    viewAddnodeTupianBtn = null;
    viewAddnodeXiangjiBtn.setOnClickListener(null);
    viewAddnodeXiangjiBtn = null;
  }
}
