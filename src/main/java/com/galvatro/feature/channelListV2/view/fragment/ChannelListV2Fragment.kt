/*
 * Shows a paged list of channels inside a scroll view, with placeholder rows while loading, a
 * suggestions carousel for the all-channels filter, text search, a filter sheet and follow,
 * unfollow, edit and curate actions. The hosting activity supplies the user, the organization, FAB
 * control and the starting filter through ChannelListV2FragmentListener. The injected
 * ChannelListPresenterV2 does the loading and answers through the ChannelListView callbacks such
 * as showChannels, showFollowers and updateFollowStatus. Paging state (offset, hasMore,
 * isLoadingMore) is shared with searchQuery and filterType: loadFirstPage resets it, loadChannels
 * picks the presenter call, showChannels advances it and scrolling near the bottom asks for the
 * next page. Injection must run before attachView, and the view callbacks return early once the
 * view is gone.
 */
package com.galvatro.feature.channelListV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.card.MaterialCardView
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.event.SyncChannelsEvent
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.channelListV2.di.component.ChannelListComponentV2
import com.galvatro.feature.channelListV2.presenter.ChannelListPresenterV2
import com.galvatro.feature.channelListV2.view.ChannelListView
import com.galvatro.feature.channelListV2.view.adapter.ChannelListAdapterV2
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

/**
 * The channel list of the new design (ChannelListV2Activity, and the channel tab of HomeV2Activity):
 * the user's channels page by page, with the suggested channels as a carousel after the second row,
 * a search action and a filter (all, my or suggested channels).
 */
class ChannelListV2Fragment : BaseFragment(), ChannelListView {

