/*
 * Declares the card operations the domain layer needs from its data source, each returning an
 * RxJava Single that yields one result or one error. The use cases here call unlikeCard,
 * unpromoteCard and getUserInsight on it and add the thread scheduling themselves. Card ids are
 * Strings except in getRegistrationData, getAttendees and registerUserForVilt, which take an int.
 */
package com.galvatro.domain.feature.card.repository;

import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CreatePollCardParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.RegistrationData;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;

import java.util.List;
import java.util.Map;

import rx.Single;

public interface CardRepository {

    Single<Card> createPollCard(CreatePollCardParameter parameters);

    Single<Card> postInsight(PostInsight postInsight);

    Single<Card> editSmartbite(String cardId, EditSmartbiteParameters parameters);

    Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse);

    /**
     * Like saveCard, likeCard and unlikeCard, this takes the card type beside the id, while
     * promoteCard, unpromoteCard and dismissCard take the id alone.
     */
    Single<ResponseResult> removeBookmark(String cardId, String cardType);

    /**
     * limit and offset page the insight list; this interface sets no range for them.
     */
    Single<Insight> getUserInsight(String cardType, String cardSubtype, int limit, int offset);

    Single<Card> setCardOptions(String cardId, Map<Integer, List<Integer>> options);

    Single<Resource> fetchResource(String url, boolean isS3Bucket);

    Single<Card> postContentRating(UserContentCompletion userContentCompletion);

    Single<MarkAsComplete> markAsComplete(UserContentCompletion userContentCompletion);

    Single<MarkAsComplete> markContentIncomplete(String id);

    Single<Card> updateSmartbite(String cardId, EditSmartbiteParameters parameters);

    Single<ResponseResult> saveCard(String cardId, String cardType);

    Single<ResponseResult> promoteCard(String cardId);

    Single<ResponseResult> likeCard(String cardId, String cardType);

    /**
     * Sets the state of one registration (registrationId) of the training card cardId.
     */
    Single<RegistrationData> getRegistrationData(final int cardId, final int registrationId, String state);

    Single<AddToPathwayInnerModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);

    Single<ResponseResult> unpromoteCard(String cardId);

    Single<ResponseResult> unlikeCard(String cardId, String cardType);

    Single<ResponseResult> dismissCard(String cardId);

    /**
     * Unlike the other card actions, reporting yields a Boolean rather than a ResponseResult.
     */
    Single<Boolean> reportCard(String cardId, String reason);

    /**
     * Pages attendees with limit and offset, keyed by an int card id.
     */
    Single<AttendeesData> getAttendees(int cardId, int limit, int offset);

    /**
     * cardId is an int here too; action chooses between registering and unregistering.
     */
    Single<RegisterUserForVILT> registerUserForVilt(int cardId, String action);
}
