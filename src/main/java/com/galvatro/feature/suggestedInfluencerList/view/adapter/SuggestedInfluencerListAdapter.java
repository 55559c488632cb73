/*
 * Feeds a RecyclerView from a list of users in which marker entries, recognised by their type
 * string, become a header row or a load-more progress row, and every other entry becomes a user
 * row with a follow button and a selection checkbox. The adapter holds the caller's list by
 * reference: setUsers, removeUsers, removeProgressItem and the follow flow change it in place and
 * then notify the RecyclerView. A scroll listener added in the constructor calls
 * OnLoadMoreListener when the last visible row comes within visibleThreshold of the end, and does
 * not call it again until finishLoadMore is called. A follow or unfollow press updates the row at
 * once, runs the listener's Single on an io thread, and confirms or rolls back the row on the main
 * thread; on success it also logs an analytics event and posts a UserUpdateEvent. Selection mode
 * swaps follow buttons for checkboxes and collects the checked users in selectedUsers.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.facebook.rebound.Spring;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * setOnItemClickListener must be called before rows are pressed: the click handlers and the follow
 * flow call itemClickListener without a null check, except in the offline branch.
 */
public class SuggestedInfluencerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set through setOnLoadMoreListener; when it is null, reaching the threshold still sets
     * loadingMore, so later loads also wait for finishLoadMore.
     */
    public OnLoadMoreListener loadMoreListener;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    public static final int VIEW_TYPE_PROGRESS = 3;
    private Context context;
    private LinearLayoutManager layoutManager;
    private User currentUser;
    /**
     * Tint for the checkboxes and the not-yet-followed button, resolved once in the constructor
     * from the current user's organization.
     */
    private int themeColor;
    /**
     * How many rows from the end loading more begins; see onScrolled.
     */
    private int visibleThreshold = 2;

    private RecyclerView recyclerView;
    /**
     * Null until the first checkbox click and again after removeUsers; membership is tested with
     * User.equals.
     */
    private List<User> selectedUsers;

    private OnItemClickListener itemClickListener;
    /**
     * Both values are refreshed from the layout manager on every scroll event.
     */
    private int lastVisiblePosition;
    private int totalItemCount;

    private List<User> users;
    /**
     * loadingMore blocks repeated load-more calls until finishLoadMore; selectionMode decides
     * between checkbox and follow button in bindInfluencerItem.
     */
    private boolean loadingMore, selectionMode;
    /**
     * A single instance shared by every row: each bind hands it a new springUpdate, and each touch
     * listener takes a spring from it.
     */
    ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();

    public SuggestedInfluencerListAdapter(Context context, RecyclerView recyclerView, List<User> users,
                                          User currentUser) {
        this.context = context;
        // layoutManager stays null unless the RecyclerView already has a LinearLayoutManager when
        // the adapter is built; onScrolled reads it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.currentUser = currentUser;
        // With no current user, organization id 0 is passed.
        themeColor = PresentationUtility.getPrimaryColorForTv(context, this.currentUser != null ? this.currentUser.organizationId : 0);
        this.recyclerView = recyclerView;
        registerScrollListener();
        // Stored by reference, so the caller's list and getUsers() both see every change the
        // adapter makes.
        this.users = users;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    public void finishLoadMore() {
        // Must be called when a load-more request finishes; otherwise onLoadMore is never called
        // again.
        loadingMore = false;
    }

    private void registerScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items, threshold 2 and last visible position 18, 20 <= 20
                // fires; at position 17, 20 <= 19 does not. The flag is set even when no listener
                // is registered.
                if (!loadingMore && (totalItemCount <= (lastVisiblePosition + visibleThreshold))) {
                    if (SuggestedInfluencerListAdapter.this.loadMoreListener != null) {
                        SuggestedInfluencerListAdapter.this.loadMoreListener.onLoadMore();
                    }
                    loadingMore = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;

            case VIEW_TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.user_feature_people_list_item_v2, parent, false);
                viewHolder = new SuggestedInfluencerListViewHolder(itemView);
                break;

            case VIEW_TYPE_PROGRESS:
                View progressItemView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(progressItemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type, which getItemViewType derived from the type string
        // of the same entry.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                bindHeader((HeaderViewHolder) holder);
                break;
            case VIEW_TYPE_ITEM:
                bindInfluencerItem((SuggestedInfluencerListViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A new ConfigureProgressViewHolder is made on each bind to tint the spinner for
                // the current user.
                new ConfigureProgressViewHolder(context, currentUser).tintProgress(progressViewHolder);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry needs a non-null type; matching ignores case, and any type other than the
        // two marker strings becomes a user row.
        String type = users.get(position).type;
        if (type.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        }
        if (type.equalsIgnoreCase("suggested_influencer_header")) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes when entries are inserted or removed ahead
        // of the row.
        return position;
    }

    private void refreshRow(RecyclerView.ViewHolder holder, User user) {
        // Takes the holder's current position instead of one captured at bind time; NO_POSITION
        // (-1), once the row has left the adapter, skips the update.
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            users.set(position, user);
            // The user is passed as a payload, but only the two-argument onBindViewHolder is
            // overridden, so the whole row is rebound.
            notifyItemChanged(position, user);
        }
    }

    public void bindInfluencerItem(final SuggestedInfluencerListViewHolder holder, int position) {
        // Reads the entry at the holder's adapter position; the position argument goes unused.
        final User user = users.get(holder.getAdapterPosition());

        String userImageUrl = ImageUtil.getUserAvatarUrl(user);
        ImageUtil.getInstance().loadImage(context, userImageUrl, holder.mSuggestedInfluencerImageView, true);
        holder.mSuspendedIcon.setVisibility(user.isSuspended ? View.VISIBLE : View.GONE);
        holder.mSuggestedInfluencerName.setText(user.name);
        // set designation
        if (user.profile != null && PresentationUtility.hasText(user.profile.jobTitle)) {
            holder.mDesignation.setVisibility(View.VISIBLE);
            holder.mDesignation.setText(user.profile.jobTitle);
        } else {
            holder.mDesignation.setVisibility(View.GONE);
        }
        // Counts of 0 or 1 hide the text; from 2 up the count is formatted into the
        // view_text_followers pattern, e.g. 5 is passed as its argument.
        if (user.followersCount > 1) {
            holder.mFollowersCount.setVisibility(View.VISIBLE);
            holder.mFollowersCount.setText(String.format(holder.mInfluencersFollowerCountText, user.followersCount));
        } else {
            holder.mFollowersCount.setVisibility(View.GONE);
        }
        // Only the first role gets a badge, and clicking the badge opens that role.
        if (user.roles != null && user.roles.size() > 0) {
            final String role = user.roles.get(0);
            holder.mProfileCrown.setVisibility(View.VISIBLE);
            PresentationUtility.setRollBadge(context, holder.mProfileCrown, role);
            holder.mProfileCrown.setOnClickListener(view -> onRoleClicked(role, view));
        } else {
            holder.mProfileCrown.setVisibility(View.GONE);
        }
        // Runs after the follower count is set so the separator can follow that count's
        // visibility: it shows only when both the admin label and the count are visible.
        if (PresentationUtility.hasText(user.role) && "admin".equalsIgnoreCase(user.role)) {
            holder.mTextViewUserRole.setText(holder.mStringAdmin);
            holder.mTextViewUserRole.setVisibility(View.VISIBLE);
            if (holder.mFollowersCount.getVisibility() == View.GONE) {
                holder.mViewRoleSeparator.setVisibility(View.GONE);
            } else {
                holder.mViewRoleSeparator.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTextViewUserRole.setVisibility(View.GONE);
            holder.mViewRoleSeparator.setVisibility(View.GONE);
        }

        // handle user click
        holder.mSuggestedInfluencerImageView.setOnClickListener(view -> onUserImageClicked(user, view));

        holder.mSuggestedInfluencerName.setOnClickListener(view -> onUserNameClicked(user, view));

        //update checkbox drawable according tenant theme color
        boolean isSelected = selectedUsers != null && selectedUsers.contains(user);
        holder.mUserCheckBox.setChecked(isSelected);
        holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, isSelected ? R.drawable.ic_plus_svg : R.drawable.unchecked_drawable, themeColor));

        holder.mUserCheckBox.setOnClickListener(view -> onCheckBoxClicked(user, holder, view));

        // INVISIBLE keeps the button's space in the layout; users the current user can act on and
        // suspended users get no follow button in either mode.
        if (UserPermissionUtil.canActOnUser(user, currentUser) || user.isSuspended) {
            holder.mFollowInfluencerButton.setVisibility(View.INVISIBLE);
        } else if (!selectionMode) {
            holder.mFollowInfluencerButton.setVisibility(View.VISIBLE);
            holder.mUserCheckBox.setVisibility(View.GONE);
            updateFollowButton(holder, user.following, themeColor);
        }

        // In selection mode the checkbox shows for everyone except the current user (matched by
        // id), and the follow button is hidden.
        if (selectionMode) {
            if (currentUser != null && currentUser.id == user.id) {
                holder.mUserCheckBox.setVisibility(View.GONE);
            } else {
                holder.mUserCheckBox.setVisibility(View.VISIBLE);
            }
            holder.mFollowInfluencerButton.setVisibility(View.INVISIBLE);
        }

        // Spring values arrive here and become the follow button's scale on both axes.
        OnSpringUpdate springUpdate = new OnSpringUpdate() {
            @Override
            public void UpdateViewHolder(double currentValue) {
                float value = (float) currentValue;
                holder.mFollowInfluencerButton.setScaleX(value);
                holder.mFollowInfluencerButton.setScaleY(value);
            }
        };
        // Links springUpdate to the shared reboundAnimationUtil, whose spring the touch listener
        // below drives.
        reboundAnimationUtil.mapSpringValue(0, 1, 1, 0.2, springUpdate);

        holder.mFollowInfluencerButton.setOnTouchListener(new View.OnTouchListener() {
            public Spring spring;

            {
                // Runs when the listener is created, so each bound row's listener keeps the spring
                // it got at that bind.
                spring = reboundAnimationUtil.getSpring();
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press moves the spring toward 1; release and cancel move it back to 0.
                        spring.setEndValue(1);
                        break;

                    case MotionEvent.ACTION_UP:
                        // An offline press only signals onLoginRequired and resets the spring; the
                        // follow state is left unchanged.
                        if (!SystemUtil.isInternetAvailable(context)) {
                            if (itemClickListener != null) {
                                itemClickListener.onLoginRequired();
                            }
                            spring.setEndValue(0);
                            break;
                        }

                        // onTouch returns true and so consumes the events; performClick still
                        // reports the tap to click handling and accessibility.
                        view.performClick();
                        // The shared user object is flipped before the request, so the row shows
                        // the new state at once.
                        if (!user.following) {
                            user.following = true;
                            refreshRow(holder, user);
                            // The request runs on an io thread and its result is handled on the
                            // main thread, where refreshRow may touch the adapter.
                            itemClickListener.followUser(user)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<ResponseResult>() {
                                        @Override
                                        public void onSuccess(ResponseResult value) {
                                            // Success sets the state again, then logs the follow
                                            // and tells other subscribers through UserUpdateEvent.
                                            user.following = true;
                                            refreshRow(holder, user);
                                            trackFollowEvent(true, user.id);
                                            postUserUpdateEvent(user);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            // Failure rolls the row back to not following.
                                            user.following = false;
                                            refreshRow(holder, user);
                                        }
                                    });
                        } else {
                            // Optimistic unfollow, using the holder's current adapter position;
                            // onError restores following.
                            user.following = false;
                            refreshRow(holder, user);
                            itemClickListener.unfollowUser(user)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<ResponseResult>() {
                                        @Override
                                        public void onSuccess(ResponseResult value) {
                                            user.following = false;
                                            refreshRow(holder, user);
                                            // Logged with isFollow false because this is an
                                            // unfollow.
                                            trackFollowEvent(false, user.id);
                                            postUserUpdateEvent(user);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            user.following = true;
                                            refreshRow(holder, user);
                                        }
                                    });
                        }
                        // The spring resets as soon as either request starts, without waiting for
                        // its result.
                        spring.setEndValue(0);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0);
                        break;
                }
                // Every action is consumed, including moves and any not handled above.
                return true;
            }
        });
    }

    private void onRoleClicked(String role, View view) {
        // Only the role string is passed on; the view is not used. Image and name clicks below
        // both open the profile.
        itemClickListener.openRole(role);
    }

    private void onUserImageClicked(User user, View view) {
        itemClickListener.openProfile(user);
    }

    private void onUserNameClicked(User user, View view) {
        itemClickListener.openProfile(user);
    }

    private void onCheckBoxClicked(User user, SuggestedInfluencerListViewHolder holder, View view) {
        // The checkbox has already toggled by the time this runs, so isChecked gives its new
        // state.
        CheckBox cb = (CheckBox) view;
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        if (cb.isChecked()) {
            // A checked user is added and the icon becomes the tinted plus; unchecking swaps the
            // icon back and removes the user by equals.
            selectedUsers.add(user);
            holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.ic_plus_svg, themeColor));
        } else {
            holder.mUserCheckBox.setButtonDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.unchecked_drawable, themeColor));
            selectedUsers.remove(user);
        }
    }

    private void updateFollowButton(SuggestedInfluencerListViewHolder holder, boolean isFollowing, int themeColor) {
        // Following shows the plain following background with black text; not following shows the
        // follow background tinted with the theme color and white text.
        holder.mFollowInfluencerButton.setBackground(isFollowing ? holder.mFollowingDrawable :
                DrawableUtil.tintDrawable(holder.mFollowDrawable, themeColor));
        holder.mFollowInfluencerButton.setText(isFollowing ? holder.mFollowingLabel :
                holder.mFollowLabel);
        holder.mFollowInfluencerButton.setTextColor(isFollowing ? Color.BLACK :
                Color.WHITE);
    }

    private void postUserUpdateEvent(User user) {
        UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
        userUpdateEvent.user = user;
        // Posted on the default EventBus so subscribers elsewhere can refresh the same user.
        EventBus.getDefault().post(userUpdateEvent);
    }

    public List<User> getSelectedUsers() {
        // Returns the live list, or null when nothing has been checked since the last clear.
        return selectedUsers;
    }

    public void removeUsers(List<User> usersToDelete) {
        // Each user is removed by equals, the selection is cleared and the whole list refreshes;
        // any Throwable is swallowed and logged only when enableLog is on.
        try {
            for (User deletedUser : usersToDelete) {
                users.remove(deletedUser);
            }
            clearSelection();
            notifyDataSetChanged();
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in removeItemFromList ==>> " + throwable.getMessage());
            }
        }
    }

    private void clearSelection() {
        selectedUsers = null;
    }

    public void startSelectionMode() {
        // A full refresh makes every visible row swap its follow button for a checkbox.
        selectionMode = true;
        notifyDataSetChanged();
    }

    public void stopSelectionMode() {
        // Only flips the flag; rows already on screen keep their current look until they are
        // rebound.
        selectionMode = false;
    }

    public void updateUser(User updatedUser) {
        // Starts at -1 and is incremented before each comparison, so it always equals the index of
        // the user being checked.
        int position = -1;
        for (User user : users) {
            position++;
            // Users are matched by id, not equals; only the first match is replaced and notified,
            // and a follow event is logged with isFollow false.
            if (updatedUser.id == user.id) {
                users.set(position, updatedUser);
                notifyItemChanged(position, updatedUser);
                trackFollowEvent(false, updatedUser.id);
                break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users, boolean clear) {
        // A null argument changes nothing; with clear, the held list's contents are replaced in
        // place rather than the list object being swapped, and without clear the new users are
        // appended.
        if (clear && users != null) {
            this.users.clear();
            this.users.addAll(users);
            notifyDataSetChanged();
        } else if (users != null) {
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    public void clearUsers() {
        // Empties the list without notifying the RecyclerView.
        if (users != null) {
            users.clear();
        }
    }

    public void removeProgressItem() {
        // Removes the last entry only when it is the progress marker; after removal the size
        // equals the removed index, e.g. 11 entries drop to 10 and row 10 is reported as removed.
        if (users != null && users.size() > 0) {
            User progressItem = users.get(users.size() - 1);
            if (progressItem != null && "progress".equalsIgnoreCase(progressItem.type)) {
                users.remove(users.size() - 1);
                notifyItemRemoved(users.size());
            }
        }
    }

    public void bindHeader(HeaderViewHolder holder) {
        // The header text is always the suggested-influencer string bound on the holder.
        holder.mSeeMoreListHeader.setText(holder.mSuggestedInfluencerHeader);
    }

    /**
     * Holder for a user row; ButterKnife.bind fills the annotated views, strings and drawables
     * from the row and its resources.
     */
    static class SuggestedInfluencerListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_peopleListV2_userImage)
        public AppCompatImageView mSuggestedInfluencerImageView;

        @BindView(R.id.tv_peopleListV2_userName)
        public AppCompatTextView mSuggestedInfluencerName;

        @BindView(R.id.tv_peopleListV2_userDesignation)
        public AppCompatTextView mDesignation;

        @BindView(R.id.iv_peopleListV2_crown)
        AppCompatImageView mProfileCrown;

        @BindView(R.id.btn_peopleListV2_followUnfollow)
        public AppCompatButton mFollowInfluencerButton;

        @BindView(R.id.tv_peopleListV2_userFollowersCount)
        public AppCompatTextView mFollowersCount;

        @BindView(R.id.cb_peopleListV2_checkBox)
        public AppCompatCheckBox mUserCheckBox;

        @BindView(R.id.view_peopleListV2_userRoleSeparator)
        public View mViewRoleSeparator;

        @BindView(R.id.tv_peopleListV2_userRole)
        public AppCompatTextView mTextViewUserRole;

        @BindString(R.string.view_text_followers)
        public String mInfluencersFollowerCountText;

        @BindString(R.string.admin_label)
        public String mStringAdmin;

        @BindDrawable(R.drawable.ic_user_list_following_icon)
        Drawable mDrawableFollowing;

        @BindDrawable(R.drawable.button_follow_background)
        public Drawable mFollowDrawable;

        @BindDrawable(R.drawable.button_following_background)
        public Drawable mFollowingDrawable;

        @BindString(R.string.follow_button_text)
        public String mFollowLabel;

        @BindString(R.string.following_button_text)
        public String mFollowingLabel;

        @BindView(R.id.iv_peopleListV2_suspended)
        public AppCompatImageView mSuspendedIcon;

        public SuggestedInfluencerListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row; it carries the header view and the string bindHeader puts in it.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discover_see_more_header)
        public AppCompatTextView mSeeMoreListHeader;

        @BindString(R.string.suggested_influencer_header)
        public String mSuggestedInfluencerHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void trackFollowEvent(boolean isFollow, int userId) {
        // Builds the analytics parameters for following or unfollowing userId, marked as an
        // influencer, and hands them to AmplitudeUtil.
        AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
        amplitudeEventParameters.wherePageClass = "edcasterlista";
        amplitudeEventParameters.objectId = userId;
        amplitudeEventParameters.objectInfluencer = true;
        amplitudeEventParameters.isFollowRequest = isFollow;

        AmplitudeUtil.logFollowUnfollowUser(amplitudeEventParameters);
    }

    /**
     * Callbacks the host supplies; followUser and unfollowUser return a Single that the adapter
     * subscribes to as a ResponseResult.
     */
    public interface OnItemClickListener {
        void openRole(String role);

        void openProfile(User user);

        Single followUser(User user);

        Single unfollowUser(User user);

        /**
         * Called when a follow press happens without internet access.
         */
        void onLoginRequired();
    }
}
