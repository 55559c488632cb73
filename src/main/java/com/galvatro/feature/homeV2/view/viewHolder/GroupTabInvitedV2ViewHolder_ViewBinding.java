/*
 * Connects a view holder's four view fields to views found by id under a source view, then clears
 * them again. The constructor fills the RecyclerView, the two AppCompatTextViews and the
 * RelativeLayout field on the target. unbind() releases the target first and then sets each field
 * back to null, so the holder can no longer reach the views.
 */
package com.galvatro.feature.homeV2.view.viewHolder;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class GroupTabInvitedV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind() runs; null afterwards marks the binding as cleared.
   */
  private GroupTabInvitedV2ViewHolder target;

  @UiThread
  public GroupTabInvitedV2ViewHolder_ViewBinding(GroupTabInvitedV2ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception, using the quoted field description, when the
    // id is absent under source or the view is not of the given class.
    target.mRecyclerViewGroupTabV2Invited = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupTabV2Invited, "field 'mRecyclerViewGroupTabV2Invited'", RecyclerView.class);
    target.mTextViewGroupTabV2InvitedViewAll = Utils.findRequiredViewAsType(source, R.id.textView_groupTabV2Invited_viewAll, "field 'mTextViewGroupTabV2InvitedViewAll'", AppCompatTextView.class);
    target.mTextViewGroupTabV2InvitedLabel = Utils.findRequiredViewAsType(source, R.id.textView_groupTabV2Invited_label, "field 'mTextViewGroupTabV2InvitedLabel'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupTabInvitedV2ViewHolder target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewGroupTabV2Invited = null;
    target.mTextViewGroupTabV2InvitedViewAll = null;
    target.mTextViewGroupTabV2InvitedLabel = null;
    target.mProgressBar = null;
  }
}
