/*
 * Shows the users behind one analytics tab (bookmarks, comments, likes or completes) and pages in
 * more as the list scrolls. Rows whose user type is "progress" become a loading spinner, and every
 * other row shows the user's name, handle and image. The adapter registers its own scroll listener
 * on the given RecyclerView and calls the listener's onEndReached once near the end of the list.
 * It then stays quiet until resetLoading is called, so the host fetches a page, updates the list
 * and resets the flag. The listener also supplies each row's click handler and session manager.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ImageUtil;

import java.util.List;

public class ContentAnalyticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set through setListener before rows are bound or the list is scrolled, because both
     * paths call it.
     */
    public interface ContentAnalyticsAdapterListener {

        void onEndReached();

        SessionManagerService getSessionManagerService();

        UserOnClickListener getUserOnClickListener(Context context, SessionManagerService sessionManagerService, User user, String userId);
    }


    private static final int bookmarksViewType = 1;
    private static final int commentsViewType = 2;
    private static final int likesViewType = 3;
    private static final int completesViewType = 4;
    public static final int progressViewType = 5;
    public static final String progressType = "progress";
    /**
     * Number of rows past the last visible one that still triggers loading more. For example, with
     * 20 items and row 18 visible last, 20 <= 18 + 2 holds, so onEndReached fires.
     */
    private int visibleThreshold = 2;
    public static AmplitudeEventParameters amplitudeParameters;
    private Context context;
    private List<User> users;
    private String type;
    private User user;
    private ContentAnalyticsAdapterListener listener;
    /**
     * Set when onEndReached fires and cleared only by resetLoading, so one approach to the end
     * requests exactly one page.
     */
    private boolean loading;
    private WrapContentLinearLayoutManager layoutManager;
    private int itemCount;
    private int lastVisibleItem;
    private RecyclerView recyclerView;

    public void setListener(ContentAnalyticsAdapterListener listener) {
        this.listener = listener;
    }

    public ContentAnalyticsAdapter(Context context, RecyclerView recyclerView, String type, List<User> users, User user) {
        this.context = context;
        this.recyclerView = recyclerView;
        // The layout manager is kept only when it is of this type; the scroll listener reads the
        // item count and last visible position from it.
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.type = type;
        // The list is kept by reference, so clearUsers empties the caller's list as well.
        this.users = users;
        this.user = user;
        addScrollListener();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // All four content types use the same row layout and holder; only the progress type
        // inflates the load-more layout.
        switch (viewType) {
            case bookmarksViewType:
                View v0 = inflater.inflate(R.layout.content_analytics_feature_people_list_item, parent, false);
                viewHolder = new ContentAnalyticsViewHolder(v0);
                break;

            case commentsViewType:
                View v1 = inflater.inflate(R.layout.content_analytics_feature_people_list_item, parent, false);
                viewHolder = new ContentAnalyticsViewHolder(v1);
                break;

            case likesViewType:
                View v2 = inflater.inflate(R.layout.content_analytics_feature_people_list_item, parent, false);
                viewHolder = new ContentAnalyticsViewHolder(v2);
                break;

            case completesViewType:
                View v3 = inflater.inflate(R.layout.content_analytics_feature_people_list_item, parent, false);
                viewHolder = new ContentAnalyticsViewHolder(v3);
                break;

            case progressViewType:
                View v4 = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v4);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == progressViewType) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The spinner is tinted using the session user passed to the constructor.
            new ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder);
        } else {
            ContentAnalyticsViewHolder viewHolder = (ContentAnalyticsViewHolder) holder;
            bindViewHolder(viewHolder);
        }
    }

    public void bindViewHolder(final ContentAnalyticsViewHolder holder) {
        // Reads the holder's current adapter position rather than the position given to
        // onBindViewHolder.
        User user = users.get(holder.getAdapterPosition());
        holder.mName.setText(user.name);
        holder.mHandle.setText(user.handle);
        String url = ImageUtil.getUserMediumImageUrl(user);
        ImageUtil.getInstance().loadImage(context, url, holder.mProfileIcon, true);
        // The user's id is passed as the userId argument. When no click listener is
        // returned, any earlier ones on a recycled row are cleared.
        UserOnClickListener listener = this.listener.getUserOnClickListener(context, this.listener.getSessionManagerService(), user, String.valueOf(user.id));
        if (listener != null) {
            holder.mName.setOnClickListener(listener);
            holder.mHandle.setOnClickListener(listener);
            holder.mProfileIcon.setOnClickListener(listener);
        } else {
            holder.mName.setOnClickListener(null);
            holder.mHandle.setOnClickListener(null);
            holder.mProfileIcon.setOnClickListener(null);
        }
    }

    class ContentAnalyticsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_analytics_profile_image) public AppCompatImageView mProfileIcon;
        @BindView(R.id.user_name) public AppCompatTextView mName;
        @BindView(R.id.user_handle) public AppCompatTextView mHandle;

        public ContentAnalyticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A "progress" user, compared ignoring case, takes precedence over the tab type.
        if (users.get(position).type.equalsIgnoreCase(progressType)) {
            return progressViewType;
        }
        if (type != null) {
            if (type.equalsIgnoreCase("bookmarks")) {
                return bookmarksViewType;
            } else if (type.equalsIgnoreCase("comments")) {
                return commentsViewType;
            } else if (type.equalsIgnoreCase("likes")) {
                return likesViewType;
            } else if (type.equalsIgnoreCase("completes")) {
                return completesViewType;
            } else {
                return -5;
            }
        } else {
            return -5;
        }
    }

    public void setUsers(List<User> users) {
       // Null or empty input is ignored and the current rows stay; use clearUsers to empty the
       // list.
       if(users !=null && users.size() >0){
            this.users = users;
            notifyDataSetChanged();
        }
    }

    public List<User> getUsers() {
        return users;
    }

    public void clearUsers() {
        if (this.users != null) {
            // Clears the shared list in place and then redraws every row.
            this.users.clear();
            notifyDataSetChanged();
        }
    }

    /** Asks the listener for more items once the list is scrolled near its end. */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires only while not already loading; later scroll events change nothing until
                // resetLoading is called.
                if (!loading && (itemCount <= (lastVisibleItem + visibleThreshold))) {
                    ContentAnalyticsAdapter.this.listener.onEndReached();
                    loading = true;
                }
            }
        });
    }

    /**
     * Call this after a page has been delivered so the next approach to the end can request
     * another page.
     */
    public void resetLoading() {
        loading = false;
    }
}
