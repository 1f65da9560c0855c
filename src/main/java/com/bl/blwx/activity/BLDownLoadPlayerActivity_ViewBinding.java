/*
 * Butter Knife binding that finds R.id.download_player in the source view and assigns it to the
 * activity's downloadPlayer field. unbind clears the field and throws if called a second time.
 */
package com.bl.blwx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.mediaplayer.ZPlayer;

public class BLDownLoadPlayerActivity_ViewBinding implements Unbinder {
  private BLDownLoadPlayerActivity target;

  public BLDownLoadPlayerActivity_ViewBinding(BLDownLoadPlayerActivity target) {
    // With no view given, the window's decor view is the root searched for the player.
    this(target, target.getWindow().getDecorView());
  }

  public BLDownLoadPlayerActivity_ViewBinding(BLDownLoadPlayerActivity target, View source) {
    this.target = target;

    target.downloadPlayer = Utils.findRequiredViewAsType(source, R.id.download_player, "field 'downloadPlayer'", ZPlayer.class);
  }

  @Override
  public void unbind() {
    BLDownLoadPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadPlayer = null;
  }
}
