/*
 * Binds the report screen's views under a root view into BLDatiBaoGaoActivity's fields, connects
 * three clickable views to its onViewClicked(View), and undoes both in unbind(). All lookups
 * happen once in the constructor, which throws at the first missing id or wrong view class. Of the
 * three click targets, only datibg_jiexi_btn also fills a field; title_backImage and
 * datibg_errorjiexi_btn get only listeners, so all three are kept in this class for unbind().
 */
package com.bl.blwx.activity.dati;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLDatiBaoGaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(), and null afterwards, which makes a second unbind()
   * throw.
   */
  private BLDatiBaoGaoActivity target;

  private View viewDatibgJiexiBtn;

  private View viewTitleBackImage;

  private View viewDatibgErrorjiexiBtn;

  /**
   * Takes the activity's decor view as the root, so the ids are searched for across the whole
   * window.
   */
  public BLDatiBaoGaoActivity_ViewBinding(BLDatiBaoGaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLDatiBaoGaoActivity_ViewBinding(final BLDatiBaoGaoActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.datibgDaduiText = Utils.findRequiredViewAsType(source, R.id.datibg_dadui_text, "field 'datibgDaduiText'", TextView.class);
    target.datibgTishuText = Utils.findRequiredViewAsType(source, R.id.datibg_tishu_text, "field 'datibgTishuText'", TextView.class);
    target.datibgDatikaRecyclerview = Utils.findRequiredViewAsType(source, R.id.datibg_datika_recyclerview, "field 'datibgDatikaRecyclerview'", RecyclerView.class);
    target.datibgKaodianRecyclerview = Utils.findRequiredViewAsType(source, R.id.datibg_kd_recyclerview, "field 'datibgKaodianRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.datibg_jiexi_btn, "field 'datibgJiexiBtn' and method 'onViewClicked'");
    target.datibgJiexiBtn = Utils.castView(view, R.id.datibg_jiexi_btn, "field 'datibgJiexiBtn'", TextView.class);
    viewDatibgJiexiBtn = view;
    // Each DebouncingOnClickListener passes the clicked view on, and onViewClicked picks its
    // action from that view's id; taps repeated in quick succession are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.datibgKsFenshu = Utils.findRequiredViewAsType(source, R.id.datibg_ks_fenshu, "field 'datibgKsFenshu'", TextView.class);
    target.datibgKsZongfen = Utils.findRequiredViewAsType(source, R.id.datibg_ks_zongfen, "field 'datibgKsZongfen'", TextView.class);
    target.datibgBaogaotime = Utils.findRequiredViewAsType(source, R.id.datibg_baogaotime, "field 'datibgBaogaotime'", TextView.class);
    target.datibgJibaitext = Utils.findRequiredViewAsType(source, R.id.datibg_jibaitext, "field 'datibgJibaitext'", TextView.class);
    target.datibgQuanzhantext = Utils.findRequiredViewAsType(source, R.id.datibg_quanzhantext, "field 'datibgQuanzhantext'", TextView.class);
    target.datibgZhengquelv = Utils.findRequiredViewAsType(source, R.id.datibg_zhengquelv, "field 'datibgZhengquelv'", TextView.class);
    target.datibgKsHg = Utils.findRequiredViewAsType(source, R.id.datibg_ks_hg, "field 'datibgKsHg'", ImageView.class);
    target.datibgKsImage = Utils.findRequiredViewAsType(source, R.id.datibg_ks_image, "field 'datibgKsImage'", ImageView.class);
    target.datibgKsRelativelayout = Utils.findRequiredViewAsType(source, R.id.datibg_ks_relativelayout, "field 'datibgKsRelativelayout'", RelativeLayout.class);
    // Bound by id alone: the activity declares no field for this view, so the reference exists
    // only here.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    viewTitleBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.datibg_errorjiexi_btn, "method 'onViewClicked'");
    viewDatibgErrorjiexiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLDatiBaoGaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity holds no views after unbinding, and any later read of
    // them sees null.
    target.tileText = null;
    target.datibgDaduiText = null;
    target.datibgTishuText = null;
    target.datibgDatikaRecyclerview = null;
    target.datibgKaodianRecyclerview = null;
    target.datibgJiexiBtn = null;
    target.datibgKsFenshu = null;
    target.datibgKsZongfen = null;
    target.datibgBaogaotime = null;
    target.datibgJibaitext = null;
    target.datibgQuanzhantext = null;
    target.datibgZhengquelv = null;
    target.datibgKsHg = null;
    target.datibgKsImage = null;
    target.datibgKsRelativelayout = null;

    // Detaching the listeners removes the references to the activity that the views held through
    // them.
    viewDatibgJiexiBtn.setOnClickListener(null);
    viewDatibgJiexiBtn = null;
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewDatibgErrorjiexiBtn.setOnClickListener(null);
    viewDatibgErrorjiexiBtn = null;
  }
}
