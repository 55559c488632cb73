/*
 * Copies views, colors and strings from an inflated joined-user row into the fields of a
 * StreamWatchingUsersViewHolderV2, and later drops the view references. The constructor does all
 * lookups at once, so it must run after the row is inflated. unbind then succeeds a single time
 * per binding.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolderV2_ViewBinding implements Unbinder {
    private PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target;

    @UiThread
    public PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolderV2_ViewBinding(PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view is not of
        // the stated class. So the row layout must contain all four ids.
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.joined_profile_icon, "field 'mUserImage'", AppCompatImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.joined_name, "field 'mUserName'", AppCompatTextView.class);
        target.mFollowUnfollowButton = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_button, "field 'mFollowUnfollowButton'", AppCompatButton.class);
        target.mJoinedUsersLayout = Utils.findRequiredViewAsType(source, R.id.joined_users_layout, "field 'mJoinedUsersLayout'", ConstraintLayout.class);

        // Colors and strings are resolved from the row's own context. They follow that context's
        // theme and configuration at the moment of binding.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
        target.mFollowingButtonText = res.getString(R.string.following_button_text);
        target.mFollowButtonText = res.getString(R.string.follow_button_text);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target = this.target;
        // A second unbind finds the target already null and throws, rather than quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are released here. The resolved colors and strings stay on the
        // holder.
        target.mUserImage = null;
        target.mUserName = null;
        target.mFollowUnfollowButton = null;
        target.mJoinedUsersLayout = null;

    }
}
