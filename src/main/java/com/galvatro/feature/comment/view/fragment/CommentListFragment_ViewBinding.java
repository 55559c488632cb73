/*
 * Fills a CommentListFragment's view and string fields from an inflated layout and wires three of
 * its views to the fragment's click handlers. The constructor hands off to the parent binding
 * first. It then looks up each view by id, assigns it to the fragment, and reads the strings once
 * from the layout's resources. The three clickable views are also kept here, so that unbind can
 * detach their listeners after nulling the fragment's view fields and before it lets the parent
 * clean up. unbind may run once per binding; a second call throws.
 */
package com.galvatro.feature.comment.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class CommentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set for the life of the binding and cleared at the start of unbind; a null value is what marks
   * the binding as already released.
   */
  private CommentListFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View loadPreviousCommentContainerView;

  private View postCommentButtonView;

  /**
   * The retry button has no matching field on the fragment, so this reference is the only way
   * unbind can reach it.
   */
  private View retryButtonView;

  @UiThread
  public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
    // Runs first so the parent binding handles its own fields before this class touches the
    // fragment.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and puts the quoted description in
    // the message. A layout missing any of these ids therefore fails at bind time, not later with
    // a null field.
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.card_comment_list_rv, "field 'mCommentListRV'", RecyclerView.class);
    // The view is fetched untyped first because it serves both a field and a click method.
    // castView then checks that it is a RelativeLayout, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer' and method 'onLoadMoreCommentsClick'");
    target.mLoadMoreCommentsContainer = Utils.castView(view, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    loadPreviousCommentContainerView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap calls
    // onLoadMoreCommentsClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadMoreCommentsClick();
      }
    });
    target.mLoadPreviousCommentsTextView = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadPreviousCommentsTextView'", AppCompatTextView.class);
    target.mNoCommentsContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoCommentsContainer'", RelativeLayout.class);
    target.mNoCommentTitle = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentTitle'", AppCompatTextView.class);
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", AppCompatImageView.class);
    target.mNoCommentMessage = Utils.findRequiredViewAsType(source, R.id.be_the_first_to_comment, "field 'mNoCommentMessage'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postCardComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    postCommentButtonView = view;
    // Same pattern as above: a quick double tap on this button reaches postCardComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postCardComment();
      }
    });
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.comment_card_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Only the click handler is bound here; the fragment gets no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRetryClick();
      }
    });
    // Strings are read once from the view's context at bind time and stay as loaded for as long as
    // the fragment keeps them.
    Resources res = source.getContext().getResources();
    target.mNoCommentText = res.getString(R.string.no_comment_message);
    target.mNoCommentMessageText = res.getString(R.string.be_the_first_to_comment);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    // target is taken into a local and nulled before any field is cleared, so a repeat call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment drop its hold on the view tree; the string fields
    // are left as they are.
    target.mCommentListRV = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadPreviousCommentsTextView = null;
    target.mNoCommentsContainer = null;
    target.mNoCommentTitle = null;
    target.mCommentIcon = null;
    target.mNoCommentMessage = null;
    target.mProgressBarLayout = null;
    target.mSwipeNotificationList = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mUserSuggestionRV = null;
    target.mCoordinatorLayout = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, which captured target.
    loadPreviousCommentContainerView.setOnClickListener(null);
    loadPreviousCommentContainerView = null;
    postCommentButtonView.setOnClickListener(null);
    postCommentButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
