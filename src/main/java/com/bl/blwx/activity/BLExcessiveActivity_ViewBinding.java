/*
 * Wires the five clickable views of BLExcessiveActivity to its onViewClicked(View), with one
 * debouncing listener per view. Each listener passes on the view that was clicked so the activity
 * can branch on its id. None of these views is stored in the activity. The binding keeps its own
 * references only so that unbind can detach the listeners, and unbind must be called at most once.
 */
package com.bl.blwx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLExcessiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind sees null and throws.
   */
  private BLExcessiveActivity target;

  private View excessiveLoginView;

  private View excessiveRegistView;

  private View excessiveLookView;

  private View lookUserAgreementView;

  private View lookPrivacyAgreementView;

  public BLExcessiveActivity_ViewBinding(BLExcessiveActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BLExcessiveActivity_ViewBinding(final BLExcessiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming onViewClicked if the layout lacks this id, so
    // each of the five ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.excessive_login, "method 'onViewClicked'");
    excessiveLoginView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.excessive_regist, "method 'onViewClicked'");
    excessiveRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.excessive_look, "method 'onViewClicked'");
    excessiveLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_user_agreement, "method 'onViewClicked'");
    lookUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_privacy_agreement, "method 'onViewClicked'");
    lookPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BLExcessiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener releases the reference to the activity that the anonymous listener
    // captured.
    excessiveLoginView.setOnClickListener(null);
    excessiveLoginView = null;
    excessiveRegistView.setOnClickListener(null);
    excessiveRegistView = null;
    excessiveLookView.setOnClickListener(null);
    excessiveLookView = null;
    lookUserAgreementView.setOnClickListener(null);
    lookUserAgreementView = null;
    lookPrivacyAgreementView.setOnClickListener(null);
    lookPrivacyAgreementView = null;
  }
}
