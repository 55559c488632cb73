/*
 * Wires a BigCardFileTypeViewHolder to its inflated layout. The constructor lets the parent
 * binding fill the inherited fields, looks up each of this holder's views by id with a checked
 * cast, and then loads five icons from the view's context. unbind reverses only the view part: it
 * clears this holder's view fields, then hands off to the parent's unbind. A second call fails
 * because the stored target is already null.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardFileTypeViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
  /**
   * Kept only so unbind knows which holder to clear. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private BigCardFileTypeViewHolder target;

  @UiThread
  public BigCardFileTypeViewHolder_ViewBinding(BigCardFileTypeViewHolder target, View source) {
    // The parent binding runs before any field here is set, so inherited fields are assigned ahead
    // of this holder's own.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the stated class; the quoted field text only appears in that error message. For example,
    // if main_container were inflated as a CardView, this line would fail at bind time, because a
    // LinearLayout is expected.
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
    target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_videoView_container, "field 'mVideoViewContainer'", RelativeLayout.class);
    target.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
    target.mVideoViewThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mVideoViewThumbnailIV'", AppCompatImageView.class);
    target.mPlayVideoIV = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideoIV'", AppCompatImageView.class);
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);

    // The icons resolve against the item view's context, so they follow that context's resources
    // and theme.
    Context context = source.getContext();
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mPPTTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    target.mTextTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    target.mDocsTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    target.mDefaultFileTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
  }

  @Override
  public void unbind() {
    BigCardFileTypeViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the five drawable fields keep their values after unbind.
    target.mMainContainerLayout = null;
    target.mVideoViewContainer = null;
    target.mBlurThumbnailIV = null;
    target.mVideoViewThumbnailIV = null;
    target.mPlayVideoIV = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;

    // Parent fields are cleared last, the reverse of the order the constructor set them.
    super.unbind();
  }
}
