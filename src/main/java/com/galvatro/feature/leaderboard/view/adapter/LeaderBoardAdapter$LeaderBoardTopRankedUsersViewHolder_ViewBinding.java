/*
 * Wires a top-ranked-users row holder to its layout. The constructor looks up thirteen views by
 * resource id in the row's view and stores each one in the matching holder field. unbind sets
 * those same fields back to null and drops the holder. The binding keeps one holder, so unbind can
 * succeed only once for each binding constructed.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements Unbinder so the owner can release all of the holder's view references through one
 * call.
 */
public class LeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target;

  @UiThread
  public LeaderBoardAdapter$LeaderBoardTopRankedUsersViewHolder_ViewBinding(LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target,
      View source) {
    // The holder is stored before any lookup, so unbind later clears the same object that these
    // lookups fill.
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the id is missing or the
    // view has another class, so a layout lacking any of these ids fails here instead of leaving a
    // null field.
    target.mLeaderBoardHeaderContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_header_container, "field 'mLeaderBoardHeaderContainer'", ConstraintLayout.class);
    target.mUser1ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user1_score, "field 'mUser1ScoreTextView'", AppCompatTextView.class);
    target.mUser1NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user1_name, "field 'mUser1NameTextView'", AppCompatTextView.class);
    target.mUser1ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user1_image, "field 'mUser1ImageView'", AppCompatImageView.class);
    target.mUser2ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user2_score, "field 'mUser2ScoreTextView'", AppCompatTextView.class);
    target.mUser2NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user2_name, "field 'mUser2NameTextView'", AppCompatTextView.class);
    target.mUser2ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user2_image, "field 'mUser2ImageView'", AppCompatImageView.class);
    target.mUser3ScoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_user3_score, "field 'mUser3ScoreTextView'", AppCompatTextView.class);
    target.mUser3NameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user3_name, "field 'mUser3NameTextView'", AppCompatTextView.class);
    target.mUser3ImageView = Utils.findRequiredViewAsType(source, R.id.iv_user3_image, "field 'mUser3ImageView'", AppCompatImageView.class);
    // The adapter toggles each top user's slot through these Group views with a single visibility
    // call per slot.
    target.mUser1GroupView = Utils.findRequiredViewAsType(source, R.id.user1_group_view, "field 'mUser1GroupView'", Group.class);
    target.mUser2GroupView = Utils.findRequiredViewAsType(source, R.id.user2_group_view, "field 'mUser2GroupView'", Group.class);
    target.mUser3GroupView = Utils.findRequiredViewAsType(source, R.id.user3_group_view, "field 'mUser3GroupView'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.LeaderBoardTopRankedUsersViewHolder target = this.target;
    // A second unbind finds the field already null and throws instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the holder's fields are cleared, so the binding no longer
    // points at the holder even while they are being nulled.
    this.target = null;

    target.mLeaderBoardHeaderContainer = null;
    target.mUser1ScoreTextView = null;
    target.mUser1NameTextView = null;
    target.mUser1ImageView = null;
    target.mUser2ScoreTextView = null;
    target.mUser2NameTextView = null;
    target.mUser2ImageView = null;
    target.mUser3ScoreTextView = null;
    target.mUser3NameTextView = null;
    target.mUser3ImageView = null;
    target.mUser1GroupView = null;
    target.mUser2GroupView = null;
    target.mUser3GroupView = null;
  }
}
