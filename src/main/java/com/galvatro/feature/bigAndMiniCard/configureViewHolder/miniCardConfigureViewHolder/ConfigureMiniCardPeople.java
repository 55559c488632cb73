/*
 * Fills a people mini card's view holder from a Card as soon as it is constructed, setting the
 * name, a subtitle, a suspended badge, an avatar, a click handler and a follow button. The
 * constructor stores every input and the holder's two follow drawables before calling bindViews,
 * which calls bindFollowButton last, so both read the same fields. A follow tap changes the
 * button's look before the request returns. The subscriber then either flips card.following and
 * asks the listener to refresh the row, or redraws the button from the unchanged flag.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardPeopleViewHolder;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ConfigureMiniCardPeople {

    private Context context;
    private MiniCardPeopleViewHolder viewHolder;
    private Card card;
    private User user;
    private MiniCardListener listener;
    private int position;
    private Organization organization;
    private int cornerRadius;
    private Drawable followDrawable;
    private Drawable followingDrawable;
    /**
     * Result of UserPermissionUtil.canDisableUserFollow for the viewing user; when true,
     * bindFollowButton hides the button.
     */
    private final boolean canFollow;
    private String source;

    public ConfigureMiniCardPeople(Context context, User user, MiniCardPeopleViewHolder viewHolder,
                                   Card card, int position, MiniCardListener listener, String source,
                                   int cornerRadius, Organization organization) {
        this.context = context;
        this.user = user;
        this.organization = organization;
        this.viewHolder = viewHolder;
        this.card = card;
        this.position = position;
        this.listener = listener;
        this.source = source;
        this.cornerRadius = cornerRadius;
        // Both drawables are read once here so updateFollowButton can swap between them on every
        // toggle.
        followDrawable = this.viewHolder.mFollowDrawable;
        followingDrawable = this.viewHolder.mFollowingDrawable;
        canFollow = UserPermissionUtil.canDisableUserFollow(user);

        bindViews();
    }

    private void bindViews() {
        // A null card leaves the holder as it was, including any listeners set by an earlier bind.
        if (card == null)
            return;
        viewHolder.mTextViewAuthorName.setText(card.name);

        String secondaryText = getExpertSkills(card.expertSkills);
        // The subtitle falls back in order to the joined skill labels, then the handle, then an
        // empty string, so a recycled holder never keeps an older subtitle.
        viewHolder.mTextViewAuthorSubtitle.setText(PresentationUtility.hasText(secondaryText) ? secondaryText : PresentationUtility.hasText(card.handle) ? card.handle : "");

        // The badge shows if either the author or the card itself is flagged suspended; with a
        // null author only the card flag counts.
        boolean isSuspended = (card.author != null && card.author.isSuspended) || card.isSuspended;
        viewHolder.mImageViewSuspended.setVisibility(isSuspended ? View.VISIBLE : View.GONE);
        String imageURI = ImageUtil.getCardImageUrl(card);
        ImageUtil.getInstance().loadImage(context, imageURI, viewHolder.mImageViewAuthorIcon, true);
        viewHolder.mConstraintLayoutWrapper.setOnClickListener(v -> {
            // Another user's card opens the card, the own card navigates when the new home design is on
            if (user == null || card == null || card.author == null || user.id == card.author.id) {
                // With no organization, 0 is passed as the organization id to the flag check.
                if (LaunchDarklyManager.isHomeNewDesignEnable(context, organization != null ? organization.id :  0))
                    BaseNavigator.navigateToProfile(context);
            } else if (listener != null) {
                listener.onCardClicked(card);
            }
        });

        bindFollowButton();
    }

    /**
     * Joins the topic labels that have text with ", ", skipping blank ones without adding extra
     * separators; labels "Java", "", "Kotlin" give "Java, Kotlin". A null or empty list gives "",
     * and on an exception the message is logged when logging is on and the text built so far is
     * returned.
     */
    private String getExpertSkills(List<Topic> listOfFollowings) {
        StringBuilder text = new StringBuilder("");

        try {
            if (listOfFollowings != null && listOfFollowings.size() > 0) {
                for (int i = 0; i < listOfFollowings.size(); i++) {
                    if (!PresentationUtility.hasText(listOfFollowings.get(i).topicLabel)) {
                        continue;
                    }
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(listOfFollowings.get(i).topicLabel);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in getExpertSkills ==>> " + e.getMessage());
        }
        return text.toString();
    }


    private void bindFollowButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout; it is hidden when the
        // permission check is true or when the card's author is the viewing user.
        if (canFollow || (user != null && card != null && card.author != null && user.id == card.author.id)) {
            viewHolder.mButtonFollowUnfollow.setVisibility(View.INVISIBLE);
            return;
        }

        viewHolder.mButtonFollowUnfollow.setVisibility(View.VISIBLE);
        updateFollowButton(card.following);
        viewHolder.mButtonFollowUnfollow.setOnClickListener(v -> {
            // The new look is shown at once, but card.following is only flipped on success, so
            // follow is the requested state: a card not yet followed sends follow = true.
            updateFollowButton(!card.following);
            // The button stays disabled until one of the callbacks runs, so a second tap cannot
            // send another request while the first is pending.
            viewHolder.mButtonFollowUnfollow.setEnabled(false);
            boolean follow = !card.following;
            // The request runs on the io scheduler and the callbacks on the main thread, since
            // both callbacks touch views.
            listener.followOrUnfollow(card, follow).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            viewHolder.mButtonFollowUnfollow.setEnabled(true);
                            // Only success flips the stored flag, and the listener is then asked
                            // to update the row at the position given to the constructor.
                            card.following = !card.following;
                            if (listener != null) {
                                listener.updateCardAtPosition(card, position);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            viewHolder.mButtonFollowUnfollow.setEnabled(true);
                            // card.following was never changed, so redrawing from it undoes the
                            // early look change.
                            updateFollowButton(card.following);
                        }
                    });
        });

    }

    /**
     * Following uses the following drawable, the following label and black text. Not following
     * uses the follow drawable with the constructor's corner radius, the follow label and white
     * text.
     */
    private void updateFollowButton(boolean following) {
        viewHolder.mButtonFollowUnfollow.setBackground(following ? followingDrawable :
                DrawableUtil.withCornerRadius(followDrawable, cornerRadius));
        viewHolder.mButtonFollowUnfollow.setText(following ? viewHolder.mFollowingLabel :
                viewHolder.mFollowLabel);
        viewHolder.mButtonFollowUnfollow.setTextColor(following ? viewHolder.mBlackColor :
                viewHolder.mWhiteColor);
    }
}
