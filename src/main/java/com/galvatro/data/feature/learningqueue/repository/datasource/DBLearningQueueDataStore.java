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
    public Single<List<Card>> getQueueCards(int page, ArrayList<String> tagIds, int sectionId, int offset, int limit, String role, String period) {
        // Only section, offset and limit are read; page, tags, role and period have no effect on a
        // database hit.
        return database.loadBookmarkedCards(sectionId, offset, limit);
    }

    @Override
    public Single<AssignmentCollection> getAssignments(int page, ArrayList<String> tagIds, int limit, int offset) {
        // Assignments are looked up by page, tags, limit and offset.
        return database.loadAssignments(page, tagIds, limit, offset);
    }

    // Single assignments are not cached locally.
    @Override
    public Single<Assignment> updateAssignmentStatus(String assignableId, String state, int assignmentId) {
        return null;
    }
}
