/*
 * Binds one answer row of a quiz card and keeps its selection in the shared PollOptionAdapter.
 * bind first resets the status icon and the label colour, then branches on adapter.isMultiSelect.
 * Multi-select rows use a checkbox whose state lives in each option's isOptionAttempted flag, and
 * single-select rows use a radio whose state comes from adapter.selectedPosition. Once
 * card.hasAttempted is set, bindSingleChoiceState or bindMultiChoiceState paints the graded result
 * instead of the editable state. Checkbox taps toggle the flag in place and recompute whether
 * submit is enabled, while radio taps go through selectOption, which rebinds every row.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOption;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.PollOptionAdapter;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardQuestionOptionViewHolder;
import com.galvatro.util.DataUtils;

import java.util.List;

public class ConfigureQuizOptionItem {
    /**
     * Replaced on each bind. The container click reads it at tap time, so the latest listener
     * passed in receives clicks from every row this instance bound.
     */
    private BigCardListener listener;


    public void bind(
            PollOptionAdapter adapter,
            RecyclerView.ViewHolder holder,
            PollOption pollOption,
            int position,
            boolean polled,
            BigCardListener listener) {

        if (holder instanceof BigCardQuestionOptionViewHolder) {
            this.listener = listener;
            BigCardQuestionOptionViewHolder viewHolder = (BigCardQuestionOptionViewHolder) holder;
            if (adapter != null) {
                final Card card = adapter.card;
                boolean isMultiSelect = adapter.isMultiSelect;

                // Reset before branching because holders are reused. Only bindMultiChoiceState
                // turns the status icon back on and recolours the label.
                viewHolder.mQuizStatusImageView.setVisibility(View.GONE);
                viewHolder.mQuizOptionLabel.setTextColor(viewHolder.mQuizOptionDefaultColor);

                viewHolder.mMainContainer.setOnClickListener(view ->
                        onContainerClick(card, view)
                );

                if (isMultiSelect) {
                    showMultiChoice(viewHolder);
                    if (card.hasAttempted) {
                        bindMultiChoiceState(adapter, pollOption, viewHolder, card);
                        // Graded multi-select rows are always read-only.
                        viewHolder.mMultiChoiceCheckBox.setEnabled(false);
                    } else {
                        // Before grading, the checkbox is editable only while polled is false, and
                        // its checked state mirrors the option's isOptionAttempted flag.
                        viewHolder.mMultiChoiceCheckBox.setEnabled(!polled);
                        viewHolder.mMultiChoiceCheckBox.setChecked(pollOption.isOptionAttempted);

                        // Unticked options go back to the default box drawable, because
                        // onMultiChoiceClick may earlier have set the correct-box drawable on this
                        // holder.
                        if (!pollOption.isOptionAttempted)
                            viewHolder.mMultiChoiceCheckBox.setButtonDrawable(viewHolder.mDefaultCheckedBoxDrawable);

                        viewHolder.mMultiChoiceCheckBox.setOnClickListener(view ->
                                onMultiChoiceClick(pollOption, adapter, position, viewHolder, view)
                        );
                    }


                } else {
                    showSingleChoice(viewHolder);
                    if (card.hasAttempted) {
                        bindSingleChoiceState(pollOption, viewHolder, card);
                    } else {
                        // Same rule as the poll rows: the radio is checked only if nothing was
                        // polled, a selection exists and this row holds it.
                        viewHolder.mSingleChoiceRadioButton.setChecked(!polled && adapter.selectedPosition > -1 && position == adapter.selectedPosition);
                        // Rows that are not the current selection get the custom radio drawable.
                        // The selected row keeps the drawable it already has.
                        if (!(!polled && adapter.selectedPosition > -1 && position == adapter.selectedPosition)) {
                            viewHolder.mSingleChoiceRadioButton.setButtonDrawable(viewHolder.mCustomRadioDrawable);

                        }

                    }


                    // Attached in both states. On a graded card bindSingleChoiceState may have
                    // disabled the radio, and a disabled view receives no click.
                    viewHolder.mSingleChoiceRadioButton.setOnClickListener(view ->
                            onSingleChoiceClick(adapter, position, pollOption, view)
                    );

                }

                viewHolder.mQuizOptionLabel.setText(pollOption.label);


            }
        }
    }

    private void onContainerClick(
            Card card,
            View view
    ) {
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    private void onMultiChoiceClick(
            PollOption pollOption,
            PollOptionAdapter adapter,
            int position,
            BigCardQuestionOptionViewHolder viewHolder,
            View view
    ) {
        // Toggles the flag on the option object and stores it back at its position. The row's
        // widgets are then updated directly below, without rebinding the list.
        if (pollOption.isOptionAttempted) {
            pollOption.isOptionAttempted = false;
            adapter.options.set(position, pollOption);
        } else {
            pollOption.isOptionAttempted = true;
            adapter.options.set(position, pollOption);
        }

        viewHolder.mMultiChoiceCheckBox.setChecked(pollOption.isOptionAttempted);
        viewHolder.mMultiChoiceCheckBox.setButtonDrawable(pollOption.isOptionAttempted ? viewHolder.mCorrectCheckedBoxDrawable : viewHolder.mDefaultCheckedBoxDrawable);

        // Submit follows the whole list, not just this row. With A ticked and B unticked,
        // unticking A leaves nothing attempted, so submit is disabled again.
        adapter.setSubmitEnabled(hasAnyAttempted(adapter.options));
    }

    private void onSingleChoiceClick(
            PollOptionAdapter adapter,
            int position,
            PollOption pollOption,
            View view
    ) {
        selectOption(adapter, position, pollOption);
    }

    /**
     * Returns true when at least one option has isOptionAttempted set. An empty list gives false.
     */
    private boolean hasAnyAttempted(List<PollOption> options) {
        int count = 0;
        boolean attempted = false;
        for (PollOption option : options) {
            if(option.isOptionAttempted)count++;
        }


        if (count > 0)
            attempted = true;

        return attempted;
    }

    private void showMultiChoice(BigCardQuestionOptionViewHolder viewHolder) {
        viewHolder.mSingleChoiceRadioButton.setVisibility(View.GONE);
        viewHolder.mMultiChoiceCheckBox.setVisibility(View.VISIBLE);
    }

    private void showSingleChoice(BigCardQuestionOptionViewHolder viewHolder) {
        viewHolder.mSingleChoiceRadioButton.setVisibility(View.VISIBLE);
        viewHolder.mMultiChoiceCheckBox.setVisibility(View.GONE);
    }

    private void bindSingleChoiceState(
            PollOption pollOption,
            BigCardQuestionOptionViewHolder viewHolder,
            Card card
    ) {
        // True only for the option the card records as attempted, compared by id. A null
        // attemptedOption makes every row count as not attempted.
        boolean attemptedOption = card.attemptedOption != null && card.attemptedOption.id == pollOption.id;
        //change alpha if not attempted option
        if (!attemptedOption
                && !pollOption.isCorrect
                && !card.canBeReanswered) {
            viewHolder.mMainContainer.setAlpha(0.4f);
        } else {
            viewHolder.mMainContainer.setAlpha(1.0f);
        }

        //change state if attempted
        if (attemptedOption) {
            // The picked option is always checked and enabled. It uses the checked drawable when
            // correct and the red drawable when wrong.
            viewHolder.mSingleChoiceRadioButton.setButtonDrawable(pollOption.isCorrect ? viewHolder.mCheckedDrawable : viewHolder.mCheckedRedDrawable);
            viewHolder.mSingleChoiceRadioButton.setChecked(true);
            viewHolder.mSingleChoiceRadioButton.setEnabled(true);
        } else {
            // On every other row the radio is checked only if that row is the correct answer, and
            // it stays enabled only when the card can be reanswered.
            viewHolder.mSingleChoiceRadioButton.setChecked(pollOption.isCorrect);
            viewHolder.mSingleChoiceRadioButton.setEnabled(card.canBeReanswered);
        }
    }

    private void bindMultiChoiceState(
            PollOptionAdapter adapter,
            PollOption pollOption,
            BigCardQuestionOptionViewHolder viewHolder,
            Card card
    ) {
        boolean isMultipleChoice = adapter.isMultiSelect;

        // Dimming needs single-select mode, a wrong option and no reanswer. In every other
        // combination the row is fully opaque.
        if (!isMultipleChoice
                && !pollOption.isCorrect
                && !card.canBeReanswered) {
            viewHolder.mMainContainer.setAlpha(0.4f);
        } else {
            viewHolder.mMainContainer.setAlpha(1.0f);
        }

        // Walks the options returned by DataUtils.collectPollOptions until it meets this row's id.
        // Each non-matching entry it passes resets the row to the default look. The matching entry
        // then sets the checkbox, drawable, status icon and label colour, and stops the loop.
        if (card.attemptedOptions != null) {
            for (PollOption option : DataUtils.collectPollOptions(card)) {
                if (option.id == pollOption.id) {
                    if (option.isOptionAttempted) {
                        viewHolder.mMultiChoiceCheckBox.setChecked(true);
                        viewHolder.mMultiChoiceCheckBox.setButtonDrawable(option.isCorrect ? viewHolder.mCorrectCheckedBoxDrawable : viewHolder.mWrongCheckedBoxDrawable);
                    } else {
                        viewHolder.mMultiChoiceCheckBox.setChecked(false);
                        viewHolder.mMultiChoiceCheckBox.setButtonDrawable(viewHolder.mDefaultCheckedBoxDrawable);
                    }

                    // The status icon marks every matched option as right or wrong, but the label
                    // is coloured only when the user actually ticked that option.
                    viewHolder.mQuizStatusImageView.setVisibility(View.VISIBLE);
                    if (option.isCorrect) {
                        viewHolder.mQuizStatusImageView.setImageDrawable(viewHolder.mCorrectStatus);
                        viewHolder.mQuizOptionLabel.setTextColor(option.isOptionAttempted ? viewHolder.mQuizOptionRightStatusColor : viewHolder.mQuizOptionDefaultColor);
                    } else {
                        viewHolder.mQuizStatusImageView.setImageDrawable(viewHolder.mWrongStatus);
                        viewHolder.mQuizOptionLabel.setTextColor(option.isOptionAttempted ? viewHolder.mQuizOptionWrongStatusColor : viewHolder.mQuizOptionDefaultColor);
                    }

                    break;
                } else {
                    viewHolder.mMultiChoiceCheckBox.setChecked(false);
                    viewHolder.mMultiChoiceCheckBox.setButtonDrawable(viewHolder.mDefaultCheckedBoxDrawable);
                    viewHolder.mQuizOptionLabel.setTextColor(viewHolder.mQuizOptionDefaultColor);
                    viewHolder.mQuizStatusImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void selectOption(
            PollOptionAdapter adapter,
            int position,
            PollOption pollOption
    ) {
        if (adapter != null && adapter.options != null && adapter.options.size() > 0) {
            adapter.selectedPosition = position;
            // Sets the chosen option's count to 1 before storing it. Counts on the other options
            // are not touched here.
            pollOption.count = 1;
            adapter.options.set(position, pollOption);
            // Rebinding every row moves the radio check from the old selection to the new one.
            adapter.notifyDataSetChanged();
            adapter.setSubmitEnabled(true);
        }
    }

}
