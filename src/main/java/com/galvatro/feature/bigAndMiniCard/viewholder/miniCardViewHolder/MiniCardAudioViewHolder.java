/*
 * Holds the views and resources of an audio mini card, so an adapter can fill them without looking
 * views up again on each bind. The constructor first passes the item view to
 * MiniCardCommonViewHolder, which binds the shared header and footer fields. ButterKnife.bind then
 * fills this class's fields through MiniCardAudioViewHolder_ViewBinding. Each bound view id is
 * required, so a layout that lacks any of them makes construction throw.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardAudioViewHolder extends MiniCardCommonViewHolder {

    @BindView(R.id.SFProRegularFontTextView_miniCardCommon_title)
    public AppCompatTextView mAppCompatTextViewTitle;
    @BindView(R.id.constraintLayout_miniCardAudio_content)
    public ConstraintLayout mConstraintLayoutContent;
    /**
     * Three icons are loaded once per holder through ContextCompat.getDrawable, so a later change
     * of image needs no resource lookup.
     */
    @BindDrawable(R.drawable.ic_headphone)
    public Drawable mHeadPhoneDrawable;
    @BindDrawable(R.drawable.ic_mini_card_audio_pause)
    public Drawable mAudioPauseDrawable;
    @BindDrawable(R.drawable.ic_audio_play)
    public Drawable mAudioPlayDrawable;
    /**
     * A plain int read with Resources.getInteger; nothing in this class gives it a unit or a
     * range.
     */
    @BindInt(R.integer.integer_16)
    public int mInteger16;
    /**
     * These are the same thumbnail content and blur ids that the channel holder binds, so both
     * card layouts rely on that pair of ids.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mAppCompatContentImageViewContentImage;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mAppCompatImageViewBlurImage;
    @BindView(R.id.layout_mini_card_audio_completion_state)
    public ConstraintLayout mClCardCompletionContainer;
    @BindView(R.id.iv_mini_card_audio_play)
    public AppCompatImageView mIvMiniCardAudioPlay;
    /**
     * Typed as a plain View, so its binding needs no cast.
     */
    @BindView(R.id.view_mini_card_audio_default_background)
    public View mViewAudioDefaultThumbnail;
    @BindView(R.id.tv_mini_card_audio_price)
    public AppCompatTextView mTvAudioPrice;
    @BindView(R.id.tv_miniCardAudio_duration)
    public AppCompatTextView mTextViewDuration;
    @BindView(R.id.layout_lock_view_container)
    public View mPrivateContainerView;
    @BindView(R.id.mini_card_lock_icon_desc_TV)
    public AppCompatTextView mPrivateViewDescriptionMessage;
    /**
     * The text is resolved once, at binding time, from the current configuration; a later locale
     * change leaves these fields unchanged.
     */
    @BindString(R.string.exception_message_no_connection)
    public String mNoInternetConnectionMsg;
    @BindString(R.string.time_ristricted_card_message)
    public String mTimeRestrictedMessage;
    /**
     * The button, title, price, progress bar and container of the skill-coins block are separate
     * fields, so each can be shown, hidden or updated on its own.
     */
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
    @BindView(R.id.layout_miniCardAudio_footer)
    public ConstraintLayout mMiniCardFooterLayoutContainer;

    public MiniCardAudioViewHolder(View itemView) {
        super(itemView);
        // ButterKnife picks the binding class from this object's runtime class, so the audio
        // binding runs here, and its own super call sets the common fields as well.
        ButterKnife.bind(this, itemView);
    }


}
