/*
 * Fills the fields of a MiniCardGroupItemViewHolder from its item view and clears the view fields
 * on unbind. The constructor looks up seven views by id, then resolves two colors, two drawables
 * and three strings through the view's context. unbind can run only once; a second call throws
 * IllegalStateException. The color, drawable and string fields keep their values afterward.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardGroupItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings were already cleared.
   */
  private MiniCardGroupItemViewHolder viewHolder;

  @UiThread
  public MiniCardGroupItemViewHolder_ViewBinding(MiniCardGroupItemViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    Context context = view.getContext();
    Resources res = context.getResources();
    // The views are looked up in a different order than the fields are declared. Each lookup is
    // independent, and each throws IllegalStateException naming its field if the id is missing or
    // has another view type.
    viewHolder.mGroupNameTv = Utils.findRequiredViewAsType(view, R.id.mini_group_item_title, "field 'mGroupNameTv'", AppCompatTextView.class);
    viewHolder.mGroupDescription = Utils.findRequiredViewAsType(view, R.id.mini_group_item_description, "field 'mGroupDescription'", AppCompatTextView.class);
    viewHolder.mGroupFollowersCount = Utils.findRequiredViewAsType(view, R.id.mini_group_item_followers_count, "field 'mGroupFollowersCount'", AppCompatTextView.class);
    viewHolder.mAppCompatImageViewMiniCardCommonThumbnailContentImage =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatImageViewMiniCardCommonThumbnailContentImage'", AppCompatImageView.class);
    viewHolder.mAppCompatImageViewMiniCardCommonThumbnailBlurImage =
        Utils.findRequiredViewAsType(view, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewMiniCardCommonThumbnailBlurImage'", AppCompatImageView.class);
    viewHolder.mGroupItemContainer =
        Utils.findRequiredViewAsType(view, R.id.mini_group_item_container, "field 'mGroupItemContainer'", ConstraintLayout.class);
    viewHolder.mGroupItemJoinOrLeaveButton =
        Utils.findRequiredViewAsType(view, R.id.mini_group_item_join_leave_button, "field 'mGroupItemJoinOrLeaveButton'", AppCompatButton.class);
    // Colors are resolved to int values here, so later theme changes on the view do not alter
    // them.
    viewHolder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    viewHolder.mBlackColor = ContextCompat.getColor(context, R.color.black);
    viewHolder.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    viewHolder.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    viewHolder.mGroupMembersText = res.getString(R.string.group_member_text);
    viewHolder.mJoinText = res.getString(R.string.join_string);
    viewHolder.mLeaveText = res.getString(R.string.leave);
  }

  /**
   * CallSuper means any subclass binding that overrides unbind must call this method, or the views
   * below stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    MiniCardGroupItemViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields, so a repeated call fails at the check above instead of
    // running again.
    this.viewHolder = null;

    viewHolder.mGroupNameTv = null;
    viewHolder.mGroupDescription = null;
    viewHolder.mGroupFollowersCount = null;
    viewHolder.mAppCompatImageViewMiniCardCommonThumbnailContentImage = null;
    viewHolder.mAppCompatImageViewMiniCardCommonThumbnailBlurImage = null;
    viewHolder.mGroupItemContainer = null;
    viewHolder.mGroupItemJoinOrLeaveButton = null;
  }
}
