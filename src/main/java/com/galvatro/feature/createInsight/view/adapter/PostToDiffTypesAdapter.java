/*
 * Feeds a RecyclerView with one of three lists taken from a PostTo (channels, teams or users),
 * chosen by the postToType string. That string drives the item count, the view type and the
 * progress-row helpers. Each row's checkbox and row click toggle or report a selection through
 * PostToDiffTypesListener. Paging is a loop: the scroll listener calls onLoadMore once and sets
 * isLoading. Progress rows are added and removed with addLoadMoreProgress and
 * removeLoadMoreProgress, new pages are merged with appendItems, and only resetLoading lets the
 * listener fire again. The lists are held by reference and changed in place.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostTo;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.createInsight.view.PostToDiffTypesListener;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter to load data lazily for diff type of data
 * the view types id are stand for view holder type ex: TYPE_CHANNEL is for writable channels
 * TYPE_USER is for users
 * TYPE_GROUP is for teams and groups
 * TYPE_PROGRESS is for to show progress at last of list
 */
public class PostToDiffTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; -5 marks an unrecognized postToType.
     */
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_USER = 3;

    /**
     * Marker stored in an item's type field. An item carrying it, compared case-insensitively, is
     * drawn as a progress row instead of data.
     */
    public static final String PROGRESS_TYPE = "progress";

    public static final int TYPE_PROGRESS = 4;
    /**
     * Set only when the RecyclerView's manager is a LinearLayoutManager; while it is null,
     * scrolling never triggers loading.
     */
    private LinearLayoutManager linearLayoutManager;
    private int lastVisiblePosition, totalItemCount;
    /**
     * Guards against repeated onLoadMore calls. It is set in the scroll listener and cleared only
     * by resetLoading.
     */
    private boolean isLoading;
    private PostToDiffTypesAdapterListener loadMoreListener;
    // at what position the loading should start
    private int visibleThreshold = 2;
    private PostToDiffTypesListener diffTypesListener;
    private Context context;
    private List<Channel> channels;
    private List<TeamListItem> teams;
    private List<User> users;
    /**
     * Matched case-insensitively against Channel, Group or Individual. Any other value shows the
     * channel count as empty rows.
     */
    private String postToType;
    private RecyclerView recyclerView;
    private String searchQuery;
    private User currentUser;
    /**
     * Checked-state tint for every checkbox, parsed once in the constructor from the stored
     * primary color.
     */
    private int brandColor;
    private Organization organization;
    /**
     * When true, bindGroupViewHolder leaves the enabled state of team rows untouched.
     */
    private boolean isReadOnly;

    /**
     * Takes the three lists from postTo without copying them, so adding, clearing or toggling here
     * also changes that PostTo's lists. The recyclerView must already have its layout manager,
     * because the manager is read once here for paging.
     */
    public PostToDiffTypesAdapter(Context context, PostTo postTo, String postToType,
                                  PostToDiffTypesListener postToDiffTypesListener, RecyclerView recyclerView, String searchQuery, boolean isReadOnly, User mCurrentUser, Organization mOrganization) {
        this.context = context;
        this.postToType = postToType;
        channels = postTo.channelCollection;
        teams = postTo.teamListItems;
        users = postTo.userList;
        this.searchQuery = searchQuery;
        this.diffTypesListener = postToDiffTypesListener;
        currentUser = mCurrentUser;
        organization = mOrganization;
        // Without a current user, the color lookup uses organization id 0. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a parsable color.
        if (currentUser != null) {
            brandColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser.organizationId));
        } else {
            brandColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, 0));
        }
        this.recyclerView = recyclerView;
        this.isReadOnly = isReadOnly;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        addScrollListener();
    }

    /**
     * Re-arms paging after a page has arrived; until it is called, the scroll listener will not
     * request another load.
     */
    public void resetLoading() {
        isLoading = false;
    }

    /**
     * If no listener is set when the threshold is reached, isLoading is still set to true and no
     * request is made.
     */
    public void setLoadMoreListener(PostToDiffTypesAdapterListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Asks for more data when the last visible row comes within visibleThreshold of the end of the
     * adapter.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (linearLayoutManager != null) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and a threshold of 2, loading starts once the last
                    // visible position reaches 18, since 20 <= 18 + 2; at 17 it waits.
                    // findLastVisibleItemPosition returns -1 when nothing is laid out, so 0 items
                    // also passes, as 0 <= 1.
                    if (!isLoading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {

                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // Blocks further requests until resetLoading, whether or not a listener
                        // was called.
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Counts include any progress sentinel at the end of the list. An unknown postToType falls
        // back to the channel list size, and each of those positions is shown as an empty -5 row.
        if ("Channel".equalsIgnoreCase(postToType)) {
            return channels != null ? channels.size() : 0;
        } else if ("Group".equalsIgnoreCase(postToType)) {
            return teams != null ? teams.size() : 0;
        } else if ("Individual".equalsIgnoreCase(postToType)) {
            return users != null ? users.size() : 0;
        } else {
            return channels != null ? channels.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {


        if ("Channel".equalsIgnoreCase(postToType)) {
            // The size check covers positions past the list's end, which are treated as data rows
            // rather than progress.
            if (channels != null && channels.size() > position && PROGRESS_TYPE.equalsIgnoreCase(channels.get(position).type)) {
                return TYPE_PROGRESS;
            } else {
                return TYPE_CHANNEL;
            }
        } else if ("Group".equalsIgnoreCase(postToType)) {
            if (teams != null && teams.size() > position && PROGRESS_TYPE.equalsIgnoreCase(teams.get(position).type)) {
                return TYPE_PROGRESS;
            } else {
                return TYPE_GROUP;
            }
        } else if ("Individual".equalsIgnoreCase(postToType)) {
            if (users != null && users.size() > position && PROGRESS_TYPE.equalsIgnoreCase(users.get(position).type)) {
                return TYPE_PROGRESS;
            } else {
                return TYPE_USER;
            }
        }

        // unknown post-to type, shown with an empty view
        return -5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType yields only the five values handled below, so holder is set for each of
        // them.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CHANNEL:
                View channelView = inflater.inflate(R.layout.post_types_list_item, parent, false);
                holder = new ChannelsViewHolder(channelView);
                break;
            case TYPE_GROUP:
                View groupView = inflater.inflate(R.layout.assignment_list_item, parent, false);
                holder = new GroupViewHolder(groupView);
                break;
            case TYPE_USER:
                View userView = inflater.inflate(R.layout.user_list_item, parent, false);
                holder = new UserViewHolder(userView);
                break;
            case TYPE_PROGRESS:
                View loadingView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(loadingView);
                break;
            case -5:
                View noView = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                holder = new NoViewHolder(noView);
                if (EdDataConstant.enableVerboseLog){
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switches on the holder's own view type rather than recomputing it from position, so
        // binding always matches the layout that was inflated.
        switch (holder.getItemViewType()) {
            case TYPE_CHANNEL:
                ChannelsViewHolder channelHolder = (ChannelsViewHolder) holder;
                // Channel binding reads the position from the holder itself, not from the position
                // argument.
                bindChannelViewHolder(channelHolder);
                break;
            case TYPE_GROUP:
                final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                bindGroupViewHolder(groupViewHolder, position);
                break;
            case TYPE_USER:
                final UserViewHolder userViewHolder = (UserViewHolder) holder;
                bindUserViewHolder(userViewHolder, position);
                break;
            case TYPE_PROGRESS:
                // A new ConfigureProgressViewHolder is created on each bind and used only to call
                // tintProgress on the progress holder.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, currentUser);
                configureProgressViewHolder.tintProgress((ProgressViewHolder) holder);

                break;
            case -5:

                if (EdDataConstant.enableVerboseLog){
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
        }
    }

    private void bindGroupViewHolder(final GroupViewHolder groupViewHolder, final int position) {

        // Reads the team at the bind position; the local named teams hides the list field inside
        // this method.
        TeamListItem teams = this.teams.get(position);
        // imageUrls must be non-null here, or this line throws before any text is set.
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(teams.imageUrls.medium), groupViewHolder.mGroupIconIV, true);

        groupViewHolder.mGroupNameTV.setText(teams.name);

        // Example: a membersCount of 12 gives "12", a space, then the suffix string.
        String counts = "" + teams.membersCount + " " + groupViewHolder.mTotalMemberString;
        groupViewHolder.mGroupCheckbox.setTag(teams);
        groupViewHolder.mGroupCheckbox.setChecked(teams.isChecked);

        groupViewHolder.mMemberCount.setText(counts);
        groupViewHolder.mMemberCount.setVisibility(View.VISIBLE);
        // In editable mode, teams already shared or assigned get a disabled row and checkbox, so
        // clicks on them do not toggle. In read-only mode the enabled state is left as the view
        // had it.
        if (!isReadOnly) {

            groupViewHolder.mContainerLayout.setEnabled(!teams.isAlreadySharedOrAssigned);
            groupViewHolder.mGroupCheckbox.setEnabled(!teams.isAlreadySharedOrAssigned);
        }

        // Both listeners capture the bind-time position. notifyItemChanged after each toggle
        // rebinds the row with fresh listeners and the new checked state.
        groupViewHolder.mGroupCheckbox.setOnClickListener(view -> onGroupCheckClicked(position, view));

        groupViewHolder.mContainerLayout.setOnClickListener(view -> onGroupRowClicked(position, view));


        tintCheckBox(groupViewHolder.mGroupCheckbox);
    }

    /**
     * Checkbox and row clicks share one toggle, so both flip the same isChecked flag.
     */
    private void onGroupCheckClicked(int position, View view) {
        toggleGroupChecked(position);
    }

    private void onGroupRowClicked(int position, View view) {
        toggleGroupChecked(position);
    }

    /**
     * Flips isChecked on the shared team object, reports the new state, then rebinds the row so
     * the checkbox matches. The set call stores the same object back in the same slot.
     */
    private void toggleGroupChecked(int position) {
        TeamListItem teamListItem = teams.get(position);
        teamListItem.isChecked = !teamListItem.isChecked;
        teams.set(position, teamListItem);
        diffTypesListener.onTeamSelected(teamListItem, teamListItem.isChecked);

        notifyItemChanged(position);
    }

    /**
     * Builds a two-state tint: unchecked uses the disable_next_btn_color resource and checked uses
     * brandColor. The minus sign before state_checked means "not checked" in a ColorStateList.
     * Order matters because the first matching state wins.
     */
    private void tintCheckBox(AppCompatCheckBox appCompatCheckBox) {
        Timber.d("");
        int colors[] = {context.getResources().getColor(R.color.disable_next_btn_color), brandColor};
        int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(appCompatCheckBox, colorStateList);
    }

    /**
     * Any exception while binding is caught and logged only when verbose logging is on. One case
     * is getAdapterPosition returning -1, which makes channels.get throw.
     */
    private void bindChannelViewHolder(final ChannelsViewHolder viewHolder) {
        try {
            final int position = viewHolder.getAdapterPosition();
            Channel channel = channels.get(viewHolder.getAdapterPosition());
            viewHolder.ChannelName.setText(channel.label);

            // Examples: a null label, or one equal to the default schedule-stream label, shows the
            // team-followers message, and the my-team label shows the same. Any other label such
            // as "Design" shows the anyone-in-the string, a space, then "Design".
            if (channel.label == null || channel.label.equalsIgnoreCase(viewHolder.mScheduleStreamDefaultChannel)) {
                viewHolder.ChannelMessage.setText(viewHolder.mAnyoneInYourTeamFollowingYou);
            } else {
                String message;
                if (viewHolder.mMyTeamString.equalsIgnoreCase(channel.label)) {
                    message = viewHolder.mAnyoneInYourTeamFollowingYou;
                } else {
                    message = viewHolder.mAnyoneInThe + " " + channel.label;
                }
                viewHolder.ChannelMessage.setText(message);
            }

            // Channel art is used only when a profile image URL exists and the label is not the
            // default channel. Otherwise the organization image is used, and if that is absent, no
            // image load is requested.
            if (channel.profileImageUrl != null && !viewHolder.mScheduleStreamDefaultChannel.equalsIgnoreCase(channel.label)) {

                ImageUtil.getInstance().loadImage(context, ImageUtil.getChannelImageUrl(channel), viewHolder.mChannelIcon, true);
            } else {
                if (organization != null && organization.imageUrl != null) {
                    ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(organization.imageUrl), viewHolder.mChannelIcon, true);
                }
            }

            // Reflects selectWriteableChannel, which in this class only toggleChannelSelected
            // changes.
            viewHolder.mChannelCheckbox.setChecked(channel.selectWriteableChannel);

            // Both listeners capture position and channel at bind time and only report the click;
            // the flag is not flipped here.
            viewHolder.mChannelItemLayout.setOnClickListener(view -> onChannelItemClicked(position, channel, view));
            viewHolder.mChannelCheckbox.setOnClickListener(view -> onChannelCheckClicked(position, channel, view));

            tintCheckBox(viewHolder.mChannelCheckbox);

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog){
                Timber.e("Exception caught in configureWriteableChannelsViewHolder ==>> " + e.getMessage());
            }
        }
    }

    private void onChannelItemClicked(int position, Channel channel, View view) {
        notifyChannelSelected(position, channel);
    }

    private void onChannelCheckClicked(int position, Channel channel, View view) {
        notifyChannelSelected(position, channel);
    }

    /**
     * Binds by the position argument, unlike channels, which use the holder's adapter position.
     */
    private void bindUserViewHolder(final UserViewHolder userViewHolder, final int position) {

        User user = users.get(position);

        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(user), userViewHolder.mUserImageTV, true);


        userViewHolder.mUserNameTV.setText(user.name);
        userViewHolder.mUserCheckbox.setTag(user);
        userViewHolder.mUserCheckbox.setChecked(user.isAssign);
        userViewHolder.mUserCheckbox.setVisibility(View.VISIBLE);
        userViewHolder.mUserCheckbox.setOnClickListener(view -> onUserCheckClicked(position, view));

        userViewHolder.mContainerLayout.setOnClickListener(view -> onUserRowClicked(position, view));

        tintCheckBox(userViewHolder.mUserCheckbox);
    }

    private void onUserCheckClicked(int position, View view) {
        toggleUserChecked(position);
    }

    private void onUserRowClicked(int position, View view) {
        toggleUserChecked(position);
    }

    /**
     * Ignores positions at or beyond the list's end. Otherwise it flips isAssign, reports the new
     * value and rebinds the row so its checkbox matches.
     */
    private void toggleUserChecked(int position) {
        if (users != null && users.size() > position && !users.isEmpty()) {
            User user = users.get(position);
            final boolean checked = !user.isAssign;
            user.isAssign = checked;
            users.set(position, user);
            diffTypesListener.onUserSelected(user, checked);
            notifyItemChanged(position);
        }
    }

    /**
     * to notify the listener for channel selected
     */
    private void notifyChannelSelected(int position, Channel channel) {

        // A negative position, which getAdapterPosition gives for a row no longer in the adapter,
        // is ignored. The reported state is the channel's current flag, read from the list, before
        // any toggle.
        if (diffTypesListener != null && position >= 0) {
            diffTypesListener.onChannelSelected(channel, channels.get(position).selectWriteableChannel, position);
        }
    }

    /**
     * toggle selected channel
     */
    public void toggleChannelSelected(int position) {

        // Flips the flag in place; a negative position skips the flip.
        if (position >= 0) {
            channels.get(position).selectWriteableChannel = !channels.get(position).selectWriteableChannel;
        }
        notifyItemChanged(position);
    }

    /**
     * to add load more progress on for last item in list to scroll load more item
     *
     */
    public void addLoadMoreProgress() {
        // The sentinel is appended only to a non-empty list of the active type, so an empty list
        // never shows a spinner.
        if ("Channel".equalsIgnoreCase(postToType)) {
            if (channels != null && channels.size() > 0) {
                Channel channel = new Channel();
                channel.type = "progress";
                channels.add(channel);
                // Posted so the insert notice reaches RecyclerView on a later main-thread pass,
                // not during a scroll or layout callback that may be running now, when change
                // notices are not allowed.
                recyclerView.post(() -> notifyChannelInserted());
            }
        }else if ("Group".equalsIgnoreCase(postToType)) {
            if (teams != null && teams.size() > 0) {
                TeamListItem channel = new TeamListItem();
                channel.type = "progress";
                teams.add(channel);
                recyclerView.post(() -> notifyGroupInserted());
            }
        }else if ("Individual".equalsIgnoreCase(postToType)) {
            if (users != null && users.size() > 0) {
                User user = new User();
                user.type = "progress";
                users.add(user);
                recyclerView.post(() -> notifyUserInserted());
            }
        }
    }

    /**
     * The size is read when the posted task runs, so the index is the last item at that moment.
     */
    private void notifyChannelInserted() {
        notifyItemInserted(channels.size() - 1);
    }

    private void notifyGroupInserted() {
        notifyItemInserted(teams.size() - 1);
    }

    private void notifyUserInserted() {
        notifyItemInserted(users.size() - 1);
    }

    /**
     * to remove load more if have
     *
     */
    public void removeLoadMoreProgress() {
        if ("Channel".equalsIgnoreCase(postToType)) {
            if (channels != null && channels.size() > 0) {
                Channel channel = channels.get(channels.size() - 1);
                // Removes only a trailing item whose type is progress, so calling this while no
                // spinner is shown does nothing.
                if (channel != null && channel.type != null && channel.type.equalsIgnoreCase(("progress"))) {
                    channels.remove(channels.size() - 1);
                    // Example: with 11 items ending in the sentinel, index 10 is removed, and
                    // notifyItemRemoved(10) reports it because the size is read after the removal.
                    notifyItemRemoved(channels.size());
                }
            }
        }else if ("Group".equalsIgnoreCase(postToType)) {
            if (teams != null && teams.size() > 0) {
                TeamListItem channel = teams.get(teams.size() - 1);
                if (channel != null && channel.type != null && channel.type.equalsIgnoreCase(("progress"))) {
                    teams.remove(teams.size() - 1);
                    notifyItemRemoved(teams.size());
                }
            }
        }else if ("Individual".equalsIgnoreCase(postToType)) {
            if (users != null && users.size() > 0) {
                User user = users.get(users.size() - 1);
                if (user != null && user.type != null && user.type.equalsIgnoreCase(("progress"))) {
                    users.remove(users.size() - 1);
                    notifyItemRemoved(users.size());
                }
            }
        }
    }

    /**
     * Empties the shared lists in place, so the PostTo they came from is emptied as well;
     * isLoading is not reset here.
     */
    public void clearAll() {
        if (users != null)
            users.clear();
        if (channels != null)
            channels.clear();
        if (teams != null)
            teams.clear();

        notifyDataSetChanged();
    }

    /**
     * Merges a page into the existing lists. Incoming channels pass through
     * DataUtils.removeDuplicateChannels first, and teams and users are appended as given. Each
     * list must be non-null for any section the page carries. postToType is replaced too, which
     * can switch the list that is shown.
     */
    public void appendItems(PostTo postTo, String postToType) {
        if (postTo != null) {
            if (postTo.channelCollection != null) {
                channels.addAll(DataUtils.removeDuplicateChannels(postTo.channelCollection));
            }
            if (postTo.teamListItems != null) {
                teams.addAll(postTo.teamListItems);
            }
            if (postTo.userList != null) {
                users.addAll(postTo.userList);
            }
            this.postToType = postToType;
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the position as the id, so ids shift when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called from the scroll listener when the end of the list is near, at most once until
     * resetLoading.
     */
    public interface PostToDiffTypesAdapterListener {
        void onLoadMore();
    }

    /**
     * Channel row. Besides its views, it holds a white color and five label strings filled in when
     * ButterKnife binds it.
     */
    static class ChannelsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_mark_icon)
        AppCompatCheckBox mChannelCheckbox;
        @BindView(R.id.channel_name)
        AppCompatTextView ChannelName;
        @BindView(R.id.channel_message)
        AppCompatTextView ChannelMessage;
        @BindView(R.id.channel_icon)
        AppCompatImageView mChannelIcon;
        @BindView(R.id.writable_channel_item_container)
        RelativeLayout mChannelItemLayout;

        @BindColor(R.color.white)
        public
        int mWhiteColor;
        @BindString(R.string.schedule_stream_default_channel)
        public
        String mScheduleStreamDefaultChannel;
        @BindString(R.string.anyone_in_the)
        public
        String mAnyoneInThe;
        @BindString(R.string.private_only_you)
        public
        String mPrivateOnlyYou;
        @BindString(R.string.anyone_in_your_team_following_you)
        public
        String mAnyoneInYourTeamFollowingYou;
        @BindString(R.string.my_team)
        public
        String mMyTeamString;

        public ChannelsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assign_checkbox)
        AppCompatCheckBox mGroupCheckbox;
        @BindView(R.id.assignment_list_items_container)
        RelativeLayout mContainerLayout;
        @BindView(R.id.assignee_name)
        AppCompatTextView mGroupNameTV;
        @BindView(R.id.assignee_image)
        AppCompatImageView mGroupIconIV;

        @BindView(R.id.member_count)
        AppCompatTextView mMemberCount;

        @BindString(R.string.assign_total_member)
        String mTotalMemberString;

        /**
         * Binds against assignment_list_item, the layout inflated for team rows.
         */
        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_image)
        AppCompatImageView mUserImageTV;
        @BindView(R.id.user_checkbox)
        AppCompatCheckBox mUserCheckbox;

        @BindView(R.id.user_items_container)
        LinearLayout mContainerLayout;
        @BindView(R.id.user_name)
        AppCompatTextView mUserNameTV;

        /**
         * Binds against user_list_item, the layout inflated for user rows.
         */
        UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
