/*
 * Fills a TeamActivityViewHolder's fields from its item view: it looks up four required child
 * views by id, then reads one color and seven strings through the view's context. The target is
 * held until unbind, which nulls the view fields and can run only once.
 */
package com.galvatro.feature.teamActvityList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class TeamActivityAdapter$TeamActivityViewHolder_ViewBinding implements Unbinder {
  private TeamActivityAdapter.TeamActivityViewHolder target;

  @UiThread
  public TeamActivityAdapter$TeamActivityViewHolder_ViewBinding(TeamActivityAdapter.TeamActivityViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; unbind sets it back to null to mark the bindings
    // cleared.
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has another type, so the layout must hold all four ids.
    target.mActivityListContainer = Utils.findRequiredViewAsType(source, R.id.activity_list_container, "field 'mActivityListContainer'", CardView.class);
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'mActivityImage'", AppCompatImageView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", AppCompatTextView.class);
    target.mActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mActivityTime'", AppCompatTextView.class);
    // The color and strings are resolved through the inflated view's own context and resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGrayColor = ContextCompat.getColor(context, R.color.team_activity_icon_color);
    target.mLikedStr = res.getString(R.string.card_comment_post_liked);
    target.mCreatedStr = res.getString(R.string.card_comment_post_created);
    target.mCommentedStr = res.getString(R.string.card_commented_on_post_commented);
    target.mCompletedStr = res.getString(R.string.card_comment_post_completed);
    target.mCreatedLiveStream = res.getString(R.string.created_live_stream);
    target.mCreatedPathway = res.getString(R.string.created_pathway);
    target.mCreatedJourney = res.getString(R.string.created_journey);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivityAdapter.TeamActivityViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are released; the color and string fields keep their values.
    target.mActivityListContainer = null;
    target.mActivityImage = null;
    target.mActivityTitle = null;
    target.mActivityTime = null;
  }
}
