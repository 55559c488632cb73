/*
 * Wires one watcher-list row holder to its views and strings. Six child views of the row are found
 * by id and stored in the holder's fields, and three strings are read from resources through the
 * row's context. unbind nulls only the six view fields; the three strings stay on the holder. The
 * holder reference is dropped on the first unbind, so a second call throws.
 */
package com.galvatro.feature.videoplayer.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class VideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding implements Unbinder {
  private VideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder holder;

  @UiThread
  public VideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding(VideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception that names the field if the id is absent or the view is not
    // of the requested type. The row layout must therefore contain all six views.
    holder.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    holder.mUserHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mUserHandle'", AppCompatTextView.class);
    holder.mUserName = Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'mUserName'", AppCompatTextView.class);
    holder.mUserFollowerLabelAndCount = Utils.findRequiredViewAsType(source, R.id.user_follower_label, "field 'mUserFollowerLabelAndCount'", AppCompatTextView.class);
    holder.mUserFollowerCount = Utils.findRequiredViewAsType(source, R.id.user_follower_count, "field 'mUserFollowerCount'", AppCompatTextView.class);
    holder.mUserFollowButton = Utils.findRequiredViewAsType(source, R.id.user_follow_button, "field 'mUserFollowButton'", AppCompatTextView.class);
    // Resources come from the source view's context, so the strings follow that context's locale
    // and configuration.
    Resources res = source.getContext().getResources();
    holder.mFollowingButtonText = res.getString(R.string.following_button_text);
    holder.mFollowButtonText = res.getString(R.string.follow_button_text);
    holder.mPublishVideoStreamViewersInfoFollowersLabel = res.getString(R.string.publishvideostream_viewers_info_followers_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind fail at the check above instead of
    // clearing the fields twice.
    this.holder = null;

    holder.mUserImage = null;
    holder.mUserHandle = null;
    holder.mUserName = null;
    holder.mUserFollowerLabelAndCount = null;
    holder.mUserFollowerCount = null;
    holder.mUserFollowButton = null;
  }
}
