/*
 * Binds one Comment model onto a CommentViewHolder, filling in the author, the message with
 * clickable mentions, the timestamp, the attachment and the like controls, and choosing which
 * controls show for the given screen type. setDependencies must run before bind, because bind
 * copies the viewing user from the action listener and most click paths report through that
 * listener. A like press animates a spring, then subscribes to the listener's Single; on success
 * it updates the comment's vote state in place and redraws the count and icon. Nested replies get
 * their own CommentListAdapter, wired to an internal listener. Link taps go through
 * WebRiskMiddleware before opening.
 */
package com.galvatro.feature.comment.view.configureComment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupLinkable;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.viewholder.CommentViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.facebook.rebound.Spring;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * One instance serves one comment, so comment, parentCommentId, readOnly and screenType stay fixed
 * for its life, while user is refreshed on each bind.
 */
public class ConfigureCommentViewHolder {

    /**
     * Outer listener supplied by setDependencies; it is null until then, and several handlers skip
     * their work while it is null.
     */
    private CommentListAdapterActionListener actionListener;
    /**
     * Only read back by the nested replies' listener through getSessionManagerService.
     */
    private SessionManagerService sessionManager;
    /**
     * Viewing user, copied from the listener at the start of each bind; it decides like permission
     * and supplies the organization id, with 0 used when it is null.
     */
    private User user;
    private Context context;
    /**
     * Passed unchanged with delete requests from the more-option button.
     */
    private int parentCommentId;
    private Comment comment;
    /**
     * Spring helper for this instance, driving the like button's scale.
     */
    ReboundAnimationUtil reboundAnimation = new ReboundAnimationUtil();
    /**
     * When true, bind hides the action text, like controls, replies and reply button instead of
     * wiring them.
     */
    private boolean readOnly;
    /**
     * Compared case-insensitively against fixed screen keys to choose the layout and click
     * behaviour; an unmatched value takes the default branch in bind.
     */
    private String screenType;
    /**
     * Obtained once from the shared instance; handleLink still checks it for null and falls back
     * to opening links directly.
     */
    private WebRiskMiddleware webRiskMiddleware;

    public ConfigureCommentViewHolder(Context context, int parentCommentId, Comment comment, boolean readOnly, String screenType) {
        this.context = context;
        this.parentCommentId = parentCommentId;
        this.comment = comment;
        this.readOnly = readOnly;
        this.screenType = screenType;
        this.webRiskMiddleware = WebRiskMiddleware.getInstance();
    }

    /**
     * Returns without touching the holder when there is no comment. Otherwise later steps
     * overwrite earlier ones: the like visibility set near the top can be hidden again by the
     * live-stream or read-only branches.
     */
    public void bind(CommentViewHolder commentHolder, int commentPosition) {
        if (comment == null) {
            return;
        }
        if (actionListener != null) {
            this.user = actionListener.getCurrentUser();
        }
        // Author image, name and their tap handlers are set only when the comment has a named
        // user; otherwise the holder's existing values stay in place.
        if (null != comment.user && null != comment.user.name) {
            String url = ImageUtil.getUserMediumImageUrl(comment.user);
            ImageUtil.getInstance().loadImage(context, url, commentHolder.mProfileIcon, true);
            commentHolder.mProfileName.setText(comment.user.name);
            commentHolder.mProfileName.setOnClickListener(v -> onUserNameClick(v));
            commentHolder.mProfileIcon.setOnClickListener(v -> onProfileIconClick(v));
        }

        // Default like-button visibility, taken from the viewer's permission; the branches below
        // may override it.
        commentHolder.mPostLike.setVisibility(UserPermissionUtil.canLikeContent(user) ? View.VISIBLE : View.GONE);

        // Group details shows a reply button tinted with the organization's stored primary color,
        // parsed by Color.parseColor.
        if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
            commentHolder.mReplyView.setVisibility(View.VISIBLE);
            commentHolder.mReplyView.setText(commentHolder.mGroupFeedReplyString);
            commentHolder.mReplyView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        } else if ("live_stream_screen".equalsIgnoreCase(screenType)) {
            commentHolder.mCommentParentLayout.setPadding(commentHolder.mdimen_16dp, commentHolder.mdimen_5dp, commentHolder.mdimen_16dp, 0);
            // Comment type keeps the author name; other types hide it and pad the message instead.
            if ("Comment".equalsIgnoreCase(this.comment.type)) {
                commentHolder.mProfileName.setVisibility(View.VISIBLE);
            } else {
                commentHolder.mCardCommentMessage.setPadding(0, commentHolder.mdimen_8dp, 0, 0);
                commentHolder.mProfileName.setVisibility(View.GONE);
            }
            commentHolder.mFeedCommentAction.setVisibility(View.GONE);
            commentHolder.mPostLike.setVisibility(View.GONE);
            commentHolder.mLikes.setVisibility(View.GONE);
            commentHolder.commentMoreOption.setVisibility(View.GONE);
            commentHolder.mNestedRv.setVisibility(View.GONE);
            commentHolder.mReplyView.setVisibility(View.GONE);
        } else if ("bookmark_pathway_screen".equalsIgnoreCase(screenType) || "screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenType)){
            commentHolder.mLikeDeleteParentLayout.setVisibility(View.GONE);
        } else {
            commentHolder.mReplyView.setVisibility(View.GONE);
        }

