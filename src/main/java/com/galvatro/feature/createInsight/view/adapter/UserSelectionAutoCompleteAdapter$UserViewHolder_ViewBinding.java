/*
 * Assigns the avatar, name, handle and divider views of an autocomplete user row to the holder,
 * and unbind nulls all four and drops the holder. The first three lookups also check the view
 * type, but the divider is taken as a plain View, so only its presence is checked. Unbinding a
 * second time throws IllegalStateException because the holder reference is already null.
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

public class UserSelectionAutoCompleteAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserSelectionAutoCompleteAdapter.UserViewHolder target;

  @UiThread
  public UserSelectionAutoCompleteAdapter$UserViewHolder_ViewBinding(
      UserSelectionAutoCompleteAdapter.UserViewHolder target, View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectionAutoCompleteAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
    target.mDivider = null;
  }
}
