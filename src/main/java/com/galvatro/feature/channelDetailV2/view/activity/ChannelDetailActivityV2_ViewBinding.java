/*
 * Binds a ChannelDetailActivityV2's toolbar and media bottom-sheet views and four resource strings
 * into its fields, and clears the two view fields again on unbind().
 */
package com.galvatro.feature.channelDetailV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelDetailActivityV2_ViewBinding implements Unbinder {
  private ChannelDetailActivityV2 target;

  @UiThread
  public ChannelDetailActivityV2_ViewBinding(ChannelDetailActivityV2 target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailActivityV2_ViewBinding(ChannelDetailActivityV2 target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // The strings come from the source view's context resources and so follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    ChannelDetailActivityV2 target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the string fields keep their values.
    target.mToolBar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}
