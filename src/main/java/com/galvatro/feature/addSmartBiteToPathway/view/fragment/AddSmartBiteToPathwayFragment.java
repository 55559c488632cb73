/*
 * Lets the user choose pathways to which the host activity's card will be added. onCreate pulls
 * the user, card id and session from the host through AddSmartBiteToPathwayListener;
 * onActivityCreated then injects the presenter and event bus, builds the list and requests the
 * first page. The presenter pages results back into showCards, and onLoadMore asks for the next
 * page at an offset kept in loadedCount. Selections arrive as PathwayCardEvent posts on the event
 * bus and are kept in selectedCards, which drive the Done button. Done sends the selected ids to
 * the presenter, and showAddToPathwaySuccess reports the outcome and finishes the activity.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.addSmartBiteToPathway.di.components.AddSmartBiteToPathwayComponent;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;
import com.galvatro.feature.addSmartBiteToPathway.view.AddSmartBiteToPathwayView;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.detailedPathway.view.adapter.PathwaySmartBiteListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.AddToPathwayBottomSheetCallbackListener;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AddSmartBiteToPathwayFragment extends LoadDataFragment implements AddSmartBiteToPathwayView, OnLoadMoreListener {

    @Inject
    AddSmartBiteToPathwayPresenter mAddSmartBiteToPathwayPresenter;
    @Inject
    EventBus mEventBus;
    @BindView(R.id.add_to_pathway_list_recycler_view)
    RecyclerView mPathwayCardRv;
    @BindView(R.id.done_button)
    AppCompatButton mDoneButton;
    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessageView;
    @BindView(R.id.coordinator_container)
    CoordinatorLayout mCoordinatorLayout;
    @BindString(R.string.add_to_pathway_alert_title)
    public String mAddToPathwayAlertTitle;
    @BindString(R.string.add_to_pathway_alert_continue)
    public String mAddToPathwayAlertContinue;
    @BindString(R.string.cancel)
    public String mCancelString;
    @BindString(R.string.add_to_pathway_alert_description)
    public String mAddToPathwayAlertDescrption;
    @BindString(R.string.successfully_added_to_pathway_msg)
    public String mSuccessfullyAddedToPathwayMsg;
    @BindString(R.string.failed_to_add_into_pathway_msg)
    public String mFailedToAddIntoPathwayMsg;
    @BindString(R.string.select_at_least_one_pathway_message)
    String mSelectOnePathwayMessage;
    @BindString(R.string.no_pathway_found_message)
    String mNoPathwayFound;
    @BindColor(R.color.podcast_post_inactive_button_color)
    int mDoneInactiveColor;
    /**
     * Taken from the host in onCreate and handed to the list adapter through adapterListener.
     */
    SessionManagerService sessionManagerService;
    private User user;
    private Context context;
    private PathwaySmartBiteListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Created in initDependencies, so it is null until onActivityCreated, and PathwayCardEvent
     * posts that arrive before then are ignored.
     */
    private List<Card> selectedCards;
    private AddSmartBiteToPathwayListener listener;
    private String cardId;
    /**
     * Holds 0 when the host supplies no user; it picks the primary color for the Done button and
     * is passed to the confirm dialog.
     */
    private int organizationId;

    /**
     * Returns a fresh fragment with no arguments. Its user, card id and session come from the
     * host activity.
     */
    public AddSmartBiteToPathwayFragment newInstance() {
        return new AddSmartBiteToPathwayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the host does not implement AddSmartBiteToPathwayListener, cardId stays null and
        // loadPathways never fetches.
        if (getActivity() instanceof AddSmartBiteToPathwayListener) {
            listener = (AddSmartBiteToPathwayListener) getActivity();
        }
        if (listener != null) {
            user = listener.getUser();
            cardId = listener.getCardId();
            sessionManagerService = listener.getSessionManager();
            organizationId = user != null ? user.organizationId : 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_smartcard_to_pathway_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: injection must supply the presenter and create selectedCards before
        // loading, and the adapter must exist before results reach showCards.
        initDependencies();
        setupRecyclerView();
        loadPathways();
    }

    private void loadPathways() {
        // Does nothing without a card id or presenter.
        if (cardId != null && mAddSmartBiteToPathwayPresenter != null) {
            // Later pages show a trailing progress row in the list; the first page does not, and
            // showCards removes that row on the same loadedCount test.
            if (loadedCount > 0) {
                if (adapter != null) {
                    adapter.showProgress();
                }
            }
            // Requests pageSize cards starting at loadedCount, sorted by title ascending; after
            // two pages that is 10 cards from offset 20.
            mAddSmartBiteToPathwayPresenter.loadPathways(cardId, pageSize, loadedCount, Card.SORT_TYPE_TITLE, Card.ORDER_TYPE_ASC, true);
        }
    }

    private void initDependencies() {
        getComponent(AddSmartBiteToPathwayComponent.class).inject(this);
        // Registers this fragment as the presenter's view, so its view methods receive the
        // results.
        mAddSmartBiteToPathwayPresenter.setView(this);
        selectedCards = new ArrayList<>();
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mPathwayCardRv.setLayoutManager(layoutManager);
        mPathwayCardRv.addItemDecoration(new SimpleDividerItemDecoration(context));
        // The adapter starts empty; pages are appended through addCards in onCardsLoaded.
        adapter = new PathwaySmartBiteListAdapter(context, null, new ArrayList<Card>(), null, "add_to_pathway_screen", mPathwayCardRv);
        adapter.setAdapterListener(adapterListener);
        adapter.setLoadMoreListener(this);
        mPathwayCardRv.setAdapter(adapter);
    }

    private void handleCreatePathway() {
        // With any pathway already selected, the user first confirms in a bottom sheet, whose
        // onConfirm makes the same host call; otherwise the host is told at once.
        if (selectedCards != null && selectedCards.size() > 0) {
            DialogBuilderUtil.showBottomSheetAlertDialog(context, organizationId, mAddToPathwayAlertTitle, mAddToPathwayAlertDescrption, mAddToPathwayAlertContinue, mCancelString, bottomSheetListener);
        } else {
            if (listener != null) {
                listener.onAddSmartBiteToPathway(cardId, "Card");
            }
        }
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroyView, so the isRegistered check stops a second
        // register when onStart runs again after onStop; 10 is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @OnClick(R.id.create_button)
    public void createPathwayClick() {
        handleCreatePathway();
    }

    @OnClick(R.id.done_button)
    protected void doneButtonClick() {

        // Needs both a host listener and at least one selection; otherwise only the
        // select-a-pathway message is shown.
        if (listener != null&& (selectedCards != null && selectedCards.size() > 0)) {
            mAddSmartBiteToPathwayPresenter.addToPathway(cardId, DataUtils.extractCardIds(selectedCards));
        } else {
            showMessage(mSelectOnePathwayMessage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Event delivery and the presenter are shut down before unbinding, since unbinding nulls
        // the bound views these callbacks use.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mAddSmartBiteToPathwayPresenter != null) {
            mAddSmartBiteToPathwayPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * loadedCount is the next offset and grows by pageSize for each non-empty page, not by the
     * number of cards received: a page of 4 cards still moves it from 10 to 20.
     */
    public int pageSize = 10;
    public int loadedCount = 0;
    /**
     * Set true after each added page; it turns false only if cards arrive while no adapter exists,
     * and an empty page leaves it as it was.
     */
    private boolean canLoadMore = true;

    @Override
    public void showCards(List<Card> cards) {
        if (loadedCount > 0) {
            if (adapter != null) {
                adapter.removeTrailingProgress();
            }
        }
        onCardsLoaded(cards);
    }

    private void onCardsLoaded(List<Card> cards) {
        hideLoading();
        if (cards != null && cards.size() > 0) {
            if (adapter != null) {
                // The first page replaces whatever the adapter held; later pages append.
                if (loadedCount == 0) {
                    adapter.clearCards();
                }
                adapter.addCards(cards);
                adapter.resetLoading();
                loadedCount = loadedCount + pageSize;
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
        }
        // Runs even for an empty or null page, so the no-pathway message appears when the adapter
        // holds no cards.
        updateEmptyView();
    }

    /**
     * greenrobot EventBus delivers PathwayCardEvent to this method on the main thread.
     */
    public void onEventMainThread(PathwayCardEvent event) {
        if (event != null && event.card != null && adapter != null && selectedCards != null) {
            // selectedCards is a list: a repeated selected event for one card adds it again, and
            // each deselect removes one entry matched by Card.equals.
            if (event.card.isSmartCardSelected) {
                selectedCards.add(event.card);
            } else {
                selectedCards.remove(event.card);
            }
            // Done is enabled exactly when at least one pathway is selected; for example, one
            // select and one deselect of the same card leave it disabled.
            updateDoneButton(selectedCards.size() > 0);
            adapter.updateCard(event.card);
        }
    }

    private void updateDoneButton(boolean isActiveDone) {
        if (isActiveDone) {
            mDoneButton.setEnabled(true);
            // The active background is the default button shape tinted with the organization's
            // stored primary color; the inactive one is the bound flat color.
            mDoneButton.setBackgroundDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.button_default_shape, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))));
        } else {
            mDoneButton.setEnabled(false);
            mDoneButton.setBackgroundColor(mDoneInactiveColor);
        }
    }

    private void updateEmptyView() {
        if (adapter != null && adapter.getCards().size() > 0) {
            mEmptyViewContainer.setVisibility(View.GONE);
        } else {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mEmptyViewMessageView.setText(mNoPathwayFound);
        }
    }

    @Override
    public void showAddToPathwaySuccess(final AddToPathwayInnerModel response) {
        try {
            // A null response counts as a failure. In both cases the activity is finished if still
            // attached, and any exception is logged only when EdDataConstant.enableLog is set.
            if (response != null && mSuccessfullyAddedToPathwayMsg != null) {
                showMessage(mSuccessfullyAddedToPathwayMsg);
                if (listener != null) {
                    // The host receives the response's pathway list after the success message is
                    // shown.
                    listener.onPathwaysAdded(response.pathwayList);
                }
            } else {
                if (mFailedToAddIntoPathwayMsg != null) {
                    showMessage(mFailedToAddIntoPathwayMsg);
                }
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in successfullyAddedSmartBiteIntoPathway >> " + ex);
            }
        }
    }

    /**
     * Supplies the list adapter with this fragment's user and session and routes its errors to
     * showMessage.
     */
    private PathwaySmartBiteListAdapter.AdapterListener adapterListener = new PathwaySmartBiteListAdapter.AdapterListener() {
        @Override
        public void onCardClick(List<Card> cards, int i) {

        }

        @Override
        public void onCardAction(Card card, int position) {

        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return null;
        }

        @Override
        public void showError(String message) {
            showMessage(message);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }
    };

    @Override
    public void onLoadMore() {
        // The list asks for more through this method; canLoadMore gates the request.
        if (canLoadMore) {
            loadPathways();
        }
    }

    /**
     * Handles the confirm sheet from handleCreatePathway: confirming hands the card id to the host
     * with content type "Card".
     */
    private AddToPathwayBottomSheetCallbackListener bottomSheetListener = new AddToPathwayBottomSheetCallbackListener() {
        @Override
        public void onConfirm() {
            if (listener != null) {
                listener.onAddSmartBiteToPathway(cardId, "Card");
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Contract the host activity implements; getSessionManager, getUser and getCardId are read
     * once in onCreate.
     */
    public interface AddSmartBiteToPathwayListener {
        SessionManagerService getSessionManager();
        User getUser();
        String getCardId();
        void onMessage(String message);
        void onPathwaysAdded(List<Card> pathwayList);
        void onCardAddRequested(Card card, String pathwayId);
        void onAddSmartBiteToPathway(String cardId, String contentType);
    }
}
