package com.galvatro.feature.detailedCard.view;

import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Screen contract for a single detailed card. Implementers also take on everything declared by
 * LoadDataView.
 */
public interface DetailedCardView extends LoadDataView {

    void showCard(Card card, boolean isXApiRecording);

    /**
     * showProgressBar is a boxed Boolean and may arrive as null. Unboxing it directly would throw
     * a NullPointerException.
     */
    void showStatus(String message, Boolean showProgressBar);

    /**
     * The interface says nothing about a null or empty commentList, so implementations must cope
     * with both.
     */
    void showComments(List<Comment> commentList, boolean clear);

    void setProgressVisible(boolean visibility);

    void showAttendees(boolean isXApiRecording, AttendeesData attendeesData);

    void showCardState(boolean isXApiRecording, Card card);

    void showMarkAsComplete(boolean isRequestFromBottomSheet,
                            MarkAsComplete markAsComplete,
                            String openAction,
                            String message);

    void showViltRegistration(boolean isRequestFromBottomSheet,
                              RegisterUserForVILT registerUserForVILT,
                              String markAsCompleteAction);

    void showMessage(boolean isXApiRecording, String message);

    void showMessageWithFlag(boolean isXApiRecording, String message, boolean isSelfCardFlag);

    void setActionEnabled(boolean actionEnabled, boolean showProgressBar);

    void showCardWithFlags(boolean isXApiRecording, boolean isSelfCardFlag, Card card);

    void showCardDetail(Card card);

    void showMarkAsCompleteResult(boolean isRequestFromBottomSheet,
                                  MarkAsComplete markAsComplete,
                                  String openAction,
                                  String message);

    void updateCard(Card card);
}
