/*
 * Binds a PathwaySubCardV2ViewHolder directly, without the header and footer parent used by the
 * larger cards. The constructor finds ten views in the source and stores them on the holder. It
 * then reads a background color, three drawables, two integer line limits and three message
 * strings from the source's context. unbind clears only the ten view fields and forgets the
 * holder, so the resource values stay on it. The constructor belongs on the UI thread, and a
 * second unbind throws.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PathwaySubCardV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null.
   */
  private PathwaySubCardV2ViewHolder target;

  @UiThread
  public PathwaySubCardV2ViewHolder_ViewBinding(PathwaySubCardV2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // found view is not of the requested class.
    target.mCardViewMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_pathwayBadgeContainer, "field 'mCardViewMainContainer'", ConstraintLayout.class);
    target.mCardTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pathwaySubCard_pathwaySubCardTitle, "field 'mCardTitleTv'", AppCompatTextView.class);
    target.mCardBannerContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCardView_pathwaySubCardImageCardContainer, "field 'mCardBannerContainer'", CardView.class);
    target.mLockIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_lockIcon, "field 'mLockIconIV'", AppCompatImageView.class);
    target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'mCardImageView'", AppCompatImageView.class);
    target.mCardTypePlaceHolderIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImagePlaceHolder, "field 'mCardTypePlaceHolderIV'", AppCompatImageView.class);
    target.mVideoPlayIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardVideoPlayIcon, "field 'mVideoPlayIconIV'", AppCompatImageView.class);
    target.mCardCompletionStatusIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatusTv, "field 'mCardCompletionStatusIV'", AppCompatImageView.class);
    target.mCardContentTypeIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pathwaySubCard_cardContentTypeTV, "field 'mCardContentTypeIV'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_paymentUi, "field 'mProgressBar'", ProgressBar.class);

    // Color and drawables are resolved through ContextCompat against this context; plain strings
    // and integers come from its Resources.
    Context context = source.getContext();
    Resources res = context.getResources();

    // Stored as a resolved color int, not a resource id.
    target.mSubCardBgColor = ContextCompat.getColor(context, R.color.poll_card_progress_color);
    target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    target.mRectBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rectangle_bg);
    // The line limits come from integer resources, so their values are set in resource files
    // rather than in this code.
    target.mMaxLineThree = res.getInteger(R.integer.max_line_3);
    target.mMaxLineTwo = res.getInteger(R.integer.max_line_2);
    // The three messages are read eagerly, whether or not the holder ever shows them.
    target.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mPrivateContentMessage = res.getString(R.string.private_content_message);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
  }

  @Override
  public void unbind() {
    PathwaySubCardV2ViewHolder target = this.target;
    // Throws when unbind runs on a binding whose target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten view fields are reset; colors, drawables, limits and messages are left in
    // place.
    target.mCardViewMainContainer = null;
    target.mCardTitleTv = null;
    target.mCardBannerContainer = null;
    target.mLockIconIV = null;
    target.mCardImageView = null;
    target.mCardTypePlaceHolderIV = null;
    target.mVideoPlayIconIV = null;
    target.mCardCompletionStatusIV = null;
    target.mCardContentTypeIV = null;
    target.mProgressBar = null;
  }
}
