/*
 * Shows the card-creation options in a RecyclerView, one row per option with a name, a drawable
 * and a divider, and turns a tap on a row into a move to the matching creation screen.
 * onCreateViewHolder inflates a row whose views ButterKnife fills, and onBindViewHolder fills it
 * from the option at that position. The click handler picks a navigator call from the option's
 * type, passes on the sourceId given at construction, and then finishes the hosting activity.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;

import java.util.List;

public class CardCreateOptionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<CardCreateOption> options;
    /**
     * This must be an AppCompatActivity when a typed option is clicked, because openCardType casts
     * it to finish the screen.
     */
    private Context context;
    private String sourceId;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this one holder type.
        bindOption((CardCreateOptionViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The int passed here is the view type, not a position; it is always 0 because
        // getItemViewType is not overridden, and it is only passed along.
        return inflateViewHolder(parent, position);
    }

    public CardCreateOptionItemAdapter(Context context, List<CardCreateOption> options, String sourceId) {
        this.context = context;
        this.options = options;
        this.sourceId = sourceId;
        // The inflater is fetched once from the context and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    public CardCreateOptionViewHolder inflateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.layout_card_create_option_item, parent, false);
        return new CardCreateOptionViewHolder(view);
    }

    public void bindOption(@NonNull CardCreateOptionViewHolder holder, int position) {
        final CardCreateOption option = options.get(position);
        holder.cardCreateOptionNameTV.setText(option.mDynamicCardTypeName);
        holder.cardCreateOptionBackGroundImageView.setImageDrawable(option.mCardTypeDrawable);
        // The listener is set again on every bind, so a recycled row opens the option it now
        // shows.
        holder.cardCreateOptionContainerCL.setOnClickListener((view) -> onOptionClicked(option, view));
        // Only the last row hides its divider: with 4 options, position 3 is INVISIBLE and
        // positions 0 to 2 are VISIBLE. INVISIBLE keeps the row height the same.
        holder.mDividerLine.setVisibility((options.size() - 1 == position) ? View.INVISIBLE : View.VISIBLE);
    }

    private void onOptionClicked(CardCreateOption option, View view) {
        openCardType(option.mCardTypeOption, option.mDynamicCardTypeName);
    }

    private void openCardType(CardCreateOption.CardTypeOption cardTypeOption, String dynamicCardTypeName) {
        // A null type does nothing and leaves the activity open. Any non-null type is followed by
        // finish(), even a value that matches no case.
        if (cardTypeOption != null) {
            switch (cardTypeOption) {
                case TEXT_LINK_VIDEO:
                case POLL:
                case QUIZ:
                    // These three types share one creation screen and are told apart only by
                    // dynamicCardTypeName.
                    CardNavigator.openCardCreation(context, dynamicCardTypeName, sourceId, (EdPostInsightNotification) null);
                    break;
                case LIVE_STREAM:
                    VideoNavigator.startIrisStreaming(context);
                    break;
                case PYP:
                    BaseNavigator.navigateToRecordPitch(context);
                    break;
                case AMA:
                    VideoNavigator.openScheduleStream(context, sourceId);
                    break;
                case PODCAST:
                    CardNavigator.openCreatePodcast(context, sourceId);
                    break;
            }
            ((AppCompatActivity) context).finish();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return options != null ? options.size() : 0;
    }

    /**
     * Its fields are public because the binding class assigns them directly. ButterKnife.bind in
     * the constructor fills them before bindOption reads them.
     */
    class CardCreateOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_create_option_item_container_cl)
        public ConstraintLayout cardCreateOptionContainerCL;
        @BindView(R.id.card_create_option_item_background_color_iv)
        public AppCompatImageView cardCreateOptionBackGroundImageView;
        @BindView(R.id.card_create_option_item_name_tv)
        public AppCompatTextView cardCreateOptionNameTV;
        @BindView(R.id.card_create_option_item_divider)
        public View mDividerLine;

        public CardCreateOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
