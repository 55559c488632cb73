/*
 * Base holder for mini cards that share a header and a footer. It holds author, status and count
 * views together with labels, drawables, colors, integers and one animation that subclasses reuse.
 * The constructor binds them with ButterKnife using this object's runtime class, so for a subclass
 * such as MiniCardAudioViewHolder the subclass binding runs, and that binding chains back to the
 * common one. Each view id is required, so every subclass layout has to include the full header
 * and footer.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import butterknife.BindAnim;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardCommonViewHolder extends RecyclerView.ViewHolder {


    /**
     * One Animation object per holder, loaded from an anim resource when the holder is bound.
     */
    @BindAnim(R.anim.blinking_animatation)
    public Animation mBlinkingAnimation;
    @BindView(R.id.appCompatTextView_miniCardHeader_authorName)
    public AppCompatTextView mAppCompatTextViewAuthorName;
    @BindView(R.id.appCompatTextView_miniCardHeader_authorSubtitle)
    public AppCompatTextView mAppCompatTextViewAuthorSubTitle;
    @BindView(R.id.appCompatImageView_miniCardHeader_authorIcon)
    public AppCompatImageView mAppCompatImageViewAuthorIcon;
    @BindView(R.id.appCompatTextView_miniCardFooter_likeCount)
    public AppCompatTextView mAppCompatTextViewLikeCount;
    @BindView(R.id.constraintLayout_miniCard_headerContainer)
    public ConstraintLayout mConstraintLayoutHeaderContainer;
    @BindView(R.id.appCompatImageView_miniCardHeader_blinkerIcon)
    public AppCompatImageView mImageViewBlinkerIcon;
    @BindView(R.id.iv_miniHeader_suspendedIcon)
    public AppCompatImageView mImageViewSuspended;
    @BindView(R.id.appCompatTextView_miniCardFooter_commentCount)
    public AppCompatTextView mAppCompatTextViewCommentCount;
    @BindView(R.id.view_miniCardFooter_topDivider)
    public View mViewDivider;
    @BindString(R.string.integer_value)
    public String mIntegerValue;
    @BindString(R.string.stream_live_status)
    public String mLiveStreamLabel;
    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;
    /**
     * Both the filled and the plain like icons are held, so the footer can switch between them
     * without a lookup.
     */
    @BindDrawable(R.drawable.ic_like_filled_18px)
    public Drawable mDrawableLikeSelected;
    @BindDrawable(R.drawable.ic_like_18px)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.circular_bg)
    public Drawable mCircularDrawable;
    @BindDrawable(R.drawable.background_circle_black)
    public Drawable mBlackCircularDrawable;
    /**
     * Color ints already resolved from their resource ids.
     */
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindColor(R.color.white)
    public int mWhiteColor;
    /**
     * Integer resources copied as plain ints; no unit or range is applied to them here.
     */
    @BindInt(R.integer.integer_40)
    public int mInteger40;
    @BindInt(R.integer.integer_100)
    public int mInteger100;
    /**
     * Declared as AppCompatTextView even though the id starts with appCompatImageView, so the view
     * under this id has to be an AppCompatTextView for a type-checked lookup to accept it.
     */
    @BindView(R.id.appCompatImageView_miniCardHeader_drawableText)
    public AppCompatTextView mAppCompatImageViewAuthorDrawableText;
    @BindView(R.id.appCompatImageView_miniCardHeader_drawableIcon)
    public AppCompatImageView mAppCompatImageViewAuthorDrawableIcon;
    @BindView(R.id.appCompatImageView_miniCardFooter_threeDotMenu)
    public AppCompatImageView mAppCompatImageViewThreeDotMenu;

    public MiniCardCommonViewHolder(@NonNull View itemView) {
        super(itemView);
        // With a subclass instance, ButterKnife picks the subclass's ViewBinding here, so the
        // subclass fields are already set before the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }


}
