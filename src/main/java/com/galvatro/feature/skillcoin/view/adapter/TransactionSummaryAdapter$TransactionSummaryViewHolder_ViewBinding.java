/*
 * Wires a TransactionSummaryViewHolder to its row layout. The constructor looks up five required
 * text views in the source view and copies three colours and six strings from resources into the
 * holder's fields. unbind later drops the view references. The adapter's bindSummary reads all of
 * these fields, so this constructor must run before any row is bound.
 */
package com.galvatro.feature.skillcoin.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class TransactionSummaryAdapter$TransactionSummaryViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as already cleared.
   */
  private TransactionSummaryAdapter.TransactionSummaryViewHolder target;

  @UiThread
  public TransactionSummaryAdapter$TransactionSummaryViewHolder_ViewBinding(
      TransactionSummaryAdapter.TransactionSummaryViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here, so the row layout must carry all five
    // ids.
    target.mOrderNameTextView = Utils.findRequiredViewAsType(source, R.id.order_text_view, "field 'mOrderNameTextView'", AppCompatTextView.class);
    target.mOrderDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mOrderDateTextView'", AppCompatTextView.class);
    target.mProviderTextView = Utils.findRequiredViewAsType(source, R.id.provider_text_view, "field 'mProviderTextView'", AppCompatTextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'mAmountTextView'", AppCompatTextView.class);
    target.mTransactionTypeTextView = Utils.findRequiredViewAsType(source, R.id.transaction_type_text_view, "field 'mTransactionTypeTextView'", AppCompatTextView.class);

    // Colours and strings resolve against the row view's context, so they follow that context's
    // theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mCreditedText = res.getString(R.string.transactions_type_credited_text);
    target.mSymbolAndAmountText = res.getString(R.string.two_string_binder);
    target.mDebitedText = res.getString(R.string.transactions_type_debited_text);
    target.mDataNotAvailableText = res.getString(R.string.hyphen);
    target.mProviderLabel = res.getString(R.string.transaction_provider_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionSummaryAdapter.TransactionSummaryViewHolder target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the colour and string fields keep their values.
    target.mOrderNameTextView = null;
    target.mOrderDateTextView = null;
    target.mProviderTextView = null;
    target.mAmountTextView = null;
    target.mTransactionTypeTextView = null;
  }
}
