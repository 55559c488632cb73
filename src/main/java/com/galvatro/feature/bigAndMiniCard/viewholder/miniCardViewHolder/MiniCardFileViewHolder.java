/*
 * Holds the views and resources of a mini card that shows a file: title, file name, type icon,
 * thumbnail with a blur layer, price, duration, a lock overlay, a panel for buying with coins with
 * a progress bar, and a footer. It extends the common mini card holder, so it also carries the
 * shared header and footer fields. The constructor calls ButterKnife.bind, which finds the binding
 * for this class and fills every annotated field below from itemView. Until that call returns, the
 * fields are null.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardFileViewHolder extends MiniCardCommonViewHolder {

  @BindView(R.id.constraintLayout_miniCardFile_content)
  public ConstraintLayout mConstraintLayoutContent;

  @BindView(R.id.sFProMediumFontTextView_miniCardFile_title)
  public AppCompatTextView mAppCompatTextViewTitle;

  @BindView(R.id.sFProMediumFontTextView_miniCardFile_fileName)
  public AppCompatTextView mAppCompatTextViewFileName;

  @BindView(R.id.appCompatImageView_miniCardFile_fileIcon)
  public AppCompatImageView mAppCompatImageViewFileIcon;

  /**
   * These two thumbnail ids are also bound by MiniCardGroupItemViewHolder. Each holder finds them
   * under its own item view, so no view instance is shared.
   */
  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
  public AppCompatImageView mAppCompatImageViewContent;

  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
  public AppCompatImageView mAppCompatImageViewBlur;

  @BindView(R.id.layout_miniCardFile_thumbnail)
  public View mLayoutThumbnail;

  @BindView(R.id.layout_miniCardFile_completion_state)
  public ConstraintLayout mClCardCompletionContainer;

  @BindView(R.id.appCompatTextView_miniCardFile_cardPrice)
  public AppCompatTextView mAppCompatTextViewCardPrice;

  @BindView(R.id.tv_miniCardFile_duration)
  public AppCompatTextView mTextViewDuration;

  @BindView(R.id.layout_lock_view_container)
  public View mPrivateContainerView;

  @BindView(R.id.mini_card_lock_icon_desc_TV)
  public AppCompatTextView mPrivateViewDescriptionMessage;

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

  @BindView(R.id.layout_miniCardFile_footer)
  public ConstraintLayout mMiniCardFooterLayoutContainer;

  /**
   * One icon per file type. This class only holds them; which one a file gets is chosen elsewhere.
   */
  @BindDrawable(R.drawable.ic_file_pdf) public Drawable mPDFTypeDrawable;
  @BindDrawable(R.drawable.ic_file_ppt) public Drawable mPPTTypeDrawable;
  @BindDrawable(R.drawable.ic_file_text) public Drawable mTextTypeDrawable;
  @BindDrawable(R.drawable.ic_file_doc) public Drawable mDocsTypeDrawable;
  @BindDrawable(R.drawable.ic_file_default) public Drawable mDefaultFileTypeDrawable;

  /**
   * Loaded once from the string resource when the holder is bound and not refreshed afterward.
   */
  @BindString(R.string.time_ristricted_card_message)
  public String mTimeRestrictedMessage;

  public MiniCardFileViewHolder(View itemView) {
    super(itemView);
    // bind throws if itemView lacks any id listed above or in the common holder, so the inflated
    // layout must contain all of them.
    ButterKnife.bind(this, itemView);
  }
}
