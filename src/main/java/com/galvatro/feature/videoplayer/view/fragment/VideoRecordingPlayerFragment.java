/*
 * Plays the recorded video of a card supplied by the host activity and shows that card's comment
 * thread below it, with paging, posting, @-mention suggestions, deleting and a card-level like
 * button. The host implements VideoRecordingPlayerFragmentListener and is read once in onCreate;
 * views are bound in onCreateView, and the presenter is injected only in onActivityCreated, which
 * then starts playback and requests the first comment page. Presenter results come back through
 * the VideoRecordingPlayerView callbacks, which update the adapter, change counters on the shared
 * videoCard, save it through SessionManagerService and post UpdateCardEvent on EventBus.
 * onDestroyView releases the player, disposes the presenter, clears subscriptions and unbinds
 * views.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAutoCompleteAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.feature.videoplayer.view.VideoRecordingPlayerView;
import com.galvatro.feature.videoplayer.view.activity.VideoRecordingPlayerActivity;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;
import com.facebook.rebound.Spring;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class VideoRecordingPlayerFragment extends BaseFragment implements VideoRecordingPlayerView {
    /**
     * Target surface for playback; it is handed to the MediaController in onActivityCreated only
     * when a recording location exists.
     */
    @BindView(R.id.video_recording_player_container_view)
    PlayerView videoView;
    /**
     * Views
     */
    @BindView(R.id.view_recording_comment_loader)
    ProgressBar mCommentLoader;
    @BindView(R.id.post_comment_et)
    AppCompatAutoCompleteTextView mPostComment;
    @BindView(R.id.post_button)
    AppCompatTextView mPostCommentButton;
    @BindDrawable(R.drawable.ic_like)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    @BindColor(R.color.pacific_blue)
    public int mLikeBlueColor;
    @BindColor(R.color.gray)
    public int mLikeGrayColor;
    @BindView(R.id.comments_recycler_view)
    RecyclerView mCommentListRV;
    @BindString(R.string.write_a_comment)
    public String mWriteComment;
    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;
    
    @BindView(R.id.videostream_like_button)
    public AppCompatImageView mLikeButton;
    
    @BindView(R.id.card_no_comment_container)
    RelativeLayout mNoCommentsContainer;
    
    @BindView(R.id.load_previous_comment_container)
    RelativeLayout mLoadMoreCommentsContainer;
    @BindView(R.id.load_previous_comment)
    AppCompatTextView mLoadMoreCommentsTextView;
    
    @BindView(R.id.post_comment_container)
    RelativeLayout mPostCommentContainer;
    @BindView(R.id.videostream_collapse_toggle_button)
    public AppCompatImageView mVideostreamCollapseToggleButton;
    @BindView(R.id.comments_recyclerview_layout)
    RelativeLayout mCommentsRecyclerviewLayout;
    @BindView(R.id.video_recording_player_container)
    LinearLayout mMainLayoutContainer;
    @BindView(R.id.videostream_header_layout)
    RelativeLayout mVideoplayerHeaderLayout;
    @BindView(R.id.recording_video_view_loader)
    ProgressBar mVideoViewLoader;
    @BindView(R.id.constraint_layout_card_detail_expand_comment_box)
    ConstraintLayout mCommentBoxLayout;
    //Props
    @BindColor(R.color.com_facebook_button_background_color_disabled)
    int mDisableColor;
    @BindColor(R.color.new_detailed_course_gray_color)
    int mHintColor;
    
    @BindString(R.string.create_forum_post_delete_error_message)
    String mDeleteErrorMessage;
    
    @BindString(R.string.load_more_comments)
    public String mLoadPreviousCommentsStr;
    
    @BindString(R.string.bottom_sheet_delete)
    String mDeleteStr;
    
    @BindString(R.string.videostream_resource_recording_error_message)
    String mRecordingNotAvailableErrorMessage;
    
    @BindString(R.string.delete_comments_successful_message)
    String mDeletedCommentCardSuccessfully;
    
    /**
     * Fixed header height applied when the portrait layout is switched to its minimized state in
     * setOrientationLayout.
     */
    @BindDimen(R.dimen.dimen_300dp)
    int mTab50Margin;
    @BindView(R.id.close_icon)
    AppCompatImageView mCloseIcon;
    @BindView(R.id.main_video_streaming_layout_container)
    RelativeLayout mMainVideoStreamingLayoutContainer;
    @BindView(R.id.end_view_recording_button)
    AppCompatImageView mEndStreamViewingButton;
    
    /**
     * Injected in onActivityCreated, after onCreateView has run, so it is still null while
     * setupViews wires the listeners; the like touch handler checks it for null for that reason.
     */
    @Inject
    VideoCardCommentListPresenter mCardCommentListPresenter;
    private Context context;
    /**
     * Null when the host does not implement the listener, in which case videoCard, user and
     * sessionManagerService also stay null and the card-dependent features are skipped.
     */
    private VideoRecordingPlayerFragmentListener listener;
    private SessionManagerService sessionManagerService;
    private User user;
    private Organization organization;
    /**
     * Mutated in place by the like and comment handlers (upVoted, votesCount, voters,
     * commentsCount) and then saved back through sessionManagerService.
     */
    private Card videoCard;
    /**
     * True until the first page reaches showComments; it is forwarded to cacheComments so the
     * cache can tell the first write from later ones.
     */
    private boolean isInitialLoad = true;
    private int themeColor;
    private int pageSize = 10;
    /**
     * Start index of the next page to request; showComments advances it only by full pages.
     */
    private int commentOffset = 0;
    /**
     * Portrait toggle state used by setOrientationLayout; true means the header is currently
     * maximized, and it starts false so the first portrait tap maximizes.
     */
    private boolean isCollapsed;
    private Unbinder unbinder;
    private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();
    private CommentListAdapter commentListAdapter;
    /**
     * Holds only comments posted through showComment in this fragment, not the loaded pages; the
     * whole list is cached after every new post.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Starts as an empty subscription so it is never null when added to the composite.
     */
    private Subscription likeSubscription = Subscriptions.empty();
    
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private UserSelectionAutoCompleteAdapter mentionAdapter;
    /**
     * Character range of the mention being typed, set by the text watcher and consumed by the
     * suggestion click; -1 means no mention is in progress.
     */
    private int mentionEnd = -1;
    private int mentionStart = -1;
    
    
    private VideoRecordingPlayerActivity activity;
    
    private Window window;
    private MediaController mediaController;
    
    //LIST ACTION LISTENERS
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public Single likeOrUnlikeComment(String commentId, String resourceType, boolean isUpVoted) {
            // Returns the presenter's Single without subscribing to it here.
            return mCardCommentListPresenter.setCardLike(commentId, resourceType, isUpVoted);
        }
        
        @Override
        public SessionManagerService getSessionManagerService() {
            return listener.getSessionManagerService();
        }
        
        @Override
        public User getCurrentUser() {
            return user;
        }
        
        @Override
        public void onLoadMore() {
            showNetworkError();
        }
        
        @Override
        public void onCommentDeleteRequested(Comment comment, int parentCommentId) {
            // The loader is shown before the permission check and is hidden again in
            // showDeleteResult once the presenter reports the outcome.
            mCommentLoader.setVisibility(View.VISIBLE);
            // The bottom sheet with a single delete item opens only for admins or for users
            // allowed to modify this comment on this card.
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.canModifyComment(user, comment, videoCard)) {
                ArrayList<CreateBottomSheetItem> createBottomSheetItems = new ArrayList<>();
                createBottomSheetItems.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));
                CommentBottomSheetDialog dialog = new CommentBottomSheetDialog(context, createBottomSheetItems, null, comment, user.organizationId, null, new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                    @Override
                    public void displayMessage(String message) {
                        VideoRecordingPlayerFragment.this.showMessage(message);
                    }
                    
                    @Override
                    public void onDeleteConfirmed() {
                        // Deletion goes through the presenter; its result arrives asynchronously
                        // in showDeleteResult.
                        mCardCommentListPresenter.deleteComment(videoCard.id, comment.id);
                    }
                });
                dialog.showBottomSheet();
            }
        }
        
        @Override
        public void onCommentLikeToggled(Comment comment, boolean isLike) {
        
        }
        
        @Override
        public void onMentionSearch(String errorMessage) {
            VideoRecordingPlayerFragment.this.showMessage(errorMessage);
        }
        
        @Override
        public void onUserClicked(User mentionedUser) {
        
        }
        
        @Override
        public void onReplyClicked(int orgId, String url) {
            // Links are opened only while the fragment is resumed, so a tap arriving during pause
            // or teardown is ignored.
            if (isResumed()) {
                PresentationUtility.openLink(context, url, null, orgId);
            }
        }
        
        @Override
        public void onCommentClicked(Comment comment) {
            // Subscribers identify this event by the fixed strings placed in cardId and userId,
            // with bookmarked set to true, alongside the card and the clicked comment.
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = videoCard;
            updateCardEvent.cardId = "comment_screen";
            updateCardEvent.bookmarked = true;
            updateCardEvent.userId = "like_comment";
            updateCardEvent.comment = comment;
            EventBus.getDefault().post(updateCardEvent);
        }
        
        @Override
        public void onCommentMenuClicked(int commentPosition, int commentId) {
        
        }
        
        @Override
        public void onReplySubmitted(int commentPosition, String url) {
        
        }
    };
    
    /**
     * Handles a pick from the mention dropdown by splicing the chosen user's handle into the
     * comment box.
     */
    private UserSelectionAutoCompleteAdapter.OnItemClickListener mentionClickListener = new UserSelectionAutoCompleteAdapter.OnItemClickListener() {
        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManagerService();
        }
        
        @Override
        public void onItemClick(User selectedUser) {
            // Replaces the text from mentionStart (the '@' that opened the mention) up to
            // mentionEnd with the handle plus a space. For "hi @jo" with mentionStart 3 and
            // mentionEnd 6, the result is "hi " + handle + " ", and nothing is appended because
            // mentionEnd equals the length; for "hi @jo there" the tail " there" from index 6 is
            // appended.
            String mentionedString = "";
            String currentString = mPostComment.getText().toString();
            if (mentionStart < currentString.length()) {
                mentionedString = currentString.substring(0, mentionStart) + selectedUser.handle + " ";
            }
            if (mentionEnd < currentString.length()) {
                mentionedString += currentString.substring(mentionEnd);
                mPostComment.setText(mentionedString);
            } else {
                mPostComment.setText(mentionedString);
            }
            // The range is reset so a later pick cannot reuse stale indexes, and the cursor is
            // moved to the end of the rewritten text.
            mentionStart = -1;
            mentionEnd = -1;
            mPostComment.setSelection(mPostComment.getText().length());
        }
    };
    
    /**
     * Takes no arguments; everything the fragment shows is pulled from the host listener in
     * onCreate.
     */
    public static VideoRecordingPlayerFragment newInstance() {
        return new VideoRecordingPlayerFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Both fields are set only when the host implements the listener, and the second cast
        // requires that host to be a VideoRecordingPlayerActivity.
        if (context instanceof VideoRecordingPlayerFragmentListener) {
            listener = (VideoRecordingPlayerFragmentListener) context;
            activity = (VideoRecordingPlayerActivity) context;
        }
        
        if (listener != null) {
            // Card, session service, user and organization are read once here; later changes on
            // the host are not picked up.
            videoCard = listener.getCard();
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        if (context != null) {
            window = ((Activity) context).getWindow();
        }
        if (window != null) {
            // The screen is kept on from creation; media state callbacks then toggle the flag, and
            // onDestroyView clears it.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videoplayerfeature_videorecording_fragment_player, container, false);
        // Binding must come first because setupViews and updatePermissionViews touch the bound
        // views; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Theme color is the stored primary color for the user's organization, looked up with
        // organization id 0 when there is no user.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null ? user.organizationId : 0)));
        setupViews();
        // Runs after setupViews so the permission rules have the final say on the like button,
        // comment box and list visibility.
        updatePermissionViews();
        return view;
    }
    
    
    /**
     * Configures loaders, the comment list, the mention box and its text watcher, and, only when a
     * card exists, the collapse toggle and the animated like button.
     */
    private void setupViews() {
        mCommentLoader.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        mVideoViewLoader.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mCommentListRV.setLayoutManager(layoutManager);
        //Adjusting nested scroll View
        mCommentListRV.setNestedScrollingEnabled(false);
        // The adapter starts empty; pages are prepended by showComments and new posts appended by
        // showComment.
        commentListAdapter = new CommentListAdapter(context, mCommentListRV, new ArrayList<Comment>(), "detailed_card_screen");
        commentListAdapter.setActionListener(commentActionListener);
        mCommentListRV.setAdapter(commentListAdapter);
        
        mentionAdapter = new UserSelectionAutoCompleteAdapter(context, new ArrayList<>());
        mentionAdapter.setOnItemClickListener(mentionClickListener);
        
        mCloseIcon.setVisibility(View.GONE);
        mCommentBoxLayout.setVisibility(View.VISIBLE);
        mPostComment.setHintTextColor(mHintColor);
        mPostComment.setHint(mWriteComment);
        mPostComment.setAdapter(mentionAdapter);
        mPostComment.setHint(mWriteComment);
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // mentionEnd is the cursor and mentionStart the last '@' before the edit
                    // position. Typing 'o' into "hi @jo" at start 5 with the cursor at 6 gives
                    // textToCheck "hi @j", mentionStart 3, and the tag substring(4, 6) "jo".
                    mentionEnd = mPostComment.getSelectionStart();
                    String textToCheck = s.toString().substring(0, start);
                    mentionStart = textToCheck.lastIndexOf("@");
                    // The last '@' must begin the text or follow a space, and split("@") must
                    // yield at least two parts; String.split drops trailing empty strings, so "hi
                    // @" splits to one part and triggers no lookup.
                    if (s.toString().contains("@")) {
                        String textBeforeMention = s.toString().substring(0, s.toString().lastIndexOf("@"));
                        //check if there any text before @
                        if (textBeforeMention.length() == 0 || (textBeforeMention.charAt(textBeforeMention.length() - 1) == ' ')) {
                            //check if there is text after @
                            if (s.toString().split("@").length >= 2) {
                                String mentionedTag = s.toString().substring(mentionStart + 1, mentionEnd);
                                // Lookups need a tag of at least two characters with no space, so
                                // "@j" or "@jo hn" ask for nothing; suggestions come back through
                                // showViewers.
                                if (!mentionedTag.contains(" ") && mentionedTag.length() > 1) {
                                    mCardCommentListPresenter.loadUserSuggestions(mentionedTag);
                                }
                            }
                        }
                    }
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // The post button is enabled and tinted with the organization color only while the
                // trimmed text is non-empty, and disabled and grayed otherwise.
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setEnabled(true);
                    mPostCommentButton.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null ? user.organizationId : 0))));
                } else {
                    mPostCommentButton.setEnabled(false);
                    mPostCommentButton.setTextColor(mDisableColor);
                }
            }
        });
        if (videoCard != null) {
            mVideostreamCollapseToggleButton.setVisibility(View.VISIBLE);
            mVideostreamCollapseToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current orientation is passed on, so in landscape every tap keeps the
                    // layout maximized, while in portrait each tap flips between maximized and
                    // minimized.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setOrientationLayout(Configuration.ORIENTATION_LANDSCAPE);
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setOrientationLayout(Configuration.ORIENTATION_PORTRAIT);
                    }
                }
            });
            updateLikeButton(videoCard.upVoted);
            // The spring's mapped value is applied as both the x and y scale of the like button.
            OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
                @Override
                public void UpdateViewHolder(double scale) {
                    mLikeButton.setScaleX((float) scale);
                    mLikeButton.setScaleY((float) scale);
                }
            };
            reboundAnimationUtil.mapSpringValue(0, 1, 1, 0.2, onSpringUpdate);
            mLikeButton.setOnTouchListener(new View.OnTouchListener() {
                // One spring is taken per listener and reused for every press.
                public Spring spring = reboundAnimationUtil.getSpring();
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Without connectivity no animation or request runs, and the event is still
                    // consumed.
                    if (SystemUtil.isInternetAvailable(context)) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                spring.setEndValue(1.0);
                                return true;
                            }
                            
                            case MotionEvent.ACTION_UP:
                                v.performClick();
                                // The button stays disabled until the request succeeds or fails,
                                // so repeated taps cannot send overlapping like requests.
                                mLikeButton.setEnabled(false);
                                if (mCardCommentListPresenter != null) {
                                    // The target state is the inverse of the current one, captured
                                    // before the request; the card itself changes only on success.
                                    final boolean voted = !videoCard.upVoted;
                                    // The request runs on the io scheduler and its result is
                                    // delivered on the main thread, where the callbacks touch
                                    // views.
                                    likeSubscription = mCardCommentListPresenter.setCardLike(videoCard.id,
                                            "Card",
                                            voted)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult responseResult) {
                                                    try {
                                                        mLikeButton.setEnabled(true);
                                                        // The flag is set first so the icon, the vote count,
                                                        // the saved card and the posted event all reflect
                                                        // the new state.
                                                        videoCard.upVoted = voted;
                                                        updateLikeButton(videoCard.upVoted);
                                                        applyVoteChange(voted);
                                                        refreshCardCache();
                                                        notifyCardUpdate(videoCard, UpdateCardEvent.CardUpdateState.LIKE_EVENT);
                                                    } catch (Exception e) {
                                                        if (EdDataConstant.enableLog) {
                                                            Timber.e("Exception caught in executeLikeVideoStreamCardRequest onCompleted() ==>" + e.getMessage());
                                                        }
                                                    }
                                                }
                                                
                                                @Override
                                                public void onError(Throwable e) {
                                                    try {
                                                        if (EdDataConstant.enableLog) {
                                                            Timber.e("Like VideoStreamCardRequest failed ==>onError() ");
                                                        }
                                                        // On failure upVoted was never changed, so redrawing
                                                        // from it restores the icon to the pre-tap state.
                                                        mLikeButton.setEnabled(true);
                                                        updateLikeButton(videoCard.upVoted);
                                                        if (EdDataConstant.enableLog) {
                                                            Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                                            Timber.d(gson.toJson(e));
                                                        }
                                                    } catch (Exception exception) {
                                                        if (EdDataConstant.enableLog) {
                                                            Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> " + exception.getMessage());
                                                        }
                                                    }
                                                }
                                            });
                                    // Adds the request to the composite so the clear() in
                                    // onDestroyView unsubscribes it if it is still pending.
                                    cancelLikeRequest();
                                }
                                
                            // ACTION_UP has no break and falls through here, so the spring's end
                            // value returns to 0.0 after every release as well as on cancel.
                            case MotionEvent.ACTION_CANCEL: {
                                spring.setEndValue(0.0);
                                return true;
                            }
                            
                        }
                    } else {
                        showNetworkError();
                    }
                    // Every other action is consumed as well.
                    return true;
                }
            });
        }
    }
    
    private void cancelLikeRequest() {
        if (subscriptions != null && likeSubscription != null) {
            subscriptions.add(likeSubscription);
        }
    }
    
    /**
     * The count never goes below zero: 4 becomes 5 on a vote, and 0 stays 0 on an unvote. A vote
     * adds the current user to voters, creating the list when null; an unvote removes the first
     * voter whose id matches the user.
     */
    private void applyVoteChange(boolean voted) {
        if (voted) {
            videoCard.votesCount = videoCard.votesCount + 1;
        } else {
            videoCard.votesCount = videoCard.votesCount == 0 ? 0 : videoCard.votesCount - 1;
        }
        if (voted) {
            if (videoCard.voters == null) {
                videoCard.voters = new ArrayList<>();
            }
            videoCard.voters.add(user);
        } else {
            if (videoCard.voters != null && videoCard.voters.size() > 0) {
                int i = -1;
                for (User voters : videoCard.voters) {
                    ++i;
                    if (voters.id == user.id) {
                        videoCard.voters.remove(i);
                        // Breaking right after the removal is required, because continuing a
                        // for-each loop over a list changed this way throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
        
    }
    
    /**
     * Persists the already-updated videoCard through the session service; the result is only
     * logged.
     */
    private void refreshCardCache() {
        sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isCardUpdated) {
                if (EdDataConstant.enableLog) {
                    Timber.d("isCardGetsUpdated: " + isCardUpdated);
                }
            }
            
            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            }
        }, videoCard);
    }
    
    private void updateLikeButton(boolean isUpVoted) {
        // ButterKnife's unbind nulls bound views, so this guard covers calls arriving from async
        // callbacks after the view is gone.
        if (mLikeButton != null) {
            if (isUpVoted) {
                mLikeButton.setImageDrawable(mDrawableLikeFilled);
                mLikeButton.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null ? user.organizationId : 0))));
            } else {
                mLikeButton.setImageDrawable(mDrawableLike);
                mLikeButton.setColorFilter(mLikeGrayColor);
            }
        }
    }
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before anything here uses the presenter, since injection is what assigns it.
        injectDependencies();
        if (videoCard != null) {
            // Playback is set up only when the card has a recording with an HLS location and both
            // context and player view exist; otherwise nothing plays and no message is shown.
            if (videoCard.videoStream.recording != null && context != null && videoCard.videoStream.recording.hlsLocation != null && videoView != null) {
                mediaController = new MediaController(context);
                if (EdDataConstant.enableLog) {
                    Timber.d("Show Spinner");
                }
                if (EdDataConstant.enableLog) {
                    Timber.d("RECORDING PLAY BACK URL: " + videoCard.videoStream.recording.hlsLocation);
                }
                Media media = new Media();
                String absoluteLocalLocation = null;
                // downloaded for offline access: play the local file
                if (videoCard.downloadStatus == 3) {
                    // The local path is the card's directory plus a fixed file name and is marked
                    // with URL type 1; if the directory lookup returns null, the URL stays null.
                    OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, user.uid);
                    File cardDir = offlineAccessHelper.getCardDir(videoCard.id);
                    if (cardDir != null) {
                        absoluteLocalLocation = cardDir.getAbsolutePath() + File.separator + "card_past_stream.mp4";
                        media.setUrlType(1);
                    }
                } else {
                    // Streaming uses the recording's HLS location and is marked with URL type 0.
                    absoluteLocalLocation = videoCard.videoStream.recording.hlsLocation;
                    media.setUrlType(0);
                }
                media.setId(videoCard.id);
                media.setType(1);
                media.setUrl(absoluteLocalLocation);
                List<Media> playlist = new ArrayList<>();
                playlist.add(media);
                mediaController.setEventListener(new MediaPlayerEventListener() {
                    @Override
                    public void onMediaStateChanged(Media.MediaState state, Media currentMedia) {
                        // Callbacks can arrive while the view or window is gone, so all three are
                        // checked first.
                        if (context != null && mVideoViewLoader != null && window != null) {
                            // The first STARTED or PLAYING state hides the loader shown below and
                            // keeps the screen on; PAUSED and ENDED let it turn off again.
                            if (Media.MediaState.STARTED.equals(state) || Media.MediaState.PLAYING.equals(state)) {
                                mVideoViewLoader.setVisibility(View.GONE);
                                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            } else if (Media.MediaState.PAUSED.equals(state) || Media.MediaState.ENDED.equals(state)) {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }
                    }
                    
                    @Override
                    public void onPositionUpdated(long positionInMilliseconds) {
                    
                    }
                    
                    @Override
                    public void onPlaybackSpeedChanged(Media.PlayBackSpeed speed) {
                    
                    }
                    
                    @Override
                    public void onErrorMessage(String message) {
                    
                    }
                    
                    @Override
                    public void onMediaChanged(String previousMediaId, Media media, int mediaIndex) {
                    
                    }
                    
                    @Override
                    public void onPlaylistLoaded(List<Media> playlist, int startIndex) {
                    
                    }
                    
                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                    
                    }
                    
                    @Override
                    public void onMaxPositionReset(long maxPosition) {
                    
                    }
                });
                // The playlist holds just this one item; the loader is made visible after loading
                // and stays until the state callback hides it.
                mediaController.loadPlaylist(playlist, true);
                mediaController.setPlayerView(videoView);
                mVideoViewLoader.setVisibility(View.VISIBLE);
    
            }
        } else {
            // With no card only the message is shown, and the following loadComments returns
            // without a request.
            showMessage(mRecordingNotAvailableErrorMessage);
        }
        loadComments();
    }
    
    private void injectDependencies() {
        // The presenter is attached right after injection so its callbacks reach this fragment's
        // view methods.
        getComponent(VideoPlayerComponent.class).inject(this);
        mCardCommentListPresenter.attachView(this, false);
    }
    
    /**
     * Requests pageSize comments starting at commentOffset for the current user; it needs a card,
     * connectivity and a user, and only the offline case shows anything. Results arrive in
     * showComments.
     */
    private void loadComments() {
        if (videoCard != null) {
            if (!SystemUtil.isInternetAvailable(context)) {
                showNetworkError();
            } else if (user != null) {
                mCommentLoader.setVisibility(View.VISIBLE);
                mCardCommentListPresenter.loadComments(pageSize, commentOffset, user.uid, true);
            }
        }
    }
    
    private void updatePermissionViews() {
        // Across the four branches the like button follows canLikeContent, while the post box and
        // the comment list both follow canComment.
        if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canComment(user)) {
            //both like and comment are allowed
            mPostCommentContainer.setVisibility(View.VISIBLE);
            mLikeButton.setVisibility(View.VISIBLE);
            mCommentsRecyclerviewLayout.setVisibility(View.VISIBLE);
        } else if (UserPermissionUtil.canLikeContent(user)) {
            //like is allowed
            mPostCommentContainer.setVisibility(View.GONE);
            mLikeButton.setVisibility(View.VISIBLE);
            mCommentsRecyclerviewLayout.setVisibility(View.GONE);
        } else if (UserPermissionUtil.canComment(user)) {
            //comment is allowed
            mPostCommentContainer.setVisibility(View.VISIBLE);
            mLikeButton.setVisibility(View.GONE);
            mCommentsRecyclerviewLayout.setVisibility(View.VISIBLE);
        } else {
            //nothing is allowed
            mPostCommentContainer.setVisibility(View.GONE);
            mLikeButton.setVisibility(View.GONE);
            mCommentsRecyclerviewLayout.setVisibility(View.GONE);
        }
    }
    
    // functionality to control orientation when switching
    public void setOrientationLayout(int requestedOrientation) {
        // Landscape always maximizes the header, lays out horizontally and hides comments, the
        // post box and the toggle. Portrait alternates on isCollapsed: from false it maximizes,
        // hides the comment views, shows the collapse icon and sets true; from true it sets the
        // header to mTab50Margin, stacks vertically, restores views and sets false.
        if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //MAX
            ViewGroup.LayoutParams layoutParams = mVideoplayerHeaderLayout.getLayoutParams();
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            mVideoplayerHeaderLayout.setLayoutParams(layoutParams);
            mMainLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
            mCommentsRecyclerviewLayout.setVisibility(View.GONE);
            mPostCommentContainer.setVisibility(View.GONE);
            mVideostreamCollapseToggleButton.setVisibility(View.GONE);
        } else {
            if (!isCollapsed) {
                //MAX
                ViewGroup.LayoutParams layoutParams = mVideoplayerHeaderLayout.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                mVideoplayerHeaderLayout.setLayoutParams(layoutParams);
                
                mMainLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
                mCommentsRecyclerviewLayout.setVisibility(View.GONE);
                mPostCommentContainer.setVisibility(View.GONE);
                mVideostreamCollapseToggleButton.setVisibility(View.VISIBLE);
                mVideostreamCollapseToggleButton.setImageResource(R.drawable.stream_collapse_icon);
                isCollapsed = true;
            } else {
                //MIN
                ViewGroup.LayoutParams layoutParams = mVideoplayerHeaderLayout.getLayoutParams();
                layoutParams.height = mTab50Margin;
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                mVideoplayerHeaderLayout.setLayoutParams(layoutParams);
                
                mMainLayoutContainer.setOrientation(LinearLayout.VERTICAL);
                // Visibility is restored through the permission rules, so users without comment
                // rights do not get the comment box or list back.
                updatePermissionViews();
                
                mVideostreamCollapseToggleButton.setVisibility(View.VISIBLE);
                mVideostreamCollapseToggleButton.setImageResource(R.drawable.stream_expand_icon);
                
                isCollapsed = false;
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // The player is only paused here; it is released in onDestroyView.
        if (mediaController != null) {
            mediaController.pause();
        }
    }
    
    public void releasePlayer() {
        if (mediaController != null) {
            // The listener is cleared before release so late state callbacks cannot touch the
            // window or views.
            mediaController.clearEventListener();
            mediaController.release();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player goes first so no media callback runs against views that are unbound a few
        // lines later.
        releasePlayer();
        if (mCardCommentListPresenter != null) {
            mCardCommentListPresenter.dispose();
        }
        if (subscriptions != null) {
            // clear() unsubscribes every added request, including a pending like, while leaving
            // the composite usable.
            subscriptions.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @OnClick(R.id.post_button)
    void postCardComment() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNetworkError();
        } else if (!mPostComment.getText().toString().trim().isEmpty()) {
            SystemUtil.hideKeyboard(context, mPostComment);
            if (videoCard != null) {
                mCommentLoader.setVisibility(View.VISIBLE);
                mCardCommentListPresenter.postComment(mPostComment.getText().toString().trim(), user.uid);
            }
            mPostComment.setText("");
            mPostComment.clearFocus();
        } else if (mPostComment.getText().toString().trim().isEmpty()) {
            // A blank comment is not sent and only the empty-post message is shown.
            showMessage(mPostEmptyMessage);
        }
    }
    
    @Override
    public void showComments(List<Comment> commentList) {
        mCommentLoader.setVisibility(View.GONE);
        if (commentList != null && commentListAdapter != null) {
            // Compares against the literal 10, which matches the default pageSize: a full page
            // shows the load-previous link and a shorter page hides it.
            if (commentList.size() == 10) {
                mLoadMoreCommentsTextView.setText(mLoadPreviousCommentsStr);
                mLoadMoreCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mLoadMoreCommentsContainer.setVisibility(View.GONE);
            }
            // Each page is prepended, so older comments loaded later appear above the ones already
            // shown.
            commentListAdapter.prependComments(commentList);
            // The offset advances only on full pages: from 0, a 10-comment page moves it to 10 and
            // the next tap requests from 10, while a 4-comment page leaves it where it was.
            if (commentList.size() >= pageSize) {
                commentOffset = commentOffset + commentList.size();
            }
        }
        updateNoCommentsView();
        isInitialLoad = false;
    }
    
    @Override
    public void showComment(Comment comment) {
        mCommentLoader.setVisibility(View.GONE);
        // A newly posted comment goes to the bottom, after the loaded pages.
        commentListAdapter.appendComment(comment);
        if (videoCard != null) {
            // Incremented locally before saveCard, so the cache and the event below both see the
            // new count.
            videoCard.commentsCount++;
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isCardUpdated) {
                    if (isCardUpdated) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got True from the updateCard ");
                        }
                    }
                }
                
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            }, videoCard);
            // The posted comment is added to the session list and the whole list is cached, then
            // the card and comment are broadcast.
            comments.add(comment);
            cacheComments(comments);
            notifyCommentUpdate(videoCard, comment);
        }
        updateNoCommentsView();
    }
    
    private void cacheComments(List<Comment> comments) {
        if (comments != null && videoCard != null && videoCard.id != null) {
            // isInitialLoad is passed along and is false once the first page has reached
            // showComments.
            mCardCommentListPresenter.cacheComments(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isCommentsAdded) {
                    if (isCommentsAdded) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Comments successfully added to cache  !");
                        }
                    }
                }
                
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("adding Comments to cache failed!");
                    }
                }
            }, comments, videoCard.id, isInitialLoad);
        }
    }
    
    @Override
    public Card getCard() {
        return videoCard;
    }
    
    @Override
    public void showViewers(List<User> userSuggestions) {
        // The suggestions are copied into a new list for the mention adapter, which feeds the
        // dropdown of the comment box.
        mentionAdapter.setUsers(new ArrayList<>(userSuggestions));
    }
    
    @Override
    public void showDeleteResult(boolean isDeleted, int commentID) {
        mCommentLoader.setVisibility(View.GONE);
        // On success the row is removed, the card's count decremented and saved, and a stub
        // comment carrying only the id is broadcast; its null message makes notifyCommentUpdate
        // mark the event as a deletion. Any failure shows the delete error message.
        if (isDeleted && commentListAdapter != null) {
            commentListAdapter.removeComment(commentID, mDeletedCommentCardSuccessfully);
            videoCard.commentsCount--;
            updateCardIntoCache(videoCard);
            Comment comment = new Comment();
            comment.id = commentID;
            notifyCommentUpdate(videoCard, comment);
            updateNoCommentsView();
        } else {
            showMessage(mDeleteErrorMessage);
        }
    }
    
    @Override
    public void showError(Exception e) {
        showMessage(ErrorMessageFactory.create(context, e));
    }
    
    private void updateNoCommentsView() {
        if (mCommentListRV != null && mNoCommentsContainer != null) {
            // An adapter with no items swaps the list for the empty-state container, and any item
            // swaps back.
            if (commentListAdapter != null && commentListAdapter.getItemCount() < 1) {
                mCommentListRV.setVisibility(View.GONE);
                mNoCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mCommentListRV.setVisibility(View.VISIBLE);
                mNoCommentsContainer.setVisibility(View.GONE);
            }
        }
    }
    
    private void notifyCommentUpdate(Card card, Comment comment) {
        // cardId and bookmarked are always set to fixed values; userId is set to "delete_comment"
        // only when the comment has no message, so events for newly posted comments leave userId
        // unset.
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        updateCardEvent.cardId = "comment_screen";
        updateCardEvent.bookmarked = true;
        if (comment != null && comment.message == null) {
            updateCardEvent.userId = "delete_comment";
        }
        updateCardEvent.comment = comment;
        EventBus.getDefault().post(updateCardEvent);
    }
    
    
    private void notifyCardUpdate(Card card, UpdateCardEvent.CardUpdateState state) {
        // Carries only the card and an update state; the like handler uses it with LIKE_EVENT.
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        updateCardEvent.state = state;
        EventBus.getDefault().post(updateCardEvent);
    }
    
    private void updateCardIntoCache(Card card) {
        // Skipped when the host supplied no session service; otherwise the result is only logged.
        if (sessionManagerService != null) {
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isCardUpdated) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("executed onSuccess of the updateCardIntoCache ");
                    }
                    if (isCardUpdated) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got True from the updateCardIntoCache ");
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got False from the updateCardIntoCache ");
                        }
                        
                    }
                }
                
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the updateCardIntoCache " + error.getMessage());
                    }
                }
            }, card);
        }
    }
    
    
    /**
     * Contract the host activity must implement; onCreate reads all four values from it once.
     */
    public interface VideoRecordingPlayerFragmentListener {
        Card getCard();

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();
    }

    @OnClick(R.id.end_view_recording_button)
    public void endRecordingViewing() {
        // Finishing the host tears this fragment down, and onDestroyView then releases the player.
        if (getActivity() != null)
            getActivity().finish();
    }
    


    /**
     * Fetches the next older page from the current commentOffset, which showComments advances
     * after each full page.
     */
    @OnClick(R.id.load_previous_comment)
    void onLoadMoreCommentsClick() {
        loadComments();
    }

    public void showNetworkError() {
    }
    
}
