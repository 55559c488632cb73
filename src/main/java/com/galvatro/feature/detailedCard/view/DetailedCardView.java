/*
 * Declares the callbacks a detailed-card screen implements so that loading code can hand it
 * results. These include card data, comments, poll answers, attendee lists, like and bookmark
 * state, mark-as-complete outcomes and live-session registration. Several methods pair a success
 * flag with the payload, so an implementation has to handle the failed case as well as the data.
 */
package com.galvatro.feature.detailedCard.view;

import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface DetailedCardView extends LoadDataView {

    void showCard(Card card, boolean isPromoted);

    /**
     * isStarted is a boxed Boolean and may arrive as null. Unboxing it directly would throw
     * a NullPointerException.
     */
    void showStatus(String cardId, Boolean isStarted);

    void showComments(List<Comment> commentList, boolean clear);

    void showPollAnswerResult(boolean answered);

    void showAttendees(boolean success, AttendeesData attendeesData);

    void showCardState(boolean success, Card card);

    /**
     * Takes the same four parameters as showMarkAsCompleteResult, so callers choose the screen's
     * reaction only by which of the two methods they call.
     */
    void showMarkAsComplete(boolean isRequestFromBottomSheet,
                            MarkAsComplete markAsComplete,
                            String contentType,
                            String cardId);

    /**
     * The action string travels alongside the registration result, so one callback serves every
     * registration action and the implementation tells them apart by this value.
     */
    void showViltRegistration(boolean success,
                              RegisterUserForVILT registerUserForVILT,
                              String action);

    void showMessage(boolean deleted, String cardId);

    void showMessageWithFlag(boolean success, String cardId, boolean isPublished);

    /**
     * The success flag is passed in next to the like state, so the implementation can react
     * differently when the request failed.
     */
    void setActionEnabled(boolean liked, boolean success);

    void showCardWithFlags(boolean bookmarked, boolean success, Card card);

    void showCardDetail(Card card);

    void showMarkAsCompleteResult(boolean isRequestFromBottomSheet,
                                  MarkAsComplete markAsComplete,
                                  String contentType,
                                  String cardId);

    void updateCard(Card card);
}
