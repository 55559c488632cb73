/*
 * Fills a MiniCardViewHolder's view fields from the children of an inflated layout and loads the
 * colors, drawables and strings the holder uses. The constructor does everything at once. It first
 * looks up each view by id in the source view's subtree and casts it to its field's type. It then
 * reads resources through the source view's Context. unbind later clears the view references and
 * the stored target, so each binding can be unbound only once. Resource fields keep their values
 * after unbind.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

public class MiniCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, and that null is how a repeated unbind call
   * is detected.
   */
  private MiniCardViewHolder target;

  @UiThread
  public MiniCardViewHolder_ViewBinding(MiniCardViewHolder target, View source) {
    this.target = target;

    // Each required lookup finds the view by id under source and casts it to the given class. The
    // quoted field description is used only in the exception message when the view is missing or
    // has the wrong type.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mPathwayImageRippleView = Utils.findRequiredViewAsType(source, R.id.pathway_card_ripple_view, "field 'mPathwayImageRippleView'", RippleView.class);
    target.mPathwayImage1 = Utils.findRequiredViewAsType(source, R.id.pathway_image1, "field 'mPathwayImage1'", AppCompatImageView.class);
    target.mVideoPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mVideoPlayButton'", AppCompatImageView.class);
    target.mPathwayAuthorIcon = Utils.findRequiredViewAsType(source, R.id.pathway_author_icon, "field 'mPathwayAuthorIcon'", AppCompatImageView.class);
    target.mPathwayTitle = Utils.findRequiredViewAsType(source, R.id.pathway_title, "field 'mPathwayTitle'", AppCompatTextView.class);
    target.mPathwayAuthorName = Utils.findRequiredViewAsType(source, R.id.pathway_author_name, "field 'mPathwayAuthorName'", AppCompatTextView.class);
    target.mPathwayAuthorHandle = Utils.findRequiredViewAsType(source, R.id.pathway_author_handle, "field 'mPathwayAuthorHandle'", AppCompatTextView.class);
    target.mStreamAnonymousGalvatroMessage = Utils.findRequiredViewAsType(source, R.id.stream_anonymous_galvatro_message_layout, "field 'mStreamAnonymousGalvatroMessage'", FrameLayout.class);
    target.mPathwayHeaderContainer = Utils.findRequiredViewAsType(source, R.id.pathway_header_container, "field 'mPathwayHeaderContainer'", RelativeLayout.class);
    target.mCardLabel = Utils.findRequiredViewAsType(source, R.id.pathway_label, "field 'mCardLabel'", AppCompatTextView.class);
    // The only optional lookup. If the layout has no content_analytics_icon, the field becomes
    // null instead of throwing, so code reading mContentAnalyticsIcon needs a null check.
    target.mContentAnalyticsIcon = Utils.findOptionalViewAsType(source, R.id.content_analytics_icon, "field 'mContentAnalyticsIcon'", AppCompatImageView.class);
    target.mLikeContainer = Utils.findRequiredViewAsType(source, R.id.like_container, "field 'mLikeContainer'", RelativeLayout.class);
    target.mLikeImageBtn = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'mLikeImageBtn'", AppCompatImageView.class);
    target.mLikeImageCountText = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeImageCountText'", AppCompatTextView.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", RelativeLayout.class);
    target.mCommentImageBtn = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'mCommentImageBtn'", AppCompatImageView.class);
    target.mCommentCountText = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountText'", AppCompatTextView.class);
    target.mThreeDotsMenu = Utils.findRequiredViewAsType(source, R.id.three_dot_menu_image, "field 'mThreeDotsMenu'", AppCompatImageView.class);
    target.mCourseLableContainer = Utils.findRequiredViewAsType(source, R.id.course_header, "field 'mCourseLableContainer'", LinearLayout.class);
    target.mCourseLabelText = Utils.findRequiredViewAsType(source, R.id.course, "field 'mCourseLabelText'", AppCompatTextView.class);
    target.mBottomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.bottom_layout_container, "field 'mBottomLayoutContainer'", RelativeLayout.class);
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContainerLayout'", RelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    // Despite the field name, this is cast to CardView, so the view with this id must be a
    // CardView or a subclass of it.
    target.mAudioCardRippleView = Utils.findRequiredViewAsType(source, R.id.audio_ripple_view, "field 'mAudioCardRippleView'", CardView.class);
    target.mAudioPlayBtn = Utils.findRequiredViewAsType(source, R.id.audio_play_btn, "field 'mAudioPlayBtn'", AppCompatImageView.class);
    target.mAudioProgressBar = Utils.findRequiredViewAsType(source, R.id.audio_progress_bar, "field 'mAudioProgressBar'", ProgressBar.class);
    target.mStreamingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mStreamingProgressBar'", ProgressBar.class);

    // Resources are resolved against the source view's Context, so qualified values such as locale
    // or night-mode variants match those of the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved once into packed ARGB ints. ContextCompat gives the same call on old and
    // new API levels.
    target.mLikeBlueColor = ContextCompat.getColor(context, R.color.pacific_blue);
    target.mLikeGrayColor = ContextCompat.getColor(context, R.color.gray);
    // mIconStreamPlayEnded and mPlayAudio both load play_button through separate calls. Drawables
    // from one resource share constant state, so a change such as a tint on one can appear on the
    // other unless mutate() is called first.
    target.mIconStreamPlayEnded = ContextCompat.getDrawable(context, R.drawable.play_button);
    target.mIconStreamPlayLive = ContextCompat.getDrawable(context, R.drawable.icon_stream_play_live);
    target.mIconStreamScheduled = ContextCompat.getDrawable(context, R.drawable.icon_stream_scheduled);
    target.mPauseAudio = ContextCompat.getDrawable(context, R.drawable.ic_pause_audio);
    target.mPlayAudio = ContextCompat.getDrawable(context, R.drawable.play_button);
    target.mCircularCustomProgressBar = ContextCompat.getDrawable(context, R.drawable.circular_shape_progress_bar);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mCompletedStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    // Strings are read once at bind time. A later locale change is not reflected until a new
    // binding is created.
    target.mLiveStreamStr = res.getString(R.string.streams);
    target.mPathwayStr = res.getString(R.string.screen_label_pathway);
    target.mJourneyStr = res.getString(R.string.screen_label_journey);
    target.mSmartBitesStr = res.getString(R.string.smartbites);
    target.mApiFailureMsg = res.getString(R.string.api_unavailable_error_message);
    target.mTredingContentStr = res.getString(R.string.discover_trending_content);
    target.mCoursesStr = res.getString(R.string.courses_header);
    target.mStreamStartTimePrefixMsg = res.getString(R.string.stream_start_time_prefix_msg);
    target.mStreamRecordedMsg = res.getString(R.string.stream_recorded_msg);
    target.mStreamStartedMsg = res.getString(R.string.stream_started_msg);
    target.mStreamEndedStatus = res.getString(R.string.stream_ended_status);
    target.mStreamLiveStatus = res.getString(R.string.stream_live_status);
    target.mStreamScheduledStatus = res.getString(R.string.stream_scheduled_status);
    target.mArticleStr = res.getString(R.string.screen_label_article);
    target.mImageStr = res.getString(R.string.smartbite_image);
    target.mTextLebelStr = res.getString(R.string.smartbite_text);
    target.mPollStr = res.getString(R.string.screen_label_poll);
    target.mQuizStr = res.getString(R.string.screen_label_quiz);
    target.mVideoStr = res.getString(R.string.screen_label_video);
    target.mFileStr = res.getString(R.string.screen_label_file);
    target.mAudioStr = res.getString(R.string.screen_label_audio);
    target.mNotifiedVideoStreamStr = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mRecordingNotAvailableStr = res.getString(R.string.videostream_resource_recording_error_message);
    target.mAudioErrorText = res.getString(R.string.audio_error_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is then used to clear the holder's
    // fields.
    this.target = null;

    target.mShimmerFrameLayout = null;
    target.mPathwayImageRippleView = null;
    target.mPathwayImage1 = null;
    target.mVideoPlayButton = null;
    target.mPathwayAuthorIcon = null;
    target.mPathwayTitle = null;
    target.mPathwayAuthorName = null;
    target.mPathwayAuthorHandle = null;
    target.mStreamAnonymousGalvatroMessage = null;
    target.mPathwayHeaderContainer = null;
    target.mCardLabel = null;
    // Cleared like the others, even though it may already be null from the optional lookup.
    target.mContentAnalyticsIcon = null;
    target.mLikeContainer = null;
    target.mLikeImageBtn = null;
    target.mLikeImageCountText = null;
    target.mCommentContainer = null;
    target.mCommentImageBtn = null;
    target.mCommentCountText = null;
    target.mThreeDotsMenu = null;
    target.mCourseLableContainer = null;
    target.mCourseLabelText = null;
    target.mBottomLayoutContainer = null;
    target.mMainContainerLayout = null;
    target.mMainContainer = null;
    target.mAudioCardRippleView = null;
    target.mAudioPlayBtn = null;
    target.mAudioProgressBar = null;
    target.mStreamingProgressBar = null;
  }
}
