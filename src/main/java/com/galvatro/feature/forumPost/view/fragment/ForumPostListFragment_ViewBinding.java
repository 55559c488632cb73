/*
 * Binds ForumPostListFragment to its inflated layout for ButterKnife. The constructor finds each
 * required view by id and casts it, connects the retry button to onButtonRetryClick, and reads
 * five strings from the resources of the source view's context. unbind undoes this: it clears the
 * view fields and the retry listener, then lets the LoadDataFragment binding clear its own part.
 * Calling unbind a second time throws IllegalStateException, because the first call clears the
 * target.
 */
package com.galvatro.feature.forumPost.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ForumPostListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ForumPostListFragment target;

  private View retryButton;

  @UiThread
  public ForumPostListFragment_ViewBinding(final ForumPostListFragment target, View source) {
    // The base class binding runs first, so its fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.forum_post_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoForunPostsTitle = Utils.findRequiredViewAsType(source, R.id.no_forum_posts, "field 'mNoForunPostsTitle'", AppCompatTextView.class);
    target.mNoForunPostsMessage = Utils.findRequiredViewAsType(source, R.id.no_forum_posts_message, "field 'mNoForunPostsMessage'", AppCompatTextView.class);
    target.mForumPostListRV = Utils.findRequiredViewAsType(source, R.id.forum_post_recycler_view, "field 'mForumPostListRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.no_forum_posts_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mFabForumPost = Utils.findRequiredViewAsType(source, R.id.fab_forum_post, "field 'mFabForumPost'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
    retryButton = view;
    // The debouncing listener ignores a click that follows another too closely, so rapid taps
    // start one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRetryClick();
      }
    });

    // The strings are read once, when the binding is created, from the resources of the inflated
    // view's context.
    Resources res = source.getContext().getResources();
    target.mNoForumPostsTitle = res.getString(R.string.no_forum_posts);
    target.mNoForumPostsMessage = res.getString(R.string.no_forum_posts_message);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentText = res.getString(R.string.comments_text);
    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);
  }

  @Override
  public void unbind() {
    ForumPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mNoForunPostsTitle = null;
    target.mNoForunPostsMessage = null;
    target.mForumPostListRV = null;
    target.mEmptyViewContainer = null;
    target.mSwipeNotificationList = null;
    target.mFabForumPost = null;

    // Removing the listener stops the retry button from keeping a reference to the fragment.
    retryButton.setOnClickListener(null);
    retryButton = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
