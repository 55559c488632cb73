/*
 * Fills a CommentViewHolder's fields from its row view. Fourteen views are found by id and cast to
 * their declared types, then a colour, three pixel sizes, two drawables and eight strings are read
 * from the view's context. unbind nulls only the view fields and the target reference, leaving the
 * resource values on the holder. It may run once; a second call throws.
 */
package com.galvatro.feature.comment.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the binding was released.
   */
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw with the quoted field name, so a
    // layout mismatch shows up as soon as the holder is built.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mCardTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mCardTime'", AppCompatTextView.class);
    target.mCardCommentMessage = Utils.findRequiredViewAsType(source, R.id.card_comment_message, "field 'mCardCommentMessage'", ReadMoreTextView.class);
    target.mImageAttachmentView = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachmentView'", AppCompatImageView.class);
    target.mFeedCommentAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mFeedCommentAction'", AppCompatTextView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.commentMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompactImageView_commentListItem_moreOption, "field 'commentMoreOption'", AppCompatImageView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mGroupFeedLayout = Utils.findRequiredViewAsType(source, R.id.group_feed_layout, "field 'mGroupFeedLayout'", RelativeLayout.class);
    target.mReplyView = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReplyView'", AppCompatTextView.class);
    target.mNestedRv = Utils.findRequiredViewAsType(source, R.id.nested_group_list_rv, "field 'mNestedRv'", RecyclerView.class);
    target.mCommentParentLayout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'mCommentParentLayout'", RelativeLayout.class);
    target.mLikeDeleteParentLayout = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'mLikeDeleteParentLayout'", RelativeLayout.class);
    // The colour and drawables go through ContextCompat with this context, so they resolve through
    // the context rather than through the bare Resources object used for sizes and strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.default_text_primary_color);
    // getDimensionPixelSize rounds the scaled value to a whole pixel count, and a non-zero size
    // never drops below one pixel.
    target.mdimen_5dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mdimen_8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mdimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
    target.mCommentedString = res.getString(R.string.card_comment_post_commented);
    target.mLikedString = res.getString(R.string.card_comment_post_liked);
    target.mCreatedString = res.getString(R.string.card_comment_post_created);
    target.mCompletedString = res.getString(R.string.card_comment_post_completed);
    target.mGroupFeedReplyString = res.getString(R.string.group_feed_reply);
    target.mLikeValue = res.getString(R.string.integer_value);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    // target is copied and nulled before the fields are cleared, so a second unbind finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the colour, sizes, drawables and strings stay set on the
    // holder.
    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mCardTime = null;
    target.mCardCommentMessage = null;
    target.mImageAttachmentView = null;
    target.mFeedCommentAction = null;
    target.mLikes = null;
    target.commentMoreOption = null;
    target.mPostLike = null;
    target.mGroupFeedLayout = null;
    target.mReplyView = null;
    target.mNestedRv = null;
    target.mCommentParentLayout = null;
    target.mLikeDeleteParentLayout = null;
  }
}
