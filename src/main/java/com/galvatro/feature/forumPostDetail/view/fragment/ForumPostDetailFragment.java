/*
 * Shows one forum post and its comments in a list, and lets the user comment with @-mention
 * suggestions, like the post and comments, and pull to refresh. The hosting activity supplies the
 * post, the user and the session manager through ForumPostDetailListener in onCreate. onCreateView
 * binds views and wires the text watcher and the refresh gesture; onActivityCreated then injects
 * the presenter, builds the adapters, inserts the post header and asks for the first page. Results
 * come back through the ForumPostDetailView methods, which update the adapter and the paging state
 * held in lastCommentId, commentOffset, firstPage and refreshing. The presenter is started in
 * onResume, stopped in onPause and unsubscribed in onDestroyView.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.di.components.ForumPostDetailComponent;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;
import com.galvatro.feature.forumPostDetail.view.ForumPostDetailView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.forumPostDetail.view.adapter.CommentListAdapter;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Row 0 of the comment list is always the post itself. Every post update, such as votes or the
 * comment count, is written back into that row through replaceForumPostItem(0, ...).
 */
public class ForumPostDetailFragment extends LoadDataFragment implements ForumPostDetailView {

    /**
     * Type given to the placeholder Comment that holds the post header row at position 0.
     */
    public static final String POST_DETAIL_TYPE = "post detail";

