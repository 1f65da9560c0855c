/*
 * Binds BLStudyFragment's fields to views in its inflated layout and sends clicks from six of
 * those views to the fragment's single onViewClicked method. The constructor does every lookup in
 * one pass over source, storing each view, cast to the field's declared type, into the fragment.
 * Where a click handler is needed it also attaches a debouncing listener and remembers that view
 * here. unbind may run only once: it clears every bound field, then removes the six listeners.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.youth.banner.Banner;

public class BLStudyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-released marker.
   */
  private BLStudyFragment target;

  /**
   * These six fields hold exactly the views that received click listeners, so unbind can detach
   * them without another lookup.
   */
  private View tileTextView;
  private View tileImageView;
  private View studyJinqiBtnView;
  private View tileIamgeView;
  private View studyClasstypeBtnView;
  private View titleHelpView;

  public BLStudyFragment_ViewBinding(final BLStudyFragment target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException with the quoted description if source
    // lacks the id or the view is not of the requested class. Binding therefore fails as a whole
    // rather than leaving a field null.
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
    target.studyPagerYuanOne = Utils.findRequiredViewAsType(source, R.id.study_PagerYuanOne, "field 'studyPagerYuanOne'", ImageView.class);
    target.studyPagerYuanTne = Utils.findRequiredViewAsType(source, R.id.study_PagerYuanTne, "field 'studyPagerYuanTne'", ImageView.class);
    target.studyBanner = Utils.findRequiredViewAsType(source, R.id.study_banner, "field 'studyBanner'", Banner.class);
    target.studyRefreshlayout = Utils.findRequiredViewAsType(source, R.id.study_refreshlayout, "field 'studyRefreshlayout'", PtrClassicRefreshLayout.class);
    // title_backImage and tile_baocun are bound as plain fields without listeners, so this class
    // gives them no click behavior.
    target.titleBackImage = Utils.findRequiredViewAsType(source, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    // For clickable views the id is found once and castView then checks the type, so the same View
    // object serves as both the field value and the listener host.
    view = Utils.findRequiredView(source, R.id.tile_text, "field 'tileText' and method 'onViewClicked'");
    target.tileText = Utils.castView(view, R.id.tile_text, "field 'tileText'", TextView.class);
    tileTextView = view;
    // Each listener captures the final target parameter and hands the clicked view to
    // onViewClicked, which has to tell the six sources apart from that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tile_image here and tile_iamge further down are separate ids, each bound to its own field
    // and its own listener.
    view = Utils.findRequiredView(source, R.id.tile_image, "field 'tileImage' and method 'onViewClicked'");
    target.tileImage = Utils.castView(view, R.id.tile_image, "field 'tileImage'", ImageView.class);
    tileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.tileBaocun = Utils.findRequiredViewAsType(source, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    target.studyZhiboRecycleriview = Utils.findRequiredViewAsType(source, R.id.study_zhibo_recycleriview, "field 'studyZhiboRecycleriview'", RecyclerView.class);
    target.studyZhiboRecycleriviewImage = Utils.findRequiredViewAsType(source, R.id.study_zhibo_recycleriview_image, "field 'studyZhiboRecycleriviewImage'", LinearLayout.class);
    target.studyZhiboDividing = Utils.findRequiredViewAsType(source, R.id.study_zhibo_dividing, "field 'studyZhiboDividing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.study_jinqi_btn, "field 'studyJinqiBtn' and method 'onViewClicked'");
    target.studyJinqiBtn = Utils.castView(view, R.id.study_jinqi_btn, "field 'studyJinqiBtn'", TextView.class);
    studyJinqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studyZhiboLinearlayout = Utils.findRequiredViewAsType(source, R.id.study_zhibo_linearlayout, "field 'studyZhiboLinearlayout'", LinearLayout.class);
    target.studyRecommendText = Utils.findRequiredViewAsType(source, R.id.study_recommend_text, "field 'studyRecommendText'", TextView.class);
    target.studyRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_recommend_recyclerView, "field 'studyRecommendRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tile_iamge, "field 'tileIamge' and method 'onViewClicked'");
    target.tileIamge = Utils.castView(view, R.id.tile_iamge, "field 'tileIamge'", ImageView.class);
    tileIamgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_classtype_btn, "field 'studyClasstypeBtn' and method 'onViewClicked'");
    target.studyClasstypeBtn = Utils.castView(view, R.id.study_classtype_btn, "field 'studyClasstypeBtn'", TextView.class);
    studyClasstypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The advantage and service groups each bind a container, an image, a line and a card view
    // with no listeners; the fragment only receives references to them.
    target.studyRecommendRecyclerViewLine = Utils.findRequiredViewAsType(source, R.id.study_recommend_recyclerView_line, "field 'studyRecommendRecyclerViewLine'", TextView.class);
    target.studyAdvantageLinearlayout = Utils.findRequiredViewAsType(source, R.id.study_advantage_linearlayout, "field 'studyAdvantageLinearlayout'", LinearLayout.class);
    target.studyAdvantageImage = Utils.findRequiredViewAsType(source, R.id.study_advantage_image, "field 'studyAdvantageImage'", ImageView.class);
    target.studyAdvantageLine = Utils.findRequiredViewAsType(source, R.id.study_advantage_line, "field 'studyAdvantageLine'", TextView.class);
    target.studyServiceLinearlayout = Utils.findRequiredViewAsType(source, R.id.study_service_linearlayout, "field 'studyServiceLinearlayout'", LinearLayout.class);
    target.studyServiceImage = Utils.findRequiredViewAsType(source, R.id.study_service_image, "field 'studyServiceImage'", ImageView.class);
    target.studyServiceLine = Utils.findRequiredViewAsType(source, R.id.study_service_line, "field 'studyServiceLine'", TextView.class);
    target.studyAdvantageCardView = Utils.findRequiredViewAsType(source, R.id.study_advantage_cardView, "field 'studyAdvantageCardView'", CardView.class);
    target.studyServiceCardView = Utils.findRequiredViewAsType(source, R.id.study_service_cardView, "field 'studyServiceCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.title_help, "field 'titleHelp' and method 'onViewClicked'");
    target.titleHelp = Utils.castView(view, R.id.title_help, "field 'titleHelp'", ImageView.class);
    titleHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a repeated call
    // reaches the exception rather than a half-cleared state.
    BLStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 29 bound fields in the order they were bound, so the fragment keeps no references
    // through them into the released layout.
    target.studyViewpager = null;
    target.studyPagerYuanOne = null;
    target.studyPagerYuanTne = null;
    target.studyBanner = null;
    target.studyRefreshlayout = null;
    target.titleBackImage = null;
    target.tileText = null;
    target.tileImage = null;
    target.titleRelativelayout = null;
    target.tileBaocun = null;
    target.studyZhiboRecycleriview = null;
    target.studyZhiboRecycleriviewImage = null;
    target.studyZhiboDividing = null;
    target.studyJinqiBtn = null;
    target.studyZhiboLinearlayout = null;
    target.studyRecommendText = null;
    target.studyRecommendRecyclerView = null;
    target.tileIamge = null;
    target.studyClasstypeBtn = null;
    target.studyRecommendRecyclerViewLine = null;
    target.studyAdvantageLinearlayout = null;
    target.studyAdvantageImage = null;
    target.studyAdvantageLine = null;
    target.studyServiceLinearlayout = null;
    target.studyServiceImage = null;
    target.studyServiceLine = null;
    target.studyAdvantageCardView = null;
    target.studyServiceCardView = null;
    target.titleHelp = null;

    // Each listener holds the fragment through its captured target, so the listeners are removed
    // before the view references are dropped; leaving them attached would keep the fragment
    // reachable from the views.
    tileTextView.setOnClickListener(null);
    tileTextView = null;
    tileImageView.setOnClickListener(null);
    tileImageView = null;
    studyJinqiBtnView.setOnClickListener(null);
    studyJinqiBtnView = null;
    tileIamgeView.setOnClickListener(null);
    tileIamgeView = null;
    studyClasstypeBtnView.setOnClickListener(null);
    studyClasstypeBtnView = null;
    titleHelpView.setOnClickListener(null);
    titleHelpView = null;
  }
}
