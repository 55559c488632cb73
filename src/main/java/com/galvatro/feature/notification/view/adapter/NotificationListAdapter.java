/*
 * Shows notifications in a RecyclerView, using a progress row for any item whose type is
 * "progress", and asks for the next page through an OnLoadMoreListener as the user scrolls near
 * the end. A single loading flag blocks repeat requests until the owner calls resetLoading, and
 * updateItems appends each page, optionally clearing first. Each bound row shows an avatar, an
 * HTML message, a timestamp and a seen color. A tap marks the item read and seen through
 * NotificationListAdapterListener, then routes on deepLinkType to one of the listener's open
 * methods or to a not-supported snackbar.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.EdNotification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.notification.view.OnLoadMoreListener;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter to list all the Notifications
 */
public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two row kinds that getItemViewType returns and onCreateViewHolder inflates.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_PROGRESS = 10;
    /**
     * Static, so one instance is shared by every adapter and its fields are overwritten on each
     * follow tap.
     */
    public static AmplitudeEventParameters amplitudeEventParameters;

    CoordinatorLayout coordinatorLayout;
    private Context context;
    private List<NotificationItem> items;
    private RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;
    private NotificationListAdapterListener listener;
    LinearLayoutManager layoutManager;
    /**
     * True from the moment a load-more request fires until resetLoading is called, so the scroll
     * listener asks only once per page.
     */
    private boolean loading;

    //<editor-fold desc="Type Constants">
    public final static String TYPE_CARD = "card";
    public final static String TYPE_VIDEO_STREAM = "video_stream";
    public final static String TYPE_POST = "post";
    public final static String TYPE_FOLLOW = "follow";
    public final static String TYPE_COLLECTION = "collection";
    public final static String TYPE_TEAM = "team";
    public final static String TYPE_JOURNEY = "journey";
    public final static String TYPE_CHANNEL = "channel";
    public final static String TYPE_TRAINING_REGISTRATION = "TrainingRegistration";
    //</editor-fold desc="Type Constants">


    private int lastVisiblePosition;
    private int itemCount;
    /**
     * How near the end the last visible row must be to trigger loading, used in addScrollListener.
     */
    private int visibleThreshold = 2;
    private User user;
    private Organization organization;

    /**
     * Adapter constructor
     */
    public NotificationListAdapter(Context context, RecyclerView recyclerView,
                                   CoordinatorLayout coordinatorLayout,
                                   List<NotificationItem> items, User user, Organization organization) {
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
        // The layout manager is kept only when it is linear, because the scroll listener needs
        // findLastVisibleItemPosition.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        addScrollListener();
        // The caller's list is kept by reference, so updateItems and removeItemByDeepLinkId change
        // that same list.
        this.items = items;
        this.user = user;
        this.organization = organization;

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes when rows before it are inserted or removed.
        return position;
    }

    public void resetLoading() {
        // Must be called by the owner after a page arrives, or no further load-more requests are
        // made.
        loading = false;
    }

    public List<NotificationItem> getItems() {
        return items;
    }

    /**
     * Add the scroll listener to the recycler view.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // For example, with 20 items the request fires once the last visible position
                // reaches 18, since 20 <= 18 + 2. The flag is set even when no listener is
                // registered.
                if (!loading && itemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        NotificationItem notificationItem = items.get(position);
        // Rows are told apart by the item's type string, matched case-insensitively.
        if (notificationItem.type.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes only from getItemViewType, which yields just these two values.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View view = inflater.inflate(R.layout.notification_list_item, parent, false);
                viewHolder = new NotificationListViewHolder(view);
                break;
            case VIEW_TYPE_PROGRESS:
                View progressBarView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(progressBarView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                NotificationListViewHolder notificationListViewHolder = (NotificationListViewHolder) holder;
                bindItem(notificationListViewHolder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // The progress spinner is tinted using the user given to the constructor.
                new ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder);
                break;
        }

    }

    /**
     * update the notification items
     *
     * @param notificationItems List<NotificationItem>
     */
    public void updateItems(List<NotificationItem> notificationItems, boolean clear) {
        // Clearing empties the list and notifies at once, so a clear with no new items leaves an
        // empty list.
        if (clear) {
            items.clear();
            notifyDataSetChanged();
        }

        if (notificationItems != null && notificationItems.size() > 0) {
            for (NotificationItem notificationItem : notificationItems) {
                // Inserting at the current size appends, keeping the new page in server order
                // after the existing items.
                items.add(items.size(), notificationItem);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItemByDeepLinkId(int deepLinkId) {
        // Ids of zero or below, and a null or empty list, are ignored.
        if (deepLinkId > 0 && items != null && items.size() > 0) {
            int index = -1;
            for (NotificationItem notificationItem : items) {
                // Incremented before the test, so it equals the position of the match; a match on
                // the third item gives index 2.
                index++;
                if (notificationItem.deepLinkId == deepLinkId) {
                    items.remove(notificationItem);
                    notifyItemRemoved(index);
                    // Only the first match is removed, and leaving the loop straight away avoids
                    // continuing a for-each over a list that has just been modified.
                    break;
                }
            }
        }
    }

    public void setListener(NotificationListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Fills one row and sets its tap handler; the item is read from the list at bind time and
     * captured by the handler.
     */
    public void bindItem(final NotificationListViewHolder mHolder, int position) {

        try {
            final NotificationItem item = items.get(position);
            final String linkType = item.deepLinkType;

            String url = null;

            // The avatar is the sender's medium image, else the organization's image with an https
            // scheme added, else a null URL passed to the loader.
            if (item.user != null) {
                url = ImageUtil.getUserMediumImageUrl(item.user);
            } else if (organization != null) {
                url = PresentationUtility.addHttpsScheme(organization.imageUrl);
            }

            ImageUtil.getInstance().loadImage(context, url, mHolder.mProfileIcon, true);

            if (item.user != null && item.user.isSuspended) {
                mHolder.mSuspendedIcon.setVisibility(View.VISIBLE);
            } else {
                mHolder.mSuspendedIcon.setVisibility(View.GONE);
            }

            // The message is rendered as HTML, so tags in it show as styling.
            mHolder.mNotificationMessage.setText((Html.fromHtml(item.message)));
            mHolder.mTimeStamp.setText(DateTimeUtil.formatNotificationTimestamp(item.createdAt));

            if (item.seen) {

                mHolder.mNotificationListRV.setBackgroundColor(mHolder.mReadScreenBackgroundColor);

            } else {
                mHolder.mNotificationListRV.setBackgroundColor(mHolder.mUnReadScreenBackgroundColor);
            }

            mHolder.mNotificationListRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {


                    // Items whose type matches any NotificationItemType name, ignoring case, are
                    // not handled on tap: no read marking and no navigation.
                    for (final EdNotification.NotificationItemType itemType : EdNotification.NotificationItemType.values()) {
                        if (item.type.equalsIgnoreCase(itemType.toString())) {
                            return;
                        }
                    }

                    // An unseen item is switched to seen locally and reported once through
                    // markAsRead; an already seen item only gets the read color again.
                    if (!item.seen) {

                        mHolder.mNotificationListRV.setBackgroundColor(mHolder.mReadScreenBackgroundColor);
                        item.seen = true;
                        listener.markAsRead(item);

                    } else {
                        mHolder.mNotificationListRV.setBackgroundColor(mHolder.mReadScreenBackgroundColor);
                    }

                    // The seen request is sent only for positive notification ids.
                    if (item.id > 0) {
                        listener.markAsSeen(item.id);
                    }

                    if (listener != null && item.deepLinkType != null) {

                        // Card, video stream, collection, journey, channel and training
                        // registration links all open through openDeepLink with the id and type.
                        if (TYPE_CARD.equalsIgnoreCase(linkType) ||
                                TYPE_VIDEO_STREAM.equalsIgnoreCase(linkType) ||
                                TYPE_COLLECTION.equalsIgnoreCase(linkType) ||
                                TYPE_JOURNEY.equalsIgnoreCase(linkType) ||
                                TYPE_CHANNEL.equalsIgnoreCase(linkType) ||
                                TYPE_TRAINING_REGISTRATION.equalsIgnoreCase(linkType)) {

                            listener.openDeepLink(item.deepLinkId, item.deepLinkType);

                        } else if (linkType.equalsIgnoreCase(TYPE_POST)) {

                            listener.openPost(item.deepLinkId, item.deepLinkType);

                        } else if (linkType.equalsIgnoreCase(TYPE_TEAM)) {
                            listener.openTeam(item.deepLinkId);

                        } else if (linkType.equalsIgnoreCase(TYPE_FOLLOW)) {

                            // A follow notification naming exactly one user opens that profile,
                            // with the shared event parameters pointing at that user's id; zero or
                            // several users open the follow notification instead.
                            if (item.users != null && item.users.size() == 1) {

                                if (amplitudeEventParameters == null) {

                                    amplitudeEventParameters = new AmplitudeEventParameters();

                                }
                                amplitudeEventParameters.eventName = "view_user";
                                amplitudeEventParameters.wherePageClass = "notifslista";
                                amplitudeEventParameters.objectId = item.users.get(0).id;

                                listener.openUserProfile(context, item.users.get(0), amplitudeEventParameters);

                            } else {
                                listener.openFollowNotification(item);
                            }

                        } else {
                            // Any other link type gets the not-supported snackbar.
                            SnackBarUtil.showSnackBar(context, coordinatorLayout, context.getString(R.string.notification_not_supported), false, null, null);
                        }

                    } else {
                        // Shown as well when there is no listener or the item has no deep link
                        // type.
                        SnackBarUtil.showSnackBar(context, coordinatorLayout, context.getString(R.string.notification_not_supported), false, null, null);
                    }

                }

            });


        } catch (Exception ex) {
            // Any exception while binding is swallowed, and logged only when logging is enabled,
            // so the row can be left partly filled.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while updating VideoStream Notification Item ==>> " + ex.getMessage());
            }
        }
    }


    /**
     * View references and both background colors are filled by ButterKnife in the constructor;
     * bindItem reads them directly.
     */
    static class NotificationListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.notification_message)
        public AppCompatTextView mNotificationMessage;

        @BindView(R.id.time_stamp)
        public AppCompatTextView mTimeStamp;

        @BindView(R.id.notification_list_rv)
        public RippleView mNotificationListRV;

        @BindView(R.id.notification_list_container)
        RelativeLayout mNotificationListContainer;

        @BindView(R.id.suspended_icon)
        public AppCompatImageView mSuspendedIcon;

        @BindColor(R.color.white)
        public int mReadScreenBackgroundColor;

        @BindColor(R.color.color_light_gray)
        public int mUnReadScreenBackgroundColor;


        public NotificationListViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the list's owner; the adapter calls it from row taps to mark items and to
     * open their targets.
     */
    public interface NotificationListAdapterListener {

        void markAsSeen(int notificationId);

        void openPost(int postId, String postType);

        void openUserProfile(Context context, User user, AmplitudeEventParameters amplitudeEventParameters);

        void openFollowNotification(NotificationItem notificationItem);

        void openTeam(int teamId);

        void openDeepLink(int deepLinkId, String deepLinkType);

        void markAsRead(NotificationItem notificationItem);
    }


}
