/*
 * Fills a GroupListAdapter row holder from its row layout. Thirteen views are looked up under the
 * row's root view and cast to their declared types, then sixteen strings are read once from that
 * view's resources into the holder's fields. The holder's constructor triggers this through
 * ButterKnife.bind, so every field is set before the adapter binds any item to the row. unbind
 * releases the view fields only and may run once per holder.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupListAdapter$GroupListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the bindings as cleared and makes
   * any further unbind throw.
   */
  private GroupListAdapter.GroupListViewHolder target;

  @UiThread
  public GroupListAdapter$GroupListViewHolder_ViewBinding(GroupListAdapter.GroupListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change that drops or retypes any of these ids
    // fails as soon as the row holder is created, not later with a NullPointerException.
    target.mGroupListContainer = Utils.findRequiredViewAsType(source, R.id.group_list_container, "field 'mGroupListContainer'", CardView.class);
    target.mGroupListImage = Utils.findRequiredViewAsType(source, R.id.group_list_image, "field 'mGroupListImage'", AppCompatImageView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", AppCompatTextView.class);
    target.mGroupMemberDetail = Utils.findRequiredViewAsType(source, R.id.group_member_details, "field 'mGroupMemberDetail'", AppCompatTextView.class);
    target.mGroupMemberRv = Utils.findRequiredViewAsType(source, R.id.group_members_details_rv, "field 'mGroupMemberRv'", RecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mGroupAdminView = Utils.findRequiredViewAsType(source, R.id.group_admin_view, "field 'mGroupAdminView'", AppCompatButton.class);
    target.mRelativeLayoutGroupMembers = Utils.findRequiredViewAsType(source, R.id.rl_groupList_members, "field 'mRelativeLayoutGroupMembers'", RelativeLayout.class);
    target.mLinearLayoutAcceptDeclineWrapper = Utils.findRequiredViewAsType(source, R.id.ll_grouplist_acceptDeclineWrapper, "field 'mLinearLayoutAcceptDeclineWrapper'", LinearLayout.class);
    target.mButtonJoinLeave = Utils.findRequiredViewAsType(source, R.id.btn_groupList_joinLeave, "field 'mButtonJoinLeave'", AppCompatButton.class);
    target.mButtonAccept = Utils.findRequiredViewAsType(source, R.id.btn_groupList_accept, "field 'mButtonAccept'", AppCompatButton.class);
    target.mButtonDecline = Utils.findRequiredViewAsType(source, R.id.btn_groupList_decline, "field 'mButtonDecline'", AppCompatButton.class);

    // Strings are resolved once per holder from the row view's context, so a holder keeps the text
    // it was created with for as long as it is reused.
    Resources res = source.getContext().getResources();
    target.mAdminLabel = res.getString(R.string.admin_label);
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
    target.mAssignTitle = res.getString(R.string.assign_this_title);
    target.mAssignedTitle = res.getString(R.string.assigned_title);
    target.mStringJoin = res.getString(R.string.join_string);
    target.mStringLeave = res.getString(R.string.leave);
    target.mStringAccept = res.getString(R.string.accept);
    target.mStringDecline = res.getString(R.string.decline);
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    // Although the resource is named for login, the adapter uses this string as the title of every
    // failure message for leave, accept and decline.
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
    target.mStringLeaveFailMessage = res.getString(R.string.leave_group_fail_message);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
    target.mStringPrivateGroupAlertTitle = res.getString(R.string.private_group_alert_title);
    target.mStringPrivateGroupAlertMessage = res.getString(R.string.private_group_alert_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Same single-use guard as the constructor's counterpart: the target is taken, then
    // this.target is nulled before the fields are cleared.
    GroupListAdapter.GroupListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the string fields keep their values after unbind.
    target.mGroupListContainer = null;
    target.mGroupListImage = null;
    target.mGroupName = null;
    target.mGroupMemberDetail = null;
    target.mGroupMemberRv = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mGroupAdminView = null;
    target.mRelativeLayoutGroupMembers = null;
    target.mLinearLayoutAcceptDeclineWrapper = null;
    target.mButtonJoinLeave = null;
    target.mButtonAccept = null;
    target.mButtonDecline = null;
  }
}
