/*
 * Finds the avatar, name and handle views of a user row inside the given view and assigns them to
 * the holder; unbind nulls them again. A missing id or a wrong view type makes the lookup throw
 * with the field name in the message. Unbinding twice throws IllegalStateException because the
 * holder reference is cleared first.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserSelectionAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserSelectionAdapter.UserViewHolder target;

  @UiThread
  public UserSelectionAdapter$UserViewHolder_ViewBinding(UserSelectionAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectionAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
  }
}
