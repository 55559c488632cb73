/*
 * Wires a filter row holder to its row layout. It looks up the parent layout, the title text and
 * the check icon by id, and loads the check drawable from the row's context. unbind nulls the
 * three views but keeps the drawable, and can run only once per binding.
 */
package com.galvatro.feature.userAssignmentList.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserAssignmentFilterAdapter$UserAssignmentFilterViewHolder_ViewBinding implements Unbinder {
  private UserAssignmentFilterAdapter.UserAssignmentFilterViewHolder target;

  @UiThread
  public UserAssignmentFilterAdapter$UserAssignmentFilterViewHolder_ViewBinding(UserAssignmentFilterAdapter.UserAssignmentFilterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks that id or holds another view type
    // there, so the layout and these fields must change together.
    target.mConstraintLayoutParent = Utils.findRequiredViewAsType(source, R.id.cl_itemSimple_parent, "field 'mConstraintLayoutParent'", ConstraintLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemSimple_title, "field 'mTextViewTitle'", AppCompatTextView.class);
    target.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_itemSimple_icon, "field 'mImageViewCheck'", AppCompatImageView.class);

    Context context = source.getContext();
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_check_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAssignmentFilterAdapter.UserAssignmentFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutParent = null;
    target.mTextViewTitle = null;
    target.mImageViewCheck = null;
  }
}
