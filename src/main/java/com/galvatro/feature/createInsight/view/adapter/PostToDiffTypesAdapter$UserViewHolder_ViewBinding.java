/*
 * Binds a UserViewHolder to the user row layout. Four required views are found by id and cast into
 * its fields, and unbind clears them along with the holder reference, so the holder no longer
 * keeps the row's views.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDiffTypesAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private PostToDiffTypesAdapter.UserViewHolder target;

  @UiThread
  public PostToDiffTypesAdapter$UserViewHolder_ViewBinding(PostToDiffTypesAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // The container is looked up as a LinearLayout, so this cast fails at bind time if the row's
    // root view class changes.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.user_items_container, "field 'mContainerLayout'", LinearLayout.class);
    target.mUserImageTV = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImageTV'", AppCompatImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", AppCompatTextView.class);
    target.mUserCheckbox = Utils.findRequiredViewAsType(source, R.id.user_checkbox, "field 'mUserCheckbox'", AppCompatCheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostToDiffTypesAdapter.UserViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mUserImageTV = null;
    target.mUserNameTV = null;
    target.mUserCheckbox = null;
  }
}
