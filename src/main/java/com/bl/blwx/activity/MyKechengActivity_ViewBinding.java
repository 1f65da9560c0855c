/*
 * Binds ten fields of MyKechengActivity to views in its layout and sends back-image clicks to
 * onViewClicked. unbind clears every field and the click listener. Each lookup throws if its id is
 * missing or the view has the wrong class, so the layout must hold all ten views.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class MyKechengActivity_ViewBinding implements Unbinder {
  private MyKechengActivity target;

  private View backImageView;

  /**
   * The decor view is the root, so this constructor only works after setContentView, as in
   * BaseActivity.onCreate, where ButterKnife.bind comes after the layout is set.
   */
  public MyKechengActivity_ViewBinding(MyKechengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyKechengActivity_ViewBinding(final MyKechengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The string names the field in that error.
    target.studychapterRecyclerview = Utils.findRequiredViewAsType(source, R.id.mychapter_expandList, "field 'studychapterRecyclerview'", CustomExpandableListView.class);
    target.studychapterLinearlayout = Utils.findRequiredViewAsType(source, R.id.mychapter_linearlayout, "field 'studychapterLinearlayout'", LinearLayout.class);
    // The back image is looked up once and used both as the field and as the click target. It is
    // kept in backImageView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener drops clicks that arrive while a previous one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.tileBaocun = Utils.findRequiredViewAsType(source, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    target.mychapterRefreshlayout = Utils.findRequiredViewAsType(source, R.id.mychapter_refreshlayout, "field 'mychapterRefreshlayout'", PtrClassicRefreshLayout.class);
    target.tileIamge = Utils.findRequiredViewAsType(source, R.id.tile_iamge, "field 'tileIamge'", ImageView.class);
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.mychapterRecyclerview = Utils.findRequiredViewAsType(source, R.id.mychapter_recyclerview, "field 'mychapterRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyKechengActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studychapterRecyclerview = null;
    target.studychapterLinearlayout = null;
    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.mychapterRefreshlayout = null;
    target.tileIamge = null;
    target.tileImage = null;
    target.titleRelativelayout = null;
    target.mychapterRecyclerview = null;

    // Detaching the listener removes the anonymous listener's hold on the activity, which it
    // reaches through the captured target.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
