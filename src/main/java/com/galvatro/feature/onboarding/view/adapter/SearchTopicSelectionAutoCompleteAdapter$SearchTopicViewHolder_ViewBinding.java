/*
 * Connects a SearchTopicViewHolder to its suggestion row. The constructor looks up the required
 * topic name text view by id. unbind clears that reference and the stored target, so a second
 * unbind fails with an IllegalStateException.
 */
package com.galvatro.feature.onboarding.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SearchTopicSelectionAutoCompleteAdapter$SearchTopicViewHolder_ViewBinding implements Unbinder {
  private SearchTopicSelectionAutoCompleteAdapter.SearchTopicViewHolder target;

  @UiThread
  public SearchTopicSelectionAutoCompleteAdapter$SearchTopicViewHolder_ViewBinding(
      SearchTopicSelectionAutoCompleteAdapter.SearchTopicViewHolder target, View source) {
    this.target = target;

    // The row layout must contain a text view with this id and type.
    target.mTopicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicSelectionAutoCompleteAdapter.SearchTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicName = null;
  }
}
