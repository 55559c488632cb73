/*
 * Binds the header and footer views shared by the mini cards and caches colors, drawables, two
 * integers and a message string on the holder. It is the one non-final binding here: the article,
 * course, file and image bindings extend it and call its constructor first, so its lookups run
 * before theirs and a layout missing a header or footer id fails here. Its unbind is marked
 * @CallSuper and is reached last from each subclass unbind, clearing only the view fields.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardV2HeaderFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Private to this class, so subclasses keep their own target; the two are cleared independently,
   * each by its own unbind.
   */
  private MiniCardV2HeaderFooterViewHolder target;

  @UiThread
  public MiniCardV2HeaderFooterViewHolder_ViewBinding(MiniCardV2HeaderFooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view is not the requested class.
    target.mClHeaderParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2Header_parent, "field 'mClHeaderParent'", ConstraintLayout.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Header_lock, "field 'mIvLock'", AppCompatImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Header_avatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Header_name, "field 'mTvAuthorName'", AppCompatTextView.class);
    target.mTvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Header_jobTitle, "field 'mTvJobTitle'", AppCompatTextView.class);
    target.mTvAuthorDrawableText = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Header_authorDrawableText, "field 'mTvAuthorDrawableText'", AppCompatTextView.class);
    // Footer lookups search the same source view as the header ones, so both must sit inside the
    // one layout the holder was built from.
    target.mIvCompleteCheck = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Footer_completeCheck, "field 'mIvCompleteCheck'", AppCompatImageView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Footer_likeIcon, "field 'mIvLike'", AppCompatImageView.class);
    target.mIvThreeDotMenu = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Footer_threeDotMenu, "field 'mIvThreeDotMenu'", AppCompatImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Footer_price, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Footer_likeCount, "field 'mTvLikeCount'", AppCompatTextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Footer_cardType, "field 'mTvCardType'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();

    // Colors are packed ARGB ints from ContextCompat, themed by source's context where the
    // platform allows.
    target.mColorActive = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    target.mDefaultSourceColor = ContextCompat.getColor(context, R.color.default_source_drawable_color);
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_18px);
    target.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_like_filled_18px);
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_tick);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableSkillCoin = ContextCompat.getDrawable(context, R.drawable.ic_price_skillcoin);

    // Integer resources are read once per binding, so a configuration change takes effect only in
    // a newly built binding.
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger30 = res.getInteger(R.integer.integer_30);

    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_no_connection);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardV2HeaderFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second call throws at the check above.
    this.target = null;

    target.mClHeaderParent = null;
    target.mIvLock = null;
    target.mIvAvatar = null;
    target.mTvAuthorName = null;
    target.mTvJobTitle = null;
    target.mTvAuthorDrawableText = null;
    target.mIvCompleteCheck = null;
    target.mIvLike = null;
    target.mIvThreeDotMenu = null;
    target.mTvPrice = null;
    target.mTvLikeCount = null;
    target.mTvCardType = null;
  }
}
