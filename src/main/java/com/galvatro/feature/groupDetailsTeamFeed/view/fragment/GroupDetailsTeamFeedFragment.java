/*
 * Shows a group's team feed as a comment list, with a composer at the bottom that suggests users
 * to mention after an "@". On activity creation it injects the presenter, registers itself as the
 * presenter's comment view, builds the lists and requests the first page. The presenter answers
 * through the GroupCommentView callbacks such as showComments, updateComment, removeComment,
 * removeReply, showLikedUsers and showCardComment. The current user and session manager come from
 * the hosting activity through the listener interface, and the user's organizationId drives
 * colours, snackbars and profile navigation. The text watcher and the suggestion click listener
 * share the mention indices, and the menu callback and postComment share the reply target.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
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
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent;
import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.feature.groupDetails.view.GroupCommentView;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

/**
 * Defines the behavior functionality of Team feed fragment.
 */
public class GroupDetailsTeamFeedFragment extends LoadDataFragment implements GroupCommentView {


    @BindView(R.id.feed_list_rv)
    RecyclerView mFeedListRv;


    @BindString(R.string.group_feed_activity_will_appear_heare)
    String mActivityAppearHereMessage;


    @BindView(R.id.be_the_first_to_comment_team_feed)
    AppCompatTextView mActivityAppearHereMessageView;

    @BindView(R.id.group_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.write_a_comment)
    String mWriteACommentString;

    @BindString(R.string.group_feed_nothing_in_your_activity)
    String mNothingActivityMessage;

    @BindView(R.id.no_comment_message_team_feed)
    AppCompatTextView mNothingActivityMessageView;

    @BindView(R.id.post_button)
    AppCompatTextView mPostButtonView;

    @BindString(R.string.create_forum_post_post)
    String mPostButtonString;

    @BindView(R.id.user_suggestion_rv)
    MaxHeightControlRecyclerView mUserSuggestionRV;

