/*
 * Binds a BigCardJourneySectionViewHolder to its layout without any parent binding. The
 * constructor resolves seven views by id with checked casts, then loads one drawable and one
 * string through the item view's context. unbind clears only the view fields, leaves the drawable
 * and string in place, and rejects a second call.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardJourneySectionViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards, which marks the binding as spent.
     */
    private BigCardJourneySectionViewHolder target;

    @UiThread
    public BigCardJourneySectionViewHolder_ViewBinding(BigCardJourneySectionViewHolder target, View source) {
        this.target = target;

        // Here main_container must be a CardView, while the other holders bind the same id as a
        // LinearLayout. Each layout therefore has to match the type its own holder expects, or
        // this lookup throws.
        target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", CardView.class);
        target.mPathwayNameTV = Utils.findRequiredViewAsType(source, R.id.pathway_title, "field 'mPathwayNameTV'", AppCompatTextView.class);
        target.mPathwayCountTV = Utils.findRequiredViewAsType(source, R.id.pathway_card_count_tv, "field 'mPathwayCountTV'", AppCompatTextView.class);
        target.mPathwayProgressBar = Utils.findRequiredViewAsType(source, R.id.pathway_progressbar, "field 'mPathwayProgressBar'", ProgressBar.class);
        target.mIvJourneyCardStatus = Utils.findRequiredViewAsType(source, R.id.iv_bigCard_journey_individual_card_status, "field 'mIvJourneyCardStatus'", AppCompatImageView.class);
        target.mLockViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_JourneyBigCardItem_lockView, "field 'mLockViewContainer'", ConstraintLayout.class);
        target.mTvLockDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mTvLockDescriptionMessage'", AppCompatTextView.class);

        Context context = source.getContext();
        // Resources is taken once for the string lookup. getString throws
        // Resources.NotFoundException if the id has no value for the current configuration.
        Resources resources = context.getResources();

        target.mJourneyCardStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick);
        target.mTimeRestrictedMessage = resources.getString(R.string.time_ristricted_card_message);
    }

    @CallSuper
    @Override
    public void unbind() {
        BigCardJourneySectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The drawable and string fields are not reset here, so they stay readable on the holder
        // after unbind.
        target.mMainContainerLayout = null;
        target.mPathwayNameTV = null;
        target.mPathwayCountTV = null;
        target.mPathwayProgressBar = null;
        target.mIvJourneyCardStatus = null;
        target.mLockViewContainer = null;
        target.mTvLockDescriptionMessage = null;
    }
}
