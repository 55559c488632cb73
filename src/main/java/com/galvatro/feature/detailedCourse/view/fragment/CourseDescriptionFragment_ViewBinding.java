/*
 * Connects CourseDescriptionFragment to its layout. The constructor stores the description and
 * heading text views on the fragment and copies the description label from resources; unbind
 * clears the two view fields. unbind works only once; a repeated call throws IllegalStateException
 * because the fragment reference is already cleared.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseDescriptionFragment_ViewBinding implements Unbinder {
  private CourseDescriptionFragment target;

  @UiThread
  public CourseDescriptionFragment_ViewBinding(CourseDescriptionFragment target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mDescriptionLableTextView = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'mDescriptionLableTextView'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDescriptionStr = res.getString(R.string.description_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the label string stays on the fragment.
    target.mDescriptionTextView = null;
    target.mDescriptionLableTextView = null;
  }
}
