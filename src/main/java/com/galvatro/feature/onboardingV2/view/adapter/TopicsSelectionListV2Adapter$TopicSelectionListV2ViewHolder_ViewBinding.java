package com.galvatro.feature.onboardingV2.view.adapter;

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

/**
 * Fills the holder's views and its two selection icons. findRequiredViewAsType throws if the row
 * layout lacks one of these ids or it has another type.
 */
public class TopicsSelectionListV2Adapter$TopicSelectionListV2ViewHolder_ViewBinding implements Unbinder {
  private TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target;

  @UiThread
  public TopicsSelectionListV2Adapter$TopicSelectionListV2ViewHolder_ViewBinding(
      TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target, View source) {
    this.target = target;

    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);
    Context context = source.getContext();
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_onboarding_v2_search_list_added);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_onboarding_v2_search_list_add);
  }

  /**
   * May run only once; a second call throws IllegalStateException. Only view fields are cleared,
   * the drawables stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClContainer = null;
    target.mTvTopicName = null;
    target.mIvSelectionIcon = null;
  }
}
