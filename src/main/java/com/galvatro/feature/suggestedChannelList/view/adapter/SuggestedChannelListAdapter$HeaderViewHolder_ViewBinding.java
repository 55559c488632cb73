/*
 * Copies the header row's text view and its header string into a HeaderViewHolder when the holder
 * is built. unbind later drops the view reference, and it may run only once per binding.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedChannelListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SuggestedChannelListAdapter.HeaderViewHolder target;

  /**
   * If discover_see_more_header is missing or is not an AppCompatTextView, this throws an
   * IllegalStateException naming mSeeMoreListHeader.
   */
  @UiThread
  public SuggestedChannelListAdapter$HeaderViewHolder_ViewBinding(SuggestedChannelListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mSuggestedChannelHeader = context.getResources().getString(R.string.suggested_channel_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedChannelListAdapter.HeaderViewHolder target = this.target;
    // Clearing target first makes a second call throw. Only the view field is nulled; the string
    // stays in the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeeMoreListHeader = null;
  }
}
