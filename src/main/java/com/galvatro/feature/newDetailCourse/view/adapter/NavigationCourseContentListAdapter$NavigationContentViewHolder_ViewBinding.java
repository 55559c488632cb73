/*
 * Wires the views and resources of a NavigationContentViewHolder. The constructor looks up five
 * views by id in the given source view and assigns them to the holder's fields; it fails if a view
 * is absent or has the wrong type. It also resolves a color and a border drawable from the
 * source's context. unbind releases the view references and may be called only once per binding.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class NavigationCourseContentListAdapter$NavigationContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks the bindings as cleared.
   */
  private NavigationCourseContentListAdapter.NavigationContentViewHolder target;

  @UiThread
  public NavigationCourseContentListAdapter$NavigationContentViewHolder_ViewBinding(
      NavigationCourseContentListAdapter.NavigationContentViewHolder target, View source) {
    this.target = target;

    // Each string names the field so that a missing or mistyped view produces an error pointing at
    // the field.
    target.mCurrentContentTitle = Utils.findRequiredViewAsType(source, R.id.current_content_title, "field 'mCurrentContentTitle'", AppCompatTextView.class);
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleView.class);
    target.mCurrentItemContainer = Utils.findRequiredViewAsType(source, R.id.current_content_item_container, "field 'mCurrentItemContainer'", RelativeLayout.class);
    target.mIndexIndicator = Utils.findRequiredViewAsType(source, R.id.index_indicator, "field 'mIndexIndicator'", AppCompatTextView.class);
    target.mContentItemImage = Utils.findRequiredViewAsType(source, R.id.content_item_image, "field 'mContentItemImage'", AppCompatImageView.class);

    // Resources are resolved through the row view's own context, so they follow that context's
    // theme.
    Context context = source.getContext();
    target.mContainerColor = ContextCompat.getColor(context, R.color.new_detailed_course_module_collapsed_color);
    target.mBorderDrawable = ContextCompat.getDrawable(context, R.drawable.selected_content_item_border);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationCourseContentListAdapter.NavigationContentViewHolder target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color and drawable assigned in the constructor stay on
    // the holder.
    target.mCurrentContentTitle = null;
    target.mRippleView = null;
    target.mCurrentItemContainer = null;
    target.mIndexIndicator = null;
    target.mContentItemImage = null;
  }
}
