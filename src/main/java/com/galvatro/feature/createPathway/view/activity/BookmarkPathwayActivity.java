/*
 * Hosts BookmarkPathwayFragment for a screen type read from the launching intent, setting up the
 * toolbar and, for the search type only, an expanded SearchView. onCreate binds views, reads the
 * extras and builds the dependency component. It then asks the session manager for the current
 * user and, when one exists, that user's organization. The fragment is added only after those
 * lookups finish, whether they succeed or fail. The fragment talks back through the listener
 * methods at the end, which expose the selected card ids, screen type, query, user and
 * organization and receive card selections and completion.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.di.components.DaggerCreatePathwayComponents;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity showing the bookmark pathway screen with card search
 */

public class BookmarkPathwayActivity extends BaseActivity implements HasComponent, BookmarkPathwayFragment.PathwayBookmarkFragmentListener {

    /**
     * Built once in initComponent and handed out through getComponent and getPathwayComponent; it
     * is null until onCreate has run.
     */
    private CreatePathwayComponents pathwayComponents;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears mToolbar.
     */
    private Unbinder unbinder;
    /**
     * The activity itself, kept so the user callback can pass it to ActionBarUtil from inside the
     * anonymous subscriber.
     */
    private Context context;

    // View and resource bindings
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindColor(R.color.light_gray)
    int mLightGrayColor;

    @BindColor(R.color.white)
    int mWhiteColor;

    @BindColor(R.color.black)
    int mBlackColor;

    @BindColor(R.color.transparent_color)
    int mTransparentColor;

    @BindDimen(R.dimen.dimen_6dp)
    int mSearchViewTextSize;

    @BindDimen(R.dimen.dimen_8dp)
    int mSearchViewVoiceButtonPadding;

    @BindDrawable(R.drawable.ic_search)
    Drawable mMenuSearchIcon;

    @BindString(R.string.from_bookmark)
    String mFromBookmarkTitle;

    @BindString(R.string.search_label_search)
    String mSearchLabel;

    @BindString(R.string.screen_label_dynamic_pathway)
    String mDynamicPathwayLabel;

    /**
     * These search widgets are set only when onCreateOptionsMenu runs for the search screen type;
     * for other types they stay null.
     */
    private MenuItem searchMenuItem = null;
    private SearchView searchView;
    private AutoCompleteTextView searchTextView;
    /**
     * Last query that triggered a search; it is null until the first one and is compared
     * case-insensitively in performSearch to skip repeats.
     */
    private String query;

    /**
     * Compared against "bookmark_pathway_screen", "dynamic_pathway_screen" and
     * "search_pathway_screen". The first two get titled toolbars from ActionBarUtil, every other
     * value including null gets setupActionBar, and only the third inflates the search menu.
     */
    String screenType;
    /**
     * Card ids passed in under "smartcard_id_list" and returned to the fragment through
     * getSelectedCardIds.
     */
    ArrayList<String> smartCardIds;
    /**
     * Filled by the session lookups before the fragment is added; either may still be null if a
     * lookup failed or returned nothing.
     */
    private User user;
    private Organization organization;
    private BookmarkPathwayFragment pathwayFragment;

    /**
     * Builds an intent with no extras, so callers must add a bundle with "smartcard_id_list" and
     * "screen_type", because readIntentExtras reads getExtras() in onCreate.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, BookmarkPathwayActivity.class);
    }

    /**
     * Returns the same component as getPathwayComponent, typed as Object for the HasComponent
     * contract.
     */
    @Override
    public Object getComponent() {
        return getPathwayComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding comes first because the user callback later uses mToolbar and the bound strings
        // and colors.
        unbinder = ButterKnife.bind(this);
        this.context = this;

        // Extras are read before loadUser because its callback branches on screenType, and the
        // component is built before the fragment can ask for it.
        readIntentExtras();
        initComponent();
        loadUser();
    }

    /**
     * Fetches the current user asynchronously and picks the toolbar style from screenType. It then
     * either chains to loadOrganization or adds the fragment at once, and it still adds the
     * fragment on error. When mSessionManagerService is null nothing is subscribed, so no toolbar
     * setup or fragment happens here.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    BookmarkPathwayActivity.this.user = user;
                    if ("bookmark_pathway_screen".equalsIgnoreCase(screenType)) {
                        // A null user falls back to organization id 0 for the toolbar setup.
                        ActionBarUtil.setupActionBar(context, mToolbar, mFromBookmarkTitle, true, true, null, user != null ? user.organizationId : 0);
                    } else if ("dynamic_pathway_screen".equalsIgnoreCase(screenType)) {
                        ActionBarUtil.setupActionBar(context, mToolbar, mDynamicPathwayLabel, true, true, null, user != null ? user.organizationId : 0);
                    } else {
                        setupActionBar();
                    }
                    // loadOrganization reads user.organizationId, so it is only reached with a
                    // non-null user.
                    if (user != null) {
                        loadOrganization();
                    } else {
                        showBookmarkFragment();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                    }

                    // On failure the fragment is still shown, with user left null.
                    showBookmarkFragment();
                }
            });
        }
    }

    /**
     * Requires user to be non-null. Either outcome ends in showBookmarkFragment, with organization
     * left null on failure.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    BookmarkPathwayActivity.this.organization = organization;
                    showBookmarkFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization session manager " + e.getMessage());
                    }

                    showBookmarkFragment();
                }
            }, user.organizationId);
        }
    }

    /**
     * This method is used to read intent Extras
     */
    private void readIntentExtras() {
        // getExtras() must be non-null here; a missing "smartcard_id_list" gives null ids and a
        // missing "screen_type" gives a null screenType.
        smartCardIds = getIntent().getExtras().getStringArrayList("smartcard_id_list");
        screenType = getIntent().getStringExtra("screen_type");
    }

