/*
 * Binds a leaderboard row holder to its layout. The constructor looks up five views by id in the
 * row's view and also reads three strings from the resources of that view's context into the
 * holder. unbind nulls only the five view fields and releases the holder.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements Unbinder so the owner can release the row's view references through one call.
 */
public class LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.LeaderBoardViewHolder target;

  @UiThread
  public LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding(LeaderBoardAdapter.LeaderBoardViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with a message naming the
    // field, so the row's layout must contain all five ids.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mScore'", AppCompatTextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
    target.mLeaderBoardContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'mLeaderBoardContainer'", LinearLayout.class);
    // The strings come from the row view's own context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mScoreLabel = res.getString(R.string.leaderboard_user_score);
    target.mConstantFollowingButton = res.getString(R.string.following_button_text);
    target.mConstantFollowButton = res.getString(R.string.follow_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.LeaderBoardViewHolder target = this.target;
    // A repeated unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three string fields are left set, since they hold no reference to a view.
    target.mProfileIcon = null;
    target.mName = null;
    target.mScore = null;
    target.mIndex = null;
    target.mLeaderBoardContainer = null;
  }
}
