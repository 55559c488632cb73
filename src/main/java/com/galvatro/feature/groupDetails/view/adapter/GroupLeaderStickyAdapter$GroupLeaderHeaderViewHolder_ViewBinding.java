/*
 * Butter Knife binding for the leader section header holder. It looks up the label text view and
 * loads the leader and admin format strings from resources into the holder. unbind clears only the
 * view field and refuses a second call.
 */
package com.galvatro.feature.groupDetails.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupLeaderStickyAdapter$GroupLeaderHeaderViewHolder_ViewBinding implements Unbinder {
  private GroupLeaderStickyAdapter.GroupLeaderHeaderViewHolder target;

  @UiThread
  public GroupLeaderStickyAdapter$GroupLeaderHeaderViewHolder_ViewBinding(GroupLeaderStickyAdapter.GroupLeaderHeaderViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, so the header layout must
    // contain this id as an AppCompatTextView.
    target.mTvLeaderLabel = Utils.findRequiredViewAsType(source, R.id.tv_leader_label, "field 'mTvLeaderLabel'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGroupLeaderText = res.getString(R.string.group_leaders_string);
    target.mGroupAdminString = res.getString(R.string.group_admins_string);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLeaderStickyAdapter.GroupLeaderHeaderViewHolder target = this.target;
    // Clearing target before nulling fields means a repeated unbind throws here instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is released. The two resource strings stay on the holder.
    target.mTvLeaderLabel = null;
  }
}
