/*
 * Binds a channel card's banner, blurred backdrop, title and follow button onto a
 * BigCardChannelViewHolder. bind is the entry point and does nothing when the card is null. A tap
 * on the card opens the channel through the listener. A tap on the follow button redraws the
 * button at once, disables it, and sends the request off the main thread; the card's following
 * flag changes only after the request succeeds.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardChannelViewHolder;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureBigChannelCard {

  /**
   * context used to load images.
   */
  private Context context;
  /**
   * position Of current Card in List.
   */
  private int position;


  /**
   * Color used to tint the follow drawable when the channel is not followed.
   */
  private int cardColor;
  /**
   * bigCardChannelViewHolder to bind data onto
   */
  private BigCardChannelViewHolder viewHolder;

  /**
   * card whose data is bound onto the viewHolder.
   */
  private Card card;

  /**
   * listener notified of card actions and changes.
   */
  private BigCardListener listener;

  /**
   * User Object passed along when loading the blurred image.
   */
  private User user;

  /**
   * source identifier passed to the listener when the channel is opened.
   */
  private String pageSource;

  private Organization organization;

  /**
   * Only stores its arguments; nothing is bound until bind is called.
   */
  public ConfigureBigChannelCard(Context context, int position, Card card, BigCardChannelViewHolder viewHolder, BigCardListener listener, User user,
      String pageSource, Organization organization, int cardColor) {
    this.context = context;
    this.position = position;
    this.card = card;
    this.viewHolder = viewHolder;
    this.listener = listener;
    this.user = user;
    this.cardColor = cardColor;
    this.organization = organization;
    this.pageSource = pageSource;
  }

  /**
   * bind data on the viewHolder which is going to be set to the card in Recycler View.
   */
  public void bind() {
    if (card != null) {
      final String imageUrl = ImageUtil.getCardProfileImageUrl(card);
      ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mChannelBannerIV, false);
      ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder.mChannelBlurIV, user);
      viewHolder.mChannelTitleTV.setText(card.label);
      bindFollowButton();
      viewHolder.mConstraintLayoutWrapper.setOnClickListener(this::onCardClick);
    }
  }

  private void onCardClick(View view) {
    // Converts the card to a channel with ChannelEntityDataMapper and passes it to the listener
    // with pageSource.
    listener.openChannel(ChannelEntityDataMapper.mapCardToChannel(card), pageSource);
  }

  private void bindFollowButton() {
    // Draws the button from the card's own flag, so a reused row does not keep the previous card's
    // state.
    updateFollowState(card.following);
    viewHolder.mChannelFollowUnfollowBtn.setOnClickListener(this::onFollowClick);
  }

  private void onFollowClick(View view) {
    if (listener != null && card != null) {
      // show the new state right away and revert it if the request fails
      updateFollowState(!card.following);
      // The button stays disabled while the request is in flight, so repeat taps cannot send a
      // second request against a stale flag.
      viewHolder.mChannelFollowUnfollowBtn.setEnabled(false);
      // Target state is taken from the flag before the request, so false here sends true;
      // card.following itself is not changed until onSuccess.
      final boolean following = !card.following;
      // The request runs on the io scheduler and its result arrives on the Android main thread,
      // where the views can be touched.
      listener.followOrUnfollowChannel(card.id, following)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleSubscriber<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult success) {
              viewHolder.mChannelFollowUnfollowBtn.setEnabled(true);
              // The model is flipped only now, matching the button drawn before the request, and
              // the changed card is reported to the listener.
              card.following = !card.following;
              listener.onCardUpdated(card);
            }

            @Override
            public void onError(Throwable error) {
              viewHolder.mChannelFollowUnfollowBtn.setEnabled(true);
              // card.following still holds the old value here, so this redraws the button as it
              // was before the tap.
              updateFollowState(card.following);
            }
          });
    }
  }

  private void updateFollowState(boolean following) {
    // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      viewHolder.mChannelFollowUnfollowBtn.setBackgroundDrawable(following ? viewHolder.mDrawableFollowing
          : DrawableUtil.tintDrawable(viewHolder.mDrawableFollow, cardColor));
    } else {
      viewHolder.mChannelFollowUnfollowBtn.setBackground(following ? viewHolder.mDrawableFollowing
          : DrawableUtil.tintDrawable(viewHolder.mDrawableFollow, cardColor));
    }
    // Following gives the following drawable with black text; not following gives the follow
    // drawable tinted with cardColor and white text.
    viewHolder.mChannelFollowUnfollowBtn.setText(following ? viewHolder.mFollowingBtnText : viewHolder.mFolloBtnText);
    viewHolder.mChannelFollowUnfollowBtn.setTextColor(following ? viewHolder.mBlackColor : viewHolder.mWhiteColor);
  }

}
