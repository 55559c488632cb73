/*
 * Holds the views and resource values of one mini card row for live stream content, including a
 * play icon, stream date and time text, and the shared lock and skill coin purchase views. The
 * constructor passes the row to the common parent holder. ButterKnife then binds every annotated
 * field by looking each id up inside that row, and a missing or mistyped view makes construction
 * fail. Drawables, strings and the dimension are read once at that point from the row's resources.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardLiveStreamHolder extends MiniCardCommonViewHolder {


    @BindView(R.id.SFProRegularFontTextView_miniCardCommon_title)
    public AppCompatTextView mTextViewTitle;

    @BindView(R.id.sfProRegularFontTextView_miniCardCommon_subTitle)
    public AppCompatTextView mTextViewSubtitle;

    @BindView(R.id.constraintLayout_miniCardLiveStream_content)
    public ConstraintLayout mConstraintLayoutContent;

    @BindView(R.id.layout_miniCardJourneyPathway_footer)
    public ConstraintLayout mMiniCardFooterLayoutContainer;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mImageViewImage;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mImageViewBlurImage;

    @BindView(R.id.appCompatImageView_miniCardLiveStream_playIcon)
    public AppCompatImageView mImageViewPlayIcon;

    @BindView(R.id.appCompatTextView_miniCardLiveStream_streamDateTime)
    public AppCompatTextView mTextViewStreamDateTime;

    /**
     * Uses the live stream completion id, not the link text one that the journey pathway and link
     * text holders bind.
     */
    @BindView(R.id.layout_miniCardLiveStream_completion_state)
    public ConstraintLayout mClCardCompletionContainer;

    /**
     * A plain View, so the lock container may be any view class.
     */
    @BindView(R.id.layout_lock_view_container)
    public View mPrivateContainerView;

    @BindView(R.id.mini_card_lock_icon_desc_TV)
    public AppCompatTextView mPrivateViewDescriptionMessage;

    @BindView(R.id.mini_card_buy_skill_coins_view_container)
    public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;

    @BindView(R.id.buy_with_skills_button)
    public AppCompatButton mBuyWithSkillsButton;

    @BindView(R.id.buy_skill_coins_card_title)
    public AppCompatTextView mBuySkillCoinsCardTitle;

    @BindView(R.id.price_in_skill_coins)
    public AppCompatTextView mPriceInSkillCoins;

    @BindView(R.id.payment_progress_bar)
    public ProgressBar mPaymentProgressBar;

    /**
     * Both icon drawables are loaded at bind time; changing either in place without mutate() can
     * also affect other drawables from the same resource.
     */
    @BindDrawable(R.drawable.play_button)
    public Drawable mPlayButtonDrawable;

    @BindDrawable(R.drawable.ic_schedule_stream_icon_v2)
    public Drawable mScheduleStreamDrawable;

    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;

    /**
     * Pixel size of the dimension for the current density, as an int.
     */
    @BindDimen(R.dimen.dimen_10dp)
    public int Dimen10Dp;

    @BindString(R.string.time_ristricted_card_message)
    public String mTimeRestrictedMessage;


    public MiniCardLiveStreamHolder(View itemView) {
        super(itemView);
        // Runs after super(itemView), so the parent's setup is done before these fields are
        // filled.
        ButterKnife.bind(this, itemView);
    }
}
