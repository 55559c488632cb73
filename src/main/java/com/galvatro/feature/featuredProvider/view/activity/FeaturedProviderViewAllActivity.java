/*
 * Shows a search-results screen for featured content. onCreate reads the query, content id and
 * screen type from the intent, builds the search component, then loads the current user. A loaded
 * user triggers the suggestion and organization loads. The search fragment is created once the
 * user load fails or the organization load ends either way. The fragment calls back through the
 * listener methods to open cards, log analytics and run bottom-sheet actions, and reads the query,
 * keyword, user and organization from here. On the featured search screen type, a toolbar search
 * view lets the user pick a suggestion or submit a new query, which reloads the fragment's
 * results.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.search.di.components.DaggerSearchComponent;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class FeaturedProviderViewAllActivity extends BaseActivity implements HasComponent, SearchAllFragment.SearchAllFragmentListener {

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    @BindString(R.string.user_assign_to)
    String mTypeOfAssignmentString;

    @BindString(R.string.user_assign_dialog_member_message)
    String mTypeOfAssignmentIndividualString;

    @BindString(R.string.user_assign_dialog_group_message)
    String mTypeOfAssignmentGroupString;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.featured_provider_empty_text_title2)
    String mBrowsAllCardsTitle;

    @BindString(R.string.search_label_search)
    String mSearchLabel;

    @BindView(R.id.suggestion_list_recycler_view)
    RecyclerView mSearchSuggestionRecyclerView;

    @BindView(R.id.suggestion_list_container)
    LinearLayout mSearchSuggestionContainer;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;

    @BindColor(R.color.light_gray)
    int mLightGrayColor;

    @BindColor(R.color.white)
    int mWhiteColor;

    @BindDrawable(R.drawable.ic_search)
    Drawable mMenuSearchIcon;

    private Context activityContext;
    /**
     * searchQuery is both the toolbar title and the term logged with analytics; submitting a new
     * query and clicking a suggestion both replace it.
     */
    private String featuredContentId, searchQuery;
    private User currentUser;
    private Organization organization;
    /**
     * Set by showSearchFragment; the bottom-sheet actions and searches delegate to it, so they
     * need it to exist first.
     */
    private SearchAllFragment searchAllFragment;
    /**
     * Static, so a list loaded by one instance is still seen by the search-click check of later
     * instances.
     */
    private static List<String> suggestionList;
    /**
     * Stays null until suggestions load; before that, typing in the search view filters nothing.
     */
    private SearchSuggestionAdapter suggestionAdapter = null;
    private SearchComponent searchComponent;
    private SearchView searchView;
    /**
     * Returned as the content filter, handed to the bottom sheet, and checked in
     * onCreateOptionsMenu to decide whether the search menu is added.
     */
    private String screenType;
    private Unbinder unbinder;

    /**
     * Adds no extras; the query, content id and screen type read in onCreate are left for the
     * caller to put on the intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, FeaturedProviderViewAllActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding straight after setContentView fills the annotated views, strings, colours and
        // drawable that the later callbacks use.
        unbinder = ButterKnife.bind(this);
        activityContext = this;
        // Each missing extra leaves its field null.
        searchQuery = getIntent().getStringExtra("search_query_string");
        featuredContentId = getIntent().getStringExtra("featured_premium_content_id");
        screenType = getIntent().getStringExtra("screen_type");
        // The component is built before any loading starts, so getComponent already returns it
        // when the fragment is attached.
        initComponent();
        loadCurrentUser();
    }

    private void loadCurrentUser() {
        // Without a session manager nothing loads and the search fragment is never shown.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    currentUser = user;
                    if (currentUser != null) {
                        // Suggestions are only requested for a loaded user, because the request
                        // sends the user's id.
                        loadSearchSuggestions();
                    }
                    // Titles the toolbar with the search query and colours it for the user's
                    // organization, or for 0 when there is no user.
                    ActionBarUtil.setupActionBar(activityContext, mToolbar, searchQuery,true, true, null, currentUser != null ? currentUser.organizationId : 0);
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // A failed user load skips the organization and shows the fragment with no
                    // user.
                    showSearchFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    FeaturedProviderViewAllActivity.this.organization = organization;
                    // Both outcomes of this load show the fragment, so it appears with or without
                    // an organization.
                    showSearchFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
                    showSearchFragment();
                }
            }, currentUser.organizationId);
        }
    }

    private void showSearchFragment() {
        // Each call builds a fresh fragment and replaces whatever is in the common container.
        searchAllFragment = new SearchAllFragment().configure(null, null, false);
        replaceFragment(R.id.fragment_common_container, searchAllFragment);
    }

    private void initComponent() {
        searchComponent = DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public SearchComponent getSearchComponent() {
        return searchComponent;
    }

    @Override
    public void onBackPressed() {
        // Uses the stay-still animation for the screen below and the transition-out animation for
        // this one.
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        super.onBackPressed();
    }

    @Override
    public void onCardSelected(Card card) {
        openCard(card);
    }

    @Override
    public void onCardItemClick(Card card, int parentPosition) {
        // Playback needs the user's uid, so clicks are ignored until the user has loaded.
        if (card != null && currentUser != null)
            VideoNavigator.playCardVideo(this, card, parentPosition, currentUser.uid, currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public void onVideoStreamStart(Card card) {
        if (card != null) {
            VideoNavigator.openVideoRecordingPlayer(activityContext, card.id);
        } else if (EdDataConstant.enableLog)
            Timber.d("Card is null");
    }

    @Override
    public void openChannel(Context context, Channel channel, String channelLabel) {
        // Only channels that allow following are opened; a null channel or one that can't be
        // followed gets the coming-soon message.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, channelLabel, currentUser != null ? currentUser.organizationId : 0);
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public void onCardUpdated(Card card) {
        openCard(card);
    }

    @Override
    public void onUserClick(User user, String parentCardId, AmplitudeEventParameters amplitudeEventParameters) {
    }

    @Override
    public void onLoadRequested() {
    }

    @Override
    public void onCardOpened(Card card) {
        if (card != null)
            CardNavigator.openComments(activityContext, card);
    }

    @Override
    public void onTabChanged(boolean isFollow, int userId, String whereSubClass) {
        AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
        // Page class, sub-class, object id and follow flag are filled in, then the follow or
        // unfollow event is logged.
        amplitudeEventParameters.wherePageClass = "search_feeda";
        if (whereSubClass != null) {
            // Only all and users, in any letter case, set the sub-class; any other value leaves it
            // unset.
            if (whereSubClass.equalsIgnoreCase("all"))
                amplitudeEventParameters.whereSubClass = "all";
            else if (whereSubClass.equalsIgnoreCase("users"))
                amplitudeEventParameters.whereSubClass = "users";
        }
        amplitudeEventParameters.objectId = userId;
        amplitudeEventParameters.isFollowRequest = isFollow;
        AmplitudeUtil.logFollowUnfollowUser(amplitudeEventParameters);
    }

    @Override
    public void onContentAction(String url, String title, boolean edcastummtUrl, String objId) {
        // When the flag is set the URL goes to the browser navigator; otherwise it goes to the
        // generic link opener. Both are coloured by the user's organization, or by 0.
        if (edcastummtUrl)
            BrowserNavigator.openBrowser(this, url, title, edcastummtUrl, currentUser != null ? currentUser.organizationId : 0);
        else
            PresentationUtility.openLink(this, url, title, currentUser != null ? currentUser.organizationId : 0);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onCardTracked(Card card, String objClass, String subClass) {
        // card must not be null, since its id, timestamp and template type are read directly.
        AmplitudeUtil.logViewSmartBites(buildSearchParams(card.id, objClass, card.timestamp, card.templateType, subClass));
    }

    // The browse-all title stands for an empty search term
    @Override
    public String getSearchUrl() {
        return searchQuery.equalsIgnoreCase(mBrowsAllCardsTitle) ? "" : searchQuery;
    }

    @Override
    public String getSearchKeyword() {
        // The featured content id from the intent serves as the keyword.
        return featuredContentId;
    }

    @Override
    public void onCardAction(Card card, String objClass, boolean isLikeRequest, String subClass) {
        AmplitudeUtil.logSmartCardEvent(buildSearchParamsWithLike(card.id, objClass, card.timestamp, card.templateType, isLikeRequest, subClass));
    }

    @Override
    public void onCardRated(Card card, String sourceTag) {
        // The sheet gets this screen's type, user, organization and session manager. Bookmark,
        // promote, unpromote and mark-incomplete go to the search fragment; dismiss,
        // remove-interest, dismiss-assignment and delete do nothing here.
        new CustomBottomSheetDialog(activityContext, card, screenType, currentUser, organization,
                mSessionManagerService, null, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void dismissCard(Card card) {
            }

            @Override
            public void removeInterest(Card card) {
            }

            @Override
            public void dismissAssignment(Card card) {
            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                // Passes the fragment's Single straight back to the sheet.
                return searchAllFragment.bookmarkCard(card, isBookmarked);
            }

            @Override
            public void promoteCard(Card card) {
                searchAllFragment.promoteCard(card);
            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                dialog.dismissSheet();
            }

            @Override
            public void showMessage(String message) {
                // Qualified with the activity name, because this inner method has the same
                // signature and an unqualified call would reach itself.
                FeaturedProviderViewAllActivity.this.showMessage(message);
            }

            @Override
            public void onOptionSelected(String message) {
                // Option results are shown as a toast, unlike showMessage above.
                showToast(message);
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
            }

            @Override
            public Single publishCard(String cardId) {
                return null;
            }

            @Override
            public void unpromoteCard(Card card) {
                searchAllFragment.unpromoteCard(card);
            }

            @Override
            public void markAsIncomplete(Card card) {
                // Confirming dismisses the dialog and then marks the card incomplete. Cancel has no
                // listener.
                DialogBuilderUtil.createAlertDialog(activityContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                        (dialog, which) -> confirmIncomplete(card, dialog, which),
                        null, true, 0);
            }

            private void confirmIncomplete(Card card, DialogInterface dialog, int which) {
                // The dialog is closed before the fragment updates the card.
                dialog.dismiss();
                searchAllFragment.markCardIncomplete(card);
            }
        }).showSheet();
    }

    @Override
    public User getCurrentUser() {
        // Null until the user load succeeds.
        return currentUser;
    }

    @Override
    public Organization getOrganization() {
        // Null until the organization load succeeds, and it stays null if that load fails.
        return organization;
    }

    @Override
    public String getContentFilter() {
        return screenType;
    }

    private void openCard(Card card) {
        if (card != null) {
            // Cards open with the search card type and the current user, which is null if the user
            // hasn't loaded.
            CardNavigator.openCard(activityContext, card, EdDataConstant.searchCardType, currentUser, null, mSessionManagerService);
        } else if (EdDataConstant.enableLog)
            Timber.d("Card is null");
    }

    /**
     * Integer.parseInt throws for a non-numeric id, e.g. "abc". The catch logs it and returns the
     * object with page class, sub-class and object class set, while id, type, time and query keep
     * their defaults.
     */
    private AmplitudeEventParameters buildSearchParams(String id, String objClass, String timestamp, String cardTemplateType, String subClass) {
        AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
        try {
            amplitudeEventParameters.wherePageClass = "search_feeda";
            amplitudeEventParameters.whereSubClass = subClass;
            amplitudeEventParameters.objectClass = objClass;
            amplitudeEventParameters.objectId = Integer.parseInt(id);
            amplitudeEventParameters.objectType = cardTemplateType;
            amplitudeEventParameters.dateTime = timestamp;
            amplitudeEventParameters.queryTerm = searchQuery;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + e.getMessage());
        }
        return amplitudeEventParameters;
    }

    /**
     * Works like buildSearchParams plus the like flag, which is set first so it survives a failed
     * id parse.
     */
    private AmplitudeEventParameters buildSearchParamsWithLike(String id, String objClass, String timestamp, String cardTemplateType, boolean isLikeRequest, String subClass) {
        AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
        try {
            amplitudeEventParameters.isLikeRequest = isLikeRequest;
            amplitudeEventParameters.wherePageClass = "search_feeda";
            amplitudeEventParameters.whereSubClass = subClass;
            amplitudeEventParameters.objectClass = objClass;
            amplitudeEventParameters.objectId = Integer.parseInt(id);
            amplitudeEventParameters.objectType = cardTemplateType;
            amplitudeEventParameters.dateTime = timestamp;
            amplitudeEventParameters.queryTerm = searchQuery;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
        }
        return amplitudeEventParameters;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes without the animation override used on back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void applySearchViewColors() {
        // Each of the search button, close button and text field is tinted only if found in the
        // search view. Colours come from the user's organization, or from 0 with no user, and the
        // hint is light gray.
        if (searchView != null) {
            AppCompatImageView searchButton = (AppCompatImageView) searchView.findViewById(R.id.search_button);
            if (searchButton != null)
                ActionBarUtil.setImageViewTint(activityContext, mMenuSearchIcon, searchButton, currentUser != null ? currentUser.organizationId : 0);

            final AppCompatImageView searchCloseButton = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
            if (searchCloseButton != null) {
                int contrastingColor = ActionBarUtil.getContrastingColor(activityContext, currentUser != null ? currentUser.organizationId : 0);
                searchCloseButton.setColorFilter(contrastingColor, PorterDuff.Mode.SRC_ATOP);
            }
            SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            if (searchAutoComplete != null) {
                int contrastingColor = ActionBarUtil.getContrastingColor(activityContext, currentUser != null ? currentUser.organizationId : 0);
                searchAutoComplete.setTextColor(contrastingColor);
                searchAutoComplete.setHintTextColor(mLightGrayColor);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is only added for the featured-content search screen type; on other
        // screens searchView stays null.
        if (screenType != null && screenType.equalsIgnoreCase("featured_content_search_screen_type")) {
            getMenuInflater().inflate(R.menu.activity_channel_filter_menu, menu);
            MenuItem mSearchMenuItem = menu.findItem(R.id.menu_search);
            searchView = (SearchView) mSearchMenuItem.getActionView();
            // Starts collapsed to an icon; tapping it fires the search-click listener set below.
            searchView.setIconifiedByDefault(true);
            searchView.setQueryHint(mSearchLabel);
            setupSearchListener(searchView);
            applySearchViewColors();
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The suggestion list is shown only once suggestions exist. The current
                        // query becomes the hint and the toolbar title is cleared.
                        if (suggestionList != null && suggestionList.size() > 0) {
                            mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                            searchView.setQueryHint(searchQuery);
                            if (mToolbar != null)
                                mToolbar.setTitle(null);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Error in setIntitialSearchResult" + e.getMessage());
                    }
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    collapseSearch();
                    // Returning false lets the search view carry on with its own close handling
                    // after collapsing.
                    return false;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void collapseSearch() {
        try {
            if (searchView != null)
                searchView.onActionViewCollapsed();
            // Hides the suggestion list whether or not a search view exists.
            mSearchSuggestionContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in setIntitialSearchResult" + e.getMessage());
        }
    }

    public void setupSearchListener(final SearchView searchView) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        searchView.clearFocus();
                        // The view is collapsed before the query runs.
                        searchView.onActionViewCollapsed();
                        performSearch(query);
                        // Returning false leaves the search view's default submit action in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (suggestionAdapter != null)
                            suggestionAdapter.getFilter().filter(newText);
                        return false;
                    }
                });
            } catch (Exception e) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    public void performSearch(String query) {
        if (searchAllFragment != null) {
            // The list is cleared before the query is checked. Submitting "Java" while the query
            // is "java", or an all-blank query, clears the results and loads nothing.
            if (searchAllFragment.getSearchPresenter() != null)
                searchAllFragment.clearAdapter();
            if (!query.trim().isEmpty() && !query.equalsIgnoreCase(searchQuery)) {
                // A new query becomes the toolbar title and is reloaded by the fragment.
                searchQuery = query;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(searchQuery);
                }
                searchAllFragment.loadSearchResults();
            }
        }
    }

    private void loadSearchSuggestions() {
        try {
            // Suggestions load only with a network connection. A failed request leaves the adapter
            // null and the list unchanged.
            if (SystemUtil.isInternetAvailable(activityContext)) {
                if (currentUser != null) {
                    mGetInitialSearchResultPresenter.search(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> suggestions) {
                            suggestionList = suggestions;
                            // Each success builds a fresh adapter over the new list and wires its
                            // clicks to suggestionListener.
                            mSearchSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
                            suggestionAdapter = new SearchSuggestionAdapter(suggestionList, activityContext);
                            suggestionAdapter.setListener(suggestionListener);
                            mSearchSuggestionRecyclerView.setAdapter(suggestionAdapter);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, currentUser.id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in setIntitialSearchResult" + e.getMessage());
        }
    }

    /**
     * A suggestion click makes it the query and reloads results; an arrow click only fills the
     * search field.
     */
    public SearchSuggestionAdapter.SearchSuggestionAdapterListener suggestionListener = new SearchSuggestionAdapter.SearchSuggestionAdapterListener() {
        @Override
        public void onSuggestionClick(String suggestion) {
            if (searchView != null) {
                searchQuery = suggestion;
                // searchQuery is set first, so the submit this fires reaches performSearch with an
                // equal query. That clears the list without reloading, and the load below refills
                // it.
                searchView.setQuery(searchQuery, true);
            }
            if (searchAllFragment != null) {
                collapseSearch();
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(searchQuery);
                }
                // Results reload even when there is no search view, using the picked suggestion.
                searchAllFragment.loadSearchResults();
            }
        }

        @Override
        public void onSuggestionArrowClick(String suggestion) {
            if (searchView != null) {
                // Passing false fills the field without submitting it.
                searchView.setQuery(suggestion, false);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound views after the base class has finished its destroy.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public Object getComponent() {
        // Hands back the component built in onCreate.
        return getSearchComponent();
    }

    public void onEventMainThread(TaskUpdateEvent event) {
        // Only successful events with a task type show a message. Assignment and post-to-channel
        // tasks each get their own text, and other types are ignored.
        if (event != null && event.success && event.taskType!=null) {
            if (event.taskType.equals("assignment_task"))
                showMessage(mSuccessfulAssignmentLabel);
            else if (event.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }
}