    /**
     * This method is used to show bookmark fragment
     */
    private void showBookmarkFragment() {
        // Creates a new fragment on each call and keeps it in pathwayFragment so performSearch can
        // reach it; until this runs, performSearch does nothing.
        pathwayFragment = BookmarkPathwayFragment.newInstance();
        addFragment(R.id.fragment_common_container,
                pathwayFragment);
    }

    /**
     * This method is used to setup actionbar
     */
    private void setupActionBar() {
        // Applies to screen types other than the bookmark and dynamic ones: a white toolbar and
        // status bar, a black up arrow and the search label set as the toolbar title.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            if (mToolbar.getNavigationIcon() != null) {
                // The navigation icon is tinted black so it stays visible on the white background
                // set below.
                mToolbar.getNavigationIcon().setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            }
            mToolbar.setTitle(mSearchLabel);
        }

        // toolbar background color
        mToolbar.setBackgroundColor(mWhiteColor);

        // status bar background color
        ActionBarUtil.setStatusBarColor(this, mWhiteColor);
    }

    private void initComponent() {
        // Built in onCreate from getApplicationComponent() and getActivityModule(), before any
        // fragment exists to request it.
        this.pathwayComponents = DaggerCreatePathwayComponents.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before binding; unbind clears the toolbar
        // reference.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the search screen gets a menu; for other types the menu stays empty, but true is
        // still returned.
        if ("search_pathway_screen".equalsIgnoreCase(screenType)) {
            getMenuInflater().inflate(R.menu.activity_search_menu, menu);
            // inflate the menu; this adds items to the action bar if it is present
            final ActionBar actionBar = getSupportActionBar();

            final MenuItem searchItem = menu.findItem(R.id.menu_search);

            // The action view of menu_search is cast to the support SearchView, so the menu
            // resource must declare that class.
            searchView = (SearchView) searchItem.getActionView();
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            if (searchManager != null) {
                // Links the view to this activity's searchable configuration when the system
                // search service is available.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            }
            searchView.setQueryHint(mSearchLabel);
            searchView.setIconifiedByDefault(true);
            // Removes the default width cap so the expanded field can span the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            //Change search icon
            searchMenuItem = menu.findItem(R.id.menu_search);
            Drawable drawable = searchMenuItem.getIcon();
            if (drawable != null) {
                // mutate() keeps the black tint from changing other drawables loaded from the same
                // resource, which otherwise share state.
                drawable.mutate();
                drawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            }

            // Internal children of the SearchView are found by the support library's own ids and
            // restyled one by one below.
            searchTextView = ButterKnife.findById(searchView, R.id.search_src_text);
            searchTextView.requestFocus();
            searchTextView.setTextSize(mSearchViewTextSize);
            setSearchQueryListener(searchView);
            // Expands the search field as soon as the menu is built, so the user can type without
            // tapping the icon.
            searchMenuItem.expandActionView();

            //Search Plate
            ButterKnife.findById(searchView, R.id.search_plate).setBackgroundColor(mTransparentColor);

            //Cross
            ImageView cancelImageView = ButterKnife.findById(searchView, R.id.search_close_btn);
            cancelImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);

            //Search Icon
            ImageView searchImageView = ButterKnife.findById(searchView, R.id.search_button);
            searchImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            LinearLayout layout = ButterKnife.findById(searchView, R.id.submit_area);
            layout.setBackground(null);

            //Submit Icon
            ImageView speechImageView = ButterKnife.findById(searchView, R.id.search_go_btn);
            speechImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            //Voice Icon
            ImageView voiceImageView = ButterKnife.findById(searchView, R.id.search_voice_btn);
            voiceImageView.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
            int padding = mSearchViewVoiceButtonPadding;
            // Padding is added only left and right; top and bottom are set to 0.
            voiceImageView.setPadding(padding, 0, padding, 0);

            //Set Search ClickListener
            searchView.setOnSearchClickListener((view -> initSearchActionBar(actionBar, view)));

            //Set Focus Listener
            if (searchTextView != null) {
                // Losing focus calls resetSearchView, which clears the field and collapses the
                // search item.
                searchTextView.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
            }
        }

        return true;
    }

    /**
     * Method called to initiate widget for Search
     */
    private void initSearchActionBar(ActionBar actionBar, View view) {

        // Returns without changes if no support action bar exists, either now or when the menu was
        // built.
        if (getSupportActionBar() == null || actionBar == null) {
            return;
        }
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setElevation(0);
        } catch (Exception e) {
            // Exceptions from the action bar calls are caught and logged only when
            // EdDataConstant.enableLog is set.
            if (EdDataConstant.enableLog) {
                Timber.e("Error in setIntitialSearchResult" + e.getMessage());
            }
        }

    }

    /**
     * Method called when focus of search is changed
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            resetSearchView(); // reset search view
        }
    }

    /**
     * On submit the view clears focus, collapses and passes the text to performSearch. Typing
     * alone never searches, because onQueryTextChange does nothing.
     */
    public void setSearchQueryListener(SearchView searchView) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        searchView.clearFocus();
                        searchView.onActionViewCollapsed();
                        performSearch(query);
                        // Returning false leaves the SearchView free to run its own default submit
                        // handling as well.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
            } catch (Exception e) {
                // Unlike the other handlers here, this log is not gated by
                // EdDataConstant.enableLog.
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Method called to reset search
     */
    private void resetSearchView() {
        try {
            // Clears the text without submitting, collapses the item and restores the search label
            // in black. It leaves this.query unchanged, so resubmitting the previous text still
            // counts as a repeat.
            searchView.setQuery("", false);
            if (searchMenuItem != null) {
                searchMenuItem.collapseActionView();
            }
            mToolbar.setTitle(mSearchLabel);

            mToolbar.setTitleTextColor(mBlackColor);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error in setIntitialSearchResult" + e.getMessage());
            }
        }
    }

    /**
     * Method called to search cards with the given query
     */
    public void performSearch(String query) {
        // Does nothing until the fragment exists, and paging is reset before blank text and
        // repeats are checked. Example: with this.query null, "Java" is stored, shown as the title
        // and searched. A later " java " differs by its spaces, so it searches again. "JAVA"
        // matches case-insensitively, so only the paging reset happens.
        if (pathwayFragment != null) {
            pathwayFragment.resetPaging();

            if (!query.trim().isEmpty()) {
                if (!query.equalsIgnoreCase(this.query)) {
                    // query is stored before searchCards, so getSearchQuery already returns the
                    // new text during that call.
                    this.query = query;
                    mToolbar.setTitle(this.query);
                    pathwayFragment.searchCards();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen with the same exit animation as the back
            // button.
            case android.R.id.home: {
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    public CreatePathwayComponents getPathwayComponent() {
        return pathwayComponents;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Returns the same list object read from the intent, which may be null.
     */
    @Override
    public ArrayList<String> getSelectedCardIds() {
        return smartCardIds;
    }

    /**
     * Returns the raw screen_type extra, possibly null.
     */
    @Override
    public String getScreenName() {
        return screenType;
    }

    /**
     * This method is used to add card to bookmarks
     */
    private void addCardToBookmarks(Card card) {
        // Saves the card through the session manager, and only a true result opens the card
        // detail, tagged "bookmark_pathway_screen". A false result or an error is only logged, and
        // then only when enableLog is set.
        mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                                             @Override
                                             public void onSuccess(Boolean cardAdded) {
                                                 if (EdDataConstant.enableLog) {
                                                     Timber.d("executed onSuccess of the addCard ");
                                                 }
                                                 if (cardAdded) {
                                                     CardNavigator.openDetailedCard(BookmarkPathwayActivity.this, card.id, 0, null, "bookmark_pathway_screen");
                                                 } else if (EdDataConstant.enableLog) {
                                                     Timber.d("Got False from the addCard ");
                                                 }
                                             }

                                             @Override
                                             public void onError(Throwable e) {
                                                 if (EdDataConstant.enableLog) {
                                                     Timber.e("executed onError of the Addcard " + e.getMessage());
                                                 }
                                             }

                                         },
                card);
    }


    @Override
    public void onCardSelected(Card card) {
        addCardToBookmarks(card);
    }

    @Override
    public void onDone() {
        // Completion is handed entirely to CardNavigator.finishWithResult.
        CardNavigator.finishWithResult(this);
    }

    @Override
    public String getSearchQuery() {
        // The last query that passed performSearch's checks, or null before any search.
        return query;
    }

    @Override
    public User getUser() {
        // Already settled when the fragment is added, since showBookmarkFragment runs only after
        // the lookups; null means the lookup failed or returned nothing.
        return user;
    }

    @Override
    public Organization getOrganization() {
        // Null when the user was null or the organization lookup failed.
        return organization;
    }
}
