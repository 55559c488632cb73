/*
 * Feeds a RecyclerView with a Card's users, teams or channels for a share or assign picker, the
 * list being fixed by the constructor's mode. Each row reads its state from static id sets on
 * ShareAssignBottomSheetFragment plus previously assigned ids and item flags, and shows as
 * selected, selectable or disabled. A tap reports the item to the listener, reads the shared set
 * back, plays an add or check animation and then rebinds the row. Near the end of the list a
 * scroll listener requests one page and waits for clearLoadState; the append methods add pages to
 * the card.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PendingTeamInvitations;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserTeams;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.util.AVDWrapper;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ShareAssignListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List modes given to the constructor; every mode other than MODE_TEAMS and MODE_CHANNELS
     * reads card.usersWithAccess, and they differ in which page request the scroll listener
     * raises.
     */
    public static final int MODE_USERS = 1;
    public static final int MODE_TEAMS = 2;
    public static final int MODE_CHANNELS = 3;
    /**
     * View types share the int space with the modes but use values no mode uses (5 here, 4 for
     * VIEW_TYPE_ITEM).
     */
    public static final int VIEW_TYPE_PROGRESS = 5;
    public static final int MODE_GROUP_USERS = 6;
    public static final int MODE_ASSIGN_USERS = 10;
    public static final int MODE_PRIVATE_USERS = 7;
    public static final int MODE_PUBLIC_USERS = 8;
    public static final int MODE_SCHEDULE_USERS = 9;
    private static final int VIEW_TYPE_ITEM = 4;
    private Context context;
    private Card card;
    private ShareAssignListAdapterListener listener;
    private int mode;
    /**
     * Animated drawables for tap feedback, loaded only on Lollipop and later; all rows share one
     * instance of each, which is moved to whichever row was last tapped.
     */
    private AnimatedVectorDrawable addAnimatable;
    private AnimatedVectorDrawable checkAnimatable;
    private int accentColor;
    private RecyclerView recyclerView;
    /**
     * Selection state of the last tapped item, read back from the fragment's static id set after
     * the listener has handled the tap.
     */
    private boolean selectedState;
    /**
     * Passed as the previous-assignment list to bindSelectionWithLists: matching rows are disabled
     * unless the fragment's current selection also holds them.
     */
    private List<Integer> selectedIds;
    private LinearLayoutManager layoutManager;
    /**
     * Latch allowing one page request at a time; it is set after a request and cleared only by
     * clearLoadState.
     */
    private boolean loadRequested;
    /**
     * Group id compared against users' pending invitations and team memberships when screenName is
     * invite_group_screen.
     */
    private int groupId;
    private String screenName;
    private User currentUser;
    private Organization organization;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {

            super.onScrolled(rv, dx, dy);


            int itemCount = layoutManager.getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            // Fires when the last visible position is within two of the end: with 20 items,
            // position 18 gives 20 <= 20 and requests a page, while position 17 gives 20 <= 19 and
            // does not. The latch is set even when no listener is attached.
            if (!loadRequested && itemCount <= lastVisibleItemPosition + 2) {
                if (listener != null) {
                    switch (mode) {
                        case MODE_CHANNELS:
                            listener.onChannelsPageRequested();
                            break;

                        case MODE_TEAMS:
                            listener.onTeamsPageRequested();
                            break;

                        case MODE_USERS:
                            listener.onUsersPageRequested();
                            break;

                        // Private users page through their own callback, while public and schedule
                        // users both use onGroupPageRequested.
                        case MODE_PRIVATE_USERS:
                            listener.onSharedUsersPageRequested();
                            break;

                        case MODE_PUBLIC_USERS:
                            listener.onGroupPageRequested();
                            break;

                        // Assign and group-user modes share one callback, told apart by the
                        // boolean.
                        case MODE_ASSIGN_USERS:
                            listener.onAssignPageRequested(true);
                            break;

                        case MODE_GROUP_USERS:
                            listener.onAssignPageRequested(false);
                            break;

                        case MODE_SCHEDULE_USERS:
                            listener.onGroupPageRequested();
                            break;
                    }
                }

                loadRequested = true;
            }
        }
    };

    public ShareAssignListAdapter(Context context, Card card, int mode, @NonNull RecyclerView rv, List<Integer> selectedIds, int groupId, String screenName, User currentUser, Organization organization) {
        this.context = context;
        this.card = card;
        this.mode = mode;
        this.groupId = groupId;
        this.screenName = screenName;
        this.currentUser = currentUser;
        this.organization = organization;
        // Uses the organization's stored primary color; with no current user, organization id 0 is
        // used for the lookup.
        this.accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, null != currentUser ? currentUser.organizationId : 0));
        this.recyclerView = rv;
        this.selectedIds = selectedIds;

        // Only a LinearLayoutManager is kept, because the scroll listener reads the item count and
        // last visible position from it.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        }

        registerScrollListener();

        // The animated vectors are fetched only on versions where Context.getDrawable exists;
        // updateSelectionAnimation uses them under the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addAnimatable = (AnimatedVectorDrawable) this.context.getDrawable(R.drawable.ic_add_animatable);
            checkAnimatable = (AnimatedVectorDrawable) this.context.getDrawable(R.drawable.ic_check_animatable);
        }
    }

    private void registerScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setListener(ShareAssignListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Every user-based mode counts card.usersWithAccess; a missing card or list, or an unknown
        // mode, gives an empty list.
        switch (mode) {
            case MODE_CHANNELS:
                return card != null && card.channels != null ? card.channels.size() : 0;
            case MODE_USERS:
                return card != null && card.usersWithAccess != null ? card.usersWithAccess.size() : 0;
            case MODE_TEAMS:
                return card != null && card.teams != null ? card.teams.size() : 0;
            case MODE_PRIVATE_USERS:
                return card != null && card.usersWithAccess != null ? card.usersWithAccess.size() : 0;
            case MODE_PUBLIC_USERS:
                return card != null && card.usersWithAccess != null ? card.usersWithAccess.size() : 0;
            case MODE_ASSIGN_USERS:
                return card != null && card.usersWithAccess != null ? card.usersWithAccess.size() : 0;
            case MODE_SCHEDULE_USERS:
                return card != null && card.usersWithAccess != null ? card.usersWithAccess.size() : 0;
            case MODE_GROUP_USERS:
                return card != null && card.usersWithAccess != null ? card.usersWithAccess.size() : 0;
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose type is "progress" in any case stands in for the loading spinner rather
        // than a real entry, and getItemCount counts it like any other item.
        switch (mode) {
            case MODE_CHANNELS:
                return card.channels.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_USERS:
                return card.usersWithAccess.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_PRIVATE_USERS:
                return card.usersWithAccess.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_PUBLIC_USERS:
                return card.usersWithAccess.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_ASSIGN_USERS:
                return card.usersWithAccess.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_SCHEDULE_USERS:
                return card.usersWithAccess.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_GROUP_USERS:
                return card.usersWithAccess.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;

            case MODE_TEAMS:
                return card.teams.get(position).type.equalsIgnoreCase("progress") ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two view types that getItemViewType returns are inflated here.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View containerView = LayoutInflater.from(context)
                        .inflate(R.layout.item_share_assign_list, parent, false);
                return new ShareAssignListAdapterViewHolder(containerView);

            case VIEW_TYPE_PROGRESS:
                View progressView = LayoutInflater.from(context)
                        .inflate(R.layout.progress_bar_load_more_item, parent, false);
                return new ProgressViewHolder(progressView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ITEM:
                // Drawable tints are reapplied on every bind, before the mode-specific binding
                // picks which drawable to show.
                ShareAssignListAdapterViewHolder holder = (ShareAssignListAdapterViewHolder) h;
                // Setting filter color
                holder.mAddDrawable.setColorFilter(holder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP);
                holder.mCheckDrawable.setColorFilter(holder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP);
                holder.mSelectedDrawable.setColorFilter(holder.mCheckedCircleColor, PorterDuff.Mode.SRC_ATOP);
                // The click listener is reattached on each bind with the holder, so the position
                // is resolved from the holder at tap time, not taken from this bind.
                setRowClickListener(holder.mClParentContainer, h, mode);
                switch (mode) {
                    case MODE_CHANNELS:
                        bindChannel(holder, position);
                        break;
                    case MODE_USERS:
                        bindUser(holder, position);
                        break;
                    case MODE_TEAMS:
                        bindTeam(holder, position);
                        break;
                    case MODE_GROUP_USERS:
                        bindUser(holder, position);
                        break;
                    case MODE_PRIVATE_USERS:
                        bindUser(holder, position);
                        break;
                    case MODE_PUBLIC_USERS:
                        bindUser(holder, position);
                        break;
                    case MODE_SCHEDULE_USERS:
                        bindUser(holder, position);
                        break;
                    case MODE_ASSIGN_USERS:
                        bindUser(holder, position);
                        break;
                }
                break;

            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) h;
                // A fresh helper tints the spinner on each bind, using the current user for its
                // color.
                ConfigureProgressViewHolder configureProgressHolder = new ConfigureProgressViewHolder(context, currentUser);
                configureProgressHolder.tintProgress(progressViewHolder);
                break;
        }

    }

    private void bindUser(ShareAssignListAdapterViewHolder holder, int position) {
        User user = card.usersWithAccess.get(position);

        // On the invite screen, users already invited to or member of the group are shown as disabled
       if ("invite_group_screen".equalsIgnoreCase(screenName)) {

           // A user counts as already in the group if any pending invitation targets groupId or,
           // failing that, any team membership has teamId equal to groupId; either case disables
           // the row unless the user is currently selected.
           boolean isInGroup = false;
           if (user.pendingTeamInvitations != null && user.pendingTeamInvitations.size() > 0) {
               for (PendingTeamInvitations item: user.pendingTeamInvitations) {
                   if (item.invitableId == groupId) {
                       isInGroup =  true;
                       break;
                   }
               }
           }

           if (!isInGroup) {

               if (user.userTeams != null && user.userTeams.size() > 0) {
                   for (UserTeams item: user.userTeams) {
                       if (item.teamId == groupId) {
                           isInGroup =  true;
                           break;
                       }
                   }
               }
           }

           bindSelectionForGroup(holder,user.id, user.name, ShareAssignBottomSheetFragment.selectedUserIds, isInGroup);

       } else {
           // On other screens a user is disabled when listed in selectedIds or flagged assigned,
           // unless the user is in the fragment's selectedUserIds.
           bindSelectionWithLists(holder, user.id, user.name, ShareAssignBottomSheetFragment.selectedUserIds, selectedIds, user.assigned);
       }

        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(user), holder.mIvProfileImage, true);
        holder.mTvProfileName.setText(user.name);
        // User rows never show a sub text line.
        holder.mTvProfileSubText.setVisibility(View.GONE);
    }

    private void bindTeam(ShareAssignListAdapterViewHolder holder, int position) {
        TeamListItem team = card.teams.get(position);
        bindSelectionWithLists(holder, team.id, team.name, ShareAssignBottomSheetFragment.selectedTeamIds, selectedIds, team.isAlreadySharedOrAssigned);
        // Team images come from the medium image URL with an https scheme added.
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(team.imageUrls.medium), holder.mIvProfileImage, true);
        holder.mTvProfileName.setText(team.name);
        // The member line shows only for a positive count: 5 members gives "5 " followed by the
        // total-member string, and zero hides the line.
        if (team.membersCount > 0) {
            holder.mTvProfileSubText.setText(team.membersCount + " " + holder.mTotalMemberString);
            holder.mTvProfileSubText.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProfileSubText.setVisibility(View.GONE);
        }

    }

    private void bindChannel(ShareAssignListAdapterViewHolder holder, int position) {
        Channel channel = card.channels.get(position);
        // Channels are never flagged as already shared, so one is disabled only when its id is in
        // selectedIds and it is not currently selected.
        bindSelectionWithLists(holder, channel.id, channel.label, ShareAssignBottomSheetFragment.selectedChannelIds, selectedIds, false);
        holder.mTvProfileName.setText(channel.label);
        // A channel whose label differs, ignoring case, from the default channel name gets "anyone
        // in the" plus its label; the default channel or a null label gets the team-followers
        // text.
        if (channel.label != null && !channel.label.equalsIgnoreCase(holder.mScheduleStreamDefaultChannel)) {
            holder.mTvProfileSubText.setText(holder.mAnyoneInThe + " " + channel.label);
        } else {
            holder.mTvProfileSubText.setText(holder.mAnyoneInYourTeamFollowingYou);
        }
        // Default-channel rows and channels without an image URL fall back to the organization
        // image; when neither exists the image view is not updated.
        if (channel.profileImageUrl != null && !channel.label.equalsIgnoreCase(holder.mScheduleStreamDefaultChannel)) {
            ImageUtil.getInstance().loadImage(
                    context, ImageUtil.getChannelImageUrl(channel),
                    holder.mIvProfileImage, true);
        } else {
            if (organization != null && organization.imageUrl != null) {
                ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(organization.imageUrl), holder.mIvProfileImage, true);
            }
        }
    }

    /**
     * @param v    on which click has been attached
     * @param h    view holder attached to the item
     * @param mode mode of the current list
     */
    private void setRowClickListener(final View v, final RecyclerView.ViewHolder h, final int mode) {
        // v is the row container; the lambda passes both it and the clicked view to onRowClicked.
        v.setOnClickListener(view -> onRowClicked(h, mode, v, view));
    }

    private void onRowClicked(final RecyclerView.ViewHolder h, int mode, @NonNull View v, View view) {
        // A negative position means the holder is not currently bound to an adapter item, so the
        // tap is ignored.
        int idx = h.getAdapterPosition();
        if (idx >= 0) {
            ShareAssignListAdapterViewHolder holder = (ShareAssignListAdapterViewHolder) h;
            switch (mode) {
                case MODE_USERS:
                case MODE_PRIVATE_USERS:
                case MODE_PUBLIC_USERS:
                case MODE_ASSIGN_USERS:
                case MODE_GROUP_USERS:
                case MODE_SCHEDULE_USERS:
                    // Taps do nothing without a listener; the size check guards against a position
                    // past the end of a list that has shrunk since binding.
                    if (listener != null) {
                        if (card != null && card.usersWithAccess != null && card.usersWithAccess.size() > idx) {
                            User user = card.usersWithAccess.get(idx);
                            /**
                             * @param id user id
                             * @param mode current selection mode
                             * @param label user text
                             *
                             */
                            listener.onItemSelected(user.id, mode, user.name, user.email);
                            // The state is read back after onItemSelected, so the animation
                            // reflects whatever the listener did to the fragment's
                            // selectedUserIds.
                            selectedState = ShareAssignBottomSheetFragment.selectedUserIds.contains(user.id);
                            updateSelectionAnimation(v, holder, selectedState, idx);
                        }
                    }
                    break;
                case MODE_TEAMS:
                    if (listener != null) {
                        if (card != null && card.teams != null && card.teams.size() > idx) {
                            TeamListItem team = card.teams.get(idx);
                            /**
                             * @param id team id
                             * @param mode current selection mode
                             * @param label team text
                             *
                             */
                            listener.onItemSelected(team.id, mode, team.name, null);
                            selectedState = ShareAssignBottomSheetFragment.selectedTeamIds.contains(team.id);
                            updateSelectionAnimation(v, holder, selectedState, idx);
                        }
                    }
                    break;
                case MODE_CHANNELS:
                    if (listener != null) {
                        if (card != null && card.channels != null && card.channels.size() > idx) {
                            Channel channel = card.channels.get(idx);

                            // Only selecting a private channel asks for confirmation; deselecting
                            // one, or tapping a public channel, goes straight through.
                            if (channel.isPrivate && !ShareAssignBottomSheetFragment.selectedChannelIds.contains(channel.id)) {
                                showPrivateChannelDialog(v, holder, channel, mode, idx);
                            } else {
                                listener.onItemSelected(channel.id, mode, channel.label, null);
                                selectedState = ShareAssignBottomSheetFragment.selectedChannelIds.contains(channel.id);
                                updateSelectionAnimation(v, holder, selectedState, idx);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void showPrivateChannelDialog(View v, final ShareAssignListAdapterViewHolder holder, Channel channel, int mode, int idx) {
        DialogBuilderUtil.createAlertDialog(
                context,
                holder.mConfirmTitle,
                holder.mShareCardWithPrivateChannelMessage,
                holder.mOkayStr,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming takes the same selection path as a direct tap.
                        dialog.dismiss();
                        /**
                         * @param id channel id
                         * @param mode current selection mode
                         * @param label channel text
                         *
                         */
                        listener.onItemSelected(channel.id, mode, channel.label, null);
                        selectedState = ShareAssignBottomSheetFragment.selectedChannelIds.contains(channel.id);
                        updateSelectionAnimation(v, holder, selectedState, idx);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The other button only dismisses, leaving the selection unchanged.
                        dialog.dismiss();
                    }
                },
                true,
                null != currentUser ? currentUser.organizationId : 0
        );
    }

    private void updateSelectionAnimation(View v, final ShareAssignListAdapterViewHolder holder, boolean selectedState, int idx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Treats the select icon's background as a GradientDrawable and gives it a 1 dp
            // outline in the default circle color.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
            gradientDrawable.setStroke(PresentationUtility.dpToPxXdpi(context, 1), holder.mCircleDefaultColor);

            AnimatedVectorDrawable animatable;

            // A newly selected row gets a filled circle and the add animation in white; a
            // deselected row gets a white circle and the check animation in the default color.
            if (selectedState) {
                gradientDrawable.setColor(holder.mCheckedCircleColor);
                animatable = addAnimatable;
                holder.mIvSelectItem.setImageDrawable(addAnimatable);
                addAnimatable.setColorFilter(holder.mWhiteColor, PorterDuff.Mode.SRC_ATOP);
                addAnimatable.start();
            } else {
                gradientDrawable.setColor(holder.mWhiteColor);
                animatable = checkAnimatable;
                holder.mIvSelectItem.setImageDrawable(checkAnimatable);
                checkAnimatable.setColorFilter(holder.mCircleDefaultColor, PorterDuff.Mode.SRC_ATOP);
                checkAnimatable.start();

            }

            // When the wrapper reports onDelayElapsed (started with 500L), notifyItemChanged is
            // posted to the row's view, so onBindViewHolder swaps the animation for the static
            // selected or add drawable.
            new AVDWrapper(animatable, new Handler(), new AVDWrapper.Callback() {
                @Override
                public void onDelayElapsed() {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(idx);
                        }
                    });
                }

                @Override
                public void onStopped() {

                }
            }).start(500L);
        } else {
            // Without animated vectors the row is rebound at once.
            notifyItemChanged(idx);
        }
    }

    /**
     * Chooses one of three row states, checking the current selection first so that a selected
     * item stays selectable even if previously assigned. For example, id 7 in selectedUsers shows
     * the selected check; if absent from it but in prevAssignedUsers or flagged, it shows the
     * disabled check and the row is disabled; otherwise the add icon on a transparent circle.
     */
    private void bindSelectionWithLists(ShareAssignListAdapterViewHolder holder, int userId, String label, List<Integer> selectedUsers, List<Integer> prevAssignedUsers, boolean isAlreadyShareAssigned) {
        // The circle is reset to an outline with white fill on each bind because holders are
        // recycled.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
        gradientDrawable.setStroke(PresentationUtility.dpToPxXdpi(context, 1), holder.mCircleDefaultColor);
        gradientDrawable.setColor(holder.mWhiteColor);

        if (selectedUsers != null && selectedUsers.contains(userId)) {
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDrawable);

            if (listener != null) {
                // Each selected label is added to the fragment's static selectedLabels only once,
                // and onSelectionChanged fires only when it was new; labels are never removed
                // here.
                if (!ShareAssignBottomSheetFragment.selectedLabels.contains(label)) {
                    ShareAssignBottomSheetFragment.selectedLabels.add(label);
                    listener.onSelectionChanged();
                }
            }

        } else if (!isAlreadyShareAssigned && ((prevAssignedUsers == null) || (prevAssignedUsers != null && !prevAssignedUsers.contains(userId)))) {
            gradientDrawable.setColor(holder.mTransparentColor);
            if (listener != null) {

                // Unlike the selected branch, this notifies the listener on every bind of a
                // selectable row.
                listener.onSelectionChanged();
            }
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mAddDrawable);
        } else {
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDisabledDrawable);
            holder.mClParentContainer.setEnabled(false);
        }


    }

    /**
     * @param holder          RecyclerView.ViewHolder
     * @param userId          UserId
     * @param label           user name
     * @param selectedUsers   presently selected users
     * @param isInGroup       already in group
     */

    private void bindSelectionForGroup(ShareAssignListAdapterViewHolder holder, int userId, String label, List<Integer> selectedUsers, boolean isInGroup) {
        // Has the same three states as bindSelectionWithLists, except that the disabled state
        // comes from isInGroup alone instead of a previous-assignment list.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.mIvSelectItem.getBackground();
        gradientDrawable.setStroke(PresentationUtility.dpToPxXdpi(context, 1), holder.mCircleDefaultColor);
        gradientDrawable.setColor(holder.mWhiteColor);

        if (selectedUsers != null && selectedUsers.contains(userId)) {
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDrawable);

            if (listener != null) {
                if (!ShareAssignBottomSheetFragment.selectedLabels.contains(label)) {
                    ShareAssignBottomSheetFragment.selectedLabels.add(label);
                    listener.onSelectionChanged();
                }
            }

        } else if (isInGroup) {
            // Users already in or invited to the group get the disabled check and a disabled row.
            holder.mIvSelectItem.setImageDrawable(holder.mSelectedDisabledDrawable);
            holder.mClParentContainer.setEnabled(false);
        } else {
            gradientDrawable.setColor(holder.mTransparentColor);
            if (listener != null) {

                listener.onSelectionChanged();
            }
            holder.mClParentContainer.setEnabled(true);
            holder.mIvSelectItem.setImageDrawable(holder.mAddDrawable);
        }
    }

    public void clearLoadState() {
        // Callers reset this once a page has been delivered; until then the scroll listener makes
        // no further requests.
        loadRequested = false;
    }

    public void appendUsers(List<User> users) {
        // The incoming page goes through DataUtils.removeDuplicateUsers before it is added; if the
        // card has no list yet, it adopts the page list itself.
        users = DataUtils.removeDuplicateUsers(users);
        if (card != null && card.usersWithAccess != null) {
            card.usersWithAccess.addAll(users);
        } else {
            card.usersWithAccess = users;
        }
        // notifyDataSetChanged rebinds every row, which re-runs the selection bindings and their
        // onSelectionChanged calls.
        notifyDataSetChanged();
    }

    public List<User> getUsers() {
        // Returns the card's own list, so changes made by the caller show up in this adapter.
        return card.usersWithAccess;
    }

    public void clearCurrentList() {
        // Empties the current mode's list in place, so lists returned earlier by the getters are
        // emptied too; the default branch handles MODE_TEAMS.
        switch (mode) {
            case MODE_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case MODE_GROUP_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case MODE_ASSIGN_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case MODE_PRIVATE_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case MODE_PUBLIC_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case MODE_SCHEDULE_USERS:
                if (card != null && card.usersWithAccess != null) {
                    card.usersWithAccess.clear();
                    notifyDataSetChanged();
                }
                break;
            case MODE_CHANNELS:
                if (card != null && card.channels != null) {
                    card.channels.clear();
                    notifyDataSetChanged();
                }
                break;
            default:
                if (card != null && card.teams != null) {
                    card.teams.clear();
                    notifyDataSetChanged();
                }
        }
    }


    public void appendTeams(List<TeamListItem> teams) {
        // Teams and channels are appended without the duplicate filtering used for users.
        if (card != null && card.teams != null) {
            card.teams.addAll(teams);
        } else {
            card.teams = teams;
        }
        notifyDataSetChanged();
    }

    public List<TeamListItem> getTeams() {
        return card.teams;
    }

    public void appendChannels(List<Channel> channels) {
        if (card != null && card.channels != null) {
            card.channels.addAll(channels);
        } else {
            card.channels = channels;
        }
        notifyDataSetChanged();
    }

    public List<Channel> getChannels() {
        return card.channels;
    }

    /**
     * Callbacks from the adapter: one page request per list kind, onItemSelected for a tapped row
     * (userEmail is null for teams and channels), and onSelectionChanged when a binding reports a
     * selectable or newly labelled row.
     */
    public interface ShareAssignListAdapterListener {
        void onUsersPageRequested();

        void onTeamsPageRequested();

        void onChannelsPageRequested();

        void onSharedUsersPageRequested();

        void onItemSelected(int id, int mode, String label, String userEmail);

        void onSelectionChanged();

        void onGroupPageRequested();

        void onAssignPageRequested(boolean assignUsers);
    }

    /**
     * Row holder whose fields are filled by its binding class when ButterKnife.bind runs in the
     * constructor; the fields must stay non-private for that.
     */
    class ShareAssignListAdapterViewHolder extends RecyclerView.ViewHolder {
        /*String*/
        @BindString(R.string.assign_total_member)
        String mTotalMemberString;
        @BindString(R.string.schedule_stream_default_channel)
        public String mScheduleStreamDefaultChannel;
        @BindString(R.string.anyone_in_the)
        public String mAnyoneInThe;
        @BindString(R.string.private_only_you)
        public String mPrivateOnlyYou;
        @BindString(R.string.anyone_in_your_team_following_you)
        public String mAnyoneInYourTeamFollowingYou;
        @BindString(R.string.okay)
        String mOkayStr;
        @BindString(R.string.assign_confirm_text)
        String mConfirmTitle;
        @BindString(R.string.share_card_with_private_channel_message)
        String mShareCardWithPrivateChannelMessage;

        /*Color*/
        @BindColor(R.color.transparent_color)
        int mTransparentColor;
        @BindColor(R.color.white)
        int mWhiteColor;
        @BindColor(R.color.new_design_check_circle_background_color)
        int mCheckedCircleColor;
        @BindColor(R.color.new_design_default_circle_outlined_color)
        int mCircleDefaultColor;

        /*Drawable*/
        @BindDrawable(R.drawable.ic_add_vector)
        Drawable mAddDrawable;
        @BindDrawable(R.drawable.ic_check_vector)
        Drawable mCheckDrawable;
        @BindDrawable(R.drawable.channel_checkmark)
        Drawable mSelectedDrawable;
        @BindDrawable(R.drawable.channel_check_mark_unchecked)
        Drawable mSelectedDisabledDrawable;

        /*Views*/
        @BindView(R.id.cl_parent_container)
        ConstraintLayout mClParentContainer;
        @BindView(R.id.iv_select_item)
        AppCompatImageView mIvSelectItem;
        @BindView(R.id.iv_profile_image)
        AppCompatImageView mIvProfileImage;
        @BindView(R.id.tv_profile_name)
        AppCompatTextView mTvProfileName;
        @BindView(R.id.tv_profile_sub_text)
        AppCompatTextView mTvProfileSubText;

        ShareAssignListAdapterViewHolder(View v) {
            super(v);
            // Binding must finish before the adapter touches any field, since onBindViewHolder
            // reads views, colors and drawables directly from them.
            ButterKnife.bind(this, v);
        }
    }
}
