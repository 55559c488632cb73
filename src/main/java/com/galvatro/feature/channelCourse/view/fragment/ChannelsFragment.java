/*
 * An Android fragment that shows a paged list of channels in one of two modes, chosen by the
 * screen type the host activity reports. For "new_suggested_channel_list_screen_type" it uses a
 * ChannelListAdapterV2 with loading entries and paging driven by a scroll listener; for any other
 * screen type it uses a SuggestedChannelListAdapter with that adapter's load-more callback.
 * onCreate reads the user, organization and screen type from the host, onCreateView builds the
 * list, and onActivityCreated injects dependencies, attaches the fragment to ChannelsPresenter and
 * asks for the first page. The presenter answers through the ChannelsListView methods, and the
 * fields offset, hasMore and the loading flags decide what is requested next. SyncChannelsEvent
 * and UpdateChannel events restart loading from offset 0.
 */
package com.galvatro.feature.channelCourse.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.event.SyncChannelsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.channelCourse.di.components.ChannelCourseComponent;
import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter;
import com.galvatro.feature.channelCourse.view.ChannelsListView;
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter;
import com.galvatro.feature.channelListV2.view.adapter.ChannelListAdapterV2;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;

import timber.log.Timber;

public class ChannelsFragment extends LoadDataFragment implements ChannelsListView {

