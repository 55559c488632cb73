/*
 * Shows a paged vertical list of premium content for the signed-in user. onActivityCreated injects
 * the presenter, builds the recycler view, works out the API url from the user and organization,
 * and asks for the first page. The presenter sends back each page to showPremiumContent. A fresh
 * load replaces the list, and a page requested from onLoadMore is appended after a temporary
 * loading row is removed. loadedCount is the offset for the next request, and hasMore ends paging
 * once a page comes back short. For some organization host types the list is also narrowed by the
 * first category of each item, according to the filter given to newInstance.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderVerticalListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeaturedProviderVerticalListFragment extends LoadDataFragment implements FeaturedProviderListView {
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @Inject
    FeaturedProviderListPresenter mFeaturedProviderListPresenter;

    @BindView(R.id.featured_provider_recycler_view)
    RecyclerView mFeaturedProviderRecyclerView;

    /**
     * Compared, ignoring case, with categoryFilter to choose between virtual-lab items and course
     * items.
     */
    @BindString(R.string.virtual_lab)
    public String mVirtualLabText;

    private Unbinder unbinder;
    /**
     * Static, so every instance reads the filter from the most recent newInstance call.
     */
    private static String categoryFilter;
    private Context context;
    private FeaturedProviderVerticalListFragmentListener listener;
    private User user;
    private Organization organization;

    /**
     * Set once in onActivityCreated, before the first loadNextPage.
     */
    private String apiUrl;

    private FeaturedProviderVerticalListAdapter adapter;

    /**
     * pageSize is the request limit, and loadedCount is both the offset sent with the next request
     * and the total received so far.
     */
    private int pageSize = 1000;
    private int loadedCount = 0;
    private boolean hasMore = true;
    /**
     * True only while an appended page is awaited, so showPremiumContent can tell a next page from
     * a fresh load.
     */
    private boolean awaitingMore;

    public static FeaturedProviderVerticalListFragment newInstance(String filter) {
        // The filter is held in the static field, not in fragment arguments.
        categoryFilter = filter;
        return new FeaturedProviderVerticalListFragment();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof FeaturedProviderVerticalListFragmentListener) {
            listener = (FeaturedProviderVerticalListFragmentListener) context;
        }
        if (null != listener) {
            // Without a host that implements the listener, user and organization stay null and
            // loadNextPage never sends a request.
            user = listener.getUser();
            organization = listener.getOrganization();
        }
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
        // Injection requires an attached activity; without one the presenter stays null and
        // loadNextPage does nothing.
        if (getActivity() != null) {
            injectAndLoad();
        }

        setupRecyclerView();

        // Must be set before loadNextPage, which passes it to the presenter.
        apiUrl = PresentationUtility.getPremiumContentApiUrl(context, user, organization);

        loadNextPage();

    }

    private void injectAndLoad() {
        getComponent(FeaturedProviderComponent.class).inject(this);
        mFeaturedProviderListPresenter.attachView(this, context);
    }

    private void setupRecyclerView() {
        if (null != mFeaturedProviderRecyclerView) {
            WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(getActivity());
            mFeaturedProviderRecyclerView.setLayoutManager(layout);
            adapter = new FeaturedProviderVerticalListAdapter(getActivity(), mFeaturedProviderRecyclerView, new ArrayList<>());
            adapter.setOnItemClickListener(onItemClickListener);
            mFeaturedProviderRecyclerView.setAdapter(adapter);
        }
    }

    private void loadNextPage() {
        // Requests pageSize items starting at loadedCount, so the first call asks for items 0 to
        // 999.
        if (null != mFeaturedProviderListPresenter && null != listener && null != this.user) {
            mFeaturedProviderListPresenter.loadPremiumContent(
                    this.user.uid,
                    apiUrl,
                    pageSize,
                    loadedCount,
                    true, true, this.user.jwtToken);
        }
    }

    private FeaturedProviderVerticalListAdapter.OnItemClickListener onItemClickListener = new FeaturedProviderVerticalListAdapter.OnItemClickListener() {
        @Override
        public void onContentClick(PremiumContent premiumContent) {
            if (null != listener) {
                listener.onContentSelected(premiumContent);
            }
        }

        @Override
        public void onLoadMore() {
            // Once a short page has cleared hasMore, further scroll-end callbacks do nothing.
            if (adapter != null && hasMore) {
                // an empty item serves as the loading row until the next page arrives
                final List<PremiumContent> list = adapter.getContents();
                list.add(new PremiumContent());
                // The insert notification is posted so that it runs after the RecyclerView's
                // current pass instead of inside it.
                mFeaturedProviderRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(list.size() - 1);
                    }
                });
                // Set before the request, so the reply is appended rather than replacing the list.
                awaitingMore = true;
                loadNextPage();
            }
        }
    };

    @Override
    public void showCards(List<Card> cards, String topicLabel) {

    }

    @Override
    public void showPremiumContent(List<PremiumContent> premiumContents) {
        if (adapter != null) {
            // A fresh load clears the old contents; a next page keeps them.
            if (!awaitingMore) {
                adapter.clearContents();
            }
            awaitingMore = false;

            if (premiumContents != null) {
                List<PremiumContent> list = adapter.getContents();
                if (null != list && list.size() > 0) {
                    // Drops the last row, which after onLoadMore is the placeholder item added
                    // there.
                    if (list.get(list.size() - 1) != null) {
                        list.remove(list.size() - 1);
                        adapter.notifyItemRemoved(list.size());
                    }
                    // New items are appended to the adapter's own list.
                    list.addAll(premiumContents);
                } else {
                    // With an empty adapter list the received page itself becomes the working
                    // list.
                    list = premiumContents;
                }
                // Only for host names that pass isDomainTypePOrQ: items are kept when their first
                // category is "virtual_lab" if the filter matches the virtual lab text, or
                // "course" otherwise. Items with no categories are dropped.
                if (null != this.user && PresentationUtility.isDomainTypePOrQ(this.user.organizationHostName)) {
                    if (mVirtualLabText.equalsIgnoreCase(categoryFilter)) {
                        List<PremiumContent> filteredList = new ArrayList<>();
                        for (PremiumContent premiumContent : list
                        ) {
                            if (null != premiumContent && null != premiumContent.categories &&
                                    premiumContent.categories.size() > 0 && "virtual_lab"
                                    .equalsIgnoreCase(premiumContent.categories.get(0))) {
                                filteredList.add(premiumContent);
                            }
                        }
                        adapter.setContents(filteredList);
                    } else {
                        List<PremiumContent> filteredList = new ArrayList<>();
                        for (PremiumContent premiumContent : list
                        ) {
                            if (null != premiumContent && null != premiumContent.categories &&
                                    premiumContent.categories.size() > 0 && "course"
                                    .equalsIgnoreCase(premiumContent.categories.get(0))) {
                                filteredList.add(premiumContent);
                            }
                        }
                        adapter.setContents(filteredList);
                    }
                } else {
                    adapter.setContents(list);
                }
                // Ends the adapter's loading state so that onLoadMore can fire again.
                adapter.resetLoading();
                // Worked example: a first page of 1000 makes loadedCount 1000 and leaves hasMore
                // true. A second page of 300 makes it 1300, and because 300 < 1000 paging stops.
                loadedCount += premiumContents.size();

                if (premiumContents.size() < pageSize) {
                    hasMore = false;
                }
            }
        }
    }

    @Override
    public void updateCardPromotion(Card card, boolean promote) {
        // Sets the flag on the card object itself before broadcasting the change and reporting it.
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
            // Posted to the default EventBus for subscribers that track this card.
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's subscriptions before the view bindings are released.
        if (mFeaturedProviderListPresenter != null) {
            mFeaturedProviderListPresenter.unsubscribe();
        }
        if (null != unbinder)
            unbinder.unbind();
    }

    /**
     * Implemented by the host activity: it supplies the user and organization that drive the
     * requests and receives the selected content item.
     */
    public interface FeaturedProviderVerticalListFragmentListener {
        void onContentSelected(PremiumContent premiumContent);

        User getUser();

        Organization getOrganization();
    }
}
