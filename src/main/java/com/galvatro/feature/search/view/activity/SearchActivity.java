/*
 * Hosts the search screen: it sets up a toolbar search field, loads the signed-in user and then
 * their organization, and only after that chain ends adds the SearchFragment that runs queries and
 * shows results. Text typed or submitted in the SearchView, tapped suggestions and voice-search
 * intents all go through performSearch or the submit listener to the fragment, with searchQuery
 * acting as the shared "current query" that blocks repeats. Suggestions come from the fragment's
 * presenter and live in a static list behind a filtering adapter. Back, up and collapse share a
 * layered order: dismiss keyboard, hide suggestions, reset filters, then finish. A connectivity
 * receiver switches between offline and back-online banners, and a media bottom sheet is driven by
 * its fragment's callbacks.
 */
package com.galvatro.feature.search.view.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.search.di.components.DaggerSearchComponent;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter;
import com.galvatro.feature.search.view.fragment.FilterOptionBottomSheetDialog;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.VoiceUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class SearchActivity extends BaseActivity implements HasComponent, SearchFragment.SearchListener {
    private SearchComponent searchComponent;
    private MenuItem searchMenuItem = null;
    private SearchFragment searchFragment;
    private SearchSuggestionAdapter suggestionAdapter = null;
    private AutoCompleteTextView searchTextView;
    private SearchView searchView;
    /**
     * Set true by every text change and cleared by hideKeyboard; the collapse listener uses it to
     * decide whether a collapse should only dismiss the keyboard.
     */
    private boolean textChanged = false;
    private User user;
    private Organization organization;
    private Unbinder unbinder;
    /**
     * Static, so the loaded suggestions outlive this activity instance and are shared by every
     * instance; onSearchClick only reloads them when this list is null or empty.
     */
    private static List<String> searchSuggestions;
    private Context context;
    /**
     * The current query: seeded from the launching intent, then replaced by performSearch,
     * suggestion clicks and voice search. performSearch compares against it to skip repeats, and
     * onPrepareOptionsMenu writes it back into the SearchView.
     */
    String searchQuery;
    String featuredPremiumContentId;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.suggestion_list_container)
    LinearLayout mSearchSuggestionContainer;
    @BindView(R.id.suggestion_list_recycler_view)
    RecyclerView mSearchSuggestionRecyclerView;
    @BindString(R.string.search_label_search)
    String mSearchLabel;
    @BindString(R.string.search_hint_label)
    String mSearchHintLabel;
    @BindString(R.string.cancel_label)
    String mCancelLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindColor(R.color.transparent_color)
    int mTransparentColor;
    @BindColor(R.color.gray)
    int mGrayColor;
    @BindDimen(R.dimen.dimen_8dp)
    int mSearchViewVoiceButtonPadding;
    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    ImageView mImageViewNoWifi;
    @BindDrawable(R.drawable.ic_no_wifi)
    Drawable mDrawableNoWifi;
    @BindDrawable(R.drawable.ic_next_navigation)
    Drawable mDrawableNext;
    @BindView(R.id.imageView_layoutNoInternet_next)
    ImageView mImageViewNextIcon;
    @BindView(R.id.textView_layoutNoInternet_title)
    TextView mTextViewNoInternetTitle;
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    TextView mTextViewNoInternetSubTitle;
    @BindString(R.string.internet_available_message)
    String mStringInternetAvailable;
    @BindString(R.string.offline_bottom_sheet_message)
    String mStringOfflineMessage;
    @BindString(R.string.you_are_offline)
    String mStringOfflineTitle;
    @BindString(R.string.setting_snackbar_message)
    String mStringSnackbarSettingMessage;
    @BindView(R.id.layout_homeActivity_noInternet)
    View mViewNoInternetSheet;
    @BindView(R.id.layout_homeActivity_internetAvailable)
    View mViewInternetAvailable;
    @BindView(R.id.textView_layoutInternetAvailable_text)
    TextView mTextViewInternetAvailable;
    private Handler handler;
    private Runnable hideInternetRunnable;
    /**
     * Five seconds, the time the back-online banner stays up before hideInternetAvailable hides
     * it.
     */
    private static final int HIDE_DELAY_MILLIS = 5000;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;
    @BindString(R.string.successful_assignment_label)
    String mSuccessfulAssignmentLabel;
    @BindDimen(R.dimen.dimen_4dp)
    int mMediaBottomSheetElevation;
    @BindView(R.id.col_search_media_bottom_sheet_container)
    CoordinatorLayout mColMediaBottomSheetContainer;
    @BindView(R.id.layout_search_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    private BottomSheetBehavior mediaBottomSheetBehavior;


    /**
     * True between onStop and the next onStart; the delayed media-sheet expansion checks it so it
     * does not expand a sheet while the activity is stopped.
     */
    private boolean stopped;

    /**
     * Never reset to false, so the connectivity receiver is registered at most once per activity
     * instance, on the first onStart.
     */
    private boolean receiverRegistered;

    /**
     * Builds a bare intent with no extras; readIntentExtras then finds no query, so the screen
     * opens with initial suggestions instead of a search.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come first because every setup step below reads the bound views, strings,
        // colors and dimensions.
        unbinder = ButterKnife.bind(this);
        context = this;
        setupToolbar();
        readIntentExtras();
        initComponent();
        // Asynchronous: the SearchFragment is added only from this call's callbacks, so if the
        // session manager service is null no fragment is ever added.
        loadUser();
        // Tapping the container outside the list hides the suggestions.
        mSearchSuggestionContainer.setOnClickListener(v -> hideSuggestions(v));
        // Reads user, which is only set once the getCurrentUser callback has run; if it has not
        // fired yet, the settings-link branch is chosen.
        setupNoWifiViews();
        setupInternetAvailableView();
        ViewCompat.setElevation(mColMediaBottomSheetContainer, mMediaBottomSheetElevation);
        setupMediaBottomSheet();
    }

    /**
     * The view argument is ignored; the visibility check only avoids setting GONE when it already
     * is.
     */
    private void hideSuggestions(View v) {
        if (null != mSearchSuggestionContainer && mSearchSuggestionContainer.getVisibility() != View.GONE)
            mSearchSuggestionContainer.setVisibility(View.GONE);
    }

    /**
     * Both outcomes lead to the fragment: an error shows it with user still null, while success
     * first loads the organization, which needs user.organizationId.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    showSearchFragment();
                }

                @Override
                public void onSuccess(User newUser) {
                    user = newUser;
                    loadOrganization();
                }
            });
        }
    }

    /**
     * This is called only from getCurrentUser's success callback, so user is non-null when its
     * organizationId is read. Every outcome ends in exactly one showSearchFragment call.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }
                    showSearchFragment();
                }

                @Override
                public void onSuccess(Organization item) {
                    organization = item;
                    showSearchFragment();
                }
            }, user.organizationId);
        }
    }

    /**
     * Missing extras leave both fields null; onSearchFragmentReady then treats the null query as
     * empty and loads suggestions.
     */
    private void readIntentExtras() {
        searchQuery = getIntent().getStringExtra("search_query_string");
        featuredPremiumContentId = getIntent().getStringExtra("featured_premium_content_id");
    }

    private void setupToolbar() {

        //Validate: Currently Set to true (to show back option on toolbar)
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the home arrow and its tint are only applied
        // when an action bar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);


            // The navigation icon is only present once home-as-up is enabled, and is tinted black
            // to show against the white toolbar set below.
            if (mToolbar.getNavigationIcon() != null) {
                mToolbar.getNavigationIcon().setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            }

            // The title text is stored but title display was just turned off; the up handler in
            // onOptionsItemSelected turns title display back on.
            mToolbar.setTitle(mSearchLabel);
        }

        mToolbar.setBackgroundColor(mWhiteColor);
        ActionBarUtil.setStatusBarColor(this, mWhiteColor);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from this screen are passed on to the fragment, which may
        // be absent until the user-loading chain has finished.
        if (searchFragment != null) {
            searchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only successful updates of the two known task types produce a message; failed events, null
     * events and other task types are ignored.
     */
    public void onEventMainThread(TaskUpdateEvent taskUpdateEvent) {
        if (taskUpdateEvent != null && taskUpdateEvent.success) {
            if ("assignment_task".equals(taskUpdateEvent.taskType)) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if ("post_to_channel_task".equals(taskUpdateEvent.taskType)) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    /**
     * Creates a new fragment each call; the user and organization chain reaches this exactly once
     * per outcome, so one fragment is added per load.
     */
    private void showSearchFragment() {
        searchFragment = SearchFragment.newInstance();
        addFragment(R.id.fragment_common_container, searchFragment);
    }

    private void initComponent() {
        searchComponent = DaggerSearchComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    /**
     * Called back by the fragment once it is ready. With a preset query nothing is loaded here,
     * since onPrepareOptionsMenu puts that query into the field instead.
     */
    public void onSearchFragmentReady() {
        if (searchQuery == null || searchQuery.trim().isEmpty()) {
            setInitialSearchResult();
        }
    }

    /**
     * Null until initComponent has run in onCreate.
     */
    public SearchComponent getSearchComponent() {
        return searchComponent;
    }

    @Override
    public Object getComponent() {
        return getSearchComponent();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_search_menu, menu);
        final ActionBar actionBar = getSupportActionBar();
        // The SearchView is the action view of the search menu item; it is kept in a field because
        // later handlers read its iconified state and set its query.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration comes from the system search service and links the view to
        // this activity, which receives ACTION_SEARCH intents in onNewIntent.
        if (searchManager != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setQueryHint(mSearchHintLabel);
        searchView.setIconifiedByDefault(true);
        // Without a huge max width the expanded SearchView would not fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchMenuItem = menu.findItem(R.id.menu_search);

        // Change search box Icon color
        Drawable searchIcon = searchMenuItem.getIcon();
        if (searchIcon != null) {
            // mutate gives this icon its own state, so the black filter does not tint other users
            // of the same drawable.
            searchIcon.mutate();
            searchIcon.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        }
        //get the the autocompleteTextView
        searchTextView = ButterKnife.findById(searchView, R.id.search_src_text);

        attachQueryListener(searchView);
        // Expands the field as soon as the menu is built, before the expand/collapse listener is
        // attached below, so this first expansion is not affected by that listener's return value.
        searchMenuItem.expandActionView();
        View searchPlate = ButterKnife.findById(searchView, R.id.search_plate);

        searchPlate.setBackgroundColor(mTransparentColor);

        ImageView searchClose = ButterKnife.findById(searchView, R.id.search_close_btn);
        searchClose.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        ImageView searchButton = ButterKnife.findById(searchView, R.id.search_button);
        searchButton.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        LinearLayout searchPlate2 = ButterKnife.findById(searchView, R.id.submit_area);
        searchPlate2.setBackground(null);

        ImageView searchGo = ButterKnife.findById(searchView, R.id.search_go_btn);
        searchGo.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        ImageView searchVoiceButton = ButterKnife.findById(searchView, R.id.search_voice_btn);
        searchVoiceButton.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        searchVoiceButton.setPadding(mSearchViewVoiceButtonPadding, 0, mSearchViewVoiceButtonPadding, 0);

        // Runs when an iconified field is opened with its search button.
        searchView.setOnSearchClickListener(v -> {
            onSearchClick(actionBar, v);
        });

        MenuItem item = menu.findItem(R.id.menu_search);
        if (item != null) {
            // Both callbacks return false, which vetoes the expand or collapse, so the field stays
            // open and each collapse request only runs one step of the chain in the collapse
            // callback.
            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    // One step per collapse, in order. Example: after typing and opening a
                    // non-Filter result type, the first collapse hides the keyboard, the second
                    // hides suggestions, the third clears filters and returns to the discover
                    // list, the fourth finishes the activity.
                    if (SystemUtil.isKeyboardActive(context) && textChanged) {
                        hideKeyboard();
                        textChanged = false;
                    } else if (mSearchSuggestionContainer != null && mSearchSuggestionContainer.getVisibility() == View.VISIBLE) {
                        mSearchSuggestionContainer.setVisibility(View.GONE);
                    } else if (searchFragment != null && !searchFragment.currentType.equals("Filter")) {
                        searchFragment.clearAllFilters(false);
                        searchFragment.currentType = "Filter";
                        searchFragment.showDiscoverList();
                        searchFragment.showResultCount(searchFragment.totalResultCount);
                        searchFragment.refreshSearch(false);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                    }
                    return false;
                }
            });
        }

        return true;
    }

    /**
     * Reapplies the toolbar settings, drops its elevation so the suggestion list sits flush, shows
     * the suggestions and fetches them if none are cached; any exception is logged and ignored.
     */
    private void onSearchClick(ActionBar actionBar, View v) {
        if (getSupportActionBar() != null) {
            try {
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setElevation(0);
                }
                if (mSearchSuggestionContainer != null) {
                    mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                }
                if (searchSuggestions == null || searchSuggestions.size() < 1) {
                    setInitialSearchResult();
                }

            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Error in setIntitialSearchResult" + e.getMessage());
                }
            }
        }
    }

    /**
     * Clears the text without submitting. collapseActionView goes through the collapse listener,
     * so this also runs one step of that listener's chain, which may hide the keyboard, reset
     * filters or finish the activity.
     */
    private void clearSearchQuery() {
        try {
            searchView.setQuery("", false);


            if (searchMenuItem != null) {
                searchMenuItem.collapseActionView();
            }

            if (mSearchSuggestionContainer != null) {
                mSearchSuggestionContainer.setVisibility(View.GONE);
            }
            // Resets the toolbar title to the search label in black; whether it shows depends on
            // title display being enabled.
            mToolbar.setTitle(mSearchLabel);
            mToolbar.setTitleTextColor(mBlackColor);
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Error in setIntitialSearchResult" + e.getMessage());
            }
        }
    }


    public void attachQueryListener(SearchView searchView) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // Clearing focus on the inner text field removes the cursor after a
                        // submit.
                        if (searchTextView != null) {
                            searchTextView.clearFocus();
                        }
                        if (mSearchSuggestionContainer != null) {
                            mSearchSuggestionContainer.setVisibility(View.GONE);
                        }
                        // New queries go to the front of the suggestion list; a query already in
                        // the list is not added again.
                        if (searchSuggestions != null && !searchSuggestions.contains(query)) {
                            searchSuggestions.add(0, query);
                        }

                        performSearch(query);
                        if (searchFragment != null) {
                            searchFragment.hideEmptyView();
                        }
                        // Returning true marks the submit as handled, so the SearchView does not
                        // launch its own search intent.
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filtering runs only once suggestions have loaded and while the fragment
                        // is not mid-search; an empty query still filters but does not reopen the
                        // container.
                        if (suggestionAdapter != null && searchSuggestions != null && searchSuggestions.size() > 0 && !searchFragment.searching) {

                            if (mSearchSuggestionContainer != null && !(newText.equals(""))) {
                                mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                            }
                            suggestionAdapter.getFilter().filter(newText);
                        }
                        textChanged = true;
                        // Returning false leaves the SearchView's default text-change handling in
                        // place.
                        return false;
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception Caught ==>> " + e.getMessage());
                }
            }
        }

    }

    public void performSearch(String query) {
        if (searchFragment != null) {
            // Blank queries and repeats of the current query are ignored, comparing
            // case-insensitively but untrimmed. Example: with searchQuery "Java", submitting
            // "JAVA" is skipped, while "java " runs because trimming is used only for the
            // emptiness test.
            if (!(query.trim().isEmpty()) && !(query.equalsIgnoreCase(searchQuery))) {
                // Stored before the fragment searches, so getSearchQuery already returns the new
                // text while the search is in progress.
                searchQuery = query;
                searchFragment.performSearch(query, true);
                hideKeyboard();
            }
        }
    }

    public void setInitialSearchResult() {
        try {
            // Loads the user's search suggestions and shows them in the suggestion list
            if (searchFragment != null) {
                // Needs the fragment, its presenter and a loaded user; if any is missing nothing
                // is fetched and the suggestion list stays as it was.
                if (searchFragment.getSearchPresenter() != null && user != null) {
                    searchFragment.getSearchPresenter().loadInitialResults(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onError(Throwable e) {
                            if (EdDataConstant.enableVerboseLog) {
                                Timber.e("Exception caught in setInitialSearchResult :" + e.toString());
                            }
                        }

                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onSuccess(List<String> suggestions) {
                            // An empty or null result keeps the earlier list and adapter; a
                            // non-empty one replaces the static list and builds a fresh adapter
                            // around it.
                            if (suggestions != null && suggestions.size() > 0) {
                                searchSuggestions = suggestions;

                                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
                                mSearchSuggestionRecyclerView.setLayoutManager(layoutManager);
                                suggestionAdapter = new SearchSuggestionAdapter(searchSuggestions, context);
                                suggestionAdapter.setListener(suggestionListener);
                                mSearchSuggestionRecyclerView.setAdapter(suggestionAdapter);
                                // Touching the list hides the keyboard; returning false lets the
                                // RecyclerView still handle the scroll or tap.
                                mSearchSuggestionRecyclerView.setOnTouchListener((v, event) -> {
                                    hideKeyboard();
                                    return false;
                                });
                                if (mSearchSuggestionContainer != null) {
                                    mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }, user.id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in setInitialSearchResult  : " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Puts the stored query into the field and submits it through the submit listener; because
        // the text matches searchQuery, performSearch there treats it as a repeat, while the
        // submit still hides suggestions and records the query.
        searchView.setQuery(searchQuery, true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_SEARCH intents are handled, such as voice-search results, whose spoken
        // prefix is stripped before searching.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            query = VoiceUtil.stripVoicePrefix(query);
            performVoiceSearch(query);
        }
    }

    private void performVoiceSearch(String query) {
        try {
            if (searchView != null) {
                // Submitting first means the submit listener's performSearch still compares
                // against the previous query and runs the search; searchQuery is then set to the
                // same text.
                searchView.setQuery(query, true);
                searchQuery = query;
                hideKeyboard();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in performVoiceSearch ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Consumed without any action; the SearchView handles its own expansion.
            case R.id.menu_search:
                break;

            case android.R.id.home:
                // Up re-enables the toolbar title, then takes the same steps as back: clear an
                // open query, else hide suggestions, else finish with the slide-out transition.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                }
                if (!searchView.isIconified()) {
                    clearSearchQuery();
                } else if (null != mSearchSuggestionContainer && mSearchSuggestionContainer.getVisibility() != View.GONE) {
                    mSearchSuggestionContainer.setVisibility(View.GONE);
                } else {
                    finish();
                    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                    return true;
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // While the field is open each back press goes to clearSearchQuery, which runs one
        // collapse-listener step, so repeated presses move down that chain.
        if (searchView != null && !searchView.isIconified()) {
            clearSearchQuery();
            return;
        } else if (null != mSearchSuggestionContainer && mSearchSuggestionContainer.getVisibility() != View.GONE) {
            mSearchSuggestionContainer.setVisibility(View.GONE);
        } else {
            finish();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);

            // Called after finish so the system's own back handling also runs.
            super.onBackPressed();
        }
    }

    @Override
    public void openUserProfile(final User user, String source, AmplitudeEventParameters amplitudeEventParameters) {
        if (user != null) {
            mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                    }
                }

                @Override
                public void onSuccess(Boolean success) {
                    if (EdDataConstant.enableVerboseLog) {
                        if (success) {
                            Timber.d("User saved in Cache");
                        } else {
                            Timber.d("User already exists in Cache");
                        }
                    }

                    // Compares the signed-in user field with the user to open; the parameter hides
                    // the field, hence the qualified name.
                    boolean isMe = EdDataUtility.isSameUser(SearchActivity.this.user, user);
                    navigateToUserProfile(context, user.id, isMe, source, amplitudeEventParameters);
                }
            }, user);
        }
    }


    @Override
    public void onCardSelected(Card card) {
        if (card != null) {
            // The card is saved through the session manager first, and the recording player opens
            // only if the save reports true.
            mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable error) {

                    if (EdDataConstant.enableVerboseLog)

                        Timber.e("executed onError of the Addcard " + error.getMessage());
                }

                @Override
                public void onSuccess(Boolean successCard) {

                    if (successCard)
                        VideoNavigator.openVideoRecordingPlayer(SearchActivity.this.context, card.id);
                    else if (EdDataConstant.enableVerboseLog) {
                        Timber.d("Got False from the addCard ");
                    }
                }
            }, card);
        }
    }

    public void hideKeyboard() {
        if (searchView != null) {
            // Resets the typed-text flag so the next collapse moves past the keyboard step.
            textChanged = false;
        }
        SystemUtil.hideKeyboard(context, searchView);
    }

    private void navigateToUserProfile(Context context, int userId, boolean isMe, String source, AmplitudeEventParameters amplitudeEventParameters) {
        // Falls back to organization id 0 when no user has been loaded.
        final int orgId = (null == user) ? 0 : user.organizationId;
        ProfileNavigator.openUserProfile(context, orgId, userId, isMe, source, amplitudeEventParameters);
    }

    @Override
    public void openCard(Card card) {
        navigateToCard(card);
    }

    private void navigateToCard(Card card) {
        if (card != null) {
            // Opens the card as a search card, passing the signed-in user, which may still be
            // null, and the session manager.
            CardNavigator.openCard(context, card, EdDataConstant.searchCardType, user, null, mSessionManagerService);
        } else {
            if (EdDataConstant.enableVerboseLog) {
                Timber.d("Card is null");
            }
        }
    }

    @Override
    public void openComments(Card card) {
        if (card != null) {
            CardNavigator.openComments(context, card);
        }
    }

    @Override
    public void playCardVideo(Card card, int cardDeckPosition) {
        // Needs both a card and a loaded user, since the user's uid and organization id are passed
        // to the player.
        if (card != null && user != null) {
            VideoNavigator.playCardVideo(this, card, cardDeckPosition, user.uid, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void openChannel(Channel channel, String source) {
        // Null channels and channels that do not allow following show the coming-soon message
        // instead of opening.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(this.context, channel, source, (user != null) ? user.organizationId : 0);

        } else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public void onCardAction(Card card, String source) {

        // The sheet gets the current user and organization, either of which may still be null
        // while loading; its callbacks route card changes to the search fragment.
        CustomBottomSheetDialog cardOptionsDialog = new CustomBottomSheetDialog(context, card,
                source, user, organization,
                mSessionManagerService, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog bs) {
                bs.dismissSheet();
            }

            @Override
            public void showMessage(String message) {
                SearchActivity.this.showMessage(message);
            }

            @Override
            public void dismissCard(Card card) {

            }

            @Override
            public void deleteCard(Card card, String message) {
                // A deleted card is removed from the fragment's list by its id.
                refreshFragmentCard(card);

            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                // Returns the fragment's Single so the sheet can follow the bookmark result.
                return searchFragment.setBookmark(card, isBookmarked);
            }

            @Override
            public void removeInterest(Card card) {
            }

            @Override
            public void promoteCard(Card card) {
                searchFragment.promoteCard(card);
            }

            @Override
            public void markAsIncomplete(Card card) {

                // Marking incomplete needs confirmation; only the confirm button has a listener,
                // and it closes the dialog before telling the fragment.
                DialogInterface.OnClickListener yesListener = (dialog, which) -> confirmMarkIncomplete(card, dialog, which);

                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, yesListener, null,true,0);

            }

            private void confirmMarkIncomplete(Card card, DialogInterface dialog, int which) {

                dialog.dismiss();
                searchFragment.markCardIncomplete(card);

            }

            @Override
            public void unpromoteCard(Card card) {
                searchFragment.unpromoteCard(card);
            }

            @Override
            public void onOptionSelected(String message) {
                SearchActivity.this.showMessage(message);
            }

            @Override
            public Single publishCard(String cardId) {
                //Do nothing
                return null;
            }

            @Override
            public void dismissAssignment(Card card) {
                //Do nothing
            }
        });
        // The sheet's search-screen click hides the keyboard.
        cardOptionsDialog.setOnBottomSheetSearchScreenClickListener(this::hideKeyboard);
        cardOptionsDialog.showSheet();
    }

    @Override
    public void showFilterOptions(String title, List<Aggregation> aggregationList) {
        // The sheet gets the user so its options can depend on it; its choices come back through
        // filterItemClickListener.
        FilterOptionBottomSheetDialog filterOptionBottomSheetDialog = new FilterOptionBottomSheetDialog(context, title, aggregationList, user);
        filterOptionBottomSheetDialog.setOnBottomSheetItemClickListener(filterItemClickListener);
        filterOptionBottomSheetDialog.show();
    }

    /**
     * onSuggestionClick sets searchQuery before submitting, so the submit path sees a repeat
     * and skips the search. The explicit performSearch call below is the one that runs it.
     */
    public SearchSuggestionAdapter.SearchSuggestionAdapterListener suggestionListener = new SearchSuggestionAdapter.SearchSuggestionAdapterListener() {
        @Override
        public void onSuggestionClick(String suggestion) {
            if (searchView != null) {
                searchQuery = suggestion;
                searchView.setQuery(searchQuery, true);
            }
            if (searchFragment != null) {
                searchFragment.performSearch(searchQuery, true);
                hideKeyboard();
            }
        }

        @Override
        public void onSuggestionArrowClick(String suggestion) {
            // Fills the field without submitting, so the suggestion can be edited before
            // searching.
            searchView.setQuery(suggestion, false);
        }

    };
    /**
     * Passes the choices made in the filter bottom sheet to the search fragment.
     **/
    private FilterOptionBottomSheetDialog.OnBottomSheetItemClickListener filterItemClickListener = new FilterOptionBottomSheetDialog.OnBottomSheetItemClickListener() {

        @Override
        public void onItemSelected(String option) {
            // A single option is applied at once; with no fragment yet it is dropped.
            if (searchFragment != null) {
                searchFragment.applyFilter(option);
            }
        }

        @Override
        public void onFilterApplied(List<Aggregation> aggregationList, String title) {
            // Aggregation updates need a title to say which filter group they belong to; a null
            // title is ignored.
            if (searchFragment != null && title != null) {
                searchFragment.updateAggregations(aggregationList, title);
            }
        }
    };

    private void refreshFragmentCard(Card card) {

        // Both checks make this a no-op before the fragment exists or for a null card.
        if (searchFragment != null && card != null) {
            searchFragment.deleteCard(card.id);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!receiverRegistered) {
            // The receiver stays registered through onStop and is only unregistered in onDestroy.
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        stopped = false;
    }

    /**
     * Updates the connectivity views when the network state changes
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Every connectivity broadcast re-checks the network through onSearchUnavailable
            // rather than reading the intent.
            onSearchUnavailable();
        }
    };

    /*
     * setup no internet views
     * */
    private void setupNoWifiViews() {
        // SRC_IN recolors the whole no-wifi icon white while keeping its shape.
        mDrawableNoWifi.setColorFilter(new PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);
        mTextViewNoInternetTitle.setText(mStringOfflineTitle);
        // When the organization has offline access enabled, tapping the offline sheet opens the
        // offline screen; otherwise, including while the user is not yet loaded, it opens system
        // settings.
        if (user != null && (PresentationUtility.isFeatureEnabledInSettings(context,
                LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, user.organizationId))) {
            mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
            mViewNoInternetSheet.setOnClickListener(v -> onNoInternetSheetClick(v));
        } else {
            mTextViewNoInternetSubTitle.setText(mStringSnackbarSettingMessage);
            mViewNoInternetSheet.setOnClickListener(v -> onNoInternetSettingsClick(v));
        }
    }

    /*
     * on no internet sheet click
     * */
    private void onNoInternetSheetClick(View view) {
        BaseNavigator.navigateToOffline(context);
    }

    /*
     * on no internet settings click
     * */
    private void onNoInternetSettingsClick(View view) {
        SystemUtil.openSystemSettings(context);
    }

    /*
     * setup internet available view
     * */
    private void setupInternetAvailableView() {
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
    }

    @Override
    public void onSearchUnavailable() {
        // Check Network Connectivity
        if (SystemUtil.isInternetAvailable(context)) {
            // The back-online banner appears only on a real transition, when the offline sheet was
            // showing; if it was not, being online changes nothing.
            if (mViewNoInternetSheet != null && mViewNoInternetSheet.getVisibility() == View.VISIBLE) {
                if (mViewInternetAvailable != null) {
                    mViewInternetAvailable.setVisibility(View.VISIBLE);
                }
                if (mViewNoInternetSheet != null) {
                    mViewNoInternetSheet.setVisibility(View.GONE);
                }
                // A new handler and runnable replace the fields each time, so onDestroy can remove
                // the most recently scheduled hide.
                handler = new Handler();
                hideInternetRunnable = () -> hideInternetAvailable();
                handler.postDelayed(hideInternetRunnable, HIDE_DELAY_MILLIS);
            }
        } else {
            // Offline always shows the sheet and hides the back-online banner, even if the
            // banner's delayed hide is still pending.
            if (mViewNoInternetSheet != null) {
                mViewNoInternetSheet.setVisibility(View.VISIBLE);
            }
            if (mViewInternetAvailable != null) {
                mViewInternetAvailable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs five seconds after coming back online; the null check covers views already unbound.
     */
    private void hideInternetAvailable() {
        if (mViewInternetAvailable != null) {
            mViewInternetAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * Media Bottom Sheet Setup
     */
    private void setupMediaBottomSheet() {
        try {

            // The media fragment is declared in the layout; if it is not found, the behavior and
            // listener are not set up and the sheet stays as inflated.
            MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (null != mediaBottomSheetFragment) {

                // The custom behavior is shared with the fragment so both drive the same sheet
                // state.
                mediaBottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);

                mediaBottomSheetFragment.setBottomSheetBehavior(mediaBottomSheetBehavior);

                MediaBottomSheetFragment.MediaBottomSheetFragmentListener bottomSheetFragmentListener = new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {

                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            // Expansion is posted ten milliseconds after the sheet becomes
                            // visible, and is skipped if the activity has stopped in between.
                            new Handler().postDelayed(this::expandBottomSheet, 10);
                        }

                    }

                    private void expandBottomSheet() {
                        if (!stopped && mediaBottomSheetBehavior != null) {
                            mediaBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onMediaLoaded() {
                        // Loading only makes the sheet visible and leaves its state alone, unlike
                        // a reset, which also expands it.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClosed() {
                        // Closing hides the sheet, so the next reset or load shows it again.
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSlide(float slideOffset) {
                        //Do nothing
                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return mSessionManagerService;
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }
                };

                mediaBottomSheetFragment.setFragmentListener(bottomSheetFragmentListener);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside setupBottomSheet of SearchFragment : " + e.getMessage());

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the flag changes here; the connectivity receiver stays registered.
        stopped = true;

    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onDestroy() {
        // Teardown removes the receiver, the pending banner hide and the view bindings, so none of
        // them acts on the destroyed activity.
        super.onDestroy();
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
        if (handler != null) {
            handler.removeCallbacks(hideInternetRunnable);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