    /**
     * Channel type given to the extra last row that loadMoreListener appends to the suggested
     * list.
     */
    public static final String PROGRESS_TYPE = "progress";
    @BindView(R.id.channels_list)
    RecyclerView mChannelsRecyclerView;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.swipe_to_refresh_channels_layout)
    SwipeRefreshLayout mSwipeRefreshChannelsLayout;

    @BindView(R.id.channels_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @Inject
    EventBus mEventBus;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    ChannelsPresenter mChannelsPresenter;

    @BindString(R.string.channel_success_title)
    public String mChannelSuccessTitle;

    @BindString(R.string.channel_following_success_message)
    public String mChannelFollowingMessage;

    @BindString(R.string.channel_unfollowed_success_message)
    public String mChannelUnFollowedMessage;

    @BindString(R.string.ok)
    public String mOkText;

    @BindString(R.string.some_thing_wrong_message)
    String mSomethingWentWrongMessage;

    @BindString(R.string.empty_following_channels_subtitle)
    String mEmptyFollowingChannelsSubtitle;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.unfollow_channel_text)
    String mUnFollowDialogTitle;

    @BindString(R.string.unfollow_confirmation_message)
    String mUnFollowDialogMessage;

    @BindString(R.string.unfollow)
    String mUnFollowDialogPositiveButtonText;

    @BindString(R.string.cancel)
    String mUnFollowDialogNegativeButtonText;

    /**
     * Used as the top padding of the overflow bottom sheet's list.
     */
    @BindDimen(R.dimen.dimen_8dp)
    int mDimen8Dp;

    /**
     * Only one of the two adapters is created, depending on screenType; the other stays null, so
     * the methods that use them check for null first.
     */
    private SuggestedChannelListAdapter suggestedChannelListAdapter;
    private ChannelListAdapterV2 channelListAdapter;
    /**
     * Holds the three loading entries from showLoadingPlaceholders for the V2 adapter; loaded
     * channels are handed straight to the adapter and are not stored here.
     */
    private List<Channel> channels;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * With 10 items, the next page is requested once the last visible position reaches 8, since 10
     * <= 8 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisiblePosition;
    /**
     * Blocks repeated V2 page requests while one is pending; it is set in onRefreshRequested and
     * cleared in updateChannelList only when a full page arrives.
     */
    private boolean isLoadingMore;
    /**
     * True while a V2 next-page request with a progress row is pending; updateChannelList then
     * removes that row and passes the flag on to addChannels.
     */
    private boolean isRefreshing;


    /**
     * In suggested mode, true after resetAndLoad, so the next result clears the adapter instead of
     * removing a progress row.
     */
    private boolean isLoading = false;
    /**
     * pageSize and offset are sent with every loadChannels request; offset is the number of
     * channels already consumed.
     */
    public int pageSize = 10;
    public int offset = 0;
    /**
     * Gates both paging paths: loadMoreListener in suggested mode and onRefreshRequested in V2
     * mode.
     */
    private boolean hasMore = false;

    private int totalItemCount;

    private String screenType;
    /**
     * Stays 0 when the host supplies no organization; it is passed to the V2 adapter.
     */
    private int organizationColor;
    private ChannelsFragmentListener listener;
    private Organization organization;
    private User user;
    private BottomSheetDialog bottomSheetDialog;
    private Unbinder unbinder;
    private Context context;
    SessionManagerService sessionManagerService;

    /**
     * Static, so it holds the value from the latest newInstance call.
     * Each instance keeps its own value in its arguments, which loadChannels passes to the presenter.
     */
    public static boolean isFromHome = false;

    private static final String ARG_FROM_HOME = "arg_from_home";
    /**
     * Per-instance copy of the from-home flag, read from the arguments in onCreate and sent with
     * every load request.
     */
    private boolean mIsFromHome;

    /**
     * Stores the flag in the static field and in the fragment's arguments, so a recreated fragment
     * still finds its own value in the bundle.
     */
    public static ChannelsFragment newInstance(boolean fromHome) {
        isFromHome = fromHome;
        ChannelsFragment fragment = new ChannelsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_HOME, fromHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static value is the fallback when there are no arguments or the key is absent.
        mIsFromHome = getArguments() != null ? getArguments().getBoolean(ARG_FROM_HOME, isFromHome) : isFromHome;
        context = getActivity();
        // The host activity supplies the session, user, organization and screen type only if it
        // implements ChannelsFragmentListener; otherwise these fields stay null and loadChannels
        // sends no request.
        if (context instanceof ChannelsFragmentListener) {
            this.listener = (ChannelsFragmentListener) context;
        }
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
            screenType = listener.getScreenType();
            // The organization's stored primary colour string is parsed into an ARGB int.
            organizationColor = organization != null ? Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization.id)) : 0;
        }
        // Organization id 0 is used when there is no user.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.channels_fragment, container, false);
        // Views must be bound before setupRecyclerView and the swipe setup below, because both use
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();

        mSwipeRefreshChannelsLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        // Pull to refresh goes through refreshChannels, which checks connectivity before
        // reloading.
        mSwipeRefreshChannelsLayout.setOnRefreshListener(() -> refreshChannels());
        return view;
    }

    private void refreshChannels(){
        // When offline, the snackbar is shown and the spinner stopped at once, because no request
        // is made.
        if(!EdDomainUtility.isNetworkAvailable(context)){
            showErrorSnackBar();
            stopRefreshing();
        }else{
            resetAndLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        // The V2 screen skips the loading indicator because its adapter already shows loading
        // entries from setupRecyclerView.
        if (!"new_suggested_channel_list_screen_type".equalsIgnoreCase(screenType)) {
            showLoading();
        }
        // Requests the first page with offset 0; this must follow injection because it uses the
        // injected presenter.
        loadChannels();

    }

    private void injectDependencies() {
        // The Dagger component is chosen by host activity type, and injection must come before
        // attachView because mChannelsPresenter is set by it.
        if (getActivity() instanceof HomeActivity) {
            getComponent(HomeComponent.class).inject(this);
        } else {
            getComponent(ChannelCourseComponent.class).inject(this);
        }



        mChannelsPresenter.attachView(this);

        if(!EdDomainUtility.isNetworkAvailable(context)){
            showErrorSnackBar();
        }
    }

    /**
     * Callbacks for the suggested-list adapter; the V2 adapter uses channelListener instead.
     */
    private SuggestedChannelListAdapter.OnItemClickListener itemClickListener = new SuggestedChannelListAdapter.OnItemClickListener() {
        @Override
        public Single followChannel(Channel channel, boolean isFollow) {
            // Returns the presenter's Single to the adapter; uid 0 is sent when there is no user.
            return mChannelsPresenter.followChannel(channel.id, isFollow,
                    user != null ? user.uid : 0);
        }

        @Override
        public void onChannelClicked(Channel channel, String screenType) {
            // A channel without allowFollow shows the coming-soon message instead of opening.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, screenType,
                        user != null ? user.organizationId : 0);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void onChannelUpdated(Channel channel) {
            mChannelsPresenter.toggleChannelFollow(channel, user.uid);
        }

        @Override
        public void onNoInternet() {
            showErrorSnackBar();
        }

        @Override
        public void onErrorMessage(String message) {
            showMessage(message);
        }

        @Override
        public void onChannelPositionChanged(Channel channel, int position) {
            // Drops the channel from the suggested list at the given position, then posts
            // UpdateChannel on EventBus.getDefault() so subscribers can refresh.
            if (suggestedChannelListAdapter != null && channel != null) {
                suggestedChannelListAdapter.removeChannel(channel, position);
            }
            UpdateChannel updateChannel = new UpdateChannel();
            updateChannel.channel = channel;
            EventBus.getDefault().post(updateChannel);
        }
    };

    @Override
    public void showFollowers(Followers followers) {
        // Followers are matched to a V2 row by the channel id they carry.
        if (followers != null && channelListAdapter != null) {
            channelListAdapter.setChannelFollowers(followers, followers.getChannelId());
        }
    }

    @Override
    public void updateFollowStatus(String label, int channelId, boolean isFollow, ResponseResult result) {
        // Either of these two server statuses means the unfollow was refused because of group
        // membership; the first is matched ignoring case, the second exactly, and the adapter is
        // left unchanged.
        if (result != null && ("Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(result.status) ||
                "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(result.status))) {
            showMessage(result.status);
        } else {
            // The follow state and the confirmation dialog are applied only in V2 mode; in
            // suggested mode this branch does nothing.
            if (channelListAdapter != null) {
                channelListAdapter.setFollowing(channelId, isFollow);
                showFollowDialog(label, isFollow);
            }
        }
    }

    private void showFollowDialog(String label, boolean isFollow) {
        // A label without text becomes "" so the format call always has a string to insert.
        label = PresentationUtility.hasText(label) ? label : "";
        // The follow or unfollow message template is chosen by isFollow; there is only an OK
        // button, and its listener dismisses the dialog.
        DialogBuilderUtil.createAlertDialog(context, mChannelSuccessTitle,
                isFollow ? String.format(mChannelFollowingMessage, label) : String.format(mChannelUnFollowedMessage, label), mOkText, null, (dialog, which) -> dismissDialog(dialog, which), null, true, 0);
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override
    public void showEmptyState() {
        showMessage(mSomethingWentWrongMessage);
    }

    /**
     * Returns paging to the first page: offset 0 and hasMore false. isLoading is set so suggested
     * mode clears its list on the next result, and V2 mode swaps in three fresh loading entries
     * before the request.
     */
    void resetAndLoad() {
        offset = 0;
        isLoading = true;
        hasMore = false;
        isRefreshing = false;
        if ("new_suggested_channel_list_screen_type".equalsIgnoreCase(screenType)) {
            if(channelListAdapter != null){
                channelListAdapter.clearChannels();
                showLoadingPlaceholders();
                channelListAdapter.setChannels(channels);
            }

        }
        loadChannels();
    }

    /**
     * Called at the start of every showChannels and on an offline refresh; it stops the swipe
     * spinner only if it is running, then hides the loading view.
     */
    void stopRefreshing() {
        if (mSwipeRefreshChannelsLayout != null && mSwipeRefreshChannelsLayout.isRefreshing()) {
            mSwipeRefreshChannelsLayout.setRefreshing(false);
        }
        hideLoading();
    }

    /**
     * Sends no request without a user; the list is sorted by created_at, descending, with
     * followingVisibility false, starting at the current offset.
     */
    private void loadChannels() {
        if (user != null) {
            String sortBy = "desc";
            String orderBy = "created_at";
            boolean followingVisibility = false;
            mChannelsPresenter.loadChannels(user.uid, pageSize, offset, SystemUtil.isInternetAvailable(context), mIsFromHome, sortBy, orderBy, followingVisibility);
        }
    }

    /**
     * Depends on screenType and user from onCreate, so it must run after it.
     */
    private void setupRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.canScrollVertically();
        mChannelsRecyclerView.setLayoutManager(layoutManager);

        if ("new_suggested_channel_list_screen_type".equalsIgnoreCase(screenType)) {
            // The loading entries are built before the adapter, so the V2 list starts with three
            // loading rows.
            showLoadingPlaceholders();
            channelListAdapter = new ChannelListAdapterV2(context, channels, organizationColor);
            channelListAdapter.attachListener(channelListener);
            mChannelsRecyclerView.setAdapter(channelListAdapter);
            addScrollListener();
        } else {
            // The suggested adapter starts empty and later gets pages through appendChannels.
            suggestedChannelListAdapter = new SuggestedChannelListAdapter(context, mChannelsRecyclerView, new ArrayList<>(), true, listener.getScreenType(), user, organization);
            suggestedChannelListAdapter.setOnItemClickListener(itemClickListener);
            suggestedChannelListAdapter.setLoadMoreListener(loadMoreListener);
            mChannelsRecyclerView.setAdapter(suggestedChannelListAdapter);
        }
    }

    /**
     * Replaces the channels field with three Channel entries of type
     * "vertical_carousel_channel_type" with isLoading set, used by the V2 adapter while data
     * loads.
     */
    private void showLoadingPlaceholders() {
        channels = new ArrayList<>();

        Channel loadingChannel1 = new Channel();
        loadingChannel1.type = "vertical_carousel_channel_type";
        loadingChannel1.isLoading = true;
        channels.add(loadingChannel1);

        Channel loadingChannel2 = new Channel();
        loadingChannel2.type = "vertical_carousel_channel_type";
        loadingChannel2.isLoading = true;
        channels.add(loadingChannel2);

        Channel loadingChannel3 = new Channel();
        loadingChannel3.type = "vertical_carousel_channel_type";
        loadingChannel3.isLoading = true;
        channels.add(loadingChannel3);
    }

    private void addScrollListener() {
        mChannelsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event; repeated triggers are filtered by the flags checked
                // in onRefreshRequested.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Request the next page once the last visible item is within the threshold of the end.
                if (totalItemCount <= (lastVisiblePosition + visibleThreshold)
                        && channelListener != null) {
                    channelListener.onRefreshRequested();
                }
            }
        });
    }

    @Override
    public void showChannels(List<Channel> channels) {
        // The spinner and loading view are stopped before the list is updated in either mode.
        stopRefreshing();
        if ("new_suggested_channel_list_screen_type".equalsIgnoreCase(screenType)) {
            updateChannelList(channels);
        } else {
            updateSuggestedList(channels);
        }
    }

    /**
     * Example: a first page of 10 with pageSize 10 calls resetLoading, sets hasMore and moves
     * offset to 10; a later page of 4 is appended and moves offset to 14 without calling
     * resetLoading.
     */
    private void updateSuggestedList(List<Channel> channels) {
        if (suggestedChannelListAdapter != null) {
            // After a reset the whole list is replaced; otherwise the progress row added by
            // loadMoreListener is removed before the new page is appended.
            if (isLoading) {
                suggestedChannelListAdapter.clearChannels();
            } else {
                suggestedChannelListAdapter.removeProgressItem();
            }
        }
        if (suggestedChannelListAdapter != null && channels != null) {
            suggestedChannelListAdapter.appendChannels(channels);
            if (channels.size() >= pageSize) {
                suggestedChannelListAdapter.resetLoading();
                hasMore = true;
            }
            offset += channels.size();
        }
        if (!SystemUtil.isInternetAvailable(context)) {
            showErrorSnackBar();
        }
        // The empty view shows the following-channels subtitle when the adapter has no items after
        // the update.
        if (suggestedChannelListAdapter != null && suggestedChannelListAdapter.getItemCount() == 0) {
            mEmptyViewMessage.setText(mEmptyFollowingChannelsSubtitle);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    /**
     * Example: a page of 10 with pageSize 10 sets hasMore, moves offset to 10 and frees
     * isLoadingMore; a page of 7 clears hasMore and leaves offset and isLoadingMore unchanged,
     * which stops further page requests.
     */
    private void updateChannelList(List<Channel> channels) {
        if (channelListAdapter != null) {
            if (isRefreshing) {
                channelListAdapter.removeProgressItem();
            }
            if (channels != null) {
                channelListAdapter.addChannels(channels, isRefreshing);
                hasMore = channels.size() == pageSize;
                if (hasMore) {
                    offset += pageSize;
                    isLoadingMore = false;
                }
                // Follower data for the new page comes back asynchronously through showFollowers.
                checkFollowStatus(channels);
            }
            // Reset even when channels is null, so the next page load starts without a pending
            // progress row.
            isRefreshing = false;
        }
    }

    /**
     * Collects the channel ids in page order and asks the presenter for their followers.
     */
    private void checkFollowStatus(@NotNull List<Channel> channels) {
        List<Integer> channelIds = new ArrayList<>();
        for (Channel channel : channels) {
            channelIds.add(channel.id);
        }
        mChannelsPresenter.loadFollowers(channelIds);
    }

    @Override
    public void showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Any SyncChannelsEvent reloads from the first page on the main thread; exceptions are logged
     * only when EdDataConstant.enableLog is set.
     */
    public void onEventMainThread(SyncChannelsEvent event) {
        try {
            int count = event.count;
            resetAndLoad();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating channels count in UI ==>> " + ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10; the isRegistered check avoids registering twice when
            // onStart runs again.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's resume and pause follow the fragment's.
        mChannelsPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mChannelsPresenter.pause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed and the bus unregistered here, and views are unbound last;
        // bound views must not be used after this.
        super.onDestroyView();
        if (mChannelsPresenter != null) {
            mChannelsPresenter.destroy();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reloads from the first page only when the event carries a channel.
     */
    public void onEventMainThread(UpdateChannel updateChannel) {
        if (updateChannel != null && updateChannel.channel != null) {
            try {
                resetAndLoad();
            } catch (Exception ex) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught while updating channels ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Must be implemented by the host activity; the values are read once, in onCreate.
     */
    public interface ChannelsFragmentListener {
        SessionManagerService getSessionManagerService();

        String getScreenType();

        User getUser();

        Organization getOrganization();
    }

    /**
     * Casts context to Activity and shows nothing while it is finishing; items are string resource
     * ids that the bottom sheet adapter lists.
     */
    private void showOverflowMenu(Channel channel, List<Integer> items) {
        if (context != null && !((Activity) context).isFinishing()) {
            bottomSheetDialog = new BottomSheetDialog(context);
            View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            // Gives the design library's bottom sheet frame the rounded background.
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            ChannelDetailBottomSheetAdapter bottomSheetAdapter = new ChannelDetailBottomSheetAdapter(context, items);
            // Each pick is sent to onOverflowItemSelected together with the channel the menu was
            // opened for.
            bottomSheetAdapter.setListener(item -> onOverflowItemSelected(channel, item));
            final RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.bottom_sheet_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(bottomSheetAdapter);
            recyclerView.setPadding(0, mDimen8Dp, 0, 0);
            bottomSheetDialog.show();
        }
    }

    /**
     * Items are string resource ids, hence the switch on them; the sheet held in bottomSheetDialog
     * is dismissed after any pick.
     */
    private void onOverflowItemSelected(Channel channel, Integer item) {
        switch (item) {
            case R.string.edit_channel: {
                BaseNavigator.navigateToCreateChannel(context, "update", channel);
                break;
            }
            case R.string.unfollow_channel_text: {
                confirmUnfollow(channel);
                break;
            }
            case R.string.curate_content_label: {
                if (channel != null) {
                    CardNavigator.openCurateChannel(context, channel.id);
                }
                break;
            }
        }
        bottomSheetDialog.dismiss();
    }

    private void confirmUnfollow(Channel channel) {
        // The same listener serves both buttons; onUnfollowConfirmed acts only on the positive
        // one.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> onUnfollowConfirmed(channel, dialogInterface, which);
        if (context != null && !((Activity) context).isFinishing() && channel != null) {
            DialogBuilderUtil.createAlertDialog(context, mUnFollowDialogTitle, String.format(mUnFollowDialogMessage, channel.label),
                    mUnFollowDialogPositiveButtonText, mUnFollowDialogNegativeButtonText, onClickListener, onClickListener,
                    true, user != null ? user.organizationId : 0);
        }
    }

    /**
     * The positive button unfollows through the presenter when channel and user exist; every
     * button dismisses the dialog.
     */
    private void onUnfollowConfirmed(Channel channel, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                if (channel != null && user != null) {
                    mChannelsPresenter.setChannelFollowing(channel, false, user.uid);
                }
            }
        }
        dialog.dismiss();
    }
    /**
     * Suggested-mode paging: when hasMore is set, it appends a PROGRESS_TYPE channel to the
     * adapter's list and requests the next page at the current offset; notifyItemInserted is
     * posted so it runs on the UI thread after the current pass.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            //add a progress item, so the adapter will check view_type and show progress bar at bottom
            if (hasMore) {
                List<Channel> channels = suggestedChannelListAdapter.getChannels();

                Channel channel = new Channel();
                channel.type = PROGRESS_TYPE;
                channels.add(channel);

                mChannelsRecyclerView.post(new Runnable() {
                    public void run() {
                        suggestedChannelListAdapter.notifyItemInserted(channels.size() - 1);
                    }
                });
                loadChannels();
            }
        }
    };
    /**
     * Callbacks for the V2 adapter, also used by the scroll listener to request pages.
     */
    private ChannelListAdapterV2.ChannelListAdapterV2Listener channelListener = new ChannelListAdapterV2.ChannelListAdapterV2Listener() {
        @Nullable
        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Nullable
        @Override
        public User getCurrentUser() {
            return user;
        }


        @Override
        public void updateFollow(Channel channel, boolean isFollow, ApiRequestCallback requestCallback) {
            // The result is reported to the adapter through requestCallback; uid 0 is sent when
            // there is no user.
            mChannelsPresenter.updateFollow(channel.id, user != null ? user.uid : 0, isFollow, requestCallback);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
            // Tracking is skipped while the analytics service has not been injected.
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, cards);
            }
        }

        @Nullable
        @Override
        public Single<ResponseResult> toggleFollow(@Nullable Channel channel, boolean follow) {
            // not implemented
            return null;
        }

        @Override
        public void onSeeMoreClicked() {

        }

        // Example: with hasMore true and no page pending, it adds a progress row, sets
        // isRefreshing and isLoadingMore, and requests the next page; further calls do nothing
        // until updateChannelList clears isLoadingMore.
        @Override
        public void onRefreshRequested() {
            if (!isLoadingMore && hasMore && channelListAdapter != null) {
                channelListAdapter.addProgressItem();
                isRefreshing = true;
                isLoadingMore = true;
                loadChannels();
            }
        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onChannelTypeClicked(String channelType, @Nullable Channel channel) {
            // Follows the channel (isFollow true) when both the channel and the user exist.
            if (channel != null && user != null) {
                mChannelsPresenter.setChannelFollowing(channel, true, user.uid);
            }
        }

        @Override
        public void onChannelClicked(@Nullable Channel channel) {
            if (channel != null && channel.allowFollow) {
                // Opens the channel with the fixed screen type "channel_list_screen_type".
                CardNavigator.openChannel(context, channel, "channel_list_screen_type",
                        user != null ? user.organizationId : 0);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void onClickOverflowMenu(@Nullable Channel channel) {
            // Unfollow is offered only for a followed, followable channel the user cannot edit;
            // edit and curate depend on permission checks; no sheet is shown when the list is
            // empty.
            List<Integer> items = new ArrayList<>();
            if (channel != null && channel.following) {
                if (!PresentationUtility.canEditChannel(channel, user) && channel.allowFollow) {
                    items.add(R.string.unfollow_channel_text);
                }
            }
            if (PresentationUtility.canEditChannel(channel, user)) {
                items.add(R.string.edit_channel);
            }
            if (PresentationUtility.canCurateChannel(context, channel, user)) {
                items.add(R.string.curate_content_label);
            }
            if (items.size() > 0) {
                showOverflowMenu(channel, items);
            }
        }
    };
}
