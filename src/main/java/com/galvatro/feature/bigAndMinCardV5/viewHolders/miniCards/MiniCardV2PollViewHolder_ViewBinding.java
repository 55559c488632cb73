/*
 * Attaches a MiniCardV2PollViewHolder to its item view. After the parent binding sets its fields,
 * the constructor stores the question, see-more label, option list, main-content parent, and the
 * paid-content and locked-state views on the holder. unbind clears them once and then calls the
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

public final class MiniCardV2PollViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  private MiniCardV2PollViewHolder target;

  @UiThread
  public MiniCardV2PollViewHolder_ViewBinding(MiniCardV2PollViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or has another view type.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Poll_question, "field 'mTvQuestion'", AppCompatTextView.class);
    target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Poll_seeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClMainContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2Poll_mainContentParent, "field 'mClMainContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    // Lookups do not depend on each other, so their order here does not matter.
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_miniV2Poll_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);
  }

  /**
   * Nulls only the fields set above, then defers to the parent.
   */
  @Override
  public void unbind() {
    MiniCardV2PollViewHolder target = this.target;
    // target is cleared on the first call, so a second call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mTvSeeMoreLabel = null;
    target.mBtnBuyNow = null;
    target.mClMainContentParent = null;
    target.mPbBuyProgress = null;
    target.mRvOptionList = null;
    target.mClPaidContentParent = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // Runs after this class's fields are cleared, matching the constructor, where super ran first.
    super.unbind();
  }
}
