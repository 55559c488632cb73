/*
 * Binds the four views of a suggestion row to the UserViewHolder fields and nulls them again on
 * unbind. Each required lookup throws, naming the field, when the id is missing from the row
 * layout or has the wrong type.
 */
package com.galvatro.feature.comment.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserSuggestionListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserSuggestionListAdapter.UserViewHolder target;

  @UiThread
  public UserSuggestionListAdapter$UserViewHolder_ViewBinding(
      UserSuggestionListAdapter.UserViewHolder target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestionListAdapter.UserViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
    target.mDivider = null;
  }
}
