/*
 * Shows the users watching a live stream as a RecyclerView list; each row has an image, handle,
 * first name, follower count and a follow toggle. Users are added one at a time, with duplicates
 * by id ignored, and can be removed by id or cleared. Binding a row uses the current user to
 * decide whether the follow button shows. A tap flips the user's following flag at once and
 * redraws the button. It then subscribes to a follow or unfollow Single from the listener and, on
 * the main thread, keeps or reverts the flag. setListener and setCurrentUser must be called before
 * any tap, since toggleFollow dereferences both.
 */
package com.galvatro.feature.videoplayer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;

import java.util.ArrayList;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoStreamingWatchingUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Row order is list order; users stay unique by id as long as they enter through addUser.
     */
    private ArrayList<User> watchingUsers = new ArrayList<>();
    private VideoStreamingWatchingUsersAdapterListener listener;
    private User currentUser;

    public VideoStreamingWatchingUsersAdapter(Context context) {
        this.context = context;
        watchingUsers.clear();
        notifyDataSetChanged();
    }

    public void addUser(User watchingUser) {
        // Duplicates are detected by id, not by equals. Example: with ids 3 and 7 listed, adding
        // another User with id 7 changes nothing, while adding id 9 appends it at position 2 and
        // notifies that single insertion.
        if (watchingUser != null && !containsUser(watchingUser)) {
            watchingUsers.add(watchingUsers.size(), watchingUser);
            notifyItemInserted(watchingUsers.size() - 1);
        }
    }

    private boolean containsUser(User watchingUser) {
        for (int i = 0; i < watchingUsers.size(); i++) {
            if (watchingUsers.get(i).id == watchingUser.id)
                return true;
        }
        return false;
    }

    public synchronized void removeUser(User watchingUser) {
        if (watchingUser != null && containsUser(watchingUser)) {
            // The list's own remove matches by equals. The id lookup below also removes a
            // different object that carries the same id. The whole list is then refreshed rather
            // than one position.
            watchingUsers.remove(watchingUser);
            int index = indexOfUser(watchingUser);
            if (index != -1)
                watchingUsers.remove(watchingUsers.get(index));

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first position whose user id matches, or -1 when none does.
     */
    private int indexOfUser(User user) {
        for (int i = 0; i < watchingUsers.size(); i++) {
            if (watchingUsers.get(i).id == user.id)
                return i;
        }
        return -1;
    }

    public void clear() {
        watchingUsers.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_video_stream_user_item, parent, false);
        return new StreamWatchingUsersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding a row is caught and only logged when logging is enabled. The
        // row is left partly filled and the list keeps working.
        try {
            final User user = watchingUsers.get(position);
            if (user != null) {
                final StreamWatchingUsersViewHolder viewHolder = (StreamWatchingUsersViewHolder) holder;

                //Setting user follower label
                viewHolder.mUserFollowerLabelAndCount.setText(viewHolder.mPublishVideoStreamViewersInfoFollowersLabel);

                String url = ImageUtil.getUserMediumImageUrl(user);

                ImageUtil.getInstance().loadImage(context, url, viewHolder.mUserImage, true);

                // Text is set only when the value is present; otherwise the view keeps whatever it
                // already shows.
                if (null != user.handle)
                    viewHolder.mUserHandle.setText(user.handle);

                if (null != user.firstName)
                    viewHolder.mUserName.setText(user.firstName);

                // Any negative count is shown as "0". For example, -1 shows 0 and 12 shows 12.
                if(user.followersCount > -1){
                    String followersCount = String.valueOf(user.followersCount);
                    viewHolder.mUserFollowerCount.setText(followersCount);
                }
                else {
                    viewHolder.mUserFollowerCount.setText("0");
                }

                // When canActOnUser is true for this pair, the button is hidden. Otherwise it is
                // styled from user.following and shown. The click listener below is attached in
                // both cases.
                if (UserPermissionUtil.canActOnUser(user, currentUser)) {
                    viewHolder.mUserFollowButton.setVisibility(View.GONE);
                } else {
                    updateFollowButton(user, viewHolder);
                    viewHolder.mUserFollowButton.setVisibility(View.VISIBLE);
                }

                // The listener captures this row's user and holder. Setting it again on every bind
                // keeps a recycled row from acting on an earlier user.
                viewHolder.mUserFollowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFollow(user, viewHolder);
                    }
                });
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in onBindViewHolder ==>> " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return watchingUsers != null ? watchingUsers.size(): 0;
    }

    public void setListener(VideoStreamingWatchingUsersAdapterListener listener) {
        this.listener = listener;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    private void toggleFollow(final User user, final StreamWatchingUsersViewHolder holder) {
        // With no connection, the listener is told and neither the flag nor the button changes.
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onNetworkUnavailable();
            return;
        }

        // The flag is flipped and the button redrawn before the request, so the row responds
        // immediately. onSuccess reasserts the new state and onError restores the previous one.
        if (!user.following) {

            user.following = true;
            updateFollowButton(user, holder);

            // Work is subscribed on the IO scheduler and results are delivered on the Android main
            // thread, where the button's views may be touched.
            listener.followUser(user.id, currentUser.uid, "livestream_viewer_screen_type_follow")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult followData) {
                            user.following = true;
                            updateFollowButton(user, holder);
                        }

                        @Override
                        public void onError(Throwable e) {
                            user.following = false;
                            updateFollowButton(user, holder);
                        }
                    });
        } else {
            user.following = false;
            updateFollowButton(user, holder);

            listener.unfollowUser(user.id, currentUser.uid, "livestream_viewer_screen_type_follow")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult unfollowData) {
                            user.following = false;
                            updateFollowButton(user, holder);
                        }

                        @Override
                        public void onError(Throwable error) {
                            user.following = true;
                            updateFollowButton(user, holder);
                        }
                    });
        }
    }

    /**
     * When following, the selected drawable is tinted with the organisation's stored primary
     * colour using SRC_IN, and the text is white. When not following, the unselected drawable is
     * cast to GradientDrawable and given a 2 px stroke in that colour, which is also used for the
     * text. Organisation id 0 is passed when there is no current user. Only a NullPointerException
     * is caught and logged.
     */
    private void updateFollowButton(final User followingUser, final StreamWatchingUsersViewHolder holder) {
        try {
            if (followingUser.following) {
                holder.mUserFollowButton.setText(holder.mFollowingButtonText);
                Drawable d = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                d.setColorFilter(Color.parseColor(PresentationUtility
                        .getStoredPrimaryColor(context, null != currentUser ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                holder.mUserFollowButton.setBackgroundDrawable(d);
                holder.mUserFollowButton.setTextColor(Color.WHITE);
            } else {
                holder.mUserFollowButton.setText(holder.mFollowButtonText);
                holder.mUserFollowButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected));
                GradientDrawable gd = (GradientDrawable) holder.mUserFollowButton.getBackground();
                gd.setStroke(2, Color.parseColor(PresentationUtility
                        .getStoredPrimaryColor(context, null != currentUser ? currentUser.organizationId : 0)));
                holder.mUserFollowButton.setBackgroundDrawable(gd);
                holder.mUserFollowButton.setTextColor(Color.parseColor(PresentationUtility
                        .getStoredPrimaryColor(context, null != currentUser ? currentUser.organizationId : 0)));
            }

        } catch (NullPointerException npe) {
            if (EdDataConstant.enableLog)
                Timber
                        .e("Exception caught when trying to set follow/unfollow image resource "
                        + npe.getMessage());
        }
    }

    /**
     * Callbacks the adapter relies on. The follow and unfollow calls return Singles that the
     * adapter subscribes to itself, with the result typed as ResponseResult by its subscriber.
     * onNetworkUnavailable is called instead of either when there is no connection.
     */
    public interface VideoStreamingWatchingUsersAdapterListener {
        Single<ResponseResult> unfollowUser(int id, int uid, String followLivestreamViewerScreenType);

        Single followUser(int id, int uid, String followLivestreamViewerScreenType);

        void onNetworkUnavailable();
    }

    /**
     * Holder for one row. Its view and string fields are filled by ButterKnife.bind in the
     * constructor, which looks them up from the row view.
     */
    class StreamWatchingUsersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_image)
        AppCompatImageView mUserImage;

        @BindView(R.id.user_handle)
        AppCompatTextView mUserHandle;

        @BindString(R.string.following_button_text)
        String mFollowingButtonText;

        @BindString(R.string.follow_button_text)
        String mFollowButtonText;

        @BindString(R.string.publishvideostream_viewers_info_followers_label)
        String mPublishVideoStreamViewersInfoFollowersLabel;

        @BindView(R.id.user_first_name)
        AppCompatTextView mUserName;

        @BindView(R.id.user_follower_label)
        AppCompatTextView mUserFollowerLabelAndCount;

        @BindView(R.id.user_follower_count)
        AppCompatTextView mUserFollowerCount;

        @BindView(R.id.user_follow_button)
        AppCompatTextView mUserFollowButton;

        StreamWatchingUsersViewHolder(View itemView) {
            super(itemView);
            // The fields stay unset until this call; onBindViewHolder relies on them being filled.
            ButterKnife.bind(this, itemView);
        }
    }

}
