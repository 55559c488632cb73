/*
 * View holder for a big audio card. It adds a title, a thumbnail, a play button and a now-playing
 * label to the shared BigCardCommonViewHolder. It also holds a buy-with-skill-coins panel with a
 * price, a button and a payment progress bar. Views, a dimension and an error message are bound by
 * ButterKnife from the inflated item view.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.customviews.AnimatedFab;

public class BigCardAudioViewHolder extends BigCardCommonViewHolder {

    @BindView(R.id.tv_audio_title)
    public AppCompatTextView mTvBigCardAudioTitle;

    @BindView(R.id.iv_audio_thumbnail)
    public AppCompatImageView mIvBigCardAudioThumbnail;

    @BindView(R.id.fab_audio_play)
    public AnimatedFab mFabBigCardAudioPlay;

    @BindView(R.id.tv_audio_now_playing_text)
    public AppCompatTextView mTvAudioNowPlaying;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    /**
     * Resolved to whole pixels when the holder is bound, not kept as a dp value.
     */
    @BindDimen(R.dimen.dimen_4dp)
    public int mDimen4Dp;

    /**
     * Message text for when there is no network connection, resolved once per holder.
     */
    @BindString(R.string.exception_message_no_connection)
    public String mNoInternetConnectionMsg;

    public BigCardAudioViewHolder(View view) {
        super(view);
        // super(view) runs first. This bind call then fills the fields of both this class and
        // BigCardCommonViewHolder, because the audio binding calls its parent binding before
        // assigning its own fields.
        ButterKnife.bind(this, view);
    }
}
