/*
 * Connects a MediaBottomSheetFragment to the views of its inflated layout and loads the colours,
 * pixel sizes and strings that the fragment reads from resources. The constructor first lets the
 * LoadDataFragment binding do its part. It then finds each required view under source, stores it
 * in the fragment's field, and attaches a click listener to those views that forward taps to a
 * fragment handler. Views with a listener are also kept in this object's own fields so that unbind
 * can detach the listeners later. unbind clears the fragment's view fields and the listeners
 * before handing over to the parent binding, and it can succeed only once per binding.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class MediaBottomSheetFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills. It is set in the constructor and set back to null by
   * unbind, which uses that null to detect a second call.
   */
  private MediaBottomSheetFragment target;

  /**
   * Each of these View fields holds a view that got a click listener in the constructor. It is
   * kept only so unbind can remove that listener. The down arrow view is the only one with no
   * matching field on the fragment.
   */
  private View expandedViewTitleView;

  private View bottomSheetMediaTitleView;

  private View mediaThumbContainerView;

  private View nowPlayingView;

  private View mediaPlayView;

  private View mediaCloseView;

  private View forwardView;

  private View rewindView;

  private View expandedPlayView;

  private View prevTrackView;

  private View nextTrackView;

  private View fastForwardView;

  private View downArrowView;

  @UiThread
  public MediaBottomSheetFragment_ViewBinding(final MediaBottomSheetFragment target, View source) {
    // The parent binding runs first, so the fields declared on LoadDataFragment are filled before
    // this class touches the subclass fields.
    super(target, source);

    this.target = target;

    // This variable is reused for each clickable lookup. The view is found once, cast into the
    // fragment field and given its listener, so the same instance ends up both on the fragment and
    // in this binding.
    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when the
    // id is absent under source. A layout missing any of these views therefore fails here instead
    // of leaving a null field.
    target.mClMediaSheetViewContainer =
        Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_view_container, "field 'mClMediaSheetViewContainer'", ConstraintLayout.class);
    target.mNestedScrollView =
        Utils.findRequiredViewAsType(source, R.id.media_sheet_bottom_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mClMediaSheetContentController =
        Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_content_controller, "field 'mClMediaSheetContentController'", ConstraintLayout.class);
    target.mClTopBarContainer =
        Utils.findRequiredViewAsType(source, R.id.cl_top_bar_container, "field 'mClTopBarContainer'", ConstraintLayout.class);
    target.mGroupCollapsedViewController =
        Utils.findRequiredViewAsType(source, R.id.group_media_sheet_collapsed_controller, "field 'mGroupCollapsedViewController'", Group.class);
    target.mGroupExpandedViewController =
        Utils.findRequiredViewAsType(source, R.id.group_media_sheet_expanded_controller, "field 'mGroupExpandedViewController'", Group.class);
    target.mClMediaSheetTitleContainerInExpandMode =
        Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_title_container, "field 'mClMediaSheetTitleContainerInExpandMode'",
            ConstraintLayout.class);
    // Clickable views are looked up with findRequiredView and then castView in two steps, because
    // the raw View is also needed for the listener and for the field that unbind reads. The
    // description names both the field and the handler so the error message covers both.
    view = Utils.findRequiredView(source, R.id.tv_expanded_view_title, "field 'mTvExpandedViewTitle' and method 'onMediaTitleClick'");
    target.mTvExpandedViewTitle =
        Utils.castView(view, R.id.tv_expanded_view_title, "field 'mTvExpandedViewTitle'", AppCompatTextView.class);
    expandedViewTitleView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // finished being dispatched, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter, not this.target. Clearing
        // this.target alone therefore does not stop clicks from reaching the fragment; unbind
        // stops them by removing the listener.
        target.onMediaTitleClick();
      }
    });
    target.mTvMediaSheetAuthorName =
        Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_author_name, "field 'mTvMediaSheetAuthorName'", AppCompatTextView.class);
    target.mTvExpandedNowPlaying =
        Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_expanded_view_now_playing, "field 'mTvExpandedNowPlaying'", AppCompatTextView.class);
    target.mGroupCollapsedTitle =
        Utils.findRequiredViewAsType(source, R.id.group_media_sheet_collapsed_title, "field 'mGroupCollapsedTitle'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_media_title, "field 'mTvBottomSheetMediaTitle' and method 'onMediaSheetTitleClick'");
    target.mTvBottomSheetMediaTitle =
        Utils.castView(view, R.id.tv_bottom_sheet_media_title, "field 'mTvBottomSheetMediaTitle'", AppCompatTextView.class);
    bottomSheetMediaTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaSheetTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_media_thumb_container, "field 'mCvMediaThumbContainer' and method 'onMediaThumbnailClick'");
    target.mCvMediaThumbContainer = Utils.castView(view, R.id.cv_media_thumb_container, "field 'mCvMediaThumbContainer'", CardView.class);
    mediaThumbContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaThumbnailClick();
      }
    });
    target.mIvBottomSheetMediaImage =
        Utils.findRequiredViewAsType(source, R.id.iv_home_sheet_media_image, "field 'mIvBottomSheetMediaImage'", AppCompatImageView.class);
    target.mPbBottomSheetMediaLoader =
        Utils.findRequiredViewAsType(source, R.id.pb_bottom_sheet_media_loader, "field 'mPbBottomSheetMediaLoader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_media_now_playing, "field 'mTvBottomSheetMediaNowPlaying' and method 'onNowPlayingClick'");
    target.mTvBottomSheetMediaNowPlaying =
        Utils.castView(view, R.id.tv_bottom_sheet_media_now_playing, "field 'mTvBottomSheetMediaNowPlaying'", AppCompatTextView.class);
    nowPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNowPlayingClick();
      }
    });
    target.mClExpandedViewControllerContainer =
        Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_expanded_view_controller_container, "field 'mClExpandedViewControllerContainer'",
            ConstraintLayout.class);
    // The collapsed play button and the expanded play button below both call
    // onBottomSheetMediaPlayButtonClick, so one handler serves both sheet states.
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_play, "field 'mIvBottomSheetMediaPlay' and method 'onBottomSheetMediaPlayButtonClick'");
    target.mIvBottomSheetMediaPlay =
        Utils.castView(view, R.id.iv_home_media_sheet_play, "field 'mIvBottomSheetMediaPlay'", AppCompatImageView.class);
    mediaPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetMediaPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_close, "field 'mIvBottomSheetMediaClose' and method 'onBottomSheetMediaCloseButtonClick'");
    target.mIvBottomSheetMediaClose =
        Utils.castView(view, R.id.iv_home_media_sheet_close, "field 'mIvBottomSheetMediaClose'", AppCompatImageView.class);
    mediaCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetMediaCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_forward, "field 'mIvBottomSheetForward' and method 'onForwardClick'");
    target.mIvBottomSheetForward =
        Utils.castView(view, R.id.iv_home_media_sheet_expanded_forward, "field 'mIvBottomSheetForward'", AppCompatImageView.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_rewind, "field 'mIvBottomSheetRewind' and method 'onRewindClick'");
    target.mIvBottomSheetRewind =
        Utils.castView(view, R.id.iv_home_media_sheet_expanded_rewind, "field 'mIvBottomSheetRewind'", AppCompatImageView.class);
    rewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewindClick();
      }
    });
    // This button shares its handler with the collapsed play button above, so the call itself does
    // not tell the fragment which button was tapped.
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_play, "field 'mIvExpandedViewPlay' and method 'onBottomSheetMediaPlayButtonClick'");
    target.mIvExpandedViewPlay =
        Utils.castView(view, R.id.iv_home_media_sheet_expanded_play, "field 'mIvExpandedViewPlay'", AppCompatImageView.class);
    expandedPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetMediaPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_prev_track, "field 'mIvMediaSheetPrevTrack' and method 'onPrevTrackClick'");
    target.mIvMediaSheetPrevTrack =
        Utils.castView(view, R.id.iv_home_media_sheet_prev_track, "field 'mIvMediaSheetPrevTrack'", AppCompatImageView.class);
    prevTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_next_track, "field 'mIvMediaSheetNextTrack' and method 'onNextTrackClick'");
    target.mIvMediaSheetNextTrack =
        Utils.castView(view, R.id.iv_home_media_sheet_next_track, "field 'mIvMediaSheetNextTrack'", AppCompatImageView.class);
    nextTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextTrackClick();
      }
    });
    target.mFlMediaProgressContainer =
        Utils.findRequiredViewAsType(source, R.id.fl_media_progress_container, "field 'mFlMediaProgressContainer'", FrameLayout.class);
    target.mSbBottomSheetMediaProgress =
        Utils.findRequiredViewAsType(source, R.id.sb_media_sheet_progress, "field 'mSbBottomSheetMediaProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_fast_forward, "field 'mTvMediaFastForward' and method 'onFastForwardClick'");
    target.mTvMediaFastForward =
        Utils.castView(view, R.id.tv_media_sheet_fast_forward, "field 'mTvMediaFastForward'", AppCompatTextView.class);
    fastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFastForwardClick();
      }
    });
    target.mTvMediaCurrentTime =
        Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_current_time, "field 'mTvMediaCurrentTime'", AppCompatTextView.class);
    target.mTvMediaRemainingTime =
        Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_remaining_time, "field 'mTvMediaRemainingTime'", AppCompatTextView.class);
    target.mTvMediaSheetDurationText =
        Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_duration, "field 'mTvMediaSheetDurationText'", AppCompatTextView.class);
    target.mTvUpNext =
        Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_up_next, "field 'mTvUpNext'", AppCompatTextView.class);
    target.mRvUpNextList =
        Utils.findRequiredViewAsType(source, R.id.rv_media_sheet_up_next_list, "field 'mRvUpNextList'", RecyclerView.class);
    target.mGroupUpNext =
        Utils.findRequiredViewAsType(source, R.id.group_media_sheet_up_next, "field 'mGroupUpNext'", Group.class);
    // The down arrow is looked up only to attach its listener. The fragment has no field for it,
    // so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.ic_media_sheet_down_arrow, "method 'onDownArrowClick'");
    downArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownArrowClick();
      }
    });

    // Resource values are read through the context of the inflated view, so they follow that
    // view's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour through the context's theme on newer platform
    // levels and without a theme on older ones, returning an int ARGB value in both cases.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.channel_divider_color);
    target.mDisablePrevAndNextTrackIconColor = ContextCompat.getColor(context, R.color.podcast_next_prev_disable_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // getDimensionPixelSize converts to whole pixels for the current density. It rounds to the
    // nearest pixel and never returns 0 for a nonzero size. For example, a size worth 7.5 px comes
    // back as 8.
    target.mOriginalThumbContainerWidth = res.getDimensionPixelSize(R.dimen.dimen_64dp);
    target.mOriginalThumbContainerHeight = res.getDimensionPixelSize(R.dimen.dimen_50dp);
    target.mMediaBottomSheetBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_65dp);
    target.mMediaBottomSheetSideMargin = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mMediaBottomSheetActionControllerTopMargin = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mSeekBarContainerBottomSpaceInExtended = res.getDimensionPixelSize(R.dimen.dimen_22dp);
    // getDimension returns the float result without rounding, so the same 7.5 px size comes back
    // as 7.5. These floats suit fractional layout arithmetic, while the int fields above suit APIs
    // that take whole pixels.
    target.mTopBarHeight = res.getDimension(R.dimen.dimen_48dp);
    target.mSidePadding = res.getDimension(R.dimen.dimen_16dp);
    target.mExpandedViewTitleHeight = res.getDimension(R.dimen.dimen_96dp);
    target.mExpandedControllerHeight = res.getDimension(R.dimen.dimen_200dp);
    // This field and the width below read the same resources as mOriginalThumbContainerHeight and
    // mOriginalThumbContainerWidth. The only difference is that these are floats rather than
    // rounded ints.
    target.mThumbnailContainerInitialHeight = res.getDimension(R.dimen.dimen_50dp);
    target.mThumbnailContainerInitialWidth = res.getDimension(R.dimen.dimen_64dp);
    target.mThumbnailContainerVerticalSpacing = res.getDimension(R.dimen.dimen_64dp);
    target.mMediaThumbImagePaddingInCollapsedState = res.getDimensionPixelSize(R.dimen.dimen_14dp);
    target.mMediaBottomSheetUpNextHeight = res.getDimensionPixelSize(R.dimen.dimen_40dp);
    // Strings are read once, when the binding is built. The fragment keeps these values until it
    // is bound again.
    target.mPlayNowText = res.getString(R.string.play_now_text);
    target.mMediaNowPlayingText = res.getString(R.string.now_playing_text);
    target.mMediaContinuePlayingText = res.getString(R.string.continue_playing_text);
    target.mMediaPlayAgainText = res.getString(R.string.play_again_text);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mDurationText = res.getString(R.string.duration_text);
    target.mText1X = res.getString(R.string.text_1_x);
    target.mText1_2_5_x = res.getString(R.string.text_1_2_5_x);
    target.mText_1_5_X = res.getString(R.string.text_1_5_x);
    target.mUpNextString = res.getString(R.string.up_next);
    target.mMediaDefaultTimeLabel = res.getString(R.string.publishvideostream_stopwatch_reset);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared at once while the fragment stays reachable
    // for clearing its fields.
    MediaBottomSheetFragment target = this.target;
    // A second call to unbind fails here, before it could call setOnClickListener on view fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view hierarchy, so the fragment
    // can outlive its views without holding them. Fragment code that reads these fields after
    // unbind gets null.
    target.mClMediaSheetViewContainer = null;
    target.mNestedScrollView = null;
    target.mClMediaSheetContentController = null;
    target.mClTopBarContainer = null;
    target.mGroupCollapsedViewController = null;
    target.mGroupExpandedViewController = null;
    target.mClMediaSheetTitleContainerInExpandMode = null;
    target.mTvExpandedViewTitle = null;
    target.mTvMediaSheetAuthorName = null;
    target.mTvExpandedNowPlaying = null;
    target.mGroupCollapsedTitle = null;
    target.mTvBottomSheetMediaTitle = null;
    target.mCvMediaThumbContainer = null;
    target.mIvBottomSheetMediaImage = null;
    target.mPbBottomSheetMediaLoader = null;
    target.mTvBottomSheetMediaNowPlaying = null;
    target.mClExpandedViewControllerContainer = null;
    target.mIvBottomSheetMediaPlay = null;
    target.mIvBottomSheetMediaClose = null;
    target.mIvBottomSheetForward = null;
    target.mIvBottomSheetRewind = null;
    target.mIvExpandedViewPlay = null;
    target.mIvMediaSheetPrevTrack = null;
    target.mIvMediaSheetNextTrack = null;
    target.mFlMediaProgressContainer = null;
    target.mSbBottomSheetMediaProgress = null;
    target.mTvMediaFastForward = null;
    target.mTvMediaCurrentTime = null;
    target.mTvMediaRemainingTime = null;
    target.mTvMediaSheetDurationText = null;
    target.mTvUpNext = null;
    target.mRvUpNextList = null;
    target.mGroupUpNext = null;

    // Each listener is removed before its stored view is dropped. Each anonymous listener holds
    // the fragment, so a view that keeps its listener would keep the fragment reachable.
    expandedViewTitleView.setOnClickListener(null);
    expandedViewTitleView = null;
    bottomSheetMediaTitleView.setOnClickListener(null);
    bottomSheetMediaTitleView = null;
    mediaThumbContainerView.setOnClickListener(null);
    mediaThumbContainerView = null;
    nowPlayingView.setOnClickListener(null);
    nowPlayingView = null;
    mediaPlayView.setOnClickListener(null);
    mediaPlayView = null;
    mediaCloseView.setOnClickListener(null);
    mediaCloseView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    rewindView.setOnClickListener(null);
    rewindView = null;
    expandedPlayView.setOnClickListener(null);
    expandedPlayView = null;
    prevTrackView.setOnClickListener(null);
    prevTrackView = null;
    nextTrackView.setOnClickListener(null);
    nextTrackView = null;
    fastForwardView.setOnClickListener(null);
    fastForwardView = null;
    downArrowView.setOnClickListener(null);
    downArrowView = null;

    // The parent unbind runs last, the reverse of the constructor's order, so the LoadDataFragment
    // fields are cleared after this subclass's own fields.
    super.unbind();
  }
}
