/*
 * Fills the activity's one bound string from resources; it binds no views.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class CopyToClipboardActivity_ViewBinding implements Unbinder {
  @UiThread
  public CopyToClipboardActivity_ViewBinding(CopyToClipboardActivity target) {
    // The activity itself serves as the Context for the resource lookup.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CopyToClipboardActivity_ViewBinding(CopyToClipboardActivity target, View source) {
    // Takes the Context from the given view and delegates to the Context form.
    this(target, source.getContext());
  }

  @UiThread
  public CopyToClipboardActivity_ViewBinding(CopyToClipboardActivity target, Context context) {
    target.mScheduleAmaCopyToLinkMsg = context.getResources().getString(R.string.schedule_ama_copy_to_link_msg);
  }

  /**
   * Nothing to release, because the only binding is a copied string.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
