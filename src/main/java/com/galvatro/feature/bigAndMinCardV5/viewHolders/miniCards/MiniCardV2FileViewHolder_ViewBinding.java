/*
 * Connects a file mini card holder to its inflated layout on top of the header/footer binding.
 * After the parent fills the shared header and footer fields, this constructor finds the file's
 * name, size and type-icon views along with the paid-content and locked-state views, then preloads
 * a placeholder and five file-type icon drawables. unbind clears these view fields and then calls
 * the parent's unbind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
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

public final class MiniCardV2FileViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  private MiniCardV2FileViewHolder target;

  @UiThread
  public MiniCardV2FileViewHolder_ViewBinding(MiniCardV2FileViewHolder target, View source) {
    // Runs first; if any header or footer id is missing it throws before the file views are
    // searched.
    super(target, source);

    this.target = target;

    // Unlike the article, course and image bindings there is no thumbnail card or image lookup;
    // each lookup here throws IllegalStateException if its id is missing or its class differs.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Image_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_miniV2File_fileName, "field 'mTvFileName'", AppCompatTextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_miniV2File_fileSize, "field 'mTvFileSize'", AppCompatTextView.class);
    target.mIvFileTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_miniV2File_typeIcon, "field 'mIvFileTypeIcon'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    // All five icon drawables are loaded on every construction, and unbind leaves them set.
    target.mDrawablePDF = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawablePPT = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    target.mDrawableTXT = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    target.mDrawableDOC = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    target.mDrawableDefault = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
  }

  @Override
  public void unbind() {
    MiniCardV2FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind fails at the check above.
    this.target = null;

    target.mTvContent = null;
    target.mTvFileName = null;
    target.mTvFileSize = null;
    target.mIvFileTypeIcon = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // Header and footer fields go last, through the parent's own target and check.
    super.unbind();
  }
}