    @BindView(R.id.coordinateLayout_channelListFragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_channelListFragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.nestedScrollView_channelListFragment)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.appCompatImageView_channelListFragment_defaultBannerImage)
    lateinit var mIvChannelListScreenDefaultBannerImage: AppCompatImageView

    @BindView(R.id.recyclerView_channelListFragment_channelList)
    lateinit var mRvChannelList: RecyclerView

    @BindView(R.id.materialCardView_channelListFragment_filterLabelIndicatorContainer)
    lateinit var mFilterLabelIndicatorContainer: MaterialCardView

    @BindView(R.id.appCompatTextView_channelListFragment_selectedFilterLabel)
    lateinit var mTvSelectedFilterLabel: AppCompatTextView

    @BindView(R.id.layout_channelListFragment_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.progressBar_channelListFragment_loader)
    lateinit var mProgressBar: ProgressBar

    @BindColor(R.color.home_v2_main_container_background_color)
    @JvmField
    var mDefaultBackgroundColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.transparent_color)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.gray)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mDarkColor: Int = 0

    /**
     * Used both as the distance from the bottom at which the next page is requested and as the top
     * padding of the overflow sheet's list.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0f

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelDrawable: Drawable

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    /**
     * Also used as the empty-state description while a search is active, not only as the
     * SearchView hint.
     */
    @BindString(R.string.search_channel_hint)
    lateinit var mSearchHintLabel: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @Inject
    lateinit var mChannelListPresenter: ChannelListPresenterV2

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Stays null when the host context does not implement ChannelListV2FragmentListener; user and
     * organization are then null, filterType is 0 and FAB calls are skipped.
     */
    private var listener: ChannelListV2FragmentListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var channelListAdapter: ChannelListAdapterV2? = null
    /**
     * The list handed to the adapter at creation; loadFirstPage and removeLoadingChannels replace
     * it with a new list and pass that to setChannels, so it only matches the adapter right after
     * those calls.
     */
    private var channels: MutableList<Channel> = ArrayList()
    private var layoutManager: WrapContentLinearLayoutManager? = null
    private var themeColor: Int = 0

    private var searchMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Remembers visibility requested by hideMenuItems or showMenuItems before the menu exists, so
     * onCreateOptionsMenu can apply it.
     */
    private var menuItemsVisible: Boolean = true
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var filterBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Page length; a page returning exactly this many channels is taken to mean more may follow.
     */
    private val pageSize = 10
    /**
     * Number of paged channels already received; 0 selects the first-page request in loadChannels.
     */
    private var offset = 0
    private var hasMore = false
    /**
     * True from the moment a next-page request is sent until showChannels handles its result;
     * blocks duplicate requests while scroll events keep firing.
     */
    private var isLoadingMore = false
    /**
     * Non-null means search mode: paging stops, the carousel is removed and refresh re-runs the
     * search instead of reloading pages.
     */
    private var searchQuery: String? = null

    /**
     * A string resource id of the chosen filter: all channels (also 0), my channels or suggested
     * channels.
     */
    private var filterType: Int = 0

    /**
     * Contract the hosting activity fulfils.
     */
    interface ChannelListV2FragmentListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getActivityToolbar(): Toolbar?

        fun setFabVisible(fabVisible: Boolean)

        /**
         * The filter the list opens with; 0 shows all channels.
         */
        fun getFilterType(): Int = 0
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Only an implementing context is kept; any other host leaves listener null rather than
        // failing.
        if (context is ChannelListV2FragmentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        user = listener?.getUser()
        organization = listener?.getOrganization()
        // The host's starting filter; a missing listener falls back to 0, which every filter check
        // treats as all channels.
        filterType = listener?.getFilterType() ?: 0
        // The stored primary colour for the user's organization (0 when no user) tints the refresh
        // spinner and is passed to the adapter.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(activity, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_list_v2, container, false)
        // Binding must happen before the bound views below are touched; the Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        mCoordinatorLayout.setBackgroundColor(mDefaultBackgroundColor)
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener { refreshChannels() }
        setupRecyclerView()
        // Hides or shows the filter chip for the starting filter before any data arrives.
        showFilterLabel()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to precede attachView, since mChannelListPresenter is lateinit and only
        // set by the component.
        injectDependencies()
        mChannelListPresenter.attachView(this)
        // Offline still continues to loadFirstPage: placeholders are shown and loadChannels passes
        // online = false to the presenter.
        if (!SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
        }
        loadFirstPage()
    }

    private fun injectDependencies() {
        // The tab inside HomeV2Activity is injected from HomeComponent; any other host must
        // provide ChannelListComponentV2 or getComponent cannot supply it.
        if (activity is HomeV2Activity) {
            getComponent(HomeComponent::class.java).inject(this)
        } else {
            getComponent(ChannelListComponentV2::class.java).inject(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids a second registration when onStart runs again after onStop, since
        // unregistering only happens in onDestroyView; registration uses priority 10.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onResume() {
        super.onResume()
        listener?.setFabVisible(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter work is dropped, the bus is left and open sheets are dismissed before
        // unbinding, so later callbacks and clicks do not reach unbound views.
        mChannelListPresenter.clearSubscriptions()
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        bottomSheetDialog?.dismiss()
        filterBottomSheetDialog?.dismiss()
        unbinder?.unbind()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_channel_list_v2, menu)
        searchMenuItem = menu?.findItem(R.id.menuItem_channelListV2_search)
        filterMenuItem = menu?.findItem(R.id.menuItem_channelListV2_filter)
        filterMenuItem?.icon = DrawableUtil.tintDrawable(mFilterDrawable, mDarkColor)
        searchMenuItem?.icon = DrawableUtil.tintDrawable(mSearchDrawable, mDarkColor)
        setupSearchView(searchMenuItem)
        // Applies any hide or show requested before the menu was built.
        searchMenuItem?.isVisible = menuItemsVisible
        filterMenuItem?.isVisible = menuItemsVisible
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menuItem_channelListV2_filter) {
            showFilterSheet()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the search and filter actions, e.g. while another tab of the host is shown.
     */
    fun hideMenuItems() {
        menuItemsVisible = false
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = false
    }

    fun showMenuItems() {
        menuItemsVisible = true
        searchMenuItem?.isVisible = true
        filterMenuItem?.isVisible = true
    }

    /**
     * filterType is the label id of the chosen filter (all, my or suggested channels); the list is
     * reloaded from the first page.
     */
    fun applyFilter(filterType: Int?) {
        this.filterType = filterType ?: 0
        showFilterLabel()
        loadFirstPage()
    }

    private fun setupSearchView(menuItem: MenuItem?) {
        // The cast is safe-typed: if the action view is not a SearchView, no query listener is
        // attached, though the expand listener below is still set.
        searchView = menuItem?.actionView as? SearchView
        searchView?.let {
            it.queryHint = mSearchHintLabel
            val searchText = it.findViewById<EditText>(R.id.search_src_text)
            searchText?.setTextColor(mDarkColor)
            searchText?.setHintTextColor(mSearchViewHintColor)
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    search(query)
                    it.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Clearing the text only reloads when a search had been submitted; returning
                    // false keeps the SearchView's default handling.
                    if (newText.isNullOrEmpty() && searchQuery != null) {
                        searchQuery = null
                        loadFirstPage()
                    }
                    return false
                }
            })
        }
        menuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // The FAB is hidden while the search field is open and restored on collapse.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                listener?.setFabVisible(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                listener?.setFabVisible(true)
                // Collapsing after a search leaves search mode and reloads the normal first page.
                if (searchQuery != null) {
                    searchQuery = null
                    loadFirstPage()
                }
                return true
            }
        })
    }

    private fun search(query: String?) {
        // Blank or null queries are ignored and the current list stays as it is.
        if (query.isNullOrBlank()) return
        if (!SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
            return
        }
        searchQuery = query
        // Paging is switched off and the list cleared before the request so results from the
        // normal list are not mixed with search results.
        hasMore = false
        isLoadingMore = false
        channelListAdapter?.clearChannels()
        channelListAdapter?.notifyDataSetChanged()
        mChannelListPresenter.searchChannels(query, true)
    }

    private fun setupRecyclerView() {
        layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mRvChannelList.layoutManager = layoutManager
        // Nested scrolling is off because the list scrolls inside mNestedScrollView; paging is
        // therefore driven by that scroll view, not by the RecyclerView.
        mRvChannelList.isNestedScrollingEnabled = false
        channelListAdapter = ChannelListAdapterV2(activity, channels, themeColor)
        channelListAdapter?.attachListener(adapterListener)
        mRvChannelList.adapter = channelListAdapter
        // Near-bottom test: with a child 2000 px tall, a viewport of 800 px and mDimen8Dp at 16
        // px, the next page is requested once scrollY reaches 1184.
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
            val child = view.getChildAt(view.childCount - 1)
            if (child != null && scrollY >= child.measuredHeight - view.measuredHeight - mDimen8Dp.toInt()) {
                adapterListener.onRefreshRequested()
            }
        })
    }

    private fun showFilterLabel() {
        // Any id that is not one of the three filters, including 0, is shown as all channels, and
        // that case hides the chip entirely.
        val labelId = if (isKnownFilter(filterType)) filterType else R.string.all_channels_label
        if (labelId == R.string.all_channels_label) {
            mFilterLabelIndicatorContainer.visibility = View.GONE
        } else {
            mFilterLabelIndicatorContainer.visibility = View.VISIBLE
            mTvSelectedFilterLabel.text = getString(labelId)
        }
    }

    private fun isKnownFilter(type: Int): Boolean {
        return type == R.string.all_channels_label || type == R.string.my_channels_label ||
                type == R.string.suggested_channels_label
    }

    private fun showFilterSheet() {
        val context = activity ?: return
        // The sheet marks exactly one of the three filters as selected, with unknown ids mapped to
        // all channels.
        val selected = if (isKnownFilter(filterType)) filterType else R.string.all_channels_label
        val filterModels = arrayListOf(
                BottomSheetFilterModel(R.string.all_channels_label, selected == R.string.all_channels_label),
                BottomSheetFilterModel(R.string.my_channels_label, selected == R.string.my_channels_label),
                BottomSheetFilterModel(R.string.suggested_channels_label, selected == R.string.suggested_channels_label))
        val dialog = BottomSheetDialog(context)
        val view = View.inflate(context, R.layout.bottom_sheet_common_filter, null)
        dialog.setContentView(view)
        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
        val adapter = FilterBottomSheetAdapter(context, filterModels)
        adapter.setListener(object : FilterBottomSheetAdapterListener {
            override fun onFilterSelected(filterType: Int?) {
                // The sheet is dismissed first, then the chosen filter resets the list from page
                // one.
                dialog.dismiss()
                applyFilter(filterType)
            }
        })
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Kept so onDestroyView can dismiss the sheet if it is still open.
        filterBottomSheetDialog = dialog
        dialog.show()
    }

    private fun refreshChannels() {
        if (!SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
            // Offline: the spinner is stopped at once because no request will arrive to stop it.
            mSwipeRefreshLayout.isRefreshing = false
        } else if (searchQuery != null) {
            // In search mode the spinner is stopped before the search is repeated; the list is not
            // reset to placeholders here.
            mSwipeRefreshLayout.isRefreshing = false
            mChannelListPresenter.searchChannels(searchQuery, true)
        } else {
            // The spinner keeps running until showChannels stops it.
            loadFirstPage()
        }
    }

    /**
     * Shows placeholder rows (two channels, the suggestion carousel, one more channel) and asks
     * for the first page again.
     */
    private fun loadFirstPage() {
        // Resets paging so the next result is treated as page one: for all channels the rows
        // become [vertical, vertical, carousel, vertical]; for my or suggested channels they
        // become three vertical placeholders.
        offset = 0
        hasMore = false
        isLoadingMore = false
        mEmptyViewContainer.visibility = View.GONE
        mRvChannelList.visibility = View.VISIBLE
        channels = ArrayList()
        channels.add(loadingChannel(Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE))
        channels.add(loadingChannel(Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE))
        if (showsSuggestions()) {
            channels.add(loadingChannel(Channel.HORIZONTAL_CAROUSEL_CHANNEL_TYPE))
        }
        channels.add(loadingChannel(Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE))
        channelListAdapter?.setChannels(channels)
        loadChannels()
    }

    /**
     * A blank Channel with only its type and the isLoading flag set, which the adapter can draw as
     * a skeleton row.
     */
    private fun loadingChannel(type: String): Channel {
        val channel = Channel()
        channel.type = type
        channel.isLoading = true
        return channel
    }

    /**
     * True for 0, unknown ids and all channels; false for my and suggested channels, which get no
     * carousel placeholder.
     */
    private fun showsSuggestions(): Boolean = !isKnownFilter(filterType) || filterType == R.string.all_channels_label

    private fun loadChannels() {
        val online = SystemUtil.isInternetAvailable(activity)
        // My channels and suggested channels always use their own calls with offset; the
        // all-channels filter uses loadChannels for the first page and loadVerticalChannels for
        // later pages.
        when (filterType) {
            R.string.my_channels_label -> mChannelListPresenter.loadVerticalChannels(offset, pageSize, offset, online,
                    Channel.SORT_TYPE_CREATED, Channel.ORDER_BY_DESC, true)
            R.string.suggested_channels_label -> mChannelListPresenter.loadChannelsOfType(Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE,
                    offset, pageSize, offset, online, Channel.SORT_TYPE_CREATED, Channel.ORDER_BY_DESC, false)
            else -> if (offset == 0) {
                mChannelListPresenter.loadChannels(offset, pageSize, offset, online, Channel.SORT_TYPE_CREATED,
                        Channel.ORDER_BY_DESC, false)
            } else {
                mChannelListPresenter.loadVerticalChannels(offset, pageSize, offset, online,
                        Channel.SORT_TYPE_CREATED, Channel.ORDER_BY_DESC, false)
            }
        }
    }

    override fun showProgress(isShowProgress: Boolean) {
        // Results can arrive after onDestroyView; without a view the bound widgets are unbound and
        // must not be touched.
        if (view == null) return
        mProgressBar.visibility = if (isShowProgress) View.VISIBLE else View.GONE
    }

    override fun showChannels(channels: List<Channel>?, type: String?, followedOnly: Boolean) {
        if (view == null) return
        mSwipeRefreshLayout.isRefreshing = false
        // Results typed as the horizontal carousel only fill the suggestions row and leave paging
        // state unchanged.
        if (Channel.HORIZONTAL_CAROUSEL_CHANNEL_TYPE.equals(type, ignoreCase = true)) {
            showSuggestedChannels(channels)
            return
        }
        // Search results replace the whole list, the carousel is removed and hasMore is forced to
        // false so scrolling never pages during a search.
        if (searchQuery != null) {
            channelListAdapter?.clearKeepingCarousel()
            channelListAdapter?.removeCarousel()
            channelListAdapter?.addChannels(channels, true)
            hasMore = false
            loadFollowers(channels, Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE)
            updateEmptyState()
            return
        }
        // A next page replaces the trailing progress row; a first page first swaps the vertical
        // placeholders out via removeLoadingChannels before adding.
        if (isLoadingMore) {
            channelListAdapter?.removeProgressItem()
            channelListAdapter?.addChannels(channels, true)
        } else {
            removeLoadingChannels(!channels.isNullOrEmpty())
            channelListAdapter?.addChannels(channels, false)
        }
        isLoadingMore = false
        // For example a full page of 10 keeps hasMore true and moves offset from 0 to 10; a
        // following page of 7 sets hasMore false and offset to 17. A null result adds 0 and stops
        // paging.
        hasMore = channels != null && channels.size == pageSize
        offset += channels?.size ?: 0
        loadFollowers(channels, Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE)
        // A null page while offline is reported with the no-internet bar; an empty list is not.
        if (channels == null && !SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
        }
        updateEmptyState()
    }

    /**
     * Drops the placeholder channel rows; the carousel row stays. When a page arrived, fresh ones go
     * back at the top as the slots that addChannels fills (and drops where the page is shorter);
     * with no page none stay.
     */
    private fun removeLoadingChannels(refill: Boolean) {
        val list = channelListAdapter?.getChannelList() ?: return
        if (list.none { it.isLoading && !Channel.HORIZONTAL_CAROUSEL_CHANNEL_TYPE.equals(it.type, ignoreCase = true) }) return
        val kept = ArrayList<Channel>()
        for (channel in list) {
            if (!channel.isLoading || Channel.HORIZONTAL_CAROUSEL_CHANNEL_TYPE.equals(channel.type, ignoreCase = true)) {
                kept.add(channel)
            }
        }
        val placeholders = list.size - kept.size
        channels = ArrayList(kept)
        if (refill) repeat(placeholders) { channels.add(0, loadingChannel(Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE)) }
        channelListAdapter?.setChannels(channels)
    }

    private fun showSuggestedChannels(suggestedChannels: List<Channel>?) {
        // An empty result or an active search removes the carousel instead of showing an empty
        // row.
        if (suggestedChannels != null && suggestedChannels.isNotEmpty() && searchQuery == null) {
            channelListAdapter?.setSuggestedChannels(suggestedChannels)
            loadFollowers(suggestedChannels, Channel.HORIZONTAL_CAROUSEL_CHANNEL_TYPE)
        } else {
            channelListAdapter?.removeCarousel()
        }
        updateEmptyState()
    }

    private fun loadFollowers(channels: List<Channel>?, type: String) {
        // Follower counts are requested by channel id and tagged with the row type so
        // showFollowers can route them to the right list.
        if (channels.isNullOrEmpty()) return
        mChannelListPresenter.loadChannelFollowers(channels.map { it.id }, type)
    }

    private fun updateEmptyState() {
        val list = channelListAdapter?.getChannelList()
        // A list counts as empty when it is missing or holds only non-loading progress rows;
        // placeholders and real channels both keep the list visible.
        val hasRows = list != null && list.any { it.isLoading || !Channel.TYPE_PROGRESS.equals(it.type, ignoreCase = true) }
        if (hasRows) {
            mEmptyViewContainer.visibility = View.GONE
            mRvChannelList.visibility = View.VISIBLE
        } else {
            mTvEmptyViewTitle.text = mEmptyViewMessage
            // In search mode the description shows the search hint label; otherwise it is cleared.
            mTvEmptyViewDescription.text = if (searchQuery != null) mSearchHintLabel else ""
            mEmptyViewContainer.visibility = View.VISIBLE
            mRvChannelList.visibility = View.GONE
        }
    }

    override fun showFollowers(followers: Followers?, type: String?) {
        if (followers == null || view == null) return
        // The type passed to loadFollowers decides whether carousel or vertical rows receive the
        // counts.
        if (Channel.HORIZONTAL_CAROUSEL_CHANNEL_TYPE.equals(type, ignoreCase = true)) {
            channelListAdapter?.setSuggestedChannelFollowers(followers, followers.channelId)
        } else {
            channelListAdapter?.setChannelFollowers(followers, followers.channelId)
        }
    }

    override fun updateFollowStatus(sourceType: String?, channelId: String?, numericChannelId: Int, successful: Boolean,
                                    follow: Boolean, responseResult: ResponseResult?) {
        if (view == null) return
        // A failed call shows the generic error and leaves the follow state unchanged.
        if (!successful) {
            showMessage(mSomethingWentWrongMessage)
            return
        }
        // The server can answer successfully yet refuse an unfollow because of group membership;
        // its status text is shown instead of changing the row.
        if (isFollowRefused(responseResult)) {
            showMessage(responseResult?.status)
            return
        }
        // The string id wins when it parses, e.g. "42" gives 42; a null or non-numeric string
        // falls back to numericChannelId.
        val id = channelId?.toIntOrNull() ?: numericChannelId
        channelListAdapter?.setFollowing(id, follow)
        // The updated row is posted on the default EventBus so other listeners see the new state;
        // the dialog still shows when no row matches, with an empty label.
        val channel = channelListAdapter?.getChannelList()?.firstOrNull { it.id == id }
        channel?.let {
            val updateChannel = UpdateChannel()
            updateChannel.channel = it
            EventBus.getDefault().post(updateChannel)
        }
        showFollowDialog(channel?.label, follow)
    }

    private fun isFollowRefused(responseResult: ResponseResult?): Boolean {
        return responseResult != null &&
                ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult.status, ignoreCase = true) ||
                        "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult.status, ignoreCase = true))
    }

    private fun showFollowDialog(label: String?, follow: Boolean) {
        // A missing or empty label is formatted as an empty string into the follow or unfollow
        // message.
        val channelLabel = if (PresentationUtility.hasText(label)) label else ""
        val message = if (follow) String.format(mChannelFollowingMessage, channelLabel)
        else String.format(mChannelUnFollowedMessage, channelLabel)
        DialogBuilderUtil.createAlertDialog(activity, mChannelSuccessTitle, message, mOkText, null,
                FollowUnfollowSuccessDismissListener, null, true, user?.organizationId ?: 0)
    }

    private fun showNoInternet() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, activity, user?.organizationId ?: 0)
    }

    private fun followOrUnfollow(channel: Channel, follow: Boolean) {
        // Offline requests never reach the presenter; only the snackbar is shown.
        if (!SystemUtil.isInternetAvailable(activity)) {
            showNoInternet()
            return
        }
        // The same id is sent as a string and as a number; updateFollowStatus later prefers the
        // parsed string.
        mChannelListPresenter.followOrUnfollowChannel(Channel.VERTICAL_CAROUSEL_CHANNEL_TYPE, channel.id.toString(),
                channel.id, follow, user?.uid ?: 0)
    }

    private fun showOverflowMenu(channel: Channel, items: List<Int>) {
        val context = activity ?: return
        // No sheet is built for a finishing activity, where showing a dialog would be unsafe for
        // the window.
        if ((context as Activity).isFinishing) return
        val dialog = BottomSheetDialog(context)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        dialog.setContentView(sheetView)
        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        val adapter = ChannelDetailBottomSheetAdapter(context, items)
        adapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
            override fun onItemClick(item: Int?) {
                onOverflowItemSelected(channel, item)
                dialog.dismiss()
            }
        })
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        recyclerView?.setPadding(0, mDimen8Dp.toInt(), 0, 0)
        // Kept so onDestroyView can dismiss it.
        bottomSheetDialog = dialog
        dialog.show()
    }

    private fun onOverflowItemSelected(channel: Channel, item: Int?) {
        when (item) {
            // Items are string resource ids from onClickOverflowMenu; ids not listed here are
            // ignored.
            R.string.edit_channel -> BaseNavigator.navigateToCreateChannel(activity, "update", channel)
            R.string.curate_content_label -> CardNavigator.openCurateChannel(activity, channel.id)
            R.string.unfollow_channel_text -> confirmUnfollow(channel)
        }
    }

    private fun confirmUnfollow(channel: Channel) {
        val onClick = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                followOrUnfollow(channel, false)
            }
            dialog.dismiss()
        }
        DialogBuilderUtil.createAlertDialog(activity, mUnFollowDialogTitle, String.format(mUnFollowDialogMessage, channel.label),
                mUnFollowDialogPositiveButtonText, mUnFollowDialogNegativeButtonText, onClick, onClick, true,
                user?.organizationId ?: 0)
    }

    /**
     * Callbacks from the adapter rows; it is a property initialised with the fragment, so
     * setupRecyclerView can attach it in onCreateView.
     */
    private val adapterListener = object : ChannelListAdapterV2.ChannelListAdapterV2Listener {
        override fun getCurrentUser(): User? = user

        override fun getOrganization(): Organization? = organization

        override fun onChannelClicked(channel: Channel?) {
            // Channels that do not allow following cannot be opened and show the coming-soon
            // message instead.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(activity, channel, "channel_list_screen_type", user?.organizationId ?: 0)
            } else {
                showMessage(mComingSoonLabel)
            }
        }

        override fun onChannelTypeClicked(type: String?, channel: Channel?) {
            if (channel == null) return
            if (!channel.allowFollow) {
                showMessage(mComingSoonLabel)
                return
            }
            // The row's button flips the current state: a followed channel is unfollowed directly,
            // without the confirmation used by the overflow menu.
            followOrUnfollow(channel, !channel.following)
        }

        override fun onClickOverflowMenu(channel: Channel?) {
            if (channel == null) return
            val items = ArrayList<Int>()
            // Unfollow is offered only for followed, followable channels the user cannot edit;
            // editors get edit instead, and curators also get curate. With no item the sheet is
            // not shown.
            if (channel.following && !PresentationUtility.canEditChannel(channel, user) && channel.allowFollow) {
                items.add(R.string.unfollow_channel_text)
            }
            if (PresentationUtility.canEditChannel(channel, user)) {
                items.add(R.string.edit_channel)
            }
            if (PresentationUtility.canCurateChannel(activity, channel, user)) {
                items.add(R.string.curate_content_label)
            }
            if (items.isNotEmpty()) {
                showOverflowMenu(channel, items)
            }
        }

        override fun onSeeMoreClicked() {
            (activity as? BaseActivity)?.mDiscoverNavigator?.openSuggestedChannels(activity,
                    "channel_list_screen_type", 0, getString(R.string.suggested_channels_label), null)
        }

        override fun onRetry() {
            refreshChannels()
        }

        // Returns the presenter's request without subscribing here; a null channel returns null.
        override fun toggleFollow(channel: Channel?, follow: Boolean): Single<ResponseResult>? {
            if (channel == null) return null
            return mChannelListPresenter.getFollowOrUnfollowSingle(channel.id, follow, user?.uid ?: 0)
        }

        override fun updateFollow(channel: Channel?, follow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (channel == null) return
            mChannelListPresenter.executeFollowUnfollow(channel.id, user?.uid ?: 0, follow, apiRequestCallback)
        }

        override fun onRefreshRequested() {
            // All three guards are needed: one page request at a time, none after a short page,
            // and none during a search.
            if (!isLoadingMore && hasMore && searchQuery == null) {
                isLoadingMore = true
                channelListAdapter?.addProgressItem()
                loadChannels()
            }
        }

        override fun trackCards(context: Context?, viewType: String?, cards: ArrayList<Card>?) {
            mGalvaTroAnalyticsService.trackCards(context, viewType, cards)
        }
    }

    fun onEventMainThread(updateChannel: UpdateChannel?) {
        val channel = updateChannel?.channel ?: return
        // A failing adapter update is swallowed and only logged when logging is enabled, so an
        // event cannot crash the screen.
        try {
            channelListAdapter?.updateChannel(channel)
            channelListAdapter?.updateSuggestedChannel(channel)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception while updating the channel in ChannelListV2Fragment ==>> ${e.message}")
            }
        }
    }

    fun onEventMainThread(event: SyncChannelsEvent?) {
        // A sync reloads from page one unless a search is showing, which would otherwise be
        // overwritten.
        if (event != null && searchQuery == null) {
            loadFirstPage()
        }
    }

    companion object {
        /**
         * Takes no arguments; user, organization and starting filter come from the host listener
         * in onCreate.
         */
        @JvmStatic
        fun newInstance(): ChannelListV2Fragment = ChannelListV2Fragment()
    }
}
