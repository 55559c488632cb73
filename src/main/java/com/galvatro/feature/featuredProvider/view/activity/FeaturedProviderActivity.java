/*
 * Hosts the featured-content screen for one piece of premium content, whose id and title arrive as
 * Intent extras. Start-up is a chain: the current user is fetched, then the toolbar, search
 * suggestions and organization are loaded. Only after the organization request finishes, or the
 * user request fails, is the FeaturedProviderFragment added. The fragment calls back through the
 * listener methods here for the user, organization, search source and card actions, and the
 * activity routes those to navigators, a bookmark bottom sheet or back into the fragment. A
 * toolbar SearchView, tinted by organization, offers suggestions and sends queries to the view-all
 * screen.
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
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.featuredProvider.di.component.DaggerFeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.feature.search.view.adapter.SearchSuggestionAdapter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class FeaturedProviderActivity extends BaseActivity implements HasComponent,
        FeaturedProviderFragment.FeaturedProviderFragmentListener {

    /**
     * Assigned in initComponent and handed out by getComponent and provideComponent.
     */
    private FeaturedProviderComponent component;
    /**
     * Bound in onCreate; the suggestion container is shown when the search icon is clicked and
     * hidden again by collapseSearch.
     */
    @BindView(R.id.suggestion_list_recycler_view) RecyclerView mSearchSuggestionRecyclerView;
    @BindView(R.id.suggestion_list_container) LinearLayout mSearchSuggestionContainer;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.search_label_search)
    String mSearchLabel;
    /**
     * Stays null until suggestions load successfully; the query-text listener checks for null
     * before filtering.
     */
    private SearchSuggestionAdapter suggestionAdapter = null;
    /**
     * Set in onCreateOptionsMenu; the suggestion arrow click and collapseSearch both check it for
     * null before use.
     */
    private SearchView searchView;

    /**
     * Static, so the list from the latest successful fetch is shared by every instance of this
     * screen and outlives it; the search click handler reads it to decide whether to show the
     * suggestion panel.
     */
    private static List<String> suggestions;

    @BindString(R.string.successful_assignment_label)
    String mSuccessfulAssignmentLabel;

    @BindColor(R.color.light_gray)
    int mLightGrayColor;

    @BindDrawable(R.drawable.ic_search)
    Drawable mMenuSearchIcon;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;

    /**
     * card data
     */
    private Card card;
    /**
     * Together with card, set by onCardAction(Card, String) right before showBookmarkSheet reads
     * both to build the sheet.
     */
    private String cardText;
    /**
     * Null until getCurrentUser succeeds, and stays null if it fails; calls that need an
     * organization id then fall back to 0.
     */
    private User user;
    /**
     * Stays null if the user or organization request fails; the fragment is still added in that
     * case.
     */
    private Organization organization;
    /**
     * Same object as this; lets anonymous callbacks pass the activity as a Context.
     */
    private Context context;
    /**
     * Created in addFragment; the bottom sheet callbacks forward bookmark, promote and
     * mark-incomplete actions to it.
     */
    private FeaturedProviderFragment featuredFragment;
    private Unbinder unbinder;

    /**
     * From the featured_premium_content_id extra; returned as the search source and passed with
     * each submitted query and clicked suggestion to the view-all screen.
     */
    private String featuredContentId;
    /**
     * From the featured_premium_content_title extra; used as the toolbar title once the user has
     * loaded.
     */
    private String featuredContentTitle;

    /**
     * Dialog texts for the mark-as-incomplete confirmation raised from the bottom sheet.
     */
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.please_note)
    public String mPleaseNoteStr;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;
    @BindString(R.string.cancel_label)
    String mCancelLabel;

    /**
     * Returns the same component as getComponent, typed as Object for HasComponent.
     */
    public Object provideComponent() {
        return getComponent();
    }

    /**
     * Adds no extras; onCreate reads the content id and title extras, so callers that need them
     * must put them on the returned Intent.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeaturedProviderActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_provider);
        // Binding must happen before loadUser, whose callbacks use mToolbar and the suggestion
        // views.
        unbinder=ButterKnife.bind(this);
        context=this;
        Intent intent = getIntent();
        featuredContentId=intent.getStringExtra("featured_premium_content_id");
        featuredContentTitle=intent.getStringExtra("featured_premium_content_title");
        loadUser();
        initComponent();
    }

    /**
     * On success the toolbar is set up, then suggestions and the organization are loaded; on
     * failure the fragment is added right away with user and organization left null.
     */
    private void loadUser() {
        if(mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // The toolbar is set up here rather than in onCreate because its tint takes
                    // the user's organization id.
                    ActionBarUtil.setupActionBar(context,mToolbar,featuredContentTitle,true,true,null,(user!=null?user.organizationId:0));
                    loadSearchSuggestions();
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
                    addFragment();
                }
            });
        }

    }

    /**
     * Fetches the organization for user.organizationId, so it runs only after user has been set;
     * both outcomes end in addFragment, so one fragment is added per successful user load.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    FeaturedProviderActivity.this.organization = organization;
                    addFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    addFragment();
                }
            }, user.organizationId);
        }
    }


    private void initComponent() {
        component = DaggerFeaturedProviderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .featuredProviderModule(new FeaturedProviderModule())
                .build();
    }

    /**
     * Creates a new fragment on each call and places it in fragment_common_container; the field is
     * overwritten so bottom sheet actions reach the latest instance.
     */
    private void addFragment() {
        featuredFragment = FeaturedProviderFragment.newInstance();
        addFragment(R.id.fragment_common_container, featuredFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public FeaturedProviderComponent getComponent() {
        return component;
    }

    /**
     * Lets the fragment tag searches with the featured content id.
     */
    @Override
    public String getSearchSource() {
        return featuredContentId;
    }

    @Override
    public void openCard(Card card, String src) {
        launchCardNavigator(card,null,src);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void onTopicToggled(String topicId, String topicName, boolean isCustomTag) {
        if(isCustomTag){
            BrowserNavigator.openBrowser(this,topicId,topicName,isCustomTag,(user!=null?user.organizationId:0));
        }
        else{
            PresentationUtility.openLink(this,topicId,topicName,(user!=null?user.organizationId:0));
        }
    }

    @Override
    public void onTopicSelected(String topicName) {
        BaseNavigator.navigateToSearch(this,topicName,null);
    }

    /**
     * Opens the video player by card id; a null card is ignored.
     */
    @Override
    public void onCardSelected(Card card) {
        if(card != null) {
            VideoNavigator.openVideoRecordingPlayer(this, card.id);
        }
    }

    /**
     * Unlike search submissions, which pass the content id with the search screen type, this
     * passes the caller's source with the content screen type.
     */
    @Override
    public void searchTopic(String topicName, String source) {
        mBaseNavigator.navigateToFeaturedProviderViewAll(this,topicName,source,"featured_content_screen_type");
    }

    @Override
    public void onCardAction(Card card) {
        if(card != null) {
            CardNavigator.openComments(context, card);
        }
    }

    /**
     * Stores the card and its source first because showBookmarkSheet builds the sheet from those
     * fields.
     */
    @Override
    public void onCardAction(Card card, String src) {
        this.card=new Card();
        this.cardText=src;
        this.card=card;
        showBookmarkSheet();
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * A null card is only logged, when logging is enabled, and never opened.
     */
    private void launchCardNavigator(Card card, String searchTerm,String src) {
        if(card != null) {
            CardNavigator.openCard(context, card, src, user,null,mSessionManagerService);
        }
        else if (EdDataConstant.enableLog) Timber.d("Card is null");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_channel_filter_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        // Runs each time the menu is created; if the user has not loaded yet, the tint is computed
        // for organization id 0.
        styleSearchView();
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(mSearchLabel);
        setupSearchListener(searchView);

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The panel appears only once a non-empty suggestion list has been fetched; a
                    // null or empty list leaves it hidden.
                    if (suggestions != null && suggestions.size() > 0)
                        mSearchSuggestionContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) Timber.e("Error in setIntitialSearchResult" + e.getMessage());
                }
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                collapseSearch();
                // Returning false lets SearchView carry out its own close handling after
                // collapseSearch.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each internal SearchView child is looked up by id and skipped if absent, so styling does not
     * fail when one is missing.
     */
    private void styleSearchView() {
        // Tint the search icons and text with the organization's colors
        AppCompatImageView searchButton = (AppCompatImageView) searchView.findViewById(R.id.search_button);
        if (searchButton != null) {
            ActionBarUtil.setImageViewTint(context,mMenuSearchIcon,searchButton,(user!=null?user.organizationId:0));
        }

        AppCompatImageView searchCloseIcon = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
        if (searchCloseIcon != null) {
            searchCloseIcon.setColorFilter(ActionBarUtil.getContrastingColor(context,(user!=null?user.organizationId:0)), PorterDuff.Mode.SRC_ATOP);
        }

        SearchView.SearchAutoComplete textView =
                (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        if (textView != null) {
            textView.setTextColor(ActionBarUtil.getContrastingColor(context,(user!=null?user.organizationId:0)));
            // Hint text stays light gray whatever the organization.
            textView.setHintTextColor(mLightGrayColor);
        }
    }

    /**
     * Collapses the search field and hides the suggestion panel; exceptions are logged only when
     * logging is enabled.
     */
    private void collapseSearch() {
        try {
            if(searchView!=null){
                searchView.onActionViewCollapsed();
            }
            mSearchSuggestionContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Error in setIntitialSearchResult" + e.getMessage());
        }
    }

    /**
     * Submitting clears focus and collapses the field before opening the view-all screen with the
     * query, the content id and the search screen type.
     */
    public void setupSearchListener(final SearchView searchView) {
        if (searchView == null) return;
        try {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {@Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
                mBaseNavigator.navigateToFeaturedProviderViewAll(context, query,featuredContentId,"featured_content_search_screen_type");
                return false;
            }

                @Override public boolean onQueryTextChange(String newText) {
                    // Before suggestions load the adapter is null, so typing filters nothing.
                    if(suggestionAdapter!=null)
                        suggestionAdapter.getFilter().filter(newText);
                    return false;
                }
            });
        } catch (Exception ex) {
            Timber.e("Exception Caught ==>> " + ex.getMessage());
        }
    }

    /**
     * Requests suggestions for user.id only when online and a user is known; on success the list
     * replaces the static suggestions and a fresh adapter with a vertical LinearLayoutManager is
     * attached. Errors are ignored, leaving any earlier list in place.
     */
    private void loadSearchSuggestions() {
        try {
            if (SystemUtil.isInternetAvailable(context) && user != null) {
                mGetInitialSearchResultPresenter.search(new SingleSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> value) {
                        suggestions = value;
                        mSearchSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        suggestionAdapter = new SearchSuggestionAdapter(suggestions,context);
                        suggestionAdapter.setListener(suggestionListener);
                        mSearchSuggestionRecyclerView.setAdapter(suggestionAdapter);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }, user.id);
            }
        } catch (Exception e) {
                if (EdDataConstant.enableLog) Timber.e("Error in setIntitialSearchResult" + e.getMessage());
            }
    }
    /**
     * Clicking a suggestion searches it at once; clicking its arrow only copies it into the search
     * box, since setQuery is called with submit set to false.
     */
    public SearchSuggestionAdapter.SearchSuggestionAdapterListener suggestionListener = new SearchSuggestionAdapter.SearchSuggestionAdapterListener() {
        @Override
        public void onSuggestionClick(String searchSuggestion) {
            mBaseNavigator.navigateToFeaturedProviderViewAll(context, searchSuggestion,featuredContentId,"featured_content_search_screen_type");
        }

        @Override
        public void onSuggestionArrowClick(String searchSuggestion) {
            if (searchView != null) {
                searchView.setQuery(searchSuggestion, false);
            }
        }
    };
    /**
     * Shows a bottom sheet with the bookmark option for the card stored by onCardAction; the
     * listener sends its actions to the fragment and its messages to showMessage.
     */
    private void showBookmarkSheet() {
        List<String> menuOptions = new ArrayList<>();
        menuOptions.add("bookmark");
        CustomBottomSheetDialog bottomSheetDialog = new CustomBottomSheetDialog(context, card, cardText, user,organization, mSessionManagerService, menuOptions, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                dialog.dismissSheet();
            }

            @Override
            public void onOptionSelected(String message) {
                FeaturedProviderActivity.this.showMessage(message);
            }

            @Override
            public void showMessage(String message) {
                FeaturedProviderActivity.this.showMessage(message);
            }

            @Override
            public void dismissCard(Card card) {

            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                // Returns the fragment's Single so the sheet can observe the bookmark request.
                return featuredFragment.setBookmark(card, isBookmarked);
            }

            @Override
            public void promoteCard(Card card) {
                if (featuredFragment != null) {
                    featuredFragment.promoteCard(card);
                }
            }

            @Override
            public void unpromoteCard(Card card) {
                if (featuredFragment != null) {
                    featuredFragment.unpromoteCard(card);
                }
            }

            @Override
            public void markAsIncomplete(final Card card) {
                // The card is forwarded only from onMarkIncompleteConfirmed, that is, once the
                // dialog listener fires.
                DialogInterface.OnClickListener listener = (dialog, id) -> onMarkIncompleteConfirmed(card, dialog, id);
                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, listener, null, true, 0);
            }


            private void onMarkIncompleteConfirmed(Card card, DialogInterface dialog, int id) {
                // Closes the dialog first, then forwards the card if the fragment exists.
                dialog.dismiss();
                if (featuredFragment != null) {
                    featuredFragment.markAsIncomplete(card);
                }
            }

            @Override
            public void removeInterest(Card card) {

            }
            @Override
            public void dismissAssignment(Card card) {

            }
            @Override
            public void deleteCard(Card card, String deleteMessage) {

            }

            @Override
            public Single publishCard(String cardId) {
                return null;
            }

        });
        bottomSheetDialog.showSheet();
    }

    /**
     * Shows a success message for assignment_task or post_to_channel_task; null events, failed
     * tasks and missing or other task types show nothing.
     */
    public void onEventMainThread(TaskUpdateEvent task) {
        if (task!=null && task.success && task.taskType!=null) {
            if (task.taskType.equals("assignment_task")) {
                showMessage(mSuccessfulAssignmentLabel);
            }else if (task.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
