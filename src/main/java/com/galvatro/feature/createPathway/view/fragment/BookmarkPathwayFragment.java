/*
 * Lets the user gather cards for a pathway in a mode chosen by the screen name the host activity
 * supplies: bookmarked courses, search results, or a dynamic pathway built from a topic and a card
 * count. The host, through PathwayBookmarkFragmentListener, provides the user, session, search
 * query and ids already selected; the injected presenter loads pages and answers through
 * showCards, showCard and showEmptyState. Loaded cards are flagged against the selected ids and
 * shown in a paging list, while UpdateCardEvent messages add or remove cards from selectedCards.
 * Done posts a PathwayCardEvent with the selection and calls the host's onDone.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.detailedPathway.view.adapter.PathwaySmartBiteListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookmarkPathwayFragment extends LoadDataFragment implements BookmarkPathwayView,
        OnLoadMoreListener {

    private Unbinder unbinder;
    /**
     * The host activity, set in onCreate and used for system services, resources and the
     * per-organization settings lookups.
     */
    private Context context;
    /**
     * Null until setupRecyclerView runs in onActivityCreated; the methods below skip their list
     * work while it is null.
     */
    private PathwaySmartBiteListAdapter adapter;
    /**
     * Set only when the host activity implements the interface; otherwise it stays null and user,
     * screen name and the selected ids are never filled.
     */
    private PathwayBookmarkFragmentListener listener;
    /**
     * Read from the environment properties file in onCreate and passed as the endpoint to both
     * smart searches.
     */
    private String searchTopicsEndpoint;
    private SessionManagerService sessionManagerService;
    private Organization organization;
    private User user;
    /**
     * Chooses the mode: bookmark, search or dynamic pathway screen, always compared
     * case-insensitively.
     */
    private String screenName;
    /**
     * Cards chosen so far; created empty in injectDependencies, grown by marking, tracking and
     * UpdateCardEvent, and sent out when Done is pressed.
     */
    private List<Card> selectedCards;
    /**
     * Static, so the value is shared by every instance of this fragment; set from the host in
     * onCreate and replaced in trackSelectedCards when it is empty.
     */
    private static List<String> selectedCardIds;
    /**
     * Both flags must be true for the generate button to turn on; the topic watcher sets hasTopic
     * and the count picker sets hasCardCount.
     */
    boolean hasTopic;
    boolean hasCardCount;
    /**
     * Set when smart search is enabled for the organization and never cleared here; while true,
     * showResults asks the presenter for card metadata instead of adding cards.
     */
    private boolean useSmartSearch;

    @Inject
    CreatePathwayPresenter mCreatePathwayPresenter;
    @Inject
    EventBus mEventBus;

    /**
     * Page size for every load and search; on the dynamic screen generatePathway overwrites it
     * with the picker value, and it is also the number of cards to collect.
     */
    public int cardLimit = 10;

    /**
     * Offset of the next page, advanced by cardLimit on each further load, e.g. 0, 10, 20 with the
     * default limit, and set back to 0 by resetPaging.
     */
    public int pageOffset = 0;
    /**
     * Gates onLoadMore; turned off after smart search results and on again by regular results or
     * once showCard has more than 5 items.
     */
    private boolean canLoadMore = true;
    /**
     * Range of the card count picker, so a dynamic pathway asks for 0 to 10 cards.
     */
    private int maxCardCount = 10;
    private int minCardCount = 0;

    @BindDrawable(R.drawable.button_default_shape)
    Drawable mDrawableButtonDefaultShape;

    @BindColor(R.color.text_color_v2)
    int mDefaultColor;

    @BindColor(R.color.podcast_post_inactive_button_color)
    int mDoneInactiveColor;

    @BindView(R.id.card_count_number_picker)
    NumberPicker mCardCountPicker;

    @BindView(R.id.add_topic_edit_view)
    AutoCompleteTextView mAddTopicEditTextView;

    @BindView(R.id.smart_card_rv)
    RecyclerView mSmartCardRv;

    @BindView(R.id.selected_count)
    AppCompatTextView mSelectedCount;

    @BindView(R.id.done_button)
    AppCompatButton mDoneButton;

    @BindView(R.id.total_result_found)
    AppCompatTextView mTotalResultFound;

    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_icon)
    AppCompatImageView mEmptyIconView;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessageView;

    @BindView(R.id.dynamic_pathway_container)
    Group mDynamicPathwayContainer;

    @BindString(R.string.total_selected_text)
    String mTotalSelectedText;

    @BindString(R.string.result_found_for)
    String mResultFoundForStr;

    @BindString(R.string.generate_label)
    String mGenerateLabel;

    @BindString(R.string.no_bookmarks_courses_message)
    String mNoBookmarksCoursesMessage;

    @BindString(R.string.no_search_results_found)
    String mNoSearchResultFoundMessage;

    @BindString(R.string.no_cards_added_error_msg)
    String mNoCardsAddedErrorMessage;

    @BindString(R.string.less_cards_added_error_msg)
    String mLessCardsAddedErrorMessage;

    @BindDrawable(R.drawable.ic_search_empty_icon)
    Drawable mSearchEmptyIcon;

    public BookmarkPathwayFragment() {
    }

    /**
     * Collects each card's id in list order, keeping duplicates; the list must not be null.
     */
    private List<String> extractIds(List<Card> list) {
        List<String> cardIds = new ArrayList<>();
        for (Card card : list) {
            cardIds.add(card.id);
        }
        return cardIds;
    }

    /**
     * Builds the smart search request for the current page: candidates for the user's organization
     * (0 without a user), limit and offset from the paging fields, aggregations off, and the
     * search card types.
     */
    private SmartSearchParameter buildSearchParameter(String query) {
        SmartSearchParameter smartSearchParam = new SmartSearchParameter();
        smartSearchParam.candidates = PresentationUtility.getSearchCandidates(context,
                null != user ? user.organizationId : 0);
        smartSearchParam.limit = cardLimit;
        smartSearchParam.offset = pageOffset;
        smartSearchParam.aggsEnabled = false;
        smartSearchParam.searchTerm = query;
        smartSearchParam.contentType = CardTypeUtil.getSearchCardTypes();

        return smartSearchParam;
    }

    public static BookmarkPathwayFragment newInstance() {
        return new BookmarkPathwayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (this.context instanceof PathwayBookmarkFragmentListener) {
            this.listener = (PathwayBookmarkFragmentListener) this.context;
        }
        if (listener != null) {
            this.screenName = listener.getScreenName();
            this.sessionManagerService = listener.getSessionManager();
            this.selectedCardIds = listener.getSelectedCardIds();
            this.user = listener.getUser();
            this.organization = listener.getOrganization();
        }
        // The property value is cast to String, so the key must hold a string value.
        searchTopicsEndpoint = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).get("search.topics.api.endpoint.key");
        setOrganizationId(null != user ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pathway_bookmark_fragment, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first so the presenter and an empty selectedCards exist before
        // loadBookmarks or any presenter callback needs them.
        injectDependencies();
        setupRecyclerView();

        // The bookmark screen loads its first page at once, the dynamic screen waits for a topic
        // and count, and the search screen waits for searchCards to be called.
        if ("bookmark_pathway_screen".equalsIgnoreCase(screenName)) {
            loadBookmarks();
            mDynamicPathwayContainer.setVisibility(View.GONE);
        } else if ("dynamic_pathway_screen".equalsIgnoreCase(screenName)) {
            setupDynamicPathwayViews();
        } else {
            mDynamicPathwayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the topic field and count picker and relabels Done as generate; the button starts
     * disabled and turns on only while the trimmed topic is not empty and the count is above 0,
     * e.g. topic "java" with count 0 stays disabled.
     */
    private void setupDynamicPathwayViews() {
        mDynamicPathwayContainer.setVisibility(View.VISIBLE);
        mCardCountPicker.setMaxValue(maxCardCount);
        mCardCountPicker.setMinValue(minCardCount);
        mDoneButton.setText(mGenerateLabel);

        mAddTopicEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a topic of only spaces does not count as entered.
                hasTopic = s.toString().trim().length() > 0 ? true : false;
                updateDoneButton(hasTopic && hasCardCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCardCountPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hasCardCount = newVal > 0 ? true : false;
                updateDoneButton(hasTopic && hasCardCount);
            }
        });
        updateDoneButton(false);
    }

    private void loadBookmarks() {
        // Does nothing when the presenter or user is missing; otherwise requests course card types
        // at the current offset.
        if (mCreatePathwayPresenter != null && user != null) {
            mCreatePathwayPresenter.loadBookmarkSmartBites(user.id, user.uid, cardLimit,
                    pageOffset, true, null, null, CardTypeUtil.getCourseCardTypes());
        }
    }

    /**
     * Hides the empty view while the list has cards; otherwise the search screen shows the query
     * in bold quotes with the search icon, and every other screen shows the bookmark message with
     * the icon hidden. The message is parsed as HTML.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getCards().size() > 0) {
            mEmptyViewContainer.setVisibility(View.GONE);
        } else {
            String message;
            if ("search_pathway_screen".equalsIgnoreCase(screenName)) {
                message = String.format(mNoSearchResultFoundMessage, "<b>&quot;" + listener.getSearchQuery() + "&quot;</b>");
                mEmptyIconView.setImageDrawable(mSearchEmptyIcon);
            } else {
                message = mNoBookmarksCoursesMessage;
                mEmptyIconView.setVisibility(View.GONE);
            }
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mEmptyViewMessageView.setText(Html.fromHtml(message));
        }
    }

    /**
     * The list starts empty, and this fragment serves both as the item listener and as the
     * load-more listener.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mSmartCardRv.setLayoutManager(layoutManager);
        mSmartCardRv.addItemDecoration(new SimpleDividerItemDecoration(context));
        adapter = new PathwaySmartBiteListAdapter(getActivity(), null,
                new ArrayList<Card>(), null, "bookmark_pathway_screen", mSmartCardRv);
        adapter.setAdapterListener(adapterListener);
        adapter.setLoadMoreListener(this);
        mSmartCardRv.setAdapter(adapter);
    }

    /**
     * Passes clicks on valid positions to the host and gives the adapter the user, organization
     * and session read in onCreate.
     */
    private PathwaySmartBiteListAdapter.AdapterListener adapterListener = new PathwaySmartBiteListAdapter.AdapterListener() {

        @Override
        public void onCardClick(List<Card> cards, int position) {
            // The position is checked against the list size, so a position past the end of the
            // list does nothing.
            if (cards != null && cards.size() > position) {
                Card card = cards.get(position);
                if (listener != null && card != null) {
                    listener.onCardSelected(card);
                }
            }
        }

        @Override
        public void onCardAction(Card card, int itemPosition) {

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
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void showError(String message) {
            BookmarkPathwayFragment.this.showError(message);
        }

    };

    /**
     * Returns a new list with the same cards in order, flagging each card whose id is already
     * selected and appending it to selectedCards; null input gives null. selectedCardIds must not
     * be null, which showResults checks, and a flagged card seen again is appended again.
     */
    private List<Card> markSmartCardsSelected(List<Card> cards) {
        List<Card> cardList = null;
        if (cards != null) {
            cardList = new ArrayList<>();
            for (Card card : cards) {
                if (selectedCardIds.contains(card.id)) {
                    card.isSmartCardSelected = true;
                    if (selectedCards != null) {
                        selectedCards.add(card);
                    }
                }
                cardList.add(card);
            }
        }
        return cardList;
    }

    /**
     * Returns the card unmarked whenever no ids are known, and null only for a null card.
     */
    private Card markCardSelected(Card card) {
        if (card != null && selectedCardIds != null) {
            // The card is flagged in place, so the object the caller passed is changed.
            if (selectedCardIds.contains(card.id)) {
                card.isSmartCardSelected = true;
            }
            return card;
        }
        return card;
    }

    /**
     * With no known ids, the whole page becomes the selection and its ids replace the shared id
     * list. Otherwise cards with unknown ids are appended while selectedCards is below cardLimit,
     * and the first one that does not fit stops the loop: limit 5 with 3 selected and 4 new cards
     * adds 2. Cards whose ids are already known are skipped.
     */
    private void trackSelectedCards(List<Card> cards) {
        if (cards != null) {
            if (selectedCardIds != null && selectedCardIds.size() > 0) {
                for (Card card : cards) {
                    if (!selectedCardIds.contains(card.id)) {
                        if (selectedCards != null && selectedCards.size() < cardLimit) {
                            selectedCards.add(card);
                        } else {
                            break;
                        }
                    }
                }
            } else {
                selectedCardIds = extractIds(cards);
                selectedCards = cards;
            }
        }
    }

    /**
     * Used by the bookmark and search screens. With smart search only the card ids go to the
     * presenter for metadata and paging stops; otherwise the cards are added, flagged when ids are
     * known, and paging resumes. A null or empty page adds nothing and only refreshes the empty
     * view.
     */
    private void showResults(List<Card> cards) {
        hideLoading();
        if (cards != null && cards.size() > 0) {
            if (adapter != null) {
                if (useSmartSearch) {
                    if (mCreatePathwayPresenter != null) {
                        mCreatePathwayPresenter.loadCardsMetaData(DataUtils.extractCardIds(cards));
                        canLoadMore = false;
                    }
                } else {
                    adapter.addCards(selectedCardIds != null ? markSmartCardsSelected(cards) : cards);
                    canLoadMore = true;
                }
                adapter.resetLoading();
                if (mTotalResultFound != null && "search_pathway_screen".equalsIgnoreCase(screenName)) {
                    // The count is adapter.getItemCount(), the total shown so far, not the size of
                    // this page.
                    String resultCountText = String.format(mResultFoundForStr, "<b>" + adapter.getItemCount() + "</b>", "<b>&quot;" + listener.getSearchQuery() + "&quot;</b>");
                    mTotalResultFound.setText(Html.fromHtml(resultCountText));
                    mTotalResultFound.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                canLoadMore = false;
            }
        }
        updateEmptyView();
    }

    /**
     * Clears the list and rewinds to the first page before a new search; does nothing if the list
     * is not set up yet.
     */
    public void resetPaging() {
        if (adapter != null) {
            adapter.clearCards();
            pageOffset = 0;
        }
    }

    /**
     * Reads the query from the host on each call, then uses smart search when the organization's
     * settings enable it, or else the presenter's regular search of search card types at the
     * current offset. Nothing is sent without a user, query or presenter.
     */
    public void searchCards() {
        String query = listener.getSearchQuery();

        if (user != null && query != null && mCreatePathwayPresenter != null) {
            if (PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_SMART_SEARCH, user.organizationId)) {
                useSmartSearch = true;
                searchSmartCards(query);
            } else {
                SearchQueryModel queryModel = new SearchQueryModel();
                queryModel.query = query;
                queryModel.limit = cardLimit;
                queryModel.offset = pageOffset;
                queryModel.contentType = CardTypeUtil.getSearchCardTypes();
                mCreatePathwayPresenter.search(user.id, user.uid, null, null, queryModel);
            }
        }
    }

    /**
     * Each request gets its own parameter object built from the same query and paging fields.
     */
    private void searchSmartCards(String query) {
        mCreatePathwayPresenter.orgSmartSearch(searchTopicsEndpoint, buildSearchParameter(query));
        // The organization search always runs. The open search runs as well when the
        // organization's default source is enabled. Both use the current offset.
        if (user != null && PresentationUtility.isDefaultSourceEnabled(context, user.organizationId)) {
            mCreatePathwayPresenter.openSmartSearch(searchTopicsEndpoint, buildSearchParameter(query));
        }
    }

    /**
     * Disables the button, takes the topic and the picker value as the new cardLimit, hides the
     * keyboard and searches assessment card types with segregatePathways set at the current
     * offset. The query stays null only when the views are missing, and then nothing is sent;
     * onDynamicCardsLoaded calls this again for each further page.
     */
    public void generatePathway() {
        String query = null;
        updateDoneButton(false);
        if (mAddTopicEditTextView != null && mCardCountPicker != null) {
            query = mAddTopicEditTextView.getText().toString();
            cardLimit = mCardCountPicker.getValue();
            SystemUtil.hideKeyboard(context, mAddTopicEditTextView);
        }

        if (user != null && query != null && mCreatePathwayPresenter != null) {
            SearchQueryModel queryModel = new SearchQueryModel();
            queryModel.query = query;
            queryModel.limit = cardLimit;
            queryModel.offset = pageOffset;
            queryModel.contentType = CardTypeUtil.getAssessmentCardTypes();
            queryModel.segregatePathways = true;
            mCreatePathwayPresenter.search(user.id, user.uid, null, null, queryModel);
        }
    }

    /**
     * When active, the button is tinted with the organization's stored primary color if there is a
     * user, or the default color otherwise; a light color is replaced by the default text color.
     * The selected count shows on every screen except the dynamic one. When inactive, the button
     * is disabled, gets the inactive color and the count is hidden.
     */
    private void updateDoneButton(boolean isActive) {
        if (isActive) {
            int buttonColor;
            if (user != null) {
                // Color.parseColor throws IllegalArgumentException if the stored string is not a
                // valid color.
                buttonColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                        null != user ? user.organizationId : 0));
            } else {
                buttonColor = mDefaultColor;
            }
            mDoneButton.setEnabled(true);
            boolean isLightColor = ActionBarUtil.isLightColor(buttonColor);
            mDoneButton.setBackgroundDrawable(DrawableUtil.tintDrawable(mDrawableButtonDefaultShape, isLightColor ? mDefaultColor : buttonColor));
            mSelectedCount.setVisibility("dynamic_pathway_screen".equalsIgnoreCase(screenName) ? View.GONE : View.VISIBLE);
            mSelectedCount.setText(String.format(mTotalSelectedText, selectedCards != null ? selectedCards.size() : "0"));
        } else {
            mDoneButton.setEnabled(false);
            mDoneButton.setBackgroundColor(mDoneInactiveColor);
            mSelectedCount.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.done_button)
    protected void doneButtonClick() {
        if("dynamic_pathway_screen".equalsIgnoreCase(screenName)){
            generatePathway();
        } else {
            submitSelection();
        }
    }

    /**
     * Does nothing without a listener. On the dynamic screen, no cards or fewer than cardLimit
     * shows an error, e.g. the less-cards message with 7 when 10 were asked for, but the event is
     * still posted and onDone still runs. The event goes to EventBus.getDefault(), not to the
     * injected mEventBus.
     */
    private void submitSelection() {
        if (listener != null) {
            //this check is only for Dynamic pathway
            if ("dynamic_pathway_screen".equalsIgnoreCase(screenName)) {
                if (selectedCards != null) {
                    if (selectedCards.size() == 0) { //if zero cards are added
                        showError(mNoCardsAddedErrorMessage);
                    } else if (selectedCards.size() < cardLimit) { //if less number of cards are added than requested
                        showError(String.format(mLessCardsAddedErrorMessage, selectedCards.size()));
                    }
                } else { //if zero cards are added
                    showError(mNoCardsAddedErrorMessage);
                }
            }
            PathwayCardEvent event = new PathwayCardEvent();
            event.screenName = screenName;
            event.cards = selectedCards;
            EventBus.getDefault().post(event);
            listener.onDone();
        }
    }

    /**
     * Adds or removes the card by its selected flag, enables Done while any card remains, and
     * updates the card's row. Registration in onStart happens after onActivityCreated has created
     * selectedCards.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null && updateCardEvent.card != null && adapter != null) {
            if (updateCardEvent.card.isSmartCardSelected) {
                selectedCards.add(updateCardEvent.card);
            } else {
                selectedCards.remove(updateCardEvent.card);
            }
            updateDoneButton(selectedCards.size() > 0);
            adapter.updateCard(updateCardEvent.card);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is unregistered only in onDestroyView, so this check keeps a restart from
        // registering the fragment twice; 10 is the delivery priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * The component fills the presenter and bus, this fragment becomes the presenter's bookmark
     * view, and the selection starts empty, so each new view starts with no selected cards.
     */
    private void injectDependencies() {
        getComponent(CreatePathwayComponents.class).inject(this);
        mCreatePathwayPresenter.setBookmarkView(this);
        selectedCards = new ArrayList<Card>();
    }

    @Override
    public void onDestroyView() {
        // Event delivery stops with the view, and onStart registers again when a new view is
        // created.
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mCreatePathwayPresenter != null) {
            mCreatePathwayPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /***
     * Check empty state
     */
    @Override
    public void showEmptyState() {
        updateEmptyView();
    }

    @Override
    public void showCard(Card card) {
        // Adds one card, flagged when its id is selected; load-more turns on again once more than
        // 5 items are shown, e.g. with the sixth card.
        if (card != null && adapter != null) {
            adapter.resetLoading();
            adapter.addCard(markCardSelected(card));
            if (adapter.getItemCount() > 5) {
                canLoadMore = true;
            }
        }
        updateEmptyView();
    }

    @Override
    public void showCards(List<Card> cards) {
        // The dynamic screen feeds its collection loop; every other screen shows the page as
        // results.
        if ("dynamic_pathway_screen".equalsIgnoreCase(screenName)) {
            onDynamicCardsLoaded(cards);
        } else {
            showResults(cards);
        }
    }

    /**
     * Each non-empty page is tracked, and while the selection size differs from cardLimit the
     * offset moves one page on and another search runs: with limit 5, a page whose 2 cards are
     * already known adds 3, so the offset goes from 0 to 5. A null or empty page submits what has
     * been collected, which ends the loop when results run out.
     */
    private void onDynamicCardsLoaded(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            trackSelectedCards(cards);
            // keep requesting further pages until the requested number of cards is collected
            if (selectedCards != null && selectedCards.size() != cardLimit) {
                pageOffset += cardLimit;
                generatePathway();
            } else {
                submitSelection();
            }
        } else {
            submitSelection();
        }
    }

    @Override
    public void onLoadMore() {
        // Moves one page on and reloads; the search screen searches again, and every other screen
        // loads bookmarks.
        if (canLoadMore && adapter != null) {
            pageOffset = pageOffset + cardLimit;
            if ("search_pathway_screen".equalsIgnoreCase(screenName)) {
                searchCards();
            } else {
                loadBookmarks();
            }
        }
    }

    /**
     * What the host activity must provide: user, organization, session, screen name, search query
     * and the ids already selected, plus the callbacks for a clicked card and for Done.
     */
    public interface PathwayBookmarkFragmentListener {

        void onDone();

        String getSearchQuery();

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        ArrayList<String> getSelectedCardIds();

        String getScreenName();

        void onCardSelected(Card card);

    }
}
