/*
 * Binds the fragment's view and string fields from an inflated layout. The constructor looks up
 * four required views by id, failing with the given field description when one is missing or has
 * the wrong type, and reads two strings from resources. unbind nulls the four view fields and then
 * delegates to the base binding; the string fields stay set.
 */
package com.galvatro.feature.groupDetailsContent.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class GroupDetailsContentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupDetailsContentFragment target;

  @UiThread
  public GroupDetailsContentFragment_ViewBinding(GroupDetailsContentFragment target, View source) {
    super(target, source);

    // target is kept so unbind can clear it. Once it is null, the binding counts as released.
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mGroupListRV = Utils.findRequiredViewAsType(source, R.id.group_list_rv, "field 'mGroupListRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    // The strings come from the resources of the inflated view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyView = res.getString(R.string.courseware_empty_msg);
    target.mDeleteSmartCardMsg = res.getString(R.string.delete_smart_card_insight_successful_message);
  }

  @Override
  public void unbind() {
    GroupDetailsContentFragment target = this.target;
    // A second unbind throws IllegalStateException, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mGroupListRV = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    super.unbind();
  }
}
