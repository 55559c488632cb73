/*
 * Fills a CommentListViewHolder with the views of one comment row. The constructor looks up each
 * required child of the row view by id, casts it to the expected type and stores it in the
 * holder's field. It then reads two colors and two strings from the row's resources. unbind
 * releases the view fields once; a second call throws.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CommentListAdapter$CommentListViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentListViewHolder target;

  /**
   * Each lookup fails if the id is missing from the source view or the view has another type, and
   * the quoted field name goes into that error. Colors are read through ContextCompat so they
   * resolve the same on every platform level.
   */
  @UiThread
  public CommentListAdapter$CommentListViewHolder_ViewBinding(
      CommentListAdapter.CommentListViewHolder target, View source) {
    this.target = target;

    target.mCommenterProfileIcon = Utils.findRequiredViewAsType(source, R.id.commenter_profile_icon, "field 'mCommenterProfileIcon'", AppCompatImageView.class);
    target.mCommenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name, "field 'mCommenterName'", AppCompatTextView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", AppCompatTextView.class);
    target.mCommentMessage = Utils.findRequiredViewAsType(source, R.id.post_comment_description, "field 'mCommentMessage'", AppCompatTextView.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.comment_likes, "field 'mLikes'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.comment_post_like, "field 'mPostLike'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  /**
   * Clearing this.target before the fields means a second call hits the IllegalStateException.
   * Only view fields are nulled; the color ints and strings stay on the holder. Subclasses that
   * override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommenterProfileIcon = null;
    target.mCommenterName = null;
    target.mCommentTime = null;
    target.mCommentMessage = null;
    target.mImageAttachment = null;
    target.mLikes = null;
    target.mPostLike = null;
  }
}
