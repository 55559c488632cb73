/*
 * Binds ChannelsFragment's view fields and resource values from its inflated layout, and clears
 * the views again on unbind. The constructor first lets the LoadDataFragment binding run, then
 * looks up five views by id in source and reads one dimension and eleven strings from the
 * context's resources. unbind may run only once, because the stored fragment reference is nulled
 * on the first call. Only the view fields are reset; the strings and the dimension stay on the
 * fragment.
 */
package com.galvatro.feature.channelCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ChannelsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ChannelsFragment fragment;

  @UiThread
  public ChannelsFragment_ViewBinding(ChannelsFragment fragment, View source) {
    // The parent binding runs first, so LoadDataFragment's own fields are set before this class
    // fills the ChannelsFragment ones.
    super(fragment, source);

    this.fragment = fragment;

    // Each lookup requires the id to exist in source with a view of the given type; the quoted
    // field name is used only in the failure message.
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.channels_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mSwipeRefreshChannelsLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_channels_layout, "field 'mSwipeRefreshChannelsLayout'", SwipeRefreshLayout.class);
    fragment.mChannelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.channels_list, "field 'mChannelsRecyclerView'", RecyclerView.class);
    fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    fragment.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dp value to a whole pixel count for the current display
    // density.
    fragment.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    fragment.mEmptyFollowingChannelsSubtitle = res.getString(R.string.empty_following_channels_subtitle);
    fragment.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    fragment.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    fragment.mUnFollowDialogMessage = res.getString(R.string.unfollow_confirmation_message);
    fragment.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    fragment.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    fragment.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    fragment.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    fragment.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    fragment.mOkText = res.getString(R.string.ok);
    fragment.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    ChannelsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a second unbind call hits the exception above.
    this.fragment = null;

    fragment.mCoordinatorLayout = null;
    fragment.mSwipeRefreshChannelsLayout = null;
    fragment.mChannelsRecyclerView = null;
    fragment.mEmptyViewContainer = null;
    fragment.mEmptyViewMessage = null;

    // Parent bindings are released last, after this class's own view fields.
    super.unbind();
  }
}
