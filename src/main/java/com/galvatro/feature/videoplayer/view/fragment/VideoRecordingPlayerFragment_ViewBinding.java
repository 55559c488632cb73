/*
 * Binds a VideoRecordingPlayerFragment to its inflated layout for ButterKnife. The constructor
 * looks up the player, the comment list and its box, the header and the loaders by id and assigns
 * them to the fragment's fields. It attaches click handlers that call postCardComment,
 * endRecordingViewing and onLoadMoreCommentsClick, then resolves colors, a dimension, drawables
 * and strings. unbind clears every view field and detaches the three click listeners, and it may
 * be called only once.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Bind views, click listeners and context resources to the fields
 */
public class VideoRecordingPlayerFragment_ViewBinding implements Unbinder {
  private VideoRecordingPlayerFragment target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the fragment's own fields are set to null.
   */
  private View postButtonView;

  private View endViewingButtonView;

  private View loadMoreCommentsView;

  @UiThread
  public VideoRecordingPlayerFragment_ViewBinding(VideoRecordingPlayerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view is of
    // another type, so the layout must contain every one of these ids.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_recording_player_container_view, "field 'videoView'", PlayerView.class);
    target.mMainLayoutContainer = Utils.findRequiredViewAsType(source, R.id.video_recording_player_container, "field 'mMainLayoutContainer'", LinearLayout.class);
    target.mCommentBoxLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_card_detail_expand_comment_box, "field 'mCommentBoxLayout'", ConstraintLayout.class);
    target.mCommentListRV = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'mCommentListRV'", RecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // The view is first fetched as a plain View so that it can hold the click listener, then cast
    // for the typed field.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostCommentButton' and method 'postCardComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_button, "field 'mPostCommentButton'", AppCompatTextView.class);
    postButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap calls postCardComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCardComment();
      }
    });
    target.mCloseIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'mCloseIcon'", AppCompatImageView.class);
    target.mNoCommentsContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoCommentsContainer'", RelativeLayout.class);
    target.mVideoplayerHeaderLayout = Utils.findRequiredViewAsType(source, R.id.videostream_header_layout, "field 'mVideoplayerHeaderLayout'", RelativeLayout.class);
    target.mMainVideoStreamingLayoutContainer = Utils.findRequiredViewAsType(source, R.id.main_video_streaming_layout_container, "field 'mMainVideoStreamingLayoutContainer'", RelativeLayout.class);
    target.mCommentsRecyclerviewLayout = Utils.findRequiredViewAsType(source, R.id.comments_recyclerview_layout, "field 'mCommentsRecyclerviewLayout'", RelativeLayout.class);
    target.mPostCommentContainer = Utils.findRequiredViewAsType(source, R.id.post_comment_container, "field 'mPostCommentContainer'", RelativeLayout.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.videostream_like_button, "field 'mLikeButton'", AppCompatImageView.class);
    target.mVideostreamCollapseToggleButton = Utils.findRequiredViewAsType(source, R.id.videostream_collapse_toggle_button, "field 'mVideostreamCollapseToggleButton'", AppCompatImageView.class);
    // The view is stored as a plain View for the listener and cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.end_view_recording_button, "field 'mEndStreamViewingButton' and method 'endRecordingViewing'");
    target.mEndStreamViewingButton = Utils.castView(view, R.id.end_view_recording_button, "field 'mEndStreamViewingButton'", AppCompatImageView.class);
    endViewingButtonView = view;
    // Shares the same debounce with the other clickable views, so endRecordingViewing cannot fire
    // twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endRecordingViewing();
      }
    });
    target.mVideoViewLoader = Utils.findRequiredViewAsType(source, R.id.recording_video_view_loader, "field 'mVideoViewLoader'", ProgressBar.class);
    target.mCommentLoader = Utils.findRequiredViewAsType(source, R.id.view_recording_comment_loader, "field 'mCommentLoader'", ProgressBar.class);
    // The container itself is the click target, so taps anywhere in it, including on the text view
    // bound below, reach onLoadMoreCommentsClick.
    view = Utils.findRequiredView(source, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer' and method 'onLoadMoreCommentsClick'");
    target.mLoadMoreCommentsContainer = Utils.castView(view, R.id.load_previous_comment_container, "field 'mLoadMoreCommentsContainer'", RelativeLayout.class);
    loadMoreCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreCommentsClick();
      }
    });
    target.mLoadMoreCommentsTextView = Utils.findRequiredViewAsType(source, R.id.load_previous_comment, "field 'mLoadMoreCommentsTextView'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved once to int values at bind time through ContextCompat, which also works
    // on platform versions older than Context.getColor.
    target.mHintColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mDisableColor = ContextCompat.getColor(context, R.color.com_facebook_button_background_color_disabled);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density,
    // rounding to the nearest pixel.
    target.mTab50Margin = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    // Both like drawables are loaded at bind time so the fragment can switch between them without
    // further resource lookups.
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    // These strings are read in the view's current locale; a locale change needs a new binding to
    // refresh them.
    target.mRecordingNotAvailableErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mLoadPreviousCommentsStr = res.getString(R.string.load_more_comments);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
  }

  @Override
  @CallSuper public void unbind() {
    VideoRecordingPlayerFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the click views that this
    // method sets to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colors, pixel size, drawables and strings stay set on the
    // fragment.
    target.videoView = null;
    target.mMainLayoutContainer = null;
    target.mCommentBoxLayout = null;
    target.mCommentListRV = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mCloseIcon = null;
    target.mNoCommentsContainer = null;
    target.mVideoplayerHeaderLayout = null;
    target.mMainVideoStreamingLayoutContainer = null;
    target.mCommentsRecyclerviewLayout = null;
    target.mPostCommentContainer = null;
    target.mLikeButton = null;
    target.mVideostreamCollapseToggleButton = null;
    target.mEndStreamViewingButton = null;
    target.mVideoViewLoader = null;
    target.mCommentLoader = null;
    target.mLoadMoreCommentsContainer = null;
    target.mLoadMoreCommentsTextView = null;

    // Removing the listeners keeps a late click from calling into a fragment whose view fields are
    // already null.
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    endViewingButtonView.setOnClickListener(null);
    endViewingButtonView = null;
    loadMoreCommentsView.setOnClickListener(null);
    loadMoreCommentsView = null;
  }
}
