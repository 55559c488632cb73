/*
 * Resolves the sequential holder's ripple view and name view from its row view and loads the
 * placeholder string. On unbind it nulls the two views but keeps the string.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class CourseSequentialViewHolder_ViewBinding implements Unbinder {
  private CourseSequentialViewHolder target;

  @UiThread
  public CourseSequentialViewHolder_ViewBinding(final CourseSequentialViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a RippleView, throws IllegalStateException naming
    // mSequentialRippleView.
    target.mSequentialRippleView = Utils.findRequiredViewAsType(source, R.id.sequential_ripple_view, "field 'mSequentialRippleView'", RippleView.class);
    target.mSequentialName = Utils.findRequiredViewAsType(source, R.id.sequential_name, "field 'mSequentialName'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyName = res.getString(R.string.course_item_name_empty);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target is set to null. That null target is
    // what makes a second unbind throw.
    CourseSequentialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSequentialRippleView = null;
    target.mSequentialName = null;
  }
}
