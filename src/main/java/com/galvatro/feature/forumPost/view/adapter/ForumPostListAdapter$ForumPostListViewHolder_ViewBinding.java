/*
 * Copies view references and resources onto a ForumPostListViewHolder from its inflated item view,
 * then releases the view references on unbind. The constructor looks up every required id under
 * the source view and casts each one to the declared widget type. It then resolves two colors, two
 * like drawables and two label strings through the view's Context. unbind may run once per
 * instance: it drops the target first and then nulls each view field, while the resolved colors,
 * drawables and strings stay on the holder.
 */
package com.galvatro.feature.forumPost.view.adapter;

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

public class ForumPostListAdapter$ForumPostListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ForumPostListAdapter.ForumPostListViewHolder target;

  /**
   * Runs on the UI thread. A missing id, or a view of the wrong class, makes the lookup throw with
   * a message naming the field in the description string, so any layout used with this holder must
   * contain all twenty-three ids.
   */
  @UiThread
  public ForumPostListAdapter$ForumPostListViewHolder_ViewBinding(
      ForumPostListAdapter.ForumPostListViewHolder target, View source) {
    this.target = target;

    // The quoted description only feeds the error message; the id and the class decide what is
    // found.
    target.mFeedContentCardHeaderContainer = Utils.findRequiredViewAsType(source, R.id.feed_content_card_header_container, "field 'mFeedContentCardHeaderContainer'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mProfileTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mProfileTag'", AppCompatTextView.class);
    target.mLiveStreamStatus = Utils.findRequiredViewAsType(source, R.id.live_stream_status, "field 'mLiveStreamStatus'", AppCompatTextView.class);
    target.mForumPostTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mForumPostTime'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.suspended_icon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mForumTitle = Utils.findRequiredViewAsType(source, R.id.feed_article_title, "field 'mForumTitle'", AppCompatTextView.class);
    target.mForumDescription = Utils.findRequiredViewAsType(source, R.id.feed_article_description, "field 'mForumDescription'", AppCompatTextView.class);
    target.mForumImage = Utils.findRequiredViewAsType(source, R.id.feed_card_image, "field 'mForumImage'", AppCompatImageView.class);
    target.mForumArticleImageTitle = Utils.findRequiredViewAsType(source, R.id.feed_article_image_title, "field 'mForumArticleImageTitle'", AppCompatTextView.class);
    target.mForumArticleImageDescription = Utils.findRequiredViewAsType(source, R.id.feed_article_image_desc, "field 'mForumArticleImageDescription'", AppCompatTextView.class);
    target.mForumVideoImage = Utils.findRequiredViewAsType(source, R.id.video_link_image, "field 'mForumVideoImage'", AppCompatImageView.class);
    target.mVideoPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mVideoPlayButton'", AppCompatImageView.class);
    target.mFeedCardRippleView = Utils.findRequiredViewAsType(source, R.id.feed_card_image_ripple_view, "field 'mFeedCardRippleView'", RippleView.class);
    target.mVideoCardRippleView = Utils.findRequiredViewAsType(source, R.id.video_card_ripple_view, "field 'mVideoCardRippleView'", RippleView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", AppCompatTextView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", AppCompatTextView.class);
    target.mMarkAsComplete = Utils.findRequiredViewAsType(source, R.id.mark_as_complete, "field 'mMarkAsComplete'", AppCompatTextView.class);
    target.mMarkAsCompleted = Utils.findRequiredViewAsType(source, R.id.completion_state_completed, "field 'mMarkAsCompleted'", AppCompatTextView.class);
    target.mPostLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mPostLike'", AppCompatImageView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mPostComment'", AppCompatImageView.class);
    target.mPathwayCardRippleView = Utils.findRequiredViewAsType(source, R.id.pathway_card_ripple_view, "field 'mPathwayCardRippleView'", RippleView.class);

    // Uses the item view's own Context, so the colors, drawables and strings resolve with the
    // configuration that view was inflated under.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    // Label suffixes that the adapter appends after a space to the vote and comment counts.
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
  }

  /**
   * Clears the binding; calling it a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForumPostListAdapter.ForumPostListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are reset, so this instance stops referring to the
    // holder even though the holder keeps its resource fields.
    this.target = null;

    // Only the view fields are reset here; code that still holds the holder afterwards will find
    // these references null.
    target.mFeedContentCardHeaderContainer = null;
    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mProfileTag = null;
    target.mLiveStreamStatus = null;
    target.mForumPostTime = null;
    target.mSuspendedIcon = null;
    target.mForumTitle = null;
    target.mForumDescription = null;
    target.mForumImage = null;
    target.mForumArticleImageTitle = null;
    target.mForumArticleImageDescription = null;
    target.mForumVideoImage = null;
    target.mVideoPlayButton = null;
    target.mFeedCardRippleView = null;
    target.mVideoCardRippleView = null;
    target.mLikes = null;
    target.mComments = null;
    target.mMarkAsComplete = null;
    target.mMarkAsCompleted = null;
    target.mPostLike = null;
    target.mPostComment = null;
    target.mPathwayCardRippleView = null;
  }
}
