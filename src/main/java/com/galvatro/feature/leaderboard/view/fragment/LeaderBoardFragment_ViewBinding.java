/*
 * Binds a LeaderBoardFragment to its inflated layout. The constructor first lets the
 * LoadDataFragment binding do its part. It then looks up seventeen views by id in the source view,
 * casting each to its field's type, and loads eight strings from the resources of the view's
 * context. unbind reverses the view part and can run only once: it drops the stored target, nulls
 * every view field, then lets the parent clear its own bindings.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LeaderBoardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LeaderBoardFragment target;

  @UiThread
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    // The parent binding runs first, so inherited view fields are bound before the ones declared
    // here.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view cannot be cast
    // to the requested class. The quoted field name serves only to make that error message
    // readable.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.leader_board_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mGroupsLayout = Utils.findRequiredViewAsType(source, R.id.groups_layout, "field 'mGroupsLayout'", ConstraintLayout.class);
    target.mTimeMonthLayout = Utils.findRequiredViewAsType(source, R.id.time_month, "field 'mTimeMonthLayout'", ConstraintLayout.class);
    target.mCurrentUserLayout = Utils.findRequiredViewAsType(source, R.id.current_user_layout, "field 'mCurrentUserLayout'", RelativeLayout.class);
    target.mLeaderBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.leader_board_list, "field 'mLeaderBoardRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mFilterGroupTitleTV = Utils.findRequiredViewAsType(source, R.id.group, "field 'mFilterGroupTitleTV'", AppCompatTextView.class);
    target.mFilterTimeTitleTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'mFilterTimeTitleTV'", AppCompatTextView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", AppCompatTextView.class);
    target.mPeriodMonth = Utils.findRequiredViewAsType(source, R.id.period, "field 'mPeriodMonth'", AppCompatTextView.class);
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
    target.mSmartBitesScoreTV = Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mSmartBitesScoreTV'", AppCompatTextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
    target.mCurrentUserBG = Utils.findRequiredViewAsType(source, R.id.current_user_bg, "field 'mCurrentUserBG'", ConstraintLayout.class);

    // The strings are read through the context of the source view, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These string fields are set once here and are not cleared by unbind, unlike the view fields.
    target.mNoLeaderBoardDataMessage = res.getString(R.string.leaderboard_user_no_data);
    target.mFilterTypeWeek = res.getString(R.string.leaderboard_filtertype_week);
    target.mFilterTypeMonth = res.getString(R.string.leaderboard_filtertype_month);
    target.mFilterTypeAllTime = res.getString(R.string.leaderboard_filtertype_alltime);
    target.mLeaderBoardTimeStr = res.getString(R.string.leaderboard_filter_timestr);
    target.mLeaderBoardGroupStr = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mViewAll = res.getString(R.string.screen_label_all);
    target.mStringNaLabel = res.getString(R.string.na_label);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing. A second unbind
    // call therefore hits the IllegalStateException instead of touching the fragment again.
    LeaderBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeListLayout = null;
    target.mGroupsLayout = null;
    target.mTimeMonthLayout = null;
    target.mCurrentUserLayout = null;
    target.mLeaderBoardRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mFilterGroupTitleTV = null;
    target.mFilterTimeTitleTV = null;
    target.mGroupName = null;
    target.mPeriodMonth = null;
    target.mProfileImage = null;
    target.mName = null;
    target.mSmartBitesScoreTV = null;
    target.mIndex = null;
    target.mCurrentUserBG = null;

    // The parent is unbound last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
