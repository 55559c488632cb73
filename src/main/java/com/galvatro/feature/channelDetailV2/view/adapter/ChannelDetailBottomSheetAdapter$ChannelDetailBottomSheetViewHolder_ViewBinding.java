/*
 * Puts the bottom-sheet row's icon and label views into the view holder's fields when the binding
 * is constructed, and clears them again in unbind. Each lookup needs a view with that id and type
 * in the given source view. The quoted field name is the text that names the field in the error a
 * failed lookup reports.
 */
package com.galvatro.feature.channelDetailV2.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ChannelDetailBottomSheetAdapter$ChannelDetailBottomSheetViewHolder_ViewBinding implements Unbinder {
  private ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder target;

  @UiThread
  public ChannelDetailBottomSheetAdapter$ChannelDetailBottomSheetViewHolder_ViewBinding(ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder target,
      View source) {
    this.target = target;

    target.mIvBottomSheetIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelDetail_bottomSheetIcon, "field 'mIvBottomSheetIcon'", AppCompatImageView.class);
    target.mTvBottomSheetLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_bottomSheetLabel, "field 'mTvBottomSheetLabel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder target = this.target;
    // Unbinding works only once. The target is cleared before its fields are nulled, so a second
    // call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBottomSheetIcon = null;
    target.mTvBottomSheetLabel = null;
  }
}
