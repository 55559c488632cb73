/*
 * Serves each CardDataStore operation by turning domain arguments into com.galvatro.model request
 * objects with static mappers, making one Cloud call, and mapping the emitted response back to a
 * domain model inside Single.map. The Cloud passed to the constructor is the only state, and every
 * method goes through it. Request mapping runs when the method is called, so an exception there is
 * thrown straight to the caller, while an exception in the response mapping inside map reaches the
 * subscriber as an error.
 */
package com.galvatro.data.feature.card.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.AddSmartbiteToPathawayEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.CreatePollCardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.EditSmartbiteEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.ResourceParametersEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.UserContentCompletionDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.SubmittedAnswer;

import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * Implements CardDataStore by calling Cloud and mapping its com.galvatro.model responses into domain
 * models.
 */
public class CloudCardDataStore implements CardDataStore {
    /**
     * Set once in the constructor and never null-checked, so a null Cloud fails with
     * NullPointerException on the first operation.
     */
    private final Cloud cloud;

    public CloudCardDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<ResponseResult> bookmarkCard(String cardId, String type) {
        // Bookmark and unbookmark share one parameter builder and differ only in the Cloud call:
        // bookmarkCard here, unbookmarkCard below.
        return this.cloud.bookmarkCard(CardEntityDataMapper.buildBookmarkParameter(cardId, type)).map(responseResult -> mapResult(responseResult));
    }

    /**
     * Used only by bookmarkCard; it and the three similar helpers below all delegate to the same
     * ResponseResultMapper call, so they produce identical results.
     */
    private static ResponseResult mapResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<ResponseResult> unbookmarkCard(String cardId, String type) {
        return this.cloud.unbookmarkCard(CardEntityDataMapper.buildBookmarkParameter(cardId, type)).map(responseResult -> mapSubmitResult(responseResult));
    }

    private static ResponseResult mapSubmitResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<ResponseResult> voteCard(String cardId, String type) {
        // Voting sends voteCard with the vote parameters. Unvoting below uses the same
        // parameters with removeVote.
        return this.cloud.voteCard(CardEntityDataMapper.buildVoteParameters(cardId, type)).map(responseResult -> mapStatusResult(responseResult));
    }

    private static ResponseResult mapStatusResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<ResponseResult> removeVote(String cardId, String type) {
        return this.cloud.removeVote(CardEntityDataMapper.buildVoteParameters(cardId, type)).map(responseResult -> mapActionResult(responseResult));
    }

    private static ResponseResult mapActionResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<Card> postInsight(PostInsight postInsight) {
        // Posting an insight goes through Cloud.createInsight, and the result is the created card
        // mapped to a domain Card, not a status.
        return this.cloud.createInsight(PostInsightEntityDataMapper.toPostNewInsightParameters(postInsight)).map(card -> mapCard(card));
    }

