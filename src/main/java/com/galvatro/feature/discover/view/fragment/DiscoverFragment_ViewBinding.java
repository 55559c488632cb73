/*
 * Binds DiscoverFragment's layout after the LoadDataFragment bindings: the constructor looks up
 * four required views by id and reads six strings from resources, and unbind later clears the view
 * fields. Construction and unbind must be paired one to one, because a second unbind throws. The
 * string fields are read once at bind time and keep their values after unbind.
 */
package com.galvatro.feature.discover.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class DiscoverFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; a null value means the bindings were already cleared.
   */
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    // The parent binding runs first so that views declared on LoadDataFragment are bound before
    // this class adds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not in the layout or the
    // view has a different type, and the quoted field name appears in that message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDiscoverRV = Utils.findRequiredViewAsType(source, R.id.discover_recycler_view, "field 'mDiscoverRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    // Strings are resolved from the source view's context, so they match that context's locale and
    // configuration at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFeedConstantsFollowingButton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowButton = res.getString(R.string.follow_button_text);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mSavannahUserNotFound = res.getString(R.string.exception_message_user_not_found_on_savannah);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Calling unbind twice fails here instead of clearing the fields silently again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the six string fields keep their resolved text.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mDiscoverRV = null;
    target.mEmptyViewContainer = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
