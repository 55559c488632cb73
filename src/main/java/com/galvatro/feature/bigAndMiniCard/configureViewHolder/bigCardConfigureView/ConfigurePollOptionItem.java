/*
 * Binds one poll option row of a big card and handles its taps. bind works in one of two modes,
 * chosen by card.hasAttempted. Before the user votes, it hides the result views and shows a radio
 * button whose checked state comes from the adapter's selectedPosition. After the vote, it shows
 * the vote count, a rounded percentage and a progress bar, and highlights the option the user
 * picked. A radio tap goes through onRadioClick to selectOption, which writes the choice back into
 * the adapter, rebinds every row and enables submit, while container taps go to the listener's
 * onCardClicked.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOption;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.view.adapter.PollOptionAdapter;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPollOptionViewHolder;

public class ConfigurePollOptionItem {
    /**
     * Overwritten on every bind. The click lambdas read this field at tap time, so every row bound
     * through one instance reports to the listener that was passed most recently.
     */
    private BigCardListener listener;


    public void bind(
            PollOptionAdapter adapter,
            Context context,
            RecyclerView.ViewHolder holder,
            PollOption option,
            int position,
            int selectedPosition,
            boolean polled,
            BigCardListener listener
    )
    {
        // Other holder types leave the row untouched, and so does a null adapter below.
        if (holder instanceof BigCardPollOptionViewHolder) {
            this.listener = listener;
            BigCardPollOptionViewHolder viewHolder = (BigCardPollOptionViewHolder) holder;
            if (adapter != null) {
                final Card card = adapter.card;
                viewHolder.mPollOptionLabelTV.setText(option.label);
                // Text is the count, a space, then the holder's votes label. The view is only made
                // visible in the review branch.
                String overallVoteCount = option.count + " " + viewHolder.mVotesLabel;
                viewHolder.mVoteTV.setText(overallVoteCount);

                viewHolder.mMainContainer.setOnClickListener(view ->
                        onContainerClick(card, view)
                );
                //handle respond poll
                if (!card.hasAttempted) {
                    viewHolder.mVotePercentageTV.setVisibility(View.GONE);
                    viewHolder.mVoteProgressBar.setVisibility(View.GONE);
                    viewHolder.mVoteTV.setVisibility(View.GONE);

                    viewHolder.mRadioCheckBox.setTag(position);
                    // Checked only when nothing has been polled yet, a selection exists (-1 means
                    // none) and this row is that selection. Every other row is unchecked, which
                    // clears any checked state left on a recycled holder.
                    viewHolder.mRadioCheckBox.setChecked(!polled && adapter.selectedPosition > -1 && position == adapter.selectedPosition);
                    CommonAdapterMethods.setRadioButtonColor(viewHolder.mRadioCheckBox, context, viewHolder.mDefaultPollSelectionColor);

                    viewHolder.mRadioCheckBox.setOnClickListener(view ->
                            onRadioClick(adapter, position, option, view)
                    );

                } else {//review poll
                    viewHolder.mVotePercentageTV.setVisibility(View.VISIBLE);
                    viewHolder.mVoteProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.mVoteTV.setVisibility(View.VISIBLE);

                    //bind poll percentage
                    if (option.count > -1 && card.attemptCount > 0) {
                        // Rounded with Math.rint, so halves go to the even neighbour: 3 of 8 votes
                        // gives 37.5, shown as "38.0%", and 1 of 8 gives 12.5, shown as "12.0%".
                        // The guard above skips the division when attemptCount is zero.
                        double percentage = Math.rint(((double) option.count / card.attemptCount) * 100.0);
                        String percentageStr = percentage + "%";
                        viewHolder.mVotePercentageTV.setText(percentageStr);
                        viewHolder.mVoteProgressBar.setProgress((int) percentage);
                    }

                    //bind poll option state
                    if (card.attemptedOption != null) {
                        //Attempted option
                        if (card.attemptedOption.id == option.id) {
                            viewHolder.mRadioCheckBox.setChecked(true);
                            viewHolder.mRadioCheckBox.setEnabled(true);
                            CommonAdapterMethods.setRadioButtonColor(viewHolder.mRadioCheckBox, context, viewHolder.mDefaultPollSelectionColor);
                            viewHolder.mVoteProgressBar.getProgressDrawable().setColorFilter(viewHolder.mDefaultPollSelectionColor, PorterDuff.Mode.SRC_IN);
                            viewHolder.mMainContainer.setAlpha(1.0f);
                        }
                        //Unattempted option
                        else {
                            // Every option the user did not pick is dimmed to 40% opacity, gets a
                            // light gray progress bar and has its radio unchecked and disabled.
                            viewHolder.mMainContainer.setAlpha(0.4f);
                            viewHolder.mVoteProgressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_IN);
                            viewHolder.mRadioCheckBox.setChecked(false);
                            viewHolder.mRadioCheckBox.setEnabled(false);
                        }

                    }
                }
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

    private void onRadioClick(
            PollOptionAdapter adapter,
            int position,
            PollOption pollOption,
            View view
    ) {
        selectOption(adapter, position, pollOption);

    }

    private void selectOption(
            PollOptionAdapter adapter,
            int position,
            PollOption option
    ) {
        // A null or empty option list makes the tap do nothing. The position must be a valid
        // index, or List.set throws.
        if (adapter != null && adapter.options != null && adapter.options.size() > 0) {
            adapter.selectedPosition = position;
            adapter.options.set(position, option);
            // Rebinding all rows is what unchecks the previously selected radio, because each row
            // derives its checked state from selectedPosition in bind.
            adapter.notifyDataSetChanged();
            adapter.setSubmitEnabled(true);
        }
    }

}
