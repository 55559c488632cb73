/*
 * Shows a paged list of payment transactions in a RecyclerView, with an optional loading row at
 * the end. Each item's viewType string picks the row kind: "progress" gives a spinner row tinted
 * for the user, and anything else gives a transaction row that bindSummary fills with amount,
 * provider and status text and colours. The adapter keeps and mutates the very list passed to its
 * constructor, so a caller holding that list sees every change. setItems, addNewItem and the
 * progress methods change the list, and each follows its change with a notify call.
 */
package com.galvatro.feature.skillcoin.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PaymentTransactionSummaryDetails;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class TransactionSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private User user;

    /**
     * Used to post insert notifications and to scroll after a new row is added at the top.
     */
    private RecyclerView recyclerView;
    /**
     * Set only when the RecyclerView already has a LinearLayoutManager at construction; otherwise
     * it stays null.
     */
    private LinearLayoutManager layoutManager;
    private List<PaymentTransactionSummaryDetails> items;

    public static final int TYPE_TRANSACTION = 0;
    public static final int TYPE_PROGRESS = 1;

    public TransactionSummaryAdapter(Context context, RecyclerView recyclerView, List<PaymentTransactionSummaryDetails> items, User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.user = user;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only yields these two values, so viewHolder is never left null for a
        // type it returns.
        switch (viewType) {
            case TYPE_TRANSACTION:
                View v1 = inflater.inflate(R.layout.transaction_summary_item, parent, false);
                viewHolder = new TransactionSummaryViewHolder(v1);
                break;
            case TYPE_PROGRESS:
                View v2 = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_TRANSACTION:
                bindSummary((TransactionSummaryViewHolder) viewHolder, position);
                break;
            case TYPE_PROGRESS:
                // A new helper is built on each bind to tint the progress row from the user's
                // settings.
                new ConfigureProgressViewHolder(context, user).tintProgress((ProgressViewHolder) viewHolder);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        String viewType = items.get(position).viewType;
        // The check ignores case, so "Progress" or "PROGRESS" also gives a loading row. A null
        // viewType gives a transaction row.
        if (viewType != null && viewType.equalsIgnoreCase("progress")) {
            return TYPE_PROGRESS;
        }
        return TYPE_TRANSACTION;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id shifts whenever rows are inserted or removed above
        // it, as on every addNewItem.
        return position;
    }

    public void bindSummary(TransactionSummaryViewHolder holder, int position) {
        // The row is read at the holder's adapter position, not at the position argument.
        final PaymentTransactionSummaryDetails paymentTransactionSummaryDetails = items.get(holder.getAdapterPosition());
        if (paymentTransactionSummaryDetails != null) {
            holder.mOrderNameTextView.setText(paymentTransactionSummaryDetails.orderTitle);
            // The date string is parsed as an ISO-8601 UTC timestamp with milliseconds and shown
            // as a date only.
            holder.mOrderDateTextView.setText(DateTimeUtil.formatDateOnly(paymentTransactionSummaryDetails.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            holder.mAmountTextView.setText(paymentTransactionSummaryDetails.amount);

            // An amount or currency that is null or only whitespace counts as missing, so "  " is
            // treated like null.
            final String amount = paymentTransactionSummaryDetails.amount != null && TextUtils.getTrimmedLength(paymentTransactionSummaryDetails.amount) > 0 ? paymentTransactionSummaryDetails.amount
                    : null;
            final String currency = paymentTransactionSummaryDetails.currency != null && TextUtils.getTrimmedLength(paymentTransactionSummaryDetails.currency) > 0 ?
                    paymentTransactionSummaryDetails.currency
                    : null;

            // With both present, the two-argument template gets currency first and amount second.
            // With only an amount, it is shown bare. With no amount, the hyphen placeholder is
            // shown even if a currency exists.
            if (amount != null && currency != null) {
                holder.mAmountTextView.setText(paymentTransactionSummaryDetails.amount);
                holder.mAmountTextView.setText(String.format(holder.mSymbolAndAmountText, currency, amount));
            } else if (amount != null) {
                holder.mAmountTextView.setText(amount);
            } else {
                holder.mAmountTextView.setText(holder.mDataNotAvailableText);
            }

            // The provider line is filled through the label template or cleared, so a recycled row
            // never keeps a previous provider.
            if (PresentationUtility.hasText(paymentTransactionSummaryDetails.provider)) {
                holder.mProviderTextView.setText(String.format(holder.mProviderLabel, paymentTransactionSummaryDetails.provider));
            } else {
                holder.mProviderTextView.setText("");
            }

            // Status sets the colour of both the status text and the amount, compared without
            // case: successful gives green, failed or canceled gives red, and any other value
            // gives black.
            final String status = paymentTransactionSummaryDetails.status != null && TextUtils.getTrimmedLength(paymentTransactionSummaryDetails.status) > 0 ? paymentTransactionSummaryDetails.status
                    : null;
            if (status != null) {
                if (status.equalsIgnoreCase(EdPresentationConstant.successfulStatus)) {
                    holder.mTransactionTypeTextView.setTextColor(holder.mGreenColor);
                    holder.mAmountTextView.setTextColor(holder.mGreenColor);
                } else if (status.equalsIgnoreCase(EdPresentationConstant.failedStatus) || status.equalsIgnoreCase(EdPresentationConstant.canceledStatus)) {
                    holder.mTransactionTypeTextView.setTextColor(holder.mRedColor);
                    holder.mAmountTextView.setTextColor(holder.mRedColor);
                } else {
                    holder.mTransactionTypeTextView.setTextColor(holder.mBlackColor);
                    holder.mAmountTextView.setTextColor(holder.mBlackColor);
                }
                holder.mTransactionTypeTextView.setText(status);
            } else {
                holder.mTransactionTypeTextView.setTextColor(holder.mBlackColor);
                holder.mAmountTextView.setTextColor(holder.mBlackColor);
                holder.mTransactionTypeTextView.setText("");
            }
        }
    }

    public void setItems(List<PaymentTransactionSummaryDetails> newItems, boolean refresh) {
        // With refresh, newItems replace the contents; otherwise they are appended. A null
        // newItems changes nothing either way.
        if (refresh && newItems != null) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        } else if (newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void addNewItem(PaymentTransactionSummaryDetails item) {
        try {
            // The row, its insert notification and the scroll are all posted to run after the
            // current frame.
            recyclerView.post(() -> {
                // The row is inserted at index 0 inside the posted runnable, so the list and its
                // notification change together on the UI thread after the current frame. The catch
                // covers only the post call itself.
                items.add(0, item);
                scrollToInsertedItem();
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in addNewItem ==>> %s ", e.getMessage());
        }
    }

    private void scrollToInsertedItem() {
        // Position 0 is announced before scrolling, so the RecyclerView knows of the new row when
        // it scrolls to it.
        notifyItemInserted(0);
        recyclerView.smoothScrollToPosition(0);
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void addProgressItem() {
        // An empty list gets no loading row, so the first page never shows one.
        if (items.size() > 0) {
            PaymentTransactionSummaryDetails paymentTransactionSummaryDetails = new PaymentTransactionSummaryDetails();
            paymentTransactionSummaryDetails.viewType = "progress";
            items.add(paymentTransactionSummaryDetails);
            // The item is added at once but the notification is posted, and size - 1 is read from
            // the list as it is when the notification runs. With 10 rows, the loading row lands at
            // index 10 and, if nothing else changed, index 10 is announced.
            recyclerView.post(this::notifyProgressInserted);
        }
    }

    private void notifyProgressInserted() {
        notifyItemInserted(items.size() - 1);
    }

    public void removeProgressItem() {
        // Removes only a trailing loading row; a list without one is left alone.
        if (items != null && items.size() > 0 && "progress".equalsIgnoreCase(items.get(items.size() - 1).viewType)) {
            items.remove(items.size() - 1);
            // After removal the size equals the old last index. With 11 rows the loading row was
            // at 10, the size becomes 10, and position 10 is announced as removed.
            notifyItemRemoved(items.size());
        }
    }

    public List<PaymentTransactionSummaryDetails> getItems() {
        return items;
    }

    /**
     * ButterKnife fills these fields when the constructor binds them, and bindSummary reads them
     * directly.
     */
    static class TransactionSummaryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_text_view)
        public AppCompatTextView mOrderNameTextView;

        @BindView(R.id.date_text_view)
        public AppCompatTextView mOrderDateTextView;

        @BindView(R.id.provider_text_view)
        public AppCompatTextView mProviderTextView;

        @BindView(R.id.amount_text_view)
        public AppCompatTextView mAmountTextView;

        @BindView(R.id.transaction_type_text_view)
        public AppCompatTextView mTransactionTypeTextView;

        @BindColor(R.color.red)
        public int mRedColor;

        @BindColor(R.color.green)
        public int mGreenColor;

        @BindColor(R.color.black)
        public int mBlackColor;

        @BindString(R.string.transactions_type_credited_text)
        public String mCreditedText;

        @BindString(R.string.two_string_binder)
        public String mSymbolAndAmountText;

        @BindString(R.string.transactions_type_debited_text)
        public String mDebitedText;

        @BindString(R.string.hyphen)
        public String mDataNotAvailableText;

        @BindString(R.string.transaction_provider_label)
        public String mProviderLabel;

        public TransactionSummaryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
