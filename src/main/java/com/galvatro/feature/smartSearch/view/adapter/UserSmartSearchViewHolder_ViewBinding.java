/*
 * Fills a UserSmartSearchViewHolder from its row view and later releases it. The constructor first
 * resolves the six required views by id and type, then the two colors and two drawables through
 * ContextCompat and the two labels through Resources, all from the row's context. unbind may run
 * once per binding: it clears the stored target and then nulls the six view fields, so a second
 * call throws.
 */
package com.galvatro.feature.smartSearch.view.adapter;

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

public class UserSmartSearchViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private UserSmartSearchViewHolder target;

  @UiThread
  public UserSmartSearchViewHolder_ViewBinding(UserSmartSearchViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text passed here, if the id is
    // absent from source or the view is not of the given class.
    target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardPeople_wrapper, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
    target.mImageViewAuthorIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardPeople_authorIcon, "field 'mImageViewAuthorIcon'", AppCompatImageView.class);
    target.mTextViewAuthorName = Utils.findRequiredViewAsType(source, R.id.SFProMediumFontTextView_miniCardPeople_authorName, "field 'mTextViewAuthorName'", AppCompatTextView.class);
    target.mTextViewAuthorSubtitle = Utils.findRequiredViewAsType(source, R.id.SFProRegularFontTextView_miniCardPeople_authorSubTitle, "field 'mTextViewAuthorSubtitle'", AppCompatTextView.class);
    target.mButtonFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.button_miniCardPeople_follow, "field 'mButtonFollowUnfollow'", Button.class);
    target.mImageViewSuspended = Utils.findRequiredViewAsType(source, R.id.iv_miniCardPeople_suspendedIcon, "field 'mImageViewSuspended'", AppCompatImageView.class);

    // Resources come from the row view's own context, so they follow its theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);

    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);

    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSmartSearchViewHolder target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; colors, drawables and labels keep their values.
    target.mConstraintLayoutWrapper = null;
    target.mImageViewAuthorIcon = null;
    target.mTextViewAuthorName = null;
    target.mTextViewAuthorSubtitle = null;
    target.mButtonFollowUnfollow = null;
    target.mImageViewSuspended = null;
  }
}
