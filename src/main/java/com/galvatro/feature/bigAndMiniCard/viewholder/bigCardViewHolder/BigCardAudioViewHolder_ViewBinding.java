/*
 * ButterKnife binding for BigCardAudioViewHolder. The constructor lets the parent binding fill the
 * common holder fields first, then finds each audio and payment view by id and type, and resolves
 * a pixel dimension and a string. unbind reverses this: it nulls this holder's views, then calls
 * the parent unbind, and a second call throws.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.AnimatedFab;

/**
 * Extends the common holder's binding so that the inherited fields are bound and cleared by the
 * parent class.
 */
public class BigCardAudioViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
    private BigCardAudioViewHolder target;

    @UiThread
    public BigCardAudioViewHolder_ViewBinding(BigCardAudioViewHolder target, View source) {
        // The parent binds the common fields before the audio-specific ones are assigned.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the item layout or the view has
        // a different type. The quoted field name is used in that error message.
        target.mTvBigCardAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTvBigCardAudioTitle'", AppCompatTextView.class);
        target.mIvBigCardAudioThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_audio_thumbnail, "field 'mIvBigCardAudioThumbnail'", AppCompatImageView.class);
        target.mFabBigCardAudioPlay = Utils.findRequiredViewAsType(source, R.id.fab_audio_play, "field 'mFabBigCardAudioPlay'", AnimatedFab.class);
        target.mTvAudioNowPlaying = Utils.findRequiredViewAsType(source, R.id.tv_audio_now_playing_text, "field 'mTvAudioNowPlaying'", AppCompatTextView.class);
        target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
        target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
        target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
        target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
        target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);

        // Resources come from the item view's context.
        Resources resources = source.getContext().getResources();
        // getDimensionPixelSize converts the dimension to an integer pixel size.
        target.mDimen4Dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp);
        target.mNoInternetConnectionMsg = resources.getString(R.string.exception_message_no_connection);
    }

    /**
     * Only the view fields are nulled. mDimen4Dp and mNoInternetConnectionMsg keep their values
     * after unbind.
     */
    @Override
    public void unbind() {
        BigCardAudioViewHolder target = this.target;

        if (target != null) {
            // target is cleared before anything else, so a later unbind call falls through to the
            // exception below.
            this.target = null;

            target.mTvBigCardAudioTitle = null;
            target.mIvBigCardAudioThumbnail = null;
            target.mFabBigCardAudioPlay = null;
            target.mTvAudioNowPlaying = null;
            target.mBuyWithSkillsButton = null;
            target.mBuySkillCoinsCardTitle = null;
            target.mPriceInSkillCoins = null;
            target.mPaymentProgressBar = null;
            target.mMiniCardBuySkillCoinsViewContainer = null;

            // The parent's views are cleared after this class's own views.
            super.unbind();

            return;
        }

        // Reached only when unbind is called again on a binding that has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
