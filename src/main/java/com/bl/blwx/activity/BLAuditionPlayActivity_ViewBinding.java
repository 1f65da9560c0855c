/*
 * Butter Knife binding that finds the download_player view, assigns it to the activity's
 * downloadPlayer field as a ZPlayer and clears it again on unbind.
 */
package com.bl.blwx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.mediaplayer.ZPlayer;

public class BLAuditionPlayActivity_ViewBinding implements Unbinder {
  private BLAuditionPlayActivity target;

  public BLAuditionPlayActivity_ViewBinding(BLAuditionPlayActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public BLAuditionPlayActivity_ViewBinding(BLAuditionPlayActivity target, View source) {
    this.target = target;

    target.downloadPlayer = Utils.findRequiredViewAsType(source, R.id.download_player, "field 'downloadPlayer'", ZPlayer.class);
  }

  @Override
  public void unbind() {
    BLAuditionPlayActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadPlayer = null;
  }
}
