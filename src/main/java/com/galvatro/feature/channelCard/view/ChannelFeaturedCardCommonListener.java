/*
 * Declares what a featured card item needs from its host. This covers session and current user
 * access, and card actions such as like, unlike, bookmark, unbookmark and poll voting, which
 * return an rx Single for the caller to subscribe to. It also covers navigation, analytics and
 * error callbacks.
 */
package com.galvatro.feature.channelCard.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.user.listener.UserOnClickListener;

import java.util.ArrayList;

import rx.Single;

public interface ChannelFeaturedCardCommonListener {

    SessionManagerService getSessionManager();
    Single<ResponseResult> likeCard(Card card, String cardType);
    void openCardOptions(Card card, String source);
    Single<ResponseResult> unlikeCard(Card card, String cardType);
    Single<ResponseResult> unbookmarkCard(Card card);

    Single<ResponseResult> bookmarkCard(Card card);

    void openVideoStreamPlayer(Card card);

    void playCardVideo(Card card, int position);

    void trackLikeEvent(Card card, boolean isLikeRequest);

    /**
     * Posts the selected poll option for the card with this id.
     */
    Single<Card> postPollOption(String cardId, int selectedOption);

    void openComments(Card card);

    User getCurrentUser();

    void openContentAnalytics(String cardId);

    UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User user, String entityId);

    void openUrl(String webUrl);

    void showError(String throwableMessage);

    void showNoInternetSnackBar();

    void openCard(Card card, String screenType);

    /**
     * Takes the entity id as an int, unlike the String card ids used elsewhere in this interface.
     */
    void openSeeMore(int entityId, ArrayList<String> itemTypes, String type, String title);

    void openCardLink(String url, String title, boolean isSharePoint, String cardId);
}
