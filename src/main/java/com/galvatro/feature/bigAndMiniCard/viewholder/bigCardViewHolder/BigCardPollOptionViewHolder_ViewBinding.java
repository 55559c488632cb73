/*
 * Fills an option-row holder: six views looked up by id in the source view and cast to their
 * declared types, then a colour and a string read through the source view's context. unbind
 * detaches the holder and nulls the six views, leaving the colour and the label in place; it may
 * succeed only once.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardPollOptionViewHolder_ViewBinding implements Unbinder {
    private BigCardPollOptionViewHolder target;

    @UiThread
    public BigCardPollOptionViewHolder_ViewBinding(BigCardPollOptionViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException with the quoted field name if the id is absent or the view
        // is of another class.
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.poll_option_container, "field 'mMainContainer'", RelativeLayout.class);
        target.mRadioCheckBox = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'mRadioCheckBox'", AppCompatRadioButton.class);
        target.mVoteTV = Utils.findRequiredViewAsType(source, R.id.votes_text, "field 'mVoteTV'", AppCompatTextView.class);
        target.mVotePercentageTV = Utils.findRequiredViewAsType(source, R.id.votes_percentage_text, "field 'mVotePercentageTV'", AppCompatTextView.class);
        target.mVoteProgressBar = Utils.findRequiredViewAsType(source, R.id.votes_progress, "field 'mVoteProgressBar'", ProgressBar.class);
        target.mPollOptionLabelTV = Utils.findRequiredViewAsType(source, R.id.poll_option_label, "field 'mPollOptionLabelTV'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Resolves the colour resource to a packed ARGB int, using the context's theme.
        target.mDefaultPollSelectionColor = ContextCompat.getColor(context, R.color.ceruleans_blue);

        target.mVotesLabel = resources.getString(R.string.votes_label);
    }

    @CallSuper
    @Override
    public void unbind() {
        BigCardPollOptionViewHolder target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainContainer = null;
        target.mRadioCheckBox = null;
        target.mVoteTV = null;
        target.mVotePercentageTV = null;
        target.mVoteProgressBar = null;
        target.mPollOptionLabelTV = null;
    }
}
