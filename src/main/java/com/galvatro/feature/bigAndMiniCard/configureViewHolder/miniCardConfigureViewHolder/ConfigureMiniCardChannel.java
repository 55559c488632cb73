/*
 * Binds a channel mini-card: title, banner images and a follow button, with taps on the card
 * forwarded to the listener. Following is optimistic. A tap flips and disables the button at once,
 * then calls followOrUnfollow off the main thread. On a result without a status, the card's
 * following flag is flipped for real, an UpdateChannel event with the mapped channel is posted on
 * the default EventBus, and a confirmation dialog is shown. A status or an error redraws the
 * button from the unchanged flag.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardChannelViewHolder;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureMiniCardChannel {
    private Context context;
    private Card card;
    private User user;
    private Organization organization;
    private String screenName;
    private MiniCardChannelViewHolder viewHolder;
    private int position;
    private MiniCardListener listener;
    /**
     * Both drawables are taken from the view holder once, in the constructor. The follow drawable
     * is tinted with colorValue each time it is shown.
     */
    private Drawable followDrawable, followingDrawable;
    private int colorValue;

    public ConfigureMiniCardChannel(Context context, User user, MiniCardChannelViewHolder viewHolder, Card card, int position,
                                    MiniCardListener listener, String screenName, int colorValue, Organization organization) {
        this.context = context;
        this.position = position;
        this.card = card;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.user = user;
        this.organization = organization;
        this.screenName = screenName;
        this.followDrawable = this.viewHolder.mFollowDrawable;
        this.followingDrawable = this.viewHolder.mFollowingDrawable;
        this.colorValue = colorValue;
        bindView();
    }

    private void bindView() {
        if (null != card) {
            // The title falls back to the card label when it has no text.
            viewHolder.mAppCompatTextViewTitle.setText(PresentationUtility.hasText(card.title) ? card.title : card.label);
            String imageUrl = ImageUtil.getCardImageUrl(card);
            ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mAppCompatImageViewBanner, false);
            ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mAppCompatImageViewBannerBlur, user);
            bindFollowButton();
            viewHolder.mConstraintLayoutWrapper.setOnClickListener(view -> onCardClick(view));
        }
    }

    private void onCardClick(View view) {
        if (null == listener) {
            return;
        }
        listener.onCardClicked(card);
    }

    private void bindFollowButton() {
        updateFollowButton(card.following);
        // A card that does not allow following gets no click handler. updateFollowButton shows it
        // with the coming-soon label in grey.
        if (card.allowFollow) {
            viewHolder.mButtonFollowUnfollow.setOnClickListener(view -> onFollowClick(view));
        }
    }

    private void onFollowClick(View view) {
        //Optimistically updating the follow/unFollow button
        updateFollowButton(!card.following);
        //Disable button until state update.
        viewHolder.mButtonFollowUnfollow.setEnabled(false);
        // This is read while card.following still holds the old value, so isFollowAction is true
        // when the card was not followed. The flag itself changes only once the server answers.
        boolean isFollowAction = !card.following;
        listener.followOrUnfollow(card, isFollowAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        viewHolder.mButtonFollowUnfollow.setEnabled(true);
                        // A null result or a null status takes the success path. A non-null status
                        // goes to openCardUrl, and the button is redrawn from the still-unflipped
                        // flag, which undoes the optimistic change.
                        if (responseResult == null || responseResult.status == null) {
                            card.following = !card.following;
                            postChannelUpdate(ChannelEntityDataMapper.mapCardToChannel(card));
                            showFollowDialog(card);
                        } else {
                            listener.openCardUrl(responseResult.status);
                            updateFollowButton(card.following);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        viewHolder.mButtonFollowUnfollow.setEnabled(true);
                        //Revert button state on error.
                        updateFollowButton(card.following);
                    }
                });
    }

    private void showFollowDialog(Card card) {
        // The message formats the following or unfollowed text with the card title, or the label
        // when the title has no text. The choice follows the already-flipped following flag. The
        // dialog's button only dismisses it.
        String cardTitle = PresentationUtility.hasText(card.title) ? card.title : card.label;
        DialogBuilderUtil.createAlertDialog(context, viewHolder.mChannelSuccessTitle,
                card.following ? String.format(viewHolder.mChannelFollowingMessage, cardTitle) :
                        String.format(viewHolder.mChannelUnFollowedMessage, cardTitle),
                viewHolder.mOkText,
                null,
                (dialog, which) -> dismissDialog(dialog, which),
                null,
                true,
                0);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void postChannelUpdate(Channel updatedChannel) {
        UpdateChannel event = new UpdateChannel();
        event.channel = updatedChannel;
        EventBus.getDefault().post(event);
    }

    /**
     * The background is the tinted follow drawable only when state is false and following is
     * allowed; otherwise it is the following drawable. When following is not allowed, the text is
     * the coming-soon label in grey whatever the state. Otherwise true gives the following label
     * in black, and false gives the follow label in white.
     */
    private void updateFollowButton(boolean state) {
        viewHolder.mButtonFollowUnfollow.setBackground(!state && card.allowFollow ?
                DrawableUtil.tintDrawable(followDrawable, colorValue)
                : followingDrawable);
        viewHolder.mButtonFollowUnfollow.setText(!card.allowFollow ? viewHolder.mCommingSoonLabel : state ? viewHolder.mFollowingLabel : viewHolder.mFollowLabel);
        viewHolder.mButtonFollowUnfollow.setTextColor(!card.allowFollow ? viewHolder.mGreyColor : state ? viewHolder.mBlackColor : viewHolder.mWhiteColor);
    }
}
