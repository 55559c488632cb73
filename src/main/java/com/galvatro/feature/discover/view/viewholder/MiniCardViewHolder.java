/*
 * Holds the views and resources for one compact card row in a RecyclerView. The constructor passes
 * the row view to ButterKnife.bind, which fills every annotated field from that view and from its
 * context's resources. The fields are public, so adapter code reads and changes them directly when
 * it binds data to the row. All views are required except the content analytics icon, which may be
 * missing from the layout and is then left null.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Each lookup happens once, when the holder is created, so rebinding a recycled row reuses these
 * references instead of searching the view tree again.
 */
public class MiniCardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.three_dot_menu_image)
    public AppCompatImageView mThreeDotsMenu;
    @BindView(R.id.main_container)
    public LinearLayout mMainContainer;
    @BindView(R.id.main_content)
    public RelativeLayout mMainContainerLayout;
    @BindView(R.id.pathway_header_container)
    public RelativeLayout mPathwayHeaderContainer;
    @BindView(R.id.pathway_author_icon)
    public AppCompatImageView mPathwayAuthorIcon;
    @BindView(R.id.pathway_author_name)
    public AppCompatTextView mPathwayAuthorName;
    @BindView(R.id.pathway_author_handle)
    public AppCompatTextView mPathwayAuthorHandle;
    @BindView(R.id.pathway_image1)
    public AppCompatImageView mPathwayImage1;
    @BindView(R.id.pathway_card_ripple_view)
    public RippleView mPathwayImageRippleView;
    /**
     * Although named like a ripple view, this field is typed CardView, so only CardView methods
     * are available through it.
     */
    @BindView(R.id.audio_ripple_view)
    public CardView mAudioCardRippleView;
    @BindView(R.id.play_button)
    public AppCompatImageView mVideoPlayButton;
    @BindView(R.id.audio_play_btn)
    public AppCompatImageView mAudioPlayBtn;
    @BindView(R.id.audio_progress_bar)
    public ProgressBar mAudioProgressBar;
    @BindView(R.id.course_header)
    public LinearLayout mCourseLableContainer;
    @BindView(R.id.pathway_title)
    public AppCompatTextView mPathwayTitle;
    @BindView(R.id.pathway_label)
    public AppCompatTextView mCardLabel;
    @BindView(R.id.course)
    public AppCompatTextView mCourseLabelText;
    @BindView(R.id.bottom_layout_container)
    public RelativeLayout mBottomLayoutContainer;
    @BindView(R.id.like_image)
    public AppCompatImageView mLikeImageBtn;
    @BindView(R.id.like_count)
    public AppCompatTextView mLikeImageCountText;
    @BindView(R.id.like_container)
    public RelativeLayout mLikeContainer;
    @BindView(R.id.comment_count)
    public AppCompatTextView mCommentCountText;
    @BindView(R.id.comment_container)
    public RelativeLayout mCommentContainer;
    @BindView(R.id.comment_image)
    public AppCompatImageView mCommentImageBtn;

    @BindView(R.id.loading_progress)
    public ProgressBar mStreamingProgressBar;
    @BindView(R.id.stream_anonymous_galvatro_message_layout)
    public FrameLayout mStreamAnonymousGalvatroMessage;
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerFrameLayout;
    @Nullable
    @BindView(R.id.content_analytics_icon)
    public AppCompatImageView mContentAnalyticsIcon;

    @BindColor(R.color.gray)
    public int mLikeGrayColor;
    @BindColor(R.color.pacific_blue)
    public int mLikeBlueColor;

    /**
     * Drawables are loaded from the row's context at bind time.
     */
    @BindDrawable(R.drawable.icon_stream_play_live)
    public Drawable mIconStreamPlayLive;
    @BindDrawable(R.drawable.icon_stream_scheduled)
    public Drawable mIconStreamScheduled;
    @BindDrawable(R.drawable.ic_like)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    /**
     * mIconStreamPlayEnded and mPlayAudio are bound from the same resource id, play_button.
     */
    @BindDrawable(R.drawable.play_button)
    public Drawable mIconStreamPlayEnded;
    @BindDrawable(R.drawable.ic_double_tick_indicator)
    public Drawable mCompletedStatusImage;

    @BindDrawable(R.drawable.ic_pause_audio)
    public Drawable mPauseAudio;
    @BindDrawable(R.drawable.play_button)
    public Drawable mPlayAudio;
    @BindDrawable(R.drawable.circular_shape_progress_bar)
    public Drawable mCircularCustomProgressBar;

    /**
     * The strings are resolved once for the configuration in effect when the holder is created.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotifiedVideoStreamStr;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mRecordingNotAvailableStr;
    @BindString(R.string.screen_label_quiz)
    public String mQuizStr;
    @BindString(R.string.screen_label_poll)
    public String mPollStr;
    @BindString(R.string.screen_label_video)
    public String mVideoStr;
    @BindString(R.string.screen_label_file)
    public String mFileStr;
    @BindString(R.string.screen_label_audio)
    public String mAudioStr;
    @BindString(R.string.screen_label_article)
    public String mArticleStr;
    @BindString(R.string.screen_label_journey)
    public String mJourneyStr;
    @BindString(R.string.smartbites)
    public String mSmartBitesStr;
    @BindString(R.string.streams)
    public String mLiveStreamStr;
    @BindString(R.string.courses_header)
    public String mCoursesStr;
    @BindString(R.string.screen_label_pathway)
    public String mPathwayStr;
    @BindString(R.string.api_unavailable_error_message)
    public String mApiFailureMsg;
    @BindString(R.string.audio_error_message)
    public String mAudioErrorText;
    @BindString(R.string.smartbite_image)
    public String mImageStr;
    @BindString(R.string.smartbite_text)
    public String mTextLebelStr;
    @BindString(R.string.discover_trending_content)
    public String mTredingContentStr;
    @BindString(R.string.stream_started_msg)
    public String mStreamStartedMsg;
    @BindString(R.string.stream_live_status)
    public String mStreamLiveStatus;
    @BindString(R.string.stream_ended_status)
    public String mStreamEndedStatus;
    @BindString(R.string.stream_scheduled_status)
    public String mStreamScheduledStatus;
    @BindString(R.string.stream_start_time_prefix_msg)
    public String mStreamStartTimePrefixMsg;
    @BindString(R.string.stream_recorded_msg)
    public String mStreamRecordedMsg;

    /**
     * super must run first because RecyclerView.ViewHolder requires a non-null item view. bind
     * then fills the fields from the same itemView, so all bound fields are set before the
     * constructor returns.
     */
    public MiniCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
