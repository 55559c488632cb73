/*
 * Shows a paged, pull-to-refresh list of channels in a RecyclerView and picks the data source from
 * values the host activity supplies through SuggestedChannelListener. onCreate reads those values,
 * onCreateView binds the views and builds the adapter, and onActivityCreated injects the presenter
 * and EventBus and then requests the first page. Results come back through renderChannels or
 * showEmptyState. The fields offset, initialPage, refreshing and hasMore hold the shared paging
 * state: swipe-to-refresh and SyncSuggestedChannelsEvent reset them, and reaching the list end
 * appends a progress placeholder and asks for the next page.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.suggestedChannelList.di.components.SuggestedChannelComponent;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.SuggestedChannelListView;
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

public class SuggestedChannelListFragment extends LoadDataFragment implements SuggestedChannelListView {

    /**
     * Holds the host activity cast to this interface; it stays null when the activity does not
     * implement it, and then the screen values keep their defaults.
     */
    private SuggestedChannelListener listener;

    private Context context;
    public static final String PROGRESS_TYPE = "progress";
    public static final String HEADER_TYPE = "suggested_channel_header";
    private Unbinder unbinder;

    @Inject
    EventBus mEventBus;

    /**
     * Static, so it is shared by every instance: a channel click sets it to 1 and onResume sets it
     * back to -1.
     */
    public static int clickState=-1;

    SessionManagerService sessionManagerService;

    @BindView(R.id.discover_see_more_list_fragment)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.discover_see_more_recycler_view)
    RecyclerView mSuggestedChannelListRV;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    @Inject
    SuggestedChannelListPresenter mSuggestedChannelListPresenter;

    /**
     * Stays true until the first non-empty page renders, so the refresh spinner is stopped only
     * once per reload.
     */
    private boolean initialPage = true;

    /**
     * Passed to the presenter's load calls; it is set true by a swipe refresh and by the first
     * load when online.
     */
    private boolean refreshing = false;
    /**
     * Becomes false after a page comes back empty, which makes onLoadMore ignore further
     * scroll-end callbacks.
     */
    private boolean hasMore = true;

    private String screenType;
    private int groupId;
    private String categoryId;
    private int pageSize = 10;
    /**
     * Counts the channels received so far and is sent as the next page's offset; after two full
     * pages of 10 it is 20.
     */
    private int offset = 0;
    private SuggestedChannelListAdapter adapter;
    private User user;
    private Organization organization;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    public static SuggestedChannelListFragment newInstance() {
        return new SuggestedChannelListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof SuggestedChannelListener) {
            listener = (SuggestedChannelListener) context;
        }
        if (listener != null) {
            screenType = listener.getScreenType();
            groupId = listener.getGroupId();
            categoryId = listener.getCategoryId();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // Falls back to organization 0 when the host supplied no user.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        // Binding must come before setUpRecyclerView, which uses the bound RecyclerView; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setUpRecyclerView();
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.
                getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // When offline, no load is started that could stop the spinner, so it is stopped
                // here right away.
                if (!SystemUtil.isInternetAvailable(context)) {
                    showNetworkError();
                    stopRefreshing();
                } else {
                    reloadFromStart();
                }
            }
        });
        return view;
    }

    /**
     * With offset set to 0, the next non-empty renderChannels clears the old rows before
     * appending, and initialPage makes it stop the spinner.
     */
    void reloadFromStart() {
        initialPage = true;
        offset = 0;
        refreshing = true;
        hasMore = true;
        loadChannels();
    }

    @Override
    public void showOfflineError() {
        showNetworkError();
    }

    public void showNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    void stopRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so registration is guarded; it is
        // undone only in onDestroy, not in onStop.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to happen before the presenter is used below. When offline, the error is
        // shown but the first page is still requested, with refreshing left false.
        injectDependencies();
        if (!SystemUtil.isInternetAvailable(context)) {
            showNetworkError();
        } else {
            refreshing = true;
        }
        if (mSuggestedChannelListPresenter != null)
            mSuggestedChannelListPresenter.initialize();
        loadChannels();
    }

    private void setUpRecyclerView() {
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mSuggestedChannelListRV.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and its boolean flag is true for every screen
        // type except "home_feed_screen_type".
        adapter = new SuggestedChannelListAdapter(getActivity(),
                mSuggestedChannelListRV, new ArrayList<>(), !"home_feed_screen_type".equals(screenType), screenType,user,organization);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setLoadMoreListener(loadMoreListener);
        mSuggestedChannelListRV.setAdapter(adapter);
    }

    private void injectDependencies() {
        // The component that performs injection depends on which activity hosts the fragment.
        if(getActivity() instanceof HomeActivity){
            getComponent(HomeComponent.class).inject(this);
        } else {
            getComponent(SuggestedChannelComponent.class).inject(this);
        }
        mSuggestedChannelListPresenter.attachView(this);
        sessionManagerService = listener.getSessionManagerService();
    }

    private SuggestedChannelListAdapter.OnItemClickListener itemClickListener = new SuggestedChannelListAdapter.OnItemClickListener() {
        @Override
        public void onChannelClicked(Channel item, String source) {
            clickState=1;
            // Only channels with allowFollow open; a null or non-followable channel shows the
            // coming-soon label instead.
            if (item != null && item. allowFollow) {
                CardNavigator.openChannel(context, item, source,user!=null ? user.organizationId : 0);
            } else {
                SuggestedChannelListFragment.this.showMessage(mComingSoonLabel);
            }

        }

        @Override
        public Single followChannel(Channel item, boolean follow) {
            // Returns the presenter's Single for either follow or unfollow and uses uid 0 when
            // there is no user.
            return follow ? mSuggestedChannelListPresenter.followChannel(item.id, user != null ? user.uid : 0) :
                    mSuggestedChannelListPresenter.unfollowChannel(item.id, user != null ? user.uid : 0);
        }

        @Override
        public void onChannelUpdated(Channel item) {
            mSuggestedChannelListPresenter.handleFollowClick(item, user.uid);
        }

        @Override
        public void onNoInternet() {
            showNetworkError();
        }

        @Override
        public void onErrorMessage(String message) {
            SuggestedChannelListFragment.this.showMessage(message);
        }

        @Override
        public void onChannelPositionChanged(final Channel channel, int position) {
            UpdateChannel updateChannel = new UpdateChannel();
            updateChannel.channel = channel;
            // Posted on the default EventBus; a subscriber on that bus receives it in
            // onEventMainThread(UpdateChannel).
            EventBus.getDefault().post(updateChannel);
        }

    };
    /**
     * Does nothing without a user. The branches are checked in order: home feed, then any non-null
     * categoryId, then group details, then general suggestions. For example, a group-details
     * screen that also has a categoryId loads the category channels. Each presenter call takes its
     * arguments in a different order.
     */
    private void loadChannels() {
        if (user != null) {
            if ("home_feed_screen_type".equalsIgnoreCase(screenType)) {
                mSuggestedChannelListPresenter.loadHomeSuggestedChannels(user.uid, refreshing, offset, pageSize);
            } else if (categoryId != null) {
                mSuggestedChannelListPresenter.loadCategoryChannels(user.id, user.uid, categoryId, pageSize, offset);
            } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                mSuggestedChannelListPresenter.loadGroupChannels(groupId, pageSize, offset, refreshing);
            }else{
                mSuggestedChannelListPresenter.loadSuggestedChannels(pageSize, offset, refreshing, user.uid, false);

            }
        }
    }

    @Override
    public void renderChannels(List<Channel> channels) {
        // A non-zero offset means a later page, so the placeholder added by onLoadMore is removed
        // first. At offset 0, old rows are cleared only when the new page is non-empty, so an
        // empty refresh keeps the previous rows.
        if (offset > 0) {
            adapter.removeProgressItem();
        }
        if (offset == 0 && channels != null && channels.size() > 0) {
            adapter.clearChannels();
        }
        if (channels != null && channels.size() > 0) {
            adapter.appendChannels(channels);
            adapter.resetLoading();
            if (initialPage) {
                stopRefreshing();
                initialPage = false;
            }
            // Any non-empty page advances the offset and keeps hasMore true, even a short one; for
            // example, 4 channels received at offset 20 give 24.
            offset = offset + channels.size();
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    @Override
    public void showEmptyState() {
        stopRefreshing();
        // Edits the adapter's own list directly: when the last row is the progress placeholder, it
        // is removed and its former index is notified. With 11 rows, index 10 is removed and
        // notifyItemRemoved(10) is called.
        final List<Channel> list = adapter.getChannels();
        if (list != null && list.size() > 0) {
            Channel progressChannel = list.get(list.size() - 1);
            if (progressChannel.type != null && progressChannel.type.equals(PROGRESS_TYPE)) {

                list.remove(list.size() - 1);
                adapter.notifyItemRemoved(list.size());
            }
            adapter.resetLoading();
        }
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The placeholder is added to the adapter's list at once, but the insert notification
            // is posted to the RecyclerView's queue so it runs after the callback that triggered
            // loading.
            if (hasMore) {
                final List<Channel> list = adapter.getChannels();
                // Placeholder item shown while the next page loads
                Channel progressChannel = new Channel();
                progressChannel.type = PROGRESS_TYPE;
                list.add(progressChannel);
                mSuggestedChannelListRV.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(list.size() - 1);
                    }
                });

                loadChannels();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Presenter resume and pause follow the fragment's own resume and pause.
        mSuggestedChannelListPresenter.resume();
        if(clickState>-1)
        {
            clickState=-1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mSuggestedChannelListPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSuggestedChannelListPresenter != null)
            mSuggestedChannelListPresenter.destroy();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Resets paging the way reloadFromStart does, except that refreshing keeps its current value,
     * then reloads the first page. Exceptions are logged only when EdDataConstant.enableLog is
     * set.
     */
    public void onEventMainThread(SyncSuggestedChannelsEvent event) {
        try {
            int suggestedChannelsCount = event.count;
            initialPage = true;
            offset = 0;
            hasMore = true;
            loadChannels();
        } catch(Exception ex) {
            if(EdDataConstant.enableLog) Timber.e("Exception Caught while updating suggested channels count in UI ==>> "+ex.getMessage());
        }
    }

    public void onEventMainThread(UpdateChannel updateChannel) {
        try {
            if (updateChannel != null && updateChannel.channel != null) {
                updateChannel(updateChannel.channel);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught while updating suggested channels count in UI ==>> " + ex.getMessage());
        }
    }

    private void updateChannel(Channel channel) {
        if (adapter != null) {
            adapter.updateChannel(channel);
        }
    }

    /**
     * Implemented by the host activity to choose the data source and supply the session objects.
     * All values are read once in onCreate, except the session manager, which is read during
     * injection.
     */
    public interface SuggestedChannelListener {

        SessionManagerService getSessionManagerService();

        String getScreenType();

        User getUser();

        Organization getOrganization();

        String getCategoryId();

        int getGroupId();
    }
}
