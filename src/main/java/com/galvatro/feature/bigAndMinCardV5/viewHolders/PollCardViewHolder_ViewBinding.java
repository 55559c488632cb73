/*
 * Binds a PollCardViewHolder on top of the header and footer binding it extends. The parent
 * constructor runs first with the same holder and source. This class then finds the poll
 * container, title, option list, see-more label and the card metadata views shared with the other
 * big-card bindings. Unlike the other cards built on that parent, it reads no resources. unbind
 * nulls every field it set, then hands off to the parent, and throws if called a second time.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class PollCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Separate from the parent's reference; null after unbind so a repeat call is rejected here.
   */
  private PollCardViewHolder target;

  @UiThread
  public PollCardViewHolder_ViewBinding(PollCardViewHolder target, View source) {
    // The parent binds its own fields on target before any poll-specific lookup runs.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // type does not match.
    target.mPollCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pollBigCard_middleContainer, "field 'mPollCardMiddleContainer'", ConstraintLayout.class);
    // The title uses the same id as the multi-quiz card's title, so both layouts must define it.
    target.mPollTitleView = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mPollTitleView'", AppCompatTextView.class);
    target.mPollCardOptionRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_pollBigCard_optionList, "field 'mPollCardOptionRV'", RecyclerView.class);
    target.mTvSeeMoreLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollBigCard_optionSeeMoreLabel, "field 'mTvSeeMoreLabel'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Bound as a plain View, so only the id's presence is checked.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PollCardViewHolder target = this.target;
    // A second unbind throws here before any field or the parent is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollCardMiddleContainer = null;
    target.mPollTitleView = null;
    target.mPollCardOptionRV = null;
    target.mTvSeeMoreLabel = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;

    // Parent fields are cleared last, after all poll fields are released.
    super.unbind();
  }
}
