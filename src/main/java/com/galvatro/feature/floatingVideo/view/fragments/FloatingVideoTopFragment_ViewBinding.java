/*
 * Fills the player view, loader and open-card button fields of the top floating video fragment
 * from its layout and reads the not-available message. When the fragment's onDestroyView calls
 * unbind() once, only the three views are cleared.
 */
package com.galvatro.feature.floatingVideo.view.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class FloatingVideoTopFragment_ViewBinding implements Unbinder {
  private FloatingVideoTopFragment target;

  @UiThread
  public FloatingVideoTopFragment_ViewBinding(FloatingVideoTopFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the error names the field
    // given in quotes.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.floating_video_player_view, "field 'mPlayerView'", PlayerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.floating_video_loader, "field 'mLoader'", ProgressBar.class);
    target.mOpenCardButton = Utils.findRequiredViewAsType(source, R.id.floating_video_open_card, "field 'mOpenCardButton'", AppCompatImageView.class);

    Resources res = source.getContext().getResources();
    target.mVideoNotAvailableMessage = res.getString(R.string.floating_video_not_available_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingVideoTopFragment target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mLoader = null;
    target.mOpenCardButton = null;
  }
}
