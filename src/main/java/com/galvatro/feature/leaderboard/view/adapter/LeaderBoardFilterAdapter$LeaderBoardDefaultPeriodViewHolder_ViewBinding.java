/*
 * Fills the period row holder's four widget fields with views looked up by id under the given root
 * view, and nulls them again on unbind. The constructor does all the lookups at once, so a layout
 * missing any of these ids fails when the holder is created, not later during a bind.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardFilterAdapter$LeaderBoardDefaultPeriodViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target;

  @UiThread
  public LeaderBoardFilterAdapter$LeaderBoardDefaultPeriodViewHolder_ViewBinding(
      LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and uses the
    // quoted field description in its error message.
    target.mPeriodName = Utils.findRequiredViewAsType(source, R.id.period_name, "field 'mPeriodName'", AppCompatTextView.class);
    target.mSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'mSelectedCheckBox'", AppCompatCheckBox.class);
    target.mUnSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_uncheck_box, "field 'mUnSelectedCheckBox'", AppCompatCheckBox.class);
    target.mGroupsNameContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_filter_items_container, "field 'mGroupsNameContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target = this.target;
    // Clearing target before the fields means a second unbind always reaches this guard and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPeriodName = null;
    target.mSelectedCheckBox = null;
    target.mUnSelectedCheckBox = null;
    target.mGroupsNameContainer = null;
  }
}
