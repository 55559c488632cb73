/*
 * Shows a paged list of channels, optionally only followed ones, with pull-to-refresh and an
 * empty-state message. Pages of pageSize channels are requested from ChannelsPresenter starting at
 * offset loadedCount. showChannels either replaces the list after reloadChannels or removes the
 * progress row and appends. The adapter's load-more callback adds a progress placeholder and
 * fetches the next page until an empty page clears hasMoreItems. The host activity supplies user,
 * organization and screen type, dependencies are injected in onActivityCreated, and a
 * SyncChannelsEvent reloads from the start.
 */
package com.galvatro.feature.channelCourse.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.event.SyncChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.channelCourse.di.components.ChannelCourseComponent;
import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter;
import com.galvatro.feature.channelCourse.view.ChannelsListView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class DiscoverChannelsFragment extends LoadDataFragment implements ChannelsListView {

    public static final String PROGRESS_TYPE = "progress";
    /**
     * True from reloadChannels until the next showChannels; it makes showChannels clear the list
     * instead of only removing the progress row.
     */
    private boolean isReloading = false;
    @Inject
    ChannelsPresenter mChannelsPresenter;
    @BindView(R.id.channels_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_to_refresh_channels_layout)
    SwipeRefreshLayout mSwipeRefreshChannelsLayout;
    @BindView(R.id.channels_list)
    RecyclerView mChannelsRecyclerView;
    @Inject
    EventBus mEventBus;
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.empty_following_channels_subtitle)
    String mEmptyFollowingChannelsSubtitle;
    private Context context;
    private SuggestedChannelListAdapter adapter;
    private Unbinder unbinder;
    SessionManagerService sessionManagerService;
    private User user;
    private String source;
    private Organization organization;

    private ChannelsFragmentListener listener;
    /**
     * Static and set by newInstance, so it holds the value of the latest call. Each instance keeps
     * its own value in its arguments, which fetchChannels passes to the presenter.
     */
    public static boolean followingOnly;

    private static final String ARG_FOLLOWING_ONLY = "arg_following_only";
    /**
     * This instance's own flag, read from its arguments in onCreate and passed to loadChannels on
     * every fetch.
     */
    private boolean mFollowingOnly;

    /**
     * Implemented by the host activity; if the activity does not implement it, user stays null and
     * fetchChannels sends no request.
     */
    public interface ChannelsFragmentListener{
        User getUser();
        String getScreenType();
        Organization getOrganization();
        SessionManagerService getSessionManagerService();
    }

    /**
     * Writes the flag both to the static field and to the new fragment's arguments.
     */
    public static DiscoverChannelsFragment newInstance(boolean showFollowingList) {
        followingOnly = showFollowingList;
        DiscoverChannelsFragment fragment = new DiscoverChannelsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOLLOWING_ONLY, showFollowingList);
        fragment.setArguments(args);
        return fragment;
    }

    public int pageSize = 10;
    /**
     * Offset of the next page: after two pages of 10 it is 20, and reloadChannels sets it back to
     * 0.
     */
    public int loadedCount = 0;
    /**
     * Cleared when a page comes back with zero channels; reloadChannels sets it again.
     */
    private boolean hasMoreItems = true;
    private  SuggestedChannelListAdapter.OnItemClickListener itemClickListener = new SuggestedChannelListAdapter.OnItemClickListener() {
        @Override
        public Single followChannel(Channel channel, boolean follow) {
            // Without a user, uid 0 is sent to the presenter.
            return mChannelsPresenter.followChannel(channel.id, follow, user != null ? user.uid : 0);
        }

        @Override
        public void onChannelClicked(Channel channel, String source) {
            // Only a non-null channel that allows following is opened; any other click shows the
            // coming-soon label instead.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, source, user != null ? user.organizationId : 0);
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
            // Wraps the channel in an UpdateChannel event and posts it on the default EventBus.
            UpdateChannel updateChannel = new UpdateChannel();
            updateChannel.channel = channel;
            EventBus.getDefault().post(updateChannel);
        }
    };


    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMoreItems) {
                // This is the adapter's own list, so adding to it changes what the adapter shows.
                final List channels = DiscoverChannelsFragment.this.adapter.getChannels();
                Channel channel = new Channel();
                // A placeholder Channel whose type marks it as the progress row; showChannels
                // calls removeProgressItem when the next page arrives.
                channel.type = PROGRESS_TYPE;
                channels.add(channel);
                // The insert notification is deferred to the view's message queue; the index is
                // the placeholder's position at the end of the list.
                mChannelsRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(channels.size() - 1);
                    }
                });
                fetchChannels();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag from this fragment's arguments, falling back to the static value when the
        // key or the arguments are missing.
        mFollowingOnly = getArguments() != null ? getArguments().getBoolean(ARG_FOLLOWING_ONLY, followingOnly) : followingOnly;

        context = getActivity();
        if (context instanceof ChannelsFragmentListener) {
            listener = (ChannelsFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            this.organization = listener.getOrganization();
            sessionManagerService = listener.getSessionManagerService();
            source = listener.getScreenType();
        }
        // Organization id 0 is used when no user is available.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channels_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // The refresh spinner takes the stored primary color for the user's organization, or for
        // organization 0 without a user.
        mSwipeRefreshChannelsLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeRefreshChannelsLayout.setOnRefreshListener(() -> refreshChannels());
        return view;
    }

    private void refreshChannels() {
        // Offline, the refresh spinner is stopped and nothing is requested.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showErrorSnackBar();
            hideLoading();
        } else {
            reloadChannels();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreateView, so mChannelsPresenter and mEventBus are
        // still null in earlier callbacks.
        injectDependencies();
        showLoading();
        reloadChannels();
    }

    private void injectDependencies() {

        if(getActivity() instanceof HomeActivity) {
            HomeComponent component = getComponent(HomeComponent.class);
            component.inject(this);
        }else {
            ChannelCourseComponent component = getComponent(ChannelCourseComponent.class);
            component.inject(this);
        }
        mChannelsPresenter.attachView(this);
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showErrorSnackBar();
        }
    }

    /**
     * Restarts paging: offset 0, more items assumed, and the next result replaces the list.
     */
    void reloadChannels(){
        loadedCount = 0;
        isReloading = true;
        hasMoreItems = true;
        fetchChannels();
    }

    public void hideLoading(){
        // Stops the swipe spinner only while it is refreshing, then lets the base class hide its
        // own loading indicator.
        if(mSwipeRefreshChannelsLayout != null && mSwipeRefreshChannelsLayout.isRefreshing()) {
            mSwipeRefreshChannelsLayout.setRefreshing(false);
        }
        super.hideLoading();
    }

    private void fetchChannels() {
        if (user != null) {
            // Asks for pageSize channels from offset loadedCount, with "desc" and "created_at" as
            // ordering arguments and the current network state passed along.
            mChannelsPresenter.loadChannels(user.uid, pageSize, loadedCount, SystemUtil.isInternetAvailable(context), mFollowingOnly, "desc", "created_at", true);
        }
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.canScrollVertically();
        mChannelsRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list and gets the click and load-more listeners before
        // it is attached.
        adapter = new SuggestedChannelListAdapter(context, mChannelsRecyclerView, new ArrayList<>(), true, source, user, organization);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setLoadMoreListener(loadMoreListener);
        mChannelsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showChannels(List<Channel> channels) {
        hideLoading();
        if (adapter != null) {
            // A reload drops all existing rows; a next-page result only removes the progress
            // placeholder added in onLoadMore.
            if(isReloading){
                adapter.clearChannels();
            }else {
                adapter.removeProgressItem();
            }
        }
        // Only an empty page ends paging; a null result leaves hasMoreItems as it was.
        if (channels != null && channels.size() < 1) {
            hasMoreItems = false;
        }
        if (adapter != null && channels != null) {
            adapter.appendChannels(channels);
            // Only a full page calls resetLoading: with pageSize 10, a page of 10 does, a page of
            // 7 does not.
            if (channels.size() >= pageSize) adapter.resetLoading();
            // Advances the offset by the rows received, e.g. from 10 to 17 after a page of 7.
            loadedCount += channels.size();
        }

        if (!SystemUtil.isInternetAvailable(context)) {
            showErrorSnackBar();
        }
        // The empty view shows the following-channels subtitle whenever the adapter has no rows,
        // whichever list mode is active.
        if (adapter != null && adapter.getItemCount() == 0) {
            mEmptyViewMessage.setText(mEmptyFollowingChannelsSubtitle);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
        }
        isReloading = false;
    }

    @Override
    public void showEmptyState() {
        //Nothing here...
    }

    @Override
    public void showFollowers(Followers followers) {
        //Nothing here...
    }

    @Override
    public void updateFollowStatus(String label, int channelId, boolean following, ResponseResult responseResult) {
        //Nothing here...
    }

    @Override
    public void showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,user != null ? user.organizationId : 0);
    }

    /**
     * Any sync event restarts paging from offset 0; an exception is logged only when logging is
     * enabled.
     */
    public void onEventMainThread(SyncChannelsEvent event) {
        try {
            int n = event.count;
            reloadChannels();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating channels count in UI ==>> " + e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice, since unregistering happens only in onDestroyView;
        // 10 is passed as the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks cover the calls that can come before injection in onActivityCreated.
        if(mChannelsPresenter!=null){
            mChannelsPresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mChannelsPresenter!=null){
            mChannelsPresenter.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down in order: presenter, event bus subscription, then the view bindings.
        super.onDestroyView();
        if(mChannelsPresenter!=null){
            mChannelsPresenter.destroy();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
