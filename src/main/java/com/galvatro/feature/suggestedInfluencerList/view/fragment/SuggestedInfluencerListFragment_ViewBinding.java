/*
 * Binds the list fragment to its layout: it looks up the coordinator, recycler view and swipe
 * layout by id and loads two drawables and five strings from the view's context into the
 * fragment's fields. Each view lookup is required, so a layout lacking one of those ids throws at
 * bind time with the field name in the message. unbind clears only the three view fields before
 * the parent's bindings, leaving drawables and strings set.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedInfluencerListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedInfluencerListFragment target;

  @UiThread
  public SuggestedInfluencerListFragment_ViewBinding(SuggestedInfluencerListFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSuggestedInfluencerListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedInfluencerListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mIcUserInvite = ContextCompat.getDrawable(context, R.drawable.ic_user_invite);
    target.mIcUserEdit = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mRemoveStr = res.getString(R.string.remove);
    target.mGroupMemberRoleStr = res.getString(R.string.group_member_role_text);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mInviteSuccessMsg = res.getString(R.string.invite_success_msg);
  }

  @Override
  public void unbind() {
    SuggestedInfluencerListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSuggestedInfluencerListRV = null;
    target.mSwipeNotificationList = null;

    super.unbind();
  }
}
