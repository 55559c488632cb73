/*
 * Fills a poll option row's holder. It finds the edit text and the close icon by resource id with
 * a type check, and reads the black colour and the option label string from the row view's
 * context. unbind clears only the two view fields, so the colour and string keep their values. A
 * second unbind throws, because the first one nulls the target.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreationPollQuizCardOptionAdapter$CardCreationPollCardOptionViewHolder_ViewBinding implements Unbinder {
  private CardCreationPollQuizCardOptionAdapter.CardCreationPollCardOptionViewHolder target;

  @UiThread
  public CardCreationPollQuizCardOptionAdapter$CardCreationPollCardOptionViewHolder_ViewBinding(CardCreationPollQuizCardOptionAdapter.CardCreationPollCardOptionViewHolder target,
      View source) {
    this.target = target;

    target.mCardCreatePollEditText = Utils.findRequiredViewAsType(source, R.id.card_create_poll_option_edit_text, "field 'mCardCreatePollEditText'", AppCompatEditText.class);
    target.mCardCreatePollCloseIcon = Utils.findRequiredViewAsType(source, R.id.card_create_poll_option_close_icon, "field 'mCardCreatePollCloseIcon'", AppCompatImageView.class);

    // The resources come from the item view's own context, so they match its configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mPollOptionText = res.getString(R.string.poll_card_option);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreationPollQuizCardOptionAdapter.CardCreationPollCardOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardCreatePollEditText = null;
    target.mCardCreatePollCloseIcon = null;
  }
}
