/*
 * Connects DatiActivity to its layout. The constructor finds each required view by id, casts it
 * into the activity's field, and attaches a DebouncingOnClickListener to six views that forwards
 * every click to the single onViewClicked method. That method receives the clicked view, so it can
 * tell the sources apart by id. The per-view references are stored so that unbind can strip the
 * listeners and null the fields, and unbind may run only once.
 */
package com.bl.blwx.activity.dati;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.TimeView;

public class DatiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * unbound.
   */
  private DatiActivity target;

  /**
   * One reference per clickable view; unbind uses these, not the target's fields, to remove click
   * listeners.
   */
  private View titleBackImageView;
  private View datiCollectionView;
  private View datiDtkView;
  private View datiLlszView;
  private View datiTimeView;
  private View datiGuideView;

  public DatiActivity_ViewBinding(DatiActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public DatiActivity_ViewBinding(final DatiActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if title_backImage is missing. castView then checks that
    // the found view has the declared type before assigning the field.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    // Plain view fields like this one use findRequiredViewAsType, which does the lookup and the
    // cast in one step without attaching any listener.
    target.datiViewpager = Utils.findRequiredViewAsType(source, R.id.dati_viewpager, "field 'datiViewpager'", ViewPager.class);
    // Clickable views follow a four-step pattern: find, cast into the field, remember the view,
    // and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.dati_collection, "field 'datiCollection' and method 'onViewClicked'");
    target.datiCollection = Utils.castView(view, R.id.dati_collection, "field 'datiCollection'", TextView.class);
    datiCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dati_dtk, "field 'datiDtk' and method 'onViewClicked'");
    target.datiDtk = Utils.castView(view, R.id.dati_dtk, "field 'datiDtk'", TextView.class);
    datiDtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dati_llsz, "field 'datiLlsz' and method 'onViewClicked'");
    target.datiLlsz = Utils.castView(view, R.id.dati_llsz, "field 'datiLlsz'", TextView.class);
    datiLlszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dati_time, "field 'datiTime' and method 'onViewClicked'");
    // The time display is a TimeView. Its clicks reach the same onViewClicked as the text buttons.
    target.datiTime = Utils.castView(view, R.id.dati_time, "field 'datiTime'", TimeView.class);
    datiTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to titleRelativelayout, the views are bound for display or layout access only;
    // none of them gets a click listener.
    target.datiSettingLinearlayou = Utils.findRequiredViewAsType(source, R.id.dati_setting_linearlayou, "field 'datiSettingLinearlayou'", LinearLayout.class);
    target.datiDanxiang = Utils.findRequiredViewAsType(source, R.id.dati_danxiang, "field 'datiDanxiang'", TextView.class);
    target.datiJindu = Utils.findRequiredViewAsType(source, R.id.dati_jindu, "field 'datiJindu'", TextView.class);
    target.datiMaxtishu = Utils.findRequiredViewAsType(source, R.id.dati_maxtishu, "field 'datiMaxtishu'", TextView.class);
    target.datiTishuRelativelayout = Utils.findRequiredViewAsType(source, R.id.dati_tishu_relativelayout, "field 'datiTishuRelativelayout'", RelativeLayout.class);
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    // The guide image is the sixth and last clickable view, and its reference goes into
    // datiGuideView.
    view = Utils.findRequiredView(source, R.id.dati_guide, "field 'datiGuide' and method 'onViewClicked'");
    target.datiGuide = Utils.castView(view, R.id.dati_guide, "field 'datiGuide'", ImageView.class);
    datiGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatiActivity target = this.target;
    // A repeated unbind throws here instead of failing on the already cleared view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as unbound from this
    // point.
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.datiViewpager = null;
    target.datiCollection = null;
    target.datiDtk = null;
    target.datiLlsz = null;
    target.datiTime = null;
    target.datiSettingLinearlayou = null;
    target.datiDanxiang = null;
    target.datiJindu = null;
    target.datiMaxtishu = null;
    target.datiTishuRelativelayout = null;
    target.titleRelativelayout = null;
    target.datiGuide = null;

    // Listeners are removed from the stored views so that a view still attached after unbind no
    // longer calls the cleared activity.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
    datiCollectionView.setOnClickListener(null);
    datiCollectionView = null;
    datiDtkView.setOnClickListener(null);
    datiDtkView = null;
    datiLlszView.setOnClickListener(null);
    datiLlszView = null;
    datiTimeView.setOnClickListener(null);
    datiTimeView = null;
    datiGuideView.setOnClickListener(null);
    datiGuideView = null;
  }
}
