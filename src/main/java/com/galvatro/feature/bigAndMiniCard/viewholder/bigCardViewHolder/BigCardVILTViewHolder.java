/*
 * Adds to the common big-card holder the views of a card with a date and time block, a
 * price-and-duration label and a skill-coin purchase area. It also holds three colors and five
 * strings resolved at bind time. The constructor runs the parent first and then calls
 * ButterKnife.bind, which fills every annotated field of this class. Before that call these fields
 * are null or zero.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

/**
 * This class is view holder for VILT type big card
 */
public class BigCardVILTViewHolder extends BigCardCommonViewHolder {

  /**
   * Colors arrive as resolved ints rather than resource ids.
   */
  @BindColor(R.color.gray)
  public int mGreyColor;

  @BindColor(R.color.red)
  public int mRedColor;

  @BindColor(R.color.green)
  public int mGreenColor;

  /**
   * Label strings are read once at bind time from the view's context, so they reflect that
   * context's locale at that moment.
   */
  @BindString(R.string.pending_approval_label)
  public String mPendingApproval;

  @BindString(R.string.registered_label)
  public String mRegisteredLabel;

  @BindString(R.string.register_label)
  public String mRegisterLabel;

  /**
   * Stored only as the resource's text; nothing in this class formats it.
   */
  @BindString(R.string.date_time_binder)
  public String mDateTimeBinderFormat;

  @BindString(R.string.denied_label)
  public String mDeniedLabel;

  /**
   * Each view below must exist in the inflated layout under its id, or ButterKnife.bind throws
   * from the constructor.
   */
  @BindView(R.id.main_container)
  public LinearLayout mMainContainerLayout;

  @BindView(R.id.video_view_container)
  public ConstraintLayout mVideoViewContainer;

  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
  public AppCompatImageView mBlurThumbnailIV;

  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
  public AppCompatImageView mVideoViewThumbnailIV;

  @BindView(R.id.play_video)
  public AppCompatImageView mPlayVideoIV;

  @BindView(R.id.constraintLayout_detailCard_DateTimeContainer)
  public ConstraintLayout mDateTimeContainer;

  @BindView(R.id.appCompatTextView_detailCard_startEndDateLabel)
  public AppCompatTextView mStartEndDateLabel;

  @BindView(R.id.appCompatTextView_detailCard_startEndTimeLabel)
  public AppCompatTextView mStartEndTimeLabel;

  @BindView(R.id.edc_big_card_price_duration_text_view)
  public AppCompatTextView mPriceAndDurationTextView;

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
   * Constructor for BigCardVILTViewHolder
   *
   * @param source view
   */
  public BigCardVILTViewHolder(View source) {
    super(source);
    // Runs after super(source), so the parent's setup is done before this class's fields are
    // filled.
    ButterKnife.bind(this, source);
  }
}
