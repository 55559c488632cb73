/*
 * Attaches the shared mini card header and footer views to a MiniCardCommonViewHolder, along with
 * colors, drawables, an animation, integers and strings, all looked up under its item view, and
 * later detaches the views again. The constructor resolves each field once on the UI thread.
 * unbind clears the view fields and drops the holder reference, so a second unbind fails. The file
 * card binding calls this constructor first and this unbind last, so the common fields are set
 * before its own and cleared after them.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardCommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MiniCardCommonViewHolder viewHolder;

  @UiThread
  public MiniCardCommonViewHolder_ViewBinding(MiniCardCommonViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    // Values are read through the item view's own context, so colors, drawables and strings follow
    // that view's theme and configuration.
    Context context = view.getContext();
    Resources res = context.getResources();
    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field if the
    // id is absent under view or the view is not of the requested class. A layout missing any of
    // these ids therefore fails while the holder is being built, not later when data is shown.
    viewHolder.mConstraintLayoutHeaderContainer =
        Utils.findRequiredViewAsType(view, R.id.constraintLayout_miniCard_headerContainer, "field 'mConstraintLayoutHeaderContainer'", ConstraintLayout.class);
    viewHolder.mAppCompatTextViewAuthorName =
        Utils.findRequiredViewAsType(view, R.id.appCompatTextView_miniCardHeader_authorName, "field 'mAppCompatTextViewAuthorName'", AppCompatTextView.class);
    viewHolder.mAppCompatTextViewAuthorSubTitle =
        Utils.findRequiredViewAsType(view, R.id.appCompatTextView_miniCardHeader_authorSubtitle, "field 'mAppCompatTextViewAuthorSubTitle'", AppCompatTextView.class);
    viewHolder.mAppCompatImageViewAuthorIcon =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardHeader_authorIcon, "field 'mAppCompatImageViewAuthorIcon'", AppCompatImageView.class);
    viewHolder.mAppCompatImageViewAuthorDrawableIcon =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardHeader_drawableIcon, "field 'mAppCompatImageViewAuthorDrawableIcon'", AppCompatImageView.class);
    // The lookup type here is AppCompatTextView, so the view with this id must be a text view even
    // though the id starts with appCompatImageView.
    viewHolder.mAppCompatImageViewAuthorDrawableText =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardHeader_drawableText, "field 'mAppCompatImageViewAuthorDrawableText'", AppCompatTextView.class);
    viewHolder.mImageViewBlinkerIcon =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardHeader_blinkerIcon, "field 'mImageViewBlinkerIcon'", AppCompatImageView.class);
    viewHolder.mImageViewSuspended =
        Utils.findRequiredViewAsType(view, R.id.iv_miniHeader_suspendedIcon, "field 'mImageViewSuspended'", AppCompatImageView.class);
    // findRequiredView is used because the field is a plain View: it checks that the id is present
    // but casts to no narrower type.
    viewHolder.mViewDivider =
        Utils.findRequiredView(view, R.id.view_miniCardFooter_topDivider, "field 'mViewDivider'");
    viewHolder.mAppCompatTextViewLikeCount =
        Utils.findRequiredViewAsType(view, R.id.appCompatTextView_miniCardFooter_likeCount, "field 'mAppCompatTextViewLikeCount'", AppCompatTextView.class);
    viewHolder.mAppCompatTextViewCommentCount =
        Utils.findRequiredViewAsType(view, R.id.appCompatTextView_miniCardFooter_commentCount, "field 'mAppCompatTextViewCommentCount'", AppCompatTextView.class);
    viewHolder.mAppCompatImageViewThreeDotMenu =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardFooter_threeDotMenu, "field 'mAppCompatImageViewThreeDotMenu'", AppCompatImageView.class);
    // Non-view values are loaded once per holder. unbind does not clear them, so they stay set on
    // the holder after the views are released.
    viewHolder.mBlinkingAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
    viewHolder.mBlackColor = ContextCompat.getColor(context, R.color.black);
    viewHolder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    viewHolder.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_18px);
    viewHolder.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_like_filled_18px);
    viewHolder.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    viewHolder.mBlackCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circle_black);
    // Integer and string values are read as they are from resources; what they contain is defined
    // in the resource files.
    viewHolder.mInteger100 = res.getInteger(R.integer.integer_100);
    viewHolder.mInteger40 = res.getInteger(R.integer.integer_40);
    viewHolder.mIntegerValue = res.getString(R.string.integer_value);
    viewHolder.mLiveStreamLabel = res.getString(R.string.stream_live_status);
    viewHolder.mLiveLabel = res.getString(R.string.streaming_status_live);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has a target.
    MiniCardCommonViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the views makes any later unbind call throw instead of running
    // twice.
    this.viewHolder = null;

    viewHolder.mConstraintLayoutHeaderContainer = null;
    viewHolder.mAppCompatTextViewAuthorName = null;
    viewHolder.mAppCompatTextViewAuthorSubTitle = null;
    viewHolder.mAppCompatImageViewAuthorIcon = null;
    viewHolder.mAppCompatImageViewAuthorDrawableIcon = null;
    viewHolder.mAppCompatImageViewAuthorDrawableText = null;
    viewHolder.mImageViewBlinkerIcon = null;
    viewHolder.mImageViewSuspended = null;
    viewHolder.mViewDivider = null;
    viewHolder.mAppCompatTextViewLikeCount = null;
    viewHolder.mAppCompatTextViewCommentCount = null;
    viewHolder.mAppCompatImageViewThreeDotMenu = null;
  }
}
