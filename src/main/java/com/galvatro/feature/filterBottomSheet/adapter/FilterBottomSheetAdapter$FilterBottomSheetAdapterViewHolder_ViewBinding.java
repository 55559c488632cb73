/*
 * Fills the view fields of one filter row holder from the inflated row and loads its check
 * drawable. The constructor must run before the holder reads those fields. unbind() clears the
 * views and may be called only once.
 */
package com.galvatro.feature.filterBottomSheet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

/**
 * Binds a filter row: its container, title and check icon, and loads the check drawable.
 */
public class FilterBottomSheetAdapter$FilterBottomSheetAdapterViewHolder_ViewBinding implements Unbinder {
  private FilterBottomSheetAdapter.FilterBottomSheetAdapterViewHolder target;

  @UiThread
  public FilterBottomSheetAdapter$FilterBottomSheetAdapterViewHolder_ViewBinding(FilterBottomSheetAdapter.FilterBottomSheetAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or if the view has another type,
    // and the quoted text names the field in that error.
    target.mConstraintLayoutParent = Utils.findRequiredViewAsType(source, R.id.cl_itemSimple_parent, "field 'mConstraintLayoutParent'", ConstraintLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemSimple_title, "field 'mTextViewTitle'", AppCompatTextView.class);
    target.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_itemSimple_icon, "field 'mImageViewCheck'", AppCompatImageView.class);

    Context context = source.getContext();
    // The drawable is loaded separately for each holder, from the row view's own context.
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_check_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBottomSheetAdapter.FilterBottomSheetAdapterViewHolder target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are nulled; mDrawableCheck keeps its loaded drawable.
    target.mConstraintLayoutParent = null;
    target.mTextViewTitle = null;
    target.mImageViewCheck = null;
  }
}
