/*
 * Shows team activity entries in a RecyclerView, one card per entry, plus a spinner row for any
 * entry whose type is "progress". A scroll listener calls onLoadMore once the last visible row
 * comes within two rows of the end, then stays quiet until resetLoadingState is called. The owner
 * appends pages with addItems, wraps each request with addProgressItem and removeProgressItem, and
 * empties the list with clearItems. The list passed to the constructor is used in place, so all of
 * those calls change that same list.
 */
package com.galvatro.feature.teamActvityList.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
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
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.SystemUtil;

import java.util.List;

import timber.log.Timber;

public class TeamActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;

    /**
     * Type value that marks a placeholder entry; getItemViewType matches it ignoring case.
     */
    public static final String PROGRESS_TYPE = "progress";
    private final LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;

    /**
     * Sum of every vertical scroll delta seen since construction, returned by getTotalScrollY.
     */
    private int totalScrollY;
    private int itemCount;
    /**
     * Set when onLoadMore fires and cleared only by resetLoadingState, so each threshold crossing
     * makes at most one request.
     */
    private boolean loadingMore;
    private int lastVisiblePosition;
    /**
     * How many rows from the end the last visible row may be before more entries are requested.
     */
    private int visibleThreshold = 2;
    /**
     * Stays null unless the RecyclerView already uses a WrapContentLinearLayoutManager when the
     * adapter is built; the scroll listener reads it without a check, so the layout manager must
     * be set first.
     */
    private WrapContentLinearLayoutManager layoutManager;
    private List<TeamActivityItem> items;
    private User user;
    private TeamActivityAdapterListener listener;

    public TeamActivityAdapter(Context context, RecyclerView rv, List<TeamActivityItem> arrayList, User currentUser) {
        this.totalScrollY = 0;
        this.context = context;
        this.recyclerView = rv;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rv.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            this.layoutManager = (WrapContentLinearLayoutManager) rv.getLayoutManager();
        }
        this.items = arrayList;
        this.user = currentUser;
        addScrollListener();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // With 10 items, the last visible row at position 8 and a threshold of 2, the
                // check is 10 <= 10, so onLoadMore is called; with the last visible row at
                // position 7 it is not.
                totalScrollY += dy;
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!loadingMore && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
                    if (listener != null)
                        listener.onLoadMore();
                    // Set even when no listener is attached, so nothing more is requested until
                    // resetLoadingState.
                    loadingMore = true;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled here.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                final View view = inflater.inflate(R.layout.team_activity_list_item, parent, false);
                holder = new TeamActivityViewHolder(view);
                break;
            }
            case VIEW_TYPE_PROGRESS: {
                LayoutInflater li = LayoutInflater.from(parent.getContext());
                View view = li.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type must be non-null, since equalsIgnoreCase is called on it.
        final TeamActivityItem item = items.get(position);
        if (item.type.equalsIgnoreCase(PROGRESS_TYPE))
            return VIEW_TYPE_PROGRESS;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, set in onCreateViewHolder, so the cast in each branch
        // matches the holder class.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                bindActivity((TeamActivityViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS: {
                ProgressViewHolder progressHolder = ((ProgressViewHolder) holder);
                new ConfigureProgressViewHolder(context, user).tintProgress(progressHolder);
            }
            break;
        }
    }


    private void bindActivity(TeamActivityViewHolder holder, int position) {
        String activityText = "";
        // Reads the item at the holder's current adapter position, not at the position argument.
        TeamActivityItem item = items.get(holder.getAdapterPosition());
        if (item != null) {
            // The action must be non-null, because a switch on a null String throws; an action not
            // listed leaves the verb empty and keeps whatever icon the recycled view showed last.
            switch (item.action) {
                case "comment":
                    holder.mActivityImage.setImageResource(R.drawable.comment_btn);
                    activityText = holder.mCommentedStr;
                    break;
                case "upvote":
                    holder.mActivityImage.setImageResource(R.drawable.ic_like);
                    activityText = holder.mLikedStr;
                    break;
                case "assignment_completed":
                case "smartbite_completed":
                    holder.mActivityImage.setImageResource(R.drawable.rightmark_ic);
                    activityText = holder.mCompletedStr;
                    break;
                case "created_card":
                    holder.mActivityImage.setImageResource(R.drawable.bulb_ic);
                    activityText = holder.mCreatedStr;
                    break;
                case "created_livestream":
                    holder.mActivityImage.setImageResource(R.drawable.live_stream);
                    activityText = holder.mCreatedLiveStream;
                    break;
                case "created_pathway":
                    holder.mActivityImage.setImageResource(R.drawable.ic_app_pathway_default_icon);
                    activityText = holder.mCreatedPathway;
                    break;
                case "created_journey":
                    holder.mActivityImage.setImageResource(R.drawable.ic_app_journey_default_icon);
                    activityText = holder.mCreatedJourney;
                    break;
            }
            // The gray tint is applied whatever the action.
            holder.mActivityImage.setColorFilter(holder.mGrayColor);
            // With name N, action "upvote" and snippet S, the title is N, the liked string and S
            // joined by single spaces; an unlisted action leaves two spaces between N and S.
            String title = item.user.name + " " + activityText + " " + item.snippet;
            // The joined text is rendered from Markdown and turned into plain text, and its line
            // breaks are then stripped so the title reads as one line.
            CharSequence spannedTitle = MarkDownToHtmlUtil.fromMarkdown(title);
            String modifiedTitle = spannedTitle.toString().replace("\n", "");
            holder.mActivityTitle.setText(modifiedTitle);
            // The time field is hidden on every bind, and nothing here writes to it.
            holder.mActivityTime.setVisibility(View.GONE);
            // The tap checks connectivity at the moment it happens, then either sends the linked
            // id and type or reports no network through the listener from setListener.
            holder.mActivityListContainer.setOnClickListener(v -> {
                if (SystemUtil.isInternetAvailable(context)) {
                    listener.onItemClick(item.linkable.id, item.linkable.type);
                } else {
                    listener.onNoNetwork();
                }
            });

        }
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    /**
     * Empties the shared list and redraws all rows.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<TeamActivityItem> activities) {
        // A null or empty page leaves both the list and the display untouched.
        if (activities != null && activities.size() > 0) {
            items.addAll(activities);
            notifyDataSetChanged();
        }
    }

    static class TeamActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_image)
        AppCompatImageView mActivityImage;
        @BindView(R.id.activity_title)
        AppCompatTextView mActivityTitle;
        @BindView(R.id.activity_time)
        public AppCompatTextView mActivityTime;
        @BindView(R.id.activity_list_container)
        CardView mActivityListContainer;


        @BindString(R.string.card_comment_post_liked)
        public String mLikedStr;
        @BindString(R.string.card_comment_post_created)
        public String mCreatedStr;
        @BindString(R.string.card_commented_on_post_commented)
        public String mCommentedStr;
        @BindString(R.string.card_comment_post_completed)
        public String mCompletedStr;
        @BindString(R.string.created_live_stream)
        public String mCreatedLiveStream;

        @BindColor(R.color.team_activity_icon_color)
        public int mGrayColor;

        @BindString(R.string.created_pathway)
        public String mCreatedPathway;
        @BindString(R.string.created_journey)
        public String mCreatedJourney;

        public TeamActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void addProgressItem() {
        try {
            // A spinner row is added only when the list already holds at least one entry, so an
            // empty list never shows one.
            if (items.size() > 0) {
                TeamActivityItem notificationItem = new TeamActivityItem();
                notificationItem.type = PROGRESS_TYPE;
                items.add(notificationItem);
                // The list changes at once, but the insert notice is posted to run later, because
                // this method can be reached from onLoadMore inside onScrolled, where RecyclerView
                // rejects structural change notifications.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(items.size() - 1);
                    }
                });
            }
        } catch (Exception e) {
            // Any failure is swallowed and is logged only when logging is enabled.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    public void removeProgressItem() {
        try {
            if (items.size() > 0) {
                // Only a trailing "progress" entry is removed; any other last entry is left in
                // place.
                TeamActivityItem notificationItem = items.get(items.size() - 1);
                if (notificationItem != null && notificationItem.type.equalsIgnoreCase(PROGRESS_TYPE)) {
                    items.remove(items.size() - 1);
                    // After the removal, the size equals the old last index: with 11 items, index
                    // 10 is removed and 10 is passed as the removed position.
                    notifyItemRemoved(items.size());
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    /**
     * Lets the scroll listener fire onLoadMore again.
     */
    public void resetLoadingState() {
        this.loadingMore = false;
    }

    public void setListener(TeamActivityAdapterListener listener) {
        this.listener = listener;
    }

    public void scrollToTop() {
        // Scrolls smoothly to the first row, and does nothing while the RecyclerView has no layout
        // manager.
        if (recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
    }

    /**
     * Callbacks the adapter uses: onLoadMore comes from scrolling, and onItemClick or onNoNetwork
     * come from a card tap.
     */
    public interface TeamActivityAdapterListener {
        void onLoadMore();

        void onItemClick(int cardId, String cardType);

        SessionManagerService getSessionManager();

        void onNoNetwork();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the row slot rather than the entry.
        return position;
    }
}
