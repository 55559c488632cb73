/*
 * Shows a paged three-column grid of a user's badges with pull-to-refresh. In onCreate the host
 * activity, via PathwayBadgeListListener, supplies the badge owner, viewer and organization;
 * onActivityCreated injects the presenters, registers this as the presenter's badge view, builds
 * the adapter and asks for the first page. loadBadges sends pageSize and offset to the presenter,
 * which answers through showBadge: that either clears the grid on a reload or strips the spinner,
 * appends the page, advances offset and re-arms paging only after a full page. Tapping a badge
 * opens a dialog whose choices save a card and navigate, or share the badge text.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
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
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.channelCourse.view.OnLoadMoreListener;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.view.PathwayBadgeListView;
import com.galvatro.feature.pathwayList.view.adapter.PathwayBadgeListAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserBadgeCustomDialogListener;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PathwayBadgeListFragment extends LoadDataFragment
        implements PathwayBadgeListView, PathwayBadgeListAdapter.PathwayBadgeListListener {

    public static final String TYPE_PROGRESS = "progress";

    @BindView(R.id.channels_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.channels_list)
    RecyclerView mChannelsRecyclerView;

    @BindView(R.id.swipe_to_refresh_channels_layout)
    SwipeRefreshLayout mSwipeRefreshChannelsLayout;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindString(R.string.no_badges_message) public String mNoBadgesMessage;

    @Inject EventBus mEventBus;
    @Inject PathwayListPresenter mPathwayListPresenter;
    @Inject ShareBadgePresenter mShareBadgePresenter;

    private PathwayBadgeListAdapter adapter;
    /**
     * When true, the next showBadge replaces the grid instead of appending to it.
     */
    private boolean reloading = false;

    /**
     * offset counts badges received so far and is sent as the start of the next page.
     */
    public int pageSize = 10;
    public int offset = 0;

    private Context context;
    private User badgeOwner;
    private User viewer;
    private PathwayBadgeListListener listener;
    private Unbinder unbinder;
    private Organization organization;

    /**
     * The spinner is added before the request so that showBadge's removeProgressItem takes it off
     * again when the page arrives.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (mPathwayListPresenter != null && adapter != null) {
                adapter.addProgressItem();
                loadBadges();
            }
        }
    };

    public static PathwayBadgeListFragment newInstance() {
        return new PathwayBadgeListFragment();
    }

    public interface PathwayBadgeListListener {
        SessionManagerService getSessionManagerService();

        User getUser();

        User getViewer();

        Organization getOrganization();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the activity does not implement the listener, owner, viewer and organization stay
        // null and loadBadges never sends a request.
        if (context instanceof PathwayBadgeListListener) {
            listener = (PathwayBadgeListListener) context;
        }

        if (listener != null) {
            badgeOwner = listener.getUser();
            viewer = listener.getViewer();
            organization = listener.getOrganization();
        }
        // Organization id 0 is used whenever no organization was supplied.
        setOrganizationId(organization != null ? organization.id : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView =  inflater.inflate(R.layout.channels_fragment, container, false);
        unbinder = ButterKnife.bind(this, contentView);

        // The refresh spinner uses the primary color stored for the organization.
        mSwipeRefreshChannelsLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context
                , organization != null ? organization.id : 0)));
        mSwipeRefreshChannelsLayout.setOnRefreshListener(this::refreshBadges);
        return contentView;
    }

    private void refreshBadges() {
        // When offline, no request is sent; the error is shown and the refresh spinner stopped
        // right away.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showOfflineError();
            stopRefreshing();
            return;
        }
        reloadBadges();
    }

    /**
     * Resetting offset refetches from the first badge, and the reloading flag makes showBadge
     * clear the old items first.
     */
    void reloadBadges(){
        reloading = true;
        offset = 0;
        loadBadges();
    }

    void stopRefreshing(){
        // The layout may already be unbound, so the null check avoids touching a released view.
        if (mSwipeRefreshChannelsLayout != null && mSwipeRefreshChannelsLayout.isRefreshing()) {
            mSwipeRefreshChannelsLayout.setRefreshing(false);
        }
        hideLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come first: setupRecyclerView calls loadBadges, which needs the
        // presenter, and the presenter must know this view before any result comes back.
        injectDependencies();

        showLoading();

        setupRecyclerView();
    }

    private void injectDependencies() {
        PathwayListComponent component = getComponent(PathwayListComponent.class);
        component.inject(this);
        mPathwayListPresenter.setBadgeListView(this);
    }

    private void setupRecyclerView() {
        // The layout manager is set before the adapter is built because the adapter's constructor
        // keeps it for its scroll checks.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mChannelsRecyclerView.setLayoutManager(layoutManager);

        // viewer is handed to the adapter as the user for tinting the progress spinner.
        adapter = new PathwayBadgeListAdapter(
                context,
                mChannelsRecyclerView,
                viewer,
                new ArrayList<UserBadges>(),
                this);

        mChannelsRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(loadMoreListener);

        //Get all badges
        reloading = SystemUtil.isInternetAvailable(context);
        // reloading is true only when online, so the first online response clears the grid before
        // filling it.
        loadBadges();
    }

    private void loadBadges() {
        // Without an owner, presenter or organization there is nothing to ask for, so no request
        // is made.
        if (badgeOwner == null || mPathwayListPresenter == null || organization == null) {
            return;
        }
        // Both sections visible requests all types, one section requests only its type, and
        // neither sends no request. viewer must be non-null here because its uid is read.
        if (CustomTabConfigUtil.isMeProfileSectionVisible(organization, "pathwayBadges") && CustomTabConfigUtil.isMeProfileSectionVisible(organization, "clcBadges")) {
            mPathwayListPresenter.loadUserBadges(badgeOwner.id, viewer.uid, pageSize, offset, reloading, EdDataConstant.allType);
        } else if (CustomTabConfigUtil.isMeProfileSectionVisible(organization, "pathwayBadges")){
            mPathwayListPresenter.loadUserBadges(badgeOwner.id, viewer.uid, pageSize, offset, reloading, "CardBadge");
        } else if (CustomTabConfigUtil.isMeProfileSectionVisible(organization, "clcBadges")){
            mPathwayListPresenter.loadUserBadges(badgeOwner.id, viewer.uid, pageSize, offset, reloading, "ClcBadge");
        }
    }

    @Override
    public void showBadge(Badge badge) {
        stopRefreshing();
        if (adapter != null) {
            // A reload clears everything, spinner included; a paged load only removes the trailing
            // spinner.
            if (reloading) {
                adapter.clearBadges();
            } else {
                adapter.removeProgressItem();
            }
        }

        if (adapter != null && badge != null) {
            adapter.addBadges(badge.userBadgesList);
        }

        if (badge != null && badge.userBadgesList != null) {
            // Paging is re-armed only after a full page. With pageSize 10, receiving 10 re-arms it
            // and moves offset from 0 to 10; receiving 7 leaves the latch set, so no further loads
            // fire.
            if (badge.userBadgesList.size() >= pageSize && adapter != null) {
                adapter.resetLoading();
            }
            offset += badge.userBadgesList.size();

            // A page may still arrive while offline; the offline error is shown along with it.
            if (!SystemUtil.isInternetAvailable(context)) {
                showOfflineError();
            }
        }

        if (mEmptyViewContainer != null) {
            // The empty message appears only when the grid has no items and its text view is
            // bound; otherwise the container is hidden.
            if (adapter != null && adapter.getItemCount() == 0) {
                if (mEmptyViewMessage != null) {
                    mEmptyViewMessage.setText(mNoBadgesMessage);
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                }
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
        }

        // Cleared so later pages are appended rather than replacing the grid.
        reloading = false;
    }

    @Override
    public void showUserBadges(UserBadges userBadges) {
        // Without a host listener or badge owner no dialog values are set.
        if (listener == null || listener.getUser() == null) {
            return;
        }
        // A card chosen in the dialog goes to addCard; chosen text is shared through the presenter
        // and the viewer's organization home page, but only when that page is set.
        DialogBuilderUtil.setUserBadgeDialogValues(context, userBadges, new UserBadgeCustomDialogListener() {
                    @Override
                    public void onCardSelected(Card card) {
                        addCard(card);
                    }

                    @Override
                    public void onTextSelected(String text) {
                        if (context != null && viewer != null && viewer.organizationHomePage != null) {
                            if (mShareBadgePresenter != null) {
                                mShareBadgePresenter.shareBadge(text);
                            }
                            PresentationUtility.shareBadge(context, viewer.organizationHomePage, text);
                        }
                    }
                }, badgeOwner, viewer, organization != null ? organization.id : 0);
    }

    private void handleBadgeClick(UserBadges userBadge) {
        // The dialog is shown first on both paths. Badges with clc are filled in at once, others
        // wait for the presenter to load their card.
        DialogBuilderUtil.showUserBadgeDialog(context, organization != null ? organization.id : 0);
        if (userBadge != null && userBadge.clc != null) {
            showUserBadges(userBadge);
        } else {
            mPathwayListPresenter.loadBadgeCard(userBadge);
        }
    }

    @Override
    public void onBadgeClicked(UserBadges userBadge) {
        handleBadgeClick(userBadge);
    }

    private void addCard(final Card card) {

        // Requires a host listener; its session service and the card must both be present before
        // saving.
        if (listener.getSessionManagerService() == null || card == null) {
            return;
        }

        SessionManagerService sessionManagerService = listener.getSessionManagerService();
        // On a true result, "pack" cards open the pathway detail and all others open the quiz
        // detail. A false result or an error is only logged.
        sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    if (EdDataConstant.enableLog) Timber.d("executed onSuccess of the addCard ");
                    if ("pack".equalsIgnoreCase(card.cardType)) {
                       DiscoverNavigator.startDetailedPathwayWithScreenType(context, card, "from_pathway_badge_list", viewer);
                    } else {
                        CardNavigator.openMultiQuestionQuizDetail(context, EdDataConstant.CARD_SCREEN_TYPE, card.id);
                    }
                } else {
                    if (EdDataConstant.enableLog) Timber.d("Got False from the addCard ");
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("executed onError of the Add Card " + error.getMessage());
            }
        }, card);
    }

    @Override
    public void onDestroyView() {
        // Tears down in order: dispose the list presenter, release the bound views, then
        // unsubscribe the share presenter.
        super.onDestroyView();
        if (mPathwayListPresenter != null) {
            mPathwayListPresenter.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.unsubscribe();
        }
    }
}
