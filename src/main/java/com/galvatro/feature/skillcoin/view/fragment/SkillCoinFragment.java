/*
 * Shows the user's wallet balance, a set of selectable recharge packs and a paged history of
 * transactions, and runs a card payment for the chosen pack. The hosting activity supplies the
 * user through SkillCoinListener, and onCreateView binds the views and builds the adapters.
 * onActivityCreated then injects the two presenters, registers the fragment as their view and
 * starts the first loads; the presenters answer through the SkillCoinView and PaymentView
 * callbacks. A payment runs in this order: the button calls initiatePayment, showPaymentInitiated
 * keeps the token and opens the drop-in screen, onActivityResult passes the returned nonce and the
 * token to completePayment, and showPaymentCompleted fetches the newest transaction into the list.
 * Paging state (offset, loading) is shared between the scroll listener, refresh and the load
 * callbacks.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.PaymentTransactionSummaryDetails;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.payment.misc.PaymentGatewayType;
import com.galvatro.feature.payment.misc.PaymentOrderType;
import com.galvatro.feature.payment.misc.PaymentUtility;
import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.payment.view.PaymentView;
import com.galvatro.feature.skillcoin.components.SkillCoinComponent;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;
import com.galvatro.feature.skillcoin.view.SkillCoinView;
import com.galvatro.feature.skillcoin.view.adapter.TransactionSummaryAdapter;
import com.galvatro.feature.skillcoin.view.adapter.WalletRechargeAdapter;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.newrelic.agent.android.NewRelic;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class SkillCoinFragment extends LoadDataFragment implements PaymentView, SkillCoinView {
    private Context context;
    WalletRechargeAdapter rechargeAdapter;

    private SkillCoinListener listener;
    public static final String PROGRESS_KEY = "progress";
    private Unbinder unbinder;
    private BottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.skill_coin_rv)
    RecyclerView mSkillCoinRecyclerView;
    @BindView(R.id.add_skill_coins_button)
    AppCompatButton mAddSkillCoinToWalletButton;
    @BindView(R.id.wallet_recharge_list_layout)
    public CloudTagLayout mWalletRechargeListLayout;
    @BindView(R.id.amount_to_pay_container)
    public ConstraintLayout mAmountToPayContainer;
    @BindView(R.id.amount_to_pay_text_view)
    public AppCompatTextView mAmountToPayTextView;
    @BindView(R.id.wallet_balance_text_view)
    public AppCompatTextView mWalletBalanceTextView;
    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mDrawableFollow;
    @BindDrawable(R.drawable.button_following_background)
    public Drawable mDrawableFollowing;
    @BindDrawable(R.drawable.blue_white_bg)
    Drawable mDefaultButtonColorBg;
    @BindDrawable(R.drawable.card_create_post_button_unselected)
    Drawable mCardCreatePostButtonUnselectedBg;

    @Inject
    SkillCoinPresenter mSkillCoinPresenter;
    @Inject
    PaymentPresenter mPaymentPresenter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;
    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScrollView;

    private TransactionSummaryAdapter transactionSummaryAdapter;

    /**
     * Number of transactions asked for per history page.
     */
    private int pageSize = 10;
    /**
     * Count of history items already in the list, used as the start of the next page; 0 also tells
     * onTransactionsLoaded to clear the list.
     */
    private int offset = 0;
    private boolean hasMore = true;
    /**
     * Blocks the scroll listener from sending another page request while one is in flight; it
     * stays true after an empty page, so paging stops at the end of the history.
     */
    private boolean loading = false;
    /**
     * Currently chosen pack; it enables the add button and supplies the amount and ids for the
     * payment.
     */
    private Recharge selectedRecharge = null;
    /**
     * Transaction token from payment initiation; completePayment needs it after the drop-in screen
     * returns.
     */
    private String token = null;
    /**
     * Only used to build the drop-in request.
     */
    private String clientToken = null;
    private boolean reloading = false;
    private int organizationColor;
    private User user;

    public static SkillCoinFragment newInstance() {
        SkillCoinFragment fragment = new SkillCoinFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The listener is only set when the host activity implements the interface; otherwise user
        // stays null and organization id 0 is used everywhere below.
        if (context instanceof SkillCoinListener) {
            listener = (SkillCoinListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skill_coin_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (listener != null) {
            user = listener.getUser();
        }
        // Must be computed before setupViews, because the add button background is tinted with
        // this color; the user has to be read first since the organization id selects the stored
        // color.
        organizationColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        setupViews();
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        //set the swipe layout on refresh listener
        mSwipeListLayout.setOnRefreshListener(() -> {
            onSwipeRefresh();
        });
        return view;
    }

    /**
     * When offline, the spinner is stopped at once because no request is sent and so no callback
     * would stop it.
     */
    private void onSwipeRefresh() {
        // Check network reachability before reloading
        if (!SystemUtil.isInternetAvailable(context)) {
            onNetworkUnavailable();
            stopRefreshing();
        } else {
            reloadData();
        }
    }

    /**
     * Resetting offset to 0 makes the next onTransactionsLoaded clear the old rows and treat the
     * response as page one; recharge packs are not reloaded here.
     */
    void reloadData() {
        offset = 0;
        reloading = true;
        loading = true;
        mSkillCoinPresenter.loadWalletBalance();
        loadTransactions(pageSize, offset, false);
    }

    void stopRefreshing() {
        // The null check covers calls after the view is unbound, since unbinding sets this field
        // to null.
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    public void onNetworkUnavailable() {

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();

    }

    /**
     * Injection must come before attachView and loadInitialData because both presenters are null
     * until then; without a component, loadInitialData does nothing.
     */
    private void initialize() {
        if (getComponent(SkillCoinComponent.class) != null) {
            getComponent(SkillCoinComponent.class).inject(this);
        }
        if (mSkillCoinPresenter != null) {
            mSkillCoinPresenter.attachView(this);
        }
        if (mPaymentPresenter != null) {
            mPaymentPresenter.setView(this);
        }
        loadInitialData();
    }

    private void setupViews() {
        // selectedRecharge is still null here, so the button starts disabled and the amount row
        // hidden.
        updateAddButtonState();
        mAddSkillCoinToWalletButton.setBackgroundDrawable(createAddButtonBackground());
        setupLists();
        setupScrollListener();
    }

    private void setupLists() {
        // Recharge tags are drawn into the CloudTagLayout and start empty until onRechargesLoaded
        // supplies them.
        rechargeAdapter = new WalletRechargeAdapter(context, mWalletRechargeListLayout, new ArrayList<>(), user);
        rechargeAdapter.setOnItemClickListener(itemClickListener);
        WrapContentLinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.canScrollVertically();
        mSkillCoinRecyclerView.setLayoutManager(mLinearLayoutManager);
        transactionSummaryAdapter = new TransactionSummaryAdapter(context, mSkillCoinRecyclerView, new ArrayList<>(), user);
        mSkillCoinRecyclerView.setAdapter(transactionSummaryAdapter);
        // With nested scrolling off, the RecyclerView scrolls as part of the NestedScrollView,
        // which is why paging is driven by the scroll view's position below.
        mSkillCoinRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the number of pixels of content still below the visible area, e.g. last
                // child bottom 3000, height 1800, scrollY 1000 gives 200, which triggers a load.
                View view = mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (mNestedScrollView.getHeight() + mNestedScrollView
                        .getScrollY()));
                // Load the next page once the bottom is within 200px
                if (diff <= 200 && !loading) {
                    // Set before the request so further scroll events do nothing until a response
                    // or error arrives.
                    loading = true;
                    // This progress row is taken out again in onTransactionsLoaded (when offset is
                    // not 0) or in onTransactionsError.
                    transactionSummaryAdapter.addProgressItem();
                    loadTransactions(pageSize, offset, false);
                }
            }
        });
    }

    private WalletRechargeAdapter.OnItemClickListener itemClickListener = new WalletRechargeAdapter.OnItemClickListener() {

        @Override
        public void onSelected(Recharge recharge) {
            selectedRecharge = recharge;
            // The layout is emptied and refilled after the selection changes, so every tag is
            // redrawn with its new selected state.
            rechargeAdapter.updateSelection(selectedRecharge);
            mWalletRechargeListLayout.removeAllViews();
            rechargeAdapter.addAllItems();
            updateAddButtonState();
        }

        @Override
        public void onDeselected(Recharge recharge) {
            // Deselecting only clears the field and the button; the tags are not rebuilt.
            selectedRecharge = null;
            updateAddButtonState();
        }
    };

    /**
     * Ties the button's enabled and clickable state and the visibility of the amount row to
     * whether a pack is selected.
     */
    private void updateAddButtonState() {
        if (selectedRecharge != null) {
            mAddSkillCoinToWalletButton.setEnabled(true);
            mAddSkillCoinToWalletButton.setClickable(true);
            mAmountToPayContainer.setVisibility(View.VISIBLE);
            showAmountToPay();
        } else {
            mAddSkillCoinToWalletButton.setEnabled(false);
            mAddSkillCoinToWalletButton.setClickable(false);
            mAmountToPayContainer.setVisibility(View.GONE);
        }
    }

    private void showAmountToPay() {
        // Only the first price is shown, as its symbol directly followed by its amount, e.g.
        // symbol "$" and amount 5 give "$5"; nothing changes if the pack has no prices.
        if (selectedRecharge != null && selectedRecharge.prices != null && selectedRecharge.prices.size() > 0) {
            String charge = selectedRecharge.prices.get(0).symbol + selectedRecharge.prices.get(0).amount;
            mAmountToPayTextView.setText(charge);
        }
    }

    private void showWalletBalance(String walletAmount) {
        mWalletBalanceTextView.setText(walletAmount);
    }

    private StateListDrawable createAddButtonBackground() {
        // Combines the organization-tinted background and the unselected background into one
        // state-list drawable for the add button.
        return DrawableUtil.createDrawableSelector(DrawableUtil.tintDrawable(mDefaultButtonColorBg, organizationColor), mCardCreatePostButtonUnselectedBg);
    }

    private void loadInitialData() {
        if (mSkillCoinPresenter != null) {
            // The loading indicator is hidden by onRechargesLoaded or onRechargeError; the balance
            // and transaction loads do not affect it.
            showLoading();
            loading = true;
            mSkillCoinPresenter.loadWalletBalance();
            mSkillCoinPresenter.loadRecharges();
            loadTransactions(pageSize, offset, false);
        }
    }

    private void loadTransactions(int count, int offset, boolean isPayementCompleted) {
        // The completed-payment flag is handed back in onTransactionsLoaded and
        // onTransactionsError to choose between the single-item and paged modes.
        mSkillCoinPresenter.loadTransactions(count, offset, isPayementCompleted);
    }

    @OnClick(R.id.add_skill_coins_button)
    public void onClickAddSkillCoinsButton() {
        // Nothing happens without a selected pack or a price; the order type is sent as the enum
        // constant's name.
        if (selectedRecharge != null) {
            Price skillCoinPrice = PaymentUtility.getPrice(selectedRecharge);
            if (skillCoinPrice != null) {
                mPaymentPresenter.initiatePayment(selectedRecharge.id, PaymentOrderType.recharge.name(), String.valueOf(skillCoinPrice.id));
            }
        }
    }


    /**
     * Payment is completed only when a non-blank nonce came back and a non-blank token is still
     * held from initiation; any exception thrown in here is logged and reported instead of
     * propagating.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                // 1001 is the request code of the drop-in payment screen
                if (requestCode == 1001 && data != null) {
                    DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                    PaymentMethodNonce nonce = null;
                    String paymentNonce = null;
                    if (result != null) {
                        nonce = result.getPaymentMethodNonce();
                    }
                    if (nonce != null) {
                        paymentNonce = nonce.getNonce();
                    }
                    if (paymentNonce != null && TextUtils.getTrimmedLength(paymentNonce) > 0) {
                        if (token != null && TextUtils.getTrimmedLength(token) > 0) {
                            mPaymentPresenter.completePayment(paymentNonce, token, PaymentGatewayType.braintree.name());
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // the user canceled
            } else {
                // Result codes other than OK and CANCELED are read as a drop-in error, which is
                // reported to New Relic and logged.
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                if (error != null) {
                    NewRelic.recordHandledException(error);
                    Timber.e("Exception while processing payment ==>> %s ", error.getMessage());
                }
            }
        } catch (Exception e) {
            // The message is logged only when logging is enabled, but the exception is always
            // reported.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in onActivityResult ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
        }

    }

    @Override
    public void showPaymentInitiated(PaymentNewTransaction response) {
        // Both tokens are cleared on an incomplete response, so a token left from an earlier
        // attempt cannot be used to complete this one.
        if (response != null && response.transactionDetails != null) {
            token = response.transactionDetails.token;
            clientToken = response.transactionDetails.clientToken;
        } else {
            token = null;
            clientToken = null;
        }
        if (clientToken != null) {
            // Request code 1001 is the one onActivityResult checks for.
            startActivityForResult(PaymentUtility.createDropInRequest(clientToken).getIntent(context), 1001);
        }
    }

    @Override
    public void showWalletPaymentInitiated(PaymentNewTransaction response) {
    }

    @Override
    public void onWalletBalanceLoaded(WalletBalance balance) {
        // An empty balance leaves the previously shown text in place.
        if (balance != null && PresentationUtility.hasText(balance.balance)) {
            showWalletBalance(balance.balance);
        }
    }

    @Override
    public void onRechargesLoaded(ArrayList<Recharge> recharges) {
        hideLoading();
        rechargeAdapter.setRecharges(recharges);
    }

    @Override
    public void onRechargeError(String message) {
        hideLoading();
    }

    /**
     * There are two modes. After a payment, only the newest transaction is added and offset is
     * advanced by one. Otherwise the response is treated as a page of the history.
     */
    @Override
    public void onTransactionsLoaded(PaymentTransactionSummary summary, boolean isPaymentCompleted) {
        // Nothing changes when the summary is null, so the spinner and the loading flag keep their
        // state.
        if (summary != null) {
            ArrayList<PaymentTransactionSummaryDetails> transactionSummaryDetailsArrayList = summary.transactions;
            if (isPaymentCompleted) {
                PaymentTransactionSummaryDetails transaction = null;
                if (summary.transactions != null && summary.transactions.size() > 0) {
                    transaction = summary.transactions.get(0);
                    // A new payment shifts the existing history down by one, so offset grows by
                    // one to keep the next page from repeating a row, e.g. 10 loaded becomes 11.
                    offset++;
                }
                // The adapter is called even when no transaction came back, in which case it
                // receives null.
                transactionSummaryAdapter.addNewItem(transaction);
            } else {
                stopRefreshing();
                // Offset 0 means a first load or a refresh, so old rows are cleared; later pages
                // only remove the progress row added by the scroll listener.
                if (offset == 0) {
                    transactionSummaryAdapter.clearItems();
                } else {
                    transactionSummaryAdapter.removeProgressItem();
                }
                if (transactionSummaryDetailsArrayList != null && transactionSummaryDetailsArrayList.size() > 0) {
                    // For example, offset 10 plus a page of 10 rows gives 20 as the start of the
                    // next request.
                    offset = offset + transactionSummaryDetailsArrayList.size();
                    hasMore = true;
                    loading = false;
                } else {
                    hasMore = false;
                    // Leaving loading true after an empty page stops the scroll listener from
                    // requesting further pages until a refresh resets state.
                    loading = true;
                }
                transactionSummaryAdapter.setItems(summary.transactions, false);
            }
        }
    }

    @Override
    public void onTransactionsError(String message, boolean isPaymentCompleted) {
        stopRefreshing();
        // Offset is unchanged, so resetting loading lets the next scroll retry the same page; in
        // payment mode no progress row was added, so none is removed.
        loading = false;
        if (!isPaymentCompleted) {
            transactionSummaryAdapter.removeProgressItem();
        }
    }

    @Override
    public void showPaymentError(String error) {
    }

    @Override
    public void showPaymentInitiateError(String error) {

    }

    @Override
    public void showWalletPaymentInitiateError(String error) {

    }

    @Override
    public void showPaymentCompleted(PaymentNewTransaction response) {
        // The status is compared ignoring case; only a successful payment fetches the single
        // newest transaction at offset 0.
        boolean isPaymentCompleted = response != null && response.transactionDetails != null
                && EdPresentationConstant.successfulStatus.equalsIgnoreCase(response.transactionDetails.transactionStatus);
        if (isPaymentCompleted) {
            loadTransactions(1, 0, true);
        }
    }

    @Override
    public void showWalletPaymentCompleted(PaymentNewTransaction response) {
        boolean isPaymentCompleted = response != null && response.transactionDetails != null
                && EdPresentationConstant.successfulStatus.equalsIgnoreCase(response.transactionDetails.transactionStatus);
        if (isPaymentCompleted) {
            loadTransactions(1, 0, true);
        }
    }


    @Override
    public void showCancelResult(boolean isSuccess) {

    }

    @Override
    public void showPaymentCompleteError(String error) {
        // Even after a completion error, the newest transaction is fetched before the alert is
        // shown.
        loadTransactions(1, 0, true);
        DialogBuilderUtil.createAlertDialog(context, mTransactionErrorTitleLabel, mTransactionErrorDescriptionLabel, mOkLabel, null,
                (dialog, which) -> dismissDialog(dialog, which), null, true, user != null ? user.organizationId : 0);
    }

    @Override
    public void showWalletPaymentCompleteError(String error) {
    }

    /**
     * These strings are filled in from resources when the view is bound.
     */
    @BindString(R.string.ok)
    public String mOkLabel;
    @BindString(R.string.transaction_error_title_label)
    public String mTransactionErrorTitleLabel;
    @BindString(R.string.transaction_error_description_label)
    public String mTransactionErrorDescriptionLabel;

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showCancelError(String error) {

    }

    @Override
    public void onDestroyView() {
        // Presenters are detached before the views are unbound, so their later callbacks do not
        // reach views that were set to null.
        super.onDestroyView();
        if (mSkillCoinPresenter != null) {
            mSkillCoinPresenter.detachView();
        }
        if (mPaymentPresenter != null) {
            mPaymentPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void noOp() {
    }

    /**
     * Implemented by the hosting activity to supply the user whose organization picks the colors
     * and who is passed to both adapters.
     */
    public interface SkillCoinListener {
        User getUser();
    }

}
