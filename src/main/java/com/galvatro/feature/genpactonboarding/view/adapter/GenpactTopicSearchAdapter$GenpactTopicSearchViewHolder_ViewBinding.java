/*
 * Connects a GenpactTopicSearchViewHolder to a suggestion row. The constructor finds the
 * container, checkbox, label and add-custom-topic icon by ID, requiring each to exist with the
 * expected type, and resolves the gray color into mDisableColor. unbind later drops the view
 * references.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GenpactTopicSearchAdapter$GenpactTopicSearchViewHolder_ViewBinding implements Unbinder {
  private GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder target;

  @UiThread
  public GenpactTopicSearchAdapter$GenpactTopicSearchViewHolder_ViewBinding(
      GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder target, View source) {
    this.target = target;

    target.mClSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.cl_suggestion_container, "field 'mClSuggestionContainer'", ConstraintLayout.class);
    target.mCbTopicSelection = Utils.findRequiredViewAsType(source, R.id.cb_topic_selection, "field 'mCbTopicSelection'", AppCompatCheckBox.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvAddCustomTopic = Utils.findRequiredViewAsType(source, R.id.iv_add_custom_topic, "field 'mIvAddCustomTopic'", AppCompatImageView.class);
    Context context = source.getContext();
    // The color is read once per holder from the row's context and is a plain int, so unbind
    // leaves it in place.
    target.mDisableColor = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // four view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClSuggestionContainer = null;
    target.mCbTopicSelection = null;
    target.mTvTopicName = null;
    target.mIvAddCustomTopic = null;
  }
}
