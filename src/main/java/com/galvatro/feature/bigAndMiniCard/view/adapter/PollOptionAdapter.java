/*
 * RecyclerView adapter for the answer options of a poll or assessment card. updateCard supplies
 * the card and its option list, and the card's isAssessment flag chooses the layout and view
 * holder for each row. Binding is handed to ConfigureQuizOptionItem or ConfigurePollOptionItem,
 * which get this adapter so they can read and change its public state. The list shows at most
 * three options until setShowAllOptions(true) is called. hasIncorrectAttempts checks the card's
 * recorded attempt against each option's isCorrect flag.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOption;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigurePollOptionItem;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureQuizOptionItem;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardPollOptionViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardQuestionOptionViewHolder;
import com.galvatro.util.DataUtils;

import java.util.List;

public class PollOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until updateCard is called with a card that has options; getItemCount returns 0 while
     * it is null.
     */
    public List<PollOption> options;
    /**
     * Starts at -1, which is not a valid row index.
     */
    public int selectedPosition = -1;
    public Card card;
    public Context context;
    public int cardPosition;
    public AppCompatButton submitButton;
    public boolean isMultiSelect, showResult;
    private BigCardListener listener;

    /**
     * False by default, so getItemCount caps the list at three rows.
     */
    private boolean showAllOptions;

    public PollOptionAdapter(Card card, Context context, int cardPosition, AppCompatButton submitButton, boolean showResult, BigCardListener listener) {
        this.card = card;
        this.context = context;
        this.cardPosition = cardPosition;
        this.submitButton = submitButton;
        this.showResult = showResult;
        // isMultiSelect is set from DataUtils.isValidCard for the card passed to the constructor
        // and is not recomputed when updateCard replaces the card.
        this.isMultiSelect = DataUtils.isValidCard(this.card);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Every row in one adapter uses the same layout, chosen by the current card's isAssessment
        // flag, so getItemViewType is not overridden.
        if (card.isAssessment) {
            view = inflater.inflate(R.layout.layout_assessment_option_item, parent, false);
            viewHolder = new BigCardQuestionOptionViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_poll_card_option_item, parent, false);
            viewHolder = new BigCardPollOptionViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The option is looked up by getAdapterPosition(), but the binders receive the position
        // argument; the two are equal when there are no pending adapter updates.
        int index = holder.getAdapterPosition();
        PollOption pollOption = this.options.get(index);
        // A null entry in the option list leaves the recycled row exactly as it was last bound.
        if (null != pollOption) {
            if (card.isAssessment)
                new ConfigureQuizOptionItem().bind(this, holder, pollOption, position, showResult, listener);
            else
                new ConfigurePollOptionItem().bind(this, context, holder, pollOption, position, cardPosition, showResult, listener);
        }
    }

    @Override
    public int getItemCount() {
        if (options != null) {
            // With five options the count is 3 while showAllOptions is false and 5 once it is
            // true. With two options it is 2 either way.
            return (options.size() > 3 && !showAllOptions) ? 3 : options.size();
        }
        return 0;
    }

    /**
     * No observers are notified here, so a new row count shows only after the next
     * notifyDataSetChanged, such as the one in updateCard.
     */
    public void setShowAllOptions(boolean showAllOptions) {
        this.showAllOptions = showAllOptions;
    }

    public void updateCard(Card card) {
        // A null card, or a card whose options are null, is ignored, and the previous card and
        // list stay in place.
        if (card != null && card.options != null) {
            this.card = card;
            this.options = card.options;
            notifyDataSetChanged();
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        // The adapter can be built without a submit button, so this does nothing when there is
        // none.
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
            submitButton.setClickable(enabled);
        }
    }

    /**
     * The result is true only when the card has been attempted and at least one attempted option
     * is not marked correct. For example, three attempted options with two correct gives 3 != 2,
     * so true, and three correct gives false. An unattempted card or an empty attempt list gives
     * false. When hasAttempted is set, attemptedOptions must be non-null.
     */
    public boolean hasIncorrectAttempts() {
        boolean result = false;

        if (card != null) {
            if (card.hasAttempted && card.attemptedOptions.size() > 0) {
                int correctCount = 0;

                for (PollOption pollOption : card.attemptedOptions) {
                    if (pollOption.isCorrect)
                        correctCount++;
                }

                if (card.attemptedOptions.size() != correctCount)
                    result = true;
            }
        }

        return result;
    }
}
