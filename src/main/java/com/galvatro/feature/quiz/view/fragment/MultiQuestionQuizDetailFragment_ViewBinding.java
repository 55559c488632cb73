/*
 * Connects a fragment to its inflated layout: the constructor looks up each needed view under the
 * root `source` view, stores it in a field of the fragment, and hooks eight clickable views to
 * fragment methods. It also reads colors, one pixel dimension, drawables and strings from that
 * view's resources into the fragment. `unbind` undoes the view side by clearing the view fields
 * and click listeners, then hands over to the parent binding. The calls must come in order:
 * construct once with the fragment and its root view, then call `unbind` at most once, because a
 * second call throws. The parent binding's constructor runs before any of this class's lookups,
 * and the parent's `unbind` runs after this class clears its own fields.
 */
package com.galvatro.feature.quiz.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class MultiQuestionQuizDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment these bindings write into. It is set in the constructor and nulled at the start
   * of `unbind`, so null means the bindings are already cleared and a repeat `unbind` fails fast.
   */
  private MultiQuestionQuizDetailFragment boundFragment;

  /**
   * This field and the seven like it hold the raw views that got click listeners. `unbind` uses
   * them to detach those listeners, including for the forward and rewind controls, which the
   * fragment itself never stores.
   */
  private View quizStartButtonView;

  private View answerAgainButtonView;

  private View quizImageContainerView;

  private View seeAttachmentButtonView;

  private View audioPlayPauseView;

  private View videoPlayIconView;

  private View audioForwardView;

  private View audioRewindView;

  /**
   * Must run on the main thread, since it touches views and sets listeners. Every lookup below is
   * required: if the layout under `source` lacks any of these ids, or a view has an unexpected
   * type, construction throws and the fragment gets no bindings at all.
   */
  @UiThread
  public MultiQuestionQuizDetailFragment_ViewBinding(final MultiQuestionQuizDetailFragment target,
      View source) {
    // Lets the parent binding fill its own fields from the same root before this class adds the
    // fragment-specific ones.
    super(target, source);

    this.boundFragment = target;

    // Scratch slot reused for each view that needs both a field and a click listener, so the
    // looked-up view can be stored and wired without a second search.
    View view;
    // `findRequiredViewAsType` finds the id under `source` and casts it to the given class. The
    // quoted text only feeds the error message, so a missing swipe-refresh view reports "field
    // 'mSwipeRefreshLayout'".
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_multiQuestionQuizDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_multiQuestionDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_multiQuestionDetail, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_multiQuestionDetail_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mTvQuestionCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_questionCountLabel, "field 'mTvQuestionCount'", AppCompatTextView.class);
    target.mRvQuestionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_multiQuestionDetail_questionList, "field 'mRvQuestionList'", RecyclerView.class);
    // The description names both the field and the handler, so a missing start button points to
    // both the field and `onStartQuizClick`.
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionDetail_startQuiz, "field 'mQuizStartButton' and method 'onStartQuizClick'");
    // Cast kept apart from the lookup because `view` is also needed untyped for the listener and
    // for `unbind`.
    target.mQuizStartButton = Utils.castView(view, R.id.materialButton_multiQuestionDetail_startQuiz, "field 'mQuizStartButton'", MaterialButton.class);
    quizStartButtonView = view;
    // Debouncing listener, so rapid repeat taps do not start the quiz twice. The clicked view
    // argument is ignored, and the handler always calls the captured `target`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartQuizClick();
      }
    });
    // Same pattern as the start button: lookup, cast, keep the raw view, then attach a debounced
    // click that calls `onAnswerAgainButtonClick`.
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionDetail_answerAgain, "field 'mAnswerAgainButton' and method 'onAnswerAgainButtonClick'");
    target.mAnswerAgainButton = Utils.castView(view, R.id.materialButton_multiQuestionDetail_answerAgain, "field 'mAnswerAgainButton'", MaterialButton.class);
    answerAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerAgainButtonClick();
      }
    });
    target.mTvCorrectCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_correctCount, "field 'mTvCorrectCount'", AppCompatTextView.class);
    target.mTvInCorrectCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_incorrectCount, "field 'mTvInCorrectCount'", AppCompatTextView.class);
    target.mTvPassingStatus = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionDetail_passingStatus, "field 'mTvPassingStatus'", AppCompatTextView.class);
    // These ids carry a different naming prefix from the quiz views, but they are searched from
    // the same root, so that whole detail section must be inside the view passed as `source`.
    target.mTvPublishedDate = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_publishedDate, "field 'mTvPublishedDate'", AppCompatTextView.class);
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_detailCardV2_cardTags, "field 'mTvCardTags'", ReadMoreTextView.class);
    target.mCardRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_detailCardV2_cardRatingStar, "field 'mCardRatingBar'", AppCompatRatingBar.class);
    target.mTvCardRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_overallRating, "field 'mTvCardRating'", AppCompatTextView.class);
    target.mTvCardViews = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardViewsCount, "field 'mTvCardViews'", AppCompatTextView.class);
    target.mIvCompletionState = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_detailCardV2_completionState, "field 'mIvCompletionState'", AppCompatImageView.class);
    target.mTvCardLevel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardLevel, "field 'mTvCardLevel'", AppCompatTextView.class);
    // Looked up without a class argument, so the view is bound with no cast and any view type at
    // this id satisfies it.
    target.mCardTypeDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_cardLevelDivider, "field 'mCardTypeDivider'");
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardContentType, "field 'mTvCardType'", AppCompatTextView.class);
    target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardDuration, "field 'mTvCardDuration'", AppCompatTextView.class);
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardPrice, "field 'mTvCardPrice'", AppCompatTextView.class);
    target.mTvChannelCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount'", AppCompatTextView.class);
    target.mGroupChannelCountLabel = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_channelsLabel, "field 'mGroupChannelCountLabel'", Group.class);
    // Like the level divider, bound without a cast.
    target.mChannelGroupDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_channelGroupDivider, "field 'mChannelGroupDivider'");
    target.mTvGroupCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount'", AppCompatTextView.class);
    target.mGroupLabelGroup = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_groupsLabel, "field 'mGroupLabelGroup'", Group.class);
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_multiQuestionDetail_commentFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    // Container for the attachment area. The image, audio and video views below are looked up from
    // the root, not from this container.
    target.mAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_multi_question_quiz_attachment_container, "field 'mAttachmentContainer'", ConstraintLayout.class);
    // The whole image card is clickable, and it reports through `onImageContainerClick`. The "see
    // attachment" button a few lines down has a separate handler.
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mQuizImageContainer' and method 'onImageContainerClick'");
    target.mQuizImageContainer = Utils.castView(view, R.id.materialCardView_multiQuestionAttachment_quizImageContainer, "field 'mQuizImageContainer'", MaterialCardView.class);
    quizImageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageContainerClick();
      }
    });
    target.mIvQuizImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizImage, "field 'mIvQuizImage'", AppCompatImageView.class);
    target.mIvQuizBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage, "field 'mIvQuizBlurImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment' and method 'onSeeAttachmentClick'");
    target.mBtnSeeAttachment = Utils.castView(view, R.id.materialButton_multiQuestionAttachment_seeAttachment, "field 'mBtnSeeAttachment'", MaterialButton.class);
    seeAttachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAttachmentClick();
      }
    });
    // The single play/pause control maps to one handler, so the fragment decides between playing
    // and pausing.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay' and method 'onAudioPlayPauseClick'");
    target.mIvControllerPlay = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_audioPlay, "field 'mIvControllerPlay'", AppCompatImageView.class);
    audioPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPlayPauseClick();
      }
    });
    target.mSbAudioProgress = Utils.findRequiredViewAsType(source, R.id.seekBar_multiQuestionAttachment_audioProgress, "field 'mSbAudioProgress'", SeekBar.class);
    target.mTvAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime, "field 'mTvAudioCurrentTime'", AppCompatTextView.class);
    target.mTvAudioRemainingTime = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime, "field 'mTvAudioRemainingTime'", AppCompatTextView.class);
    // Constraint `Group` objects, which the fragment can use to show or hide a set of audio or
    // video thumbnail views at once.
    target.mAudioViewsGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_audioViews, "field 'mAudioViewsGroup'", Group.class);
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_multiQuestionAttachment_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    target.mIvVideoBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    // Tapping the video play icon calls `onVideoPlayIconClick`. The loader, player view and its
    // container bound right after give that handler the views it works with.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    videoPlayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayIconClick();
      }
    });
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionAttachment_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_multiQuestionAttachment_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_multiQuestionAttachment_playerViewContainer, "field 'mVideoPlayerViewContainer'", MaterialCardView.class);
    // Bound for its click only: the description names just the method, and no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioForward, "method 'onAudioForward'");
    audioForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioForward();
      }
    });
    // Same as forward: the rewind control has no fragment field and is kept only so `unbind` can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_multiQuestionAttachment_audioRewind, "method 'onAudioRewind'");
    audioRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioRewind();
      }
    });
    // Resources come from the root view's context, so colors and drawables resolve against that
    // view's theme and configuration.
    final Context context = source.getContext();
    final Resources res = context.getResources();
    // `ContextCompat.getColor` returns a resolved ARGB int, so the fragment gets ready-to-use
    // color values rather than resource ids.
    target.mPassedStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    target.mFailedStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
    target.mPrimaryColorV2 = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    // `getDimensionPixelSize` converts the dp value to whole pixels for the current screen
    // density, rounding to an integer.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each `ContextCompat.getDrawable` call loads a drawable into a fragment field, where the
    // fragment can use it directly later.
    target.mVideoPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mFullScreenIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen);
    target.mFullScreenExitIcon = ContextCompat.getDrawable(context, R.drawable.ic_controller_full_screen_exit);
    // All strings are read once here. The fragment keeps these values for the life of the binding
    // and does not reread them when it needs them.
    target.mQuestionCountLabel = res.getString(R.string.quiz_multi_question_count);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCorrectCountLabel = res.getString(R.string.quiz_correct_count_label);
    target.mIncorrectLabel = res.getString(R.string.quiz_incorrect_count_label);
    target.mPassedLabel = res.getString(R.string.quiz_passed_label);
    target.mFailedLabel = res.getString(R.string.quiz_failed_label);
    // Both aspect ratios are kept as strings in the form the resources store them, so the fragment
    // must not treat them as numbers.
    target.mQuizImageAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
  }

  /**
   * Releases the view references that the constructor set up. A second call throws
   * `IllegalStateException`.
   */
  @Override
  public void unbind() {
    MultiQuestionQuizDetailFragment target = this.boundFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is touched. If a later step throws, a retry
    // still reports "already cleared" and does not run half the work twice.
    this.boundFragment = null;

    // The fragment's view fields are nulled so the old view tree is not held by the fragment after
    // unbinding. Fragment code that reads these fields afterward sees null.
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mMainContainer = null;
    target.mTvQuestionCount = null;
    target.mRvQuestionList = null;
    target.mQuizStartButton = null;
    target.mAnswerAgainButton = null;
    target.mTvCorrectCount = null;
    target.mTvInCorrectCount = null;
    target.mTvPassingStatus = null;
    target.mTvPublishedDate = null;
    target.mTvCardTags = null;
    target.mCardRatingBar = null;
    target.mTvCardRating = null;
    target.mTvCardViews = null;
    target.mIvCompletionState = null;
    target.mTvCardLevel = null;
    target.mCardTypeDivider = null;
    target.mTvCardType = null;
    target.mTvCardDuration = null;
    target.mTvCardPrice = null;
    target.mTvChannelCount = null;
    target.mGroupChannelCountLabel = null;
    target.mChannelGroupDivider = null;
    target.mTvGroupCount = null;
    target.mGroupLabelGroup = null;
    target.mCommentFooterContainer = null;
    target.mAttachmentContainer = null;
    target.mQuizImageContainer = null;
    target.mIvQuizImage = null;
    target.mIvQuizBlurImage = null;
    target.mBtnSeeAttachment = null;
    target.mIvControllerPlay = null;
    target.mSbAudioProgress = null;
    target.mTvAudioCurrentTime = null;
    target.mTvAudioRemainingTime = null;
    target.mAudioViewsGroup = null;
    target.mVideoThumbnailGroup = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mPbVideoLoader = null;
    target.mPlayerView = null;
    target.mVideoPlayerViewContainer = null;

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // back to the fragment. The stored view reference is then dropped as well.
    quizStartButtonView.setOnClickListener(null);
    quizStartButtonView = null;
    answerAgainButtonView.setOnClickListener(null);
    answerAgainButtonView = null;
    quizImageContainerView.setOnClickListener(null);
    quizImageContainerView = null;
    seeAttachmentButtonView.setOnClickListener(null);
    seeAttachmentButtonView = null;
    audioPlayPauseView.setOnClickListener(null);
    audioPlayPauseView = null;
    videoPlayIconView.setOnClickListener(null);
    videoPlayIconView = null;
    audioForwardView.setOnClickListener(null);
    audioForwardView = null;
    audioRewindView.setOnClickListener(null);
    audioRewindView = null;

    // Called last, so the parent clears its own bindings only after this class has finished with
    // the fragment.
    super.unbind();
  }
}
