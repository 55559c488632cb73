/*
 * Binds a GroupViewHolder to the team row layout by finding five required views by id and casting
 * them into its fields, then reading the member-count suffix string from resources. unbind nulls
 * those views and the holder reference but leaves the string set, and a second unbind throws.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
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

public class PostToDiffTypesAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private PostToDiffTypesAdapter.GroupViewHolder target;

  @UiThread
  public PostToDiffTypesAdapter$GroupViewHolder_ViewBinding(PostToDiffTypesAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class in the row layout, makes the lookup throw with the
    // field named in the message.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.assignment_list_items_container, "field 'mContainerLayout'", RelativeLayout.class);
    target.mGroupNameTV = Utils.findRequiredViewAsType(source, R.id.assignee_name, "field 'mGroupNameTV'", AppCompatTextView.class);
    target.mGroupIconIV = Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mGroupIconIV'", AppCompatImageView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView.class);
    target.mGroupCheckbox = Utils.findRequiredViewAsType(source, R.id.assign_checkbox, "field 'mGroupCheckbox'", AppCompatCheckBox.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostToDiffTypesAdapter.GroupViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any second call stops at this check
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mGroupNameTV = null;
    target.mGroupIconIV = null;
    target.mMemberCount = null;
    target.mGroupCheckbox = null;
  }
}
