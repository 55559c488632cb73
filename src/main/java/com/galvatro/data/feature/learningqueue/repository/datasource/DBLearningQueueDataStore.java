package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Reads data that the cloud store saved earlier.
 */
public class DBLearningQueueDataStore implements LearningQueueDataStore {

    private final Database database;

    public DBLearningQueueDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Card>> getQueueCards(int userId, ArrayList<String> cardTypes, int uid, int limit, int offset, String tabName, String subTabName) {
        // Only uid, limit and offset are read; userId, cardTypes, tabName and subTabName have no effect on a
        // database hit.
        return database.loadBookmarkedCards(uid, limit, offset);
    }

    @Override
    public Single<AssignmentCollection> getAssignments(int uid, ArrayList<String> states, int limit, int offset) {
        // Assignments are looked up by uid, states, limit and offset.
        return database.loadAssignments(uid, states, limit, offset);
    }

    // Single assignments are not cached locally.
    @Override
    public Single<Assignment> updateAssignmentStatus(String assignableId, String state, int uid) {
        return null;
    }
}
