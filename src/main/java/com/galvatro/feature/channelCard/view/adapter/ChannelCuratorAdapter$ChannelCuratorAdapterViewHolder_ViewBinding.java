/*
 * Uses Butterknife to wire the two views of one curator row into ChannelCuratorAdapterViewHolder.
 * The constructor looks each view up by id in the row's root view and stores it in the holder's
 * field. unbind later nulls those same fields.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ChannelCuratorAdapter$ChannelCuratorAdapterViewHolder_ViewBinding implements Unbinder {
  private ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target;

  @UiThread
  public ChannelCuratorAdapter$ChannelCuratorAdapterViewHolder_ViewBinding(ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target,
      View source) {
    this.target = target;

    target.mCuratorName = Utils.findRequiredViewAsType(source, R.id.curator_name, "field 'mCuratorName'", AppCompatTextView.class);
    target.mIvCuratorImage = Utils.findRequiredViewAsType(source, R.id.curator_image, "field 'mIvCuratorImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCuratorName = null;
    target.mIvCuratorImage = null;
  }
}
