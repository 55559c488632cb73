/*
 * Backs a RecyclerView list of users watching or joined to a video stream. It picks one of three
 * row layouts by screen type, plus a progress row for paging. The owner fills the list through
 * setUsers, addUser, addUsers and the remove methods, and each one tells RecyclerView what
 * changed. A scroll listener added in the constructor calls the load-more listener near the end of
 * the list, then blocks further calls until resetLoading. Follow buttons flip a user's following
 * flag at once, ask the listener to send the request, and flip it back if the request fails.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Rows are plain RecyclerView.ViewHolder so the adapter can mix its two user holders with the
 * shared ProgressViewHolder.
 */
public class PublishVideoStreamingWatchingUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PublishVideoStreamingWatchingUsersAdapterListener listener;
    private Context context;
    private List<User> users;
    private RecyclerView recyclerView;

    /**
     * These four values are the only view types that onCreateViewHolder and onBindViewHolder
     * handle.
     */
    public static final int viewTypePublishUser = 1;
    public static final int viewTypeJoinedUser = 2;
    public static final int viewTypeEndOverviewUser = 3;
    public static final int viewTypeProgress = 4;
    private String screenType;
    private User currentUser;

    /**
     * How many rows from the end the last visible row may be before more items are requested.
     */
    private int visibleThreshold = 2;
    private int lastVisiblePosition, totalItemCount;
    /**
     * True from the moment a load-more request fires until resetLoading is called. It keeps
     * repeated scroll events from firing the request again.
     */
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private LinearLayoutManager layoutManager;


    /**
     * Callbacks the hosting screen supplies through setListener. toggleFollow and toggleFollowV2
     * call it without a null check, so it must be set before any follow button can be tapped.
     */
    public interface PublishVideoStreamingWatchingUsersAdapterListener {
        void onUserClicked(User user);

        void onNoNetwork();

        /**
         * The returned Single is subscribed with a SingleSubscriber of ResponseResult, so it is
         * expected to emit that type.
         */
        Single requestFollow(int userId, int uid, String screenType, boolean isFollow);
    }

    /**
     * The scroll listener reads layoutManager on every scroll. The RecyclerView should therefore
     * already hold a LinearLayoutManager when this adapter is built.
     */
    public PublishVideoStreamingWatchingUsersAdapter(Context context, String screenType, RecyclerView recyclerView, User currentUser) {
        this.screenType = screenType;
        this.context = context;
        users = new ArrayList<>();
        this.currentUser = currentUser;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        // Each adapter built adds its own listener to the given RecyclerView.
        this.setupScrollListener();
        notifyDataSetChanged();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both counts are read fresh from the layout manager on every scroll event,
                // including events with a dy of zero.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible row at position 18, 20 <= 18 + 2
                // holds and a load starts. With the last visible row at position 17, it does not.
                if (!loading
                        && (totalItemCount <= (lastVisiblePosition + visibleThreshold))) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // This is set even when no load-more listener exists, so paging stays blocked
                    // until resetLoading is called.
                    loading = true;
                }
            }
        });
    }

    /**
     * The owner calls this once a page has arrived or failed, so the next scroll near the end can
     * request again.
     */
    public void resetLoading() {
        loading = false;
    }

    /**
     * Replaces the contents in place, keeping the same list object, and refreshes every row. Null
     * or empty input leaves the list empty.
     */
    public synchronized void setUsers(List<User> users) {
        if (users != null && users.size() > 0) {
            this.users.clear();
            this.users.addAll(users);
            notifyDataSetChanged();
        } else {
            this.users.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Finds the first entry with the same id and puts the new object in its slot; other entries
     * are untouched. When shouldSendMsgToReceiver is true, that row is redrawn with the user as
     * payload. When it is false, the list changes without RecyclerView being told. Exceptions are
     * logged, not thrown.
     */
    public void updateUser(User updatedUser, boolean shouldSendMsgToReceiver) {
        try {
            if (users != null && updatedUser != null) {
                int index = -1;
                for (User editableUser : users) {
                    index++;
                    // index counts the entries visited, so at a match it equals the matched
                    // position. Ids are compared with ==.
                    if (updatedUser.id == editableUser.id) {
                        users.set(index, updatedUser);
                        if (shouldSendMsgToReceiver) {
                            notifyItemChanged(index, updatedUser);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in PublishVideoStreamingWatchingUsersAdapter updateUsers method ==>> " + e.getMessage());
        }
    }

    /**
     * Returns the stored user with the same id only if its userInfoAvailable flag is set, and null
     * otherwise. The search stops at the first id match either way.
     */
    public User getAlreadyLoadedUser(User user) {
        User cachedUserDetails = null;
        try {
            if (users != null && user != null) {
                for (User editableUser : users) {
                    if (user.id == editableUser.id) {
                        if (editableUser.userInfoAvailable) {
                            cachedUserDetails = editableUser;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in PublishVideoStreamingWatchersAdapters getAlreadyLoadedUser method ==>> " + e.getMessage());
        }

        return cachedUserDetails;
    }

    /**
     * Appends at the end and announces only that one insertion. A user whose id is already present
     * is ignored.
     */
    public void addUser(User user) {
        if (user != null && !containsUser(user)) {
            this.users.add(users.size(), user);
            notifyItemInserted(users.size() - 1);
        }

    }

    private boolean containsUser(User user) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).id == user.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The new users are appended first, and the duplicate pass then runs over the merged list. The
     * field is reassigned to the returned list, and every row is redrawn.
     */
    public void addUsers(List<User> users) {
        if (users != null) {
            this.users.addAll(users);
            this.users = DataUtils.removeDuplicateUsers(this.users);
            notifyDataSetChanged();
        }
    }

    public void clearUsers() {
        if (users != null) {
            this.users.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's live list field, not a snapshot of it.
     */
    public List<User> getUsers() {
        return this.users;
    }

    /**
     * A progress row is a User whose type is "progress", in any letter case. It is removed only
     * when it is the last entry.
     */
    public void removeProgressItem() {
        if (users != null && users.size() > 0) {
            User lastItem = users.get(users.size() - 1);
            if (lastItem != null) {
                if ("progress".equalsIgnoreCase(lastItem.type)) {
                    users.remove(users.size() - 1);
                    // After the removal, size equals the old last index. Example: with 5 entries,
                    // index 4 is removed, size becomes 4, and position 4 is reported as removed.
                    notifyItemRemoved(users.size());
                }
            }
        }
    }

    /**
     * Does nothing unless an entry with the same id exists. It first calls List.remove with the
     * given object, then looks up an entry by id and removes that one as well. Finally it redraws
     * every row.
     */
    public synchronized void removeUser(User user) {
        if (user != null && containsUser(user)) {
            this.users.remove(user);
            int index = indexOfUser(user);
            if (index != -1) {
                this.users.remove(this.users.get(index));
            }
            notifyDataSetChanged();
        }
    }

    private int indexOfUser(User user) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).id == user.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike clearUsers, this does not check the list for null before clearing it.
     */
    public void clearAllUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * A progress entry wins over the screen type. Otherwise the screen type alone decides, so
     * every user row on one screen gets the same type. For example, "search_screen_type" and
     * "live_stream_version_two" both give viewTypeJoinedUser.
     */
    @Override
    public int getItemViewType(int position) {
        // Unknown screen types fall back to the position itself
        int type = position;
        String userType = users.get(position).type;
        if (userType != null && userType.equalsIgnoreCase("progress"))
            return viewTypeProgress;
        switch (screenType) {
            case "live_stream_end_overview_screen":
                type = viewTypeEndOverviewUser;
                break;
            case "live_stream_version_one":
                type = viewTypePublishUser;
                break;
            case "search_screen_type":
            case "live_stream_version_two":
                type = viewTypeJoinedUser;
                break;
        }
        return type;
    }

    /**
     * The joined and end-overview types share one layout and one holder class, and differ only in
     * how they are bound. A viewType outside the four constants returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case viewTypePublishUser:
                view = inflater.inflate(R.layout.publish_video_stream_user_item, parent, false);
                viewHolder = new StreamWatchingUsersViewHolder(view);
                break;
            case viewTypeJoinedUser:
                view = inflater.inflate(R.layout.live_stream_joined_users_layout, parent, false);
                viewHolder = new StreamWatchingUsersViewHolderV2(view);
                break;
            case viewTypeEndOverviewUser:
                view = inflater.inflate(R.layout.live_stream_joined_users_layout, parent, false);
                viewHolder = new StreamWatchingUsersViewHolderV2(view);
                break;
            case viewTypeProgress:
                view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which is the one getItemViewType gave when the
        // holder was created.
        switch (holder.getItemViewType()) {
            case viewTypePublishUser:
                bindPublishUser((StreamWatchingUsersViewHolder) holder, position);
                break;
            case viewTypeJoinedUser:
                bindJoinedUser((StreamWatchingUsersViewHolderV2) holder, position);
                break;
            case viewTypeEndOverviewUser:
                bindEndOverviewUser((StreamWatchingUsersViewHolderV2) holder, position);
                break;
            case viewTypeProgress:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new configurer is built on every bind of a progress row, to tint its indicator
                // for the current user.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, currentUser);
                configureProgressViewHolder.tintProgress(progressViewHolder);
        }
    }


    /**
     * End-overview rows are display only: transparent background, white name text and no follow
     * button. No click handlers are set here.
     */
    private void bindEndOverviewUser(final StreamWatchingUsersViewHolderV2 holder, int position) {
        final User user = users.get(position);
        if (user != null) {
            holder.mJoinedUsersLayout.setBackgroundColor(holder.mTransparentColor);
            String path = ImageUtil.getUserMediumImageUrl(user);
            ImageUtil.getInstance().loadImage(context, path, holder.mUserImage, true);
            holder.mUserName.setTextColor(holder.mWhiteColor);
            // If the name is null, the text view keeps whatever it showed before.
            if (user.name != null) {
                holder.mUserName.setText(user.name);
            }
            holder.mFollowUnfollowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rows for the search and version-two screens show an image, a display name and a follow
     * button. Tapping the row is passed to the listener.
     */
    private void bindJoinedUser(final StreamWatchingUsersViewHolderV2 holder, int position) {
        final User user = users.get(position);
        if (user != null) {
            String path = ImageUtil.getUserMediumImageUrl(user);
            ImageUtil.getInstance().loadImage(context, path, holder.mUserImage, true);

            // The name field is preferred. If it is null and both name parts are present, they are
            // joined with a space: first "A" and last "B" give "A B". Otherwise null is set.
            String userHandle = user.name;
            if (userHandle == null && user.firstName != null && user.lastName != null) {
                userHandle = user.firstName + " " + user.lastName;
            }

            holder.mUserName.setText(userHandle);

            // When canActOnUser is true for this user and the current user, the follow button is
            // hidden. The click listener below is still attached.
            if (UserPermissionUtil.canActOnUser(user, currentUser)) {
                holder.mFollowUnfollowButton.setVisibility(View.GONE);
            } else {
                updateFollowButtonV2(user, holder);
                holder.mFollowUnfollowButton.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on every bind, so they capture the user at this position
            // rather than one from a recycled row.
            holder.mFollowUnfollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFollowV2(user, holder);
                }
            });

            holder.mJoinedUsersLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClicked(user);
                    }
                }
            });
        }
    }

    /**
     * Version-one rows show the handle, the first name, the follower label and count, and a follow
     * button.
     */
    private void bindPublishUser(final StreamWatchingUsersViewHolder holder, int position) {
        final User user = users.get(position);
        if (user != null) {
            holder.mUserFollowerLabelAndCount.setText(holder.mPublishVideoStreamFollowers);
            String path = ImageUtil.getUserMediumImageUrl(user);
            ImageUtil.getInstance().loadImage(context, path, holder.mUserImage, true);
            if (user.handle != null)
                holder.mUserHandle.setText(user.handle);
            if (user.firstName != null) holder.mUserName.setText(user.firstName);
            // A count of -1 or lower displays "0". Zero and above display the number itself, so 12
            // shows "12".
            if (user.followersCount > -1) {
                String followerCountText = String.valueOf(user.followersCount);
                holder.mUserFollowerCount.setText(followerCountText);
            } else {
                holder.mUserFollowerCount.setText("0");
            }
            if (UserPermissionUtil.canActOnUser(user, currentUser)) {
                holder.mUserFollowButton.setVisibility(View.GONE);
            } else {
                updateFollowButton(user, holder);
                holder.mUserFollowButton.setVisibility(View.VISIBLE);
            }

            holder.mUserFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFollow(user, holder);
                }
            });
        }
    }

    /**
     * Ids are positions, so an item's id changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public void setListener(PublishVideoStreamingWatchingUsersAdapterListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    /**
     * Fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class StreamWatchingUsersViewHolder extends RecyclerView.ViewHolder {

        @BindString(R.string.following_button_text)
        String mFollowingButtonText;

        @BindString(R.string.follow_button_text)
        String mFollowButtonText;

        @BindString(R.string.publishvideostream_viewers_info_followers_label)
        String mPublishVideoStreamFollowers;

        @BindView(R.id.user_image)
        AppCompatImageView mUserImage;

        @BindView(R.id.user_handle)
        AppCompatTextView mUserHandle;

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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same binding pattern as the first holder, with three resolved colors added for the overview
     * and follow-button styling.
     */
    class StreamWatchingUsersViewHolderV2 extends RecyclerView.ViewHolder {

        @BindString(R.string.following_button_text)
        String mFollowingButtonText;

        @BindString(R.string.follow_button_text)
        String mFollowButtonText;

        @BindView(R.id.joined_profile_icon)
        AppCompatImageView mUserImage;

        @BindView(R.id.joined_name)
        AppCompatTextView mUserName;

        @BindView(R.id.follow_unfollow_button)
        AppCompatButton mFollowUnfollowButton;

        @BindView(R.id.joined_users_layout)
        ConstraintLayout mJoinedUsersLayout;

        @BindColor(R.color.white)
        int mWhiteColor;

        @BindColor(R.color.black)
        int mBlackColor;

        @BindColor(R.color.transparent_color)
        int mTransparentColor;

        StreamWatchingUsersViewHolderV2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optimistic toggle: the flag and the button change at once, and the button is disabled while
     * the request runs. The request carries the new value. Work runs on the io scheduler, with
     * results delivered on the main thread. Success only re-enables the button, while failure
     * flips the flag back, redraws and re-enables. Taps made offline only call onNoNetwork.
     */
    private void toggleFollow(final User user, final StreamWatchingUsersViewHolder holder) {
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onNoNetwork();
        } else {
            // This mutates the User object taken from the list, so the list entry itself records
            // the new state, and a later rebind shows it.
            user.following = !user.following;
            updateFollowButton(user, holder);
            holder.mUserFollowButton.setEnabled(false);
            listener.requestFollow(
                    user.id,
                    currentUser != null ? currentUser.uid : 0,
                    "livestream_viewer_screen_type_follow",
                    user.following)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    holder.mUserFollowButton.setEnabled(true);
                }

                @Override
                public void onError(Throwable error) {
                    user.following = !user.following;
                    updateFollowButton(user, holder);
                    holder.mUserFollowButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Same optimistic flow as toggleFollow, applied to the V2 button and its styling.
     */
    private void toggleFollowV2(final User user, final StreamWatchingUsersViewHolderV2 holder) {
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onNoNetwork();
        } else {
            user.following = !user.following;
            updateFollowButtonV2(user, holder);
            holder.mFollowUnfollowButton.setEnabled(false);
            listener.requestFollow(
                    user.id,
                    currentUser != null ? currentUser.uid : 0,
                    "livestream_viewer_screen_type_follow",
                    user.following)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    holder.mFollowUnfollowButton.setEnabled(true);
                }

                @Override
                public void onError(Throwable error) {
                    user.following = !user.following;
                    updateFollowButtonV2(user, holder);
                    holder.mFollowUnfollowButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Following: the selected drawable is tinted with the stored primary color via SRC_IN, with
     * white text. Not following: the unselected background is cast to GradientDrawable and given a
     * 2-pixel stroke in the primary color, with primary-colored text. A null current user looks up
     * organization 0. Only NullPointerException is caught and logged.
     */
    private void updateFollowButton(User user, StreamWatchingUsersViewHolder holder) {
        try {
            if (user.following) {
                holder.mUserFollowButton.setText(holder.mFollowingButtonText);
                Drawable followingDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected); //Selected
                followingDrawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                holder.mUserFollowButton.setBackgroundDrawable(followingDrawable);
                holder.mUserFollowButton.setTextColor(Color.WHITE);
            } else {
                holder.mUserFollowButton.setText(holder.mFollowButtonText);
                holder.mUserFollowButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected)); // Unselected
                GradientDrawable drawable = (GradientDrawable) holder.mUserFollowButton.getBackground();
                drawable.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
                holder.mUserFollowButton.setBackgroundDrawable(drawable);
                holder.mUserFollowButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
            }
        } catch (NullPointerException ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + ex.getMessage());
        }
    }

    /**
     * Following uses the following background with black text. Not following tints the follow
     * background with the primary color and uses white text.
     */
    private void updateFollowButtonV2(User user, StreamWatchingUsersViewHolderV2 holder) {
        try {
            if (user.following) {
                holder.mFollowUnfollowButton.setText(holder.mFollowingButtonText);
                Drawable followingDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_following_button_background);
                holder.mFollowUnfollowButton.setBackgroundDrawable(followingDrawable);
                holder.mFollowUnfollowButton.setTextColor(holder.mBlackColor);
            } else {
                holder.mFollowUnfollowButton.setText(holder.mFollowButtonText);
                Drawable unfollowingDrawable = ContextCompat.getDrawable(context, R.drawable.live_stream_follow_button_background);
                unfollowingDrawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                holder.mFollowUnfollowButton.setBackgroundDrawable(unfollowingDrawable);
                holder.mFollowUnfollowButton.setTextColor(holder.mWhiteColor);
            }
        } catch (NullPointerException ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + ex.getMessage());
        }
    }
}
