/*
 * Binds a quiz or poll mini card holder to its root view in three steps. The common mini-card
 * binding gets the holder and root first. Then the nineteen views this class adds are looked up by
 * id, and last the colors, pixel sizes, drawables, line count and message are resolved from the
 * root view's context. unbind reverses only the view part, nulling those nineteen fields before
 * letting the parent clear its own. The holder reference is the sole state and doubles as the
 * cleared flag, so unbind throws if called twice.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardQuizPollViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * Typed as the quiz-poll holder so this class can reach its fields; it becomes null after
   * unbind.
   */
  private MiniCardQuizPollViewHolder holder;

  @UiThread
  public MiniCardQuizPollViewHolder_ViewBinding(MiniCardQuizPollViewHolder holder, View source) {
    // Any exception thrown by the parent binding stops construction before any field below is
    // assigned.
    super(holder, source);

    this.holder = holder;

    // Each lookup throws IllegalStateException naming the quoted field when source lacks the id or
    // the view there is not of the stated class; the quoted string is used only for that message.
    holder.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardQuizPoll_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    holder.mAppCompatTextViewQuizPollTitle = Utils.findRequiredViewAsType(source, R.id.sFProMediumFontTextView_miniCardQuizPoll_title, "field 'mAppCompatTextViewQuizPollTitle'", AppCompatTextView.class);
    // These two thumbnail ids are also looked up by the live-stream binding for its image fields.
    holder.mImageViewContent = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mImageViewContent'", AppCompatImageView.class);
    holder.mImageViewContentBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mImageViewContentBlur'", AppCompatImageView.class);
    // findRequiredView skips the cast, matching the plain View type of the field; the same holds
    // for the lock container below.
    holder.mLayoutThumbnail = Utils.findRequiredView(source, R.id.layout_miniCardQuizPoll_thumbnail, "field 'mLayoutThumbnail'");
    holder.mClCardCompletionContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardQuizPoll_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    holder.mRadioGroupQuizPollOptions = Utils.findRequiredViewAsType(source, R.id.radioGroup_miniCardQuizPoll_quizPollOption, "field 'mRadioGroupQuizPollOptions'", RadioGroup.class);
    holder.mAppCompatTextViewCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardQuizPoll_cardPrice, "field 'mAppCompatTextViewCardPrice'", AppCompatTextView.class);
    holder.mTextViewTopDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardQuizPoll_topDuration, "field 'mTextViewTopDuration'", AppCompatTextView.class);
    holder.mTextViewBottomDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardQuizPoll_bottomDuration, "field 'mTextViewBottomDuration'", AppCompatTextView.class);
    holder.mIvCardCompletionCheckForText = Utils.findRequiredViewAsType(source, R.id.iv_miniCardQuizPoll_check_mark_black, "field 'mIvCardCompletionCheckForText'", AppCompatImageView.class);
    holder.mPrivateContainerView = Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    holder.mPrivateViewDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mPrivateViewDescriptionMessage'", AppCompatTextView.class);
    holder.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    holder.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    holder.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    holder.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    holder.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    holder.mMiniCardFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardQuizPoll_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources resources = context.getResources();

    // ContextCompat
    holder.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary);
    holder.mQuizOptionRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    holder.mQuizOptionWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);

    // Each size is rounded to whole pixels, with any nonzero size kept at one or more; for
    // example, a 4dp value on a 2.5-density screen gives 10.
    holder.mDimen4Dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp);
    holder.mDimen8Dp = resources.getDimensionPixelSize(R.dimen.dimen_8dp);
    holder.mDimen12Dp = resources.getDimensionPixelSize(R.dimen.dimen_12dp);

    // Drawables from one resource share constant state, so tinting or setting a color filter on
    // one of these without mutate() can affect other users of the same icon.
    holder.mRadioUncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_radio_button_unchecked_18px);
    holder.mRadioCorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_radio_button_correct_18px);
    holder.mRadioIncorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_radio_button_incorrect_18px);

    holder.mCorrectCheckedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_option_check_box);
    holder.mWrongCheckedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_option_check_box);
    holder.mDefaultCheckedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_option_default_check_box);

    // Read once here; later configuration changes do not update this value for this holder.
    holder.mMaxLineTwo = resources.getInteger(R.integer.max_line_2);

    // Resources
    holder.mTimeRestrictedMessage = resources.getString(R.string.time_ristricted_card_message);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field first makes a repeated call fail fast instead of
    // clearing twice.
    MiniCardQuizPollViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only view fields are released; the colors, sizes, drawables, line count and message stay set
    // on the holder.
    holder.mConstraintLayoutContent = null;
    holder.mAppCompatTextViewQuizPollTitle = null;
    holder.mImageViewContent = null;
    holder.mImageViewContentBlur = null;
    holder.mLayoutThumbnail = null;
    holder.mClCardCompletionContainer = null;
    holder.mRadioGroupQuizPollOptions = null;
    holder.mAppCompatTextViewCardPrice = null;
    holder.mTextViewTopDuration = null;
    holder.mTextViewBottomDuration = null;
    holder.mIvCardCompletionCheckForText = null;
    holder.mPrivateContainerView = null;
    holder.mPrivateViewDescriptionMessage = null;
    holder.mBuyWithSkillsButton = null;
    holder.mBuySkillCoinsCardTitle = null;
    holder.mPriceInSkillCoins = null;
    holder.mPaymentProgressBar = null;
    holder.mMiniCardBuySkillCoinsViewContainer = null;
    holder.mMiniCardFooterLayoutContainer = null;

    // Runs after this subclass's own clearing, so the parent binding releases its part last.
    super.unbind();
  }
}
