/*
 * Runs a search screen: an always-expanded toolbar SearchView, a list of recent-search
 * suggestions, a SmartSearchFragment that shows the results, a filter bottom sheet, a card options
 * sheet, a media player bottom sheet and offline/online banners. Start-up is chained. onCreate
 * loads the current user, a successful load then loads the organization, and each outcome of those
 * lookups adds the fragment, so the fragment exists only after the user lookup has answered.
 * Typed, suggested and voice queries all reach the fragment's performSearch after the same reset
 * of its paging, category and filter state. Activity and fragment share state through the
 * fragment's public fields and through searchQuery, currentFilter and the static recentSearches
 * list.
 */
package com.galvatro.feature.smartSearch.view.activity;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.search.di.components.DaggerSearchComponent;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter;
import com.galvatro.feature.smartSearch.view.adapter.SmartSearchBottomSheetDialog;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomChromeTabUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.VoiceUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class SmartSearchActivity extends BaseActivity implements HasComponent,
        SmartSearchFragment.SmartSearchFragmentListener {

    private SmartSearchFragment searchFragment;
    private SearchComponent searchComponent;
    private Context context;
    private User currentUser;
    private Organization organization;
    private SearchView searchView;
    private AutoCompleteTextView searchTextView;
    private SearchSuggestionAdapter suggestionAdapter;
    private Unbinder unbinder;
    private Handler handler;
    /**
     * Delay in milliseconds between showing the "internet available" banner and hiding it again in
     * updateConnectivityState.
     */
    private static final int hideDelayMillis = 5000;
    /**
     * The last banner-hiding task posted on handler, kept so onDestroy can remove it if it has not
     * run yet.
     */
    private Runnable hideRunnable;
    /**
     * Built from the media bottom sheet layout in setupMediaBottomSheet and handed to the media
     * fragment; it stays null if that fragment is not found.
     */
    private BottomSheetBehavior mediaSheetBehavior;
    /**
     * Static, so it is shared by every instance in the process and survives this activity. Once it
     * holds any entries, opening the search view no longer reloads suggestions. Submitted queries
     * are added at index 0 only when the exact string (case-sensitive) is not already in it.
     */
    private static List<String> recentSearches;
    /**
     * True between onStop and the next onStart; it stops the delayed media sheet expansion from
     * changing state while the activity is not visible.
     */
    private boolean isStopped;
    /**
     * selectedCard and sourceType are written by openCardWithSource and read by showCardOptions to
     * build the card options sheet.
     */
    private Card selectedCard;
    private String sourceType;
    private MenuItem searchMenuItem = null;


    /**
     * Filled by getApplicationComponent().inject(this) in injectDependencies, not by
     * searchComponent.
     */
    @Inject
    InitialSearchResultUseCase mInitialSearchResultUseCase;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.suggestion_list_recycler_view)
    RecyclerView mSearchSuggestionRecyclerView;

    @BindView(R.id.suggestion_list_container)
    ConstraintLayout mSearchSuggestionContainer;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarRelativeLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindDimen(R.dimen.dimen_8dp)
    int mSearchViewVoiceButtonPadding;

    @BindColor(R.color.black)
    int mBlackColor;

    @BindColor(R.color.transparent_color)
    int mTransparentColor;

    @BindString(R.string.search_label_search)
    String mSearchLabel;

    @BindString(R.string.search_hint_label)
    String mSearchHintLabel;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindColor(R.color.white)
    int mWhiteColor;

    @BindColor(R.color.gray)
    int mGrayColor;

    String searchQuery;

    @BindString(R.string.successful_assignment_label)
    String mSuccessfulAssignmentLabel;

    @BindDrawable(R.drawable.ic_no_wifi)
    Drawable mDrawableNoWifi;

    @BindDrawable(R.drawable.ic_next_navigation)
    Drawable mDrawableNext;

    @BindView(R.id.textView_layoutNoInternet_title)
    TextView mTextViewNoInternetTitle;

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    TextView mTextViewNoInternetSubTitle;

    @BindView(R.id.textView_layoutInternetAvailable_text)
    TextView mTextViewInternetAvailable;

    @BindView(R.id.imageView_layoutNoInternet_next)
    ImageView mImageViewNextIcon;

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    ImageView mImageViewNoWifi;

    @BindString(R.string.you_are_offline)
    String mStringOfflineTitle;

    @BindString(R.string.offline_bottom_sheet_message)
    String mStringOfflineMessage;

    @BindString(R.string.setting_snackbar_message)
    String mStringSnackbarSettingMessage;

    @BindString(R.string.internet_available_message)
    String mStringInternetAvailable;

    @BindView(R.id.layout_homeActivity_internetAvailable)
    View mViewInternetAvailable;

    @BindView(R.id.layout_homeActivity_noInternet)
    View mViewNoInternetSheet;

    @BindView(R.id.col_search_media_bottom_sheet_container)
    CoordinatorLayout mColMediaBottomSheetContainer;

    @BindView(R.id.layout_search_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;

    @BindDimen(R.dimen.dimen_4dp)
    int mMediaBottomSheetElevation;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    /**
     * Suggestion list callbacks. A click runs a full new search, and an arrow tap only copies the
     * text into the search box.
     */
    public SearchSuggestionAdapter.SearchSuggestionAdapterListener suggestionListener = new SearchSuggestionAdapter.SearchSuggestionAdapterListener() {
        @Override
        public void onSuggestionClick(String suggestion) {
            if (searchView != null) {
                // searchQuery is set before setQuery submits, so the submit listener's
                // performSearch sees the same text and returns early. The search below is
                // therefore run only once, and the submit still hides the list and records the
                // query.
                searchQuery = suggestion;
                searchView.setQuery(searchQuery, true);
            }
            //handle logic for search & hide suggestion list
            if (searchFragment != null) {
                // A null or ALL category becomes ALL. Any other category tab the user is on is
                // kept for the new query.
                if ((searchFragment != null && searchFragment.adapterType == null) ||
                        searchFragment.adapterType.equals(SmartSearchFragment.AdapterType.ALL)) {
                    searchFragment.adapterType = SmartSearchFragment.AdapterType.ALL;
                }
                searchFragment.filterChanged = true;
                searchFragment.offset = 0;
                // A new query starts from the first page with no filters. The content library,
                // users, channels and groups filters below are all selected again.
                searchFragment.selectedFilters = new ArrayList<>();
                PresentationUtility.setContentLibrarySelected(context, true);
                PresentationUtility.setUsersSelected(context, true);
                PresentationUtility.setChannelsSelected(context, true);
                PresentationUtility.setGroupsSelected(context, true);
                setLoading(true);
                searchFragment.performSearch(searchQuery, null, true);
                hideKeyboard();
            }
        }

        @Override
        public void onSuggestionArrowClick(String suggestion) {
            // submit is false, so the text can be edited before searching and no search starts.
            searchView.setQuery(suggestion, false);
        }
    };

    /**
     * Registered in onStart for connectivity changes and unregistered in onDestroy; every
     * broadcast re-evaluates which banner to show.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateConnectivityState();
        }
    };

    /**
     * The filter last applied from the dialog without opening a category. It is reset to an empty
     * SmartSearchFilter in onCreate and in every setLoading call, and it is passed to the dialog
     * as its starting selection.
     */
    SmartSearchFilter currentFilter;
    /**
     * Created anew by each applyFilter call. Until then getSelectedFilter returns null and
     * clearFilters does nothing.
     */
    SmartSearchBottomSheetDialog filterDialog;
    String featuredContentId;

    /**
     * Receives the dialog's choice. With openCategory the fragment switches to that category's
     * view. Otherwise the current query is searched again from the first page with the filter, and
     * only in that branch is currentFilter updated.
     */
    SmartSearchBottomSheetDialog.SmartSearchBottomSheetDialogListener filterListener =
            new SmartSearchBottomSheetDialog.SmartSearchBottomSheetDialogListener() {
                @Override
                public void onFilterApplied(SmartSearchFilter filter, boolean openCategory) {
                    if (searchFragment != null) {
                        searchFragment.filterChanged = true;
                        if (openCategory) {
                            searchFragment.onFilterSelected(filter);
                        } else {
                            if (searchFragment.adapterType == null ||
                                    searchFragment.adapterType.equals(SmartSearchFragment.AdapterType.ALL)) {
                                searchFragment.adapterType = SmartSearchFragment.AdapterType.ALL;
                            }
                            searchFragment.offset = 0;
                            // The third argument is false here, unlike the true passed for a new
                            // query in performSearch and the suggestion click.
                            searchFragment.performSearch(searchQuery, filter, false);
                            currentFilter = filter;
                        }
                    }
                }
            };

    /**
     * Returns the search component built in injectDependencies; it is null if asked for before
     * onCreate reaches that step.
     */
    @Override
    public Object getComponent() {
        return getSearchComponent();
    }

    /**
     * Carries no extras, so readIntentExtras leaves searchQuery and featuredContentId null for
     * intents built here.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SmartSearchActivity.class);
    }

    /**
     * The order matters. Views are bound before setupToolbar uses mToolbar, the query extra is
     * read before onPrepareOptionsMenu pushes it into the search view, and injection happens
     * before loadCurrentUser and later suggestion loading use the injected objects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_search_activity);
        unbinder = ButterKnife.bind(this);
        this.context = this;
        setupToolbar();
        readIntentExtras();
        injectDependencies();
        // Asynchronous. setupNoInternetViews below reads currentUser, so it sees the user only if
        // getCurrentUser has already called back by then.
        loadCurrentUser();
        currentFilter = new SmartSearchFilter();
        // Tapping the list itself (not an item) closes the suggestion panel.
        mSearchSuggestionRecyclerView.setOnClickListener(view -> hideSuggestions(view));
        setupNoInternetViews();
        setupInternetAvailableView();
        ViewCompat.setElevation(mColMediaBottomSheetContainer, mMediaBottomSheetElevation);
        setupMediaBottomSheet();
        // The content library, users, channels and groups filters all start selected.
        PresentationUtility.setContentLibrarySelected(context, true);
        PresentationUtility.setUsersSelected(context, true);
        PresentationUtility.setChannelsSelected(context, true);
        PresentationUtility.setGroupsSelected(context, true);
    }

    /**
     * The check looks at the recycler view's visibility, but it is the surrounding container that
     * is hidden.
     */
    private void hideSuggestions(View view) {
        if (mSearchSuggestionRecyclerView != null && mSearchSuggestionRecyclerView.getVisibility() != View.GONE) {
            mSearchSuggestionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the session service is absent, and in that case the fragment is never
     * added.
     */
    private void loadCurrentUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    currentUser = user;
                    loadOrganization();
                    if (mProgressBar != null) {
                        // The spinner takes the organization's stored primary color; organization
                        // id 0 is used when no user came back.
                        mProgressBar.getIndeterminateDrawable().
                                setColorFilter(Color.
                                        parseColor(PresentationUtility.getStoredPrimaryColor(context,
                                                currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
                    // Without a user the organization is not loaded, so the fragment starts with
                    // getCurrentUser and getOrganization both returning null.
                    showSearchFragment();
                }
            });
        }
    }

    /**
     * Called only from the user success path, so currentUser is already assigned when its
     * organizationId is read. On either outcome the fragment is added, leaving organization null
     * on error.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(
                    new SingleSubscriber<Organization>() {
                        @Override
                        public void onSuccess(Organization organization) {
                            SmartSearchActivity.this.organization = organization;
                            showSearchFragment();
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog)
                                Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                            showSearchFragment();
                        }
                    },
                    currentUser.organizationId);
        }
    }

    private void readIntentExtras() {
        // A missing extra gives null for either value.
        searchQuery = getIntent().getStringExtra("search_query_string");
        featuredContentId = getIntent().getStringExtra("featured_premium_content_id");
    }

    /**
     * Every toolbar element is tinted black on a white toolbar, and the status bar is also set to
     * white.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            if (mToolbar.getNavigationIcon() != null) {
                mToolbar.getNavigationIcon().setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            }
            mToolbar.setTitle(mSearchLabel);
        }
        mToolbar.setBackgroundColor(mWhiteColor);
        ActionBarUtil.setStatusBarColor(this, mWhiteColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded because the fragment, not the activity, handles the screens it
        // starts.
        if (searchFragment != null) {
            searchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only successful events produce a message, and only for the two known task types; any other
     * type is ignored.
     */
    public void onEventMainThread(TaskUpdateEvent event) {
        if (event != null && event.success) {
            if ("assignment_task".equals(event.taskType)) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if ("post_to_channel_task".equals(event.taskType)) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    private void showSearchFragment() {
        // A new fragment instance is created on every call.
        searchFragment = SmartSearchFragment.newInstance();
        addFragment(R.id.fragment_common_container, searchFragment);
    }

    private void injectDependencies() {
        searchComponent = DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();

        getApplicationComponent().inject(this);
    }

    public SearchComponent getSearchComponent() {
        return searchComponent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_search_menu, menu);
        final ActionBar actionBar = getSupportActionBar();

        // searchView is assigned here, and hideKeyboard, onPrepareOptionsMenu and
        // performVoiceSearch depend on it, so they do nothing or cannot run before the menu
        // exists.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (searchManager != null) {
            // Links the view to this activity's searchable configuration, which lets voice search
            // results come back through onNewIntent.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint(mSearchHintLabel);
        searchView.setIconifiedByDefault(true);
        // Removes the default width cap so the field fills the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchMenuItem = menu.findItem(R.id.menu_search);
        Drawable searchIconDrawable = searchMenuItem.getIcon();
        if (searchIconDrawable != null) {
            searchIconDrawable.mutate();
            searchIconDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        }

        // The remaining lookups use the support SearchView's internal view ids to re-theme its
        // parts: the text field, plate, close, search, go and voice buttons.
        searchTextView = (AutoCompleteTextView) ButterKnife.findById(searchView, R.id.search_src_text);
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setupQueryListener(searchView);
        // Opens the field right away. This happens before the expand listener is attached, so that
        // listener's false return does not block this first expansion.
        searchMenuItem.expandActionView();
        ButterKnife.findById(searchView, R.id.search_plate).setBackgroundColor(mTransparentColor);
        ImageView searchCloseImageView = ButterKnife.findById(searchView, R.id.search_close_btn);
        searchCloseImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        ImageView searchImageView = ButterKnife.findById(searchView, R.id.search_button);
        searchImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        LinearLayout linearLayout = ButterKnife.findById(searchView, R.id.submit_area);
        linearLayout.setBackground(null);

        ImageView searchGoImageView = ButterKnife.findById(searchView, R.id.search_go_btn);
        searchGoImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

        ImageView searchVoiceImageView = ButterKnife.findById(searchView, R.id.search_voice_btn);
        searchVoiceImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
        searchVoiceImageView.setPadding(mSearchViewVoiceButtonPadding, 0, mSearchViewVoiceButtonPadding, 0);

        // Fires when the collapsed search icon is tapped to open the field.
        searchView.setOnSearchClickListener(view -> onSearchViewOpened(actionBar, view));

        final MenuItem menuItem = menu.findItem(R.id.menu_search);
        if (menuItem != null) {
            menuItem.setOnActionExpandListener(
                    new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {

                            // Collapsing while a category tab other than ALL is shown returns to
                            // all results. In every other case, including before the fragment
                            // exists, the screen closes with the exit animation.
                            if (searchFragment != null && searchFragment.adapterType != null && !searchFragment.adapterType.equals(SmartSearchFragment.AdapterType.ALL)) {
                                hideKeyboard();
                                searchFragment.showAllResults();
                            } else {
                                finish();
                                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                            }

                            // Returning false suppresses the collapse, so the field stays open in
                            // both branches.
                            return false;
                        }

                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            return false;
                        }
                    });
        }

        return true;
    }

    /**
     * Called when the search icon opens the field. It shows the suggestion panel and fetches
     * suggestions only when the static list is still null or empty, and any exception is logged
     * and ignored.
     */
    private void onSearchViewOpened(ActionBar actionBar, View view) {
        try {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setElevation(0);
            }
            if (mSearchSuggestionContainer != null) {
                mSearchSuggestionContainer.setVisibility(View.VISIBLE);
            }
            if (recentSearches == null || recentSearches.size() < 1) {
                loadInitialSuggestions();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Error in setIntitialSearchResult" + e.getMessage());
        }
    }

    /**
     * Submit and text-change handling for the search view.
     */
    public void setupQueryListener(SearchView searchView) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        if (searchTextView != null) {
                            // Clearing focus drops the keyboard before results load.
                            searchTextView.clearFocus();
                        }
                        if (mSearchSuggestionContainer != null) {
                            mSearchSuggestionContainer.setVisibility(View.GONE);
                        }
                        if (recentSearches != null && !recentSearches.contains(query)) {
                            recentSearches.add(0, query);
                        }
                        performSearch(query);
                        // Returning true marks the submit as handled, so SearchView does not also
                        // send its own search intent.
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        if (suggestionAdapter != null && recentSearches != null && recentSearches.size() > 0) {
                            // The panel is reopened only for non-empty text, although the adapter
                            // is filtered with empty text too.
                            if (mSearchSuggestionContainer != null && !s.equals("")) {
                                mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                            }
                            suggestionAdapter.getFilter().filter(s);
                        }

                        // False keeps SearchView's default text-change behaviour.
                        return false;
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Ignores the request while the fragment is missing, when the query is blank or whitespace,
     * and when it matches the current searchQuery ignoring case. For example, with searchQuery
     * "Java", submitting "java" does nothing, and the submit fired by onPrepareOptionsMenu with
     * the intent's own query also returns here.
     */
    public void performSearch(String query) {
        if (searchFragment != null) {
            if (!query.trim().isEmpty() && !query.equalsIgnoreCase(searchQuery)) {
                searchQuery = query;
                if (searchFragment != null && searchFragment.adapterType == null ||
                        searchFragment.adapterType.equals(SmartSearchFragment.AdapterType.ALL)) {
                    searchFragment.adapterType = SmartSearchFragment.AdapterType.ALL;
                }
                // The fragment is reset to page 0 with no selected filters, and all four result
                // types are marked selected before it searches.
                searchFragment.filterChanged = true;
                searchFragment.offset = 0;
                searchFragment.selectedFilters = new ArrayList<>();
                PresentationUtility.setContentLibrarySelected(context, true);
                PresentationUtility.setUsersSelected(context, true);
                PresentationUtility.setChannelsSelected(context, true);
                PresentationUtility.setGroupsSelected(context, true);
                // With true, setLoading also empties the fragment's sourceFilters, besides
                // resetting currentFilter and the dialog.
                setLoading(true);
                searchFragment.performSearch(query, null, true);
                hideKeyboard();
            }
        }
    }

    /**
     * Needs both the injected use case and a loaded user; without them nothing is shown or
     * fetched. The progress overlay stays up until the request answers.
     */
    public void loadInitialSuggestions() {

        try {
            if (mInitialSearchResultUseCase != null && currentUser != null) {
                if (mProgressBarRelativeLayout != null) {
                    mProgressBarRelativeLayout.setVisibility(View.VISIBLE);
                }
                mInitialSearchResultUseCase.execute(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> initialSearchResultModel) {
                        if (mProgressBarRelativeLayout != null) {
                            mProgressBarRelativeLayout.setVisibility(View.GONE);
                        }
                        // An empty or null answer leaves the previous list, the adapter and the
                        // panel untouched.
                        if (initialSearchResultModel != null && initialSearchResultModel.size() > 0) {
                            recentSearches = initialSearchResultModel;
                            WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                                    new WrapContentLinearLayoutManager(context);
                            mSearchSuggestionRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
                            suggestionAdapter = new SearchSuggestionAdapter(recentSearches, context);
                            suggestionAdapter.setListener(suggestionListener);
                            mSearchSuggestionRecyclerView.setAdapter(suggestionAdapter);
                            // Touching the list hides the keyboard. Returning false lets the touch
                            // still scroll the list and reach the items.
                            mSearchSuggestionRecyclerView.setOnTouchListener((v, event) -> {
                                hideKeyboard();
                                return false;
                            });
                            if (mSearchSuggestionContainer != null) {
                                mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.enableLog) Timber.e("Exception caught in setInitialSearchResult :" + e.toString());
                        if (mProgressBarRelativeLayout != null) {
                            mProgressBarRelativeLayout.setVisibility(View.GONE);
                        }
                    }
                }, currentUser.id);

            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in setInitialSearchResult  : " + e.getMessage());
            if (mProgressBarRelativeLayout != null) {
                mProgressBarRelativeLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs after onCreateOptionsMenu, whenever the menu is prepared, and each time it submits the
     * current searchQuery. That query is the intent extra at first, so performSearch skips it as
     * unchanged.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        searchView.setQuery(searchQuery, true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // Only search intents, such as voice search results, are acted on; any other new intent is
        // ignored.
        if(Intent.ACTION_SEARCH.equals(action)) {
            performVoiceSearch(VoiceUtil.stripVoicePrefix(intent.getStringExtra(SearchManager.QUERY)));
        }
    }

    /**
     * searchQuery is updated only after setQuery submits. The submit listener's performSearch
     * therefore still sees the old value and runs the search; assigning it first would make that
     * call skip.
     */
    private void performVoiceSearch(String query) {
        try {
            if (searchView != null) {
                searchView.setQuery(query, true);
                searchQuery = query;
                hideKeyboard();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in performVoiceSearch ==>> " + e.getMessage());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            return true;
        } else if (itemId == R.id.menu_search) {
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the exit animation on back, matching the up button and the search collapse.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    /**
     * Needs searchView, so it has no effect until the options menu has been created.
     */
    public void hideKeyboard() {
        if (searchView != null) {
            SystemUtil.hideKeyboard(context, searchView);
        }
    }

    private void navigateToProfile(Context context, int userId, boolean isSameUser, String sourceString, AmplitudeEventParameters amplitudeEventParameters) {
        // Organization id 0 is passed when no user is loaded.
        ProfileNavigator.openUserProfile(context, currentUser != null ? currentUser.organizationId : 0,
                userId, isSameUser, sourceString, amplitudeEventParameters);
    }

    private void navigateToCard(Card card) {
        if (card != null) {
            // Cards opened from here are tagged with the search card type and receive the current
            // user, which may still be null.
            CardNavigator.openCard(context, card, EdDataConstant.searchCardType, currentUser, null, mSessionManagerService);
        } else {
            if (EdDataConstant.enableLog) Timber.d("Card is null");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (context != null) {
            // Connectivity changes are a sticky broadcast, so registering delivers the current
            // state at once and the banners are set on every start.
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Stopped is False in onstart, nothing to do with BroadcastReceiver.
        isStopped = false;
    }

    /**
     * The offline sheet opens the offline screen only when the offline access feature is enabled
     * for the user's organization. Otherwise, or while currentUser is still null, it opens the
     * system settings.
     */
    private void setupNoInternetViews() {
        mDrawableNoWifi.setColorFilter(new PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN));
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi);
        mImageViewNextIcon.setImageDrawable(mDrawableNext);
        mTextViewNoInternetTitle.setText(mStringOfflineTitle);
        if (currentUser != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, currentUser.organizationId)) {
            mTextViewNoInternetSubTitle.setText(mStringOfflineMessage);
            mViewNoInternetSheet.setOnClickListener(view -> onOfflineSheetClick(view));
        } else {
            mTextViewNoInternetSubTitle.setText(mStringSnackbarSettingMessage);
            mViewNoInternetSheet.setOnClickListener(view -> openNetworkSettings(view));
        }
    }

    private void onOfflineSheetClick(View view) {
        BaseNavigator.navigateToOffline(context);
    }

    private void openNetworkSettings(View view) {
        SystemUtil.openSystemSettings(context);
    }

    private void setupInternetAvailableView() {
        mTextViewInternetAvailable.setText(mStringInternetAvailable);
    }

    /**
     * Offline always shows the offline sheet and hides the banner. Coming back online shows the
     * "available" banner for hideDelayMillis only if the offline sheet was showing; online with no
     * sheet visible changes nothing.
     */
    public void updateConnectivityState() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (mViewNoInternetSheet != null && mViewNoInternetSheet.getVisibility() == View.VISIBLE) {
                if (mViewInternetAvailable != null) {
                    mViewInternetAvailable.setVisibility(View.VISIBLE);
                }
                if (mViewNoInternetSheet != null) {
                    mViewNoInternetSheet.setVisibility(View.GONE);
                }
                // A new Handler and runnable are created for each offline-to-online transition,
                // and hideRunnable keeps only the latest.
                handler = new Handler();
                hideRunnable = () -> hideInternetAvailableBanner();
                handler.postDelayed(hideRunnable, hideDelayMillis);
            }
        } else {
            if (mViewNoInternetSheet != null) {
                mViewNoInternetSheet.setVisibility(View.VISIBLE);
            }
            if (mViewInternetAvailable != null) {
                mViewInternetAvailable.setVisibility(View.GONE);
            }
        }
    }


    private void hideInternetAvailableBanner() {
        if (mViewInternetAvailable != null) {
            mViewInternetAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * The media fragment comes from the layout. Its listener controls the sheet's visibility, and
     * failures here are logged without stopping the activity.
     */
    private void setupMediaBottomSheet() {
        try {
            MediaBottomSheetFragment mediaSheetFragment =
                    (MediaBottomSheetFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_media_bottom_sheet);
            if (mediaSheetFragment != null) {
                mediaSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaSheetFragment.setBottomSheetBehavior(mediaSheetBehavior);

                mediaSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onSlide(float slideOffset) {

                    }

                    @Override
                    public void onMediaReset() {
                        // Acts only when the sheet is hidden: it makes the sheet visible, then
                        // expands it 10 ms later in a separate posted task instead of in the same
                        // call.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(() -> expandBottomSheet(), 10);
                        }
                    }

                    private void expandBottomSheet() {
                        if (!isStopped && mediaSheetBehavior != null) {
                            mediaSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onMediaLoaded() {
                        // A loaded media item only reveals the sheet; unlike a reset, it does not
                        // expand it.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClosed() {
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return mSessionManagerService;
                    }

                    @Override
                    public User getUser() {
                        return currentUser;
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception inside setupBottomSheet of SearchFragment : " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onDestroy() {
        // Clean-up order: the custom-tab service connection, the pending suggestions request, the
        // connectivity receiver, the banner timer, and finally the view bindings, after which
        // bound view fields are null.
        super.onDestroy();
        CustomChromeTabUtil.disconnectChromeService(this);

        if (mInitialSearchResultUseCase != null) {
            mInitialSearchResultUseCase.unsubscribe();
        }

        if (context != null && connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The next three getters are how the fragment reads the user, organization and query. The user
     * and organization are null if their lookups failed.
     */
    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getSearchTerm() {
        return searchQuery;
    }

    /**
     * The card and its source are stored in fields because showCardOptions and its callbacks read
     * them from there.
     */
    @Override
    public void openCardWithSource(Card card, String source) {
        selectedCard = new Card();
        sourceType = source;
        selectedCard = card;
        showCardOptions(source);
    }

    /**
     * Each call builds a new dialog from the fragment's filter and list, starting from
     * currentFilter.
     */
    @Override
    public void applyFilter(SmartSearchFilter filter, List<SmartSearchFilter> filters) {
        filterDialog = new SmartSearchBottomSheetDialog(context, filter, filters, currentUser);
        filterDialog.setListener(filterListener, currentFilter);
        filterDialog.show();
    }

    /**
     * Re-sends currentFilter to an open dialog. After setLoading has just reset it, the dialog
     * receives an empty filter.
     */
    @Override
    public void clearFilters() {
        if (filterDialog != null && filterListener != null) {
            filterDialog.setListener(filterListener, currentFilter);
        }
    }

    @Override
    public void openCard(Card card) {
        navigateToCard(card);
    }

    @Override
    public void openChannel(Channel channel, String sourceString) {
        // Only channels that allow following are opened; null or non-followable channels show a
        // "coming soon" message.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, sourceString, currentUser != null ? currentUser.organizationId : 0);
        } else {
            showMessage(mComingSoonLabel);
        }
    }

    @Override
    public void openUserProfile(User user, String sourceString, AmplitudeEventParameters eventParameters) {
        if (user != null) {
            // The user is cached before navigating, as the error log notes, so the profile can be
            // read after navigation; if caching fails, no navigation happens.
            mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    navigateToProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), sourceString, eventParameters);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.");
                }
            }, user);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openCardFromPreview(Card card) {
        if (card != null) {
            // A card opened from a preview goes to its comments screen.
            CardNavigator.openComments(context, card);
        }
    }

    @Override
    public void openCardAtPosition(Card card, int position) {
        // Needs a loaded user because the player takes the user's uid and organization id.
        if (card != null && currentUser != null) {
            mVideoNavigator.playCardVideo(this, card, position, currentUser.uid, currentUser.organizationId);
        }
    }

    @Override
    public SmartSearchFilter getSelectedFilter() {
        return (filterDialog != null) ? filterDialog.getSelectedFilter() : null;
    }

    /**
     * currentFilter and the dialog are reset on every call. The isLoading flag only decides
     * whether the fragment's sourceFilters are also emptied.
     */
    @Override
    public void setLoading(boolean isLoading) {
        currentFilter = new SmartSearchFilter();
        clearFilters();
        if (isLoading && searchFragment != null) {
            searchFragment.sourceFilters = new ArrayList<>();
        }
    }

    /**
     * The "bookmark" option is hidden when the source type matches the smart search screen type,
     * ignoring case. The remaining callbacks mostly pass the chosen action to the fragment when it
     * exists.
     */
    private void showCardOptions(String sourceType) {
        List<String> hiddenOptions = new ArrayList<>();
        if ("smart_search_screen_type".equalsIgnoreCase(sourceType)) {
            hiddenOptions.add("bookmark");
        }
        new CustomBottomSheetDialog(context, selectedCard, sourceType, currentUser, organization, mSessionManagerService, hiddenOptions, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                dialog.dismissSheet();
            }

            @Override
            public void dismissCard(Card card) {

            }

            @Override
            public void showMessage(String message) {
                SmartSearchActivity.this.showMessage(message);
            }

            @Override
            public Single publishCard(String cardId) {
                return null;
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
                if (searchFragment != null && card != null) {
                    searchFragment.deleteCard(card.id, deleteMessage);
                }
            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                return searchFragment.setCardBookmarkState(card, isBookmarked);
            }

            @Override
            public void promoteCard(Card card) {
                if (searchFragment != null) {
                    searchFragment.promoteCard(card);
                }
            }

            @Override
            public void unpromoteCard(Card card) {
                if (searchFragment != null) {
                    searchFragment.unPromoteCard(card);
                }
            }

            @Override
            public void markAsIncomplete(Card card) {
                // The card is marked incomplete only after the user confirms; the cancel button
                // has no listener and just closes the dialog.
                DialogInterface.OnClickListener yesListener = (dialog, which) -> {
                    dialog.dismiss();
                    searchFragment.markCardIncomplete(card);
                };
                DialogBuilderUtil.createAlertDialog(context,
                        mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr,
                        mConfirmStr,
                        mCancelLabel,
                        yesListener,
                        null,
                        true, 0);
            }

            @Override
            public void onOptionSelected(String message) {
                SmartSearchActivity.this.showMessage(message);
            }

            @Override
            public void dismissAssignment(Card card) {
                if (searchFragment != null) {
                    searchFragment.submitAssignment(card);
                }
            }

            @Override
            public void removeInterest(Card card) {

            }
        }).showSheet();
    }

    /**
     * Hides the keyboard when a drag or release lands outside the focused text field. Fields whose
     * class is under android.webkit are left alone, and the event is always dispatched normally
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                int action = ev.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
                    if (focusView instanceof EditText) {
                        if (!focusView.getClass().getName().startsWith("android.webkit.")) {
                            int scrcoords[] = new int[2];
                            focusView.getLocationOnScreen(scrcoords);
                            // The raw screen point is converted into the focused view's parent
                            // coordinates. For example, with left 100, right 400 and screen x 100,
                            // a touch at raw x 50 gives 50 + 100 - 100 = 50, which is left of 100,
                            // so the keyboard is hidden.
                            float x = ev.getRawX() + focusView.getLeft() - scrcoords[0];
                            float y = ev.getRawY() + focusView.getTop() - scrcoords[1];
                            if (x < focusView.getLeft() || x > focusView.getRight() || y < focusView.getTop() || y > focusView.getBottom()) {
                                hideKeyboard();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in this check is logged and swallowed so that touch dispatch is never
            // interrupted.
            if (EdDataConstant.enableLog) Timber.e("Exception Caught in dispatchTouchEvent ==>> " + e.getMessage());
        }

        return super.dispatchTouchEvent(ev);
    }
}