    @BindView(R.id.post_comment)
    AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.card_no_comment_container)
    RelativeLayout mNoGroupFeedFound;

    @BindView(R.id.card_no_comment)
    RelativeLayout mNoCardCommentContainer;

    @BindView(R.id.team_feed_no_comment)
    RelativeLayout mNoTeamFeedCommentContainer;

    @BindView(R.id.nested_scroll_for_no_comment)
    NestedScrollView mNestedScrollViewForNoComment;

    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;

    @BindString(R.string.exception_message_not_found)
    String mExceptionMessageNotFound;

    @BindString(R.string.delete_comments_successful_message)
    String mDeletedCommentCardSuccessfully;

    @BindString(R.string.bottom_sheet_delete)
    String mDeleteStr;

    @Inject
    GroupDetailsPresenter mGroupDetailsPresenter;

    /**
     * Set only when the hosting activity implements the listener interface; without it user stays
     * null, so loadComments sends no request.
     */
    private GroupDetailsTeamFeedFragmentListener listener;
    private Unbinder unbinder;
    /**
     * Id of the comment being replied to, where 0 means the next post is top-level; set by
     * onCommentMenuClicked and reset to 0 after each post.
     */
    private int parentCommentId;
    private boolean pullToRefresh;
    private Context context;
    private User user;
    private int groupId;
    private CommentListAdapter commentListAdapter;
    private UserSuggestionListAdapter userSuggestionAdapter;
    private boolean isTeamAdmin;
    /**
     * Nothing here changes pageOffset, so every loadComments call asks for the first page of 20
     * comments.
     */
    private int pageSize = 20, pageOffset = 0;
    /**
     * Character range of the mention being typed, where -1 means none is pending; the text watcher
     * writes it and the suggestion click listener reads it and then resets both values to -1.
     */
    private int mentionEndIndex = -1, mentionStartIndex = -1;
    private int commentPosition;
    private int organizationId;

    /**
     * pullToRefresh, groupId and isTeamAdmin all go into the arguments bundle.
     */
    public GroupDetailsTeamFeedFragment newInstance(int groupId, boolean pullToRefresh, boolean isTeamAdmin) {
        // Builds a fresh fragment instead of configuring this one; onCreateView reads the three
        // arguments back.
        GroupDetailsTeamFeedFragment fragment = new GroupDetailsTeamFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("pull_to_refresh", pullToRefresh);
        bundle.putInt("group_id", groupId);
        bundle.putBoolean("is_team_admin", isTeamAdmin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for views, keyboard and navigation, and it is also
        // checked for the listener interface.
        context = getActivity();
        if (context instanceof GroupDetailsTeamFeedFragmentListener) {
            listener = (GroupDetailsTeamFeedFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getCurrentUser();
        }
        // Falls back to organization 0 when no user is available.
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_details_team_feed_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // pull_to_refresh is read only when present, so otherwise it keeps its false default;
        // group_id and is_team_admin fall back to the current field values.
        if (bundle != null && bundle.containsKey("pull_to_refresh")) {
            pullToRefresh = bundle.getBoolean("pull_to_refresh");
        }
        if (bundle != null) {
            groupId = bundle.getInt("group_id", groupId);
            isTeamAdmin = bundle.getBoolean("is_team_admin", isTeamAdmin);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first because it sets the presenter and registers this fragment as its
        // comment view, and loadComments needs both so that results come back to showComments.
        injectDependencies();
        setupViews();
        loadComments();
    }

    /**
     * Initialize layout views.
     */
    private void setupViews() {
        mNothingActivityMessageView.setText(mNothingActivityMessage);
        mActivityAppearHereMessageView.setText(mActivityAppearHereMessage);
        mPostComment.setHint(mWriteACommentString);
        mPostButtonView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mPostButtonView.setText(mPostButtonString);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        // Caps the suggestion list at a third of the display height, for example 640 px on a
        // display 1920 px tall.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        mUserSuggestionRV.setMaxHeight(point.y / 3);
        mUserSuggestionRV.setLayoutManager(layoutManager);
        // Starts empty; showLikedUsers fills it with the results of the mention search.
        userSuggestionAdapter = new UserSuggestionListAdapter(context, new ArrayList<>());
        userSuggestionAdapter.setOnItemClickListener(suggestionClickListener);
        mUserSuggestionRV.setAdapter(userSuggestionAdapter);

        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Example: typing "o" into "hi @jo" gives start 5 and caret 6, so mentionEndIndex
                // is 6 and the last "@" before start gives mentionStartIndex 3. The text before
                // that "@" ends with a space, and splitting on "@" gives two parts, so the mention
                // is characters 4 to 6, "jo", and a search for "jo" runs.
                if (!TextUtils.isEmpty(charSequence)) {
                    mentionEndIndex = mPostComment.getSelectionStart();

                    String mention = charSequence.toString().substring(0, start);
                    mentionStartIndex = mention.lastIndexOf("@");

                    if (charSequence.toString().contains("@")) {
                        // A mention counts only when its "@" opens the text or follows a space;
                        // otherwise the suggestion list keeps its current visibility.
                        String text = charSequence.toString().substring(0, charSequence.toString().lastIndexOf("@"));
                        if (text.length() == 0 || text.charAt(text.length() - 1) == ' ') {
                            if (mGroupDetailsPresenter != null) {
                                // Cancels any earlier suggestion search before a new one can
                                // start.
                                mGroupDetailsPresenter.unsubscribeUserSuggestions();
                            }
                            String[] array = charSequence.toString().split("@");
                            // For "hi @" the split drops the trailing empty part and gives one
                            // element, so the list is hidden until a character follows the "@".
                            if (array.length >= 2) {
                                mention = charSequence.toString().substring(mentionStartIndex + 1, mentionEndIndex);
                                // A search starts only once the mention has at least two
                                // characters and no space.
                                if (!mention.contains(" ") && mention.length() > 1) {
                                    mGroupDetailsPresenter.searchUserSuggestions(mention);
                                }
                            } else {
                                mUserSuggestionRV.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mUserSuggestionRV.setVisibility(View.GONE);
                    }
                } else {
                    mUserSuggestionRV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        WrapContentLinearLayoutManager addFeedLayoutManager = new WrapContentLinearLayoutManager(context);
        mFeedListRv.setLayoutManager(addFeedLayoutManager);
        commentListAdapter = new CommentListAdapter(getActivity(), mFeedListRv, new ArrayList<>(), "group_details_screen_type");
        commentListAdapter.setActionListener(commentActionListener);
        mFeedListRv.setAdapter(commentListAdapter);
    }

    private UserSuggestionListAdapter.OnItemClickListener suggestionClickListener = new UserSuggestionListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User user) {
            try {
                mUserSuggestionRV.setVisibility(View.GONE);
                String oldMessage = mPostComment.getText().toString();
                String newString = "";

                if (mentionStartIndex > -1 && mentionStartIndex < oldMessage.length()) {
                    // Example: for "hi @jo there" with range 3 to 6, the text becomes "hi " plus
                    // the handle plus a space, then " there" is appended because 6 is before the
                    // end. When the caret was at the very end, nothing is appended.
                    newString = oldMessage.substring(0, mentionStartIndex) + user.handle + " ";
                }

                if (mentionEndIndex > -1 && mentionEndIndex < oldMessage.length()) {
                    newString += oldMessage.substring(mentionEndIndex);
                    mPostComment.setText(newString);
                } else {
                    mPostComment.setText(newString);
                }
                mentionStartIndex = -1;
                mentionEndIndex = -1;
                // Moves the caret to the end of the rewritten text.
                mPostComment.setSelection(mPostComment.getText().length());
            } catch (Exception e) {
                // Exceptions from the rewrite are swallowed and logged only when logging is
                // enabled.
                if (EdDataConstant.enableLog) {
                    Timber.e("GroupDetailsTeamFeedFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
                }
            }
        }
    };

    /**
     * Handle user's action(like,dislike comment) on Team feed comment list
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public void onCommentClicked(Comment comment) {
        }

        @Override
        public void onCommentLikeToggled(Comment comment, boolean like) {
        }

        @Override
        public Single likeOrUnlikeComment(String commentId, String contentType, boolean createLike) {
            // Returns the presenter's likeCard Single for the id and content type.
            return mGroupDetailsPresenter.likeCard(commentId, contentType);
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return listener.provideSessionManager();
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public void onLoadMore() {
            // A request for more comments only shows the no-internet snackbar.
            showSnackBar();
        }

        @Override
        public void onReplySubmitted(int cardId, String screenType) {
            // The loaded card comes back through showCardComment.
            mGroupDetailsPresenter.loadCardDetail(cardId, screenType);
        }

        @Override
        public void onCommentMenuClicked(int position, int commentId) {
            // Makes the tapped comment the reply target: the next postComment sends a reply with
            // this id and position. The keyboard opens on the composer and the list scrolls to
            // that comment.
            parentCommentId = commentId;
            commentPosition = position;
            SystemUtil.showKeyboard(context, mPostComment);
            if (mFeedListRv.getLayoutManager() != null) {
                mFeedListRv.getLayoutManager().smoothScrollToPosition(mFeedListRv, null, position);
            }
        }

        @Override
        public void onCommentDeleteRequested(final Comment comment, final int parentId) {
            ArrayList<CreateBottomSheetItem> elements = new ArrayList<>();
            // Delete is offered to organization admins, team admins, on comments linked to a team,
            // or when canModifyComment allows it; otherwise the sheet opens with no items.
            if (UserPermissionUtil.isAdmin(user) || isTeamAdmin
                    || comment != null && comment.linkable != null && "team".equalsIgnoreCase(comment.linkable.type)
                    || PresentationUtility.canModifyComment(user, comment, null)) {
                elements.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));
            }
            CommentBottomSheetDialog commentBottomSheetDialog = new CommentBottomSheetDialog(context, elements, null, comment,
                    user != null ? user.organizationId : 0, null, new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                @Override
                public void displayMessage(String message) {
                    showMessage(message);
                }

                @Override
                public void onDeleteConfirmed() {
                    if (mGroupDetailsPresenter != null && comment != null && comment.id > 0) {
                        // A positive parentId is treated as a reply, while parentId 0 is always
                        // treated as a top-level feed comment.
                        if (parentId > 0) {
                            mGroupDetailsPresenter.deleteTeamFeedSubComment(parentId, comment.id);
                        } else {
                            mGroupDetailsPresenter.deleteTeamFeedComment(comment.id);
                        }
                    }
                }
            });
            commentBottomSheetDialog.showBottomSheet();

        }

        @Override
        public void onUserClicked(User user) {
            // The outer this is needed because the parameter shadows the user field; isSameUser
            // decides whether the profile opens as the viewer's own.
            openProfile(context, user.id, EdDataUtility.isSameUser(GroupDetailsTeamFeedFragment.this.user, user),
                    "group_details_screen_type", null);
        }

        @Override
        public void onMentionSearch(String text) {
            // Shows the search text as a message.
            showMessage(text);
        }

        @Override

        public void onReplyClicked(int orgId, String url) {
            PresentationUtility.openLink(context, url, null, orgId);
        }
    };

    public void showSnackBar() {
        // Uses organization 0 when no user is set.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    private void loadComments() {
        // Without a presenter or a user, no loading indicator is shown and no request is sent.
        if (mGroupDetailsPresenter != null && user != null) {
            showLoading();
            mGroupDetailsPresenter.loadGroupFeedList(groupId, pageSize, pageOffset, pullToRefresh, user.id, user.uid);
        }
    }

    /**
     * Granting access to GroupDetailsTeamFeedFragment.
     */
    private void injectDependencies() {
        // Fills mGroupDetailsPresenter through the component; the next line links the presenter
        // back to this view.
        getComponent(GroupDetailsComponent.class).inject(this);
        mGroupDetailsPresenter.setCommentView(this);
    }

    /**
     * Send the comment to the team feed
     */
    @OnClick(R.id.post_button)
    void postComment() {
        // Connectivity is checked first, so offline taps only show the snackbar and keep the typed
        // text.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            return;
        }
        if (mPostComment != null && !mPostComment.getText().toString().trim().isEmpty()) {
            SystemUtil.hideKeyboard(context, mPostComment);
            // Sends the trimmed text, and uses uid 0 when there is no user. A parentCommentId
            // above 0 makes it a reply, and updateComment later receives the same position and
            // parent id.
            mGroupDetailsPresenter.postTeamFeedComment(mPostComment.getText().toString().trim(), groupId,
                    commentPosition, parentCommentId, true, user != null ? user.uid : 0);
            // Only the reply target is reset; commentPosition keeps its last value until the next
            // menu tap.
            parentCommentId = 0;
            mPostComment.setText("");
            mPostComment.clearFocus();
        } else if (mPostComment != null && mPostComment.getText() != null) {
            // Text made only of whitespace shows the empty-post message and sends nothing.
            if (mPostComment.getText().toString().trim().isEmpty()) {
                showMessage(mPostEmptyMessage);
            }
        }
    }

    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showComments(List<Comment> comments) {
        hideLoading();
        // A null or empty result leaves the current items in place; a non-empty one replaces them
        // all.
        if (comments != null && comments.size() > 0) {
            commentListAdapter.clearComments();
            commentListAdapter.prependComments(comments);
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Runs after every load, insert and removal. With no items, the placeholder scroll view
        // shows the team-feed empty container and hides the card one; with items, the whole
        // placeholder is hidden.
        if (commentListAdapter != null && commentListAdapter.getItemCount() < 1) {
            mNestedScrollViewForNoComment.setVisibility(View.VISIBLE);
            mNoGroupFeedFound.setVisibility(View.VISIBLE);
            mNoCardCommentContainer.setVisibility(View.GONE);
            mNoTeamFeedCommentContainer.setVisibility(View.VISIBLE);
        } else {
            mNestedScrollViewForNoComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardComment(Card card, String screenType) {
        if (card != null) {
            // The hosting activity opens the card.
            listener.openCard(card, screenType);
        } else {
            showMessage(mExceptionMessageNotFound);
        }
    }

    @Override
    public void updateComment(Comment comment, int commentPosition, int parentCommentId) {
        if (comment != null && commentListAdapter != null) {
            // A reply is inserted locally under its parent, while a new top-level comment triggers
            // a reload of the first page from the server, which holds the new comment.
            if (parentCommentId > 0) {
                commentListAdapter.addReply(comment, commentPosition);

            } else {
                pullToRefresh = true;
                loadComments();
            }
        }
        updateEmptyState();
    }

    @Override
    public void showLikedUsers(List<User> likersList) {
        // Fills the mention suggestion list with a copy of the users, or hides the list when there
        // are none.
        if (likersList != null && likersList.size() > 0) {
            mUserSuggestionRV.setVisibility(View.VISIBLE);
            userSuggestionAdapter.updateUsers(new ArrayList<>(likersList));
        } else {
            mUserSuggestionRV.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeComment(int commentId) {
        // The id is handed to the adapter's removeComment with the deletion success message.
        commentListAdapter.removeComment(commentId, mDeletedCommentCardSuccessfully);
        updateEmptyState();
    }

    @Override
    public void removeReply(int parentCommentId, int replyId) {
        // The success message shows only when the adapter reports that it removed the reply.
        if (commentListAdapter != null && commentListAdapter.removeReply(parentCommentId, replyId)) {
            showMessage(mDeletedCommentCardSuccessfully);
        }
        updateEmptyState();
    }

    private void openProfile(Context context, int userId, boolean isCurrentUser, String via, AmplitudeEventParameters amplitudeEventParameters) {
        // Opens the profile under the viewer's organization, or organization 0 when there is no
        // user.
        ProfileNavigator.openUserProfile(context,
                user != null ? user.organizationId : 0, userId, isCurrentUser, via, amplitudeEventParameters);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGroupDetailsPresenter != null) {
            // Drops the presenter's subscriptions so late results do not reach views that are
            // about to be unbound.
            mGroupDetailsPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The hosting activity must implement this for cards to open, the session manager to be
     * supplied and the feed to load.
     */
    public interface GroupDetailsTeamFeedFragmentListener {
        void openCard(Card card, String screenType);

        SessionManagerService provideSessionManager();

        User getCurrentUser();
    }
}
