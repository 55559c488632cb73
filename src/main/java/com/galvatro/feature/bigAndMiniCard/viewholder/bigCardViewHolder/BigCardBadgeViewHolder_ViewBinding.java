/*
 * ButterKnife binding for BigCardBadgeViewHolder. The constructor finds the badge card, name and
 * image views by id and type, and assigns them to the holder. unbind nulls them once, and a second
 * call throws.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements Unbinder directly because the badge holder has no parent binding to call.
 */
public class BigCardBadgeViewHolder_ViewBinding implements Unbinder {
    private BigCardBadgeViewHolder target;

    @UiThread
    @SuppressWarnings({"unchecked", "ResourceType"})
    public BigCardBadgeViewHolder_ViewBinding(BigCardBadgeViewHolder target, View source) {
        this.target = target;

        // Throws if any of the three ids is absent from the item view or has a different type; the
        // quoted field name appears in the error message.
        target.mBadgeCardView = Utils.findRequiredViewAsType(source, R.id.pathway_badge_card_view, "field 'mBadgeCardView'", CardView.class);
        target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeNameTV'", AppCompatTextView.class);
        target.mBadgeImageIV = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImageIV'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigCardBadgeViewHolder target = this.target;

        if (target != null) {
            // Clearing target first is what makes a second unbind call throw.
            this.target = null;

            target.mBadgeCardView = null;
            target.mBadgeNameTV = null;
            target.mBadgeImageIV = null;

            return;
        }

        // Thrown when unbind is called after the bindings have already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
