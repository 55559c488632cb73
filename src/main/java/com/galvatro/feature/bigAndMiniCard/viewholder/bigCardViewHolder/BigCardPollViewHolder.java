/*
 * Holds the views of a big card with an option list, a link preview, a video area with thumbnail
 * and playback controls, and a block for paying with skill coins, plus colours and label strings.
 * These sit on top of whatever BigCardCommonViewHolder holds. The constructor runs the parent
 * constructor, binds every annotated field through ButterKnife, and then stores the holder as the
 * item view's tag.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class BigCardPollViewHolder extends BigCardCommonViewHolder {

    @BindView(R.id.see_more_options)
    public AppCompatTextView mSeeMoreOptions;

    @BindView(R.id.appCompatTextView_bigCard_linkImageDescription)
    public AppCompatTextView mAppCompatTextViewBigCardLinkImageDescription;

    @BindView(R.id.appCompatTextView_bigCard_linkImageTitle)
    public AppCompatTextView mAppCompatTextViewBigCardLinkImageTitle;

    @BindView(R.id.appCompatTextView_bigCard_linkSourceName)
    public AppCompatTextView mAppCompatTextViewBigCardLinkSourceName;

    @BindView(R.id.cardView_bigCard_linkLayout)
    public CardView mCardViewBigCardLinkLayout;

    @BindView(R.id.progressBar_bigPollCard_videoLoader)
    public ProgressBar mPbLoader;

    @BindView(R.id.poll_option_rv)
    public RecyclerView mPollOptionRV;

    //VIDEO!!
    @BindView(R.id.main_container)
    public LinearLayout mMainContainerLayout;

    @BindView(R.id.video_view_container)
    public ConstraintLayout mVideoViewContainer;

    @BindView(R.id.readMoreTextView_pollBigCard_cardTitle)
    public ReadMoreTextView mPollQuizCardTitle;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mBlurThumbnailIV;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mVideoViewThumbnailIV;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references. The whole video
     * area can be shown or hidden through this one field rather than view by view.
     */
    @BindView(R.id.group_bigPollCard_videoContainer) public Group mVideoContainerGroup;
    @BindView(R.id.play_video)
    public AppCompatImageView mPlayVideoIV;

    @BindView(R.id.appCompatImageView_bigCardPoll_videoVolume)
    public AppCompatImageView mVideoVoulume;

    /**
     * Same Group mechanism as above: the volume icon and the duration text it references are
     * toggled together.
     */
    @BindView(R.id.group_bigCardPoll_volumeDuration)
    public Group mVolumeDurationGroup;

    @BindView(R.id.appCompatTextView_bigCardPoll_videoDuration)
    public AppCompatTextView mVideoDuration;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    /**
     * Colours are bound as resolved ARGB ints, not as resource ids.
     */
    @BindColor(R.color.green)
    public int mGreenColorCode;

    @BindColor(R.color.red)
    public int mRedColorCode;

    @BindString(R.string.poll_card_option)
    public String mOptionLabel;

    @BindString(R.string.options)
    public String mOptionsLabel;

    @BindString(R.string.see_more_options_label)
    public String mSeeMoreOptionsLabel;

    @BindString(R.string.poll_card_no_option_selected_message)
    public String mPollCardNoOptionSelectedMessage;

    public BigCardPollViewHolder(View itemView) {
        super(itemView);
        // This runs after the parent constructor, so these fields are still null while that
        // constructor executes. It throws IllegalStateException if a required id is missing from
        // itemView.
        ButterKnife.bind(this, itemView);
        // Tagging the item view with its holder lets code that has only the view get the holder
        // back through getTag and a cast. Any later setTag call on the same view replaces it.
        itemView.setTag(this);
    }
}
