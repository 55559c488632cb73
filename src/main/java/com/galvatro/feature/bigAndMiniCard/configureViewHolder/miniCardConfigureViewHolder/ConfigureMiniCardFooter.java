/*
 * Binds the like counter, comment counter and overflow menu at the bottom of a mini card and
 * handles taps on them. bind() fills each control from the card's counts and the user's
 * permissions. A like tap calls the listener's likeOrUnlikeCard on an io thread. Only on success
 * are the card's votesCount, upVoted and voters changed, after which the listener is told to
 * refresh the card at its position and update its favorite state. The Card is changed in place, so
 * anything else holding the same object sees the new values.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardCommonViewHolder;
import com.galvatro.util.UserPermissionUtil;

import java.util.ArrayList;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureMiniCardFooter {
    private Context context;
    private Card card;
    private User user;
    private int position;
    private MiniCardListener listener;
    private MiniCardCommonViewHolder viewHolder;
    private String screenType;
    private final Drawable likeDrawable;
    private final Drawable likeSelectedDrawable;

    public ConfigureMiniCardFooter(Context context, Card card, User user, int position, MiniCardListener listener, MiniCardCommonViewHolder viewHolder, int colorValue, String screenType) {
        this.context = context;
        this.card = card;
        this.user = user;
        this.position = position;
        this.listener = listener;
        this.viewHolder = viewHolder;
        this.screenType = screenType;
        likeDrawable = this.viewHolder.mDrawableLike;
        likeSelectedDrawable = this.viewHolder.mDrawableLikeSelected;
        // Tints only the selected like icon with the given color; the unselected icon keeps its
        // own colors. The drawable belongs to the view holder, so the filter stays on it after
        // this object is gone.
        likeSelectedDrawable.setColorFilter(new PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_IN));

    }

    // context menu button and bottom button bar
    public void bind() {
        // With a null card nothing is bound, so the views keep whatever an earlier bind put in
        // them.
        if (card != null) {
            bindLikeButton();
            bindCommentCount(); // if comment is enabled
            bindMenuButton();
        }
    }

    private void bindLikeButton() {
        if (UserPermissionUtil.canLikeContent(user)) {
            viewHolder.mAppCompatTextViewLikeCount.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                viewHolder.mAppCompatTextViewLikeCount.setGravity(4);
            }

            // A count of zero or less shows no text instead of a number. For example, votesCount 3
            // is formatted through mIntegerValue, while votesCount 0 leaves the label blank.
            viewHolder.mAppCompatTextViewLikeCount.setText(
                    card.votesCount > 0
                            ? String.format(viewHolder.mIntegerValue, card.votesCount) : "");

            // The icon follows card.upVoted: the tinted selected icon when the user has liked the
            // card, the plain one otherwise.
            viewHolder.mAppCompatTextViewLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                    card.upVoted ? likeSelectedDrawable : likeDrawable,
                    null,
                    null,
                    null);

            viewHolder.mAppCompatTextViewLikeCount.setOnClickListener(view -> {
                toggleLike(view);
            });

        } else {
            // GONE rather than INVISIBLE, so the hidden counter gives up its space in the bar.
            viewHolder.mAppCompatTextViewLikeCount.setVisibility(View.GONE);
        }
    }

    private void toggleLike(View view) {
        // The requested state is the opposite of the current one, so a card that is already
        // upvoted asks for an unlike.
        boolean like = !card.upVoted;
        // With no listener the tap does nothing and the counter stays enabled.
        if (this.listener != null) {
            // Disabling the counter blocks a second tap while the request runs; onSuccess and
            // onError both enable it again.
            viewHolder.mAppCompatTextViewLikeCount.setEnabled(false);
            this.listener.likeOrUnlikeCard(card, like)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            // The count is adjusted locally instead of being read from the
                            // response. A like on 4 votes gives 5; an unlike on 1 gives 0, which
                            // then shows a blank label.
                            card.votesCount = like ? (card.votesCount + 1) : (card.votesCount - 1);
                            if (card.votesCount > 0) {
                                viewHolder.mAppCompatTextViewLikeCount.setText(String.format(context.getResources().getString(R.string.integer_value), card.votesCount));

                            } else {
                                viewHolder.mAppCompatTextViewLikeCount.setText("");
                            }
                            viewHolder.mAppCompatTextViewLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                                    like ? likeSelectedDrawable : likeDrawable,
                                    null,
                                    null,
                                    null);

                            viewHolder.mAppCompatTextViewLikeCount.setEnabled(true);

                            // The assignment stores the new state in card.upVoted and then
                            // branches on it. A like adds the user at the front of voters; an
                            // unlike removes the user by id.
                            if (card.upVoted = like) {
                                addVoter(card, user);
                            } else {
                                removeVoter(card, user.id);
                            }

                            // After the local update, the listener redraws the card at its adapter
                            // position and records the favorite state.
                            if (listener != null) {
                                listener.updateCardAtPosition(card, position);
                                listener.setCardFavorite(card, like);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            viewHolder.mAppCompatTextViewLikeCount.setEnabled(true);
                            // On failure the card is left unchanged, so the label is redrawn from
                            // the old count and the icon from the state before the tap. A failed
                            // like therefore shows the unselected icon again.
                            if (card.votesCount > 0) {
                                viewHolder.mAppCompatTextViewLikeCount.setText(String.format(viewHolder.mIntegerValue, card.votesCount));

                            } else {
                                viewHolder.mAppCompatTextViewLikeCount.setText("");
                            }
                            viewHolder.mAppCompatTextViewLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                                    like ? likeDrawable : likeSelectedDrawable,
                                    null,
                                    null,
                                    null);
                        }
                    });
        }
    }

    /**
     * Removes only the first voter whose id matches, counting the index alongside the for-each
     * loop. For example, voters with ids [5, 9, 5] and senderId 5 lose index 0 only. The break
     * leaves the loop right after the list changes. A null card, null list or empty list is left
     * alone.
     */
    public void removeVoter(Card card, int senderId) {
        if (card != null && card.voters != null && card.voters.size() > 0) {
            int position = -1;
            for (User user : card.voters) {
                ++position;
                if (user.id == senderId) {
                    card.voters.remove(position);
                    break;
                }
            }
        }
    }

    /**
     * Inserts the user at the head of voters and creates the list when it is null. There is no
     * check for an existing entry, so repeated calls add the same user again.
     */
    public void addVoter(Card card, User user) {
        if (card != null && user != null) {
            if (card.voters == null) {
                card.voters = new ArrayList<>();
            }
            card.voters.add(0, user);

        }
    }

    private void bindCommentCount() {
        if (UserPermissionUtil.canComment(user)) {
            viewHolder.mAppCompatTextViewCommentCount.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                viewHolder.mAppCompatTextViewCommentCount.setGravity(4);
            }

            viewHolder.mAppCompatTextViewCommentCount.setText(
                    card.commentsCount > 0
                            ? String.format(viewHolder.mIntegerValue, card.commentsCount) : "");

            // A tap on the comment counter is passed on as the listener's shareCard with this
            // card.
            viewHolder.mAppCompatTextViewCommentCount.setOnClickListener(v -> {
                onCommentClick(v);
            });

        } else {
            viewHolder.mAppCompatTextViewCommentCount.setVisibility(View.GONE);
        }
    }

    private void onCommentClick(View v) {
        if (listener != null) {
            listener.shareCard(card);
        }
    }

    private void bindMenuButton() {
        // A menu tap asks the listener to navigate to the card and passes the screenType given at
        // construction.
        viewHolder.mAppCompatImageViewThreeDotMenu.setOnClickListener(view -> {
            onMenuClick(view);
        });
    }

    private void onMenuClick(View view) {
        if (listener != null) {
            listener.navigateToCard(card, screenType);
        }
    }
}
