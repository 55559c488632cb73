/*
 * Shows a paged list of cards waiting for curation in a channel and lets the user publish or
 * reject each one. It runs in one of two modes. When built by newTabInstance, it curates one fixed
 * channel with a tab type read from its arguments and hides the filter bar. When built by
 * newInstance, it first asks the presenter for channels, selects the first one, and lets the user
 * switch channel or creator filter from bottom sheets. The presenter answers through
 * showChannelList, showChannelCards and onCardActionResult, and these share the paging state
 * pageOffset, hasMorePages and reloading with the adapter's onListEmpty. Card removals made
 * elsewhere arrive as EventBus events.
 */
package com.galvatro.feature.curate.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.curate.event.UpdateCurateChannelListEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.curate.interfaces.CurateChannelContentAdapterListener;
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener;
import com.galvatro.feature.curate.presenter.CurateChannelPresenter;
import com.galvatro.feature.curate.view.CurateChannelContentView;
import com.galvatro.feature.curate.view.CurateChannelFilterOptionBottomSheetDialog;
import com.galvatro.feature.curate.view.adapter.CurateChannelListAdapter;
import com.galvatro.feature.detailedCard.DetailCardData;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CurateChannelFragment extends LoadDataFragment implements CurateChannelContentView {
    private static final String CURATE_CHANNEL_KEY = "curate_channel_key";
    private static final String CHANNEL_ID = "channel_id";
    private static final String TAB_TYPE = "tab_type";

    @BindString(R.string.published_content_success_msg)
    String mPublishContentMsg;

    @BindString(R.string.failed_to_publish_error_msg)
    String mFailedToPublishErrorMsg;

    @BindString(R.string.when_user_post_content_you_will_see_label)
    String mCurateEmptyScreenDescriptionMsg;

    @BindString(R.string.no_content_to_curate)
    String mCurateEmptyScreenTitleMsg;

    @BindString(R.string.rejected_content_msg)
    String mRejectedContentMsg;

    @BindString(R.string.failed_to_reject_error_msg)
    String mFailedToRejectErrorMsg;

    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetConnectionMSg;

    @BindString(R.string.channel_label_with_count)
    String mChannelLabelWithCount;

    @BindView(R.id.curate_for_channel_selected_label_TV)
    AppCompatTextView mSelectedCurateChannelTV;

    @BindView(R.id.curate_channel_card_type_selected_filter_TV)
    AppCompatTextView mSelectedCurateTypeUserTV;

    @BindView(R.id.curate_channel_filter_option_cl)
    View mCurateChannelFilterOptionContainer;

    @BindView(R.id.channel_curate_card_list_rv)
    RecyclerView mCurateChannelContentRecyclerView;

    @BindView(R.id.curate_channel_empty_view_container)
    View mCurateChannelEmptyViewContainer;

    @BindView(R.id.curate_channel_empty_description_tv)
    AppCompatTextView mCurateChanelEmptyScreenDescriptionTV;

    @BindView(R.id.curate_channel_empty_title_tv)
    AppCompatTextView mCurateChanelEmptyScreenTitleTV;

    @BindView(R.id.curate_channel_empty_icon_IV)
    AppCompatImageView mCurateChanelEmptyScreenIconIV;

    @BindView(R.id.curate_channel_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @Inject
    CurateChannelPresenter mCurateChannelPresenter;

    @Inject
    EventBus mEventBus;

    @BindView(R.id.curate_channel_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshFeedLayout;

    @BindColor(R.color.background_default_color)
    public int mDefaultBackgroundColor;

    @BindColor(R.color.white_shade)
    public int mHomeV5DesignDefaultColor;

    private Unbinder unbinder;
    private CurateChannelContentListener listener;
    /**
     * Filled only in channel list mode, by showChannelList. It is handed to the channel picker
     * dialog.
     */
    private List<Channel> channels;
    /**
     * The channel whose cards are shown. In tab mode it is a new Channel that carries only
     * channelId.
     */
    private Channel selectedChannel;
    private User user;
    private CurateChannelListAdapter listAdapter;
    private boolean isCurateChannel;
    private int channelId;
    /**
     * When true, the next showChannelCards clears the adapter before appending. When false, it
     * only removes the paging progress row. resetPaging and swipe refresh set it, and every card
     * result clears it.
     */
    private boolean reloading;
    private int organizationId;
    private Context context;
    /**
     * Set from each card result: true when the card list is null or holds at least pageSize cards.
     * onListEmpty asks for another page only while it is true.
     */
    private boolean hasMorePages;
    private String tabType;
    private View rootView;
    private boolean homeV5Design;

    /**
     * pageOffset counts the cards received so far. A first page of 10 sets the offset to 10 and
     * keeps paging on. A following page of 4 sets it to 14 and stops paging.
     */
    private final int pageSize = 10;
    private int pageOffset = 0;

    /**
     * Creator filter for channel list mode, set to "ALL" or "UGC" from the filter sheet. Any value
     * other than "ALL" (compared ignoring case) asks for user-posted cards only.
     */
    private String filterType = "ALL";

    /**
     * homeV5Design is set on the instance, not in the arguments. It only decides the background
     * color chosen in onCreateView.
     */
    public static CurateChannelFragment newInstance(boolean homeV5Design) {
        CurateChannelFragment fragment = new CurateChannelFragment();
        fragment.homeV5Design = homeV5Design;
        return fragment;
    }

    /**
     * The arguments carry the mode flag, channel id and tab type for readArguments. The user is
     * taken from the host activity in onAttach.
     */
    public static CurateChannelFragment newTabInstance(boolean isCurateChannel, int channelId, String tabType, User user) {
        CurateChannelFragment fragment = new CurateChannelFragment();
        Bundle args = new Bundle();
        args.putBoolean(CURATE_CHANNEL_KEY, isCurateChannel);
        args.putInt(CHANNEL_ID, channelId);
        args.putString(TAB_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach also sets context, so both lifecycle steps leave it pointing at the host
        // activity.
        context = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can change the hint before the view exists or while the fragment is paused. A
        // reload therefore runs only once the fragment is resumed and its view is inflated. The
        // first load is left to onActivityCreated.
        if (isVisibleToUser && isResumed()) {
            if (rootView != null) {
                reloadContent();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_curate_channel, container, false);
        // Binding must come first, because the background and refresh colors below read bound
        // colors and views.
        unbinder = ButterKnife.bind(this, rootView);
        mCoordinatorLayout.setBackgroundColor(homeV5Design ? mHomeV5DesignDefaultColor : mDefaultBackgroundColor);
        // Reads the mode flag, channelId and tabType here, before onActivityCreated uses them for
        // the filter bar and the first load.
        readArguments();
        // Organization 0 is used when the host supplied no user. It picks the stored primary color
        // for the refresh spinner.
        organizationId = user != null ? user.organizationId : 0;
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        setOrganizationId(organizationId);
        mSwipeRefreshFeedLayout.setOnRefreshListener(
                () -> refreshIfConnected()
        );
        return rootView;
    }

    private void refreshIfConnected() {
        // Without a connection the spinner stops at once and a message is shown, and the list and
        // paging state stay unchanged.
        if (SystemUtil.isInternetAvailable(context)) {
            reloading = true;
            reloadContent();
        } else {
            mSwipeRefreshFeedLayout.setRefreshing(false);
            showMessage(mNoInternetConnectionMSg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, user stays null and no card selection is
        // reported.
        if (context instanceof CurateChannelContentListener) {
            this.listener = (CurateChannelContentListener) context;
        }
        this.context = context;
        if (listener != null) {
            user = listener.getCurrentUser();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setView. The adapter must exist before resetPaging so that
        // its load-more state is reset too. Content loads now only if this page is visible;
        // otherwise setUserVisibleHint starts it later.
        setRetainInstance(true);
        getComponent(HomeComponent.class).inject(this);
        mCurateChannelPresenter.setView(this);
        updateFilterVisibility();
        setupRecyclerView();
        resetPaging();
        if (getUserVisibleHint()) {
            loadContent();
        }
    }

    private void loadContent() {
        // Tab mode skips the channel list. A tab type of "ALL" in any case loads all cards, and
        // any other value loads user-posted cards only.
        if (isCurateChannel) {
            selectedChannel = new Channel();
            selectedChannel.id = channelId;
            loadCardsForChannel(selectedChannel.id, "ALL".equalsIgnoreCase(tabType) ? "ALL" : "UGC");
        } else {
            fetchChannelList();
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            isCurateChannel = getArguments().getBoolean(CURATE_CHANNEL_KEY);
            channelId = getArguments().getInt(CHANNEL_ID);
            tabType = getArguments().getString(TAB_TYPE);
        }
    }

    private void updateFilterVisibility() {
        mCurateChannelFilterOptionContainer.setVisibility(isCurateChannel ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mCurateChannelContentRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new CurateChannelListAdapter(context, new ArrayList<>(), mCurateChannelContentRecyclerView, adapterListener, user);
        mCurateChannelContentRecyclerView.setAdapter(listAdapter);
    }

    private void fetchChannelList() {
        showLoading();
        // The channel list arrives later through showChannelList, which then loads the first
        // channel's cards.
        mCurateChannelPresenter.loadChannelList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown releases the presenter, clears the view bindings and drops the EventBus
        // registration made in onStart. Each step is guarded because onDestroy can run without the
        // step that set it up.
        if (mCurateChannelPresenter != null) {
            mCurateChannelPresenter.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }

    private void loadCardsForChannel(int id, String tabType) {
        showLoading();
        // The parameter shadows the tabType field. Only "ALL" (ignoring case) asks for all cards,
        // so a null value counts as user-posted only.
        boolean isOnlyUserPosted = !"ALL".equalsIgnoreCase(tabType);
        mCurateChannelPresenter.loadChannelContent(id, isOnlyUserPosted, pageSize, pageOffset);
    }

    @Override
    public void showChannelList(List<Channel> channels) {
        hideLoading();
        stopRefreshing();
        if (channels != null) {
            this.channels = channels;
            // A non-empty list shows the filter bar, selects the first channel and loads its first
            // page with the current creator filter. An empty or null list shows the empty state
            // and hides the bar.
            if (this.channels.size() > 0) {
                mCurateChannelFilterOptionContainer.setVisibility(View.VISIBLE);
                selectedChannel = this.channels.get(0);
                mSelectedCurateChannelTV.setText(selectedChannel.label);
                loadCardsForChannel(selectedChannel.id, filterType);
            } else {
                showEmptyState();
                mCurateChannelFilterOptionContainer.setVisibility(View.GONE);
            }
        } else {
            showEmptyState();
            mCurateChannelFilterOptionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChannelCards(ChannelCardsData channelCardsData) {
        hideLoading();
        stopRefreshing();
        List<Card> cards = channelCardsData != null ? channelCardsData.cards : null;
        // A null card list is treated as possibly having more pages, while a list shorter than
        // pageSize marks the end. For example, 10 cards keep paging on and 7 cards stop it.
        hasMorePages = cards == null || cards.size() >= pageSize;
        updateTitleWithCount(channelCardsData);
        if (listAdapter != null) {
            // A reload replaces the whole list. A next-page result only drops the progress row
            // that onListEmpty added, then appends.
            if (reloading) {
                listAdapter.clearCards();
            } else {
                listAdapter.removeProgressItem();
            }

            if (cards != null && cards.size() > 0) {
                mCurateChannelEmptyViewContainer.setVisibility(View.GONE);
                mCurateChannelContentRecyclerView.setVisibility(View.VISIBLE);
                // Only a full page re-arms the adapter's load-more trigger. The offset then moves
                // forward by the number of cards actually received.
                if (cards.size() >= pageSize) {
                    listAdapter.resetLoadMore();
                }
                listAdapter.appendCards(cards);
                pageOffset = pageOffset + cards.size();
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
        // Cleared after every result, so the next result is treated as an appended page unless
        // resetPaging or a refresh sets the flag again.
        reloading = false;
    }

    private void updateTitleWithCount(ChannelCardsData data) {
        if (data != null && selectedChannel != null) {
            // Fills the channel_label_with_count format with the selected label and the total from
            // the result.
            mSelectedCurateChannelTV.setText(String.format(mChannelLabelWithCount, selectedChannel.label, data.total));
        }
    }

    private void showEmptyState() {
        // The empty view replaces the list only when the adapter holds no cards, so an empty later
        // page leaves the earlier cards visible.
        if (listAdapter != null
                && listAdapter.getItemCount() == 0) {
            mCurateChannelEmptyViewContainer.setVisibility(View.VISIBLE);
            mCurateChannelContentRecyclerView.setVisibility(View.GONE);
            mCurateChanelEmptyScreenTitleTV.setText(mCurateEmptyScreenTitleMsg);
            mCurateChanelEmptyScreenDescriptionTV.setText(mCurateEmptyScreenDescriptionMsg);
        }
    }

    private void reloadContent() {
        resetPaging();
        loadContent();
    }

    private void resetPaging() {
        // Goes back to the first page. Setting reloading makes the next result replace the list
        // instead of extending it.
        pageOffset = 0;
        hasMorePages = true;
        reloading = true;
        if (listAdapter != null) {
            listAdapter.resetLoadMore();
        }
    }

    private void stopRefreshing() {
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCardActionResult(int channelId, String cardId, boolean published, boolean isSuccess) {
        if (isSuccess) {
            // On success the card is also removed from the adapter by id. On failure the list
            // stays as it is and only the matching error message is shown.
            showMessage(published ? mPublishContentMsg : mRejectedContentMsg);
            listAdapter.removeCard(cardId);
        } else {
            showMessage(published ? mFailedToPublishErrorMsg : mFailedToRejectErrorMsg);
        }
    }

    CurateChannelFilterOptionBottomSheetDialog.OnCurateChannelBottomSheetItemClickListener channelFilterListener = new CurateChannelFilterOptionBottomSheetDialog.OnCurateChannelBottomSheetItemClickListener() {
        @Override
        public void onChannelClick(Channel channel) {
            // Paging is reset before the new channel loads, so its result replaces the old
            // channel's cards. A null channel only resets paging.
            resetPaging();
            if (channel != null) {
                mSelectedCurateChannelTV.setText(channel.label);
                selectedChannel = channel;
                loadCardsForChannel(selectedChannel.id, filterType);
            }
        }

        @Override
        public void onOptionClick(String filterOption) {
            // The chosen option becomes both the label text and filterType. Cards reload only if a
            // channel is already selected.
            resetPaging();
            mSelectedCurateTypeUserTV.setText(filterOption);
            filterType = filterOption;
            if (selectedChannel != null) {
                loadCardsForChannel(selectedChannel.id, filterType);
            }
        }
    };

    @OnClick({R.id.curate_channel_card_type_selected_filter_TV, R.id.curate_channel_card_type_filter_IV, R.id.curate_channel_card_type_filter_TV})
    void curateForChannelOnClick() {
        // Opens the creator filter sheet with the current filter and the two options from
        // getFilterTypeOptions. The choice comes back through channelFilterListener.onOptionClick.
        CurateChannelFilterOptionBottomSheetDialog curateChannelFilterOptionBottomSheetDialog =
                new CurateChannelFilterOptionBottomSheetDialog(context,
                        EdDataConstant.curateCreatorTypeKey,
                        filterType,
                        getFilterTypeOptions());
        curateChannelFilterOptionBottomSheetDialog.setOnItemClickListener(channelFilterListener);
        curateChannelFilterOptionBottomSheetDialog.show();
    }

    private List<String> getFilterTypeOptions() {
        List<String> filterOptionList = new ArrayList<>();
        filterOptionList.add("ALL");
        filterOptionList.add("UGC");
        return filterOptionList;
    }

    @OnClick({R.id.curate_channel_filter_IV, R.id.curate_channel_filter_TV, R.id.curate_for_channel_selected_label_TV})
    void curateCardTypeOnClick() {
        // Opens the channel picker with the loaded channels and the current selection. A pick
        // comes back through channelFilterListener.onChannelClick. In tab mode channels is null,
        // because the channel list is never fetched there.
        CurateChannelFilterOptionBottomSheetDialog curateChannelFilterOptionBottomSheetDialog =
                new CurateChannelFilterOptionBottomSheetDialog(context,
                        EdDataConstant.curateForChannelKey,
                        selectedChannel,
                        channels,
                        user);
        curateChannelFilterOptionBottomSheetDialog.setOnItemClickListener(channelFilterListener);
        curateChannelFilterOptionBottomSheetDialog.show();
    }

    CurateChannelContentAdapterListener adapterListener = new CurateChannelContentAdapterListener() {

        @Override
        public void onCardSelected(Card card) {
            // Records in the shared DetailCardData instance that detail viewing is enabled and
            // which channel id it belongs to, then passes the card to the host through
            // onCardRemoved.
            DetailCardData.getInstance().isEnabled = true;
            if (selectedChannel != null) {
                DetailCardData.getInstance().selectedIndex = selectedChannel.id;
            } else {
                if (isCurateChannel) {
                    DetailCardData.getInstance().selectedIndex = channelId;
                }
            }
            if (listener != null) {
                listener.onCardRemoved(card);
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            // Needs the host listener to be attached, since this call does not check for null.
            return listener.getSessionManager();
        }

        @Override
        public void skipOrPublishCard(String cardId, int position, int actionId) {
            // An action needs a selected channel. In tab mode the fixed channelId is sent.
            if (selectedChannel != null) {
                // An action id of 222 means publish, anything else reject
                mCurateChannelPresenter.skipOrPublishCard(
                        isCurateChannel ? channelId : selectedChannel.id,
                        cardId,
                        actionId == 222);
            }
        }

        @Override
        public void onListEmpty() {
            if (listAdapter != null) {
                // Adds a progress row and asks for the next page at the current offset.
                // showChannelCards removes that row when the page arrives. The user-posted choice
                // here comes from filterType, not tabType.
                if (hasMorePages && selectedChannel != null) {
                    listAdapter.addProgressItem();
                    mCurateChannelPresenter.loadChannelContent(
                            isCurateChannel ? channelId : selectedChannel.id,
                            !"ALL".equalsIgnoreCase(filterType),
                            pageSize,
                            pageOffset);
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a restart from registering twice. Priority 10 sets this subscriber's
        // order among others for the same event.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    public void onEventMainThread(UpdateCurateChannelListEvent event) {
        // Any exception while removing the card is caught, and it is logged only when logging is
        // enabled.
        try {
            if (event != null && event.cardId != null) {
                // The event's cardId value is passed to removeCard.
                listAdapter.removeCard(event.cardId);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while UpdateCurateChannelListEvent ==>> " + e.getMessage());
            }
        }
    }
}