    @Inject
    ForumPostDetailPresenter mForumPostDetailPresenter;
    @BindView(R.id.post_comment_recycler_view)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.forum_post_detail_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindString(R.string.create_forum_post_failed_to_upload_image)
    String mCreateForumPostfailedToUploadImage;
    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;
    @BindView(R.id.post_comment)
    AppCompatAutoCompleteTextView mPostComment;
    @BindView(R.id.post_comment_button)
    AppCompatImageView mPostCommentButton;
    @BindString(R.string.write_a_comment)
    public String mWriteComment;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.user_suggestion_rv)
    MaxHeightControlRecyclerView mUserSuggestionRv;

    /**
     * Set only in injectDependencies, from the listener. setLikeStatus uses it whenever a post is
     * present.
     */
    SessionManagerService sessionManager;
    private Context context;
    /**
     * Non-null only when the hosting activity implements ForumPostDetailListener.
     */
    private ForumPostDetailListener listener;
    private ForumPost forumPost;
    private User user;
    private Unbinder unbinder;
    private CommentListAdapter commentAdapter;
    /**
     * Id of the last comment in the most recent page. It goes to the presenter as the paging
     * cursor, and 0 means start from the beginning.
     */
    private int lastCommentId = 0;
    /**
     * Grows by 10 each time older comments are requested, matching the page size of 10 used in
     * loadComments.
     */
    private int commentOffset = 0;
    /**
     * Tells showComments whether the next page replaces the list or is appended as older comments.
     */
    private boolean firstPage = true;
    /**
     * Passed to the presenter with the next load, and cleared when either showComments or
     * showCommentsError arrives.
     */
    private boolean refreshing = false;
    /**
     * Cursor position after the last edit, or -1 when no mention is in progress. The mention query
     * ends here.
     */
    private int mentionStart = -1;
    /**
     * Index of the last '@' before the edit point, or -1. The mention query starts one character
     * after it.
     */
    private int mentionAtIndex = -1;

    private UserSuggestionListAdapter userSuggestionAdapter;

    /**
     * Implemented by the hosting activity. It is the only source of the post and user, and the way
     * post changes flow back out.
     */
    public interface ForumPostDetailListener {
        void updateForumPost(ForumPost forumPost);

        void openResource(Resource resource);

        void handleAction(String url, String title);

        SessionManagerService getSessionManager();

        User getUser();

        ForumPost getForumPost();
    }

    /** True when the last vote on the post was a like, false when it was an unlike */
    private boolean liked;

    public ForumPostDetailFragment() {
    }

    public static ForumPostDetailFragment newInstance() {
        return new ForumPostDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity doubles as the listener, so post and user are read here, before any view or
        // presenter work needs them.
        context = getActivity();
        if (context instanceof ForumPostDetailListener) {
            listener = (ForumPostDetailListener) context;
        }
        if (listener != null) {
            forumPost = listener.getForumPost();
            user = listener.getUser();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.forum_post_detail_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPostComment.setHint(mWriteComment);
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Example of typing "o" into "hi @j": start is 5, the cursor (mentionStart) is
                    // 6, and mentionAtIndex is the last '@' in "hi @j", which is 3.
                    mentionStart = mPostComment.getSelectionStart();
                    mentionAtIndex = s.toString().substring(0, start).lastIndexOf("@");
                    if (s.toString().contains("@")) {
                        // Text before the last '@' in the whole string; its final character
                        // decides whether that '@' begins a word.
                        String ss = s.toString().substring(0, s.toString().lastIndexOf("@"));

                        char lastChar;
                        if (ss.length() == 0) {
                            lastChar = ' ';
                        } else {
                            lastChar = ss.charAt(ss.length() - 1);
                        }

                        // a mention starts only at the beginning of the text or after a space
                        if (lastChar != ' ') {
                            return;
                        }
                        // When the text ends in "@", split drops the trailing empty piece and
                        // returns one element, so no query exists yet and the suggestions are
                        // hidden.
                        if (s.toString().split("@").length < 2) {
                            mUserSuggestionRv.setVisibility(View.GONE);
                            return;
                        }
                        // With the example above this is the substring from 4 to 6, "jo". A query
                        // of one character or fewer is not sent, so suggestions wait for at least
                        // two letters.
                        String query = s.toString().substring(mentionAtIndex + 1, mentionStart);

                        if (query.contains(" ")) return;// only if one complete word
                        if (query.length() > 1) {
                            mForumPostDetailPresenter.loadUserSuggestions(query);
                        }
                    } else {
                        mUserSuggestionRv.setVisibility(View.GONE);
                    }
                } else {
                    mUserSuggestionRv.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is tinted with the organisation colour and enabled only while
                // the trimmed text is non-empty.
                if (!mPostComment.getText().toString().trim().isEmpty()) { // Enable Button
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY);// Disable Button
                    mPostCommentButton.setEnabled(false);
                }
            }
        });
        // Pulling to refresh reloads the comments from the beginning
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshComments();
                    }
                }
        );
        return view;
    }

    /**
     * Resets the cursor and first-page flag so the response replaces the list instead of being
     * appended.
     */
    void refreshComments() {
        // Reload from the first comment
        lastCommentId = 0;
        refreshing = true;
        // The next loaded page is treated as the first one
        firstPage = true;
        loadComments();
    }

    /**
     * Null check matters because the presenter may answer after onDestroyView has unbound the
     * views.
     */
    void hideRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    /**
     * Bridges adapter events to the presenter and the host. Comment likes return a Single so the
     * adapter handles the result itself. Post likes go through the presenter and come back in
     * setLikeStatus.
     */
    private CommentListAdapter.CommentListAdapterListener commentAdapterListener = new CommentListAdapter.CommentListAdapterListener() {
        @Override
        public Single<ResponseResult> likeComment(Comment comment, String relatableType) {
            return mForumPostDetailPresenter.createLikeCardSingle(String.valueOf(comment.id), relatableType);
        }

        @Override
        public Single<ResponseResult> unlikeComment(Comment comment, String relatableType) {
            return mForumPostDetailPresenter.createUnLikeCardSingle(String.valueOf(comment.id), relatableType);
        }

        @Override
        public void onResourceClick(Resource resource) {
            listener.openResource(resource);
        }

        @Override
        public void likePost(int forumPostId, String relatableType) {
            // Records the direction of this vote so setLikeStatus knows which way to roll back if
            // the request fails.
            liked = true;
            mForumPostDetailPresenter.likeCard(String.valueOf(forumPostId), relatableType);
        }

        @Override
        public void unlikePost(int forumPostId, String relatableType) {
            liked = false;
            mForumPostDetailPresenter.likeCardAgain(String.valueOf(forumPostId), relatableType);
        }

        @Override
        public void onLoadPreviousComments() {
            // Moves the paging offset back by one page of 10 before asking for the next, older
            // page.
            commentOffset += 10;
            loadComments();
        }

        @Override
        public void onNoNetwork() {
            showErrorMessage();
        }

        @Override
        public void trackEvent(String event) {
            ForumPostDetailFragment.this.trackEvent(event);
        }

        @Override
        public void openLink(String url, String title) {
            ForumPostDetailFragment.this.listener.handleAction(url, title);
        }

        @Override
        public int getMaxImageWidth() {
            return user != null ? user.organizationId : 0;
        }
    };

    /**
     * Replaces the partly typed mention with the chosen user's handle.
     */
    private UserSuggestionListAdapter.OnItemClickListener userSuggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User user) {
            try {
                mUserSuggestionRv.setVisibility(View.GONE);

                String secondText = "";
                String commentText = mPostComment.getText().toString();
                // Example: with "hi @jo" and mentionAtIndex 3, secondText becomes "hi " + handle +
                // " ". The '@' and the partial query are dropped.
                if (mentionAtIndex > -1 && mentionAtIndex < commentText.length()) {
                    secondText = commentText.substring(0, mentionAtIndex) + user.handle + " ";
                }
                // When the cursor was not at the end, the text after it is kept after the inserted
                // handle. Otherwise the text becomes only the prefix and handle.
                if (mentionStart > -1 && mentionStart < commentText.length()) {
                    commentText = secondText + commentText.substring(mentionStart);
                    mPostComment.setText(commentText);
                } else {
                    mPostComment.setText(secondText);
                }

                // Clearing both indices stops a later click from splicing at stale positions.
                mentionAtIndex = -1;
                mentionStart = -1;
                // Puts the cursor after the inserted handle so typing continues from there.
                mPostComment.setSelection(mPostComment.getText().length());
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("ForumPostDetailFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
                }
            }
        }

    };

    /**
     * The comment list starts empty and is filled by addPostHeader and showComments. The
     * suggestion list may grow to at most one third of the screen height, e.g. 640 px on a 1920 px
     * display.
     */
    private void setupAdapters() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mCommentRecyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentListAdapter(getActivity(), mCommentRecyclerView, new ArrayList<Comment>());
        commentAdapter.setListener(commentAdapterListener);
        mCommentRecyclerView.setAdapter(commentAdapter);
        if (forumPost != null) {
            commentAdapter.setForumPost(forumPost);
        }
        // The suggestion list needs its own layout manager, because a RecyclerView layout manager
        // cannot serve two lists.
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mUserSuggestionRv.setMaxHeight((size.y / 3));

        mUserSuggestionRv.setLayoutManager(layoutManager);
        userSuggestionAdapter = new UserSuggestionListAdapter(getActivity(), new ArrayList<User>());
        userSuggestionAdapter.setOnItemClickListener(userSuggestionClickListener);
        mUserSuggestionRv.setAdapter(userSuggestionAdapter);
    }

    /**
     * Inserts the header placeholder straight into the adapter's list. Notifying inside post()
     * defers the change until the RecyclerView is ready to take it.
     */
    private void addPostHeader() {
        List<Comment> list = commentAdapter.getComments();
        Comment comment = new Comment();
        comment.type = POST_DETAIL_TYPE;
        list.add(0, comment);
        mCommentRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                commentAdapter.notifyItemInserted(0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Order matters: the presenter must be injected before loadComments uses it, and the
            // adapter must exist before the header is added.
            injectDependencies();
            setupAdapters();
            addPostHeader();
            // Posts without comments skip the network request; the list then shows only the
            // header.
            if (forumPost != null && forumPost.commentsCount != 0) {
                loadComments();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in ForumPostDetailFragment: " + e);
            }
        }
        trackEvent("view_post_detail");
    }

    private void loadComments() {
        if (mForumPostDetailPresenter != null && forumPost != null && listener != null) {
            // Requests one page of 10 comments after lastCommentId at the current offset.
            this.mForumPostDetailPresenter.loadComments(forumPost.id, 10, lastCommentId, listener.getUser().uid, commentOffset, refreshing);
        }
        // This check runs after the request is issued, so with no network the request still goes
        // out and the no-internet bar is shown as well.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showErrorMessage();
        }
    }

    private void injectDependencies() {
        ForumPostDetailComponent forumPostDetailComponent = getComponent(ForumPostDetailComponent.class);
        forumPostDetailComponent.inject(this);
        // The presenter gets this fragment as its view, so its callbacks land in the
        // ForumPostDetailView methods below.
        mForumPostDetailPresenter.setView(this);
        if (listener != null) {
            sessionManager = listener.getSessionManager();
        }
    }

    @Override
    public void setLikeStatus(boolean success) {
        // On failure the count and upVoted flag move opposite to the last vote. After a failed
        // like, votesCount drops by one and upVoted becomes false; after a failed unlike, it rises
        // by one and becomes true.
        if (forumPost != null && !success) {
            if (liked) {
                forumPost.votesCount--;
                forumPost.upVoted = false;
                commentAdapter.replaceForumPostItem(0, forumPost);
            } else {
                forumPost.votesCount++;
                forumPost.upVoted = true;
                commentAdapter.replaceForumPostItem(0, forumPost);
            }
        }
        // Whether or not the vote succeeded, the current post state is saved through the session
        // manager and handed back to the host activity.
        if (forumPost != null) {
            sessionManager.updateForumPost(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("updateForumPost onSuccess ==>> " + value);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the updateForumPost " + error.getMessage());
                }
            }, forumPost);
            listener.updateForumPost(forumPost);
        }

    }

    @Override
    public void refreshLikeState() {
        trackEvent("like_post");
    }

    @Override
    public void showComments(final List<Comment> comments) {
        hideRefreshing();
        refreshing = false;
        // An empty page leaves the list and cursor unchanged, but the refresh spinner is still
        // hidden.
        if (comments.size() != 0) {
            if (!firstPage) {
                Collections.reverse(comments);
                lastCommentId = comments.get(comments.size() - 1).id;
            } else {
                firstPage = false;
                commentAdapter.resetToForumPost();
                int size = comments.size();
                lastCommentId = comments.get(size - 1).id;
            }
            commentAdapter.appendComments(comments);
        }
    }

    @Override
    public void addComment(Comment comment) {
        // The post's comment count is raised before the new comment is added, so the header row
        // shows the new total.
        if (forumPost != null) {
            forumPost.commentsCount += 1;
            commentAdapter.replaceForumPostItem(0, forumPost); // re-paint the card in order to be updated with the
            // new comments count  value
        }
        commentAdapter.addComment(comment);
        trackEvent("write_comment");
    }

    @Override
    public void showCommentsError() {
        hideRefreshing();
        refreshing = false;
    }

    @Override
    public void showUserSuggestions(List<User> users) {
        // Null or empty results hide the list instead of showing stale suggestions.
        if (userSuggestionAdapter == null || users == null || users.size() <= 0) {
            mUserSuggestionRv.setVisibility(View.GONE);
        } else {
            mUserSuggestionRv.setVisibility(View.VISIBLE);
            // A copy of the list is handed to the adapter.
            userSuggestionAdapter.updateUsers(new ArrayList<>(users));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.post_comment_button)
    void postForumComment() {
        // Without a network only the snackbar is shown and the typed text is kept.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showErrorMessage();
        } else if (mPostComment != null && !mPostComment.getText().toString().trim().isEmpty()) {
            if (context != null)
                SystemUtil.hideKeyboard(context, mPostComment);
            if (mForumPostDetailPresenter != null && forumPost != null && listener != null && listener.getUser() != null) {
                mForumPostDetailPresenter.postComment(forumPost.id, mPostComment.getText().toString().trim(), listener.getUser().uid);
            }
            // The field is cleared even when the presenter call is skipped because the post, user
            // or listener is missing.
            mPostComment.setText("");
            mPostComment.clearFocus();
        } else {
            if (mPostComment != null && mPostComment.getText().toString().trim().isEmpty()) {
                showMessage(getResources().getString(R.string.card_comment_post_empty_message));
            }
        }
    }


    @Override
    public void showErrorMessage() {
        // The snackbar is tinted by organisation, using 0 when no user is known.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }


    /**
     * Maps action names, ignoring case, to analytics calls; unknown names and null are ignored.
     */
    private void trackEvent(String action) {
        if (action != null) {
            if (action.equalsIgnoreCase("view_post_detail")) {
                AmplitudeUtil.logForumPostViewDetail();

            } else if (action.equalsIgnoreCase("write_comment")) {
                AmplitudeUtil.logForumPostWriteComment();
            } else if (action.equalsIgnoreCase("like_comment")) {
                AmplitudeUtil.logForumPostLikeComment();
            } else if (action.equalsIgnoreCase("like_post")) {
                AmplitudeUtil.logForumPostLikePost();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mForumPostDetailPresenter.start();
        // Picks up any newer copy of the post from the host and keeps the current one when the
        // host returns null.
        forumPost = listener != null && listener.getForumPost() != null ? listener.getForumPost() : forumPost;
    }

    @Override
    public void onPause() {
        super.onPause();
        mForumPostDetailPresenter.stop();
    }

    /**
     * Subscriptions are dropped before the views are unbound, so pending results do not reach
     * views that are already null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mForumPostDetailPresenter != null) {
            mForumPostDetailPresenter.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
