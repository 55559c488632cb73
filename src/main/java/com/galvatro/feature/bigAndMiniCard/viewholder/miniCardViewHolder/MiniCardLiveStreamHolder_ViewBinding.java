/*
 * Binds a live-stream mini card holder to its inflated layout. The constructor first hands the
 * holder and root view to the common mini-card binding. It then looks up, by id and with a type
 * check, each view this holder adds, and finally caches a pixel size, two drawables and two
 * strings from the root view's context. unbind clears the same view fields and then defers to the
 * parent binding. The holder reference is the only state, and a null value marks the bindings as
 * cleared, so unbind works once per constructed binding.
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

public class MiniCardLiveStreamHolder_ViewBinding extends MiniCardCommonViewHolder_ViewBinding {
  /**
   * Typed as the live-stream holder so this class can reach its fields; it is set in the
   * constructor and nulled by unbind, and that null is what makes a second unbind fail.
   */
  private MiniCardLiveStreamHolder holder;

  @UiThread
  public MiniCardLiveStreamHolder_ViewBinding(MiniCardLiveStreamHolder holder, View source) {
    // The parent binding runs first, so any exception it throws stops construction before a single
    // field below is assigned.
    super(holder, source);

    this.holder = holder;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view found is not of the given class, so the layout must contain every one of
    // these ids; the quoted string is used only in that message.
    holder.mConstraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardLiveStream_content, "field 'mConstraintLayoutContent'", ConstraintLayout.class);
    holder.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.SFProRegularFontTextView_miniCardCommon_title, "field 'mTextViewTitle'", AppCompatTextView.class);
    holder.mTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.sfProRegularFontTextView_miniCardCommon_subTitle, "field 'mTextViewSubtitle'", AppCompatTextView.class);
    holder.mImageViewImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mImageViewImage'", AppCompatImageView.class);
    holder.mImageViewBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mImageViewBlurImage'", AppCompatImageView.class);
    holder.mImageViewPlayIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardLiveStream_playIcon, "field 'mImageViewPlayIcon'", AppCompatImageView.class);
    holder.mTextViewStreamDateTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardLiveStream_streamDateTime, "field 'mTextViewStreamDateTime'", AppCompatTextView.class);
    holder.mClCardCompletionContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardLiveStream_completion_state, "field 'mClCardCompletionContainer'", ConstraintLayout.class);
    // A plain lookup without a type check, matching the field's View type, so any View subclass
    // carrying this id is accepted.
    holder.mPrivateContainerView = Utils.findRequiredView(source, R.id.layout_lock_view_container, "field 'mPrivateContainerView'");
    holder.mPrivateViewDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.mini_card_lock_icon_desc_TV, "field 'mPrivateViewDescriptionMessage'", AppCompatTextView.class);
    holder.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    holder.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    holder.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    holder.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    holder.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    holder.mMiniCardFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_miniCardJourneyPathway_footer, "field 'mMiniCardFooterLayoutContainer'", ConstraintLayout.class);

    // Values come from the root view's context, so they reflect its theme and configuration at
    // bind time and are not refreshed later for this holder.
    Context context = source.getContext();
    Resources resources = context.getResources();
    // Rounded to whole pixels, with any nonzero size kept at one or more; for example, a 10dp
    // value on a 3.0-density screen yields 30.
    holder.Dimen10Dp = resources.getDimensionPixelSize(R.dimen.dimen_10dp);

    // ContextCompat
    holder.mPlayButtonDrawable = ContextCompat.getDrawable(context, R.drawable.play_button);
    holder.mScheduleStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_schedule_stream_icon_v2);

    // Resources
    holder.mLiveLabel = resources.getString(R.string.streaming_status_live);
    holder.mTimeRestrictedMessage = resources.getString(R.string.time_ristricted_card_message);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a repeated call throws rather
    // than clearing twice.
    MiniCardLiveStreamHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only the view fields are released; Dimen10Dp, the two drawables and the two strings stay set
    // on the holder.
    holder.mConstraintLayoutContent = null;
    holder.mTextViewTitle = null;
    holder.mTextViewSubtitle = null;
    holder.mImageViewImage = null;
    holder.mImageViewBlurImage = null;
    holder.mImageViewPlayIcon = null;
    holder.mTextViewStreamDateTime = null;
    holder.mClCardCompletionContainer = null;
    holder.mPrivateContainerView = null;
    holder.mPrivateViewDescriptionMessage = null;
    holder.mBuyWithSkillsButton = null;
    holder.mBuySkillCoinsCardTitle = null;
    holder.mPriceInSkillCoins = null;
    holder.mPaymentProgressBar = null;
    holder.mMiniCardBuySkillCoinsViewContainer = null;
    holder.mMiniCardFooterLayoutContainer = null;

    // Runs after this subclass has finished its own clearing, so the parent binding releases its
    // part last.
    super.unbind();
  }
}
