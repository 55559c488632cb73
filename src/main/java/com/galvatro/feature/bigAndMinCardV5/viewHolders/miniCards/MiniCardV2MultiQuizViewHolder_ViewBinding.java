/*
 * Attaches a MiniCardV2MultiQuizViewHolder to its item view. The holder receives the question
 * text, the option list, a see-more label, and the paid-content and locked-state views, after the
 * parent binding has set its own fields. unbind nulls these references once and then runs the
 * parent's unbind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2MultiQuizViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private MiniCardV2MultiQuizViewHolder target;

  @UiThread
  public MiniCardV2MultiQuizViewHolder_ViewBinding(MiniCardV2MultiQuizViewHolder target,
      View source) {
    // The parent's lookups run first, so a missing header or footer view fails before any lookup
    // here.
    super(target, source);

    this.target = target;

    // Throws with the quoted field name if the id is absent or the view has another type.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_miniV2MultiQuiz_question, "field 'mTvQuestion'", AppCompatTextView.class);
    // Only the RecyclerView is found here; no adapter or layout manager is attached in this
    // binding.
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_miniV2MultiQuiz_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2MultiQuiz_seeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClMainContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2MultiQuiz_mainContentParent, "field 'mClMainContentParent'", ConstraintLayout.class);
    // These paid-content and locked ids are the same in every binding in this package, unlike the
    // quiz-specific ids above.
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
  }

  /**
   * The references go back to null so the holder no longer points at the item's views.
   */
  @Override
  public void unbind() {
    MiniCardV2MultiQuizViewHolder target = this.target;
    // This guard fails because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mRvOptionList = null;
    target.mTvSeeMoreLabel = null;
    target.mBtnBuyNow = null;
    target.mClMainContentParent = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // The parent's fields are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
