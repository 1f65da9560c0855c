/*
 * Attaches the exam-list activity's views by id and routes back-image clicks to its onViewClicked.
 * unbind detaches them again. The constructor resolves every field from the layout, and unbind
 * reverses that exactly once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLYueKaoActivity_ViewBinding implements Unbinder {
  private BLYueKaoActivity target;

  private View viewTitleBackImage;

  public BLYueKaoActivity_ViewBinding(BLYueKaoActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's content layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public BLYueKaoActivity_ViewBinding(final BLYueKaoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout lacks this id, so a renamed id
    // surfaces at bind time, not as a later null.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    // Kept so that unbind can remove the click listener it installs here.
    viewTitleBackImage = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.yuekaoRecyclerView = Utils.findRequiredViewAsType(source, R.id.yuekao_recyclerView, "field 'yuekaoRecyclerView'", RecyclerView.class);
    target.yuekaoLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.yuekao_loadview_linearlayout, "field 'yuekaoLoadviewLinearlayout'", LinearLayout.class);
    target.yuekaoRefreshlayout = Utils.findRequiredViewAsType(source, R.id.yuekao_refreshlayout, "field 'yuekaoRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLYueKaoActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.yuekaoRecyclerView = null;
    target.yuekaoLoadviewLinearlayout = null;
    target.yuekaoRefreshlayout = null;

    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
