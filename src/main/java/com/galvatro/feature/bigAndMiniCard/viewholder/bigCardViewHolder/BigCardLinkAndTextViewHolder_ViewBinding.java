/*
 * Wires a BigCardLinkAndTextViewHolder to its inflated layout. The parent binding runs first, then
 * fifteen views are looked up by id with checked casts and stored on the holder. No drawables,
 * strings or dimensions are loaded. unbind nulls those fifteen fields, then defers to the parent's
 * unbind, and throws if it has already run once.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardLinkAndTextViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
  /**
   * Remembers the bound holder for unbind; cleared to null there, so its value tells whether the
   * binding is still live.
   */
  private BigCardLinkAndTextViewHolder target;

  @UiThread
  public BigCardLinkAndTextViewHolder_ViewBinding(BigCardLinkAndTextViewHolder target,
      View source) {
    // The parent binding fills the inherited fields before any of this holder's fields are
    // assigned.
    super(target, source);

    this.target = target;

    // Every lookup throws IllegalStateException if the id is missing from source or the view is
    // not the stated class; the quoted field text is only used in that message. For example, a
    // layout whose article_view_container is a FrameLayout would fail here, because a LinearLayout
    // is expected.
    target.headerContainerLayout = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainerLayout'", ConstraintLayout.class);
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
    target.mArticleContainer = Utils.findRequiredViewAsType(source, R.id.article_view_container, "field 'mArticleContainer'", LinearLayout.class);
    target.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
    target.mArticleThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mArticleThumbnailIV'", AppCompatImageView.class);
    target.mArticleImageInfoLayout = Utils.findRequiredViewAsType(source, R.id.article_image_info_layout, "field 'mArticleImageInfoLayout'", LinearLayout.class);
    target.mArticleImageTitleIV = Utils.findRequiredViewAsType(source, R.id.article_image_title, "field 'mArticleImageTitleIV'", AppCompatTextView.class);
    target.mArticleImageDescriptionTV = Utils.findRequiredViewAsType(source, R.id.article_image_description, "field 'mArticleImageDescriptionTV'", AppCompatTextView.class);
    target.mArticleSourceNameTV = Utils.findRequiredViewAsType(source, R.id.article_source_name, "field 'mArticleSourceNameTV'", AppCompatTextView.class);
    // Lookup order among these fields has no effect, since each call reads source independently;
    // this one simply comes before the purchase views.
    target.mPriceDurationCombineTextView = Utils.findRequiredViewAsType(source, R.id.edc_big_card_price_duration_text_view, "field 'mPriceDurationCombineTextView'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BigCardLinkAndTextViewHolder target = this.target;
    // This guard makes a second unbind throw instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen view references are dropped so the holder keeps no hold on the item's view tree
    // through these fields.
    target.headerContainerLayout = null;
    target.mMainContainerLayout = null;
    target.mArticleContainer = null;
    target.mBlurThumbnailIV = null;
    target.mArticleThumbnailIV = null;
    target.mArticleImageInfoLayout = null;
    target.mArticleImageTitleIV = null;
    target.mArticleImageDescriptionTV = null;
    target.mArticleSourceNameTV = null;
    target.mPriceDurationCombineTextView = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;

    // The parent's fields are cleared after this class's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
