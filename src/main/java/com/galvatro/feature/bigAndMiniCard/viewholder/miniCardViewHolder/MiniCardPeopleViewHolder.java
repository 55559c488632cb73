/*
 * Holds the views and resolved resource values for a person mini card with a follow button. The
 * annotated fields are filled when the constructor calls ButterKnife.bind, which hands the holder
 * to its matching binding class that assigns each field directly, so none of them may be private
 * or static. Alongside the six views it keeps two colors, two drawables and two labels, already
 * resolved, for whoever fills the card.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardPeopleViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.constraintLayout_miniCardPeople_wrapper)
  public ConstraintLayout mConstraintLayoutWrapper;

  @BindView(R.id.appCompatImageView_miniCardPeople_authorIcon)
  public AppCompatImageView mImageViewAuthorIcon;

  @BindView(R.id.SFProMediumFontTextView_miniCardPeople_authorName)
  public AppCompatTextView mTextViewAuthorName;

  @BindView(R.id.SFProRegularFontTextView_miniCardPeople_authorSubTitle)
  public AppCompatTextView mTextViewAuthorSubtitle;

  @BindView(R.id.button_miniCardPeople_follow)
  public Button mButtonFollowUnfollow;

  @BindView(R.id.iv_miniCardPeople_suspendedIcon)
  public AppCompatImageView mImageViewSuspended;

  // Color binding
  @BindColor(R.color.white)
  public int mWhiteColor;

  @BindColor(R.color.black)
  public int mBlackColor;

  // Drawable binding
  @BindDrawable(R.drawable.button_follow_background)
  public Drawable mFollowDrawable;

  @BindDrawable(R.drawable.button_following_background)
  public Drawable mFollowingDrawable;

  // Resources binding
  @BindString(R.string.follow_button_text)
  public String mFollowLabel;

  @BindString(R.string.following_button_text)
  public String mFollowingLabel;

  public MiniCardPeopleViewHolder(View itemView) {
    super(itemView);
    // Binding happens once, during construction; if itemView lacks any of the six bound ids, the
    // lookup throws here, so this holder can only wrap a view whose layout has all of them.
    ButterKnife.bind(this, itemView);
  }
}
