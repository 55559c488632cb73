/*
 * Binds the footer of a big card: the like, comment and bookmark buttons, the horizontal strip of
 * voter avatars and the like and comment count labels, each shown or hidden by the user's
 * permissions. The constructor tints two drawables, builds the voter list and sets the footer's
 * visibility; setupLikeButton, setupCommentButton and setupBookmarkButton are called separately to
 * wire each button. Like and bookmark taps call the listener's Single-returning methods on the io
 * scheduler and handle the result on the main thread by changing the shared Card in place and
 * posting an UpdateCardEvent on the default EventBus. Both count refreshes also re-run
 * updateVotersVisibility, so the visibility rules are applied again after every count change.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardCommonViewHolder;
import com.galvatro.feature.detailedCard.view.VoterViewAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ConfigureFooterLayout {
    // Context and dependencies
    private Context context;
    private Card card;
    private User user;
    private BigCardListener listener;
    private int listPosition;

    // ViewHolder and UI elements
    public BigCardCommonViewHolder viewHolder;
    private String screenType;

    private VoterViewAdapter voterViewAdapter;

    // Drawables
    private Drawable likeDrawable;
    private Drawable likeSelectedDrawable;
    private Drawable unBookmarkDrawable;
    private Drawable bookmarkDrawable;
    private BigCardAdapter bigCardAdapter;

    /**
     * Constructor to initialize the ConfigureFooterLayout.
     *
     * @param context   The context for the view.
     * @param user      The user interacting with the card.
     * @param card      The card being configured.
     * @param viewHolder The ViewHolder for the footer elements.
     * @param listener  Listener for user interactions.
     * @param color     The color filter for drawables.
     */
    public ConfigureFooterLayout(Context context, BigCardAdapter bigCardAdapter, User user, Card card, BigCardCommonViewHolder viewHolder, BigCardListener listener,String screenType, int listPosition, int color) {
        this.context = context;
        this.bigCardAdapter = bigCardAdapter;
        this.card = card;
        this.user = user;
        this.listener = listener;
        this.listPosition = listPosition;
        this.viewHolder = viewHolder;
        this.screenType = screenType;

        // Initialize drawables with color filters
        this.likeDrawable = viewHolder.mDrawableLike;
        this.likeSelectedDrawable = viewHolder.mDrawableLikeSelected;
        // Only the selected-like and unbookmark drawables get the colour; likeDrawable and
        // bookmarkDrawable keep their own colours. The filter is set on the drawable objects taken
        // from the view holder.
        this.likeSelectedDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        this.unBookmarkDrawable = viewHolder.mDrawableUnBookmark;
        this.bookmarkDrawable = viewHolder.mDrawableBookmark;
        this.unBookmarkDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        // setupVoters runs first. Through updateVotersVisibility it sets the footer container's
        // click listener, and updateFooterVisibility may then hide that whole container.
        setupVoters();
        updateFooterVisibility();
    }

    /**
     * Updates the visibility of the footer based on available permissions.
     */
    private void updateFooterVisibility() {
        // The footer is shown if the user holds at least one of the like, comment or bookmark
        // permissions. For example, a user who can only bookmark still sees it.
        boolean isFooterVisible = hasFooterActions();
       viewHolder.mFooterContainerLayout.setVisibility(isFooterVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Initializes and configures the voters' view.
     */
    public void setupVoters() {
        WrapContentLinearLayoutManager linearLayoutManagerVoters = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
       viewHolder.mVoterViewContainerRV.setLayoutManager(linearLayoutManagerVoters);
        // A null voters list is replaced with an empty list, so the adapter never receives null.
        // The lambda builds a separate UserOnClickListener for each voter the adapter asks about.
        voterViewAdapter = new VoterViewAdapter(
                context,
                card.voters != null ? card.voters : new ArrayList<>(),
                (context, voter) -> createUserClickListener(context, voter)
        );
       viewHolder.mVoterViewContainerRV.setAdapter(voterViewAdapter);
        updateVotersVisibility();
    }
    /**
     * Needs a non-null listener, because the session manager is fetched from it each time this
     * factory is invoked.
     */
    private UserOnClickListener createUserClickListener(Context context, User voter) {
        return buildUserClickListener(context,
                listener.getSessionManager(), voter);
    }

    public UserOnClickListener buildUserClickListener(Context context, SessionManagerService sessionManagerService, User user) {
        // The clicked voter is passed as the profile to open, and the field this.user is passed as
        // the viewing user. The parameter named user shadows that field.
        return new UserOnClickListener(context, sessionManagerService, user, this.user, screenType, null);
    }

    /**
     * Updates the visibility of voter-related views.
     */
    private void updateVotersVisibility() {
        // There are four permission cases. With both permissions, votesCount 0 and commentsCount
        // 3, the empty message and the like count are hidden, the comment count is shown, and the
        // voter strip is shown only if card.voters is non-empty.
        if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canComment(user)) {
           viewHolder.mEmptyVotersListMsgTV.setText(viewHolder.mNoLikeAndCommentMsgOne);
           viewHolder.mEmptyVotersListMsgTV.setVisibility(card.votesCount > 0 || card.commentsCount > 0 ? View.GONE : View.VISIBLE);
           viewHolder.mVoterLikeCountTextView.setVisibility(card.votesCount > 0 ? View.VISIBLE : View.GONE);
           viewHolder.mVoterCommentCountTextView.setVisibility(card.commentsCount > 0 ? View.VISIBLE : View.GONE);
           viewHolder.mVoterViewContainerRV.setVisibility(card.voters != null && card.voters.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (UserPermissionUtil.canLikeContent(user)) {
           viewHolder.mEmptyVotersListMsgTV.setVisibility(card.votesCount > 0 ? View.GONE : View.VISIBLE);
           viewHolder.mEmptyVotersListMsgTV.setText(viewHolder.mBetheFirstOneToLikeMsg);
           viewHolder.mVoterLikeCountTextView.setVisibility(card.votesCount > 0 ? View.VISIBLE : View.GONE);
           viewHolder.mVoterCommentCountTextView.setVisibility(View.GONE);
           viewHolder.mVoterViewContainerRV.setVisibility(card.voters != null && card.voters.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (UserPermissionUtil.canComment(user)) {
           viewHolder.mEmptyVotersListMsgTV.setText(viewHolder.mBetheFirstOneToCommentMsg);
           viewHolder.mEmptyVotersListMsgTV.setVisibility(card.commentsCount > 0 ? View.GONE : View.VISIBLE);
           viewHolder.mVoterLikeCountTextView.setVisibility(View.GONE);
           viewHolder.mVoterCommentCountTextView.setVisibility(card.commentsCount > 0 ? View.VISIBLE : View.GONE);
           viewHolder.mVoterViewContainerRV.setVisibility(View.GONE);
        } else {
           viewHolder.mEmptyVotersListMsgTV.setVisibility(View.GONE);
           viewHolder.mVoterViewContainerRV.setVisibility(View.GONE);
           viewHolder.mVoterLikeCountTextView.setVisibility(View.GONE);
           viewHolder.mVoterCommentCountTextView.setVisibility(View.GONE);
        }

       // The listener is set on every call, so repeated refreshes simply replace it. A tap
       // anywhere on the footer opens the card through onCardClicked.
       viewHolder.mFooterContainerLayout.setOnClickListener(this::onMainLayoutClicked);
    }
    private void onMainLayoutClicked(View view) {
        if (listener != null) {
            listener.onCardClicked(card);
        }
    }

    /**
     * Configures the Like button for the card.
     */
    public void setupLikeButton() {
        // If either view is missing from the holder, the like button is left untouched.
        if (viewHolder.mFooterLikeBtnImageView != null && viewHolder.mVoterLikeCountTextView != null) {
            if (UserPermissionUtil.canLikeContent(user)) {
               viewHolder.mFooterLikeBtnImageView.setVisibility(View.VISIBLE);
               // The count is made visible here, but updateLikeCount then re-runs
               // updateVotersVisibility. With votesCount 0, that hides the count again.
               viewHolder.mVoterLikeCountTextView.setVisibility(View.VISIBLE);
                updateLikeCount();
               viewHolder.mFooterLikeBtnImageView.setImageDrawable(card.upVoted ? likeSelectedDrawable : likeDrawable);
               viewHolder.mFooterLikeBtnImageView.setOnClickListener(this::onLikeClicked);
            } else {
               // Only the button and the voter strip are hidden here; the like count view's
               // visibility is not changed by this branch.
               viewHolder.mFooterLikeBtnImageView.setVisibility(View.GONE);
               viewHolder.mVoterViewContainerRV.setVisibility(View.GONE);
            }
        }
    }

    private void onLikeClicked(View view) {
        // Taps are ignored without a listener or network access. The button is disabled until
        // either callback re-enables it, so a second toggle cannot start while a request is in
        // flight.
        if (listener != null && SystemUtil.isInternetAvailable(context)) {
           viewHolder.mFooterLikeBtnImageView.setEnabled(false);
            // liked is the target state, read from card.upVoted before the request. card.upVoted
            // stays unchanged until the request succeeds.
            boolean liked = !card.upVoted; // Toggle like state
            listener.likeOrUnlikeCard(card, liked)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            // For example, 4 with a like gives 5, and 0 with an unlike stays 0
                            // instead of going to -1.
                            card.votesCount = liked ? card.votesCount + 1 : (card.votesCount == 0 ? 0 : card.votesCount - 1); // Prevent negative values
                            updateLikeCount();
                           viewHolder.mFooterLikeBtnImageView.setImageDrawable(liked ? likeSelectedDrawable : likeDrawable);
                            card.upVoted = liked;
                            // updateVoters adds or removes the current user's avatar and refreshes
                            // the count and visibility once more, now that upVoted holds the new
                            // state.
                            updateVoters(liked);
                            listener.onCardUpdated(card);
                            listener.setCardFavorite(card, liked);
                           viewHolder.mFooterLikeBtnImageView.setEnabled(true);
                            postCardUpdateEvent();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure, votesCount and upVoted are left as they were, and the
                            // icon is reset to the state it had before the tap.
                            updateLikeCount();
                           viewHolder.mFooterLikeBtnImageView.setImageDrawable(liked ? likeDrawable : likeSelectedDrawable);
                           viewHolder.mFooterLikeBtnImageView.setEnabled(true);
                        }
                    });
        }
    }


    /**
     * Does nothing when the adapter or the user is null. A like adds the current user to the
     * adapter and forces the strip visible; an unlike removes them by id. updateLikeCount then
     * re-applies the permission rules, which can hide the strip again.
     */
    private void updateVoters(boolean isLiked) {
        if (voterViewAdapter != null && user != null) {
            if (isLiked) {
                if (viewHolder.mVoterViewContainerRV != null) {
                    viewHolder.mVoterViewContainerRV.setVisibility(View.VISIBLE);
                }
                voterViewAdapter.addUser(user);
            } else {
                voterViewAdapter.removeUserById(user.id);
            }
            updateLikeCount();
        }
    }

    private void updateLikeCount() {
        if (card != null) {
            if (viewHolder.mVoterLikeCountTextView != null) {
                // The suffix is "s" only for counts above 1. So 0 and 1 give "", and 3 gives "s".
                // mLikeCountLable is used as a format string that receives this suffix.
                String suffix = card.votesCount > 1 ? "s" : "";
                String stringFormat = String.format(viewHolder.mLikeCountLable, suffix);
                setSpannableCountText(card.votesCount, stringFormat, viewHolder.mVoterLikeCountTextView);
            }
            updateVotersVisibility();
        }
    }

    /**
     * Builds "<count> <label>". The number is black, bold and 12-unit sized through dpToPx; the
     * label is light gray at the same size. Here suffix holds the whole formatted label. For count
     * 3 and a 5-character label, the number spans 0–1 and the label spans 2–7, leaving the space
     * at index 1 without spans. Any exception is swallowed and logged only when
     * EdDataConstant.enableLog is set, and the text view then keeps its previous text.
     */
    public void setSpannableCountText(int count, String suffix, AppCompatTextView textView) {
        if (textView != null) {
            try {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(String.valueOf(count));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(viewHolder.mBlackColor),
                        0,
                        spannableStringBuilder.length(),
                        0);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, viewHolder.mInteger12)),
                        0, spannableStringBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                        0,
                        spannableStringBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(suffix);
                spannableStringBuilder
                        .setSpan(new ForegroundColorSpan(viewHolder.mLightGrayColor),
                                spannableStringBuilder.length() - (suffix.length()),
                                spannableStringBuilder.length(), 0);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(PresentationUtility.dpToPx(context, viewHolder.mInteger12)),
                        spannableStringBuilder.length() - suffix.length(), spannableStringBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in setSpannableStringToLikeAndCommentTV :" + e.getMessage());
                }
            }
        }
    }

    /**
     * Unlike updateLikeCount, this does not check the text view for null first;
     * setSpannableCountText skips a null view.
     */
    private void updateCommentCount() {
        if (card != null) {
            String suffix = card.commentsCount > 1 ? "s" : "";
            String stringFormat = String.format(viewHolder.mCommentCountLable, suffix);
            setSpannableCountText(card.commentsCount, stringFormat, viewHolder.mVoterCommentCountTextView);
            updateVotersVisibility();
        }
    }

    public void setupCommentButton() {
        // The comment count is not forced visible here. updateCommentCount sets it through
        // updateVotersVisibility, so with commentsCount 0 it stays hidden.
        if (viewHolder.mFooterCommentBtnImageView != null && viewHolder.mVoterCommentCountTextView != null) {
            if (UserPermissionUtil.canComment(user)) {
               viewHolder.mFooterCommentBtnImageView.setVisibility(View.VISIBLE);
                updateCommentCount();
               viewHolder.mFooterCommentBtnImageView.setOnClickListener(this::onCommentClicked);
            } else {
               viewHolder.mFooterCommentBtnImageView.setVisibility(View.GONE);
            }
        }
    }

    private void onCommentClicked(View view) {
        listener.shareCard(card);
    }

    private void updateBookmarkIcon() {
        if (viewHolder.mFooterBookmarkBtnImageView != null) {
            // A bookmarked card shows the tinted unBookmarkDrawable; an unbookmarked card shows
            // bookmarkDrawable.
            viewHolder.mFooterBookmarkBtnImageView.setImageDrawable(card.isBookmarked ? unBookmarkDrawable : bookmarkDrawable);
        }
    }

    public void setupBookmarkButton() {
        // Without the image view or a listener, the bookmark button is left untouched.
        if (viewHolder.mFooterBookmarkBtnImageView != null && listener != null) {
            if (UserPermissionUtil.canBookmarkContent(user)) {
               viewHolder.mFooterBookmarkBtnImageView.setVisibility(View.VISIBLE);
                updateBookmarkIcon();
               viewHolder.mFooterBookmarkBtnImageView.setOnClickListener(this::onBookmarkClicked);
            } else {
               viewHolder.mFooterBookmarkBtnImageView.setVisibility(View.GONE);
            }
        }
    }

    private void onBookmarkClicked(View view) {
        // Offline taps are ignored. Adding a bookmark is sent at once, while removing one first
        // asks for confirmation. Only the dialog's positive button sends updateBookmark(false),
        // and the organization id falls back to 0 when there is no user.
        if (SystemUtil.isInternetAvailable(context)) {
            boolean bookmark = !card.isBookmarked;
            if (bookmark) {
                updateBookmark(bookmark);
            } else {
                DialogBuilderUtil.createAlertDialog(context,
                        viewHolder.mUnBookmarkText,
                        viewHolder.mUnbookmarkConfirmLabel,
                        viewHolder.mYesLable,
                        viewHolder.mCancelLable,
                        (dialog, which) -> onUnbookmarkConfirmed(bookmark, dialog, which),
                        (dialog, which) -> dismissDialog(dialog, which), true,
                        user != null ? user.organizationId : 0);
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onUnbookmarkConfirmed(boolean bookmark, DialogInterface dialog, int which) {
        updateBookmark(bookmark);
    }

    /**
     * The button stays disabled until a callback runs. card.isBookmarked changes only on success,
     * so an error leaves the card as it was.
     */
    private void updateBookmark(boolean bookmark) {
       viewHolder.mFooterBookmarkBtnImageView.setEnabled(false);
        listener.bookmarkOrUnbookmarkCard(card, bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {

                        String resultMessage;
                        // The message depends on the direction and on whether cardType is "pack",
                        // compared ignoring case, or anything else.
                        if (bookmark) {
                            resultMessage = "pack".equalsIgnoreCase(card.cardType) ? viewHolder.mBookMarkPathwayLabel
                                    : viewHolder.mBookMarkSmartCardLabel;
                        } else {
                            resultMessage = "pack".equalsIgnoreCase(card.cardType) ? viewHolder.mUnBookMarkPathwayLabel
                                    : viewHolder.mUnBookMarkSmartCardLabel;
                        }

                        card.isBookmarked = bookmark;
                        // On the "bookmark_screen_type" screen with an adapter present, any
                        // successful change removes the card from the list through removeCard with
                        // the message. On other screens, the icon is redrawn, the listener updates
                        // listPosition and the message is shown by the listener.
                        if ("bookmark_screen_type".equalsIgnoreCase(screenType) && bigCardAdapter != null) {
                            bigCardAdapter.removeCard(card.id, resultMessage);
                        } else {
                            viewHolder.mFooterBookmarkBtnImageView.setImageDrawable(bookmark ? unBookmarkDrawable : bookmarkDrawable);
                            listener.updateCardAtPosition(card, listPosition);
                            listener.showMessage(resultMessage);

                        }

                       viewHolder.mFooterBookmarkBtnImageView.setEnabled(true);
                        postCardUpdateEvent();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure message matches the attempted direction, and the icon is
                        // reset to the state it had before the tap.
                        listener.showMessage(bookmark ? viewHolder.mBookMarkFailed : viewHolder.mUnBookmarkFailed);
                       viewHolder.mFooterBookmarkBtnImageView.setEnabled(true);
                       viewHolder.mFooterBookmarkBtnImageView.setImageDrawable(bookmark ? bookmarkDrawable : unBookmarkDrawable);
                    }
                });
    }


    private void postCardUpdateEvent() {
        // Sends the changed card to default EventBus subscribers, so other screens holding the
        // same card can refresh. Nothing is posted when card is null.
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            EventBus.getDefault().post(event);
        }
    }


    private boolean hasFooterActions() {
        return UserPermissionUtil.canLikeContent(user) ||
                UserPermissionUtil.canComment(user) ||
                UserPermissionUtil.canBookmarkContent(user);
    }

}
