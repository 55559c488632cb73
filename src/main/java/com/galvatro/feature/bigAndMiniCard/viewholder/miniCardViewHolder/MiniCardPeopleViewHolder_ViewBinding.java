/*
 * Binds a people mini card holder to its root view. The constructor finds the six views by id with
 * a type check, then resolves two colors, two drawables and two strings from the root view's
 * context onto the holder. It has no parent binding and implements Unbinder directly, so unbind
 * nulls the view fields and marks itself cleared, and it may be called only once.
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
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardPeopleViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is the only cleared marker.
   */
  private MiniCardPeopleViewHolder holder;

  @UiThread
  public MiniCardPeopleViewHolder_ViewBinding(MiniCardPeopleViewHolder holder, View source) {
    this.holder = holder;

    // Each call throws IllegalStateException naming the quoted field if the id is missing or the
    // view is of another type, leaving every later field unset.
    holder.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardPeople_wrapper, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
    holder.mImageViewAuthorIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardPeople_authorIcon, "field 'mImageViewAuthorIcon'", AppCompatImageView.class);
    holder.mTextViewAuthorName = Utils.findRequiredViewAsType(source, R.id.SFProMediumFontTextView_miniCardPeople_authorName, "field 'mTextViewAuthorName'", AppCompatTextView.class);
    holder.mTextViewAuthorSubtitle = Utils.findRequiredViewAsType(source, R.id.SFProRegularFontTextView_miniCardPeople_authorSubTitle, "field 'mTextViewAuthorSubtitle'", AppCompatTextView.class);
    holder.mButtonFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.button_miniCardPeople_follow, "field 'mButtonFollowUnfollow'", Button.class);
    holder.mImageViewSuspended = Utils.findRequiredViewAsType(source, R.id.iv_miniCardPeople_suspendedIcon, "field 'mImageViewSuspended'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources resources = context.getResources();

    // ContextCompat
    holder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    holder.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // Drawables loaded from one resource share constant state, so tinting one without mutating it
    // first can show up wherever that resource is drawn.
    holder.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    holder.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);

    // Resources
    holder.mFollowLabel = resources.getString(R.string.follow_button_text);
    holder.mFollowingLabel = resources.getString(R.string.following_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardPeopleViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only the views are cleared; the colors, drawables and labels remain set on the holder.
    holder.mConstraintLayoutWrapper = null;
    holder.mImageViewAuthorIcon = null;
    holder.mTextViewAuthorName = null;
    holder.mTextViewAuthorSubtitle = null;
    holder.mButtonFollowUnfollow = null;
    holder.mImageViewSuspended = null;
  }
}
