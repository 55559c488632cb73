/*
 * Fills the activity's fields from one root view: a required ConstraintLayout lookup, then four
 * strings read through that view's context. unbind can run once; after it only the layout field
 * has been reset.
 */
package com.galvatro.feature.profileV5.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ProfileV5Activity's media bottom sheet container and its dialog strings. unbind clears the
 * view field; the strings stay on the activity.
 */
public class ProfileV5Activity_ViewBinding implements Unbinder {
  private ProfileV5Activity target;

  @UiThread
  public ProfileV5Activity_ViewBinding(ProfileV5Activity target) {
    // The single-argument form uses the window's decor view as the lookup root, so the activity's
    // content view must already be set when this runs, or the required lookup cannot find the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileV5Activity_ViewBinding(ProfileV5Activity target, View source) {
    this.target = target;

    // The quoted description only feeds the error message that the required lookup raises when the
    // id is missing or the view has another class.
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_profileV5_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileV5Activity target = this.target;
    // The first unbind nulls target before anything else, so a second call lands here and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMediaBottomSheet = null;
  }
}
