/*
 * Fills a ForumPostDetailViewHolder with the views of the post header row. The constructor finds
 * each required child of the header view by id, casts it and stores it in the matching holder
 * field. It then resolves two like colors and three strings from the row's resources, so the
 * adapter can read them without its own lookups. unbind can run once; it drops the view references
 * and throws on a repeat. The views cover the author, the title and description, an article or
 * video preview, an attached image, like and comment counters, and a load-previous-comments
 * control.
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
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class CommentListAdapter$ForumPostDetailViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ForumPostDetailViewHolder target;

  /**
   * Every lookup is required: a layout without one of these ids, or with a view of another type
   * under it, makes construction fail with the quoted field name in the message. The order of the
   * lookups does not matter, since each one only reads from source.
   */
  @UiThread
  public CommentListAdapter$ForumPostDetailViewHolder_ViewBinding(
      CommentListAdapter.ForumPostDetailViewHolder target, View source) {
    this.target = target;

    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mForumTitle = Utils.findRequiredViewAsType(source, R.id.forum_post_title, "field 'mForumTitle'", AppCompatTextView.class);
    target.mForumDescription = Utils.findRequiredViewAsType(source, R.id.forum_post_description, "field 'mForumDescription'", AppCompatTextView.class);
    target.mForumPostTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mForumPostTime'", AppCompatTextView.class);
    // Tappable areas are bound as RippleView wrappers separately from the image views inside them.
    // The adapter attaches tap listeners to the wrappers and loads pictures into the inner images,
    // so it needs both.
    target.mForumImageRV = Utils.findRequiredViewAsType(source, R.id.forum_image_ripple_view, "field 'mForumImageRV'", RippleView.class);
    target.mForumVideoImageRV = Utils.findRequiredViewAsType(source, R.id.forum_video_image_ripple_view, "field 'mForumVideoImageRV'", RippleView.class);
    target.mForumImage = Utils.findRequiredViewAsType(source, R.id.forum_image, "field 'mForumImage'", AppCompatImageView.class);
    target.mForumVideoImage = Utils.findRequiredViewAsType(source, R.id.forum_video_image, "field 'mForumVideoImage'", AppCompatImageView.class);
    target.mForumArticleImageTitle = Utils.findRequiredViewAsType(source, R.id.forum_article_image_title, "field 'mForumArticleImageTitle'", AppCompatTextView.class);
    target.mForumArticleImageDescription = Utils.findRequiredViewAsType(source, R.id.forum_article_image_desc, "field 'mForumArticleImageDescription'", AppCompatTextView.class);
    target.mForumVideoLinkTitle = Utils.findRequiredViewAsType(source, R.id.forum_video_link_title, "field 'mForumVideoLinkTitle'", AppCompatTextView.class);
    target.mForumVideoLinkDescription = Utils.findRequiredViewAsType(source, R.id.forum_video_link_description, "field 'mForumVideoLinkDescription'", AppCompatTextView.class);
    // The adapter shows one of these two layouts depending on whether the post's resource is an
    // article or a video.
    target.mForumImageTypeLayout = Utils.findRequiredViewAsType(source, R.id.forum_image_type_layout, "field 'mForumImageTypeLayout'", RelativeLayout.class);
    target.mForumVideoTypeLayout = Utils.findRequiredViewAsType(source, R.id.forum_video_type_layout, "field 'mForumVideoTypeLayout'", RelativeLayout.class);
    target.mForumImageResourcesRV = Utils.findRequiredViewAsType(source, R.id.image_resources_ripple_view, "field 'mForumImageResourcesRV'", RippleView.class);
    target.mForumImageResources = Utils.findRequiredViewAsType(source, R.id.forum_image_reources, "field 'mForumImageResources'", AppCompatImageView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mPostComment'", AppCompatImageView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", AppCompatTextView.class);
    // The adapter shows or hides the ripple view bound below to control this area; it does not
    // change this container's visibility.
    target.mLoadMoreCommentsContainer = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    target.mLoadPreviousComments = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadPreviousComments'", AppCompatTextView.class);
    target.mLoadPreviousCommentContainerRV = Utils.findRequiredViewAsType(source, R.id.load_previous_comment_container_ripple_view, "field 'mLoadPreviousCommentContainerRV'", RippleView.class);

    // mLoadPreviousCommentsStr is the plain label shown before the adapter replaces it with the
    // plural count text.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
  }

  /**
   * Setting this.target to null first makes a second call throw instead of clearing the fields
   * twice. Only the view fields are cleared; the colors and strings stay on the holder. Overrides
   * must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ForumPostDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mForumTitle = null;
    target.mForumDescription = null;
    target.mForumPostTime = null;
    target.mForumImageRV = null;
    target.mForumVideoImageRV = null;
    target.mForumImage = null;
    target.mForumVideoImage = null;
    target.mForumArticleImageTitle = null;
    target.mForumArticleImageDescription = null;
    target.mForumVideoLinkTitle = null;
    target.mForumVideoLinkDescription = null;
    target.mForumImageTypeLayout = null;
    target.mForumVideoTypeLayout = null;
    target.mForumImageResourcesRV = null;
    target.mForumImageResources = null;
    target.mLikes = null;
    target.mPostLike = null;
    target.mPostComment = null;
    target.mComments = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadPreviousComments = null;
    target.mLoadPreviousCommentContainerRV = null;
  }
}
