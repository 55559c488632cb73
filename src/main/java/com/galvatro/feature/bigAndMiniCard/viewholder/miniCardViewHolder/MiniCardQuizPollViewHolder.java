/*
 * Holds the views and resolved resources for a quiz or poll mini card, adding its own content,
 * option, duration, completion and payment views to the common mini-card holder it extends. Each
 * annotated field is assigned by the matching binding class when the constructor calls
 * ButterKnife.bind. For that reason the fields must stay non-private and non-static, and the item
 * layout must contain every bound id. Besides views it keeps three colors, six drawables, three
 * pixel sizes, an integer and a message string, ready for whoever fills the card.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardQuizPollViewHolder extends MiniCardCommonViewHolder {
  @BindView(R.id.constraintLayout_miniCardQuizPoll_content) public ConstraintLayout mConstraintLayoutContent;
  @BindView(R.id.sFProMediumFontTextView_miniCardQuizPoll_title) public AppCompatTextView mAppCompatTextViewQuizPollTitle;
  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage) public AppCompatImageView mImageViewContent;
  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage) public AppCompatImageView mImageViewContentBlur;
  /**
   * Declared as a plain View, so the binding accepts any view type for this id.
   */
  @BindView(R.id.layout_miniCardQuizPoll_thumbnail) public View mLayoutThumbnail;
  @BindView(R.id.layout_miniCardQuizPoll_completion_state) public ConstraintLayout mClCardCompletionContainer;
  @BindView(R.id.radioGroup_miniCardQuizPoll_quizPollOption) public RadioGroup mRadioGroupQuizPollOptions;
  @BindView(R.id.appCompatTextView_miniCardQuizPoll_cardPrice) public AppCompatTextView mAppCompatTextViewCardPrice;
  @BindView(R.id.tv_miniCardQuizPoll_topDuration) public AppCompatTextView mTextViewTopDuration;
  @BindView(R.id.tv_miniCardQuizPoll_bottomDuration) public AppCompatTextView mTextViewBottomDuration;
  @BindView(R.id.iv_miniCardQuizPoll_check_mark_black) public AppCompatImageView mIvCardCompletionCheckForText;
  // Private view start
  @BindView(R.id.layout_lock_view_container) public View mPrivateContainerView;
  @BindView(R.id.mini_card_lock_icon_desc_TV) public AppCompatTextView mPrivateViewDescriptionMessage;
  @BindView(R.id.buy_with_skills_button) public AppCompatButton mBuyWithSkillsButton;
  @BindView(R.id.buy_skill_coins_card_title) public AppCompatTextView mBuySkillCoinsCardTitle;
  @BindView(R.id.price_in_skill_coins) public AppCompatTextView mPriceInSkillCoins;
  @BindView(R.id.payment_progress_bar) public ProgressBar mPaymentProgressBar;
  @BindView(R.id.mini_card_buy_skill_coins_view_container) public ConstraintLayout mMiniCardBuySkillCoinsViewContainer;
  // Private view end
  @BindView(R.id.layout_miniCardQuizPoll_footer) public ConstraintLayout mMiniCardFooterLayoutContainer;

  // Color binding
  @BindColor(R.color.text_primary) public int mTextPrimaryColor;
  @BindColor(R.color.quiz_right_status_color) public int mQuizOptionRightStatusColor;
  @BindColor(R.color.quiz_wrong_status_color) public int mQuizOptionWrongStatusColor;

  // Drawable binding
  @BindDrawable(R.drawable.ic_radio_button_unchecked_18px) public Drawable mRadioUncheckedDrawable;
  @BindDrawable(R.drawable.ic_radio_button_correct_18px) public Drawable mRadioCorrectDrawable;
  @BindDrawable(R.drawable.ic_radio_button_incorrect_18px) public Drawable mRadioIncorrectDrawable;
  @BindDrawable(R.drawable.ic_quiz_correct_option_check_box) public Drawable mCorrectCheckedBoxDrawable;
  @BindDrawable(R.drawable.ic_quiz_wrong_option_check_box) public Drawable mWrongCheckedBoxDrawable;
  @BindDrawable(R.drawable.ic_quiz_option_default_check_box) public Drawable mDefaultCheckedBoxDrawable;

  // Dimen Binding
  @BindDimen(R.dimen.dimen_4dp) public int mDimen4Dp;
  @BindDimen(R.dimen.dimen_8dp) public int mDimen8Dp;
  @BindDimen(R.dimen.dimen_12dp) public int mDimen12Dp;

  // Int binding
  @BindInt(R.integer.max_line_2) public int mMaxLineTwo;

  // Resource binding
  @BindString(R.string.time_ristricted_card_message) public String mTimeRestrictedMessage;

  public MiniCardQuizPollViewHolder(View itemView) {
    super(itemView);
    // ButterKnife picks the binding for this holder's runtime class, here the quiz-poll binding,
    // which passes the holder to the common binding before filling the fields declared above.
    ButterKnife.bind(this, itemView);
  }
}
