/*
 * Attaches a HorizontalGroupListAdapter.GroupItemViewHolder to one inflated group row and detaches
 * it again. The constructor resolves seven child views by id, each required and cast to its
 * expected class. It then loads the member-count suffix and the see-member label through the row's
 * Context. unbind is allowed once: it nulls the seven view fields and its own target, and leaves
 * both strings set.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class HorizontalGroupListAdapter$GroupItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; afterwards it stays null, which is what the repeated-call check
   * tests.
   */
  private HorizontalGroupListAdapter.GroupItemViewHolder target;

  @UiThread
  public HorizontalGroupListAdapter$GroupItemViewHolder_ViewBinding(
      HorizontalGroupListAdapter.GroupItemViewHolder target, View source) {
    this.target = target;

    target.mGroupListContainer = Utils.findRequiredViewAsType(source, R.id.group_list_container, "field 'mGroupListContainer'", RelativeLayout.class);
    target.mGroupListImage = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'mGroupListImage'", AppCompatImageView.class);
    // The icon field takes its view from the pathway_author_icon id, so the group row layout needs
    // a view with that id.
    target.mGroupIcon = Utils.findRequiredViewAsType(source, R.id.pathway_author_icon, "field 'mGroupIcon'", AppCompatImageView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", AppCompatTextView.class);
    target.mGroupTotalMember = Utils.findRequiredViewAsType(source, R.id.group_total_member, "field 'mGroupTotalMember'", AppCompatTextView.class);
    target.mSeeMember = Utils.findRequiredViewAsType(source, R.id.see_member, "field 'mSeeMember'", AppCompatTextView.class);
    target.mGroupDescription = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'mGroupDescription'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();

    target.mTotalMemberString = res.getString(R.string.assign_total_member);
    target.mSeeMoreLabelText = res.getString(R.string.group_see_member_list_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalGroupListAdapter.GroupItemViewHolder target = this.target;
    // A second unbind reaches this line with a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListContainer = null;
    target.mGroupListImage = null;
    target.mGroupIcon = null;
    target.mGroupName = null;
    target.mGroupTotalMember = null;
    target.mSeeMember = null;
    target.mGroupDescription = null;
  }
}
