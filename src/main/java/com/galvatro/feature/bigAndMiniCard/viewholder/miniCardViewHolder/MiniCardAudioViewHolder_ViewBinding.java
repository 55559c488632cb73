/*
 * Copies views and resource values from an audio mini card's item view into a
 * MiniCardAudioViewHolder, and later clears the view references. The constructor first lets
 * MiniCardCommonViewHolder_ViewBinding fill the inherited fields. It then finds each audio view by
 * id with a required lookup that checks the type, and finally reads drawables, an integer and
 * strings from the view's Context. unbind works in the reverse order: it clears the audio views
 * first, then asks the parent binding to clear the fields that binding set. Both steps act on the
 * single holder kept in target.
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

import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardAudioViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * The holder being bound; unbind sets it to null, so a second unbind can be detected.
   */
  private MiniCardAudioViewHolder target;

  @UiThread
  public MiniCardAudioViewHolder_ViewBinding(MiniCardAudioViewHolder target, View source) {
    // Java requires this call to come first; it fills the inherited header and footer fields
    // before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the field through its description string,
    // if the id is missing from source or the view is of another class. A layout mismatch
    // therefore fails during holder construction rather than at first use.
    target.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardAudio_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    target.mAppCompatTextViewTitle = Utils.findRequiredViewAsType(source, R.id.SFProRegularFontTextView_miniCardCommon_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
    target.mAppCompatContentImageViewContentImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatContentImageViewContentImage'", AppCompatImageView.class);
    target.mAppCompatImageViewBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewBlurImage'", AppCompatImageView.class);
    target.mClCardCompletionContainer = Utils.findRequiredViewAsType(source, R.id.layout_mini_card_audio_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    target.mIvMiniCardAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_mini_card_audio_play, "field 'mIvMiniCardAudioPlay'", AppCompatImageView.class);
    // findRequiredView is used without a type because the field is declared as View.
    target.mViewAudioDefaultThumbnail = Utils.findRequiredView(source, R.id.view_mini_card_audio_default_background, "field 'mViewAudioDefaultThumbnail'");
    target.mTvAudioPrice = Utils.findRequiredViewAsType(source, R.id.tv_mini_card_audio_price, "field 'mTvAudioPrice'", AppCompatTextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardAudio_duration, "field 'mTextViewDuration'", AppCompatTextView.class);
    target.mPrivateContainerView = Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    target.mPrivateViewDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mPrivateViewDescriptionMessage'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    target.mMiniCardFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardAudio_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);

    // Resources come from the item view's Context, so the theme and configuration of the inflated
    // view decide which drawables and strings are loaded.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mHeadPhoneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_headphone);
    target.mAudioPauseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_audio_pause);
    target.mAudioPlayDrawable = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    // The integer resource is copied as a plain int; no unit or range is applied here.
    target.mInteger16 = res.getInteger(R.integer.integer_16);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_no_connection);
    target.mTimeRestrictedMessage = res.getString(R.string.time_ristricted_card_message);
  }

  /**
   * Only view fields are reset; the drawables, the integer and the strings keep their values on
   * the holder after unbind.
   */
  @Override
  public void unbind() {
    MiniCardAudioViewHolder target = this.target;
    // A second call finds target already null and throws, instead of resetting the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy finishes the resets below.
    this.target = null;

    target.mConstraintLayoutContent = null;
    target.mAppCompatTextViewTitle = null;
    target.mAppCompatContentImageViewContentImage = null;
    target.mAppCompatImageViewBlurImage = null;
    target.mClCardCompletionContainer = null;
    target.mIvMiniCardAudioPlay = null;
    target.mViewAudioDefaultThumbnail = null;
    target.mTvAudioPrice = null;
    target.mTextViewDuration = null;
    target.mPrivateContainerView = null;
    target.mPrivateViewDescriptionMessage = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;
    target.mMiniCardFooterLayoutContainer = null;

    // Runs last and hands off the clearing of the fields that MiniCardCommonViewHolder_ViewBinding
    // set up.
    super.unbind();
  }
}
