/*
 * Feeds a RecyclerView with leaderboard rows of four kinds: a header with up to three top-ranked
 * users, ordinary user rows, the signed-in user's own row in a header-colored layout, and a
 * trailing progress row. getItemViewType picks the kind from each item's leaderBoardType and user
 * id, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * shared items list. Paging runs through a scroll listener: it calls the listener's onLoadMore
 * once the last visible row nears the end, then blocks further calls until resetLoadMoreFlag.
 * Callers add and remove the progress row and append pages with addItems.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. TYPE_HEADER and TYPE_PROGRESS equal the leaderBoardType values 3 and 4 that
     * getItemViewType tests, and addProgressItem stores TYPE_PROGRESS directly in an item's
     * leaderBoardType.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_CURRENT_USER = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_PROGRESS = 4;
    /**
     * Null when the RecyclerView's layout manager is not a WrapContentLinearLayoutManager. The
     * scroll listener reads its counts from it on every scroll.
     */
    private final WrapContentLinearLayoutManager layoutManager;
    private int itemCount;
    private int lastVisiblePosition;
    /**
     * Set when onLoadMore fires and cleared only by resetLoadMoreFlag, so at most one load request
     * is outstanding at a time.
     */
    private boolean isLoadingMore;
    /**
     * Passed to PresentationUtility.getStoredHeaderColor to choose the text color of the current
     * user's row.
     */
    private int colorSchemeId;
    private Context context;
    private User currentUser;
    private LeaderBoardAdapterListener listener;
    private RecyclerView recyclerView;
    /**
     * How close the last visible row may come to the end of the list before the next page is
     * requested.
     */
    private int visibleThreshold = 2;
    /**
     * The adapter owns this list at first. setItems and addItems replace the reference, and after
     * setItems it is the caller's own list object.
     */
    private List<LeaderBoardItem> items = new ArrayList<>();


    public LeaderBoardAdapter(Context context, User currentUser, RecyclerView recyclerView,
                              LeaderBoardAdapterListener listener, int colorSchemeId) {

        this.colorSchemeId = colorSchemeId;
        this.context = context;
        this.currentUser = currentUser;
        this.recyclerView = recyclerView;
        this.listener = listener;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }
        // Adds a new scroll listener to the given RecyclerView each time an adapter is built.
        setupScrollListener();
    }

    @Override
    public int getItemViewType(int position) {
        LeaderBoardItem item = items.get(position);
        // Values 3 and 4 mark the header and the progress row; any other value is a user row.
        if (item.leaderBoardType == 3) {
            return TYPE_HEADER;
        } else if (item.leaderBoardType == 4) {
            return TYPE_PROGRESS;
        } else {
            // A row is the signed-in user's own when both users exist and their ids match: a
            // current user with id 42 and an item user with id 42 give TYPE_CURRENT_USER. A null
            // current user makes every user row TYPE_ITEM.
            return (currentUser != null && item.user != null && currentUser.id == item.user.id) ? TYPE_CURRENT_USER : TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.leaderboard_header_layout, parent, false);
                viewHolder = new LeaderBoardTopRankedUsersViewHolder(headerView);
                break;
            case TYPE_ITEM:
                View view = inflater.inflate(R.layout.leader_board_list_item, parent, false);
                viewHolder = new LeaderBoardViewHolder(view);
                break;
            // Uses the same holder class as TYPE_ITEM but a different layout; binding tells the
            // two apart through its adapterType argument.
            case TYPE_CURRENT_USER:
                view = inflater.inflate(R.layout.layout_current_user_leader_board, parent, false);
                viewHolder = new LeaderBoardViewHolder(view);
                break;
            case TYPE_PROGRESS:
                View progressView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(progressView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch follows the view type the holder was created with, so a recycled holder is
        // always bound by the method for its own layout.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                bindTopRankedUsersViewHolder((LeaderBoardTopRankedUsersViewHolder) holder, position);
                break;
            case TYPE_CURRENT_USER:
                // The literals 2 and 1 equal TYPE_CURRENT_USER and TYPE_ITEM, which
                // bindUserViewHolder compares against to choose text colors.
                bindUserViewHolder((LeaderBoardViewHolder) holder, position, 2);
                break;
            case TYPE_ITEM:
                bindUserViewHolder((LeaderBoardViewHolder) holder, position, 1);
                break;
            case TYPE_PROGRESS:
                bindProgressViewHolder((ProgressViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counts come from the layout manager, so they include a progress row appended
                // at the end.
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Needs to check last item and lastVisibleItemPosition from last item
                if (!isLoadingMore && itemCount <= (lastVisiblePosition + visibleThreshold) &&
                        listener != null) {
                    listener.onLoadMore();
                    isLoadingMore = true;
                }
            }
        });
    }

    /**
     * Empties the list in place without notifying the adapter, so the RecyclerView keeps showing
     * the old rows until a later notify call.
     */
    public void clearItems() {
        try {
            if (items != null) {
                items.clear();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Replaces the contents with the one item and ignores null input. Like clearItems, it sends no
     * change notification.
     */
    public void setSingleItem(LeaderBoardItem itemData) {
        if (itemData != null && items != null) {
            if (items.size() > 0) {
                items.clear();
            }
            items.add(itemData);
        }
    }

    /**
     * Null or empty input changes nothing. Otherwise the new page is appended, the whole list is
     * passed through DataUtils.removeDuplicateLeaderBoardItems, that result becomes the list, and
     * every row is redrawn.
     */
    public void addItems(List<LeaderBoardItem> newItems) {
        try {
            if (newItems != null && newItems.size() > 0) {
                items.addAll(newItems);
                items = DataUtils.removeDuplicateLeaderBoardItems(items);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * A null or empty list is ignored, so only clearItems can empty the leaderboard. The old list
     * is cleared and notified before the new reference is stored, after which the adapter uses the
     * caller's list object directly.
     */
    public void setItems(List<LeaderBoardItem> newItems) {
        try {
            if (newItems != null && newItems.size() > 0) {
                items.clear();
                notifyDataSetChanged();
                items = newItems;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Copies only the following flag onto the first row whose user id matches and refreshes that
     * row alone; any later match is left unchanged. Exceptions here are logged whether or not
     * EdDataConstant.enableLog is set.
     */
    public void updateUserFollowing(User updatedUser) {
        try {
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    LeaderBoardItem item = items.get(i);
                    User user = item != null ? item.user : null;
                    if (user != null && user.id == updatedUser.id) {
                        user.following = updatedUser.following;
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught while sending updated user to people card ==>> " + e.getMessage());
        }
    }

    public List<LeaderBoardItem> getItems() {
        return items;
    }

    /**
     * Must be called once a load requested through onLoadMore finishes; until then the scroll
     * listener never requests another page.
     */
    public void resetLoadMoreFlag() {
        isLoadingMore = false;
    }

    /**
     * Adds nothing to an empty list. The insert notification is posted to the RecyclerView, so it
     * runs on a later turn of the main thread's message loop instead of inside the caller, and it
     * reads the last index only at that time.
     */
    public void addProgressItem() {
        try {
            if (items.size() > 0) {
                LeaderBoardItem item = new LeaderBoardItem();
                item.leaderBoardType = TYPE_PROGRESS;
                items.add(item);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(items.size() - 1);
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Removes the last item only when it is a progress row. The reported position is the new size:
     * with 11 items and the progress row at index 10, the list shrinks to 10 and position 10 is
     * reported removed.
     */
    public void removeProgressItem() {
        try {
            if (items != null && items.size() > 0) {
                LeaderBoardItem item = items.get(items.size() - 1);
                if (item != null && item.leaderBoardType == TYPE_PROGRESS) {
                    items.remove(items.size() - 1);
                    notifyItemRemoved(items.size());
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    public void bindProgressViewHolder(ProgressViewHolder viewHolder, int position) {
        // The spinner is tinted with the stored primary color of the current user's organization,
        // or of organization 0 when there is no current user. SRC_IN keeps the drawable's shape
        // and replaces its color.
        viewHolder.mProgressBarLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.dimen_75dp));
        viewHolder.mProgress.setIndeterminate(true);
        viewHolder.mProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor
                        (context, currentUser != null ? currentUser.organizationId : 0)),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * adapterType is TYPE_ITEM or TYPE_CURRENT_USER. Any exception while binding is caught and
     * logged only when logging is on, which can leave the row partly filled.
     */
    private void bindUserViewHolder(LeaderBoardViewHolder holder, int pos, int adapterType) {
        try {
            LeaderBoardItem item = items.get(pos);
            if (item != null) {
                holder.mScore.setText(String.valueOf(item.smartbitesScore));
                User user = item.user;
                if (user != null) {
                    String mediumImage = ImageUtil.getUserMediumImageUrl(user);
                    ImageUtil.getInstance().loadImage(context, mediumImage,
                            holder.mProfileIcon, true);
                    holder.mName.setText(user.name);
                    // A tap on the row opens the user only when the listener supplies a session
                    // manager.
                    if (listener != null && listener.getSessionManager() != null) {
                        holder.mLeaderBoardContainer.setOnClickListener(createUserClickListener(context,
                                listener.getSessionManager(), user));
                    }
                    // The rank shown is the position plus 3, and it is also written back into the
                    // user object. With the header at position 0, position 1 shows rank 4.
                    user.orderByScore = pos + 3;
                    holder.mIndex.setText(String.valueOf(user.orderByScore));
                }
                int dynamicTextColor;
                if (adapterType == TYPE_CURRENT_USER) {
                    // Black text on a light header color, white text otherwise
                    int bgColor = Color.parseColor(PresentationUtility.getStoredHeaderColor(context, colorSchemeId));
                    boolean isLight = ActionBarUtil.isLightColor(bgColor);
                    dynamicTextColor = isLight ? Color.BLACK : Color.WHITE;
                    holder.mScore.setTextColor(dynamicTextColor);
                    holder.mName.setTextColor(dynamicTextColor);
                    holder.mIndex.setTextColor(dynamicTextColor);
                } else {
                    // Ordinary rows use black text whatever the color scheme is.
                    holder.mScore.setTextColor(Color.BLACK);
                    holder.mName.setTextColor(Color.BLACK);
                    holder.mIndex.setTextColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * The whole header is hidden when the item has no top users. Otherwise each of the three slots
     * is filled from topRankedUsers index 0, 1 or 2 and shown, or its Group is hidden when the
     * list is shorter: two top users show slots 1 and 2 and hide slot 3.
     */
    private void bindTopRankedUsersViewHolder(LeaderBoardTopRankedUsersViewHolder viewHolder, int pos) {
        LeaderBoardItem item = items.get(pos);
        if (item != null && item.topRankedUsers != null && item.topRankedUsers.size() > 0) {
            viewHolder.mLeaderBoardHeaderContainer.setVisibility(View.VISIBLE);
            if (item.topRankedUsers.size() > 0) {
                viewHolder.mUser1ScoreTextView.setText(String.valueOf(item.topRankedUsers.get(0).smartbitesScore));
                viewHolder.mUser1NameTextView.setText(item.topRankedUsers.get(0).user.name);
                ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(item.topRankedUsers.get(0).user), viewHolder.mUser1ImageView, true);
                viewHolder.mUser1GroupView.setVisibility(View.VISIBLE);
                viewHolder.mUser1ImageView.setOnClickListener(createUserClickListener(context,
                        listener.getSessionManager(), item.topRankedUsers.get(0).user));
            } else {
                viewHolder.mUser1GroupView.setVisibility(View.GONE);
            }

            if (item.topRankedUsers.size() > 1) {
                viewHolder.mUser2ScoreTextView.setText(String.valueOf(item.topRankedUsers.get(1).smartbitesScore));
                viewHolder.mUser2NameTextView.setText(item.topRankedUsers.get(1).user.name);
                ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(item.topRankedUsers.get(1).user), viewHolder.mUser2ImageView, true);
                viewHolder.mUser2GroupView.setVisibility(View.VISIBLE);
                viewHolder.mUser2ImageView.setOnClickListener(createUserClickListener(context,
                        listener.getSessionManager(), item.topRankedUsers.get(1).user));
            } else {
                viewHolder.mUser2GroupView.setVisibility(View.GONE);
            }

            if (item.topRankedUsers.size() > 2) {
                viewHolder.mUser3ScoreTextView.setText(String.valueOf(item.topRankedUsers.get(2).smartbitesScore));
                viewHolder.mUser3NameTextView.setText(item.topRankedUsers.get(2).user.name);
                ImageUtil.getInstance().loadImage(context, ImageUtil.getUserMediumImageUrl(item.topRankedUsers.get(2).user), viewHolder.mUser3ImageView, true);
                viewHolder.mUser3GroupView.setVisibility(View.VISIBLE);
                viewHolder.mUser3ImageView.setOnClickListener(createUserClickListener(context,
                        listener.getSessionManager(), item.topRankedUsers.get(2).user));
            } else {
                viewHolder.mUser3GroupView.setVisibility(View.GONE);
            }

        } else {
            viewHolder.mLeaderBoardHeaderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tap handler for one user, passing the signed-in user,
     * EdDataConstant.leaderBoardUserType and a null final argument to UserOnClickListener.
     */
    public UserOnClickListener createUserClickListener(Context context, SessionManagerService localDataService, User user) {
        return new UserOnClickListener(context, localDataService, user, currentUser,
                EdDataConstant.leaderBoardUserType, null);
    }

    /**
     * Supplied by the hosting screen. The scroll listener calls onLoadMore, and getSessionManager
     * feeds the user click listeners.
     */
    public interface LeaderBoardAdapterListener {
        void onLoadMore();

        SessionManagerService getSessionManager();

        User getUser();
    }

    /**
     * Holder for both ordinary rows and the current user's row. ButterKnife fills its views and
     * strings from the row layout at construction.
     */
    static class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.user_name_textview)
        public AppCompatTextView mName;

        @BindView(R.id.user_score_textview)
        AppCompatTextView mScore;

        @BindView(R.id.user_rank_index)
        AppCompatTextView mIndex;

        @BindView(R.id.user_info_container)
        LinearLayout mLeaderBoardContainer;

        @BindString(R.string.leaderboard_user_score)
        String mScoreLabel;

        @BindString(R.string.following_button_text)
        String mConstantFollowingButton;

        @BindString(R.string.follow_button_text)
        String mConstantFollowButton;

        LeaderBoardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row. Being an inner class, it keeps a reference to its adapter.
     */
    public class LeaderBoardTopRankedUsersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.leader_board_header_container)
        ConstraintLayout mLeaderBoardHeaderContainer;

        @BindView(R.id.tv_user1_score)
        AppCompatTextView mUser1ScoreTextView;

        @BindView(R.id.tv_user1_name)
        AppCompatTextView mUser1NameTextView;

        @BindView(R.id.iv_user1_image)
        AppCompatImageView mUser1ImageView;

        @BindView(R.id.tv_user2_score)
        AppCompatTextView mUser2ScoreTextView;

        @BindView(R.id.tv_user2_name)
        AppCompatTextView mUser2NameTextView;

        @BindView(R.id.iv_user2_image)
        AppCompatImageView mUser2ImageView;

        @BindView(R.id.tv_user3_score)
        AppCompatTextView mUser3ScoreTextView;

        @BindView(R.id.tv_user3_name)
        AppCompatTextView mUser3NameTextView;

        @BindView(R.id.iv_user3_image)
        AppCompatImageView mUser3ImageView;

        @BindView(R.id.user1_group_view)
        Group mUser1GroupView;

        @BindView(R.id.user2_group_view)
        Group mUser2GroupView;

        @BindView(R.id.user3_group_view)
        Group mUser3GroupView;

        public LeaderBoardTopRankedUsersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
