/*
 * Attaches a list row's profile image, name and handle views to the holder's fields by looking
 * each one up in the row view, and clears all three fields on unbind.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ContentAnalyticsAdapter$ContentAnalyticsViewHolder_ViewBinding implements Unbinder {
  private ContentAnalyticsAdapter.ContentAnalyticsViewHolder target;

  @UiThread
  public ContentAnalyticsAdapter$ContentAnalyticsViewHolder_ViewBinding(ContentAnalyticsAdapter.ContentAnalyticsViewHolder target,
      View source) {
    this.target = target;
    // Each lookup throws if the row layout lacks the id or the view has another type, and the
    // message names the field.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.content_analytics_profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mHandle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAnalyticsAdapter.ContentAnalyticsViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
  }
}