        // Action label stays null for unknown actions, in which case the earlier text of
        // mFeedCommentAction is not replaced.
        String action = null;
        if (!readOnly) {
            if ("Comment".equalsIgnoreCase(comment.action)) {
                action = commentHolder.mCommentedString;
            } else if ("upvote".equalsIgnoreCase(comment.action)) {
                action = commentHolder.mLikedString;
            } else if ("created_card".equalsIgnoreCase(comment.action) || "created_pathway".equalsIgnoreCase(comment.action) || "created_livestream".equalsIgnoreCase(comment.action)) {
                action = commentHolder.mCreatedString;
            } else if ("smartbite_completed".equalsIgnoreCase(comment.action)) {
                action = commentHolder.mCompletedString;
            }
            if (action != null) {
                commentHolder.mFeedCommentAction.setText(action);
            }
            // Icon and count are drawn from the comment's stored state; the touch handler updates
            // both after a successful request.
            updateLikeState(comment.upVoted, commentHolder);
            updateVoteCount(comment.votesCount, commentHolder);

            // A new layout manager and adapter are made on every bind, so the nested list always
            // shows comment.comments of the comment currently bound.
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context);
            commentHolder.mNestedRv.setLayoutManager(mLayoutManager);

            // The nested replies use the local adapterActionListener rather than the outer
            // listener. Its likeOrUnlikeComment returns null, so likes on replies never send a
            // request. Only delete requests and profile taps go anywhere.
            CommentListAdapter commentListAdapter = new CommentListAdapter(context, commentHolder.mNestedRv, comment.id, comment.comments, true, screenType);
            commentListAdapter.setActionListener(adapterActionListener);
            commentHolder.mNestedRv.setAdapter(commentListAdapter);
        } else {
            commentHolder.mFeedCommentAction.setVisibility(View.INVISIBLE);
            commentHolder.mPostLike.setVisibility(View.GONE);
            commentHolder.mLikes.setVisibility(View.GONE);
            commentHolder.mNestedRv.setVisibility(View.GONE);
            commentHolder.mReplyView.setVisibility(View.GONE);
        }
        commentHolder.commentMoreOption.setOnClickListener(v -> onMoreOptionClick(v));
        commentHolder.mCardCommentMessage.expanded = true;
        // Message is marked expanded before its text is set, then rendered with mentions turned
        // into clickable spans.
        setMentionText(comment.message, commentHolder.mCardCommentMessage, comment.mentions);

        // createdAt is parsed with an ISO-8601 UTC pattern that includes milliseconds, and is
        // shown as a compact relative time.
        String createdTime = DateTimeUtil.getTimeAgoCompact(context, comment.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        commentHolder.mCardTime.setText(createdTime);

        // Only the first file resource is shown. This anonymous listener is replaced by the lambda
        // set in the second attachment block further down, which opens the same image under the
        // same title rule.
        if (comment.fileResources != null && comment.fileResources.size() > 0 && comment.fileResources.get(0).fileUrl != null) {

            final String fileUrl = PresentationUtility.addHttpsScheme(comment.fileResources.get(0).fileUrl);
            ImageUtil.getInstance().loadImage(context, fileUrl, commentHolder.mImageAttachmentView, false);
            commentHolder.mImageAttachmentView.setVisibility(View.VISIBLE);
            commentHolder.mImageAttachmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (fileUrl == null) {
                        return;
                    }

                    // Title falls back to the holder's comments text when the message is null or
                    // blank; for example, a message of two spaces uses mCommentsText.
                    String title = comment.message != null && !comment.message.trim().isEmpty() ? comment.message : commentHolder.mCommentsText;
                    if (title != null) {
                        ImageUtil.getInstance().showProfileImage(context, fileUrl, title, comment.user, false, false);
                    }
                }
            });
        } else {
            commentHolder.mImageAttachmentView.setVisibility(View.GONE);
        }

        // Each spring value arrives here and is applied to both axes of the like button.
        OnSpringUpdate mScaleSpringUpdate = new OnSpringUpdate() {
            @Override
            public void UpdateViewHolder(double scale) {
                commentHolder.mPostLike.setScaleX((float) scale);
                commentHolder.mPostLike.setScaleY((float) scale);
            }
        };
        reboundAnimation.mapSpringValue(0.0, 1.0, 1.0, 0.2, mScaleSpringUpdate);
        commentHolder.mPostLike.setOnTouchListener(new View.OnTouchListener() {
            // Spring is fetched once, when this listener is created during bind.
            public Spring spring = reboundAnimation.getSpring();

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Without a network connection, every touch is consumed and reported as
                // onLoadMore, with no animation and no request.
                if (!SystemUtil.isInternetAvailable(context)) {
                    actionListener.onLoadMore();
                    return true;
                }

                // Returning true for every action keeps the button receiving the whole gesture;
                // move and other actions fall through to the final return with no effect.
                switch (event.getAction()) {
                    // Press drives the spring to 1.0; cancel returns it to 0.0 without sending a
                    // like.
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1.0);
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0.0);
                        return true;

                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        // Request type is ActivityStream on group details and Comment on every
                        // other screen.
                        String type = "Comment";
                        if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                            type = "ActivityStream";
                        }
                        if (null != actionListener) {
                            commentHolder.mLikes.setVisibility(UserPermissionUtil.canLikeContent(user) ? View.VISIBLE : View.GONE);
                            // Target state is the inverse of the stored flag, so a comment with
                            // upVoted false sends like=true.
                            final boolean like = !comment.upVoted;
                            // The first call only tests whether the listener returns a Single; the
                            // Single that is subscribed comes from a second call. The button stays
                            // disabled until a result arrives, which blocks repeated taps.
                            if (actionListener.likeOrUnlikeComment(String.valueOf(comment.id), type, like) != null) {
                                commentHolder.mPostLike.setEnabled(false);
                                // Request runs on the io scheduler, and results are delivered on
                                // the main thread, where the views are touched.
                                actionListener.likeOrUnlikeComment(String.valueOf(comment.id), type, like)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SingleSubscriber<ResponseResult>() {
                                            @Override
                                            public void onSuccess(ResponseResult responseResult) {
                                                commentHolder.mPostLike.setEnabled(true);
                                                // Comment model is updated in place only on success;
                                                // for example, votesCount 4 becomes 5 when like is
                                                // true and 3 when like is false.
                                                comment.upVoted = like;
                                                comment.votesCount = like ? comment.votesCount + 1 : comment.votesCount - 1;

                                                updateVoteCount(comment.votesCount, commentHolder);
                                                updateLikeState(like, commentHolder);

                                                // Listener is told of the click and of the new like
                                                // state after the views are redrawn.
                                                if (null != actionListener) {
                                                    actionListener.onCommentClicked(comment);
                                                    actionListener.onCommentLikeToggled(comment, like);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // On error the stored state was never changed, so
                                                // redrawing from it restores the icon and count
                                                // shown before the tap.
                                                commentHolder.mPostLike.setEnabled(true);

                                                updateVoteCount(comment.votesCount, commentHolder);
                                                updateLikeState(comment.upVoted, commentHolder);
                                                if (EdDataConstant.enableLog) {
                                                    Timber.e("onError =====>>>>> " + throwable.getMessage());
                                                }
                                            }
                                        });
                            }
                        }
                        // Spring returns to rest as soon as the request is started, not when it
                        // finishes.
                        spring.setEndValue(0.0);
                        return true;
                }
                return true;
            }
        });

        commentHolder.mGroupFeedLayout.setOnClickListener(v -> this.onGroupFeedClick(v));

        // Second attachment pass repeats the first pass's checks and sets a lambda listener, so
        // the anonymous one above does not stay attached.
        if (comment.fileResources != null && comment.fileResources.size() > 0 && comment.fileResources.get(0).fileUrl != null) {
            final String fileUrl = PresentationUtility.addHttpsScheme(comment.fileResources.get(0).fileUrl);
            if (fileUrl != null) {
                ImageUtil.getInstance().loadImage(context, fileUrl, commentHolder.mImageAttachmentView, false);
                commentHolder.mImageAttachmentView.setVisibility(View.VISIBLE);
                commentHolder.mImageAttachmentView.setOnClickListener(v -> this.onAttachmentClick(commentHolder, fileUrl, v));
            } else {
                // File url is null so hide the layout
                commentHolder.mImageAttachmentView.setVisibility(View.GONE);
            }
        }

        commentHolder.mReplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position given to bind, not the parent comment id given to the constructor.
                actionListener.onCommentMenuClicked(commentPosition, comment.id);
            }
        });

        // Links tapped in the message arrive as strings and go through handleLink.
        commentHolder.mCardCommentMessage.setOnLinkClickListener(v -> this.handleLink(v));

    }

    /**
     * Ignored on pathway bookmark and preview screens. Live stream hands the user to the listener;
     * other screens open the user through UserOnClickListener, with the viewer as current user.
     */
    private void onUserNameClick(View v) {

        if ("bookmark_pathway_screen".equalsIgnoreCase(screenType) || "screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenType)) {
            return;
        }

        if (actionListener == null) {
            return;
        }

        if ("live_stream_screen".equalsIgnoreCase(screenType)) {
            actionListener.onUserClicked(comment.user);
        } else {
            new UserOnClickListener(context, actionListener.getSessionManagerService(), comment.user, user, null, null).onClick(v);
        }
    }

    /**
     * Same routing as onUserNameClick, applied to the avatar.
     */
    private void onProfileIconClick(View v) {
        if ("bookmark_pathway_screen".equalsIgnoreCase(screenType) || "screen_type_create_edit_pathway_preview".equalsIgnoreCase(screenType)) {
            return;
        }

        if (actionListener == null) {
            return;
        }

        if ("live_stream_screen".equalsIgnoreCase(screenType)) {
            actionListener.onUserClicked(comment.user);
        } else {
            new UserOnClickListener(context, actionListener.getSessionManagerService(), comment.user, user, null, null).onClick(v);
        }
    }

    /**
     * Delete is requested through the listener with the constructor's parent id; no confirmation
     * happens here.
     */
    private void onMoreOptionClick(View v) {

        if (actionListener != null) {
            actionListener.onCommentDeleteRequested(comment, parentCommentId);
        }
    }

    /**
     * Only Card linkables navigate; the linkable id is passed with the notification source key.
     */
    private void onGroupFeedClick(View v) {

        GroupLinkable linkable = comment.linkable;
        if (actionListener != null && linkable != null) {
            if ("Card".equalsIgnoreCase(linkable.type)) {
                actionListener.onReplySubmitted(linkable.id, "notification_screen_type");
            }
        }
    }

    /**
     * Same title rule as the first attachment listener: a non-blank message, else the holder's
     * comments text.
     */
    private void onAttachmentClick(CommentViewHolder commentHolder, String fileUrl, View v) {
        String title = comment.message != null && !comment.message.trim().isEmpty() ? comment.message : commentHolder.mCommentsText;
        if (title != null) {
            ImageUtil.getInstance().showProfileImage(context, fileUrl, title, comment.user, false, false);
        }
    }

    /**
     * Parameter holds the tapped link. The middleware is reset before each check, and its answer
     * goes to handleReplyResult. Without a middleware the link opens directly, using organization
     * 0 when no viewer is known.
     */
    private void handleLink(String type) {
        final int orgId = user != null ? user.organizationId : 0;

        if (webRiskMiddleware != null) {
            webRiskMiddleware.reset();
            webRiskMiddleware.checkUrl(context, orgId, type, result -> this.handleReplyResult(orgId, type, result));
        } else {
            PresentationUtility.openLink(context, type, null, orgId);
        }

    }

    /**
     * Links judged unsafe are dropped with no feedback. Safe links go to the listener's
     * onReplyClicked, or open directly when no listener is set.
     */
    private void handleReplyResult(int orgId, String type, boolean safe) {
        if (safe) {
            if (actionListener != null) {
                actionListener.onReplyClicked(orgId, type);
            } else {
                PresentationUtility.openLink(context, type, null, orgId);
            }
        }
    }

    /**
     * Nothing changes when the viewer cannot like content. Otherwise a positive count is formatted
     * with mLikeValue and shown, while zero or a negative count clears the text and hides the
     * view.
     */
    private void updateVoteCount(int votesCount, CommentViewHolder commentHolder) {
        if (UserPermissionUtil.canLikeContent(user)) {
            String voteCountText = votesCount > 0 ? String.format(commentHolder.mLikeValue, votesCount) : "";
            commentHolder.mLikes.setText(voteCountText);
            commentHolder.mLikes.setVisibility(votesCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Liked state uses the filled drawable tinted with the organization's primary color; unliked
     * uses the outline drawable with the gray tint.
     */
    private void updateLikeState(boolean like, CommentViewHolder commentHolder) {
        if (like) {
            commentHolder.mPostLike.setImageDrawable(commentHolder.mDrawableLikeFilled);
            commentHolder.mPostLike.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        } else {
            commentHolder.mPostLike.setImageDrawable(commentHolder.mDrawableLike);
            commentHolder.mPostLike.setColorFilter(commentHolder.mLikeGrayColor);
        }
    }

    /**
     * Nothing is set when the message or the view is null.
     */
    private void setMentionText(String message, AppCompatTextView textView, List<User> mentions) {
        if (message != null && textView != null) {
            if (mentions != null && mentions.size() > 0) {
                // HTML is flattened to plain text, then each mention handle is replaced by the
                // display name; for example, "hi @x" with handle "@x" and name "X Y" becomes "hi X
                // Y".
                String text = Html.fromHtml(message).toString();
                for (User user : mentions) {
                    text = text.replace(user.handle, user.name);
                }
                final SpannableString spannableString = new SpannableString(text);
                // Every occurrence of each name gets a span, including text that was not a
                // mention. The search resumes at the end of each match, so one name's spans do not
                // overlap; in "hi X Y" the span for "X Y" covers 3 to 6.
                for (User user : mentions) {
                    int index = 0;
                    do {
                        index = text.indexOf(user.name, index);
                        if (index != -1) {
                            int start = index;
                            int end = index + user.name.length();
                            if (start < end) {
                                MyClickableSpan clickableSpan = new MyClickableSpan();
                                clickableSpan.setUser(user);
                                spannableString.setSpan(
                                        clickableSpan, start, end, 0
                                );
                            }
                            index = end;
                        }
                    } while (index != -1);
                }
                // LinkMovementMethod is needed so the spans' onClick receives taps.
                textView.setLinksClickable(true);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                // Without mentions, the HTML result is set directly and keeps its formatting
                // spans.
                textView.setText(Html.fromHtml(message));
            }

        }
    }

    /**
     * Opens a profile under the viewer's organization, or 0 when no viewer is known.
     */
    private void openProfile(Context context, int userId, boolean currentUser, String source, AmplitudeEventParameters eventParameters) {
        ProfileNavigator.openUserProfile(context, user != null ? user.organizationId : 0, userId, currentUser, source, eventParameters);
    }

    /**
     * Listener for nested replies. Apart from returning the session manager and the viewer, only
     * delete requests and user taps do any work; the other callbacks are empty or return null.
     */
    private CommentListAdapterActionListener adapterActionListener = new CommentListAdapterActionListener() {
        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public void onCommentMenuClicked(int position, int id) {
        }

        @Override
        public Single likeOrUnlikeComment(String id, String type, boolean like) {
            return null;
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onCommentLikeToggled(Comment comment, boolean like) {
        }

        @Override
        public void onMentionSearch(String mention) {
        }

        @Override
        public void onCommentClicked(Comment comment) {
        }

        @Override
        public void onCommentDeleteRequested(Comment comment, int parentCommentId) {
            // Reply deletes are passed up to the outer listener unchanged, keeping the parent id
            // that the nested adapter supplied.
            if (null != actionListener) {
                actionListener.onCommentDeleteRequested(comment, parentCommentId);
            }
        }

        @Override
        public void onReplySubmitted(int id, String source) {
        }

        @Override
        public void onReplyClicked(int orgId, String url) {
        }

        @Override
        public void onUserClicked(User user) {
            // Profile opens with the group details source key, and currentUser is true when the
            // tapped user matches the viewer.
            openProfile(context, user.id, EdDataUtility.isSameUser(ConfigureCommentViewHolder.this.user, user), "group_details_screen_type", null);
        }
    };

    /**
     * Must be called before bind: bind reads the viewer from this listener, and the nested
     * listener returns this session manager.
     */
    public void setDependencies(CommentListAdapterActionListener actionListener, SessionManagerService sessionManager) {
        this.actionListener = actionListener;
        this.sessionManager = sessionManager;
    }

    /**
     * Span for one mentioned user; tapping it opens that user through UserOnClickListener, with
     * the outer viewer as current user.
     */
    public class MyClickableSpan extends ClickableSpan {

        private User user;

        public void setUser(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View widget) {
            // Taps do nothing until setDependencies has supplied a listener.
            if (actionListener != null && user != null && widget != null) {
                new UserOnClickListener(context, actionListener.getSessionManagerService(), user, ConfigureCommentViewHolder.this.user, null, null).onClick(widget);
            }
        }
    }
}
