/*
 * Click listener that hands a tap on a big card's mark-as-complete control to
 * CommonAdapterMethods.onMarkAsCompleteClicked, together with the card, listener, adapter, view
 * holder, source label and list position it was built with. The constructor captures all of that
 * context once, so a click needs nothing from the list at the time it fires.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.Card;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardCommonViewHolder;

public final class  MarkAsCompleteClickListener implements View.OnClickListener {
    private final Context context;
    private final Card card;
    private final BigCardListener listener;
    private final BigCardAdapter adapter;
    private final BigCardCommonViewHolder holder;
    private final String source;
    private final int position;

    /**
     * Every argument is stored as given, and nothing is checked for null here; position is the
     * value at construction and is not read again when the click happens.
     */
    public MarkAsCompleteClickListener(Context context, Card card, BigCardListener listener, BigCardAdapter adapter, BigCardCommonViewHolder holder, String source, int position) {
        this.context = context;
        this.card = card;
        this.listener = listener;
        this.adapter = adapter;
        this.holder = holder;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void onClick(View source) {
        // Two different things are called source here: this.source is the String label stored at
        // construction, and the last argument is the View that was tapped.
        CommonAdapterMethods.onMarkAsCompleteClicked(context, card, listener, adapter, holder, this.source, position, source);
    }
}
