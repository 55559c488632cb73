/*
 * Looks up the filter row's parent layout, title text and check icon by id in an item view and
 * stores them, along with the check drawable, in the holder's fields. The `unbind` method later
 * releases the view references through this same object, so each binding object serves exactly one
 * holder.
 */
package com.galvatro.feature.groupList.view.adapter;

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

public class GroupListFilterAdapter$GroupListFilterViewHolder_ViewBinding implements Unbinder {
  private GroupListFilterAdapter.GroupListFilterViewHolder target;

  @UiThread
  public GroupListFilterAdapter$GroupListFilterViewHolder_ViewBinding(
      GroupListFilterAdapter.GroupListFilterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the quoted field if the id is absent or the
    // view has another type.
    target.mConstraintLayoutParent = Utils.findRequiredViewAsType(source, R.id.cl_itemSimple_parent, "field 'mConstraintLayoutParent'", ConstraintLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemSimple_title, "field 'mTextViewTitle'", AppCompatTextView.class);
    target.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_itemSimple_icon, "field 'mImageViewCheck'", AppCompatImageView.class);
    Context context = source.getContext();
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_check_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFilterAdapter.GroupListFilterViewHolder target = this.target;
    // A second `unbind` call throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutParent = null;
    target.mTextViewTitle = null;
    // The check drawable is left assigned.
    target.mImageViewCheck = null;
  }
}
