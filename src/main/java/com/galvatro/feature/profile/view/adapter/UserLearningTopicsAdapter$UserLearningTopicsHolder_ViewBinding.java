/*
 * Connects a UserLearningTopicsHolder's mLearningTopic field to the learning_topic view in its row
 * and requires that view to exist with the declared type. unbind clears both the field and the
 * target.
 */
package com.galvatro.feature.profile.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserLearningTopicsAdapter$UserLearningTopicsHolder_ViewBinding implements Unbinder {
  private UserLearningTopicsAdapter.UserLearningTopicsHolder target;

  @UiThread
  public UserLearningTopicsAdapter$UserLearningTopicsHolder_ViewBinding(
      UserLearningTopicsAdapter.UserLearningTopicsHolder target, View source) {
    this.target = target;

    target.mLearningTopic = Utils.findRequiredViewAsType(source, R.id.learning_topic, "field 'mLearningTopic'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLearningTopicsAdapter.UserLearningTopicsHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearningTopic = null;
  }
}
