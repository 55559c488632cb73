/*
 * Fills a quiz option row's holder. It finds the correct-answer CheckBox, the edit text and the
 * close icon by resource id with a type check. From the row view's context it reads the black and
 * green colours, the unchecked and checked drawables, and the option label string. unbind nulls
 * only the three view fields and throws if called again, because the first call clears the target.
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
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreationPollQuizCardOptionAdapter$CardCreationQuizCardOptionViewHolder_ViewBinding implements Unbinder {
  private CardCreationPollQuizCardOptionAdapter.CardCreationQuizCardOptionViewHolder target;

  @UiThread
  public CardCreationPollQuizCardOptionAdapter$CardCreationQuizCardOptionViewHolder_ViewBinding(CardCreationPollQuizCardOptionAdapter.CardCreationQuizCardOptionViewHolder target,
      View source) {
    this.target = target;

    // Despite the field's name, the view is looked up and cast as a CheckBox, so the layout
    // element must be a CheckBox or a subclass of it.
    target.mCardCreateQuizRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_create_quiz_option_radio_button, "field 'mCardCreateQuizRadioBtn'", CheckBox.class);
    target.mCardCreateQuizEditText = Utils.findRequiredViewAsType(source, R.id.card_create_quiz_option_edit_text, "field 'mCardCreateQuizEditText'", AppCompatEditText.class);
    target.mCardCreateQuizCloseIcon = Utils.findRequiredViewAsType(source, R.id.card_create_quiz_option_close_icon, "field 'mCardCreateQuizCloseIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    // Drawables are loaded from the row's context at bind time, so each holder holds its own
    // references.
    target.mUncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.unchecked_drawable);
    target.mcheckedDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
    target.mAnswerOptionText = res.getString(R.string.poll_card_option);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreationPollQuizCardOptionAdapter.CardCreationQuizCardOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The colours, drawables and string are not cleared here; they stay on the holder.
    target.mCardCreateQuizRadioBtn = null;
    target.mCardCreateQuizEditText = null;
    target.mCardCreateQuizCloseIcon = null;
  }
}
