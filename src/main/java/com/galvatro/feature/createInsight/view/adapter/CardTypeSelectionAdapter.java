/*
 * Lists card type names in a RecyclerView and highlights the one that matches selectedCardType,
 * ignoring case. Each row is inflated from layout_card_type_selection_row into a
 * CardTypeViewHolder. Binding sets the name and chooses its colour: the organization's stored
 * primary colour for the match, text_primary for every other row. Binding also shows or hides the
 * check icon and the divider. Tapping either the name or the whole row reports that name to the
 * CardTypeCallbackListener and then redraws every row.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.CardTypeCallbackListener;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CardTypeSelectionAdapter extends RecyclerView.Adapter<CardTypeSelectionAdapter.CardTypeViewHolder> {

  private Context context;
  private final LayoutInflater inflater;
  /**
   * Card type names in display order; a null list means no rows.
   */
  private List<String> cardTypes;
  /**
   * Compared with equalsIgnoreCase, so "Poll" selects a row named "poll"; null highlights nothing.
   */
  private String selectedCardType;
  private CardTypeCallbackListener callbackListener;
  private User user;

  public CardTypeSelectionAdapter(
      Context context, List<String> cardTypes, String selectedCardType,
      CardTypeCallbackListener onCardTypeItemClick, User user) {
    this.context = context;
    this.inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.cardTypes = cardTypes;
    this.selectedCardType = selectedCardType;
    this.callbackListener = onCardTypeItemClick;
    this.user = user;
  }

  @Override public int getItemCount() {
    // A null list gives zero rows instead of failing.
    return cardTypes != null ? cardTypes.size() : 0;
  }

  @Override public CardTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        inflater.inflate(R.layout.layout_card_type_selection_row, parent, false);
    CardTypeViewHolder cardTypeViewHolder =
        new CardTypeViewHolder(view);
    return cardTypeViewHolder;
  }

  @Override public void onBindViewHolder(CardTypeViewHolder holder, final int position) {
    final String cardType = cardTypes.get(position);
    // A name with no text clears the text already in the row.
    if (PresentationUtility.hasText(cardType)) {
      holder.cardTypeNameTV.setText(cardType);
    } else {
      holder.cardTypeNameTV.setText("");
    }
    // The same null check and case-insensitive comparison drive the colour here and the check icon
    // below, so the two always agree.
    if (selectedCardType != null && selectedCardType.equalsIgnoreCase(cardType)) {
      // The stored colour string is parsed with Color.parseColor, which throws
      // IllegalArgumentException for text it cannot read; with no user, organization id 0 is used
      // for the lookup.
      holder.cardTypeNameTV.setTextColor(
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ?
              user.organizationId : 0)));
    } else {
      holder.cardTypeNameTV.setTextColor(holder.mBlackColor);
    }
    holder.cardTypeNameSelectionIV.setVisibility(selectedCardType != null && selectedCardType
        .equalsIgnoreCase(cardType) ? View.VISIBLE : View.GONE);
    // Each lambda captures the name bound here, so a recycled row reports whatever name it was
    // last bound with.
    holder.cardTypeNameTV.setOnClickListener(view -> onCardTypeNameClicked(cardType, view));
    holder.cardTypeItemContainer.setOnClickListener(
        view -> onCardTypeContainerClicked(cardType, view));
    // Only the last row hides its divider: with three names, rows 0 and 1 show it and row 2 does
    // not.
    holder.mDividerViewLine.setVisibility(
        position == cardTypes.size() - 1 ? View.GONE : View.VISIBLE);
  }

  /**
   * Passes the name to the listener and then rebinds all rows.
   */
  private void onCardTypeNameClicked(String cardType, View view) {
    callbackListener.selectedItem(cardType);
    notifyDataSetChanged();
  }

  /**
   * Same effect as a tap on the name, so the text and the whole row act as one target.
   */
  private void onCardTypeContainerClicked(String cardType, View view) {
    callbackListener.selectedItem(cardType);
    notifyDataSetChanged();
  }

  /**
   * The id is the row's position, so it follows the place in the list and not the name.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  static class CardTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.card_type_item_container) ConstraintLayout cardTypeItemContainer;
    @BindView(R.id.card_type_name) AppCompatTextView cardTypeNameTV;
    @BindView(R.id.card_type_name_selection_iv) AppCompatImageView cardTypeNameSelectionIV;

    /**
     * Colour used for every row that is not selected.
     */
    @BindColor(R.color.text_primary) int mBlackColor;

    @BindView(R.id.divider_view_line) View mDividerViewLine;

    CardTypeViewHolder(View view) {
      super(view);
      // Fills the annotated fields from the row view, through the binding class for this holder.
      ButterKnife.bind(this, view);
    }
  }
}
