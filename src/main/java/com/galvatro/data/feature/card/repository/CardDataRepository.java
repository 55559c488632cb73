/*
 * Implements the domain card repository as a pass-through. Each method picks a data store from the
 * injected factory and returns that store's Single unchanged, with no mapping, caching or error
 * handling of its own. The five calls removeBookmark, saveCard, likeCard, unlikeCard and
 * postInsight go through getDataStore, so their source follows whatever that factory method picks;
 * every other call always asks for the cloud store. Moving a method from one group to the other
 * changes which store serves it.
 */
package com.galvatro.data.feature.card.repository;

import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import com.galvatro.domain.feature.card.repository.CardRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Thin delegate over the card store factory. Remove-bookmark, save, promote-to, unlike and post-insight use
 * getDataStore(), and every other call asks for the cloud store directly.
 */
@Singleton
public class CardDataRepository implements CardRepository {

    /**
     * Set once in the constructor. Every call asks it for a store again rather than holding one,
     * so the factory decides whether stores are reused.
     */
    private final CardDataStoreFactory storeFactory;

    @Inject
    public CardDataRepository(CardDataStoreFactory storeFactory) {
        this.storeFactory = storeFactory;
    }

    @Override
    public Single<ResponseResult> removeBookmark(String cardId, String cardType) {
        // Card id and type pass through as strings without checks, so null or empty values reach
        // the store as given.
        return storeFactory.getDataStore().unbookmarkCard(cardId, cardType);
    }

    @Override
    public Single<ResponseResult> saveCard(String cardId, String cardType) {
        // saveCard is the bookmark operation, and its counterpart removeBookmark calls
        // unbookmarkCard with the same two arguments.
        return storeFactory.getDataStore().bookmarkCard(cardId, cardType);
    }

    @Override
    public Single<ResponseResult> likeCard(String cardId, String cardType) {
        // Liking maps to voteCard and unlikeCard maps to removeVote, so the pair stays symmetric
        // on the store side.
        return storeFactory.getDataStore().voteCard(cardId, cardType);
    }

    @Override
    public Single<ResponseResult> unlikeCard(String cardId, String cardType) {
        return storeFactory.getDataStore().removeVote(cardId, cardType);
    }

    @Override
    public Single<Card> postInsight(PostInsight postInsight) {
        // Unlike the other calls that return a Card, this one goes through getDataStore rather
        // than the cloud store.
        return storeFactory.getDataStore().postInsight(postInsight);
    }

    @Override
    public Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse) {
        return storeFactory.obtainCloudDataStore().submitPollResponse(cardId, pollOptionResponse);
    }

    @Override
    public Single<Card> editSmartbite(String cardId, EditSmartbiteParameters parameter) {
        return storeFactory.obtainCloudDataStore().editSmartbite(cardId,parameter);
    }

    @Override
    public Single<Card> updateSmartbite(String cardId, EditSmartbiteParameters parameter) {
        // This takes the same arguments as editSmartbite but is forwarded to the store's separate
        // updateSmartbite call.
        return storeFactory.obtainCloudDataStore().updateSmartbite(cardId,parameter);
    }

    @Override
    public Single<Card> createPollCard(CreatePollCardParameter parameter) {
        return storeFactory.obtainCloudDataStore().createPollCard(parameter);
    }

    @Override
    public Single<AddToPathwayInnerModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter parameter) {
        return storeFactory.obtainCloudDataStore().addSmartBiteToPathway(cardId, parameter);
    }

    @Override
    public Single<ResponseResult> dismissCard(String cardId) {
        return storeFactory.obtainCloudDataStore().dismissCard(cardId);
    }

    @Override
    public Single<MarkAsComplete> markAsComplete(UserContentCompletion userContentCompletion) {
        // markAsComplete takes a whole completion object, while markContentIncomplete takes only a
        // content id.
        return storeFactory.obtainCloudDataStore().markAsComplete(userContentCompletion);
    }

    @Override
    public Single<MarkAsComplete> markContentIncomplete(String contentId) {
        return storeFactory.obtainCloudDataStore().markContentIncomplete(contentId);
    }

    @Override
    public Single<Card> postContentRating(UserContentCompletion userContentCompletion) {
        // Ratings reuse the completion object type, and this call returns the updated Card rather
        // than a MarkAsComplete.
        return storeFactory.obtainCloudDataStore().postContentRating(userContentCompletion);
    }

    @Override
    public Single<com.galvatro.domain.model.Resource> fetchResource(String resourceUrl, boolean mock) {
        // The mock flag is passed down unchanged, and this layer does not act on it.
        return storeFactory.obtainCloudDataStore().fetchResource(resourceUrl, mock);
    }

    @Override
    public Single<Boolean> reportCard(String cardId, String reason) {
        return storeFactory.obtainCloudDataStore().reportCard(cardId, reason);
    }

    @Override
    public Single<ResponseResult> promoteCard(String cardId) {
        // Promotion and unpromotion both go straight to the cloud store, unlike the bookmark and
        // vote calls.
        return storeFactory.obtainCloudDataStore().promoteCard(cardId);
    }

    @Override
    public Single<ResponseResult> unpromoteCard(String cardId) {
        return storeFactory.obtainCloudDataStore().unpromoteCard(cardId);
    }

    /**
     * Paging values pass through unchecked, so zero or negative values reach the store as given.
     */
    @Override
    public Single<Insight> getUserInsight(String cardType, String cardSubtype, int limit, int offset) {
        // Card type and subtype strings are forwarded together with the paging values, in the same
        // order.
        return storeFactory.obtainCloudDataStore().fetchInsight(cardType, cardSubtype, limit, offset);
    }

    @Override
    public Single<RegisterUserForVILT> registerUserForVilt(int cardId, String action) {
        // The action string is forwarded without any check at this layer.
        return storeFactory.obtainCloudDataStore().registerForVilt(cardId, action);
    }

    /**
     * Argument order here is limit then offset, as in getUserInsight.
     */
    @Override
    public Single<AttendeesData> getAttendees(int cardId, int limit, int offset) {
        // The card id here is an int, while most other card calls take a String id.
        return storeFactory.obtainCloudDataStore().fetchAttendees(cardId, limit, offset);
    }

    @Override
    public Single<RegistrationData> getRegistrationData(int cardId, int registrationId, String state) {
        // state is a String and is forwarded as is.
        return storeFactory.obtainCloudDataStore().fetchRegistrationData(cardId, registrationId, state);
    }

    /**
     * This is forwarded to the store's submitAnswers, so on the store side it is an answer
     * submission.
     */
    @Override
    public Single<Card> setCardOptions(String cardId, Map<Integer, List<Integer>> options) {
        // The options map is forwarded by reference, and this layer neither copies nor validates it.
        return storeFactory.obtainCloudDataStore().submitAnswers(cardId, options);
    }

}
