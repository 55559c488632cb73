/*
 * Fills the group row holder's six widget fields by id lookup under the given root view, and also
 * reads the member-count label from string resources. unbind nulls only the six view fields and
 * leaves the label in place. The holder must not be touched after unbind, and a second unbind
 * throws because target is cleared first.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardFilterAdapter$LeaderBoardFilterViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target;

  @UiThread
  public LeaderBoardFilterAdapter$LeaderBoardFilterViewHolder_ViewBinding(
      LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the layout lacks the id or the view has a different
    // type, so every row layout used with this holder must define all six ids.
    target.mGroupsName = Utils.findRequiredViewAsType(source, R.id.groups_name, "field 'mGroupsName'", AppCompatTextView.class);
    target.mAssigneeImage = Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mAssigneeImage'", AppCompatImageView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView.class);
    target.mSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'mSelectedCheckBox'", AppCompatCheckBox.class);
    target.mUnSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_uncheck_box, "field 'mUnSelectedCheckBox'", AppCompatCheckBox.class);
    target.mGroupsNameContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_filter_items_container, "field 'mGroupsNameContainer'", RelativeLayout.class);
    // The label comes from the root view's own context, so it is resolved in that context's locale
    // and configuration when the holder is created.
    Context context = source.getContext();
    target.mTotalMemberString = context.getResources().getString(R.string.assign_total_member);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields turns any repeated unbind into an IllegalStateException.
    this.target = null;

    target.mGroupsName = null;
    target.mAssigneeImage = null;
    target.mMemberCount = null;
    target.mSelectedCheckBox = null;
    target.mUnSelectedCheckBox = null;
    target.mGroupsNameContainer = null;
  }
}
