/*
 * Shows one group's detail screen: a header with name, image, description and member count, a
 * horizontal list of leaders (owners first, then sub-admins) and a tabbed pager. The hosting
 * activity supplies the team, user, organization and screen type through GroupMemberListListener
 * in onCreate. Presenters are injected in onActivityCreated and load the group; when opened from a
 * notification they accept the invitation first. Results return through view callbacks such as
 * showTeam, which binds the header, hides the shimmer and builds the pager. Card actions are
 * passed to presenters and their outcomes are posted on EventBus. App bar offset switches the
 * header between its expanded and collapsed look.
 */
package com.galvatro.feature.groupDetails.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent;
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent;
import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.feature.groupDetails.view.GroupDetailsView;
import com.galvatro.feature.groupDetails.view.adapter.GroupDetailsPagerAdapter;
import com.galvatro.feature.groupDetails.view.adapter.GroupLeaderStickyAdapter;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FadePageTransformer;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ShimmerFrameLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class GroupDetailsFragment extends LoadDataFragment implements
        AppBarLayout.OnOffsetChangedListener,AssignmentView,GroupDetailsView {
    /**
     * Set only when the host activity implements the interface; it supplies the initial data and
     * performs all navigation.
     */
    GroupMemberListListener listener;
    /**
     * Starts as the host's copy; showTeam replaces it with the presenter's result, and the
     * remove_member handler edits its counts and leader lists in place.
     */
    TeamListItem team;
    /**
     * Obtained in setupToolbar; onOffsetChanged sets the tinted up arrow on it on every offset
     * change.
     */
    ActionBar actionBar;
    private Unbinder unbinder;
    private Context context;
    /**
     * Derived from team in setupViews, and 0 when there is no team; it is not updated when
     * showTeam replaces team.
     */
    private int teamId;
    /**
     * Created on the first non-empty leader list and reused afterwards; it is nulled in
     * onDestroyView so a new view gets a fresh adapter and header decoration.
     */
    private GroupLeaderStickyAdapter leaderAdapter;
    /**
     * Assigned only when the user passes the leaderboard permission check in onCreateOptionsMenu,
     * so it may stay null.
     */
    private MenuItem analyticsMenuItem;
    private User currentUser;
    private Organization organization;
    /**
     * Computed once in setupViews; it decides whether analytics entry points appear in either
     * header state.
     */
    private boolean showLeaderboard;
    /**
     * Passed to loadGroupDetails and to the pager adapter; it is false for the first load and
     * loadWithShimmer sets it to true.
     */
    private boolean refreshing = false;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindString(R.string.assign_success_message)
    String mAssignSuccessMessage;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindView(R.id.container_for_shimmer)
    RelativeLayout mContainerForShimmer;
    @BindView(R.id.group_member_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindString(R.string.dismiss_assignment_success_message)
    String mDismissAssignmentSuccessMessage;
    @BindString(R.string.group_empty_message)
    public String mEmptyMessage;
    @Inject
    EventBus mEventBus;
    @BindView(R.id.group_analytics)
    AppCompatImageView mGroupAnalytics;
    @BindView(R.id.group_analytics_layout)
    RelativeLayout mGroupAnalyticsLayout;
    @BindView(R.id.group_bar_title)
    AppCompatTextView mGroupBarTitle;
    @Inject
    GroupDetailsPresenter mGroupDetailsPresenter;
    @BindView(R.id.group_leader_details_rv)
    RecyclerView mGroupLeaderRv;
    // group member info
    @BindView(R.id.group_member_desc)
    AppCompatTextView mGroupMemberDescription;
    @BindView(R.id.group_member_image)
    AppCompatImageView mGroupMemberImage;
    @BindString(R.string.group_member_text)
    String mGroupMemberLabel;
    @BindView(R.id.group_member_text)
    AppCompatTextView mGroupMemberText;
    @BindView(R.id.toolbar)
    Toolbar mGroupMemberToolbar;
    @BindView(R.id.group_name)
    AppCompatTextView mGroupNameView;
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_group_member_empty_message)
    String mNoGroupMemberFound;
    @BindView(R.id.no_group_message_tv)
    AppCompatTextView mNoGroupMessage;
    @BindString(R.string.no_group_leaders_message)
    String mNoGroupMessageStr;
    @BindString(R.string.group_no_more_member_found_message)
    String mNoMoreGroupMemberFound;
    @BindString(R.string.assign_error_message)
    String mNotAssignSuccessMessage;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    /**
     * Applied as the shimmer container background while loading and removed by hideShimmer.
     */
    @BindDrawable(R.drawable.shimmer_bg)
    Drawable mShammerBg;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerFrameLayout;
    /**
     * Wraps the content; onOffsetChanged enables it only while the app bar is fully expanded.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * One drawable tinted white or black depending on the collapse state, then set as the home
     * indicator.
     */
    @BindDrawable(R.drawable.back_arrow)
    Drawable mUpArrow;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindColor(R.color.white)
    int mWhiteColor;

    /**
     * Takes no arguments; the fragment gets all its data from the host activity through the
     * listener.
     */
    public static GroupDetailsFragment newInstance() {
        return new GroupDetailsFragment();
    }

    /**
     * Reads the host's data before any view exists, so setupViews can use it. If the host does not
     * implement the listener, team, user and organization stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof GroupMemberListListener) {
            listener = (GroupMemberListListener) context;
        }
        if(listener!=null){
            team = listener.getTeam();
            currentUser = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
        // With no current user, the organization id falls back to 0.
        int organisationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organisationId);
    }

    /**
     * Views must be bound before setupViews, because setupViews writes to them straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.group_details_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        // setup views
        setupViews();
        return v;
    }

    /**
     * teamId is fixed here, and every later load uses it. Leaderboard UI needs all three
     * conditions: the user permission, a visible "leaderboard" stat for the organization, and the
     * organization's leaderboard config.
     */
    private void setupViews() {
        mNoGroupMessage.setText(mNoGroupMessageStr);
        teamId = team!=null? team.id: 0;
        // White suits the expanded header; this icon sits in a layout that onOffsetChanged shows
        // or hides.
        mGroupAnalytics.setColorFilter(mWhiteColor, PorterDuff.Mode.SRC_ATOP);
        showLeaderboard = UserPermissionUtil.canGetLeaderboardInformation(currentUser) &&
                CustomTabConfigUtil.isMeTabStatVisible(organization,"leaderboard")
                && OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_LEADERBOARD,organization);
        // setup toolbar
        setupToolbar();
        setupSwipeRefresh();
    }
    /**
     * Casting context to AppCompatActivity means the host must be one. setHasOptionsMenu causes
     * onCreateOptionsMenu to run, and the offset listener drives onOffsetChanged.
     */
    private void setupToolbar() {
        ActionBarUtil.setupActionBar(context, mGroupMemberToolbar,null,
                true, false,null, currentUser!=null? currentUser.organizationId: 0);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        // below line is to disable Title
        mCollapsingToolbarLayout.setTitle(" ");
        setHasOptionsMenu(true);
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * The refresh spinner uses the organization's stored primary color; a refresh gesture calls
     * refreshData.
     */
    private void setupSwipeRefresh() {
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,currentUser!=null? currentUser.organizationId: 0)));
        mSwipeNotificationList.setOnRefreshListener(() -> GroupDetailsFragment.this.refreshData());
    }
    /**
     * When offline it shows the no-internet snackbar and stops the spinner; otherwise it reloads
     * with the shimmer.
     */
    private void refreshData() {
        if (SystemUtil.isInternetAvailable(context)) {
           loadWithShimmer();
        } else {
            showSnackBar();
            stopLoading();
        }
    }
    /**
     * refreshing is set first so that the presenter, and the pager adapter later built in
     * showTeam, both receive true. A refresh always calls loadTeamDetails and never re-accepts an
     * invitation.
     */
    void loadWithShimmer() {
        refreshing = true;
        showShimmer();
        loadTeamDetails();
        loadTeamCards();

    }
    private void showShimmer() {
        mShimmerFrameLayout.startShimmerAnimation();
        ViewCompat.setBackground(mContainerForShimmer, mShammerBg);

    }
    private void hideShimmer(){
        mShimmerFrameLayout.stopShimmerAnimation();
        ViewCompat.setBackground(mContainerForShimmer,null);
    }
    /**
     * The null checks let this run before injection, or after unbinding has cleared the bound
     * views.
     */
    void stopLoading() {
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setRefreshing(false);
        }
        if(mGroupDetailsPresenter!=null){
            mGroupDetailsPresenter.hideProgress();
        }
    }
    /**
     * The shimmer stays visible until showTeam hides it. Presenters are injected only after the
     * views exist, so their callbacks can write to bound views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showShimmer();
        initPresenters();
    }

    /**
     * Runs on every showTeam, so each load builds a new adapter. It passes teamId, the
     * organization's team-activity flag, refreshing, whether the user is team admin or sub-admin,
     * and the team's carousels.
     */
    private void setupViewPager() {
        GroupDetailsPagerAdapter adapter = new GroupDetailsPagerAdapter(context, teamId,
                getChildFragmentManager(),organization!=null && organization.enableTeamActivity
                ,refreshing,team!=null && (team.isTeamAdmin || team.isTeamSubAdmin)
                ,team!=null? team.carousels: null);
        mViewPager.setPageTransformer(false, new FadePageTransformer());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,currentUser!=null? currentUser.organizationId: 0)));
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,currentUser!=null? currentUser.organizationId: 0)));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // If the adapter yields a single page, the tab strip is hidden instead of showing one lone
        // tab.
        if(mTabLayout.getTabCount() <= 1){
            mTabLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Unregisters here to pair with registration in onStart, so the subscription lasts until the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) mEventBus.unregister(this);
    }
    /**
     * inject must run before setView, because both presenters come from the component. In the
     * notification case, onGroupInviteAccepted loads the details once the invitation is accepted;
     * loadTeamCards runs in both branches.
     */
    private void initPresenters() {
        getComponent(GroupDetailsComponent.class).inject(this);
        mGroupDetailsPresenter.setView(this);
        mAssignmentPresenter.setView(this);
        if("notification_screen_type".equalsIgnoreCase(listener.getScreenType())) {
            loadNotificationTeam();
        }else{
            loadTeamDetails();
        }
        loadTeamCards();
    }
    private void loadNotificationTeam() {
        if(mGroupDetailsPresenter!=null){
            mGroupDetailsPresenter.acceptGroupInvitation(teamId);
        }
    }
    /**
     * The null guard covers calls made before initPresenters has injected the presenter.
     */
    private void loadTeamDetails() {
        if(mGroupDetailsPresenter!=null){
            mGroupDetailsPresenter.loadGroupDetails(teamId,refreshing);
        }
    }
    /**
     * The only work here is sending content analytics for the team with type "Team"; it is skipped
     * while teamId is 0 or negative.
     */
    private void loadTeamCards() {
        if(mGroupDetailsPresenter!=null &&teamId>0){
            mGroupDetailsPresenter.sendContentAnalytics(String.valueOf(teamId),"Team");
        }
    }

    /**
     * The loading indicators stop first. For a non-null team it binds the header, stores the team
     * and rebuilds the leaders. The shimmer is hidden and the pager built even when teamListItem
     * is null, using the earlier team fields.
     */
    @Override
    public void showTeam(TeamListItem teamListItem) {
        stopLoading();
        if (teamListItem != null) {
            bindTeamInfo(teamListItem);
            this.team = teamListItem;
            updateLeaderList(team.owners,team.subAdmins);
            if("notification_screen_type".equalsIgnoreCase(listener.getScreenType())) {
                sendRemoveNotificationEvent();
            }
        }
        hideShimmer();
        setupViewPager();
    }
    /**
     * Posted on EventBus.getDefault() with teamId as position; this fragment's own handler ignores
     * it because it acts only on remove_member.
     */
    private void sendRemoveNotificationEvent() {
        GroupDetailUpdateEvent groupDetailUpdateEvent = new GroupDetailUpdateEvent();
        groupDetailUpdateEvent.message = "remove_group_notification";
        groupDetailUpdateEvent.position =teamId;
        EventBus.getDefault().post(groupDetailUpdateEvent);
    }

    /**
     * The success flag is not read; the group details are loaded either way.
     */
    @Override
    public void onGroupInviteAccepted(boolean success) {
        loadTeamDetails();
    }

    /**
     * isOfficial is set before posting so subscribers see the new state on the event's card; the
     * message matches the direction of the change.
     */
    @Override
    public void updateCardPromotion(Card card, boolean isPromoted) {
        card.isOfficial=isPromoted;
        postCardUpdate(card,isPromoted? UpdateCardEvent.CardUpdateState.PROMOTE: UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isPromoted?mCardSuccessfullyPromoted:mCardSuccessfullyUnPromoted);
    }

    /**
     * A non-null string becomes the cardId of an insight-typed SmartBiteDeleteEvent; a null string
     * posts nothing.
     */
    @Override
    public void showGroupTitle(String groupTitle) {
        if (groupTitle != null) {
            postSmartBiteDelete(groupTitle);
        }
    }

    private void postSmartBiteDelete(String message) {
        SmartBiteDeleteEvent smartBiteDeleteEvent = new SmartBiteDeleteEvent();
        smartBiteDeleteEvent.type = EdDataConstant.insightType;
        smartBiteDeleteEvent.cardId = message;
        EventBus.getDefault().post(smartBiteDeleteEvent);
    }
    /**
     * A null card posts nothing.
     */
    private void postCardUpdate(Card card,UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent cardEvent = new UpdateCardEvent();
            cardEvent.card = card;
            cardEvent.state = updateState;
            EventBus.getDefault().post(cardEvent);
        }
    }

    /**
     * Builds one list, owners first and then sub-admins, and writes role onto the given User
     * objects. The counts let the adapter split sections: 2 owners and 3 sub-admins give a 5-item
     * list with counts (2, 3). With no leaders it hides the list and shows the empty message.
     */
    private void updateLeaderList(List<User> owners, List<User> subAdmins) {
        int ownerCount =0;
        int adminCount =0;
        List<User> leaders = new ArrayList<>();
        if (owners != null && owners.size() > 0) {
            ownerCount = owners.size();
            for (User owner : owners) {
                owner.role = "owner";
                leaders.add(owner);
            }
        }
        if (subAdmins != null && subAdmins.size() > 0) {
            adminCount = subAdmins.size();
            for (User admin : subAdmins) {
                admin.role = "admin";
                leaders.add(admin);
            }
        }
        if (leaders.size() > 0) {
            mGroupLeaderRv.setVisibility(View.VISIBLE);
            mNoGroupMessage.setVisibility(View.GONE);
            // On later calls the existing adapter is updated; notifyDataSetChanged reaches the
            // observer registered below.
            if (leaderAdapter != null) {
                leaderAdapter.setCounts(ownerCount, adminCount);
                leaderAdapter.setUsers(leaders);
                leaderAdapter.notifyDataSetChanged();
            } else {
                // First time only: set up the horizontal layout, the adapter, and a sticky header
                // decoration built from that adapter.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                mGroupLeaderRv.setLayoutManager(layoutManager);
                leaderAdapter = new GroupLeaderStickyAdapter(context);
                leaderAdapter.setListener(adapterListener);
                leaderAdapter.setCounts(ownerCount, adminCount);
                leaderAdapter.setUsers(leaders);
                mGroupLeaderRv.setAdapter(leaderAdapter);
                StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(leaderAdapter);
                mGroupLeaderRv.addItemDecoration(stickyRecyclerHeadersDecoration);
                // Headers are invalidated after the first layout pass, and again on every data
                // change through the observer, so they follow new owner and admin counts.
                mGroupLeaderRv.post(stickyRecyclerHeadersDecoration::invalidateHeaders);
                leaderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        stickyRecyclerHeadersDecoration.invalidateHeaders();
                    }
                });
            }
        } else {
            mGroupLeaderRv.setVisibility(View.GONE);
            mNoGroupMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tapped leader is forwarded to the host with the peopleSuggestedType screen type.
     */
    GroupLeaderStickyAdapter.GroupDetailsAdapterListener adapterListener = new GroupLeaderStickyAdapter.GroupDetailsAdapterListener() {
        @Override
        public void onUserViewed(User user, AmplitudeEventParameters eventParameters) {
            if (listener != null) {
                listener.onMemberSelected(user, EdDataConstant.peopleSuggestedType, eventParameters);
            }
        }
    };

    /**
     * The analytics item exists only for permitted users; onOffsetChanged shows it when the bar is
     * collapsed.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //add analytics option with role check
        if (UserPermissionUtil.canGetLeaderboardInformation(currentUser)) {
            inflater.inflate(R.menu.group_analytics_manu, menu);
            analyticsMenuItem = menu.findItem(R.id.group);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens analytics for the team held at that moment, which may be the one loaded by the
        // presenter.
        if (item.getItemId() == R.id.group) {
            if (listener != null) {
                listener.openAnalytics(team);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * i is 0 when the bar is fully expanded and grows negative as it collapses, so pull-to-refresh
     * works only at the top. The bar counts as collapsed when abs(i) equals the scroll range: with
     * a range of 300, i = -300 collapses it. In that state the arrow turns black, the title and
     * menu item appear, and the header analytics hides; otherwise the reverse.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setEnabled(i == 0);
        }
        if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
            mUpArrow.setColorFilter(this.mBlackColor, PorterDuff.Mode.SRC_ATOP);
            if (analyticsMenuItem != null) {
                analyticsMenuItem.setVisible(showLeaderboard);
            }
            mGroupAnalyticsLayout.setVisibility(View.GONE);
            mGroupBarTitle.setVisibility(View.VISIBLE);
        } else {
            mUpArrow.setColorFilter(this.mWhiteColor, PorterDuff.Mode.SRC_ATOP);
            mGroupBarTitle.setVisibility(View.GONE);
            if (analyticsMenuItem != null) {
                analyticsMenuItem.setVisible(false);
            }
            mGroupAnalyticsLayout.setVisibility(showLeaderboard? View.VISIBLE:View.GONE);
        }
        // actionBar comes from setupToolbar; the indicator is set again every time so the latest
        // tint shows.
        actionBar.setHomeAsUpIndicator(mUpArrow);
    }

    /**
     * Only success chooses the message; position is not read.
     */
    @Override
    public void showAssignResult(boolean success, int position) {
        if (success) {
            showMessage(mAssignSuccessMessage);
        } else {
            showMessage(mNotAssignSuccessMessage);
        }
    }

    private void bindTeamInfo(TeamListItem teamListItem) {
        if (teamListItem != null) {
            if (teamListItem.name != null) {
                mGroupNameView.setText(teamListItem.name);
                mGroupBarTitle.setText(teamListItem.name);
            }

            // The medium image is preferred over the small one; without imageUrls, ImageUtil
            // receives a null URL.
            String avatarUrl = teamListItem.imageUrls != null ?
                    PresentationUtility.addHttpsScheme(teamListItem.imageUrls.medium != null ? teamListItem.imageUrls.medium : teamListItem.imageUrls.small)
                    : null;
            ImageUtil.getInstance().loadImage(context, avatarUrl, mGroupMemberImage, false);
            // A missing description hides the view, so no blank line remains.
            if (teamListItem.description != null) {
                mGroupMemberDescription.setVisibility(View.VISIBLE);
                mGroupMemberDescription.setText(teamListItem.description);
            } else {
                mGroupMemberDescription.setVisibility(View.GONE);
            }

            // For example, 12 members gives "12 " followed by the member label; the remove_member
            // handler builds the same text.
            String countString = "" + teamListItem.membersCount + " " + mGroupMemberLabel;
            mGroupMemberText.setText(countString);
            // Listeners are set again on each bind; the analytics lambda captures this
            // teamListItem rather than the field.
            mGroupMemberText.setOnClickListener(this::openGroupMembers);
            mGroupAnalytics.setOnClickListener(view -> onAnalyticsClicked(teamListItem, view));

        }
    }

    /**
     * Uses teamId from setupViews, not the id of the team most recently loaded.
     */
    private void openGroupMembers(View view) {
        if (listener != null) {
            listener.openGroupScreen("group_details_screen_type",teamId);
        }
    }

    //click on group analytics.
    private void onAnalyticsClicked(TeamListItem teamListItem, View view) {
        // Permission is checked again at click time; showLeaderboard is not consulted here.
        if (listener != null && UserPermissionUtil.canGetLeaderboardInformation(currentUser)) {
            listener.openAnalytics(teamListItem);
        }
    }

    /**
     * The greenrobot EventBus delivers this on the main thread. A remove_member event lowers
     * membersCount by the number of ids; for example, 40 members with ids [5, 9] gives 38. Each id
     * removes at most one matching owner and one matching sub-admin, and the break ends iteration
     * right after each removal.
     */
    public void onEventMainThread(GroupDetailUpdateEvent groupDetailUpdateEvent) {
        if (groupDetailUpdateEvent != null && "remove_member".equalsIgnoreCase(groupDetailUpdateEvent.message)) {
            // An empty id list changes nothing and leaves the views untouched.
            if (groupDetailUpdateEvent.userIds.size() > 0) {
                TeamListItem teamListItem = team;
                teamListItem.membersCount = teamListItem.membersCount - groupDetailUpdateEvent.userIds.size();
                for (int userid : groupDetailUpdateEvent.userIds) {
                    for (User user : teamListItem.owners) {
                        if (user.id == userid) {
                            teamListItem.owners.remove(user);
                            break;
                        }
                    }
                    for (User subAdmin : teamListItem.subAdmins) {
                        if (subAdmin.id == userid) {
                            teamListItem.subAdmins.remove(subAdmin);
                            break;
                        }
                    }
                }
                String countString = "" + teamListItem.membersCount + " " + mGroupMemberLabel;
                mGroupMemberText.setText(countString);
                updateLeaderList(teamListItem.owners,teamListItem.subAdmins);
            }
        }
    }
    /**
     * The no-internet snackbar is anchored to the coordinator layout and themed by organization
     * id, or 0 with no user.
     */
    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser!=null? currentUser.organizationId: 0);
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }
    /**
     * Unregistering happens only in onDestroy, so the isRegistered check stops a second
     * registration after stop and restart; the listener is registered with priority 10.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null && !mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }
    /**
     * Presenter subscriptions are released before ButterKnife unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGroupDetailsPresenter != null) {
            mGroupDetailsPresenter.unsubscribeAll();
        }
        if(mAssignmentPresenter!=null){
            mAssignmentPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        leaderAdapter = null;
    }
    /**
     * Contract the host activity must implement; the three getters are read once in onCreate, and
     * getScreenType is compared with "notification_screen_type".
     */
    public interface GroupMemberListListener{
        void onMemberSelected(User user, String screenType, AmplitudeEventParameters eventParameter);
        void openGroupScreen(String screenType, int groupId);
        void openAnalytics(TeamListItem team);
        TeamListItem getTeam();
        User getCurrentUser();
        Organization getOrganization();
        String getScreenType();
    }
    /**
     * Requires a non-null currentUser; the group name is passed to the presenter together with a
     * false flag.
     */
    public void deleteCard(Card card, String groupName) {
       mGroupDetailsPresenter.deleteCard(card.id,currentUser.id,false,groupName);
    }
    /**
     * Returns the presenter's Single unsubscribed, so the caller decides when the request runs;
     * the content type is "Card".
     */
    public Single toggleBookmark(Card card, boolean isBookmark) {
        return mGroupDetailsPresenter.toggleBookmark(card.id, "Card", isBookmark);
    }
    public void promoteCard(Card card) {
        mGroupDetailsPresenter.promoteCard(card);
    }
    public void unpromoteCard(Card card) {
        mGroupDetailsPresenter.unPromoteCard(card);
    }
    /**
     * Confirmation dialog; only the confirm side has a listener, and the last two arguments are
     * true and 0.
     */
    public void confirmMarkIncomplete(final Card card) {
        DialogInterface.OnClickListener incompleteClickListener = (dialog, which) -> onMarkIncompleteConfirmed(card,dialog, which);
        DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                incompleteClickListener, null, true, 0);
    }

    /**
     * The dialog is always dismissed, but only the positive button marks the card incomplete.
     */
    private void onMarkIncompleteConfirmed(Card card, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mGroupDetailsPresenter.markAsInComplete(card);
        }
    }

    /**
     * A missing user sends uid 0; nothing happens before the presenter is injected.
     */
    public void dismissAssignment(Card card) {
        if(mAssignmentPresenter!=null){
            mAssignmentPresenter.dismissAssignment(card, currentUser!=null? currentUser.uid: 0,context);
        }
    }


    /**
     * Shows the dismissal message, then posts an UpdateCardEvent with no card or state; the card
     * passed in is not read.
     */
    @Override
    public void showCard(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        UpdateCardEvent event = new UpdateCardEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Delegates to LoadDataFragment's message display.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
