/*
 * Fills a StreamWatchingUsersViewHolder from a publish-user row: first six views by id, then three
 * strings from resources. unbind clears the view fields again. All the work happens in the
 * constructor, which needs the row already inflated, and unbind can succeed only once per binding.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding implements Unbinder {
    private PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target;

    @UiThread
    public PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding(PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of a different class, throws with the quoted field name in the
        // message. All six ids must be present in the row layout.
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
        target.mUserHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mUserHandle'", AppCompatTextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'mUserName'", AppCompatTextView.class);
        // The user_follower_label view goes into the field named for label and count. The adapter
        // only ever writes the label text into it.
        target.mUserFollowerLabelAndCount = Utils.findRequiredViewAsType(source, R.id.user_follower_label, "field 'mUserFollowerLabelAndCount'", AppCompatTextView.class);
        target.mUserFollowerCount = Utils.findRequiredViewAsType(source, R.id.user_follower_count, "field 'mUserFollowerCount'", AppCompatTextView.class);
        target.mUserFollowButton = Utils.findRequiredViewAsType(source, R.id.user_follow_button, "field 'mUserFollowButton'", AppCompatTextView.class);

        // Strings come from the row context's resources, so they match that context's locale when
        // the holder is created.
        Resources res = source.getContext().getResources();
        target.mFollowingButtonText = res.getString(R.string.following_button_text);
        target.mFollowButtonText = res.getString(R.string.follow_button_text);
        target.mPublishVideoStreamFollowers = res.getString(R.string.publishvideostream_viewers_info_followers_label);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target = this.target;
        // The target is cleared before the fields are reset, so a repeated call throws instead of
        // resetting again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The string fields are left in place; only the views are released.
        target.mUserImage = null;
        target.mUserHandle = null;
        target.mUserName = null;
        target.mUserFollowerLabelAndCount = null;
        target.mUserFollowerCount = null;
        target.mUserFollowButton = null;

    }
}
