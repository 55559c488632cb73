/*
 * Shows a paged leaderboard of users, filtered by one team (or all teams) and a time period, with
 * the signed-in user pinned in a banner. onCreate reads the user and team from the host activity,
 * onCreateView binds the views and the list, and onActivityCreated injects the presenter and
 * starts by loading the user's teams. showGroupList then chooses a default team, and selectTeam
 * requests the first leaderboard page. showLeaderBoard appends pages and advances pageOffset. Team
 * and period changes from the bottom sheet go through reload, which resets paging so the next
 * response replaces the list. The scroll listener shows or hides the pinned banner by comparing
 * visible positions with currentUserRank.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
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
import com.galvatro.domain.feature.user.event.SyncLeaderBoardEvent;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.leaderboard.di.components.LeaderBoardComponent;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;
import com.galvatro.feature.leaderboard.view.LeaderBoardView;
import com.galvatro.feature.leaderboard.view.adapter.LeaderBoardAdapter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the LeaderBoardView callbacks, which are registered with the presenter through
 * attachView(this) in initDependencies.
 */
public class LeaderBoardFragment extends LoadDataFragment implements LeaderBoardView {

    @BindView(R.id.leader_board_list) RecyclerView mLeaderBoardRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeListLayout;
    @BindView(R.id.profile_image) AppCompatImageView mProfileImage;
    @BindView(R.id.user_name_textview) AppCompatTextView mName;
    @BindView(R.id.user_score_textview) AppCompatTextView mSmartBitesScoreTV;
    @BindView(R.id.group_name) AppCompatTextView mGroupName;
    @BindView(R.id.period) AppCompatTextView mPeriodMonth;
    @BindView(R.id.user_rank_index) AppCompatTextView mIndex;
    @BindView(R.id.empty_view_container) RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message) AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.leader_board_fragment_layout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.groups_layout) ConstraintLayout mGroupsLayout;
    @BindView(R.id.time_month) ConstraintLayout mTimeMonthLayout;
    @BindView(R.id.current_user_bg) ConstraintLayout mCurrentUserBG;
    @BindView(R.id.group) AppCompatTextView mFilterGroupTitleTV;
    @BindView(R.id.time) AppCompatTextView mFilterTimeTitleTV;
    @BindView(R.id.current_user_layout) RelativeLayout mCurrentUserLayout;
    /**
     * Serves as the name of the "all teams" entry that addAllTeamItem inserts, and selectTeam
     * matches it by name to drop the team filter.
     */
    @BindString(R.string.screen_label_all) String mViewAll;
    @BindString(R.string.leaderboard_filter_groupsstr) String mLeaderBoardGroupStr;
    @BindString(R.string.leaderboard_filter_timestr) String mLeaderBoardTimeStr;
    @BindString(R.string.na_label) String mStringNaLabel;
    /**
     * The three period labels are shown to the user, and getPeriodParam maps them to the request
     * values.
     */
    @BindString(R.string.leaderboard_filtertype_week) String mFilterTypeWeek;
    @BindString(R.string.leaderboard_filtertype_month) String mFilterTypeMonth;
    @BindString(R.string.leaderboard_filtertype_alltime) String mFilterTypeAllTime;
    @BindString(R.string.leaderboard_user_no_data) String mNoLeaderBoardDataMessage;
    @Inject LeaderBoardPresenter mLeaderBoardPresenter;
    @Inject EventBus mEventBus;

    private Context context;
    private LeaderBoardFragmentListener listener;
    private LeaderBoardAdapter adapter;
    private List<TeamListItem> teams = new ArrayList<>();
    private Unbinder unbinder;
    private User currentUser;
    /**
     * Static, so it is shared by all instances of this fragment and survives recreation. It is set
     * in onCreate and by selectTeam, and it is the value onTeamSelected compares against.
     */
    private static int currentTeamId;
    private String selectedPeriod;
    private List<String> filterTypes;
    private TeamListItem selectedTeam;

    /**
     * Team ids sent with each leaderboard request, held as strings. It holds at most one id, and
     * null means no team filter.
     */
    ArrayList<String> selectedTeamIds = new ArrayList<>();
    /**
     * Gates onLoadMore. It is set after every page from the size of that page.
     */
    private boolean hasMore;
    /**
     * List position of the user's own row, or -1 when unknown. updateCurrentUserRank derives it,
     * and the scroll listener compares it with visible positions.
     */
    private int currentUserRank = -1;
    /**
     * Number of users loaded so far. A value of 0 marks the next request as the first page, which
     * clears the adapter and builds the top-three header.
     */
    private int pageOffset;
    /**
     * Number of teams received so far, used as the offset for the next loadGroups call.
     */
    private int teamOffset;
    private int pageSize = 10;
    /**
     * True only during a swipe refresh. It is forwarded to the presenter and cleared by
     * stopRefreshing.
     */
    private boolean isRefresh;
    private int groupPageSize = 10;
    /**
     * True when the last team page was full, meaning more teams may exist. onFilterCleared checks
     * it.
     */
    private boolean hasMoreTeams;
    /**
     * The most recently shown sheet. showGroupList pushes newly loaded teams into its adapter
     * while it exists.
     */
    private LeaderBoardBottomSheetFragment bottomSheet;
    private int organizationId;

    public static LeaderBoardFragment newInstance() {
        return new LeaderBoardFragment();
    }

    /**
     * If the host activity does not implement the listener, currentUser stays null and
     * currentTeamId keeps whatever static value it already had.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof LeaderBoardFragmentListener) {
            listener = (LeaderBoardFragmentListener) context;
        }
        if (listener != null) {
            currentTeamId = listener.getSelectedTeamId();
            currentUser = listener.getCurrentUser();
            organizationId = currentUser != null ? currentUser.organizationId : 0;
        }
        // Passes the organization id to the base fragment, using 0 when there is no user.
        setOrganizationId(currentUser != null ? currentUser.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.leader_board_fragment, container, false);
        unbinder = ButterKnife.bind(this, fragmentLayout);
        // Set before setupRecyclerView, which writes this label into the period view.
        selectedPeriod = mFilterTypeAllTime;
        setupRecyclerView();
        // The refresh spinner uses the stored primary colour of the user's organization, or of
        // organization 0 when there is no user.
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mSwipeListLayout.setOnRefreshListener(this::refresh);
        return fragmentLayout;
    }

    /**
     * A swipe refresh only reloads once teams exist, which means showGroupList has run. Otherwise,
     * or when offline, it just stops the spinner.
     */
    private void refresh() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            stopRefreshing();
        } else if (teams.size() > 0) {
           reload(true);
        } else {
            stopRefreshing();
        }
    }

    /**
     * Resets paging and rank so the next showLeaderBoard treats its response as a first page. The
     * presenter is unsubscribed before the new request is made, and the banner stays hidden until
     * the rank is known again.
     */
    private void reload(boolean refresh) {
        currentUserRank = -1;
        pageOffset = 0;
        teamOffset = 0;
        isRefresh = refresh;
        hasMore = true;
        if (mLeaderBoardPresenter != null) {
            mLeaderBoardPresenter.unsubscribe();
        }
        mCurrentUserLayout.setVisibility(View.GONE);
        loadLeaderBoard();
    }

    private void stopRefreshing() {
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
        // Cleared even when the spinner is not showing, so later page loads are not sent as
        // refreshes.
        isRefresh = false;
    }

    /**
     * Uses bound views, so it must run after ButterKnife.bind. The adapter receives
     * adapterListener, which drives paging through onLoadMore.
     */
    private void setupRecyclerView() {
        mCurrentUserLayout.setVisibility(View.GONE);
        mLeaderBoardRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new LeaderBoardAdapter(context, currentUser,mLeaderBoardRecyclerView, adapterListener, organizationId);
        mLeaderBoardRecyclerView.setAdapter(adapter);
        setupScrollListener();

        mFilterGroupTitleTV.setText(mLeaderBoardGroupStr);
        mFilterTimeTitleTV.setText(mLeaderBoardTimeStr);
        mPeriodMonth.setText(selectedPeriod);
    }

    private void setupScrollListener() {
        mLeaderBoardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mLayoutManager != null) {
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // The pinned current-user banner is shown while the user's own row is off screen
                    if (lastVisibleItemPosition >= currentUserRank) {
                        mCurrentUserLayout.setVisibility(View.GONE);
                        // For example, with rank 15: when position 15 is the last visible row
                        // while scrolling up, the banner shows. It also shows when the rank is
                        // unknown (-1) or the row has scrolled above the first visible position.
                        // The pageOffset != 0 check guards the modulo against division by zero.
                        if ((lastVisibleItemPosition == currentUserRank && (dy < 0 || (pageOffset != 0 && lastVisibleItemPosition % pageOffset == 0))) || currentUserRank == -1 || currentUserRank < firstVisibleItemPosition) {
                            showCurrentUserBanner();
                        }
                    } else {
                        // The last visible row is still above the user's row, so the user is off
                        // screen below.
                        showCurrentUserBanner();
                    }

                }
            }
        });
    }

    /**
     * Inflates the background drawable again on each call and tints its fill and its 1-pixel
     * stroke with the organization's header colour. The cast requires the drawable resource to be
     * a shape, or it throws.
     */
    private void showCurrentUserBanner() {
        Drawable currentUserBg = ContextCompat.getDrawable(context, R.drawable.leaderboard_current_user_background);
        mCurrentUserBG.setBackground(currentUserBg);
        GradientDrawable gradientDrawable = (GradientDrawable) mCurrentUserBG.getBackground();
        gradientDrawable.setColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));
        gradientDrawable.setStroke(1, Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));
        // Keeps the banner drawn above the list, which it overlaps.
        mCurrentUserLayout.bringToFront();
        if (mCurrentUserLayout.getVisibility() != View.VISIBLE) {
            mCurrentUserLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Linear search that returns the first team with the id, or null when the list is empty or no
     * team matches.
     */
    private TeamListItem findTeamById(int id) {
        if (teams!= null && teams.size() > 0) {
            for (TeamListItem item : teams) {
                if (item.id == id) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Injection happens here, so the presenter and event bus are null before this point. The group
     * load started here is what eventually triggers the first leaderboard request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDependencies();
        setupClickListeners();
    }

    private void setupClickListeners() {
        mGroupsLayout.setOnClickListener(this::onGroupsClick);
        mTimeMonthLayout.setOnClickListener(this::onTimeMonthClick);
    }

    /**
     * Both filter sheets open only after teams have arrived.
     */
    private void onGroupsClick(View view) {
        if (teams.size() > 0) {
            showBottomSheet(TeamListItem.FILTER_TYPE_GROUPS);
        }
    }

    private void onTimeMonthClick(View view) {
        if (teams.size() > 0) {
            showBottomSheet(TeamListItem.FILTER_TYPE_PERIOD);
        }
    }

    private void initDependencies() {
        // Without the component the presenter stays null, and every load below is skipped by its
        // null checks.
        if (getComponent(LeaderBoardComponent.class) != null) {
            getComponent(LeaderBoardComponent.class).inject(this);
        }

        if (mLeaderBoardPresenter != null) {
            mLeaderBoardPresenter.attachView(this);
        }

        loadGroups();
        initFilterTypes();
    }

    private void loadLeaderBoard() {
        try {
            int uid = currentUser != null ? currentUser.uid : 0 ;
            if (mLeaderBoardPresenter != null) {
                // Sends the period value, the team ids (null for all teams), the first-page flag,
                // the sort attribute, the page size, the offset, the uid (0 without a user) and
                // the refresh flag.
                mLeaderBoardPresenter.loadLeaderBoard(getPeriodParam(), selectedTeamIds, pageOffset < 1, TeamListItem.ORDER_ATTR, pageSize, pageOffset, uid, isRefresh);
            }
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught while get loadLeaderBoard API ==>> " + e.getMessage());
            }
        }
    }

    private void loadGroups() {
        try {
            int uid = currentUser != null ? currentUser.uid : 0;
            if (mLeaderBoardPresenter != null) {
                // Requests the next page of the user's teams starting at teamOffset, sorted by
                // "team_joined_at".
                mLeaderBoardPresenter.loadGroupList(uid, groupPageSize, teamOffset, true, "team_joined_at", false);
            }
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught while get group list API ==>> " + e.getMessage());
            }
        }
    }


    @Override
    public void showGroupList(TeamsAndIndividuals teamsAndIndividuals) {
        try {
            // The progress row is added to an open sheet only for the first team page.
            if (bottomSheet != null && bottomSheet.filterAdapter != null && teamOffset == 0) {
                bottomSheet.filterAdapter.addProgressItem();
            }
            // The "all" entry is put at the front on each call, and the list then goes through
            // DataUtils.removeDuplicateTeamItems, whose result replaces teams.
            addAllTeamItem();
            if (teamsAndIndividuals != null && teamsAndIndividuals.teams != null && teamsAndIndividuals.teams.size() > 0) {
                // For example, 10 teams received with a page size of 10 move the offset by 10 and
                // leave hasMoreTeams true. A page of 7 teams sets it false.
                teamOffset = teamOffset + teamsAndIndividuals.teams.size();
                hasMoreTeams = teamsAndIndividuals.teams.size() >= groupPageSize;
                teams.addAll(teamsAndIndividuals.teams);
                if (bottomSheet != null && bottomSheet.filterAdapter != null) {
                    // The open sheet's team list is replaced with a copy of the full accumulated
                    // list.
                    bottomSheet.filterAdapter.clearTeams();
                    bottomSheet.filterAdapter.resetLoading();
                    bottomSheet.filterAdapter.addTeams(new ArrayList<>(teams));
                }
            }
            // Runs even when no teams came back, so the "all" entry can still be chosen.
            selectDefaultTeam();
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught while updating UI ==>> " + e.getMessage());
            }
        }
    }

    // Picks the preselected team, else the user's default team, else the first real entry of the list
    private void selectDefaultTeam() {
        // Runs only while no team is chosen, so later team pages never change the selection.
        if (selectedTeam == null) {
            if (currentTeamId > 0) {
                selectedTeam = findTeamById(currentTeamId);
                if (selectedTeam == null) {
                    if (mLeaderBoardPresenter != null) {
                        // The team is not among the loaded teams, so its details are fetched, and
                        // showGroupDetails selects it when they arrive.
                        mLeaderBoardPresenter.loadGroupDetails(currentTeamId);
                    }
                }
            } else if (currentUser != null && currentUser.defaultTeamId > 0) {
                selectedTeam = findTeamById(currentUser.defaultTeamId);
                if (selectedTeam == null) {
                    if (mLeaderBoardPresenter != null) {
                        mLeaderBoardPresenter.loadGroupDetails(currentUser.defaultTeamId);
                    }
                }
            } else {
                // For example, when teams[0] is the "all" entry with id 0, teams[1] is chosen if
                // it exists, and otherwise "all" is chosen.
                selectedTeam = 0 < teams.get(0).id ? teams.get(0) : (teams.size() > 1 ? teams.get(1) : teams.get(0));
            }
            if (selectedTeam != null) {
                selectTeam(selectedTeam);
            }
        }
    }

    @Override
    public void showLeaderBoard(LeaderBoard leaderBoard) {
        try {
            stopRefreshing();
            if (adapter != null) {
                // A first page replaces everything already in the list.
                if (pageOffset == 0) {
                    adapter.clearItems();
                }
                if (leaderBoard != null && adapter != null) {

                    if (leaderBoard.users != null && leaderBoard.users.size() >= pageSize) {
                        // A full page means more may follow, so the adapter may ask for more
                        // again.
                        adapter.resetLoadMoreFlag();
                    }
                    adapter.removeProgressItem();

                    List<LeaderBoardItem> items = new ArrayList<>();


                    if (pageOffset == 0 && leaderBoard.users != null) {
                        updateCurrentUserRank(leaderBoard);

                        // The first three users are shown together in a single header item
                        List<LeaderBoardItem> topUsers = leaderBoard.users.subList(0, leaderBoard.users.size() > 2 ? 3 : leaderBoard.users.size());
                        LeaderBoardItem leaderBoardItem = new LeaderBoardItem();
                        leaderBoardItem.leaderBoardType = 3;
                        leaderBoardItem.topRankedUsers = topUsers;
                        adapter.setSingleItem(leaderBoardItem);
                        items.add(leaderBoardItem);

                        // The pinned banner is hidden when there are fewer than 4 users, or when
                        // the derived rank is between 0 and 3.
                        if (leaderBoard.users.size() < 4 || (currentUserRank > -1 & currentUserRank < 4)) {
                            mCurrentUserLayout.setVisibility(View.GONE);
                        } else {
                            mCurrentUserLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    if (leaderBoard.users != null && leaderBoard.users.size() > 2) {
                        // On the first page the first three users already sit in the header, so
                        // rows start at index 3. Later pages are appended whole.
                        items.addAll(pageOffset == 0 ? leaderBoard.users.subList(3, leaderBoard.users.size()) : leaderBoard.users);
                        hideCurrentUserIfVisible();
                    }
                    if (items.size() > 0) {
                        adapter.addItems(items);
                    }
                }
            }
            // pageOffset has not been advanced yet, so this block runs for the first page only.
            if (pageOffset < 1 && leaderBoard != null) {
                showCurrentUser(leaderBoard.currentUser);
                showEmptyState(leaderBoard.users);
            }
            // For example, a first page of 10 users moves the offset from 0 to 10. A null user list
            // advances it by pageSize.
            pageOffset = pageOffset + ((leaderBoard != null && leaderBoard.users != null) ? leaderBoard.users.size() : pageSize);
            // hasMore turns false once a page has fewer than groupPageSize users (10, the same as
            // pageSize). A null list keeps it true.
            hasMore = !(leaderBoard != null && leaderBoard.users != null && leaderBoard.users.size() < groupPageSize);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while updating UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Converts the user's rank to a list position. The top three share the header at position 0,
     * so for example rank 12 maps to position 9. Ranks 1 to 3 stay as they are. Missing data
     * leaves the value unchanged, so it stays -1 after a reload.
     */
    private void updateCurrentUserRank(LeaderBoard leaderBoard) {
        if (leaderBoard != null && leaderBoard.currentUser != null && leaderBoard.currentUser.user != null) {
            currentUserRank = (leaderBoard.currentUser.user.orderByScore > 3 ? (leaderBoard.currentUser.user.orderByScore - 3) : leaderBoard.currentUser.user.orderByScore);
        }
    }

    /**
     * Hides the banner when the last visible row is the user's own row.
     */
    private void hideCurrentUserIfVisible() {
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mLeaderBoardRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == currentUserRank) {
                    mCurrentUserLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the pinned card. A score of 0 or less shows the N/A label, the name falls back to
     * firstName, rank 1 hides the index, and a rank of 0 or less shows N/A. A null item hides the
     * card.
     */
    public void showCurrentUser(LeaderBoardItem currentUser) {
        if (currentUser != null && currentUser.user != null) {
            if (currentUser.smartbitesScore > 0) {
                mSmartBitesScoreTV.setText(String.valueOf(currentUser.smartbitesScore));
            } else {
                mSmartBitesScoreTV.setText(mStringNaLabel);
            }

            ImageUtil.getInstance().loadImage(getActivity()
                    , ImageUtil.getUserMediumImageUrl(currentUser.user)
                    , mProfileImage
                    , true);
            mName.setText(currentUser.user.name != null ? currentUser.user.name : currentUser.user.firstName);
            if (currentUser.user.orderByScore > 0) {

                if ( currentUser.user.orderByScore == 1) {
                    mIndex.setVisibility(View.GONE);
                } else {
                    mIndex.setVisibility(View.VISIBLE);
                    mIndex.setText(String.valueOf(currentUser.user.orderByScore));
                }
            } else {
                mIndex.setVisibility(View.VISIBLE);
                mIndex.setText(mStringNaLabel);
            }
        } else {
            mCurrentUserLayout.setVisibility(View.GONE);
        }

        // Overwritten below. The text is black on a light header colour and white on a dark one.
        int color = Color.BLACK;
        if (ActionBarUtil.isLightColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)))) {
            color = Color.BLACK;
        } else {
            color = Color.WHITE;
        }

        mSmartBitesScoreTV.setTextColor(color);
        mName.setTextColor(color);
        mIndex.setTextColor(color);
    }


    /**
     * Only an empty, non-null list shows the no-data message. A null list keeps the list visible.
     */
    private void showEmptyState(List<LeaderBoardItem> items) {
        stopRefreshing();
        hideLoading();
        if (items != null && items.size() < 1) {
            mEmptyViewMessage.setText(mNoLeaderBoardDataMessage);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mLeaderBoardRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
            mLeaderBoardRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Failure path: the spinner stops and the adapter's progress and load-more state are reset.
     * Any exception, including one from a null adapter, is only logged.
     */
    @Override
    public void showEmptyState() {
        stopRefreshing();
        try {
            adapter.removeProgressItem();
            adapter.resetLoadMoreFlag();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating UI on Failure ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Receives the team fetched by loadGroupDetails. selectTeam adds it to teams if it is not
     * there yet.
     */
    @Override
    public void showGroupDetails(TeamListItem team) {
        selectedTeam = team;
        selectTeam(team);
    }


    private void selectTeam(TeamListItem team) {
        // Recreated here after choosing "all" set it to null, so a later team can be filtered
        // again.
        if (selectedTeamIds == null) {
            selectedTeamIds = new ArrayList<>();
        }
        if (team != null) {
            // Updates the shared static id that the sheet and onTeamSelected read.
            currentTeamId = team.id;
            mGroupName.setText(team.name);
            if (findTeamById(team.id) == null) {
                teams.add(team);
            }
            // A null id list means no team filter ("all" entry)
            if (team.name != null && team.name.equalsIgnoreCase(mViewAll)) {
                selectedTeamIds = null;
            } else if (team.id != 0
                    && selectedTeamIds != null
                    && !selectedTeamIds.contains(String.valueOf(team.id))) {
                // Replaces any previous id. If the team's id is already present, the list is left
                // unchanged.
                selectedTeamIds.clear();
                selectedTeamIds.add(String.valueOf(team.id));
            }
        } else {
            // A null team only shows the "all" label and leaves the filter unchanged.
            mGroupName.setText(mViewAll);
        }
        // Loads using the current pageOffset. Callers that change the filter follow this with
        // reload, which resets paging.
        loadLeaderBoard();
    }

    /**
     * Builds the synthetic "all" entry with id 0, which selectTeam recognises by its name.
     */
    private void addAllTeamItem() {
        TeamListItem item = new TeamListItem();
        item.id = 0;
        item.name = mViewAll;
        teams.add(0, item);
        teams = DataUtils.removeDuplicateTeamItems(teams);
    }

    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    /**
     * Maps the displayed label to the request value. Any label other than month or week becomes
     * "all_time".
     */
    private String getPeriodParam() {
        String period = "";
        if (selectedPeriod.equalsIgnoreCase(mFilterTypeMonth)) {
            period = "month";
        } else if (selectedPeriod.equalsIgnoreCase(mFilterTypeWeek)) {
            period = "week";
        } else {
            period = "all_time";
        }
        return period;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The registration check makes repeated onStart calls register only once. 10 is the
        // subscriber priority.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLeaderBoardPresenter != null) {
            mLeaderBoardPresenter.unsubscribe();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            // Releases the bound views.
            unbinder.unbind();
        }
    }


    /**
     * Replaces the adapter's items with the event's list on the main thread.
     */
    public void onEventMainThread(SyncLeaderBoardEvent event) {
        try {
            List<LeaderBoardItem> result = event.users;
            if (adapter != null) {
                adapter.setItems(result);
            }
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating LeaderBoardItems in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Forwards a user's follow-state change to the adapter.
     */
    public void onEventMainThread(UserUpdateEvent events) {
        if (events != null && events.user != null) {
            if (adapter != null) {
                adapter.updateUserFollowing(events.user);
            }
        }
    }

    /**
     * This order (all-time, month, week) is the order the sheet receives.
     */
    private void initFilterTypes() {
        filterTypes = new ArrayList<>();
        filterTypes.add(mFilterTypeAllTime);
        filterTypes.add(mFilterTypeMonth);
        filterTypes.add(mFilterTypeWeek);
    }
    /**
     * Receives paging and session requests from the adapter.
     */
    private LeaderBoardAdapter.LeaderBoardAdapterListener adapterListener = new LeaderBoardAdapter.LeaderBoardAdapterListener() {
        @Override
        public void onLoadMore() {
            // Adds a progress row and requests the page at pageOffset. It does nothing once
            // hasMore is false.
            if (adapter != null && hasMore) {
                adapter.addProgressItem();
                loadLeaderBoard();
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManagerService();
        }

        @Override
        public User getUser() {
            return currentUser;
        }
    };

    /**
     * A new sheet is built on each click and receives the current teams list and the period
     * labels.
     */
    private void showBottomSheet(String forType) {
        bottomSheet = LeaderBoardBottomSheetFragment.newInstance(forType, teams, filterTypes, currentUser);
        bottomSheet.setListener(bottomSheetListener);
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }

    private LeaderBoardBottomSheetFragment.LeaderBoardBottomSheetFragmentListener bottomSheetListener = new LeaderBoardBottomSheetFragment.LeaderBoardBottomSheetFragmentListener() {
        @Override
        public void onTeamSelected(TeamListItem team) {
            // Picking the already selected team leaves the sheet open and loads nothing.
            if (currentTeamId != team.id) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                selectedTeam = team;
                selectTeam(team);
                // selectTeam has already issued a load. reload unsubscribes, resets paging and
                // issues another.
                reload(false);
            }
        }

        @Override
        public void onGroupSelected(String period) {
            // Picking the current period leaves the sheet open. A null period passes through and is
            // stored as the period.
            if (period == null || !period.equalsIgnoreCase(selectedPeriod)) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                mPeriodMonth.setText(period);
                selectedPeriod = period;
                reload(false);
            }
        }

        @Override
        public String getSearchQuery() {
            return selectedPeriod;
        }

        // Returns currentTeamId, the id of the selected team.
        @Override
        public int getSelectedCount() {
            return currentTeamId;
        }

        @Override
        public void onFilterCleared() {
            // Fetches the next team page only while more teams may exist and the sheet's adapter
            // is present.
            if (hasMoreTeams && bottomSheet != null && bottomSheet.filterAdapter != null) {
                bottomSheet.filterAdapter.addProgressItem();
                loadGroups();
            }
        }

    };

    /**
     * The host activity implements this to supply the selected team id, the signed-in user and the
     * session manager service.
     */
    public interface LeaderBoardFragmentListener {
        int getSelectedTeamId();
        User getCurrentUser();
        SessionManagerService getSessionManagerService();
    }
}
