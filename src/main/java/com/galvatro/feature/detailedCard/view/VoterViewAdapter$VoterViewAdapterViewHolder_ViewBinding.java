/*
 * Connects a voter avatar row holder to its views: looks up the frame layout and image view by id
 * in the item view, stores them in the holder's fields, and clears those fields again on unbind.
 */
package com.galvatro.feature.detailedCard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class VoterViewAdapter$VoterViewAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  private VoterViewAdapter.VoterViewAdapterViewHolder target;

  @UiThread
  public VoterViewAdapter$VoterViewAdapterViewHolder_ViewBinding(
      VoterViewAdapter.VoterViewAdapterViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the item view or the view has another
    // type, so a layout change shows up as soon as a holder is created.
    target.voterImageViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.voter_view_image_framelayout, "field 'voterImageViewFrameLayout'", FrameLayout.class);
    target.voterImageView = Utils.findRequiredViewAsType(source, R.id.voter_view_image, "field 'voterImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoterViewAdapter.VoterViewAdapterViewHolder target = this.target;
    // A second unbind call lands here, because the first call nulled the target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voterImageViewFrameLayout = null;
    target.voterImageView = null;
  }
}
