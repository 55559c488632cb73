/*
 * Declares the learning-queue data operations, each returned as an RxJava Single that emits one
 * value or an error: a page of cards filtered by card types and tab names, a page of assignments
 * filtered by states, and a state change for one assignment.
 */
package com.galvatro.domain.feature.learningqueue.repository;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface LearningQueueRepository {
    /**
     * Paging uses limit and offset, and the refresh flag is passed to the implementation as given.
     */
    Single<List<Card>> getCards(int userId,
                                ArrayList<String> cardTypes, int uid, int limit, int offset, boolean refresh, String tabName, String subTabName);

    /**
     * Unlike getCards, this takes only uid and no separate userId.
     */
    Single<AssignmentCollection> getAssignments(int uid,
                                                ArrayList<String> states, int limit, int offset, boolean refresh);

    /**
     * Sends a new state for one assignment by assignableId; the returned assignment is stored
     * under uid.
     */
    Single<Assignment> updateAssignmentStatus(String assignableId, String state, int uid);
}
