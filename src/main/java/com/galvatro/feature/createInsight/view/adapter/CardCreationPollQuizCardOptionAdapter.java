/*
 * Edits the answer options of a poll or quiz card in a RecyclerView, writes typed text back into
 * the shared PollOption list, and reports changes through the callback. isPollMode, fixed at
 * construction, picks one layout and holder type for all rows, so the casts in onBindViewHolder
 * hold. Quiz rows add a correct-answer checkbox whose state is kept per position in checkedStates
 * and copied into isCorrect on bind and on each edit. A row's close icon hands its option to the
 * callback, removes it and rebinds all rows.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.PollOption;
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener;

import java.util.List;

public class CardCreationPollQuizCardOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PollOption> options;
    private boolean isPollMode;
    private LayoutInflater inflater;
    private OnPollQuizAdapterCallbackListener callback;
    private boolean isEditable;
    /**
     * Keyed by adapter position; a position with no entry reads as unchecked.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    public CardCreationPollQuizCardOptionAdapter(Context context, List<PollOption> options, boolean isPollMode, OnPollQuizAdapterCallbackListener callback, boolean isEditable) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.options = options;
        this.isPollMode = isPollMode;
        this.callback = callback;
        this.isEditable = isEditable;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        RecyclerView.ViewHolder viewHolder;
        if (isPollMode) {
            View view = inflater.inflate(R.layout.card_creation_poll_option_item, parent, false);
            viewHolder = new CardCreationPollCardOptionViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.card_creation_quiz_option_item, parent, false);
            viewHolder = new CardCreationQuizCardOptionViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PollOption option = options.get(position);
        if (isPollMode) {
            bindPollOption((CardCreationPollCardOptionViewHolder) holder, option, position);
        } else {
            bindQuizOption((CardCreationQuizCardOptionViewHolder) holder, option, position);
        }
    }

    private void bindQuizOption(CardCreationQuizCardOptionViewHolder holder, PollOption option, int position) {
        // The old watcher must come off before setText, or filling a recycled row would fire the
        // previous binding's watcher and write this text into that option.
        if (holder.mTextWatcher != null) {
            holder.mCardCreateQuizEditText.removeTextChangedListener(holder.mTextWatcher);
        }
        if (option.label != null) {
            holder.mCardCreateQuizEditText.setText(option.label);
        } else {
            holder.mCardCreateQuizEditText.setText("");
        }

        // Hints are numbered from 1: position 0 gets the label string followed by " 1".
        String pollOptionText = holder.mAnswerOptionText + " " + (position + 1);
        holder.mCardCreateQuizEditText.setHint(pollOptionText);
        holder.mCardCreateQuizEditText.setHighlightColor(holder.mBlackColor);

        // Positions 0 and 1 keep the icon INVISIBLE, and position 2 onward shows it (for example,
        // 2 + 1 = 3 > 2).
        holder.mCardCreateQuizCloseIcon.setVisibility((position + 1) > 2 ? View.VISIBLE : View.INVISIBLE);

        holder.mCardCreateQuizCloseIcon.setOnClickListener((view) -> onQuizCloseClicked(position, holder, view));

        // The checkbox state comes from checkedStates, not from the option, and it overwrites
        // option.isCorrect on each bind.
        boolean checked = checkedStates.get(position, false);
        holder.mCardCreateQuizRadioBtn.setChecked(checked);
        option.isCorrect = checked;

        holder.mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String label = charSequence.toString();
                // The bounds check skips the write when the holder's current position is past the
                // end of the list, as can happen after a removal; the callback is still called on
                // every keystroke.
                if (holder.getAdapterPosition() < options.size()) {
                    option.label = label;
                    option.isCorrect = checkedStates.get(holder.getAdapterPosition(), false);
                    options.set(holder.getAdapterPosition(), option);
                }
                callback.onClearOptions();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.mCardCreateQuizEditText.addTextChangedListener(holder.mTextWatcher);
        holder.mCardCreateQuizRadioBtn.setOnClickListener((view) -> onQuizRadioClicked(holder, option, position, view));
    }

    private void onQuizCloseClicked(int position, CardCreationQuizCardOptionViewHolder holder, View view) {
        // The bind-time position is used only for the bounds check; the option to remove is read
        // at the holder's current adapter position.
        if (options.size() > position) {
            PollOption option = options.get(holder.getAdapterPosition());
            callback.onOptionSelected(option);
            options.remove(holder.getAdapterPosition());
            // A full rebind renumbers the hints and recomputes the close-icon visibility for every
            // remaining row.
            notifyDataSetChanged();

            callback.onClearOptions();
        }
    }

    private void onQuizRadioClicked(CardCreationQuizCardOptionViewHolder holder, PollOption option, int position, View view) {
        int adapterPosition = holder.getAdapterPosition();
        // A click toggles the state: a checked position becomes unchecked, and any other position
        // becomes checked. Several rows can be checked at once.
        if (checkedStates.get(adapterPosition, false)) {
            option.isCorrect = false;
            options.set(position, option);
            holder.mCardCreateQuizRadioBtn.setChecked(false);
            checkedStates.put(adapterPosition, false);
        } else {
            holder.mCardCreateQuizRadioBtn.setChecked(true);
            option.isCorrect = true;
            options.set(position, option);
            checkedStates.put(adapterPosition, true);
        }

        if (callback != null) {
            // The Handler binds to the clicking thread's looper and delays onClearOptions by 200
            // ms.
            new Handler().postDelayed(this::notifyListener, 200L);
        }
    }

    private void notifyListener() {
        callback.onClearOptions();
    }

    private void bindPollOption(CardCreationPollCardOptionViewHolder holder, PollOption option, final int position) {

        if (holder.mTextWatcher != null) {
            holder.mCardCreatePollEditText.removeTextChangedListener(holder.mTextWatcher);
        }
        if (option.label != null) {
            holder.mCardCreatePollEditText.setText(option.label);
        } else {
            holder.mCardCreatePollEditText.setText("");
        }
        String pollOptionText = holder.mPollOptionText + " " + (position + 1);
        holder.mCardCreatePollEditText.setHint(pollOptionText);
        holder.mCardCreatePollEditText.setHighlightColor(holder.mBlackColor);

        // The first two options cannot be removed
        holder.mCardCreatePollCloseIcon.setVisibility((position + 1) > 2 && position < 5 ? View.VISIBLE : View.INVISIBLE);

        holder.mCardCreatePollCloseIcon.setOnClickListener((view) -> onPollCloseClicked(holder, view));

        holder.mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String label = charSequence.toString();
                // Blank or whitespace-only text is not written, so clearing a field leaves the
                // option's previous label.
                if (!label.trim().isEmpty()) {
                    if (holder.getAdapterPosition() < options.size()) {
                        options.get(holder.getAdapterPosition()).label = label;
                    }
                }
                callback.onClearOptions();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.mCardCreatePollEditText.addTextChangedListener(holder.mTextWatcher);
    }

    private void onPollCloseClicked(CardCreationPollCardOptionViewHolder holder, View view) {
        if (options.size() > holder.getAdapterPosition()) {
            int adapterPosition = holder.getAdapterPosition();
            PollOption option = options.get(adapterPosition);
            callback.onOptionSelected(option);
            options.remove(adapterPosition);
            notifyDataSetChanged();
            // Poll removal reports the updated list through onOptionsChanged; quiz removal calls
            // onClearOptions instead.
            callback.onOptionsChanged(options);
        }
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    /**
     * Returns the same list the adapter edits, so changes made through it need a notify call to
     * show.
     */
    public List<PollOption> getOptions() {
        return options;
    }

    /**
     * All rows rebind against the new list; checkedStates is kept unchanged.
     */
    public void setOptions(List<PollOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void addOption(PollOption option) {
        options.add(option);
        // With 3 options, the new one lands at index 3 and only that row is inserted. The existing
        // rows are not rebound.
        notifyItemInserted(options.size() - 1);
    }

    /**
     * mTextWatcher holds the watcher attached at the last bind, so the next bind can detach it
     * before refilling the row.
     */
    static class CardCreationPollCardOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_create_poll_option_edit_text)
        AppCompatEditText mCardCreatePollEditText;

        @BindView(R.id.card_create_poll_option_close_icon)
        AppCompatImageView mCardCreatePollCloseIcon;

        @BindString(R.string.poll_card_option)
        String mPollOptionText;

        @BindColor(R.color.black)
        int mBlackColor;

        TextWatcher mTextWatcher;

        CardCreationPollCardOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CardCreationQuizCardOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_create_quiz_option_radio_button)
        CheckBox mCardCreateQuizRadioBtn;

        @BindView(R.id.card_create_quiz_option_edit_text)
        AppCompatEditText mCardCreateQuizEditText;

        @BindView(R.id.card_create_quiz_option_close_icon)
        AppCompatImageView mCardCreateQuizCloseIcon;

        @BindString(R.string.poll_card_option)
        String mAnswerOptionText;

        @BindColor(R.color.black)
        int mBlackColor;

        @BindColor(R.color.green)
        int mGreenColor;

        @BindDrawable(R.drawable.unchecked_drawable)
        Drawable mUncheckedDrawable;

        @BindDrawable(R.drawable.checkbox_checked)
        Drawable mcheckedDrawable;

        TextWatcher mTextWatcher;

        CardCreationQuizCardOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
