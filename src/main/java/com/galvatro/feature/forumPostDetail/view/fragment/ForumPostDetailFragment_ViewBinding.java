/*
 * Connects a ForumPostDetailFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it. It loads three string
 * resources and wires the send button's click to postForumComment. unbind reverses this so the
 * fragment keeps no view references after its view is destroyed.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class ForumPostDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * released.
   */
  private ForumPostDetailFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View postCommentButtonView;

  @UiThread
  public ForumPostDetailFragment_ViewBinding(final ForumPostDetailFragment target, View source) {
    // The superclass binds LoadDataFragment's own fields before this class binds the fragment's
    // fields.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type fails at once with a message naming the field,
    // rather than leaving a null field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.forum_post_detail_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_comment_recycler_view, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    View view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postForumComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    postCommentButtonView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, which
    // guards against double-posting a comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postForumComment();
      }
    });
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mUserSuggestionRv = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRv'", MaxHeightControlRecyclerView.class);

    // Strings are resolved from the view's context, so they follow that context's locale and
    // configuration.
    Resources res = source.getContext().getResources();
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
  }

  @Override
  public void unbind() {
    ForumPostDetailFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mCommentRecyclerView = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mSwipeNotificationList = null;
    target.mUserSuggestionRv = null;

    // Removing the listener stops a late click on a detached button from calling back into the
    // fragment.
    postCommentButtonView.setOnClickListener(null);
    postCommentButtonView = null;

    super.unbind();
  }
}
