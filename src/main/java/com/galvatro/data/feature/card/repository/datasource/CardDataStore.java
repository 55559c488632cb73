/*
 * Declares the card operations the data layer offers, each returning an RxJava Single that emits
 * one domain-model result or an error, so callers compose them without knowing how the data is
 * fetched. Several operations come in pairs that undo each other: bookmark and unbookmark, vote
 * and removeVote, promote and unpromote, markAsComplete and markContentIncomplete. Card ids are
 * Strings for most calls but ints for attendees, registration data and VILT registration, so a
 * caller holding one form must convert before calling the others.
 */
package com.galvatro.data.feature.card.repository.datasource;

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

public interface CardDataStore {

    /**
     * Takes the same cardId and type pair as unbookmarkCard; voteCard and removeVote take the same
     * two-argument shape.
     */
    Single<ResponseResult> bookmarkCard(String cardId, String type);

    Single<ResponseResult> unpromoteCard(String cardId);

    Single<ResponseResult> voteCard(String cardId, String type);

    Single<AddToPathwayInnerModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);

    Single<ResponseResult> unbookmarkCard(String cardId, String type);

    Single<ResponseResult> promoteCard(String cardId);

    Single<ResponseResult> dismissCard(String cardId);

    /**
     * Yields a Card rather than a ResponseResult, unlike the bookmark, vote, promote and dismiss
     * calls.
     */
    Single<Card> createPollCard(CreatePollCardParameter createPollCardParameter);

    /**
     * limit and offset are passed through unchanged. Paging rules are left to the implementation.
     */
    Single<AttendeesData> fetchAttendees(int cardId, int limit, int offset);

    Single<MarkAsComplete> markContentIncomplete(String cardId);

    /**
     * Keyed by a type and subtype pair rather than a card id, with the same limit and offset
     * arguments as fetchAttendees.
     */
    Single<Insight> fetchInsight(String cardType, String cardSubtype, int limit, int offset);

    Single<RegistrationData> fetchRegistrationData(int cardId, int registrationId, String state);

    Single<Resource> fetchResource(String embedUrl, boolean urlCheck);

    Single<MarkAsComplete> markAsComplete(UserContentCompletion userContentCompletion);

    Single<RegisterUserForVILT> registerForVilt(int cardId, String action);

    Single<Card> editSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters);

    Single<Card> postContentRating(UserContentCompletion userContentCompletion);

    /**
     * Each Integer key maps to a list of Integer values; CloudCardDataStore wraps this map in a
     * request object without converting it.
     */
    Single<Card> submitAnswers(String cardId, Map<Integer, List<Integer>> submittedAnswers);

    Single<Card> postInsight(PostInsight postInsight);

    Single<Card> submitPollResponse(String cardId, PollOptionResponse pollOptionResponse);

    Single<Card> updateSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters);

    /**
     * The only status-style call that yields a Boolean instead of a ResponseResult.
     */
    Single<Boolean> reportCard(String cardId, String reason);

    Single<ResponseResult> removeVote(String cardId, String type);
}
