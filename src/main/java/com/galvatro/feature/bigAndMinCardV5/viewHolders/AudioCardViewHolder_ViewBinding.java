/*
 * Binds an AudioCardViewHolder to its item view, after the HeaderFooterViewHolder_ViewBinding
 * parent has bound its part. The constructor looks up the audio card's required views by id,
 * stores them on the holder and loads a default placeholder drawable from the item view's context.
 * unbind clears the view fields in order and then delegates to the parent. The target field is the
 * only state: once unbind nulls it, a later unbind throws IllegalStateException.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.AnimatedFab;

public final class AudioCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  private AudioCardViewHolder target;

  @UiThread
  public AudioCardViewHolder_ViewBinding(AudioCardViewHolder target, View source) {
    // The parent binding runs first so its fields are in place before these are assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, naming the
    // field in the message.
    target.mAudioCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_audioBigCard_middleContainer, "field 'mAudioCardMiddleContainer'", ConstraintLayout.class);
    target.mTvAudioTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_audioBigCard_title, "field 'mTvAudioTitle'", AppCompatTextView.class);
    // The thumbnail and its blurred copy are two distinct image views that the holder sets
    // separately.
    target.mIvAudioThumbnail = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_audioBigCard_audioThumbnail, "field 'mIvAudioThumbnail'", AppCompatImageView.class);
    target.mIvAudioBlurThumbnail = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_audioBigCard_audioBlurThumbnail, "field 'mIvAudioBlurThumbnail'", AppCompatImageView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    // The id names an imageView, but the class check demands an AppCompatTextView. The layout must
    // supply a text view under this id.
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // No class is requested, so the divider binds as a plain View.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    // Requires the custom AnimatedFab class; a plain floating action button under this id would
    // fail the class check.
    target.mFabAudioPlayButton = Utils.findRequiredViewAsType(source, R.id.fab_audioBigCard_playButton, "field 'mFabAudioPlayButton'", AnimatedFab.class);
    target.mTvNowPlayingText = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_audioBigCard_nowPlayingText, "field 'mTvNowPlayingText'", AppCompatTextView.class);

    // The drawable is read once, at bind time, from the context of the item view.
    Context context = source.getContext();
    // This drawable is not cleared by unbind; it stays on the holder.
    target.mDefaultAudioPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_audio_big_card_v2_default_background);
  }

  @Override
  public void unbind() {
    AudioCardViewHolder target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled, releasing the holder's references to the views.
    target.mAudioCardMiddleContainer = null;
    target.mTvAudioTitle = null;
    target.mIvAudioThumbnail = null;
    target.mIvAudioBlurThumbnail = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;
    target.mFabAudioPlayButton = null;
    target.mTvNowPlayingText = null;

    // The parent is unbound last, mirroring the constructor's order.
    super.unbind();
  }
}
