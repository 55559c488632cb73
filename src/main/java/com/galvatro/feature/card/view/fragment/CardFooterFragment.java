/*
 * Displays the footer of a detailed card: like and comment counts, a horizontal list of voters, a
 * bookmark toggle, and a comment box that suggests users when an @-mention is typed. In onCreate
 * the parent fragment, as CardFooterFragmentListener, supplies the current user and the session
 * manager. onCreateView binds the views, and onActivityCreated injects the presenter, so setCard
 * must run after the views exist. Clicks go to the presenter, which answers through the
 * CardFooterView callbacks. After a successful change the fragment keeps the returned card, saves
 * it through the session manager, tells the listener and posts an UpdateCardEvent on the EventBus.
 */
package com.galvatro.feature.card.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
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
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.CardFooterView;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter;
import com.galvatro.feature.detailedCard.view.VoterViewAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.journey.di.component.JourneyComponent;
import com.galvatro.feature.journey.view.activity.DetailedJourneyActivity;
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.MaxHeightControlRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardFooterFragment extends BaseFragment implements CardFooterView {

    /**
     * Host activity, captured in onCreate. It is later cast to Activity to read the display size,
     * and its type decides which DI component injects the presenter.
     */
    private Context context;
    /**
     * Card on screen, replaced by setCard, updateCard and successful presenter callbacks, and its
     * vote and comment counts are changed in place. Most update methods read it without a null
     * check, so they expect setCard to have run with a non-null card.
     */
    private Card card;

    /**
     * Injected only when the host is DetailedJourneyActivity or MultiQuestionQuizDetailActivity.
     * Otherwise it stays null, and the click handlers that check it do nothing.
     */
    @Inject
    CardFooterPresenter mCardFooterPresenter;

    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;

    @BindDrawable(R.drawable.ic_like)
    public Drawable mDrawableLike;

    @BindColor(R.color.light_black)
    int mColorBlack;

    @BindColor(R.color.light_gray)
    int mColorLightGray;

    @BindView(R.id.voters_like_count_tv)
    AppCompatTextView mVoterLikeCountTextView;

    @BindView(R.id.voters_comment_count_tv)
    AppCompatTextView mVoterCommentCountTextView;

    @BindString(R.string.detailedcard_like_label)
    public String mLikeLabel;

    @BindString(R.string.detailedcard_comment_label)
    public String mCommentLabel;

    @BindView(R.id.close_icon)
    AppCompatImageView mCloseCommentBoxIcon;

    @BindView(R.id.detail_card_like_footer_icon)
    AppCompatImageView mFooterLikeBtnImageView;

    @BindView(R.id.detail_card_comment_footer_icon)
    AppCompatImageView mFooterCommentBtnImageView;

    @BindView(R.id.detail_card_bookmark_footer_icon)
    AppCompatImageView mFooterBookmarkBtnImageView;

    @BindDrawable(R.drawable.bookmark_selected)
    Drawable mBookmarkedDrawable;

    @BindDrawable(R.drawable.bookmark)
    Drawable mBookmarkBlackDrawable;

    @BindDrawable(R.drawable.back_arrow)
    Drawable mBackArrow;

    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;

    @BindString(R.string.yes)
    public String mYesLable;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    @BindString(R.string.card_footer_bookmark_successful_message)
    String mBookmarkSmartCardMessage;

    @BindString(R.string.card_footer_comment_failure_message)
    String mCommentFailureMessage;

    @BindString(R.string.card_footer_un_bookmark_successful_message)
    String mUnBookmarkSmartCardMessage;

    @BindString(R.string.card_footer_bookmark_failure_message)
    String mBookmarkFailureMessage;

    @BindString(R.string.bookmark_text)
    String mBookmarkText;

    @BindString(R.string.card_footer_un_book_mark_text)
    String mUnBookmarkText;

    @BindView(R.id.empty_voter_count_msg_tv)
    AppCompatTextView mEmptyVotersListMsgTV;

    @BindString(R.string.be_the_first_one_to_like)
    String mBeTheFirstOneToLike;

    @BindString(R.string.write_a_comment)
    public String mWriteComment;

    @BindString(R.string.be_the_first_one_to_comment)
    String mBeTheFirstOneToComment;

    @BindString(R.string.be_the_first_one_to_like_amp_comment)
    String mBeTheFirstOneToLikeAndComment;

    // Constraint Layouts
    @BindView(R.id.footer_container_layout)
    ConstraintLayout mFooterContainerLayout;

    @BindView(R.id.constraint_layout_card_detail_expand_comment_box)
    ConstraintLayout mCommentBoxLayout;

    @BindView(R.id.post_comment_et)
    AppCompatAutoCompleteTextView mACTPostComment;

    @BindView(R.id.post_button)
    AppCompatTextView mPostButton;

    @BindColor(R.color.new_detailed_course_gray_color)
    int mHintColor;

    @BindColor(R.color.com_facebook_button_background_color_disabled)
    int mDisableColor;

    /**
     * Stored primary colour parsed in onCreateView. The post button text takes this colour while
     * the comment box holds text.
     */
    private int accentColor;

    @BindInt(R.integer.integer_14)
    int mInteger_14;

    @BindView(R.id.voter_container_layout)
    RecyclerView mVoterViewContainerRV;

    @BindView(R.id.user_suggestion_rv)
    MaxHeightControlRecyclerView mUserSuggestionRV;

    private VoterViewAdapter voterAdapter;
    private UserSuggestionListAdapter suggestionAdapter;
    private CardFooterFragmentListener listener;
    private User currentUser;

    private SessionManagerService sessionManager;

    private Unbinder unbinder;

    /**
     * Both are -1 when no mention is pending. selectionStart holds the cursor position and
     * mentionStart the index of the last '@' before the edit start. itemClickListener uses both to
     * splice the chosen handle into the text, then resets them to -1.
     */
    private int selectionStart = -1,mentionStart = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the parent fragment does not implement CardFooterFragmentListener, this cast throws
        // ClassCastException. With no parent fragment the listener is null, so currentUser and
        // sessionManager stay null and cache saves are skipped.
        listener = (CardFooterFragmentListener) getParentFragment();
        if (listener != null) {
            currentUser = listener.getUser();
            sessionManager = listener.getSessionManager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_card_footer_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        // Organisation id 0 is passed when there is no current user. The colour string returned is
        // parsed immediately, so Color.parseColor throws if the stored value is not a valid
        // colour.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,currentUser != null?currentUser.organizationId:0));
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView is called only after inject succeeds, so presenter callbacks reach this fragment
        // only when one of the two components was found.
        if (context instanceof DetailedJourneyActivity) {
            JourneyComponent component = getComponent(JourneyComponent.class);
            if (component != null) {
                component.inject(this);
                mCardFooterPresenter.setView(this);
            }
        } else if (context instanceof MultiQuestionQuizDetailActivity) {
            MultiQuestionQuizDetailComponent component = getComponent(MultiQuestionQuizDetailComponent.class);
            if (component != null) {
                component.inject(this);
                mCardFooterPresenter.setView(this);
            }
        }
    }

    /**
     * Touches bound views, so call it only after onCreateView. A null card is stored, but nothing
     * is refreshed. Each call adds another TextWatcher through setupCommentInput and builds new
     * suggestion and voter adapters.
     */
    public void setCard(Card card) {
        this.card = card;
        if (this.card != null) {
            setupCommentInput();
            // This first updateEmptyState runs before the voter adapter exists. The like and
            // comment count updates below can run it again, so the last pass reflects the final
            // counts.
            updateEmptyState();
            setupVoterList();
            updateLikeSection();
            updateCommentSection();
            updateBookmarkIcon();
        }
    }

    /**
     * Refreshes only the comment count and its visibility; the like state, voter list and bookmark
     * icon still show the earlier card. A null card is ignored, whereas setCard stores it.
     */
    public void updateCard(Card card){
        if(card!=null){
            this.card = card;
            updateCommentSection();
        }
    }

    private void setupCommentInput() {
        setupSuggestionList();
        mACTPostComment.setHintTextColor(mHintColor);
        mACTPostComment.setHint(mWriteComment);

        mACTPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: in "hi @jo", typing 'o' gives start 5. substring(0,5) is "hi @j", so
                // mentionStart is 3 and selectionStart is 6. beforeString "hi " ends in a space
                // and split yields two parts. The keyword substring(4,6) is "jo", two characters
                // with no space, so searchUsers("jo") runs.
                if (!TextUtils.isEmpty(s)) {
                    selectionStart = mACTPostComment.getSelectionStart();

                    // Only text before the edit start is searched. So while the '@' itself is
                    // being typed, this '@' is not found, and the earlier '@', or -1, is kept.
                    mentionStart = s.toString().substring(0, start).lastIndexOf("@");


                    if (s.toString().contains("@")) {

                        String beforeString = s.toString().substring(0, s.toString().lastIndexOf("@"));

                        // A mention only starts at the beginning of the text or after a space
                        if (beforeString.length() == 0 || (beforeString.charAt(beforeString.length() - 1) == ' ')) {


                            // Called on every edit while the last '@' starts a mention, and before
                            // any new search is started.
                            if (mCardFooterPresenter != null)
                                mCardFooterPresenter.cancelUserSuggestions();

                            // String.split drops trailing empty strings, so text ending in a bare
                            // '@' gives fewer than two parts and hides the list. A keyword needs
                            // at least one character after the '@'.
                            if (s.toString().split("@").length >= 2) {

                                // The keyword runs from just after the '@' found before the edit
                                // up to the cursor, so text typed after the cursor is not part of
                                // it.
                                String keyword = s.toString()
                                        .substring(mentionStart + 1, selectionStart);

                                // A keyword must have at least two characters and no space. A
                                // finished mention such as "@jo " therefore stops triggering
                                // searches.
                                if (mCardFooterPresenter != null && !keyword.contains(" ") && keyword.length() > 1) {
                                    mCardFooterPresenter.searchUsers(keyword);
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
            public void afterTextChanged(Editable s) {
                // The colour only signals whether the text is non-blank. onPostCommentClick runs
                // its own hasText check before posting.
                if (mACTPostComment != null && mACTPostComment.getText() != null) {
                    int mPostTextColor = PresentationUtility.hasText(mACTPostComment.getText().toString())?accentColor :mDisableColor;
                    mPostButton.setTextColor(mPostTextColor);
                }
            }
        });
    }

    /**
     * Caps the suggestion list at a third of the display height, e.g. a 1920 px tall display gives
     * a 640 px maximum. The context must be an Activity for the cast. The adapter starts empty and
     * is filled by showUserSuggestions.
     */
    private void setupSuggestionList() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        height=height/3;
        mUserSuggestionRV.setMaxHeight(height);
        mUserSuggestionRV.setLayoutManager(layoutManager);
        suggestionAdapter = new UserSuggestionListAdapter(getActivity(), new ArrayList<User>());
        suggestionAdapter.setOnItemClickListener(itemClickListener);
        mUserSuggestionRV.setAdapter(suggestionAdapter);
    }

    private void setupVoterList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVoterViewContainerRV.setLayoutManager(layoutManager);
        // Uses an empty list when the card has no voters. The lambda builds a UserOnClickListener
        // for any given user through userClickListenerFor, with the session manager held at that
        // time.
        voterAdapter = new VoterViewAdapter(context, card.voters != null ? card.voters : new ArrayList<>(), (context,user) -> {
            return userClickListenerFor(context,user) ;
        });
        mVoterViewContainerRV.setAdapter(voterAdapter);
    }

    private UserOnClickListener userClickListenerFor(Context context, User user) {
            return buildUserClickListener(context,sessionManager,user);
    }

    /**
     * Public builder. The clicked user is the profile user, currentUser is the viewer, and the
     * last two arguments are null.
     */
    public UserOnClickListener buildUserClickListener(Context context, SessionManagerService service, User profileUser){
        return new UserOnClickListener(context, service, profileUser, currentUser,null,null);
    }

    /**
     * Keeps the voter strip in step with a like toggle: on like it adds the current user, on
     * unlike it removes that user by id, then it rewrites the like count text. It returns early
     * when there is no adapter, card, voter list or current user.
     */
    private void refreshVoters(boolean liked) {

        if ((voterAdapter == null) || card == null || card.voters == null
                || currentUser == null) {
            return;
        }

        if (liked) {

            // On a like, the empty state is refreshed before the add and again inside
            // updateLikeCount.
            updateEmptyState();
            voterAdapter.addUser(currentUser);

        } else {

            voterAdapter.removeUserById(currentUser.id);
        }

        // Replaces the plain number that renderLikeState wrote with the styled count and label.
        updateLikeCount();

    }

    private void setLikeState(boolean liked) {
        if (mFooterLikeBtnImageView != null) {
            mFooterLikeBtnImageView.setImageDrawable(liked ? mDrawableLikeFilled : mDrawableLike);
            // A liked icon is tinted with the organisation's stored colour, an unliked one with
            // mColorBlack. This colour is read again here, not taken from accentColor.
            mFooterLikeBtnImageView.setColorFilter(liked?Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,currentUser != null?currentUser.organizationId:0)): mColorBlack);
        }
    }

    /**
     * Needs a non-null card when bookmarking is allowed. When bookmarking is not allowed the icon
     * is set to GONE, and no branch here makes it visible again.
     */
    private void updateBookmarkIcon() {
        if (mFooterBookmarkBtnImageView != null) {
            if(UserPermissionUtil.canBookmarkContent(currentUser)){
                mFooterBookmarkBtnImageView.setImageDrawable(card.isBookmarked ? mBookmarkedDrawable : mBookmarkBlackDrawable);
                mFooterBookmarkBtnImageView.setColorFilter(card.isBookmarked?Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,currentUser != null?currentUser.organizationId:0)): mColorBlack);
            }else{
                mFooterBookmarkBtnImageView.setVisibility(View.GONE);
            }

        }
    }

    private void updateLikeSection() {
        // The like icon state is set even when liking is not permitted, although the icon is then
        // hidden.
        setLikeState(card.upVoted);

        if (UserPermissionUtil.canLikeContent(currentUser)) {
            updateLikeCount();
            mVoterViewContainerRV.setVisibility(View.VISIBLE);
        } else {
            mFooterLikeBtnImageView.setVisibility(View.GONE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
        }
    }

    /**
     * The label gets "s" only when the count is above 1, so 0 and 1 share the singular form, e.g.
     * 1 gets "" and 2 gets "s".
     */
    private void updateLikeCount() {
        mFooterLikeBtnImageView.setVisibility(View.VISIBLE);
        setCountText(card.votesCount, String.format(mLikeLabel, card.votesCount > 1 ? "s" : ""), mVoterLikeCountTextView);
        updateEmptyState();
    }


    /**
     * Without comment permission the comment icon and count are hidden. Otherwise
     * updateCommentCount shows the icon, rewrites the count and refreshes the empty state.
     */
    private void updateCommentSection() {
        if (UserPermissionUtil.canComment(currentUser)) {
            updateCommentCount();
        } else {
            mFooterCommentBtnImageView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
        }
    }

    private void updateCommentCount() {
        mFooterCommentBtnImageView.setVisibility(View.VISIBLE);
        setCountText(card.commentsCount, String.format(mCommentLabel, card.commentsCount > 1 ? "s" : ""), mVoterCommentCountTextView);
        updateEmptyState();
    }

    /**
     * Builds "<count> <label>": the count in bold and mColorBlack, the label in mColorLightGray,
     * both sized from mInteger_14 converted by dpToPx. For count 3 and a five-letter label, the
     * count spans 0 to 1, the space sits at 1 and the label spans 2 to 7. Any exception is only
     * logged.
     */
    public void setCountText(int count, String label, AppCompatTextView compatTextView) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(String.valueOf(count));
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mColorBlack), 0, spannableStringBuilder.length(), 0);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, mInteger_14)), 0,
                    spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(label);
            // The label span starts at length minus label length, so the separating space takes
            // neither the grey colour nor the size span.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mColorLightGray),
                    spannableStringBuilder.length() - label.length(), spannableStringBuilder.length(),
                    0);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, mInteger_14)),
                    spannableStringBuilder.length() - label.length(), spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            compatTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setSpannableStringToLikeAndCommentTV :" + e.getMessage());
            }
        }

    }

    /**
     * Picks one of four layouts by permission. With both permissions, the "be the first" message
     * shows only when there are no likes and no comments. Example: votes 0 and comments 2 hide the
     * message and the like count and show the comment count. The voter strip needs a non-empty
     * voter list, and it is always hidden when liking is not allowed.
     */
    private void updateEmptyState() {
        if (UserPermissionUtil.canLikeContent(currentUser) && UserPermissionUtil.canComment(currentUser)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLikeAndComment);
            mEmptyVotersListMsgTV.setVisibility((card.votesCount > 0 || card.commentsCount > 0)? View.GONE:View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(card.votesCount > 0 ? View.VISIBLE : View.GONE);
            mVoterCommentCountTextView.setVisibility(card.commentsCount > 0 ? View.VISIBLE : View.GONE);
            mVoterViewContainerRV.setVisibility((card.voters != null && card.voters.size() > 0) ? View.VISIBLE : View.GONE);
        } else if (UserPermissionUtil.canLikeContent(currentUser)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToLike);
            mEmptyVotersListMsgTV.setVisibility(card.votesCount > 0? View.GONE:View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(card.votesCount > 0 ? View.VISIBLE : View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility((card.voters != null && card.voters.size() > 0) ? View.VISIBLE : View.GONE);
        } else if (UserPermissionUtil.canComment(currentUser)) {
            mEmptyVotersListMsgTV.setText(mBeTheFirstOneToComment);
            mEmptyVotersListMsgTV.setVisibility(card.commentsCount > 0?View.GONE:View.VISIBLE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(card.commentsCount > 0 ? View.VISIBLE : View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
        } else{
            mEmptyVotersListMsgTV.setVisibility(View.GONE);
            mVoterViewContainerRV.setVisibility(View.GONE);
            mVoterLikeCountTextView.setVisibility(View.GONE);
            mVoterCommentCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores a null view, and only logs any exception thrown while changing visibility, when
     * logging is enabled.
     */
    private void setViewVisibility(final View view, final int state) {
        if (view != null) {
            try {
                view.setVisibility(state);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in handleViewVisibility ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * A bookmark goes straight to the presenter, while an unbookmark asks for confirmation first.
     * When no connection is reported, listener.onLoginRequired is called instead.
     */
    @OnClick(R.id.detail_card_bookmark_footer_icon)
    void clickOnBookmarkIcon() {

        if (SystemUtil.isInternetAvailable(context)) {

            if (card != null && mCardFooterPresenter != null) {

                if (!card.isBookmarked) {
                    mCardFooterPresenter.toggleBookmark(this.card, "Card");

                } else {

                    // The positive button routes to onUnbookmarkConfirmed and the negative one
                    // just dismisses. The organisation id, or 0 without a user, is passed to the
                    // dialog builder.
                    DialogBuilderUtil.createAlertDialog(context, mUnBookmarkText, mUnbookmarkConfirmLabel, mYesLable, mCancelLabel,
                            this::onUnbookmarkConfirmed,
                            (dialog, which) -> {
                                dialog.dismiss();
                            }, true,currentUser != null?currentUser.organizationId:0);
                }
            }

        } else {

            if (listener != null) {
                listener.onLoginRequired();
            }
        }
    }


    /**
     * Uses the presenter without a null check. clickOnBookmarkIcon checked it before the dialog
     * was shown.
     */
    private void onUnbookmarkConfirmed(DialogInterface dialog, int which) {
        mCardFooterPresenter.toggleBookmark(this.card, "Card");
    }




    /**
     * Hides the footer row, then opens the comment box. On Lollipop and later showCommentBox runs
     * the reveal with showKeyboard as its callback; earlier versions only focus the input and show
     * the keyboard.
     */
    @OnClick(R.id.detail_card_comment_footer_icon)
    void onClickOfCommentIcon() {

        if (SystemUtil.isInternetAvailable(context)) {
            setViewVisibility(mFooterContainerLayout, View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showCommentBox();
            } else {
                PresentationUtility.requestFocusAndShowKeyboard(context, mACTPostComment);
            }

        } else {

            if (listener != null) {
                listener.onLoginRequired();
            }
        }
    }


    /**
     * Clearing the text also makes the TextWatcher hide the suggestion list, because onTextChanged
     * hides it for empty text.
     */
    @OnClick(R.id.close_icon)
    void onClickOfCloseCommentIcon() {
        mACTPostComment.setText("");
        setViewVisibility(mUserSuggestionRV, View.GONE);
        hideCommentBox();
    }


    @OnClick(R.id.detail_card_like_footer_icon)
    void onClickOfLikeIcon() {

        if (SystemUtil.isInternetAvailable(context)) {


            if (card != null && mCardFooterPresenter != null) {
                mCardFooterPresenter.toggleLike(card, "Card");
            }

        } else {

            if (listener != null) {
                listener.onLoginRequired();
            }
        }

    }

    /**
     * Posts the trimmed text with the user's uid and the card id, and closes the box at once
     * without waiting for the result. The input is cleared only in showComment, on success.
     */
    @OnClick(R.id.post_button)
    void onPostCommentClick() {

        if (mCardFooterPresenter != null && mACTPostComment != null) {
            if (PresentationUtility.hasText(mACTPostComment.getText().toString()
                    ) && currentUser != null && card != null) {
                mCardFooterPresenter.postComment(mACTPostComment.getText().toString().trim(),
                        currentUser.uid, card.id);

                hideCommentBox();
            }
        }
    }

    private UserSuggestionListAdapter.OnItemClickListener itemClickListener = new UserSuggestionListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(User user) {

            try {

                mUserSuggestionRV.setVisibility(View.GONE);
                String previousText = mACTPostComment.getText().toString();
                String newText = "";
                if (mentionStart > -1 && mentionStart < previousText.length()) {
                    newText = previousText.substring(0, mentionStart) + user.handle + " ";
                }

                if (selectionStart > -1 && selectionStart < previousText.length()) {
                    newText = newText + previousText.substring(selectionStart);
                    mACTPostComment.setText(newText);
                } else {
                    mACTPostComment.setText(newText);
                }
                // Resets both positions and moves the cursor to the end, so the next mention is
                // measured afresh.
                mentionStart = -1;
                selectionStart = -1;
                mACTPostComment.setSelection(mACTPostComment.getText().length());
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("CardFooterFragment -> Exception caught in setHandlerInTextView :" + e.getMessage());
                }
            }
        }
    };

    /**
     * On success it keeps the returned card and shifts votesCount by one, e.g. 4 becomes 5 on a
     * like. It then refreshes the voters, saves the card, notifies the listener and EventBus, and
     * sets the icon from card.upVoted. On failure it re-shows the current count and re-enables the
     * like button.
     */
    @Override
    public void renderLikeState(boolean liked, boolean success, Card card) {
        if (success && card != null) {
            this.card = card;
            if (mVoterLikeCountTextView != null) {
                this.card.votesCount = this.card.votesCount + (liked ? 1 : -1);
                // Written here as a plain number. refreshVoters restyles it through
                // updateLikeCount unless it returns early, for example when the card has no voter
                // list.
                mVoterLikeCountTextView.setText(String.valueOf(this.card.votesCount));
            }

            refreshVoters(liked);
            updateCardInCache(this.card);
            if (mFooterLikeBtnImageView != null) {
                mFooterLikeBtnImageView.setEnabled(true);
            }

            postCardUpdate(this.card);
            setLikeState(this.card.upVoted);
        } else {

            if (mVoterLikeCountTextView != null && this.card != null) {
                mVoterLikeCountTextView.setText(String.valueOf(this.card.votesCount));
            }

            if (mFooterLikeBtnImageView != null) {
                mFooterLikeBtnImageView.setEnabled(true);
            }
        }

    }

    @Override
    public void renderBookmarkState(boolean bookmark, boolean success, Card card) {

        if (success && card != null) {
            this.card = card;
            // The success message follows the returned card's isBookmarked. The failure message is
            // formatted with the bookmark or unbookmark text, according to the requested action.
            showMessage((this.card.isBookmarked) ? mBookmarkSmartCardMessage : mUnBookmarkSmartCardMessage);
            updateBookmarkIcon();
            postCardUpdate(this.card);
            updateCardInCache(this.card);
        } else {
            showMessage(String.format(mBookmarkFailureMessage, bookmark ? mBookmarkText : mUnBookmarkText));
        }
    }

    @Override
    public void showUserSuggestions(List<User> userSuggestionList) {

        // The adapter receives a copy of the list. A null or empty result hides the suggestions.
        if (userSuggestionList != null && userSuggestionList.size() > 0) {
            suggestionAdapter.updateUsers(new ArrayList<>(userSuggestionList));
            mUserSuggestionRV.setVisibility(View.VISIBLE);
        } else {
            setViewVisibility(mUserSuggestionRV, View.GONE);
        }
    }

    @Override
    public void showComment(Comment comment) {
        // A non-null comment means success: commentsCount is raised by one before the listener
        // sees the card, then the input is cleared and the card saved, announced and redrawn. A
        // null comment shows the failure message. The card must be non-null here.
        if (comment != null) {
            card.commentsCount = card.commentsCount + 1;
            if (listener != null) {
                listener.onCommentPosted(card, comment);
            }

            if (mACTPostComment != null) {
                mACTPostComment.setText("");
            }

            updateCardInCache(card);
            postCommentEvent(card);
            updateCommentSection();

        } else {
            showMessage(mCommentFailureMessage);
        }

    }

    /**
     * On Lollipop and later the box is revealed closed with hideCommentBoxNoAnimation as the
     * callback. Earlier versions hide it at once.
     */
    private void hideCommentBox() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtil.circularReveal(mCommentBoxLayout, false,this::hideCommentBoxNoAnimation);
        } else {
            hideCommentBoxNoAnimation();
        }

    }

    private void showCommentBox() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtil.circularReveal(mCommentBoxLayout, true,this::showKeyboard);
        } else {
            PresentationUtility.requestFocusAndShowKeyboard(context, mACTPostComment);
        }

    }

    private void showKeyboard(){
        PresentationUtility.requestFocusAndShowKeyboard(context, mACTPostComment);
    }

    /**
     * INVISIBLE keeps the comment box's layout space while the footer row reappears, and the
     * keyboard is hidden from the input.
     */
    private void hideCommentBoxNoAnimation() {
        mCommentBoxLayout.setVisibility(View.INVISIBLE);
        mFooterContainerLayout.setVisibility(View.VISIBLE);
        SystemUtil.hideKeyboard(context, mACTPostComment);
    }

    /**
     * Presenter subscriptions and ButterKnife bindings are released in onDestroy rather than
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCardFooterPresenter != null)
            mCardFooterPresenter.unsubscribeAll();

        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * The listener is told first, then an UPDATE_ALL UpdateCardEvent is posted to the default
     * EventBus. A null card does neither.
     */
    private void postCardUpdate(Card card) {
        if (card != null) {

            if (listener != null) {
                listener.onCardUpdated(card);
            }

            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.state = UpdateCardEvent.CardUpdateState.UPDATE_ALL;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts a COMMENT_EVENT without calling the listener; showComment calls onCommentPosted
     * itself.
     */
    private void postCommentEvent(Card card) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.state = UpdateCardEvent.CardUpdateState.COMMENT_EVENT;
        EventBus.getDefault().post(event);
    }

    /**
     * Saves the card without waiting and only logs the outcome, whether true, false or an error.
     * Nothing is saved when there is no session manager.
     */
    private void updateCardInCache(Card card) {
        if (sessionManager != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("executed onSuccess of the updateCardIntoCache ");
                    }
                    if (aBoolean) {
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
     * Contract the parent fragment must implement. It supplies the user and session manager in
     * onCreate and receives login-required, card-updated and comment-posted notifications.
     */
    public interface CardFooterFragmentListener {
        void onLoginRequired();

        void onCardUpdated(Card card);

        void onCommentPosted(Card card, Comment comment);

        User getUser();

        SessionManagerService getSessionManager();
    }
}
