/*
 * Connects profile screens to their data use cases. Up to three views are attached through
 * setters. Each load method starts an injected use case with a new inner subscriber, which sends
 * the result or failure to the matching view and skips it when that view is null. Card and insight
 * lists always request the first page of ten. Loading the current user chains into loading that
 * user's basic info. Like, unlike, follow and unfollow return a Single to the caller.
 * unsubscribeAll cancels every use case.
 */
package com.galvatro.feature.profile.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.profile.ProfileContentView;
import com.galvatro.feature.profile.ProfileOverView;
import com.galvatro.feature.profile.ProfileView;
import com.galvatro.util.CardTypeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class ProfilePresenter {
    /**
     * Any of the three views may be null; results that arrive while their view is unset are
     * dropped.
     */
    private ProfileView profileView;
    private ProfileOverView profileOverView;
    private ProfileContentView profileContentView;
    /**
     * Every card and insight list request here uses offset 0 and size 10; badges take their limit
     * and offset from the caller instead.
     */
    private final int PAGE_START = 0;
    private final int PAGE_SIZE = 10;
    private final GetCurrentUser getCurrentUser;
    private final GetSmartBiteScore getSmartBiteScore;
    private final GetUserInsightList getUserInsightList;
    private final GetUser getUser;
    private final LikeCard likeCard;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final UnLikeCard unLikeCard;
    private final UserBadgeUseCase userBadgeUseCase;
    private final UserClcDataUseCase userClcDataUseCase;
    private final GetCard getCard;
    private final GetSharedCardUseCase getSharedCardUseCase;
    private final GetCompletedCardUseCase getCompletedCardUseCase;
    private final GetPrivateCardUseCase getPrivateCardUseCase;
    private final OfflineContentUseCase offlineContentUseCase;

    /**
     * Each use case is kept in a final field and reused for every call, so unsubscribeAll affects
     * whatever is running on it.
     */
    @Inject
    public ProfilePresenter(GetCurrentUser getCurrentUser,@Named("getSmartBiteScore")GetSmartBiteScore getSmartBiteScore,@Named("followChannel") FollowChannel followChannel,@Named("unFollowChannel") UnFollowChannel unFollowChannel,@Named("getUserInsightList") GetUserInsightList getUserInsightList,@Named("getAllUser")GetUser getUser,@Named("likeCard")LikeCard likeCard,@Named("unLikeCard")UnLikeCard unLikeCard,@Named("getUserBadge")UserBadgeUseCase userBadgeUseCase,@Named("getCard") GetCard getCard,@Named("getClcData")UserClcDataUseCase userClcDataUseCase,@Named("getSharedCardList") GetSharedCardUseCase getSharedCardUseCase,@Named("getCompletedCardList") GetCompletedCardUseCase getCompletedCardUseCase,@Named("getPrivateCardList") GetPrivateCardUseCase getPrivateCardUseCase,OfflineContentUseCase offlineContentUseCase) {
        this.getCurrentUser = getCurrentUser;
        this.getSmartBiteScore = getSmartBiteScore;
        this.getUserInsightList = getUserInsightList;
        this.getUser = getUser;
        this.likeCard = likeCard;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.unLikeCard = unLikeCard;
        this.userBadgeUseCase = userBadgeUseCase;
        this.userClcDataUseCase  = userClcDataUseCase;
        this.getCard = getCard;
        this.getSharedCardUseCase = getSharedCardUseCase;
        this.getCompletedCardUseCase = getCompletedCardUseCase;
        this.getPrivateCardUseCase = getPrivateCardUseCase;
        this.offlineContentUseCase = offlineContentUseCase;
    }


    /**
     * Replaces any earlier view; later results go only to the latest one.
     */
    public void setProfileView(@NonNull ProfileView profileView) {
        this.profileView = profileView;
    }


    public void setProfileOverView(@NonNull ProfileOverView profileOverView) {
        this.profileOverView = profileOverView;
    }


    public void setProfileContentView(@NonNull ProfileContentView profileContentView) {
        this.profileContentView = profileContentView;
    }


    /**
     * onStart and onStop do nothing; subscriptions end only through unsubscribeAll.
     */
    public void onStart() { }

    public void onStop() {
    }

    public void unsubscribeAll() {
       // The fields are final, so each is null only if it was injected as null.
       if (getUserInsightList != null) getUserInsightList.unsubscribe();
       if (getCurrentUser != null) getCurrentUser.unsubscribe();
       if (likeCard !=null) likeCard.unsubscribe();
       if (unLikeCard !=null) unLikeCard.unsubscribe();
       if (getSmartBiteScore != null) getSmartBiteScore.unsubscribe();
       if (followChannel != null) followChannel.unsubscribe();
       if (unFollowChannel != null) unFollowChannel.unsubscribe();
       if (getSharedCardUseCase != null) getSharedCardUseCase.unsubscribe();
       if (getCompletedCardUseCase != null) getCompletedCardUseCase.unsubscribe();
       if (getPrivateCardUseCase != null) getPrivateCardUseCase.unsubscribe();
       if (getCard != null) getCard.unsubscribe();
       if (getUser != null) getUser.unsubscribe();
       if (userBadgeUseCase != null) userBadgeUseCase.unsubscribe();
       if (userClcDataUseCase != null) userClcDataUseCase.unsubscribe();
       if (offlineContentUseCase != null) offlineContentUseCase.unsubscribe();
    }


    /**
     * Also forwards null, which the current-user error path uses.
     */
    private void dispatchUser(User user){
        if(profileView != null) {
            profileView.showUser(user);
        }
    }


    private void dispatchSmartBiteScore(SmartBiteScore smartBiteScore){
        if(profileView != null){
            profileView.showSmartBiteScore(smartBiteScore);
        }
    }

    /**
     * Also called from badge and current-user failures, so the content loader hides even when the
     * failed request fed another view.
     */
    private void hideContentLoader() {
        if(profileContentView != null){
            profileContentView.hideContentLoader();
        }
    }


    public void loadCurrentUser() {
        // Results go to GetUserSubscriber, which then starts the basic-info load.
        getCurrentUser.execute(new GetUserSubscriber());
    }


    public void loadSmartBiteScore(int userId, int cardSource, Boolean isNew) {
        getSmartBiteScore.execute(new GetSmartScoreCountSubscriber(), userId, cardSource, isNew);
    }


    public void showContentLoading() {
        if (profileContentView != null) {
            profileContentView.showLoading();
        }
    }


    /**
     * Nothing from this Single reaches an attached view; the caller handles its outcome.
     */
    public Single followChannel(int channelId,int userId) {
        return followChannel.requestFollow(channelId, userId);
    }

    public Single unFollowChannel(int channelId, int userId) {
        return unFollowChannel.unfollowChannel(channelId, userId);
    }

    /**
     * The id travels as its decimal string, e.g. 42 becomes "42".
     */
    public void loadUserBasicInfo(int userId) {
        getUser.getUser(new GetUserBasicInfoSubscriber(), String.valueOf(userId));
    }



    /**
     * The type and status filters depend on subTabName; the result reaches the view tagged with
     * subTabName, not tabName.
     */
    public void loadUserInsights(int userId, int uid, boolean forceRefresh, String tabName, String subTabName, ArrayList<String> cardSubtypes) {
        ArrayList<String> cardTypeList = new ArrayList<>();
        ArrayList<String> listCardStatus = new ArrayList<>();
        // Card types and statuses requested depend on the selected content source
        if ("smartbite".equals(subTabName)) {
            // Course card types with an empty status list, so no status filter is sent for
            // smartbite.
            cardTypeList.addAll(CardTypeUtil.getCourseCardTypes());
        } else if ("journey".equals(subTabName)) {
            // Matched only in exact lowercase; "Journey" falls through to empty filters.
            cardTypeList.add("journey");
            listCardStatus.add("draft");
            listCardStatus.add("published");
        } else if ("videos".equalsIgnoreCase(subTabName) || "pitches".equalsIgnoreCase(subTabName)) {
            // Matched ignoring case, so "Videos" and "PITCHES" both ask for draft and published
            // video_stream cards.
            listCardStatus.add("draft");
            listCardStatus.add("published");
            cardTypeList.add("video_stream");
        } else if ("pathways".equalsIgnoreCase(subTabName)) {
            // Pathways ask for both pack_draft and pack types.
            cardTypeList.add("pack_draft");
            cardTypeList.add("pack");
            listCardStatus.add("draft");
            listCardStatus.add("published");
        }
        // An unrecognised subTabName sends both filter lists empty.
        getUserInsightList.getUserInsightList(new GetUserInsightSubscriber(subTabName), userId, PAGE_SIZE, PAGE_START, cardTypeList, uid, forceRefresh, listCardStatus, tabName,subTabName,cardSubtypes);
    }

    public Single likeCard(String cardId, String type) {
        return likeCard.like(cardId,type);
    }

    public Single unLikeCard(String cardId, String type) {
        return unLikeCard.unlike(cardId, type);
    }

    /**
     * Arguments pass through unchanged; the badge goes to the overview view, and a failure also
     * hides the content loader.
     */
    public void loadUserBadges(int userId, int uid, int limit, int offset, boolean skipCache, String badgeType) {
        userBadgeUseCase.getUserBadge(new GetUserBadgesSubscriber(),userId,uid,limit,offset,skipCache, badgeType);
    }

    public void loadUserClcData(int uid, boolean isFromUserProfile) {
        userClcDataUseCase.getUserClcData(new GetUserClcDataSubscriber(),uid,isFromUserProfile);
    }

    /**
     * If the badge, its card or the card id is missing, no request starts and the overview view is
     * not updated at all.
     */
    public void loadCardForBadge(UserBadges userBadges) {
        if (userBadges !=null && userBadges.card !=null && userBadges.card.id !=null) {
            getCard.subscribeCard(new CardSubscriber(userBadges), userBadges.card.id,false);
        }
    }

    public void loadUserInsightCards(int userId, int uid, boolean forceRefresh, String tabName, String subTabName, String sharedType) {
        // Results are tagged with subTabName.
        getSharedCardUseCase.execute(new GetUserInsightCardSubscriber(subTabName), PAGE_SIZE, PAGE_START, forceRefresh, userId, uid, tabName, subTabName, sharedType);

    }

    /**
     * The status filter is always just "completed"; subTabName is passed on separately and tags
     * the result.
     */
    public void loadCompletedCards(int userId, int uid, boolean includeQueueableDetails, boolean forceRefresh, String tabName, String subTabName) {
        ArrayList<String> listCardStatus = new ArrayList<>();
        listCardStatus.add("completed");
        getCompletedCardUseCase.executeGetCompletedCards(new GetUserInsightCardSubscriber(subTabName), userId, uid, includeQueueableDetails, PAGE_SIZE, PAGE_START, forceRefresh, listCardStatus, tabName, subTabName);

    }

    /**
     * Both boolean arguments after the type list are fixed at false here; query and lastAccessAt
     * pass through unchanged.
     */
    public void loadPrivateCards(String query, int userId, int uid, boolean forceRefresh, boolean onlyPrivate, String tabName, String subTabName, long lastAccessAt) {
        // The type list is always the primary card types, and results are tagged with subTabName.
        getPrivateCardUseCase.execute(new GetUserInsightCardSubscriber(subTabName), query, userId, uid, PAGE_SIZE, PAGE_START, forceRefresh, onlyPrivate, CardTypeUtil.getPrimaryCardTypes(), false, false, tabName, subTabName, lastAccessAt);
    }

    /**
     * A fresh LikeAndBookmarkExecute is built per call with shouldLikeCard as its positive action;
     * the outcome reaches apiRequestCallback, not any attached view.
     */
    public void toggleLikeAndBookmark(String cardId, String cardType, boolean shouldLikeCard, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(shouldLikeCard)
                .build()
                .executeLikeAction();
    }

    /**
     * The status integer goes only to apiCallback; no attached view is involved.
     */
    public void loadOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {
        offlineContentUseCase.getOfflineContentStatus(new OfflineContentStatusSubscriber(apiCallback), cardId,uid);
    }

    /**
     * Adapts the Single callbacks to ApiCallback for the offline status request.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {

        private ApiCallback<Integer> apiCallback;

        OfflineContentStatusSubscriber(ApiCallback<Integer> apiCallback) {
            this.apiCallback = apiCallback;
        }

        @Override
        public void onSuccess(Integer value) {
            apiCallback.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            // The first argument to onError is null because this subscriber has nothing else to
            // pass with the error.
            apiCallback.onError(null, error);
        }
    }

   /**
    * Fills in a badge's card, then shows the badge on the overview view.
    */
   final class CardSubscriber extends rx.SingleSubscriber<Card> {

        private UserBadges userBadges;

        CardSubscriber(UserBadges userBadges) {
            this.userBadges = userBadges;
        }

        @Override
        public void onSuccess(Card card) {
            // A null card leaves the view untouched.
            if (card != null) {
                // Changes the caller's UserBadges object in place, so the caller's object now
                // holds the loaded card.
                userBadges.card = card;
                if (profileOverView !=null) {
                  profileOverView.showUserBadges(userBadges);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + error.getMessage());
            }
            // On failure the badge is still shown, with the card it already had.
            if (profileOverView !=null) {
                profileOverView.showUserBadges(userBadges);
            }
        }
    }

   /**
    * A failure is only logged; the view is not told.
    */
   final class GetUserBasicInfoSubscriber extends SingleSubscriber<User> {

        @Override
        public void onSuccess(User user) {
            if (profileView !=null) {
                profileView.showUserBasicInfo(user);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserBasiInfoSubscriber onError ==>> " + error.getMessage());
            }
        }
    }

 /**
  * Sends the credits to the overview view; on failure it sends null.
  */
 final class GetUserClcDataSubscriber extends rx.SingleSubscriber<ContinuousLearningCredits> {

        @Override
        public void onSuccess(ContinuousLearningCredits continuousLearningCredits) {
            if(profileOverView != null){
                profileOverView.showClc(continuousLearningCredits);
            }
        }

        @Override
        public void onError(Throwable error) {
            if(profileOverView != null){
                profileOverView.showClc(null);
            }
        }
    }

   /**
    * Sends the badge to the overview view.
    */
   final class GetUserBadgesSubscriber extends rx.SingleSubscriber<Badge> {

        @Override
        public void onSuccess(Badge badge) {
            if (profileOverView != null) {
                profileOverView.showBadge(badge);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Also hides the content loader before the null badge is shown.
            hideContentLoader();
            if (profileOverView != null) {
                profileOverView.showBadge(null);
            }
        }
    }

    /**
     * Delivers a card list tagged with the sub-tab name it was created with.
     */
    final class GetUserInsightCardSubscriber extends SingleSubscriber<List<Card>> {
       private final String type;

       GetUserInsightCardSubscriber(String type) {
           this.type = type;
       }

        @Override
        public void onSuccess(List<Card> cards) {
            if(profileContentView != null) {
                profileContentView.showCards(cards,type);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Hides the loader first, then sends null cards with the same tag.
            hideContentLoader();
            if(profileContentView != null) {
                profileContentView.showCards(null,type);
            }
        }
    }

    /**
     * Delivers an insight tagged with its sub-tab name; on failure it hides the loader and sends
     * null.
     */
    final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {
        private final String type;

        GetUserInsightSubscriber(String type) {
            this.type = type;
        }

        @Override
        public void onSuccess(Insight insight) {
            if (profileContentView != null) {
                profileContentView.showInsight(insight, type);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideContentLoader();
            if (profileContentView != null) {
                profileContentView.showInsight(null, type);
            }
        }
    }

    final class GetUserSubscriber extends SingleSubscriber<User> {

        @Override
        public void onSuccess(User user) {
            // The user is shown even when null; only a non-null user starts the basic-info
            // request.
            dispatchUser(user);
            if(user != null){
                // The chained result reaches profileView through showUserBasicInfo.
                loadUserBasicInfo(user.id);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserSubscriber onError ==>> " + error.getMessage());
            }
            // Hides the content loader, then clears the shown user with null.
            hideContentLoader();
            dispatchUser(null);
        }
    }


    /**
     * Sends the smart bite score to profileView.
     */
    final class GetSmartScoreCountSubscriber extends SingleSubscriber<SmartBiteScore> {

        @Override
        public void onSuccess(SmartBiteScore smartBiteScore) {
            dispatchSmartBiteScore(smartBiteScore);
            if (EdDataConstant.enableLog) {
                Timber.d("Got User SmartBite Score ==>>" + smartBiteScore.smartbitesScore);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.d("Got Error in User SmartBite Score ==>>");
            }
            // On failure the view receives null in place of a score.
            dispatchSmartBiteScore(null);
        }
    }
}
