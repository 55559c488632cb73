/*
 * Binds GroupTabV2Fragment's views, colours, drawables and strings. It extends
 * LoadDataFragment_ViewBinding, so the superclass binding runs first in the constructor and is
 * undone last in unbind. Construction finds eight required views under source. It then reads four
 * colours and two drawables through ContextCompat and sixteen strings from the context's
 * resources. unbind nulls the eight view fields and the back-reference before delegating to the
 * superclass; colours, drawables and strings stay set.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupTabV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held so that unbind can reach the fragment; set to null on unbind so a repeat call can be
   * caught.
   */
  private GroupTabV2Fragment fragment;

  @UiThread
  public GroupTabV2Fragment_ViewBinding(GroupTabV2Fragment fragment, View source) {
    // The superclass binds LoadDataFragment's own fields first, from the same root view.
    super(fragment, source);

    this.fragment = fragment;

    // Each lookup throws, with the field description in its message, if the id is absent under
    // source or the view has another type.
    fragment.mJoinedGroupRv = Utils.findRequiredViewAsType(source, R.id.joined_group_rv, "field 'mJoinedGroupRv'", RecyclerView.class);
    fragment.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    fragment.mCoordinateLayoutGroupTabV2 = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_groupTabV2, "field 'mCoordinateLayoutGroupTabV2'", CoordinatorLayout.class);
    fragment.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    fragment.mAppCompatTextViewGroupTabV2FilterText = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupTabV2_filterText, "field 'mAppCompatTextViewGroupTabV2FilterText'", AppCompatTextView.class);
    fragment.mAppCompatImageViewGroupTabV2HeaderImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupTabV2_headerImage, "field 'mAppCompatImageViewGroupTabV2HeaderImage'", AppCompatImageView.class);
    fragment.mGroupTabV2HeaderGroup = Utils.findRequiredViewAsType(source, R.id.group_groupTabV2_header_group, "field 'mGroupTabV2HeaderGroup'", Group.class);
    fragment.mNoGroupViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mNoGroupViewContainer'", RelativeLayout.class);
    // ContextCompat resolves colours and drawables on platform levels where Context lacks its own
    // getColor or getDrawable. The results are stored once at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mBlackColor = ContextCompat.getColor(context, R.color.black);
    fragment.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    fragment.mSearchViewHintColor = ContextCompat.getColor(context, R.color.gray);
    fragment.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    fragment.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    fragment.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    fragment.mEmptyMessage = res.getString(R.string.group_empty_message);
    fragment.mAllGroupString = res.getString(R.string.all_groups_text);
    fragment.mStringMyGroup = res.getString(R.string.group_list_filter_my_group);
    fragment.mInvitedString = res.getString(R.string.invited_group_label);
    fragment.mStringOk = res.getString(R.string.ok);
    fragment.mLeaveGroupStr = res.getString(R.string.leave_group);
    fragment.mEditGroupLabel = res.getString(R.string.edit_group_label);
    fragment.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    fragment.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong);
    fragment.mYesStr = res.getString(R.string.yes);
    fragment.mSearchHintLabel = res.getString(R.string.search_group_hint);
    fragment.mCancel = res.getString(R.string.cancel);
    fragment.mLeave = res.getString(R.string.leave);
    fragment.mDeleteGroupStr = res.getString(R.string.bottom_sheet_delete);
    fragment.mConfirmStr = res.getString(R.string.assign_confirm_text);
    fragment.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
  }

  @Override
  public void unbind() {
    GroupTabV2Fragment fragment = this.fragment;
    // Throws on a second unbind, because the first call already cleared this.fragment.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mJoinedGroupRv = null;
    fragment.mSwipeNotificationList = null;
    fragment.mCoordinateLayoutGroupTabV2 = null;
    fragment.mNoGroupFoundMessage = null;
    fragment.mAppCompatTextViewGroupTabV2FilterText = null;
    fragment.mAppCompatImageViewGroupTabV2HeaderImage = null;
    fragment.mGroupTabV2HeaderGroup = null;
    fragment.mNoGroupViewContainer = null;

    // The superclass unbind runs after this class's fields are cleared, reversing the order used
    // in the constructor.
    super.unbind();
  }
}
