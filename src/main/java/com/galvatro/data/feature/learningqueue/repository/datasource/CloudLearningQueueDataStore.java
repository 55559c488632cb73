/*
 * Remote learning-queue source. Each call fetches from Cloud, maps the entity to domain types,
 * saves the result locally through a worker and then emits it. Bookmarked cards are saved through
 * UserWorker.saveInsights, and assignments through UserAssignmentWorker. Every save runs inside
 * the map step, so a failed fetch saves nothing, and the save is called before the subscriber
 * receives the value.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.learningqueue.repository.mapper.BookmarksEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.model.BookmarkEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudLearningQueueDataStore implements LearningQueueDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;
    /**
     * Used only on the assignment paths; card saves go through userWorker.
     */
    private final UserAssignmentWorker userAssignmentWorker;

    public CloudLearningQueueDataStore(Cloud cloud, UserWorker userWorker, UserAssignmentWorker userAssignmentWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.userAssignmentWorker = userAssignmentWorker;
    }

    @Override
    public Single<List<Card>> getQueueCards(final int userId, ArrayList<String> cardTypes, final int uid, final int limit, final int offset, String tabName, String subTabName) {
        // Only limit, offset and cardTypes reach the request; userId, uid, tabName and subTabName are used
        // only when saving.
        return cloud.fetchBookmarkEntity(limit, offset, cardTypes)
                .map(bookmarkEntity -> mapBookmarks(userId, uid, tabName, subTabName, bookmarkEntity));
    }

    /**
     * Converts the bookmark entity with BookmarksEntityDataMapper, then stores the cards under the
     * given ids, tab and sub tab through the same saveInsights call the journey cards use.
     */
    private List<Card> mapBookmarks(int userId, int uid, String tabName, String subTabName, BookmarkEntity bookmarkEntity) {
        List<Card> cardList = BookmarksEntityDataMapper.mapBookmarkCards(bookmarkEntity);
        userWorker.saveInsights(cardList, userId, uid, tabName, subTabName);
        return cardList;
    }

    @Override
    public Single<AssignmentCollection> getAssignments(int uid, ArrayList<String> states, int limit, int offset) {
        // Arguments go as states, limit, offset; uid is kept only for saving.
        return cloud.fetchAssignmentCollection(states, limit, offset)
                .map(assignmentEntity -> mapAssignmentCollection(uid, assignmentEntity));
    }

    /**
     * The fully qualified parameter is the network entity. The return type is the domain
     * AssignmentCollection of the same simple name.
     */
    private AssignmentCollection mapAssignmentCollection(int uid, com.galvatro.model.AssignmentCollection assignmentEntity) {
        AssignmentCollection assignmentCollection = UserAssignmentEntityDataMapper.mapAssignmentCollection(assignmentEntity);
        // Saved under uid only; the request's states, limit and offset are not passed to the save.
        userAssignmentWorker.saveAssignmentCollection(assignmentCollection, uid);
        return assignmentCollection;
    }

    /**
     * Unlike the other two calls, this one writes to the server, and the mapped response is then
     * also saved locally.
     */
    @Override
    public Single<Assignment> updateAssignmentStatus(String assignableId, String state, int uid) {
        // The request carries assignableId and state; uid only decides where the result
        // is saved.
        return cloud.updateAssignmentStatus(assignableId, state)
                .map(assignmentEntity -> mapAssignment(assignableId, state, uid, assignmentEntity));
    }

    /**
     * Maps with the request's assignableId and state, then stores the result under uid
     * before returning it.
     */
    private Assignment mapAssignment(String assignableId, String state, int uid, com.galvatro.model.Assignment assignmentEntity) {
        Assignment assignment = UserAssignmentEntityDataMapper.mapAssignment(assignmentEntity, assignableId, state);
        userAssignmentWorker.saveAssignment(assignment, uid);
        return assignment;
    }


}
