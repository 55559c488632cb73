/*
 * Shows the signed-in user's notifications as a paged list with pull-to-refresh, and turns taps on
 * rows into navigation to cards, channels, forum posts, teams and profiles. Pages come from
 * NotificationListPresenter into showNotification, which appends them to the adapter and advances
 * pageOffset; the adapter's load-more callback adds a progress row and requests the page at that
 * offset. The paging fields are shared by the initial load, refresh, retry, load-more and sync
 * paths, and reloadFromStart or a SyncNotificationsEvent reset them to the first page. The host
 * activity must implement NotificationListListener for the user, organization and session manager,
 * and injection plus the first load wait for onActivityCreated, after onCreateView has bound the
 * views. A connectivity receiver registered in onStart and removed in onStop switches between an
 * offline sheet and a short-lived back-online banner.
 */
package com.galvatro.feature.notification.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.notification.di.components.NotificationComponent;
import com.galvatro.feature.notification.event.NotificationUpdateEvent;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.view.NotificationListView;
import com.galvatro.feature.notification.view.OnLoadMoreListener;
import com.galvatro.feature.notification.view.adapter.NotificationListAdapter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NotificationListFragment extends LoadDataFragment implements NotificationListView {

    /**
     * How long the back-online banner stays visible before hideInternetAvailableSheet hides it: 5
     * * 1000 = 5000 ms.
     */
    private static final int internetAvailableDelayMs = 5 * 1000;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.notification_rv)
    RecyclerView mRecyclerView;
    @BindString(R.string.no_notifications_message)
    String mNoNotificationsNessage;
    @BindString(R.string.notification_no_message)
    String mNotificationNoMessage;
    @BindView(R.id.empty_notifications_msg)
    AppCompatTextView mEmptyNotificationsMsg;
    @BindView(R.id.no_notification_message)
    AppCompatTextView mNoNotificationMessage;

    @Inject
    NotificationListPresenter mNotificationListPresenter;

    @Inject
    ReadNotificationPresenter mReadNotificationPresenter;
    @Inject
    EventBus mEventBus;

    @BindView(R.id.notification_list_fragment)
    CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.internet_available_message)
    String mStringInternetAvailable;
    @BindString(R.string.offline_bottom_sheet_message)
    String mStringOfflineMessage;
    @BindString(R.string.setting_snackbar_message)
    String mStringSnackbarSettingMessage;

    @BindString(R.string.you_are_offline)
    String mStringOfflineTitle;

    @BindString(R.string.exception_message_no_connection)
    String mExceptionMsgNoConnection;
    @BindString(R.string.exception_message_not_found)
    String mExceptionMessageNotFound;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindDrawable(R.drawable.ic_no_wifi)
    Drawable mDrawableNoWifi;
    @BindDrawable(R.drawable.ic_next_navigation)
    Drawable mDrawableNext;
    @BindColor(R.color.white)
    int mWhiteColor;

    @BindView(R.id.layout_homeActivity_noInternet)
    View mViewNoInternetSheet;
    @BindView(R.id.textView_layoutNoInternet_title)
    TextView mTextViewNoInternetTitle;
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    TextView mTextViewNoInternetSubTitle;
    @BindView(R.id.imageView_layoutNoInternet_next)
    ImageView mImageViewNextIcon;
    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    ImageView mImageViewNoWifi;
    @BindView(R.id.layout_homeActivity_internetAvailable)
    View mViewInternetAvailable;
    @BindView(R.id.textView_layoutInternetAvailable_text)
    TextView mTextViewInternetAvailable;
    @BindView(R.id.no_notification_container)
    RelativeLayout mNoNotificationContainer;
    /**
     * True until a non-empty page arrives; showNotification passes it to updateItems and calls
     * finishLoading only while it is true.
     */
    private boolean isFirstPage = true;
    /**
     * Stays true until some page has items; after that an empty response no longer shows the
     * empty-state container.
     */
    private boolean emptyStateEnabled = true;

    /**
     * Offset of the next page to request; it grows by a page's size only when that page was full.
     */
    private int pageOffset = 0;
    /**
     * Items asked for per request; a response with fewer items than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Taken from the first response after startInitialLoad and sent with every
     * NotificationUpdateEvent.
     */
    private int unseenCount = 0;
    /**
     * Refresh flag passed to the presenter by load-more, loadNotifications and retry;
     * startInitialLoad (when online) and reloadFromStart set it to true, a sync event sets it to
     * false.
     */
    private boolean refreshRequested = false;
    /**
     * Cleared when a page comes back smaller than pageSize; onLoadMore does nothing while it is
     * false.
     */
    private boolean hasMorePages = true;
    /**
     * Set by startInitialLoad so that only the next response's unseen count is stored.
     */
    private boolean initialLoadPending = false;

    private User currentUser;
    private Organization currentOrganization;

    private Unbinder unbinder;

    private Handler hideHandler;
    private Runnable hideRunnable;
    private Context context;

    private NotificationListAdapter adapter;

    private NotificationListListener listener;
    /**
     * Static, so it is shared by every instance; each single-user follow tap reuses it and
     * overwrites its fields.
     */
    public static AmplitudeEventParameters amplitudeEventParams;

    /**
     * Taken from the listener in injectDependencies and returned by getSessionManagerService.
     */
    SessionManagerService sessionManager;

    /**
     * Receives row taps and read or seen actions from the adapter and routes them to the
     * presenters, the listener or the navigators.
     */
    private NotificationListAdapter.NotificationListAdapterListener adapterListener = new NotificationListAdapter.NotificationListAdapterListener() {
        @Override
        public void openDeepLink(int id, String deepLinkType) {
            // Only the type "Channel", compared ignoring case, loads channel info; any other type,
            // null included, loads a card with the same id.
            if ("Channel".equalsIgnoreCase(deepLinkType) && mNotificationListPresenter != null) {
                mNotificationListPresenter.loadChannelInfo(id);
            } else if (mNotificationListPresenter != null) {
                mNotificationListPresenter.loadCardDetail(id);
            }
        }

        @Override
        public void openPost(int postId, String postType) {
            // Checked before calling the presenter, so an offline tap only shows the no-internet
            // snack bar.
            if (!SystemUtil.isInternetAvailable(context)) {
                showSnackBar();
            } else {
                if (mNotificationListPresenter != null)
                    mNotificationListPresenter.loadForumPostDetail(postId, listener.getCurrentUser().id, true);
            }
        }

        @Override
        public void openTeam(int teamId) {
            // Only the id is set on the new TeamListItem before it is handed to the listener.
            TeamListItem teamListItem = new TeamListItem();
            teamListItem.id = teamId;
            listener.openTeam(teamListItem);
        }

        @Override
        public void openFollowNotification(NotificationItem item) {
            if (listener != null && item != null) {
                // Exactly one user opens that user's profile directly; zero or several users open
                // the detail screen for the whole item.
                if (item.users.size() == 1) {
                    if (amplitudeEventParams == null) {
                        amplitudeEventParams = new AmplitudeEventParameters();
                    }
                    amplitudeEventParams.eventName = "view_user";
                    amplitudeEventParams.wherePageClass = "notifslista";
                    amplitudeEventParams.objectId = item.users.get(0).id;
                    openUserProfile(context, item.users.get(0), amplitudeEventParams);
                } else {
                    listener.openNotificationDetail(item);
                }
            }
        }

        @Override
        public void markAsSeen(int notificationId) {
            // Seen marks go to ReadNotificationPresenter with just the id, while markAsRead below
            // updates the whole item through the list presenter, keyed by the user's uid.
            mReadNotificationPresenter.markAsRead(notificationId);
        }

        @Override
        public void markAsRead(NotificationItem item) {
            // Nothing happens when the listener has no current user.
            if (listener.getCurrentUser() != null) {
                mNotificationListPresenter.updateNotificationItem(listener.getCurrentUser().uid, item);
            }
        }

        @Override
        public void openUserProfile(Context context,User user, AmplitudeEventParameters amplitudeEventParameters) {
            if(user != null){
                // The user is cached first and the profile opens only from onSuccess, whether the
                // user was newly cached (true) or already there (false); on error only a log line
                // is written and nothing opens.
                sessionManager.cacheUser(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if(EdDataConstant.enableLog) {
                            if (aBoolean) {
                                Timber.d("User saved in Cache");
                            } else {
                                Timber.d("User already exists in Cache");
                            }
                        }
                        // isSameUser decides whether the profile opens as the signed-in user's
                        // own.
                        openProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), "notification_screen_type",amplitudeEventParameters);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if(EdDataConstant.enableLog) {
                            Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                        }
                    }
                },user);
            }
        }
    };

    /**
     * Appends a "progress" row to the adapter's list and requests the page at pageOffset;
     * showNotification or hideLoading later takes that row off again.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMorePages) {
                final List<NotificationItem> items = adapter.getItems();
                // Placeholder row shown while the next page is loading
                NotificationItem item = new NotificationItem();
                item.type = "progress";
                items.add(item);
                // The insert notice is posted to the RecyclerView's queue instead of sent
                // directly, and items.size() - 1 is read when the runnable runs, so it names the
                // last index at that moment.
                mRecyclerView.post(new Runnable() {
                    public void run() {
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                });
                // Uses the current pageOffset and refreshRequested, so a load-more right after a
                // refresh repeats the refresh flag.
                requestNotifications(pageOffset, refreshRequested);
            }

        }
    };

    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as context and, when it implements NotificationListListener, as the
        // listener; otherwise listener stays null and the user, organization id and organization
        // are not set here.
        context = getActivity();
        if (context instanceof NotificationListListener) {
            listener = (NotificationListListener) context;
        }
        if (listener != null) {
            currentUser = listener.getCurrentUser();
            // The organization id falls back to 0 when there is no current user; the same fallback
            // is used everywhere below.
            setOrganizationId(currentUser != null ? currentUser.organizationId : 0);
            currentOrganization = listener.getCurrentOrganization();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // The spinner color is the organization's stored primary color string, turned into an int
        // by Color.parseColor.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(() -> refreshNotifications());
        bindInternetAvailableMessage();
        setupOfflineSheet();
        return view;
    }

    /**
     * Offline, the snack bar is shown and the spinner is stopped right away; online, paging
     * restarts from offset 0.
     */
    private void refreshNotifications() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            stopRefreshing();
        } else {
            reloadFromStart();
        }
    }

    /**
     * Called by networkReceiver. Coming online shows the banner only if the offline sheet was
     * visible, then schedules its hide after internetAvailableDelayMs; going offline always shows
     * the sheet and hides the banner.
     */
    public void onConnectivityChanged() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (mViewNoInternetSheet.getVisibility() == View.VISIBLE) {
                mViewNoInternetSheet.setVisibility(View.GONE);
                mViewInternetAvailable.setVisibility(View.VISIBLE);
                // A new Handler and Runnable replace any earlier ones, and onDestroyView cancels
                // only the latest pair.
                hideHandler = new Handler();
                hideRunnable = () -> hideInternetAvailableSheet();
                hideHandler.postDelayed(hideRunnable, internetAvailableDelayMs);
            }
        } else {
            mViewNoInternetSheet.setVisibility(View.VISIBLE);
            mViewInternetAvailable.setVisibility(View.GONE);
        }
    }

    private void hideInternetAvailableSheet() {
        // The delayed runnable can fire after ButterKnife has unbound the views and set this field
        // to null.
        if (mViewInternetAvailable != null) {
            mViewInternetAvailable.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a new empty list and with the user and organization read in
        // onCreate.
        adapter = new NotificationListAdapter(getActivity(), mRecyclerView, mCoordinatorLayout,
                new ArrayList<>(), currentUser, currentOrganization);
        adapter.setListener(adapterListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
        mRecyclerView.setAdapter(adapter);
        mEmptyNotificationsMsg.setText(mNoNotificationsNessage);
        mNoNotificationMessage.setText(mNotificationNoMessage);
    }

    /**
     * HomeActivity hosts are injected through HomeComponent and any other host through
     * NotificationComponent. Both presenters must be injected and given this view before
     * startInitialLoad requests data.
     */
    private void injectDependencies() {
        if (getActivity() instanceof HomeActivity) {
            getComponent(HomeComponent.class).inject(NotificationListFragment.this);
        } else {
            getComponent(NotificationComponent.class).inject(NotificationListFragment.this);
        }
        sessionManager = listener.getSessionManager();
        mNotificationListPresenter.setView(this);

        mReadNotificationPresenter.setView(this);

        startInitialLoad();
    }

    private void bindInternetAvailableMessage() {
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
    }

    /**
     * Tints the no-wifi icon white, then picks the sheet text and click action by whether the
     * offline-access setting is on for the organization: on opens the offline screen, off or no
     * user opens system settings.
     */
    private void setupOfflineSheet() {
        mDrawableNoWifi.setColorFilter(new PorterDuffColorFilter(mWhiteColor,
                PorterDuff.Mode.SRC_IN));
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);
        mTextViewNoInternetTitle.setText(mStringOfflineTitle);
        if (currentUser != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, currentUser.organizationId)) {
            mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
            mViewNoInternetSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseNavigator.navigateToOffline(context);
                }
            });
        } else {
            mTextViewNoInternetSubTitle.setText(mStringSnackbarSettingMessage);
            mViewNoInternetSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtil.openSystemSettings(context);
                }
            });
        }
    }

    /**
     * Offline shows the snack bar but still sends the request with refreshRequested unchanged;
     * online first sets refreshRequested and shows the loader.
     */
    private void startInitialLoad() {
        initialLoadPending = true;

        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
        } else {
            refreshRequested = true;
            showLoading();
        }

        loadNotifications();
    }

    /**
     * Resets every paging field to the first page and forces a refresh request at offset 0.
     */
    void reloadFromStart() {
        isFirstPage = true;
        pageOffset = 0;
        refreshRequested = true;
        hasMorePages = true;
        requestNotifications(pageOffset, true);
    }

    /**
     * Stops the spinner, then lets updateEmptyState show or hide the empty container from the
     * adapter's row count.
     */
    void finishLoading() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
        updateEmptyState();
    }

    @Override
    public void showEmptyState() {
        stopRefreshing();
        if (mNoNotificationContainer != null) {
            mNoNotificationContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyState() {
        try {
            // The empty container shows when the adapter has no rows and is hidden otherwise, a
            // null adapter included; any exception is only logged.
            if (adapter != null && adapter.getItemCount() < 1) {
                mNoNotificationContainer.setVisibility(View.VISIBLE);
            } else {
                mNoNotificationContainer.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleEmptyScreen ==>> " + exception);
            }
        }
    }

    @Override
    public void showNotification(Notification notification) {
        try {
            // initialLoadPending lets only the first non-null response after startInitialLoad set
            // unseenCount.
            if(initialLoadPending && notification != null) {
                unseenCount = notification.unseenNotificationsCount;
                initialLoadPending = false;
            }
            // Removal runs only once pageOffset has reached pageSize, which means after a full
            // page. The last row is removed before the new page is added, but only when it is
            // the "progress" row from onLoadMore.
            if (pageOffset >= pageSize) {
                List<NotificationItem> list = adapter.getItems();
                if (list.size() > 0 && "progress".equals(list.get(list.size() - 1).type)) {
                    list.remove(list.size() - 1);
                    adapter.notifyItemRemoved(list.size());
                }
            }
            if (notification != null && notification.notifications.size() != 0) {
                emptyStateEnabled = false;
                mNoNotificationContainer.setVisibility(View.GONE);
                adapter.resetLoading();
                adapter.updateItems(notification.notifications, isFirstPage);
                if (isFirstPage) {
                    finishLoading();
                    isFirstPage = false;
                }
                // With pageSize 10: a first page of 10 moves pageOffset from 0 to 10 and keeps
                // paging; a later page of 7 leaves pageOffset at 10 and sets hasMorePages to
                // false.
                if (notification.notifications.size() >= pageSize) {
                    pageOffset += notification.notifications.size();
                    hasMorePages = true;
                } else {
                    hasMorePages = false;
                }
                // Each non-empty page publishes the full adapter list together with unseenCount.
                postNotificationUpdateEvent();
            } else if (notification != null &&
                    notification.notifications.size() == 0 && emptyStateEnabled) {
                // An empty response shows the container only while emptyStateEnabled is still
                // true; a null notification changes nothing here.
                mNoNotificationContainer.setVisibility(View.VISIBLE);
                finishLoading();
            }
        } catch (Exception exception) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception occured when Notification list render in notification List Fragment: " + exception);
            }
        }
    }

    @Override
    public void showCard(Card card) {
        // For a null card, offline shows the snack bar and online shows the not-found message.
        if (card != null) {
            listener.showCard(card,"notification_screen_type");
        } else if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
        } else {
            showMessage(mExceptionMessageNotFound);
        }
    }



    private void postNotificationUpdateEvent() {
        NotificationUpdateEvent notificationUpdateEvent = new NotificationUpdateEvent();
        notificationUpdateEvent.items = adapter.getItems();
        notificationUpdateEvent.screenType = EdDataConstant.notificationListScreen;
        notificationUpdateEvent.unseenCount = unseenCount;
        // Posted on EventBus.getDefault(), not on the injected mEventBus.
        EventBus.getDefault().post(notificationUpdateEvent);
    }

    @Override
    public void hideLoading() {
        finishLoading();
        // Removes the trailing progress row the same way showNotification does, and also calls
        // adapter.resetLoading whenever the list has rows.
        if (pageOffset >= pageSize) {
            List<NotificationItem> list = adapter.getItems();
            if (list != null && list.size() > 0) {
                NotificationItem object = list.get(list.size() - 1);
                if (object.type != null && object.type.equals("progress")) {
                    list.remove(list.size() - 1);
                    adapter.notifyItemRemoved(list.size());
                }
                adapter.resetLoading();
            }
        }
    }

    @Override
    public void showForumPost(ForumPost post) {
        if (post != null) {
            listener.showForumPost(post);
        }
    }

    @Override
    public void showChannel(Channel channel) {
        // Opens only channels whose allowFollow is true; a null channel or any other shows the
        // coming-soon label.
        if (channel != null && channel.allowFollow)
            CardNavigator.openChannel(context, channel, "notification_screen_type",currentUser != null ? currentUser.organizationId : 0);
        else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return sessionManager;
    }

    public void loadNotifications() {
        requestNotifications(pageOffset, refreshRequested);
    }

    /**
     * Nothing is requested when the listener has no current user; pageSize is always the limit.
     */
    private void requestNotifications(int offset, boolean refresh) {
        if (listener.getCurrentUser() != null) {
            mNotificationListPresenter.loadNotifications(listener.getCurrentUser().uid, pageSize, offset, refresh);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection and the first load run here, after onCreateView has bound the views.
        injectDependencies();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter start and stop pair with resume and pause.
        mNotificationListPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mNotificationListPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus registration from onStart is undone only here; onStop leaves it in place, so
        // events still arrive while the fragment is stopped.
        if(mEventBus != null){
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending banner hide and ends both presenters' subscriptions before the views
        // are unbound.
        if (hideHandler != null) {
            hideHandler.removeCallbacks(hideRunnable);
        }
        if (mNotificationListPresenter != null) {
            mNotificationListPresenter.unsubscribe();
        }
        if (mReadNotificationPresenter != null) {
            mReadNotificationPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Forwards every connectivity broadcast to onConnectivityChanged.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            // The isRegistered check keeps repeated onStart calls from registering twice; 10 is
            // the subscriber priority on this bus.
            mEventBus.register(this,10);
        }
        context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is only logged.
            context.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException exception) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception Caught while unregistering network broadcast receiver ==>> " + exception.getMessage());
            }
        }
    }

    @OnClick(R.id.button_errorView_retry)
    void onButtonRetryClick() {
        requestNotifications(pageOffset, refreshRequested);
    }

    private void openProfile(Context context, int userId, boolean isCurrentUser, String screenType,AmplitudeEventParameters amplitudeEventParameters) {
        ProfileNavigator.openUserProfile(context, currentUser != null ? currentUser.organizationId : 0, userId, isCurrentUser, screenType,amplitudeEventParameters);
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    private void stopRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }


    /**
     * Resets paging to the first page like reloadFromStart, but requests with refresh set to
     * false.
     */
    public void onEventMainThread(SyncNotificationsEvent event) {
        pageOffset = 0;
        refreshRequested = false;
        isFirstPage = true;
        hasMorePages = true;
        requestNotifications(pageOffset, false);
    }

    public void onEventMainThread(GroupDetailUpdateEvent event) {
        if (adapter != null) {
            if (event != null) {
                if ("remove_group_notification".equalsIgnoreCase(event.message)) {
                    // event.position is passed as the deep-link id to remove; values of 0 or below
                    // are ignored.
                    if (event.position > 0) {
                        adapter.removeItemByDeepLinkId(event.position);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host activity; onCreate reads the user and organization through it and
     * injectDependencies reads the session manager.
     */
    public interface NotificationListListener {
        void openNotificationDetail(NotificationItem item);

        void showCard(Card card,String screenType);

        void showForumPost(ForumPost postData);

        void openTeam(TeamListItem team);

        SessionManagerService getSessionManager();

        User getCurrentUser();

        Organization getCurrentOrganization();

    }
}
