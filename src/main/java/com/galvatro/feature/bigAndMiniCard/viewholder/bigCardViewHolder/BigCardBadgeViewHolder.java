/*
 * View holder for a pathway badge card with a card container, a name label and an image. It sets
 * the item's width through CommonAdapterMethods.setCardWidth and then binds its views with
 * ButterKnife.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;

public class BigCardBadgeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.pathway_badge_card_view)
    public CardView mBadgeCardView;

    @BindView(R.id.badge_name)
    public AppCompatTextView mBadgeNameTV;

    @BindView(R.id.badge_image)
    public AppCompatImageView mBadgeImageIV;

    /**
     * The context is used only for sizing the card and is not stored in the holder.
     */
    public BigCardBadgeViewHolder(View itemView, Context context) {
        super(itemView);
        // The width is applied to itemView directly, so it does not depend on the bound fields
        // being filled first.
        CommonAdapterMethods.setCardWidth(this.itemView, context);
        ButterKnife.bind(this, itemView);
    }
}
