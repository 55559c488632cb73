/*
 * Shows a bottom sheet that offers either cancel or delete for one offline card, chosen by the
 * card's download status, and reports the choice to a BottomSheetFragmentListener. The owner must
 * call setListener and setCard before showing it. setupDialog then inflates and binds the layout,
 * injects the event bus and draws the buttons. While the sheet is open it receives
 * OfflineAccessUpdateEvent posts and redraws the buttons when the shown card's status changes.
 * Dragging the sheet fully away dismisses it.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.view.listener.BottomSheetFragmentListener;
import com.galvatro.util.PresentationUtility;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

@Instrumented
public class BottomSheetFragment extends BottomSheetDialogFragment implements TraceFieldInterface {

    /**
     * Holds the trace handed in through _nr_setTrace for the instrumentation interface.
     */
    public Trace trace;

    @Inject
    EventBus mEventBus;

    @BindView(R.id.delete_layout)
    RelativeLayout mRelativeLayoutDelete;

    @BindView(R.id.cancel_layout)
    RelativeLayout mRelativeLayoutCancel;

    @BindView(R.id.delete_text)
    TextView mTextViewDelete;

    @BindView(R.id.cancel_text)
    TextView mTextViewCancel;

    @BindString(R.string.delete_download_text)
    String mStringDelete;

    @BindString(R.string.download_cancel_label)
    String mStringCancel;

    /**
     * Application context, set only when setupDialog finds an attached activity.
     */
    private Context context;
    private BottomSheetFragmentListener listener;
    /**
     * The card whose downloadStatus picks the buttons. Matching update events overwrite its status
     * in place, so the caller's Card object changes as well.
     */
    private Card card;

    /**
     * Closes the dialog once the sheet reaches STATE_HIDDEN, for example after the user swipes it
     * away. Slide progress is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    @Override
    public void _nr_setTrace(Trace trace) {
        this.trace = trace;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated with a null parent because setContentView attaches it. Binding has to follow
        // straight after, so the bound views and strings exist before the texts are set below.
        View contentView = View.inflate(getContext(), R.layout.offline_bottom_sheet_layout, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The content view's parent is the sheet container, and its CoordinatorLayout params carry
        // the behavior that reports state changes. The instanceof check skips the callback when a
        // different behavior is attached.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        mTextViewCancel.setText(mStringCancel);
        mTextViewDelete.setText(mStringDelete);
        // Injection and registration need an attached activity. A failure here is only logged and
        // can leave mEventBus null, which the later null checks allow for.
        if(getActivity() != null) {
            try {
                context = getActivity().getApplicationContext();
                GalvaTroApplication.getApplicationComponent().inject(this);
                // isRegistered prevents a second register call if the dialog is set up again,
                // since EventBus rejects registering the same subscriber twice.
                if (mEventBus != null && !mEventBus.isRegistered(this))
                    mEventBus.register(this, 10);
            } catch (Exception e) {
                if(EdDataConstant.enableLog)
                    Timber.e("Error occurred in setupDialog ===>>"+ e.getMessage());
            }
        }
        // Relies on setCard and setListener having been called already. If either is still null,
        // neither button gets a click handler.
        updateButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupDialog, so events stop reaching a destroyed sheet.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * For statuses 1 to 5, shows exactly one of the two rows. For example, status 2 shows cancel
     * and status 4 shows delete. For any other status, or with no card or listener, visibility and
     * click handlers stay as the layout left them.
     */
    private void updateButtons() {
        if(card != null && listener != null) {
            switch (card.downloadStatus) {
                // downloads that can still be cancelled
                case 1:
                case 2:
                    mRelativeLayoutCancel.setVisibility(View.VISIBLE);
                    mRelativeLayoutDelete.setVisibility(View.GONE);
                    mRelativeLayoutCancel.setOnClickListener(view -> BottomSheetFragment.this.onCancelClick(view));
                    break;
                // downloads that can be deleted
                case 3:
                case 4:
                case 5:
                    mRelativeLayoutCancel.setVisibility(View.GONE);
                    mRelativeLayoutDelete.setVisibility(View.VISIBLE);
                    mRelativeLayoutDelete.setOnClickListener(view -> BottomSheetFragment.this.onDeleteClick(view));
                    break;
            }
        }
    }

    private void onCancelClick(View mView) {
        dismiss();
        listener.onCancelDownload();
    }

    /**
     * Dismisses before calling the listener, so whatever the listener opens next, such as
     * OfflineFragment's confirmation dialog, appears after the sheet is gone.
     */
    private void onDeleteClick(View mView) {
        dismiss();
        listener.onDeleteDownload();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setListener(BottomSheetFragmentListener mListener) {
        this.listener = mListener;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * EventBus delivers each OfflineAccessUpdateEvent here on the main thread. Only the listed
     * actions are handled, so, for example, download_progress_update is ignored.
     */
    public void onEventMainThread(OfflineAccessUpdateEvent event) {
        if (event != null && PresentationUtility.hasText(event.action)) {

            switch (event.action) {
                case "download_start":
                case "download_cancel":
                case "download_status_changed_pending":
                case "download_complete":
                case "download_failed":

                    try {
                        Card mCard = event.card;
                        // Matches ids ignoring case, copies just the new status into the held card
                        // and redraws. For example, a card moving from status 2 to status 3 swaps
                        // the cancel row for the delete row.
                        if (card != null && mCard != null && card.id.equalsIgnoreCase(mCard.id)) {
                            card.downloadStatus = mCard.downloadStatus;
                            updateButtons();
                        }
                    } catch (Exception e) {
                        if(EdDataConstant.enableLog)
                            Timber.e("Error occurred in BottomSheetFragment==>>>"+ e.getMessage());
                    }
                    break;
            }
        }
    }
}
