/*
 * Lists a user's downloaded cards and lets the user refresh the list or download, cancel or delete
 * a card, while keeping the list and a size summary current. Once the activity is created, the
 * fragment injects itself, hands itself to OfflineListPresenter as the view, builds the
 * RecyclerView and asks for cards. The presenter answers through showCards, onTaskDeleted and
 * onCardUpdated. Tapping a card opens BottomSheetFragment, whose choice comes back through
 * bottomSheetListener and acts on selectedCard. Event bus posts update single rows while the view
 * exists.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessActivityComponent;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;
import com.galvatro.feature.offlineAccess.view.OfflineContentListView;
import com.galvatro.feature.offlineAccess.view.adapter.OfflineListAdapter;
import com.galvatro.feature.offlineAccess.view.listener.BottomSheetFragmentListener;
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class OfflineFragment extends LoadDataFragment implements OfflineContentListView {

    /**
     * Injected in setup, which runs from onActivityCreated. Every presenter call happens after
     * that point.
     */
    @Inject
    OfflineListPresenter mOfflineListPresenter;

    @BindView(R.id.offline_list_container)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.delete_layout)
    RelativeLayout mDeleteLayout;

    @BindView(R.id.offline_container)
    RelativeLayout mOfflineContainer;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_icon)
    AppCompatImageView mEmptyImage;

    @BindView(R.id.download_text)
    AppCompatTextView mDownloadText;

    @Inject
    EventBus mEventBus;

    @BindView(R.id.offline_list_recycler_view)
    RecyclerView mOfflineRecyclerView;

    @BindDrawable(R.drawable.ic_new_offline_download)
    Drawable mOfflineDownloadIcon;

    @BindString(R.string.download_empty_title)
    String mDownloadEmptyTitle;

    @BindString(R.string.offline_message)
    String mOfflineMessage;

    @BindString(R.string.label_total_download_single)
    String mStringTotalDownloadsSingle;

    @BindString(R.string.label_total_download_multiple)
    String mStringTotalDownloadsMultiple;

    @BindString(R.string.label_download_size)
    String mStringDownloadSize;


    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.delete_offline_header)
    public String mDeleteOfflineHeader;

    @BindString(R.string.delete_offline_message)
    public String mDeleteConfirmMessage;

    @BindString(R.string.delete_confirm)
    public String mConfirmText;


    public static final String PROGRESS_KEY = "progress";

    private Context context;
    /**
     * The card tapped last in the list. The bottom sheet's cancel and delete actions apply to this
     * card, since those callbacks carry no card of their own.
     */
    private Card selectedCard;
    /**
     * Taken from the hosting activity in onCreate. When it is null, uid and organization id fall
     * back to 0 throughout.
     */
    private User user;
    private OfflineItemClickListener itemClickListener;
    private Unbinder unbinder;
    private OfflineListAdapter adapter;
    /**
     * Number of cards last shown, lowered by one for each deletion. It drives the download summary
     * and the switch to the empty view.
     */
    private int itemCount = 0;
    private final String bottomSheetTag = "Bottom Sheet Dialog Fragment";

    public OfflineFragment() {

    }

    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity supplies the user only if it implements OfflineItemClickListener. Otherwise
        // itemClickListener and user both stay null.
        context = getActivity();
        if(context instanceof OfflineItemClickListener)
            itemClickListener = (OfflineItemClickListener) context;
        if(itemClickListener != null)
            user = itemClickListener.getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupSwipeRefresh();
        return view;
    }

    /**
     * Colors the spinner with the organization's stored primary color. A refresh asks for cards
     * and then stops the spinner at once instead of waiting for showCards, which would also stop
     * it.
     */
    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.
                getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOfflineContent();
                stopRefreshing();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setup needs the activity's OfflineAccessActivityComponent, so it runs only once the
        // activity exists.
        setup();
    }

    public void setup() {
        // Injection must come before setView and loadOfflineContent, because both use the injected
        // presenter.
        getComponent(OfflineAccessActivityComponent.class).inject(this);
        mOfflineListPresenter.setView(this);
        setupRecyclerView();
        loadOfflineContent();
    }

    /**
     * Starts with an empty list that showCards fills in. Change animations are turned off so that
     * frequent per-card updates redraw a row in place. Any exception is swallowed here, which can
     * leave adapter null; the event handlers check for that.
     */
    private void setupRecyclerView() {
        try {
            mOfflineRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
            adapter = new OfflineListAdapter(getActivity(), new ArrayList<>(), user);
            adapter.setItemClickListener(adapterListener);
            mOfflineRecyclerView.setAdapter(adapter);
            ((SimpleItemAnimator) mOfflineRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart, but unregistering happens only in onDestroyView. The
        // check therefore stops a second register call when the fragment restarts with its view
        // intact.
        if (mEventBus != null && !mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each OfflineAccessUpdateEvent. Every handled action passes the
     * event's card to the adapter. Only download_complete also recomputes the size summary from
     * disk.
     */
    public void onEventMainThread(OfflineAccessUpdateEvent event) {
        if(event != null && PresentationUtility.hasText(event.action)) {

            switch (event.action) {

                case "download_cancel":
                case "download_progress_update":
                case "download_status_changed_pending":
                case "download_start":

                    try {
                        Card card = event.card;
                        if(card != null && adapter != null) {
                            adapter.updateCard(card);
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.enableLog)
                            Timber.e("Error occurred in TYPE_DOWNLOAD_START==>>>"+ e.getMessage());
                    }

                    break;
                case "download_complete":

                    try {
                        Card card = event.card;
                        if(card != null && adapter != null) {
                            adapter.updateCard(card);
                            // Passes the unchanged itemCount, because a completed download changes
                            // the folder size, not the number of listed cards.
                            updateDownloadText(itemCount);
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.enableLog)
                            Timber.e("Error occurred in TYPE_DOWNLOAD_COMPLETE==>>>"+ e.getMessage());
                    }
                    break;

                case "download_failed":
                    try {
                        Card card = event.card;
                        if(card != null && adapter != null) {
                            adapter.updateCard(card);
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.enableLog)
                            Timber.e("Error occurred in TYPE_DOWNLOAD_FAILED==>>>"+ e.getMessage());
                    }
                    break;
            }
        }
    }

    private void loadOfflineContent() {
        mOfflineListPresenter.loadCards(user != null ? user.uid : 0);
    }

    /**
     * Shows the icon and messages when the adapter holds no cards, for example after the last
     * deletion. With a null adapter the else branch runs and shows the list container.
     */
    private void updateEmptyView() {
        if(adapter != null && adapter.getItemCount() < 1) {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mOfflineContainer.setVisibility(View.GONE);
            mEmptyImage.setImageDrawable(mOfflineDownloadIcon);
            mEmptyViewMessage.setText(mDownloadEmptyTitle);
            mEmptyViewMessage1.setText(mOfflineMessage);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
            mOfflineContainer.setVisibility(View.VISIBLE);
        }
    }

    void stopRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Receives row actions from the adapter. Opening the sheet needs an attached activity. The
     * sheet gets its listener and card before show, which its setupDialog depends on.
     */
    private OfflineItemClickListener adapterListener = new OfflineItemClickListener() {
        @Override
        public void onCardClick(Card card) {
            selectedCard = card;
            if (getActivity() != null) {
                BottomSheetFragment mBottomSheetFragment = new BottomSheetFragment();
                mBottomSheetFragment.setListener(bottomSheetListener);
                mBottomSheetFragment.setCard(card);
                mBottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                        bottomSheetTag);
            }
        }

        @Override
        public void onCardDeleteClick(Card card) {
            // Forwarded to the hosting activity's listener, which onCreate sets only when the
            // activity implements the interface.
            itemClickListener.onCardDeleteClick(card);
        }

        @Override
        public void onCardDownloadClick(Card card) {
            // A download starts only when there is a connection, a card and a user. With a
            // connection but no card or user nothing happens. Without a connection a no-internet
            // snackbar appears.
            if(SystemUtil.isInternetAvailable(context)){
                if(card != null && user != null) {
                    OfflineAccessHelper helper = new OfflineAccessHelper(context, user.uid);
                    helper.downloadCard(card);
                }
            }
            else{
                showNetworkError();
            }
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public void onCardIdClick(String message) {
            showMessage(message);
        }
    };

    public void showNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Delete asks for confirmation first, and only the confirm button deletes. Cancel goes
     * straight to the presenter. Both act on selectedCard.
     */
    private BottomSheetFragmentListener bottomSheetListener = new BottomSheetFragmentListener() {
        @Override
        public void onDeleteDownload() {
            DialogBuilderUtil.createAlertDialog(context, mDeleteOfflineHeader,
                    mDeleteConfirmMessage, mConfirmText, mCancel,
                    (dialog, which) -> confirmDelete(dialog, which),
                    (dialog, which) -> dismissDialog(dialog, which),
                    true, user != null ? user.organizationId : 0);
        }

        @Override
        public void onCancelDownload() {
            mOfflineListPresenter.cancelDownload(selectedCard, user != null ? user.uid : 0);
        }

        private void confirmDelete(DialogInterface dialog, int which) {
            deleteOfflineContent();
        }

        private void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private void deleteOfflineContent() {
        mOfflineListPresenter.deleteTask(selectedCard.id, user != null ? user.uid : 0);
    }

    /**
     * Builds the summary from the card count and the size of the user's download folder, counting
     * a missing folder as 0. Below 1 MB the size part is empty, below 1024 MB it is given in MB,
     * and otherwise in GB, with two decimals in the device locale. For example, 1536 MB becomes
     * 1536 / 1024 = 1.50 GB.
     */
    private void updateDownloadText(final int itemCount) {
        File file = OfflineAccessHelper.getUserDir(context, user != null ? user.uid : 0);
        String downloadSize;
        float downloadSizeInMB = 0;
        if (file.exists()) {
            downloadSizeInMB = OfflineAccessHelper.getFolderSizeMb(file);
        }

        if (downloadSizeInMB < 1) {
            downloadSize = "";
        } else if (downloadSizeInMB < 1024) {
            downloadSize = String.format(mStringDownloadSize,
                    String.format(Locale.getDefault(), "%.2f", downloadSizeInMB) + " MB");
        } else {
            float downloadSizeInGB = downloadSizeInMB / 1024;
            downloadSize = String.format(mStringDownloadSize,
                    String.format(Locale.getDefault(), "%.2f", downloadSizeInGB) + " GB");
        }

        // One card uses the single-item string with the size as its format argument. Several cards
        // are joined with spaces, for example itemCount 3 gives "3 " + label + " " + size text. A
        // count of 0 or less leaves the text unchanged.
        if (itemCount == 1) {
            mDownloadText.setText(String.format(mStringTotalDownloadsSingle, downloadSize));
        } else if (itemCount > 1) {
            mDownloadText.setText(itemCount + " " + mStringTotalDownloadsMultiple + " " + downloadSize);
        }
    }

    @Override
    public void showCards(List<Card> cardList) {
        try {
            if(cardList != null) {
                itemCount = cardList.size();
                updateDownloadText(itemCount);
                adapter.setCards(cardList);
                adapter.notifyDataSetChanged();
            }
            updateEmptyView();
            stopRefreshing();
        } catch (Exception e) {
            if(EdDataConstant.enableLog)
                Timber.e("Exception caught in getOfflineContentList onSuccess ==>> "+ e.getMessage());
        }
    }

    @Override
    public void onTaskDeleted(String cardId, boolean isDeleted) {
        if(isDeleted) {
            adapter.removeCard(cardId);
            if(user != null) {
                OfflineAccessHelper.deleteRecursively(OfflineAccessHelper.getCardDir(context, user.uid, cardId));
            }
            itemCount = itemCount -1;
            updateDownloadText(itemCount);
            showMessage(mSmartCardDeleteSuccessfullMessage);
            if(itemCount < 1)
                updateEmptyView();
        }
    }

    @Override
    public void onCardUpdated(Card card) {
        if(adapter != null) {
             adapter.updateCard(card);

            // publish the cancelled download to other subscribers
            OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
            event.action = "download_cancel";
            event.message = card.id;
            event.card = card;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mEventBus != null)
            mEventBus.unregister(this);

        if(mOfflineListPresenter != null)
            mOfflineListPresenter.unsubscribe();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
