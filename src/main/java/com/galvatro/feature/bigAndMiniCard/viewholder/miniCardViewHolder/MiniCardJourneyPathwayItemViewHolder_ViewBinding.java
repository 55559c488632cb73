/*
 * Fills and later clears the fields of a journey pathway mini card holder, looking each view up by
 * id inside the row view given to the constructor. The constructor first lets the parent binding
 * fill the inherited fields, then keeps the holder in target and assigns fifteen view fields. It
 * then reads two pixel sizes, three drawables and one string from the row's resources. unbind
 * reverses this: it clears target, nulls the same fifteen view fields and then hands over to the
 * parent's unbind, so each binding can be unbound once.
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

public class MiniCardJourneyPathwayItemViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private MiniCardJourneyPathwayItemViewHolder target;

  @UiThread
  public MiniCardJourneyPathwayItemViewHolder_ViewBinding(MiniCardJourneyPathwayItemViewHolder target,
      View source) {
    // Parent fields are bound first, so a missing parent view fails before any of this holder's
    // fields are set.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class; the
    // quoted field name goes into that error message, so it names the field that failed.
    target.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardJourneyPathway_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    target.mAppCompatTextViewTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardJourneyPathway_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
    target.mAppCompatTextViewPathwayCardCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardJourneyPathway_cardCount, "field 'mAppCompatTextViewPathwayCardCount'", AppCompatTextView.class);
    target.mAppCompatContentImageViewContentImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatContentImageViewContentImage'", AppCompatImageView.class);
    target.mAppCompatImageViewBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewBlurImage'", AppCompatImageView.class);
    target.mAppCompatTextViewLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardJourneyPathway_cardPrice, "field 'mAppCompatTextViewLabel'", AppCompatTextView.class);
    target.mTextViewDuration = Utils.findRequiredViewAsType(source, R.id.tv_miniCardJourneyPathway_duration, "field 'mTextViewDuration'", AppCompatTextView.class);
    target.mClCardCompletionContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardLinkText_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    target.mIvCardCompletionCheckForText = Utils.findRequiredViewAsType(source, R.id.iv_miniCardLinkText_check_mark_black, "field 'mIvCardCompletionCheckForText'", AppCompatImageView.class);
    // Fetched without a class check, since the field is declared as a plain View.
    target.mPrivateContainerView = Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);

    // Resources come from the row view's context, so values follow that context's configuration,
    // such as screen density and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted from the dimension resource to whole pixels for the current density.
    target.mDimen4Dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Drawables loaded from the same resource share constant state, so changing one in place
    // without mutate() can also change others loaded from that resource.
    target.mRightSideRoundDrawable = ContextCompat.getDrawable(context, R.drawable.background_rounded_right);
    target.mCircularSidesDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_sides);
    target.mBlackCircleDrawable = ContextCompat.getDrawable(context, R.drawable.background_circle_black);
    target.mIntegerValue = res.getString(R.string.integer_value);
  }

  @Override
  public void unbind() {
    MiniCardJourneyPathwayItemViewHolder target = this.target;
    // A second unbind fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Only view fields are cleared; the dimension, drawable and string fields keep their values.
    target.mConstraintLayoutContent = null;
    target.mAppCompatTextViewTitle = null;
    target.mAppCompatTextViewPathwayCardCount = null;
    target.mAppCompatContentImageViewContentImage = null;
    target.mAppCompatImageViewBlurImage = null;
    target.mAppCompatTextViewLabel = null;
    target.mTextViewDuration = null;
    target.mClCardCompletionContainer = null;
    target.mIvCardCompletionCheckForText = null;
    target.mPrivateContainerView = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;

    // The parent clears its own fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
