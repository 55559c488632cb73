/*
 * Shows the comments of one card as a paged list, lets the user write a new comment with @-mention
 * suggestions, and offers report and delete actions for each comment. The host activity must
 * implement CardCommentListener; onCreateView reads the session, card and user from it, then
 * onActivityCreated injects the presenter and starts the first fetch. The presenter answers
 * through the CardCommentView callbacks, which update the adapter, the empty-state views and the
 * card's comment count. The paging fields are shared between the fetch triggers and showComments,
 * and they decide how each returned page is merged. Changes are broadcast as UpdateCardEvent on
 * the default EventBus, and an UpdateCommentEvent on the injected bus refreshes a single row.
 */
package com.galvatro.feature.comment.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.SyncCardCommentsEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.di.components.CommentComponent;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.view.CardCommentView;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class CommentListFragment extends LoadDataFragment implements CardCommentView {

    /**
     * Supplied by the host in onCreateView. While it is null, fetchComments and the post request
     * do nothing.
     */
    private Card card;

    /**
     * This many comments are requested per page. showComments and onLoadMoreCommentsClick use the
     * literal 10, so changing this value means changing those two places as well.
     */
    private int pageSize = 10;
    /**
     * Offset of the requested page, where 0 is the newest page. Each load-more tap adds 10 (10,
     * 20, 30 ...), and refreshComments resets it to 0.
     */
    private int pageOffset = 0;

    /**
     * Taken from currentUser, or 0 when there is no user. It selects the stored primary colour and
     * the snackbar styling.
     */
    private int organizationId;
    /**
     * The host activity cast to the callback interface. The cast throws ClassCastException if the
     * activity does not implement it.
     */
    CardCommentListener cardCommentListener;

    private CommentListAdapter commentAdapter;

    private User currentUser;

    @Inject
    CardCommentListPresenter mCardCommentListPresenter;

    @BindView(R.id.card_comment_list_rv)
    RecyclerView mCommentListRV;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;

    /**
     * True until the first non-empty page arrives; it decides whether showComments reverses a page
     * before adding it.
     */
    private boolean initialLoad = true;
    /**
     * While true, the next page returned replaces the adapter's contents instead of being added to
     * them.
     */
    private boolean refreshing = false;
    /**
     * Set by the load-more link and cleared only by refreshComments. While set, pages are added
     * without reversal.
     */
    private boolean loadingOlder = false;

    @BindView(R.id.comment_icon)
    AppCompatImageView mCommentIcon;

    public static CommentListFragment newInstance() {
        return new CommentListFragment();
    }

    private Context context;
    private List<Comment> comments = new ArrayList<>();


    private Unbinder unbinder;

    SessionManagerService sessionManager;

    @BindView(R.id.load_previous_comment_container)
    RelativeLayout mLoadMoreCommentsContainer;

    @BindString(R.string.load_more_comments)
    public String mLoadPreviousCommentsStr;

    @BindView(R.id.load_previous_comment)
    AppCompatTextView mLoadPreviousCommentsTextView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    @BindString(R.string.no_comment_message)
    public String mNoCommentText;

    @BindString(R.string.be_the_first_to_comment)
    public String mNoCommentMessageText;

    @BindView(R.id.comment_card_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.post_comment)
    AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.card_no_comment_container)
    RelativeLayout mNoCommentsContainer;

    @BindView(R.id.no_comment_message)
    AppCompatTextView mNoCommentTitle;

    @BindView(R.id.be_the_first_to_comment)
    AppCompatTextView mNoCommentMessage;

    @BindString(R.string.write_a_comment)
    public String mWriteComment;

    @BindString(R.string.likes_text)
    public String mLikesText;

    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;

    @BindView(R.id.post_comment_button)
    AppCompatImageView mPostCommentButton;

    @BindString(R.string.delete_comments_successful_message)
    String mDeletedCardSuccessfully;

    @BindView(R.id.user_suggestion_rv)
    MaxHeightControlRecyclerView mUserSuggestionRV;

    @BindString(R.string.create_forum_post_failed_to_upload_image)
    String mCreateForumPostfailedToUploadImage;

    @BindString(R.string.create_forum_post_delete_error_message)
    String mDeleteErrorMessage;

    @BindString(R.string.bottom_sheet_report_it_text)
    String mReportItStr;

    @BindString(R.string.bottom_sheet_delete)
    String mDeleteStr;

    @Inject
    EventBus mEventBus;

    private UserSuggestionListAdapter suggestionAdapter;

    /**
     * Caret position and index of the last '@' before the edit, both captured in onTextChanged.
     * The value -1 means no mention is in progress, and a suggestion click resets both to -1.
     */
    private int cursorPosition = -1;
    private int atSignIndex = -1;

    private UserSuggestionListAdapter.OnItemClickListener suggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User user) {
            try {
                String currentText = mPostComment.getText().toString();
                String newText = "";

                // When atSignIndex is out of range, newText stays empty, so the field ends up
                // holding only the text after the caret, or nothing.
                if (atSignIndex > -1 && atSignIndex < currentText.length()) {
                    newText = currentText.substring(0, atSignIndex) + user.handle + " ";
                }

                // A caret at the very end (equal to the length) adds no tail; both branches still
                // replace the text.
                if (cursorPosition > -1 && cursorPosition < currentText.length()) {
                    newText += currentText.substring(cursorPosition);
                    mPostComment.setText(newText);
                } else {
                    mPostComment.setText(newText);
                }

                atSignIndex = -1;
                cursorPosition = -1;

                // Moves the caret to the end of the replaced text so typing continues after the
                // handle.
                mPostComment.setSelection(mPostComment.getText().length());

                mUserSuggestionRV.setVisibility(View.GONE);
            } catch (Exception exp) {
                if (EdDataConstant.enableLog) {
                    Timber.e("CommentListFragment -> Exception caught in setHandlerInTextView :" + exp.getMessage());
                }
            }
        }
    };

    /**
     * Bridges adapter row actions to the presenter, navigation, analytics and the bottom sheet.
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public void onCommentLikeToggled(Comment comment, boolean isLiked) {
            // The card's id and template type are added only when a card is present. The like or
            // unlike event is logged even if filling the parameters threw.
            AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
            try {
                amplitudeEventParameters.isLikeRequest = isLiked;
                amplitudeEventParameters.wherePageClass = "commentsa";
                amplitudeEventParameters.objectClass = "comment";
                amplitudeEventParameters.objectId = comment.id;
                if (card != null && card.videoStream == null) {
                    amplitudeEventParameters.whereId = card.id;
                    amplitudeEventParameters.objectType = card.templateType;
                } else if (card != null) {
                    amplitudeEventParameters.whereId = card.id;
                    amplitudeEventParameters.objectType = card.templateType;
                }
            } catch (Exception exp) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAmplitudeLikeUnlikeCommentEvent ==>> " + exp.getMessage());
                }
            }
            AmplitudeUtil.logLikeUnlikeComment(amplitudeEventParameters);

        }

        @Override
        public void onLoadMore() {
            // The adapter's load-more callback only shows the offline snackbar; real paging goes
            // through onLoadMoreCommentsClick.
            showErrorSnackBar();

        }

        @Override
        public void onCommentMenuClicked(int position, int commentId) {

        }

        @Override
        public void onCommentDeleteRequested(Comment comment, int parentCommentId) {
            ArrayList<CreateBottomSheetItem> createBottomSheetItems = new ArrayList<>();
            // Report is offered to admins and to anyone who does not own the comment; Delete is
            // offered to admins and where canModifyComment allows it. An admin therefore gets both
            // options.
            if (UserPermissionUtil.isAdmin(currentUser) || PresentationUtility.isNotCommentOwner(currentUser, comment)) {
                createBottomSheetItems.add(new CreateBottomSheetItem(mReportItStr, R
                        .drawable.ic_report));
            }
            if (UserPermissionUtil.isAdmin(currentUser) || PresentationUtility.canModifyComment(currentUser, comment, card)) {
                createBottomSheetItems.add(new CreateBottomSheetItem(mDeleteStr, R
                        .drawable
                        .bottom_sheet_delete));
            }
            CommentBottomSheetDialog dialog = new CommentBottomSheetDialog(context, createBottomSheetItems, card,
                    comment, currentUser.organizationId, sessionManager, new
                    CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                        @Override
                        public void displayMessage(String message) {
                            showMessage(message);
                        }

                        @Override
                        public void onDeleteConfirmed() {
                            // The presenter's answer comes back through showDeleteResult, which
                            // removes the row and adjusts the count.
                            mCardCommentListPresenter.deleteComment(card.id, comment.id);
                        }
                    });
            dialog.showBottomSheet();
        }

        @Override
        public void onUserClicked(User user) {
            // isSameUser decides whether the profile opens as the user's own profile.
            openProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user),
                    "comment_screen", null);

        }

        @Override
        public void onMentionSearch(String userHandle) {
            showMessage(userHandle);
        }

        @Override
        public void onReplyClicked(int orgId, String url) {
            PresentationUtility.openLink(context, url, null, orgId);
        }

        @Override
        public void onReplySubmitted(int gid, String messageStr) {

        }

        @Override
        public void onCommentClicked(Comment comment) {
            // The fixed strings in cardId and userId are what set this event apart from the ones
            // postCardUpdateEvent posts: those carry "delete_comment" or no userId at all.
            UpdateCardEvent cardUpdateEvent = new UpdateCardEvent();
            cardUpdateEvent.card = card;
            cardUpdateEvent.cardId = "comment_screen";
            cardUpdateEvent.bookmarked = true;
            cardUpdateEvent.userId = "like_comment";
            cardUpdateEvent.comment = comment;
            EventBus.getDefault().post(cardUpdateEvent);
        }

        @Override
        public Single likeOrUnlikeComment(String commentId, String contentType, boolean isLikeRequest) {
            // Hands back the presenter's Single without subscribing to it here.
            return mCardCommentListPresenter.likeOrUnlikeCard(commentId, contentType, isLikeRequest);
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before the host data is read, because initViews needs organizationId
        // for its colours.
        context = getActivity();
        View view = inflater.inflate(R.layout.comment_card_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mProgressBarLayout.setVisibility(View.VISIBLE);
        cardCommentListener = ((CardCommentListener) getActivity());
        // The cast accepts null, so this check covers an activity that is not yet attached.
        if (cardCommentListener != null) {
            sessionManager = cardCommentListener.getSessionManagerService();
            card = cardCommentListener.getCard();
            currentUser = cardCommentListener.getCurrentUser();
        }
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        initViews();
        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        setOrganizationId(organizationId);
        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped at once and the snackbar is shown.
                // Otherwise a full refresh starts from offset 0.
                if (!SystemUtil.isInternetAvailable(context)) {
                    showErrorSnackBar();
                    mSwipeNotificationList.setRefreshing(false);
                } else {
                    refreshComments();
                }
            }
        });
        // The suggestion list starts empty and is filled by showUserSuggestions.
        suggestionAdapter = new UserSuggestionListAdapter(context, new ArrayList<>());
        suggestionAdapter.setOnItemClickListener(suggestionClickListener);
        mUserSuggestionRV.setAdapter(suggestionAdapter);
        mPostComment.setHint(mWriteComment);
        mPostComment.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R
                .color.white)));

        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    cursorPosition = mPostComment.getSelectionStart();
                    // Only text before the changed range is searched, so a newly typed '@' is not
                    // found until the next keystroke.
                    atSignIndex = s.toString().substring(0, start).lastIndexOf("@");
                    if (s.toString().contains("@")) {
                        // Only search for a mention when the last "@" starts a new word.
                        String check = s.toString().substring(0, s.toString().lastIndexOf("@"));
                        if (check.length() == 0 || check.charAt(check
                                .length() - 1) == ' ') {
                            // The presenter is injected only in onActivityCreated, so it can still
                            // be null while text is set up in onCreateView.
                            if (mCardCommentListPresenter != null) {
                                mCardCommentListPresenter.cancelUserSearch();
                            }
                            // split drops trailing empty strings, so "hey @" gives one part and no
                            // search runs until a character follows the '@'.
                            if (s.toString().split("@").length >= 2) {
                                String userHandle = s.toString().substring(atSignIndex + 1, cursorPosition);
                                if (!userHandle.contains(" ") && userHandle.length() > 1) {
                                    mCardCommentListPresenter.searchUsers(userHandle);
                                }
                            }
                        }
                    } else {
                        // This hides suggestions only when the text has no '@' at all. When the
                        // last '@' follows a non-space, as in "a@b", visibility is left as it was.
                        mUserSuggestionRV.setVisibility(View.GONE);
                    }
                } else {
                    mUserSuggestionRV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is tinted with the primary colour when the text is non-blank and grey
                // otherwise. It is never disabled here; postCardComment rejects blank text itself.
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor
                                    (context,
                                            organizationId)),
                            PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY);
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter becomes available only after this call, which is later than onCreateView.
        injectDependencies();
        // When online, the first fetch counts as a refresh: it clears the adapter and skips the
        // presenter's loading state. When offline, fetchComments asks the presenter to show
        // loading.
        refreshing = SystemUtil.isInternetAvailable(context);
        fetchComments();
    }

    @OnClick(R.id.snack_retry_button)
    void onButtonRetryClick() {
        // Retries using the current paging state, whatever page that is.
        fetchComments();
    }

    @OnClick(R.id.load_previous_comment)
    void onLoadMoreCommentsClick() {
        // Moves one page further back; the next page returned is prepended above the current rows.
        pageOffset += 10;
        loadingOlder = true;
        fetchComments();
    }

    @Override
    public void showUserSuggestions(List<User> users) {
        // A null or empty result hides the list; otherwise the adapter receives a copy of the
        // users.
        if (users != null && users.size() > 0) {
            mUserSuggestionRV.setVisibility(View.VISIBLE);
            suggestionAdapter.updateUsers(new ArrayList<>(users));
        } else {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteResult(boolean result, int commentId) {
        // On failure, or when there is no adapter, only an error message is shown, and the card
        // count is left unchanged.
        if (!result || this.commentAdapter == null) {
            showMessage(mDeleteErrorMessage);
            return;
        }

        this.commentAdapter.removeComment(commentId, mDeletedCardSuccessfully);
        updateEmptyState();
        card.commentsCount--;
        // This placeholder carries only the id. Its null message makes postCardUpdateEvent mark
        // the event as "delete_comment".
        Comment comment = new Comment();
        comment.id = commentId;
        postCardUpdateEvent(card, comment);
    }

    /**
     * Resets all paging flags, so the next page returned clears the list and is treated as a first
     * load.
     */
    void refreshComments() {
        refreshing = true;
        initialLoad = true;
        loadingOlder = false;
        pageOffset = 0;
        fetchComments();
    }

    void stopRefreshing() {
        // The view may already be unbound, so the spinner is checked for null first.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) mSwipeNotificationList
                .setRefreshing(false);
        hideLoading();
    }

    private void initViews() {

        mLoadPreviousCommentsTextView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor
                (context, organizationId)));
        showLoading();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mCommentListRV.setLayoutManager(layoutManager);

        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        // The context is cast to Activity to measure the screen. Suggestions are capped at a third
        // of its height, for example 640 px on a 1920 px tall display.
        Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point mSize = new Point();
        mDisplay.getSize(mSize);
        mUserSuggestionRV.setMaxHeight(mSize.y / 3);
        mUserSuggestionRV.setLayoutManager(mLayoutManager);
        // The comment adapter starts empty and is filled only through prependComments and
        // appendComment.
        this.commentAdapter = new CommentListAdapter(this.context, mCommentListRV, new ArrayList<>
                (), "comment_screen");
        this.commentAdapter.setActionListener(commentActionListener);
        mCommentListRV.setAdapter(this.commentAdapter);

        mNoCommentTitle.setText(mNoCommentText);
        mNoCommentMessage.setText(mNoCommentMessageText);

    }

    private void injectDependencies() {
        getComponent(CommentComponent.class).inject(this);
        mCardCommentListPresenter.setView(this);
    }

    private void fetchComments() {

        // Without both a user and a card, no request is made.
        if (currentUser != null && card != null) {
            // The presenter's loading state is used only for a non-refresh first page; refreshes
            // rely on the swipe spinner instead.
            if (pageOffset == 0 && !refreshing) {
                mCardCommentListPresenter.showLoading();
            }
            mCardCommentListPresenter.loadCardComments(pageOffset, pageSize, currentUser.uid, refreshing, card
                    .id);
        }

    }

    /**
     * The presenter's callback for a loaded page. It merges the page according to the paging
     * flags.
     */
    @Override
    public void showComments(List<Comment> comments) {
        stopRefreshing();
        if (comments != null) {
            if (refreshing) {
                commentAdapter.clearComments();
            }
            // Exactly 10 results suggests older pages exist. When exactly 10 comments remain, the
            // link still shows, and the next tap returns an empty page.
            if (comments.size() == 10) {
                mLoadPreviousCommentsTextView.setText(mLoadPreviousCommentsStr);
                mLoadMoreCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mLoadMoreCommentsContainer.setVisibility(View.GONE);
            }
            if (comments.size() != 0) {
                Comment endComment;

                // The first load and older pages are prepended in the order received. Other loads
                // are reversed first.
                if (initialLoad || loadingOlder) {
                    initialLoad = false;
                    endComment = comments.get(comments.size() - 1);
                } else {
                    Collections.reverse(comments);
                    endComment = comments.get(comments.size() - 1);
                }

                // New pages are always added above the existing rows.
                this.commentAdapter.prependComments(comments);

            } else if (!SystemUtil.isInternetAvailable(context)) {
                showErrorSnackBar();
            }
            // Cleared only when a list arrived; after a null result, the next page still replaces
            // the adapter's contents.
            refreshing = false;
        }
        updateEmptyState();
    }

    /**
     * Shows the "no comments" block when the adapter has no rows and the list otherwise. It does
     * nothing once the views are unbound.
     */
    private void updateEmptyState() {
        if (mCommentListRV != null && mNoCommentsContainer != null) {
            if (commentAdapter != null && commentAdapter.getItemCount() < 1) {
                mCommentListRV.setVisibility(View.GONE);
                mNoCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mNoCommentsContainer.setVisibility(View.GONE);
                mCommentListRV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loading is shown first. The offline and blank-text paths hide it again, while a sent comment
     * keeps it until showComment receives the result.
     */
    @OnClick(R.id.post_comment_button)
    void postCardComment() {
        showLoading();
        if (!SystemUtil.isInternetAvailable(context)) {
            showErrorSnackBar();
            hideLoading();
            return;
        }
        if (!mPostComment.getText().toString().trim().isEmpty()) {
            SystemUtil.hideKeyboard(context, mPostComment);
            {
                if (card != null && currentUser != null) {
                    mCardCommentListPresenter.postComment(mPostComment.getText().toString().trim(), currentUser
                            .uid, card.id);
                }
            }
            // The field is cleared right away, before the presenter reports whether the post
            // succeeded.
            mPostComment.setText("");
            mPostComment.clearFocus();
        } else if (mPostComment.getText().toString().trim().isEmpty()) {
            showMessage(mPostEmptyMessage);
            hideLoading();
        }
        if (mUserSuggestionRV != null) {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComment(Comment comment) {
        // A new comment goes to the bottom of the list, raises the card's count and is broadcast.
        // A null comment only refreshes the empty state.
        if (comment != null) {
            this.commentAdapter.appendComment(comment);
            card.commentsCount++;
            comments.add(comment);
            postCardUpdateEvent(card, comment);
            hideLoading();
        }
        updateEmptyState();
    }

    @Override
    public void showCard(Card card) {

    }

    /**
     * Posts a card update on the default bus. A comment with a null message marks the event as a
     * deletion.
     */
    private void postCardUpdateEvent(Card card, Comment comment) {
        UpdateCardEvent cardUpdateEvent = new UpdateCardEvent();
        cardUpdateEvent.card = card;
        cardUpdateEvent.cardId = "comment_screen";
        cardUpdateEvent.bookmarked = true;
        if (comment != null && comment.message == null) {
            cardUpdateEvent.userId = "delete_comment";
        }
        cardUpdateEvent.comment = comment;
        EventBus.getDefault().post(cardUpdateEvent);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void showOfflineError() {
        showErrorSnackBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers at priority 10 only if not already registered; the registration is removed in
        // onDestroyView.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }

    @Override
    public void onDestroyView() {
        // Cancels presenter work and unbinds the views, so bound fields must not be used after
        // this point.
        super.onDestroyView();
        if (mCardCommentListPresenter != null) {
            mCardCommentListPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }


    public void showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    /**
     * Must be implemented by the hosting activity; onCreateView reads its three values once.
     */
    public interface CardCommentListener {
        SessionManagerService getSessionManagerService();

        Card getCard();

        User getCurrentUser();
    }


    /**
     * EventBus delivers this on the main thread. For a matching card id (compared ignoring case),
     * it only logs.
     */
    public void onEventMainThread(SyncCardCommentsEvent mSyncCardCommentsEvent) {
        if (card != null && mSyncCardCommentsEvent.cardId != null && mSyncCardCommentsEvent.cardId.equalsIgnoreCase(card.id)) {
            if (EdDataConstant.enableLog) {
                Timber.d("Update the UI part after syncing Comments...");
            }
        }
    }

    public void onEventMainThread(UpdateCommentEvent mUpdateCommentEvent) {
        // Asks the adapter to refresh the row of the changed comment.
        if (mUpdateCommentEvent != null && mUpdateCommentEvent.getComment() != null) {
            commentAdapter.updateComment(mUpdateCommentEvent.getComment());
        }
    }

    private void openProfile(Context context, int id, boolean isMyProfile, String location, AmplitudeEventParameters amplitudeEventParameters) {
        // The profile opens in organization 0 when there is no current user.
        ProfileNavigator.openUserProfile(context, currentUser != null ? currentUser.organizationId : 0, id, isMyProfile, location,
                amplitudeEventParameters);
    }

}
