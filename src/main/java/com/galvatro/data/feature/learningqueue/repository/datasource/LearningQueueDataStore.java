/*
 * Contract for a learning-queue source with three calls: a page of bookmarked cards, a page of
 * assignments filtered by states, and a status update for one assignment, each returned as an
 * RxJava Single.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface LearningQueueDataStore {
    Single<List<Card>> getQueueCards(int userId, ArrayList<String> cardTypes, int uid, int limit, int offset, String tabName, String subTabName);

    Single<AssignmentCollection> getAssignments(int uid, ArrayList<String> states, int limit, int offset);

    Single<Assignment> updateAssignmentStatus(String assignableId, String state, int uid);
}
