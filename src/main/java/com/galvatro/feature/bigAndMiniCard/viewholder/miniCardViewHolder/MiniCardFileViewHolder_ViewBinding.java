/*
 * Fills the file-specific fields of a MiniCardFileViewHolder from its item view and clears them
 * again. The constructor first runs the common mini card binding on the same holder and view. It
 * then looks up each file card view by id and loads the file type icons and a message string
 * through the view's context. unbind reverses the order: it clears the file fields, then calls the
 * common unbind to clear the shared header and footer views. Both levels throw
 * IllegalStateException on a second unbind.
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

public class MiniCardFileViewHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * Private to this class and separate from the same-named field in the common binding, so each
   * level tracks and clears its own reference.
   */
  private MiniCardFileViewHolder viewHolder;

  @UiThread
  public MiniCardFileViewHolder_ViewBinding(MiniCardFileViewHolder viewHolder, View source) {
    // Must come first. The common binding sets the header and footer fields and its own holder
    // reference, which its unbind later checks.
    super(viewHolder, source);
    this.viewHolder = viewHolder;
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or belongs to a different view class. The file card layout must therefore hold every id
    // below as well as the common ones.
    viewHolder.mConstraintLayoutContent =
        Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardFile_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    viewHolder.mAppCompatTextViewTitle =
        Utils.findRequiredViewAsType(source, R.id.sFProMediumFontTextView_miniCardFile_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
    viewHolder.mAppCompatTextViewFileName =
        Utils.findRequiredViewAsType(source, R.id.sFProMediumFontTextView_miniCardFile_fileName, "field 'mAppCompatTextViewFileName'", AppCompatTextView.class);
    viewHolder.mAppCompatImageViewFileIcon =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardFile_fileIcon, "field 'mAppCompatImageViewFileIcon'", AppCompatImageView.class);
    viewHolder.mAppCompatImageViewContent =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatImageViewContent'", AppCompatImageView.class);
    viewHolder.mAppCompatImageViewBlur =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewBlur'", AppCompatImageView.class);
    // Plain View fields use findRequiredView, which checks only that the id is present.
    viewHolder.mLayoutThumbnail =
        Utils.findRequiredView(source, R.id.layout_miniCardFile_thumbnail, "field 'mLayoutThumbnail'");
    viewHolder.mClCardCompletionContainer =
        Utils.findRequiredViewAsType(source, R.id.layout_miniCardFile_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    viewHolder.mAppCompatTextViewCardPrice =
        Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardFile_cardPrice, "field 'mAppCompatTextViewCardPrice'", AppCompatTextView.class);
    viewHolder.mTextViewDuration =
        Utils.findRequiredViewAsType(source, R.id.tv_miniCardFile_duration, "field 'mTextViewDuration'", AppCompatTextView.class);
    viewHolder.mPrivateContainerView =
        Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    viewHolder.mPrivateViewDescriptionMessage =
        Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mPrivateViewDescriptionMessage'", AppCompatTextView.class);
    viewHolder.mBuyWithSkillsButton =
        Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    viewHolder.mBuySkillCoinsCardTitle =
        Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    viewHolder.mPriceInSkillCoins =
        Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    viewHolder.mPaymentProgressBar =
        Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    viewHolder.mMiniCardBuySkillCoinsViewContainer =
        Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    viewHolder.mMiniCardFooterLayoutContainer =
        Utils.findRequiredViewAsType(source, R.id.layout_miniCardFile_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);
    // Resolved against the view's context at bind time. unbind leaves these drawables in place.
    viewHolder.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    viewHolder.mPPTTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    viewHolder.mTextTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    viewHolder.mDocsTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    viewHolder.mDefaultFileTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
    // Fixed when the holder is bound. A configuration change after that does not update it on an
    // existing holder.
    viewHolder.mTimeRestrictedMessage = res.getString(R.string.time_ristricted_card_message);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.viewHolder is dropped.
    MiniCardFileViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so a second call hits the check above and throws.
    this.viewHolder = null;

    viewHolder.mConstraintLayoutContent = null;
    viewHolder.mAppCompatTextViewTitle = null;
    viewHolder.mAppCompatTextViewFileName = null;
    viewHolder.mAppCompatImageViewFileIcon = null;
    viewHolder.mAppCompatImageViewContent = null;
    viewHolder.mAppCompatImageViewBlur = null;
    viewHolder.mLayoutThumbnail = null;
    viewHolder.mClCardCompletionContainer = null;
    viewHolder.mAppCompatTextViewCardPrice = null;
    viewHolder.mTextViewDuration = null;
    viewHolder.mPrivateContainerView = null;
    viewHolder.mPrivateViewDescriptionMessage = null;
    viewHolder.mBuyWithSkillsButton = null;
    viewHolder.mBuySkillCoinsCardTitle = null;
    viewHolder.mPriceInSkillCoins = null;
    viewHolder.mPaymentProgressBar = null;
    viewHolder.mMiniCardBuySkillCoinsViewContainer = null;
    viewHolder.mMiniCardFooterLayoutContainer = null;

    // Called last, as the common unbind's CallSuper requires, so its null check and clearing still
    // run. Without this call the header and footer views would stay referenced from the holder.
    super.unbind();
  }
}
