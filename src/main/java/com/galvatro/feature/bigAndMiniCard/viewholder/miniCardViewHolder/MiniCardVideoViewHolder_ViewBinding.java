/*
 * Fills and clears the fields of a MiniCardVideoViewHolder. Construction runs the parent binding
 * for inherited fields, looks up fifteen views in the item view by id and type, then loads one
 * string from the view's context resources. Unbind nulls those fifteen views and then calls the
 * parent unbind. Whether the binding is live is tracked only by the stored target, which unbind
 * sets to null before clearing anything.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.content.Context;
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

public class MiniCardVideoViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * Non-null while bound; unbind reads it, clears it and uses a local copy for the rest of its
   * work.
   */
  private MiniCardVideoViewHolder target;

  @UiThread
  public MiniCardVideoViewHolder_ViewBinding(MiniCardVideoViewHolder target, View source) {
    // Must come first: Java requires it, and it also means inherited fields are set before this
    // class's lookups.
    super(target, source);

    this.target = target;

    // Each call throws IllegalStateException, with the quoted field name in its message, if source
    // has no view with that id or the view is not of the given class. A single missing view
    // therefore stops the whole holder from being built.
    target.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardVideo_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    target.mAppCompatTextViewTitle = Utils.findRequiredViewAsType(source, R.id.SFProRegularFontTextView_miniCardCommon_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
    target.mAppCompatContentImageViewContentImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatContentImageViewContentImage'", AppCompatImageView.class);
    target.mAppCompatImageViewBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewBlurImage'", AppCompatImageView.class);
    target.mClCardCompletionContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardVideo_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    target.mAppCompatTextViewCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardVideo_cardPrice, "field 'mAppCompatTextViewCardPrice'", AppCompatTextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardVideo_duration, "field 'mTextViewDuration'", AppCompatTextView.class);
    // Uses findRequiredView with no type check because the field is typed as View.
    target.mPrivateContainerView = Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    target.mPrivateViewDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mPrivateViewDescriptionMessage'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    target.mMiniCardFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardJourneyPathway_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);

    // The string comes from the item view's context, so it follows that context's locale and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTimeRestrictedMessage = res.getString(R.string.time_ristricted_card_message);
  }

  @Override
  public void unbind() {
    MiniCardVideoViewHolder target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Subclass fields are cleared before super.unbind, so the parent's own target check and
    // clearing run last.
    target.mConstraintLayoutContent = null;
    target.mAppCompatTextViewTitle = null;
    target.mAppCompatContentImageViewContentImage = null;
    target.mAppCompatImageViewBlurImage = null;
    target.mClCardCompletionContainer = null;
    target.mAppCompatTextViewCardPrice = null;
    target.mTextViewDuration = null;
    target.mPrivateContainerView = null;
    target.mPrivateViewDescriptionMessage = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;
    target.mMiniCardFooterLayoutContainer = null;

    super.unbind();
  }
}
