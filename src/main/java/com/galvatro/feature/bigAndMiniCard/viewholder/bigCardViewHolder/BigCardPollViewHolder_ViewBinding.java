/*
 * Connects a BigCardPollViewHolder to its inflated layout. The constructor first lets the parent
 * binding fill the shared card fields, then finds each poll, video, skill-coin purchase and
 * link-preview view by id, and finally reads two colors and four strings from the view's context.
 * unbind works in the opposite order: it clears this class's view fields and then hands over to
 * the parent. One binding object serves a single bind/unbind cycle, and a second unbind throws.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class BigCardPollViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
  /**
   * Set from construction until the first unbind and null afterwards, which is how unbind detects
   * a repeated call.
   */
  private BigCardPollViewHolder viewHolder;

  @UiThread
  public BigCardPollViewHolder_ViewBinding(BigCardPollViewHolder viewHolder, View source) {
    // Runs the parent binding first, so the fields declared in the common holder are set before
    // any poll-specific lookup. If a parent lookup fails, construction stops before the lines
    // below run.
    super(viewHolder, source);

    this.viewHolder = viewHolder;

    // Each lookup throws an IllegalStateException that quotes the field description string when
    // the id is absent from source or the view found is not of the given class. A layout that
    // lacks any of these ids therefore cannot be bound at all.
    viewHolder.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
    viewHolder.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'mVideoViewContainer'", ConstraintLayout.class);
    viewHolder.mPollQuizCardTitle = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_pollBigCard_cardTitle, "field 'mPollQuizCardTitle'", ReadMoreTextView.class);
    viewHolder.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
    viewHolder.mVideoViewThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mVideoViewThumbnailIV'", AppCompatImageView.class);
    viewHolder.mPlayVideoIV = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideoIV'", AppCompatImageView.class);
    viewHolder.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardPoll_videoDuration, "field 'mVideoDuration'", AppCompatTextView.class);
    viewHolder.mVideoVoulume = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardPoll_videoVolume, "field 'mVideoVoulume'", AppCompatImageView.class);
    viewHolder.mVolumeDurationGroup = Utils.findRequiredViewAsType(source, R.id.group_bigCardPoll_volumeDuration, "field 'mVolumeDurationGroup'", Group.class);
    viewHolder.mVideoContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_bigPollCard_videoContainer, "field 'mVideoContainerGroup'", Group.class);
    viewHolder.mPbLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_bigPollCard_videoLoader, "field 'mPbLoader'", ProgressBar.class);
    viewHolder.mPollOptionRV = Utils.findRequiredViewAsType(source, R.id.poll_option_rv, "field 'mPollOptionRV'", RecyclerView.class);
    viewHolder.mSeeMoreOptions = Utils.findRequiredViewAsType(source, R.id.see_more_options, "field 'mSeeMoreOptions'", AppCompatTextView.class);
    viewHolder.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    viewHolder.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    viewHolder.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    viewHolder.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    viewHolder.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    viewHolder.mCardViewBigCardLinkLayout = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_linkLayout, "field 'mCardViewBigCardLinkLayout'", CardView.class);
    viewHolder.mAppCompatTextViewBigCardLinkImageTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_linkImageTitle, "field 'mAppCompatTextViewBigCardLinkImageTitle'", AppCompatTextView.class);
    viewHolder.mAppCompatTextViewBigCardLinkImageDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_linkImageDescription, "field 'mAppCompatTextViewBigCardLinkImageDescription'", AppCompatTextView.class);
    viewHolder.mAppCompatTextViewBigCardLinkSourceName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_linkSourceName, "field 'mAppCompatTextViewBigCardLinkSourceName'", AppCompatTextView.class);

    // Colors and strings are read once per binding from the resources of the context of source, so
    // they reflect that context's configuration at bind time.
    Context context = source.getContext();
    Resources resources = context.getResources();
    // Stored as resolved color ints rather than resource ids, so readers can pass them straight to
    // setters that expect a color value.
    viewHolder.mGreenColorCode = ContextCompat.getColor(context, R.color.green);
    viewHolder.mRedColorCode = ContextCompat.getColor(context, R.color.red);

    // Plain strings read from the resources; nothing here formats them.
    viewHolder.mOptionsLabel = resources.getString(R.string.options);
    viewHolder.mOptionLabel = resources.getString(R.string.poll_card_option);
    viewHolder.mSeeMoreOptionsLabel = resources.getString(R.string.see_more_options_label);
    viewHolder.mPollCardNoOptionSelectedMessage = resources.getString(R.string.poll_card_no_option_selected_message);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared at once while the holder stays reachable for
    // the nulling below.
    BigCardPollViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Only view references are nulled. The color ints and strings set in the constructor stay on
    // the holder, since they reference no view.
    viewHolder.mMainContainerLayout = null;
    viewHolder.mVideoViewContainer = null;
    viewHolder.mPollQuizCardTitle = null;
    viewHolder.mBlurThumbnailIV = null;
    viewHolder.mVideoViewThumbnailIV = null;
    viewHolder.mPlayVideoIV = null;
    viewHolder.mVideoDuration = null;
    viewHolder.mVideoVoulume = null;
    viewHolder.mVolumeDurationGroup = null;
    viewHolder.mVideoContainerGroup = null;
    viewHolder.mPbLoader = null;
    viewHolder.mPollOptionRV = null;
    viewHolder.mSeeMoreOptions = null;
    viewHolder.mBuyWithSkillsButton = null;
    viewHolder.mBuySkillCoinsCardTitle = null;
    viewHolder.mPriceInSkillCoins = null;
    viewHolder.mPaymentProgressBar = null;
    viewHolder.mMiniCardBuySkillCoinsViewContainer = null;
    viewHolder.mCardViewBigCardLinkLayout = null;
    viewHolder.mAppCompatTextViewBigCardLinkImageTitle = null;
    viewHolder.mAppCompatTextViewBigCardLinkImageDescription = null;
    viewHolder.mAppCompatTextViewBigCardLinkSourceName = null;

    // Called last, so the common fields are cleared after this class's own. Because
    // this.viewHolder is already null, a second unbind throws above and never reaches the parent.
    super.unbind();
  }
}
