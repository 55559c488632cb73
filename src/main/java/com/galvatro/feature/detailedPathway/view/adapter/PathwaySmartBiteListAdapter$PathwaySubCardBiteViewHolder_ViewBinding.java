/*
 * Looks up every view the sub-card row holder uses under the inflated item view, casts each one,
 * and stores it in the holder's fields. It then fills the holder's non-view fields from the
 * resources of that view's context: the blinking animation, colors, drawables and strings. The
 * constructor does all this work at once. unbind later clears only the view references and
 * detaches the holder. A second unbind call fails, so each instance serves one binding cycle.
 */
package com.galvatro.feature.detailedPathway.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Ties one holder to one item view. The constructor fills the holder, and unbind detaches it
 * again.
 */
public class PathwaySmartBiteListAdapter$PathwaySubCardBiteViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks this binding as already
   * released.
   */
  private PathwaySmartBiteListAdapter.PathwaySubCardBiteViewHolder target;

  /**
   * source is the row's root view, and every lookup searches under it.
   * Utils.findRequiredViewAsType throws an IllegalStateException that names the field from its
   * description string when an id is missing or the view has the wrong class. A layout change that
   * drops or retypes one of these ids therefore fails here, when the holder is created.
   */
  @UiThread
  public PathwaySmartBiteListAdapter$PathwaySubCardBiteViewHolder_ViewBinding(
      PathwaySmartBiteListAdapter.PathwaySubCardBiteViewHolder target, View source) {
    this.target = target;

    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainLayout'", ConstraintLayout.class);
    target.mSmartBiteTitle = Utils.findRequiredViewAsType(source, R.id.pathway_smartcard_title_tv, "field 'mSmartBiteTitle'", AppCompatTextView.class);
    target.mTvSmartBiteCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mTvSmartBiteCardPrice'", AppCompatTextView.class);
    target.mSmartBiteImage = Utils.findRequiredViewAsType(source, R.id.smartbite_image, "field 'mSmartBiteImage'", AppCompatImageView.class);
    target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
    target.mCardCompletedLayout = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCardCompletedLayout'", RelativeLayout.class);
    target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);
    target.mSmartBiteImageLayout = Utils.findRequiredViewAsType(source, R.id.smartbite_image_layout, "field 'mSmartBiteImageLayout'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.authorDrawableIconIV = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_drawable_icon, "field 'authorDrawableIconIV'", AppCompatImageView.class);
    target.authorDrawableIconTextTV = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_icon_text, "field 'authorDrawableIconTextTV'", AppCompatTextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_name, "field 'mProfileName'", AppCompatTextView.class);
    target.mBlinkerLiveIV = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_blinker_icon, "field 'mBlinkerLiveIV'", AppCompatImageView.class);
    target.mProfileTag = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_handle, "field 'mProfileTag'", AppCompatTextView.class);
    target.mImageViewSuspended = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_suspendedIcon, "field 'mImageViewSuspended'", AppCompatImageView.class);
    target.mPathwayLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mPathwayLikeCount'", AppCompatTextView.class);
    target.mPathwayPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPathwayPostLike'", AppCompatImageView.class);
    target.mThreeDotsView = Utils.findRequiredViewAsType(source, R.id.three_dots, "field 'mThreeDotsView'", AppCompatImageView.class);
    target.mAddSmartCardButtonView = Utils.findRequiredViewAsType(source, R.id.add_smart_card_button_view, "field 'mAddSmartCardButtonView'", AppCompatTextView.class);
    // The divider field is declared as a plain View, so the uncast lookup is enough.
    target.mDividerView = Utils.findRequiredView(source, R.id.pathway_smart_card_divider, "field 'mDividerView'");
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_container, "field 'mBottomContainer'", ConstraintLayout.class);
    target.mPrivateViewContainer = Utils.findRequiredViewAsType(source, R.id.private_view_container_cl, "field 'mPrivateViewContainer'", ConstraintLayout.class);
    target.mPrivateViewIconIV = Utils.findRequiredViewAsType(source, R.id.private_view_icon_iv, "field 'mPrivateViewIconIV'", AppCompatImageView.class);
    target.mPrivateViewMessage = Utils.findRequiredViewAsType(source, R.id.private_view_message_tv, "field 'mPrivateViewMessage'", AppCompatTextView.class);
    target.mCardDurationTextView = Utils.findRequiredViewAsType(source, R.id.pathway_sub_card_duration_tv, "field 'mCardDurationTextView'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_PathwaySubCardPaymentUi, "field 'mProgressBar'", ProgressBar.class);

    // The resources come from the item view's own context, so the colors and drawables resolve
    // against that context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // AnimationUtils.loadAnimation inflates a new Animation on each call. Each holder therefore
    // owns its blinking animation, and the listener that bindVideoStatus attaches to it affects
    // only that row.
    target.mBlinkingAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
    // These four ints are resolved once per holder. The adapter uses them for like tinting,
    // add-button text and fallback colors.
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorBlack = ContextCompat.getColor(context, R.color.light_black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mLightBlue = ContextCompat.getColor(context, R.color.ceruleans_blue);
    // Each drawable is fetched once per holder and reused on every bind of that row. Changing
    // these instances, for example through a color filter, carries over to later binds of the same
    // holder.
    target.mSmartCardSelectedBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.smartcard_selected_background);
    target.mCompletedStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mSmartCardUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.smartcard_unselected_background);
    target.mRightTickWhiteIcon = ContextCompat.getDrawable(context, R.drawable.ic_right_tick_white);
    target.mPlusBlueIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_blue);
    target.mThreeDotIcon = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mReOrderIcon = ContextCompat.getDrawable(context, R.drawable.ic_move);
    target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    // Strings are resolved once here, so a locale change only shows up in holders created after
    // it.
    target.mOfLabel = res.getString(R.string.of_label);
    target.mSharedOn = res.getString(R.string.shared_on);
    target.mQuizString = res.getString(R.string.screen_label_quiz);
    target.mApiFailureMsg = res.getString(R.string.api_unavailable_error_message);
    target.mPrivateDataString = res.getString(R.string.private_data);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mPrivateContentLockCardMsg = res.getString(R.string.private_content_message);
    target.mScreenLabelAdd = res.getString(R.string.screen_label_add);
  }

  /**
   * Subclasses that override this must call it. It is the only place that releases the view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before the views are nulled. A repeated call
    // then sees null and throws, instead of clearing a holder twice.
    PathwaySmartBiteListAdapter.PathwaySubCardBiteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The animation, colors, drawables and strings stay set on
    // the holder after unbind.
    target.mShimmerFrameLayout = null;
    target.mMainLayout = null;
    target.mSmartBiteTitle = null;
    target.mTvSmartBiteCardPrice = null;
    target.mSmartBiteImage = null;
    target.mCardTypeDefaultPlaceHolder = null;
    target.mCardCompletedLayout = null;
    target.mSmartBiteImagePlayButton = null;
    target.mSmartBiteImageLayout = null;
    target.mProfileIcon = null;
    target.authorDrawableIconIV = null;
    target.authorDrawableIconTextTV = null;
    target.mProfileName = null;
    target.mBlinkerLiveIV = null;
    target.mProfileTag = null;
    target.mImageViewSuspended = null;
    target.mPathwayLikeCount = null;
    target.mPathwayPostLike = null;
    target.mThreeDotsView = null;
    target.mAddSmartCardButtonView = null;
    target.mDividerView = null;
    target.mBottomContainer = null;
    target.mPrivateViewContainer = null;
    target.mPrivateViewIconIV = null;
    target.mPrivateViewMessage = null;
    target.mCardDurationTextView = null;
    target.mProgressBar = null;
  }
}
