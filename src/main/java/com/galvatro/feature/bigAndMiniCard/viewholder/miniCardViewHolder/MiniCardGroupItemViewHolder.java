/*
 * Holds the views and resources of a mini card row for a group: name, description, follower count,
 * a thumbnail with a blur layer, a join or leave button, and the row container. It extends
 * RecyclerView.ViewHolder directly, so unlike the file card it has no shared header or footer
 * fields. ButterKnife.bind in the constructor fills all annotated fields from itemView before the
 * constructor returns.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardGroupItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.mini_group_item_description) public AppCompatTextView mGroupDescription;

  @BindView(R.id.mini_group_item_title) public AppCompatTextView mGroupNameTv;

  @BindView(R.id.mini_group_item_followers_count) public AppCompatTextView mGroupFollowersCount;

  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
  public AppCompatImageView mAppCompatImageViewMiniCardCommonThumbnailContentImage;

  @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
  public AppCompatImageView mAppCompatImageViewMiniCardCommonThumbnailBlurImage;

  @BindView(R.id.mini_group_item_join_leave_button)
  public AppCompatButton mGroupItemJoinOrLeaveButton;

  @BindView(R.id.mini_group_item_container)
  public ConstraintLayout mGroupItemContainer;

  /**
   * Both label choices, both colors and both button backgrounds are loaded once per holder. This
   * class holds each pair and picks neither.
   */
  @BindString(R.string.group_member_text) public String mGroupMembersText;

  @BindString(R.string.join_string) public String mJoinText;

  @BindString(R.string.leave) public String mLeaveText;

  @BindColor(R.color.white) public int mWhiteColor;

  @BindColor(R.color.black) public int mBlackColor;

  @BindDrawable(R.drawable.button_follow_background) public Drawable mDrawableFollow;

  @BindDrawable(R.drawable.button_following_background) public Drawable mDrawableFollowing;

  public MiniCardGroupItemViewHolder(View itemView) {
    super(itemView);
    // bind throws if itemView lacks any of the seven view ids above, so the row layout must
    // contain all of them.
    ButterKnife.bind(this, itemView);
  }
}
