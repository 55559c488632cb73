/*
 * Holds one comment row's views together with the colour, sizes, drawables and strings used to
 * fill it. The constructor hands the row view to ButterKnife, which fills every annotated field
 * from it, so all fields are set once construction returns.
 */
package com.galvatro.feature.comment.view.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * ViewHolder for Comment cell
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

  //region Views
  @BindView(R.id.profile_icon) public AppCompatImageView mProfileIcon;
  /**
   * Every view id here must exist in the row layout with a compatible view class, or binding
   * throws when the holder is built.
   */
  @BindView(R.id.name) public AppCompatTextView mProfileName;
  @BindView(R.id.time) public AppCompatTextView mCardTime;
  @BindView(R.id.card_comment_message) public ReadMoreTextView mCardCommentMessage;
  @BindView(R.id.image_attachment) public AppCompatImageView mImageAttachmentView;
  @BindView(R.id.action) public AppCompatTextView mFeedCommentAction;
  @BindView(R.id.likes) public AppCompatTextView mLikes;
  @BindView(R.id.appCompactImageView_commentListItem_moreOption) public AppCompatImageView commentMoreOption;
  @BindView(R.id.like) public AppCompatImageView mPostLike;
  @BindView(R.id.group_feed_layout) public RelativeLayout mGroupFeedLayout;
  @BindView(R.id.reply) public AppCompatTextView mReplyView;
  /**
   * A RecyclerView nested inside the row, separate from the outer list that recycles this holder.
   */
  @BindView(R.id.nested_group_list_rv) public RecyclerView mNestedRv;
  @BindView(R.id.comment_parent_layout) public RelativeLayout mCommentParentLayout;
  @BindView(R.id.like_image_view) public RelativeLayout mLikeDeleteParentLayout;
  //endregion

  //region Resources
  @BindColor(R.color.default_text_primary_color) public int mLikeGrayColor;
  /**
   * These are whole pixel counts already scaled for the device from the dimension resources, not
   * dp values.
   */
  @BindDimen(R.dimen.dimen_5dp) public int mdimen_5dp;
  @BindDimen(R.dimen.dimen_8dp) public int mdimen_8dp;
  @BindDimen(R.dimen.dimen_16dp) public int mdimen_16dp;
  @BindDrawable(R.drawable.ic_like) public Drawable mDrawableLike;
  @BindDrawable(R.drawable.ic_like_filled) public Drawable mDrawableLikeFilled;
  @BindString(R.string.likes_text) public String mLikesText;
  @BindString(R.string.comments_text) public String mCommentsText;
  @BindString(R.string.card_comment_post_commented) public String mCommentedString;
  @BindString(R.string.card_comment_post_liked) public String mLikedString;
  @BindString(R.string.card_comment_post_created) public String mCreatedString;
  @BindString(R.string.card_comment_post_completed) public String mCompletedString;
  @BindString(R.string.group_feed_reply) public String mGroupFeedReplyString;
  /**
   * Read as a plain string; any format placeholders it holds are not filled in here.
   */
  @BindString(R.string.integer_value) public String mLikeValue;
  //endregion

  public CommentViewHolder(View itemView) {
    super(itemView);
    // Must follow super so itemView is set. ButterKnife finds the matching binding class and fills
    // the fields here; the returned Unbinder is not kept, so the fields stay set for as long as
    // the holder lives.
    ButterKnife.bind(this, itemView);
  }
}
