/*
 * Fills a GroupLeaderV2Adapter.ViewHolder with its leader image and count views, plus a shimmer
 * color, a white color and a circular background drawable resolved through the source view's
 * Context. The constructor does every lookup. unbind only nulls the holder reference and throws if
 * it is called again.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

public class GroupLeaderV2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupLeaderV2Adapter.ViewHolder target;

  @UiThread
  public GroupLeaderV2Adapter$ViewHolder_ViewBinding(final GroupLeaderV2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when its id is missing from source or the view
    // is not the named AppCompat type, so these holder fields are never left null by binding.
    target.groupLeaderImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_leaderImageIcon, "field 'groupLeaderImageView'", AppCompatImageView.class);
    target.totalCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2_leaderCount, "field 'totalCountTextView'", AppCompatTextView.class);

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
  }

  @Override
  public void unbind() {
    GroupLeaderV2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder's fields are not cleared, so its views stay referenced by the holder after
    // unbind.
    this.target = null;

  }
}
