/*
 * Fills and later clears the fields of a link or text mini card holder, looking each view up by id
 * inside the row view given to the constructor. The constructor lets the parent binding set the
 * inherited fields first, stores the holder in target, assigns nineteen view fields and then reads
 * two integers and one string from resources. unbind clears target, nulls the same nineteen view
 * fields and then calls the parent's unbind, so it may run once per binding.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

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

public class MiniCardLinkTextViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null here marks a binding that was already
   * released.
   */
  private MiniCardLinkTextViewHolder target;

  @UiThread
  public MiniCardLinkTextViewHolder_ViewBinding(MiniCardLinkTextViewHolder target, View source) {
    // Inherited fields are bound before this class's own, so if a parent view is missing, none of
    // these fields get set.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // holds a view of another class. That turns a layout mismatch into an error at creation time
    // rather than a null later on.
    target.mSFProMediumFontTextViewTitle = Utils.findRequiredViewAsType(source, R.id.SFProRegularFontTextView_miniCardCommon_title, "field 'mSFProMediumFontTextViewTitle'", AppCompatTextView.class);
    target.mSFProRegularFontTextViewSubTitle = Utils.findRequiredViewAsType(source, R.id.sfProRegularFontTextView_miniCardCommon_subTitle, "field 'mSFProRegularFontTextViewSubTitle'", AppCompatTextView.class);
    target.mAppCompatImageViewContent = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatImageViewContent'", AppCompatImageView.class);
    target.mAppCompatImageViewBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewBlur'", AppCompatImageView.class);
    // Like the lock container below, this field is a plain View, so it is looked up without a
    // class check.
    target.mLayoutThumbnail = Utils.findRequiredView(source, R.id.layout_miniCardLinkText_thumbnail, "field 'mLayoutThumbnail'");
    target.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardLinkText_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    target.mClCardCompletionContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardLinkText_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    target.mAppCompatTextViewCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardLinkText_cardPrice, "field 'mAppCompatTextViewCardPrice'", AppCompatTextView.class);
    target.mAppCompatTextViewTextDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLinkText_textDuration, "field 'mAppCompatTextViewTextDuration'", AppCompatTextView.class);
    target.mAppCompatTextViewLinkDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLinkText_linkDuration, "field 'mAppCompatTextViewLinkDuration'", AppCompatTextView.class);
    target.mIvCardCompletionCheckForText = Utils.findRequiredViewAsType(source, R.id.iv_miniCardLinkText_check_mark_black, "field 'mIvCardCompletionCheckForText'", AppCompatImageView.class);
    target.mPrivateContainerView = Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    target.mPrivateViewDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mPrivateViewDescriptionMessage'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    // The live stream holder binds the same footer id, so both layouts must define it; lookups are
    // independent, so binding it last changes nothing.
    target.mMiniCardFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardJourneyPathway_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);

    // Taken from the row's own context, so the integers and text follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    // getInteger returns the resource value as it is; unlike dimension resources, no pixel
    // conversion applies.
    target.MaxTwoLine = res.getInteger(R.integer.max_line_2);
    target.MaxSixLine = res.getInteger(R.integer.max_line_6);
    target.mTimeRestrictedMessage = res.getString(R.string.time_ristricted_card_message);
  }

  @Override
  public void unbind() {
    MiniCardLinkTextViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    // Only view fields are nulled; MaxTwoLine, MaxSixLine and mTimeRestrictedMessage keep their
    // values after unbind.
    target.mSFProMediumFontTextViewTitle = null;
    target.mSFProRegularFontTextViewSubTitle = null;
    target.mAppCompatImageViewContent = null;
    target.mAppCompatImageViewBlur = null;
    target.mLayoutThumbnail = null;
    target.mConstraintLayoutContent = null;
    target.mClCardCompletionContainer = null;
    target.mAppCompatTextViewCardPrice = null;
    target.mAppCompatTextViewTextDuration = null;
    target.mAppCompatTextViewLinkDuration = null;
    target.mIvCardCompletionCheckForText = null;
    target.mPrivateContainerView = null;
    target.mPrivateViewDescriptionMessage = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;
    target.mMiniCardFooterLayoutContainer = null;

    // The parent clears its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
