/*
 * Drives a RecyclerView listing leaderboard filter choices in one of two modes, picked by the
 * filter type string: groups, backed by teamItems with paging and a trailing progress row, or
 * periods, backed by periodItems. A scroll listener asks the listener for more data near the end,
 * and isLoading blocks repeats until resetLoading is called. Which row is selected is read from
 * the listener on every bind. A click records pendingFlipPosition, and the next bind of that
 * position plays a flip animation between the two check boxes and then clears it.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.DataUtils;
import com.galvatro.util.FlipAnimator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LeaderBoardFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    /**
     * Static, so one pending position is shared by every instance of this adapter; -1 means no
     * flip is pending.
     */
    private static int pendingFlipPosition = -1;
    /**
     * Assigned only when the RecyclerView already uses a WrapContentLinearLayoutManager at
     * construction time, and the scroll listener reads it on every scroll.
     */
    private WrapContentLinearLayoutManager layoutManager;
    private LeaderBoardFilterAdapterListener listener;
    private List<TeamListItem> teamItems = new ArrayList<>();
    private List<String> periodItems = new ArrayList<>();
    private Context context;
    private String filterType;
    private boolean isLoading;
    /**
     * With a threshold of 2, a load is requested once the last visible position plus 2 reaches the
     * total. For example, with 20 items, position 18 gives 20 <= 20 and triggers a load, while
     * position 17 gives 19 and does not.
     */
    private int visibleThreshold = 2, lastVisiblePosition, totalItemCount;
    private RecyclerView recyclerView;
    private User currentUser;

    /**
     * Each construction registers one more scroll listener on the given RecyclerView.
     */
    public LeaderBoardFilterAdapter(Context context, RecyclerView recyclerView, LeaderBoardFilterAdapterListener adapterListener, String type, User currentUser) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.filterType = type;
        this.listener = adapterListener;
        this.currentUser = currentUser;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager)
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        addScrollListener();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // isLoading is set only when a listener exists to call, so onLoadMore fires once
                // per batch until resetLoading reopens it.
                if (!isLoading) {
                    if (totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        if (listener != null) {
                            listener.onLoadMore();
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Must be called after a batch arrives or fails; otherwise no further onLoadMore is ever
     * requested.
     */
    public void resetLoading() {
        isLoading = false;
    }

    /**
     * Appends a placeholder whose progressItem is -1, which getItemViewType maps to the progress
     * row. Nothing is added to an empty list.
     */
    public void addProgressItem() {
        try {
            if (teamItems.size() > 0) {
                final TeamListItem progressItem = new TeamListItem();
                progressItem.progressItem = -1;
                teamItems.add(progressItem);
                // The insert notification is posted, so it runs after the current scroll or layout
                // pass instead of inside it. RecyclerView rejects adapter changes made during that
                // pass.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(teamItems.size() - 1);
                    }
                });
            }
        } catch (Exception e) {
            // Failures are swallowed, and are logged only when logging is enabled.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Removes the last item only if it is the -1 placeholder. For example, with 11 items the
     * placeholder at index 10 is removed, the size becomes 10, and notifyItemRemoved(10) points at
     * the old index.
     */
    public void removeProgressItem() {
        try {
            if (teamItems != null && teamItems.size() > 0) {
                TeamListItem childItem = teamItems.get(teamItems.size() - 1);
                if (childItem != null && childItem.progressItem == -1) {
                    teamItems.remove(teamItems.size() - 1);
                    notifyItemRemoved(teamItems.size());
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In groups mode a progressItem of 0 or more is a normal row and -1 is the progress row.
        // Any other negative value falls through to -5.
        if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
            TeamListItem teamListItem = teamItems.get(position);
            if (teamListItem.progressItem > -1)
                return VIEW_TYPE_ITEM;
            else if (teamListItem.progressItem == -1)
                return VIEW_TYPE_PROGRESS;
        } else if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_PERIOD)) {
            // Period mode has no progress row, so every position is an item.
            return VIEW_TYPE_ITEM;
        }
        // -5 marks a view type without an implementation
        return -5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_PROGRESS:
                // Inflated without attaching; RecyclerView adds the view itself.
                View loadingView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(loadingView);
                break;
            case VIEW_TYPE_ITEM:
                if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
                    View defaultView = inflater.inflate(R.layout.leader_board_filter_item, parent, false);
                    viewHolder = new LeaderBoardFilterViewHolder(defaultView);
                } else if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_PERIOD)) {
                    View defaultView = inflater.inflate(R.layout.leader_board_default_period_item, parent, false);
                    viewHolder = new LeaderBoardDefaultPeriodViewHolder(defaultView);
                }
                break;
            // A -5 type gets an empty placeholder row, so the list still has a holder to bind.
            case -5:
                viewHolder = new NoViewHolder(inflater.inflate(R.layout.common_list_item_no_view, parent, false));
                if (EdDataConstant.enableLog)
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type recorded on the holder rather than recomputing it from the data.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                bindFilterItem(holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
                bindProgress(loadingViewHolder, position);
                break;
            case -5:
                if (EdDataConstant.enableLog)
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;
        }
    }

    private void bindProgress(ProgressViewHolder loadingViewHolder, final int position) {
        // The indeterminate drawable is tinted with the organization's stored primary color.
        // Organization 0 is used when there is no current user.
        loadingViewHolder.mProgress.setIndeterminate(true);
        Drawable drawable = loadingViewHolder.mProgress.getIndeterminateDrawable();
        drawable.setColorFilter(Color.parseColor(PresentationUtility.
                getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
    }

    private void bindFilterItem(RecyclerView.ViewHolder holder, int position) {
        // Groups mode: teamItems supplies the row.
        if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)) {
            LeaderBoardFilterViewHolder viewHolder = (LeaderBoardFilterViewHolder) holder;
            final TeamListItem teamListItem = teamItems.get(position);
            final String mediumImageUrl = teamListItem.imageUrls != null ? teamListItem.imageUrls.medium : null;
            final String avatarUrl = PresentationUtility.addHttpsScheme(mediumImageUrl);
            // The row with id 0 shows a fixed group icon and hides its member count. Every other
            // row loads its medium avatar.
            if (teamListItem.id == 0) {
                viewHolder.mAssigneeImage.setImageResource(R.drawable.ic_group);
                viewHolder.mMemberCount.setVisibility(View.GONE);
            } else {
                viewHolder.mMemberCount.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(context, avatarUrl, viewHolder.mAssigneeImage, true);
            }
            viewHolder.mGroupsName.setText(teamListItem.name);
            // For example, membersCount 12 produces "12 " followed by the resource label.
            viewHolder.mMemberCount.setText("" + teamListItem.membersCount + " " + viewHolder.mTotalMemberString);
            // The selected group is taken from the listener on each bind, so a selection change
            // shows only after the rows are rebound.
            if (teamListItem.id == listener.getSelectedGroupId()) {
                viewHolder.mUnSelectedCheckBox.setVisibility(View.GONE);
                viewHolder.mSelectedCheckBox.setVisibility(View.VISIBLE);
                // Holders are recycled, so rotation and alpha are reset in case an earlier flip
                // left them changed.
                resetRotation(viewHolder.mSelectedCheckBox);
                viewHolder.mSelectedCheckBox.setAlpha(1f);
                // The flip runs once, only for the clicked position, and the pending value is then
                // consumed.
                if (pendingFlipPosition == position) {
                    FlipAnimator.flipView(context, viewHolder.mSelectedCheckBox,
                            viewHolder.mUnSelectedCheckBox, true);
                    clearPendingFlip();
                }
            } else {
                viewHolder.mSelectedCheckBox.setVisibility(View.GONE);
                viewHolder.mUnSelectedCheckBox.setVisibility(View.VISIBLE);
                resetRotation(viewHolder.mUnSelectedCheckBox);
                viewHolder.mUnSelectedCheckBox.setAlpha(1f);
                // Check if this is pending flip view. Animate and reset
                if (pendingFlipPosition == position) {
                    FlipAnimator.flipView(context, viewHolder.mSelectedCheckBox,
                            viewHolder.mUnSelectedCheckBox, false);
                    clearPendingFlip();
                }
            }
            // The position captured at this bind is stored, so the flip targets whichever row sits
            // at that index on the next bind.
            viewHolder.mGroupsNameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGroupSelected(teamListItem);
                    pendingFlipPosition = position;
                }
            });
            // Only the unselected check box gets a click handler here; the selected one gets none.
            viewHolder.mUnSelectedCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGroupSelected(teamListItem);
                    pendingFlipPosition = position;
                }
            });
        } else if (filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_PERIOD)) {
            LeaderBoardDefaultPeriodViewHolder viewHolder = (LeaderBoardDefaultPeriodViewHolder) holder;
            // Period mode: the name is matched against the listener's default period ignoring
            // case.
            final String periodName = periodItems.get(position);
            if (periodName.equalsIgnoreCase(listener.getDefaultPeriod())) {
                viewHolder.mUnSelectedCheckBox.setVisibility(View.GONE);
                viewHolder.mSelectedCheckBox.setVisibility(View.VISIBLE);
                resetRotation(viewHolder.mSelectedCheckBox);
                viewHolder.mSelectedCheckBox.setAlpha(1f);
                if (pendingFlipPosition == position) {
                    FlipAnimator.flipView(context, viewHolder.mSelectedCheckBox,
                            viewHolder.mUnSelectedCheckBox, true);
                    clearPendingFlip();
                }
            } else {
                viewHolder.mSelectedCheckBox.setVisibility(View.GONE);
                viewHolder.mUnSelectedCheckBox.setVisibility(View.VISIBLE);
                resetRotation(viewHolder.mUnSelectedCheckBox);
                viewHolder.mUnSelectedCheckBox.setAlpha(1f);
                // Check if this is pending flip view. Animate and reset
                if (pendingFlipPosition == position) {
                    FlipAnimator.flipView(context, viewHolder.mSelectedCheckBox,
                            viewHolder.mUnSelectedCheckBox, false);
                    clearPendingFlip();
                }
            }
            viewHolder.mGroupsNameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the position is recorded before notifying the listener, the reverse of
                    // the groups branch.
                    pendingFlipPosition = position;
                    listener.onPeriodSelected(periodName);
                }
            });
            viewHolder.mUnSelectedCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingFlipPosition = position;
                    listener.onPeriodSelected(periodName);
                }
            });
            viewHolder.mPeriodName.setText(periodName);
        }
    }

    private void clearPendingFlip() {
        pendingFlipPosition = -1;
    }

    @Override
    public int getItemCount() {
        // Counts only the list of the active mode and returns 0 if that list is null.
        return filterType.equalsIgnoreCase(TeamListItem.FILTER_TYPE_GROUPS)
                ? (teamItems != null ? teamItems.size() : 0) : (periodItems != null ? periodItems.size() : 0);
    }

    private void resetRotation(View view) {
        // Rotation is written only when it is not already 0.
        if (view.getRotationY() != 0f) {
            view.setRotationY(0f);
        }
    }

    /**
     * A null argument is ignored. Otherwise teamItems is replaced by the result of the
     * duplicate-removal helper and the whole list is refreshed.
     */
    public void addTeams(List<TeamListItem> teamListItem) {
        if (teamListItem != null) {
            teamItems.addAll(teamListItem);
            teamItems = DataUtils.removeDuplicateTeamItems(teamItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends period names and refreshes the whole list.
     */
    public void addPeriods(List<String> periodListItem) {
        periodItems.addAll(periodListItem);
        notifyDataSetChanged();
    }

    /**
     * Clears the team list and refreshes the whole list. Failures are swallowed and are logged
     * only when logging is enabled.
     */
    public void clearTeams() {
        try {
            if (teamItems != null) {
                teamItems.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    public void clearPeriods() {
        try {
            if (periodItems != null) {
                periodItems.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }


    /**
     * The host receives paging and selection events and supplies the current selection that
     * binding compares against.
     */
    public interface LeaderBoardFilterAdapterListener {
        void onLoadMore();

        void onGroupSelected(TeamListItem teamListItem);

        void onPeriodSelected(String period);

        /**
         * Compared with TeamListItem.id to decide which group row shows as selected.
         */
        int getSelectedGroupId();

        String getDefaultPeriod();
    }

    /**
     * Group row holder; ButterKnife.bind fills these fields from the row view in the constructor.
     */
    class LeaderBoardFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.assignee_image)
        AppCompatImageView mAssigneeImage;
        @BindView(R.id.groups_name)
        AppCompatTextView mGroupsName;
        @BindView(R.id.selected_check_box)
        AppCompatCheckBox mSelectedCheckBox;
        @BindView(R.id.leader_board_filter_items_container)
        RelativeLayout mGroupsNameContainer;
        @BindString(R.string.assign_total_member)
        String mTotalMemberString;
        @BindView(R.id.selected_uncheck_box)
        AppCompatCheckBox mUnSelectedCheckBox;
        @BindView(R.id.member_count)
        AppCompatTextView mMemberCount;

        public LeaderBoardFilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Period row holder; it has no member count or image, only the name and the two check boxes.
     */
    class LeaderBoardDefaultPeriodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.period_name)
        AppCompatTextView mPeriodName;
        @BindView(R.id.selected_check_box)
        AppCompatCheckBox mSelectedCheckBox;
        @BindView(R.id.leader_board_filter_items_container)
        RelativeLayout mGroupsNameContainer;
        @BindView(R.id.selected_uncheck_box)
        AppCompatCheckBox mUnSelectedCheckBox;

        public LeaderBoardDefaultPeriodViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
