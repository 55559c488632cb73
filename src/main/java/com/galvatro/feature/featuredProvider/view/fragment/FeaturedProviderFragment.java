/*
 * Builds a screen of topic sections, each holding cards found by a search for one topic label. The
 * topic labels come from the user's profile learning topics, padded with random entries from a
 * default resource list and then de-duplicated. Searches run one at a time: doSearch asks the
 * presenter for the current label, showCards adds a non-empty result as a section and calls
 * doSearch again, and once the labels run out the empty-state text is set and the loading
 * indicator hidden. Adapter callbacks are passed on to the host activity's listener or to the
 * presenter. Card updates posted as UpdateCardEvent are written back into the adapter through
 * onEventMainThread.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class FeaturedProviderFragment extends LoadDataFragment implements FeaturedProviderListView {
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @Inject
    EventBus mEventBus;
    @Inject
    FeaturedProviderPresenter mFeaturedProviderPresenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @BindView(R.id.featured_provider_recycler_view)
    RecyclerView mFeaturedProviderRecyclerView;
    @BindView(R.id.featured_provider_empty_text_title1)
    AppCompatTextView mEmptyTextTitle1;
    /**
     * Taken from the host listener in onCreate; it is passed with every topic search and with the
     * topic callbacks.
     */
    private String searchSource;
    private Unbinder unbinder;
    private Context context;
    private FeaturedProviderFragmentListener listener;
    /**
     * Package-private and filled only from the host listener; the adapter reads it through
     * getSessionManager.
     */
    SessionManagerService sessionManagerService;
    private User user;
    /**
     * Labels still to search, in order; topicIndex is the cursor of the search chain and moves
     * past a label as soon as its search is issued.
     */
    private ArrayList<String> topicLabels = new ArrayList<>();
    private int topicIndex = 0;
    private Organization organization;

    private FeaturedProviderListAdapter adapter;

    /**
     * Receives the adapter's callbacks. Navigation goes to the host listener, and like, unlike and
     * like-with-callback go to the presenter.
     */
    private FeaturedProviderListAdapter.FeaturedProviderListListener adapterListener = new FeaturedProviderListAdapter.FeaturedProviderListListener() {
        @Override
        public void onCardClick(Card card) {
            if (null != listener) {
                listener.openCard(card, "insight_screen_type");
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void openSearch(String topicLabel, String searchSource, boolean selected) {
            if (null != listener) {
                listener.onTopicToggled(topicLabel, searchSource, selected);
            }
        }

        @Override
        public void onTopicSelect(String topicLabel) {
            if (null != listener) {
                listener.onTopicSelected(topicLabel);
            }
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public void onViewAllClick(String topicLabel) {
            if (null != listener) {
                listener.searchTopic(topicLabel, searchSource);
            }
        }

        @Override
        public void onCardSelect(Card card) {
            // Unlike the callbacks above, this and onCardOpen and onCardShare call the listener
            // directly, so they require the host activity to implement
            // FeaturedProviderFragmentListener.
            listener.onCardSelected(card);
        }

        @Override
        public Single likeCard(Card card, String type) {
            // Hands back the presenter's Single for the card id without subscribing to it here.
            return mFeaturedProviderPresenter.like(card.id, type);
        }

        @Override
        public Single unlikeCard(Card card, String type) {
            return mFeaturedProviderPresenter.unlike(card.id, type);
        }

        @Override
        public void onCardOpen(Card card) {
            listener.onCardAction(card);
        }

        @Override
        public void onCardShare(Card card, String from) {
            listener.onCardAction(card, from);
        }

        @Override
        public void showMessage(String message) {
            FeaturedProviderFragment.this.showMessage(message);
        }

        @Override
        public void trackCards(Context context, String source, ArrayList<Card> list) {
            if (mGalvaTroAnalyticsService != null)
                mGalvaTroAnalyticsService.trackCards(context, source, list);
        }

        @Override
        public void executeLike(Card card, boolean isLike, ApiRequestCallback callback) {
            // The content type is fixed to "Card"; isLike picks between liking and unliking, and
            // the callback reports the outcome.
            if (card != null && mFeaturedProviderPresenter != null) {
                mFeaturedProviderPresenter.likeAndBookmark(card.id, "Card", isLike, callback);
            }

        }
    };

    public static FeaturedProviderFragment newInstance() {
        return new FeaturedProviderFragment();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set only when the host activity implements the interface; otherwise
        // searchSource, the session manager, user and organization stay null.
        context = getActivity();
        if (context instanceof FeaturedProviderFragmentListener) {
            listener = (FeaturedProviderFragmentListener) context;
        }
        if (null != listener) {
            searchSource = listener.getSearchSource();
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // With no user the organization id falls back to 0; for example, a host without the
        // listener interface gives setOrganizationId(0).
        int organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.featured_provider_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: injection supplies the presenter that doSearch needs, and the adapter
        // must exist before the first showCards result calls adapter.addTopic.
        injectDependencies();
        setupRecyclerView();
        loadTopics();
    }

    private void injectDependencies() {
        // When no component is available the injected fields stay null, and the null checks in
        // doSearch and elsewhere then skip presenter calls.
        if (getComponent(FeaturedProviderComponent.class) != null)
            getComponent(FeaturedProviderComponent.class).inject(this);
        if (null != mFeaturedProviderPresenter)
            mFeaturedProviderPresenter.attachView(this, context);
    }

    private void loadTopics() {
        // The loading shown here is hidden only in updateEmptyState, which runs when the search
        // chain ends.
        showLoading();
        List<Topic> topicList = getLearningTopics();
        if (topicList != null && topicList.size() > 0) {

            for (int i = 0; i < topicList.size(); i++) {
                topicLabels.add(topicList.get(i).topicLabel);
            }
            // De-duplication keeps the first occurrence and its order; for example, ["Java",
            // "Art", "Java"] becomes ["Java", "Art"].
            topicLabels = removeDuplicates(topicLabels);
        }
        // Starts the chain; each showCards result triggers the next search.
        doSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            // Registers with priority 10; onDestroyView unregisters, and the isRegistered check
            // stops a second registration when onStart runs again.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ArrayList<String> removeDuplicates(ArrayList<String> list) {
        ArrayList<String> newList = new ArrayList<>();
        HashSet<String> tempUniqueSet = new HashSet<>();
        // The set gives constant-time membership checks, while newList keeps the original order.
        for (String element : list) {
            if (tempUniqueSet.contains(element)) {
                continue;
            }
            newList.add(element);
            tempUniqueSet.add(element);
        }
        return newList;
    }

    public List<Topic> getLearningTopics() {
        List<Topic> topics = new ArrayList<>();
        int topicsCount = -1;
        Random rand = new Random();
        try {
            if (null != user) {
                if (null != user.profile) {
                    if (null != user.profile.learningTopics) {
                        // A copy of the profile's own list, so the padding below leaves the
                        // profile as it is.
                        topics = new ArrayList<>(user.profile.learningTopics);
                    }
                }
            }
            // Any exception from here on, such as an absent context, skips the rest of the padding
            // and is logged only when verbose logging is on.
            String[] topicArray = context.getResources().getStringArray(R.array.defaultTopicList);
            List<String> defaultTopics = new ArrayList<>(Arrays.asList(topicArray));
            int minVal = 0;
            int maxVal = defaultTopics.size() - 1;

            // pad the list with random default topics
            int topicListCount = 9;
            // The loop body runs at least once and adds a random default label on each pass until
            // there are 9 topics, so labels can repeat. A profile with 4 topics gets 5 random
            // ones, and a profile that already has 9 still gets one more, giving 10.
            do {
                topicsCount = rand.nextInt(maxVal - minVal) + minVal;
                if (topicsCount < defaultTopics.size()) {
                    Topic topic = new Topic();
                    topic.topicLabel = defaultTopics.get(topicsCount);
                    topics.add(topic);
                }
            } while (topics.size() < topicListCount);

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog)
                Timber.e("Exception occured " + "getLearningTopics: " + e.getMessage());
        }
        // Added after the try block, so this final topic is in the list even when an exception cut
        // the padding short.
        Topic defaultTopic = new Topic();
        defaultTopic.topicLabel = "";
        topics.add(defaultTopic);

        return topics;
    }

    // searches one topic at a time; each result triggers the next search
    private void doSearch() {
        try {
            if (topicLabels != null && topicIndex < topicLabels.size() && user != null
                    && mFeaturedProviderPresenter != null) {
                // Always asks for the first page of 10 results.
                mFeaturedProviderPresenter.search(topicLabels.get(topicIndex), user.id, user.uid, searchSource, 0, 10, "other", "other");
                // The index moves on before the result arrives, so the next doSearch call, made
                // from showCards, searches the following label. With 3 labels, the fourth call
                // reaches the else branch.
                topicIndex++;
            } else
                updateEmptyState();
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog)
                Timber.e("Exception occured " + "doSearch: " + e.getMessage());
        }
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(getActivity());
        mFeaturedProviderRecyclerView.setLayoutManager(layout);
        // The adapter starts empty, and sections are added one per non-empty search result.
        adapter = new FeaturedProviderListAdapter(getActivity(), new ArrayList<>(), user, organization);
        mFeaturedProviderRecyclerView.setAdapter(adapter);
        adapter.setListener(adapterListener);
    }

    @Override
    public void showCards(List<Card> cards, String topicLabel) {
        // Empty or null results add no section, but the chain still continues below.
        if (null != cards && cards.size() > 0) {
            Topic topic = new Topic();
            topic.topicLabel = topicLabel;
            topic.results = cards;
            adapter.addTopic(topic);
        }
        doSearch();
    }

    @Override
    public void showPremiumContent(List<PremiumContent> premiumContents) {

    }

    private void updateEmptyState() {
        if (mEmptyTextTitle1 != null) {
            // The empty text shows only when every search came back without cards.
            if (adapter.getTopics() != null && adapter.getTopics().size() < 1) {
                mEmptyTextTitle1.setVisibility(View.VISIBLE);
            } else {
                mEmptyTextTitle1.setVisibility(View.GONE);
            }
        }
        hideLoading();
    }

    @Override
    public void updateCardPromotion(Card card, boolean promote) {
        // Sets the flag on the card object itself, then broadcasts the change and reports it to
        // the user.
        card.isOfficial = promote;
        updateCardState(card, promote ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(promote ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void updateCardState(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = cardUpdateState;
            // Posted to the default bus; subscribers such as onEventMainThread update their own
            // copies of the card.
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus calls this on the main thread for each posted UpdateCardEvent, so
     * adapter.updateCard runs on the UI thread.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateCardEvent cardEvent) {
        if (null != cardEvent && null != cardEvent.card) {
            if (null != adapter)
                adapter.updateCard(cardEvent.card);
        }
    }

    @SuppressWarnings("unused")
    public Single setBookmark(Card card, boolean isBookmarked) {
        // Fixed content type "Card"; the presenter's Single is returned without subscribing to it
        // here.
        return mFeaturedProviderPresenter.setBookmark(card.id, "Card", isBookmarked);
    }

    @SuppressWarnings("unused")
    public void promoteCard(Card card) {
        if (null != mFeaturedProviderPresenter)
            mFeaturedProviderPresenter.promoteCard(card);
    }

    @SuppressWarnings("unused")
    public void unpromoteCard(Card card) {
        if (null != mFeaturedProviderPresenter)
            mFeaturedProviderPresenter.unpromoteCard(card);
    }

    @SuppressWarnings("unused")
    public void markAsIncomplete(Card card) {
        if (null != mFeaturedProviderPresenter)
            mFeaturedProviderPresenter.markAsInComplete(card);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter, unregisters from the bus that onStart registered with, and
        // releases the ButterKnife bindings made in onCreateView.
        if (mFeaturedProviderPresenter != null) {
            mFeaturedProviderPresenter.dispose();
        }
        if (null != mEventBus)
            mEventBus.unregister(this);
        if (null != unbinder)
            unbinder.unbind();
    }

    /**
     * Implemented by the host activity. It supplies the session data read in onCreate and receives
     * the navigation and card actions passed on from the adapter.
     */
    public interface FeaturedProviderFragmentListener {
        void onCardSelected(Card card);

        void openCard(Card card, String screenType);

        void onTopicSelected(String topicLabel);

        void onTopicToggled(String topicLabel, String searchSource, boolean toggleState);

        void searchTopic(String topicLabel, String source);

        void onCardAction(Card card);

        void onCardAction(Card card, String searchSource);

        String getSearchSource();

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();
    }
}
