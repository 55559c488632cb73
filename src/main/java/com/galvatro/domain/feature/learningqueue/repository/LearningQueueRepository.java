package com.galvatro.domain.feature.learningqueue.repository;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Each query returns an rx Single, so callers get exactly one result or one error per request.
 */
public interface LearningQueueRepository {
    Single<List<Card>> getCards(int cardTypeEnum,
                                ArrayList<String> tags, int limit, int offset, int collectionsOffset, boolean isSortedByName, String sortOrder, String filter);

    Single<AssignmentCollection> getAssignments(int collectionsOffset,
                                                ArrayList<String> tags, int limit, int offset, boolean isSortedByName);

    /**
     * Sends a new state for one assignment by assignableId; state and hiddenTasks are passed
     * through to the implementation.
     */
    Single<Assignment> updateAssignmentStatus(String assignableId, String state, int hiddenTasks);
}
