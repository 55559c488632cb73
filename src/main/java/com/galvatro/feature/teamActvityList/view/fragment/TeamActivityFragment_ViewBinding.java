/*
 * Fills a TeamActivityFragment's view fields from an inflated layout and reads two color values
 * into its int fields. The constructor first lets LoadDataFragment_ViewBinding bind the fields it
 * handles. It then finds five required views by id and resolves both colors from the source view's
 * context. unbind reverses the view lookups and may run only once per binding.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class TeamActivityFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which marks this binding as cleared.
   */
  private TeamActivityFragment target;

  @UiThread
  public TeamActivityFragment_ViewBinding(TeamActivityFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.mActivityListRV = Utils.findRequiredViewAsType(source, R.id.activity_list_rv, "field 'mActivityListRV'", RecyclerView.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.no_group_found_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

    // The colors are resolved through the source view's context, and ContextCompat.getColor
    // returns a packed ARGB int on every API level.
    Context context = source.getContext();
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.background_default_color);
  }

  @Override
  public void unbind() {
    TeamActivityFragment target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view references are nulled; the two color ints are primitives and keep their
    // values.
    target.mActivityListRV = null;
    target.mNoGroupFoundMessage = null;
    target.mProgressBarLayout = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;

    // The parent's fields are cleared after this class's own fields.
    super.unbind();
  }
}