    private static Card mapCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.mapCard(card);
    }

    @Override
    public Single<Card> submitPollResponse(String cardId, PollOptionResponse optionResponse) {
        // The card id travels as its own argument and only the option response is mapped, unlike
        // bookmark and vote, which put the id inside the parameter object.
        return this.cloud.submitPollOption(cardId, CardEntityDataMapper.mapPollOptionResponse(optionResponse)).map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Card> editSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        // Only the card field is sent, and editSmartbiteParameters must be non-null or this line
        // throws NullPointerException before Cloud is called. A null card still yields a
        // parameters object whose card is null.
        return this.cloud.editSmartbite(cardId, EditSmartbiteEntityDataMapper.mapEditSmartbiteParameters(editSmartbiteParameters.card)).map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Card> updateSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        // Builds the same request as editSmartbite and differs only in calling
        // Cloud.updateSmartbite, so a change to the shared mapper affects both.
        return this.cloud.updateSmartbite(cardId, EditSmartbiteEntityDataMapper.mapEditSmartbiteParameters(editSmartbiteParameters.card)).map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Card> createPollCard(CreatePollCardParameter parameter) {
        // A null parameter maps to a null request, which is still handed to Cloud.
        return this.cloud.createPollCard(CreatePollCardEntityDataMapper.mapCreatePollCard(parameter)).map(CardEntityDataMapper::mapCard);

    }

    @Override
    public Single<AddToPathwayInnerModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        // The response is converted with UserEntityDataMapper from the user feature rather than a
        // card mapper, so a change to that mapper alters this result.
        return this.cloud.addSmartBiteToPathway(cardId, AddSmartbiteToPathawayEntityDataMapper.mapAddSmartbiteParameter(addSmartBiteToPathwayParameter)).map(UserEntityDataMapper::mapAddToPathway);
    }

    @Override
    public Single<ResponseResult> dismissCard(String cardId) {
        // The card id is the only argument to dismissCard.
        return this.cloud.dismissCard(cardId).map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<MarkAsComplete> markAsComplete(UserContentCompletion completion) {
        // markAsComplete uses the plain completion mapping, while postContentRating below uses the
        // variant that includes the rating. The two are not interchangeable.
        return this.cloud.markContentComplete(UserContentCompletionDataMapper.toUserContentCompletion(completion)).map(CardEntityDataMapper::mapMarkAsComplete);
    }

    @Override
    public Single<MarkAsComplete> markContentIncomplete(String cardId) {
        // Returns the same MarkAsComplete model as markAsComplete, so callers can read both
        // results the same way.
        return this.cloud.markContentIncomplete(cardId).map(CardEntityDataMapper::mapMarkAsComplete);
    }

    @Override
    public Single<Card> postContentRating(UserContentCompletion completion) {
        // Sends the rating variant of the completion mapping but gets back a full Card, unlike the
        // MarkAsComplete from markAsComplete.
        return this.cloud.postContentRating(UserContentCompletionDataMapper.toUserContentCompletionWithRating(completion)).map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Resource> fetchResource(String embedUrl, boolean urlCheck) {
        // One mapper class both builds the request from the URL and flag and converts the
        // response.
        return this.cloud.fetchResource(ResourceParametersEntityDataMapper.toResourceParameters(embedUrl, urlCheck)).map(ResourceParametersEntityDataMapper::toDomainResource

        );
    }

    @Override
    public Single<Boolean> reportCard(String cardId, String reason) {
        // No response mapping happens here; the Boolean Single from Cloud is returned as is, with
        // its values and errors unchanged.
        return this.cloud.reportCard(CardEntityDataMapper.buildReportIt(cardId, reason));
    }

    @Override
    public Single<ResponseResult> promoteCard(String cardId) {
        // Forwards the card id unchanged.
        return this.cloud.promoteCard(cardId).map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<ResponseResult> unpromoteCard(String cardId) {
        // Same shape as promoteCard, but calls Cloud.unpromoteCard.
        return cloud.unpromoteCard(cardId).map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<Insight> fetchInsight(String cardType, String cardSubtype, int limit, int offset) {
        // All four arguments, including limit and offset, are forwarded unchanged; only the
        // response is mapped.
        return cloud.fetchInsightByKey(cardType, cardSubtype, limit, offset).map(CardEntityDataMapper::mapInsight);
    }

    @Override
    public Single<RegisterUserForVILT> registerForVilt(int cardId, String action) {
        // The action string is passed through as given; this layer does not check its value.
        return cloud.registerForVilt(cardId, action).map(CardEntityDataMapper::mapRegisterUserForVilt);
    }

    @Override
    public Single<AttendeesData> fetchAttendees(int cardId, int limit, int offset) {
        return cloud.fetchAttendees(cardId, limit, offset).map(CardEntityDataMapper::mapAttendeesData);
    }

    @Override
    public Single<RegistrationData> fetchRegistrationData(int cardId, int registrationId, String state) {
        // The Cloud method is named fetchRegistration; cardId, registrationId and state are
        // forwarded unchanged.
        return cloud.fetchRegistration(cardId, registrationId, state).map(CardEntityDataMapper::mapRegistrationData);
    }

    @Override
    public Single<Card> submitAnswers(String cardId, Map<Integer, List<Integer>> submittedAnswers) {
        // The answers map is wrapped, not converted; the field assignment stores the caller's map
        // reference, so the request holds that same map rather than a copy.
        SubmittedAnswer answer = new SubmittedAnswer();
        answer.submittedAnswers = submittedAnswers;

        return this.cloud.submitAnswer(cardId, answer).map(CardEntityDataMapper::mapCard);
    }
}
