package com.galvatro.data.feature.learningqueue.repository;

import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Picks a data store per call, so one request can come from the database and the next from the
 * network.
 */
@Singleton
public class LearningQueueDataRepository implements LearningQueueRepository {

    private final LearningQueueDataStoreFactory dataStoreFactory;

    @Inject
    public LearningQueueDataRepository(LearningQueueDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Card>> getCards(int userId, ArrayList<String> cardTypes, int uid, int limit, int offset, boolean refresh, String tabName, String subTabName) {
        // The limit and offset given here must match the ones passed to getQueueCards, or the
        // database check can approve a range that is then not read.
        return dataStoreFactory.getQueueDataStore(uid, limit, offset, refresh)
                .getQueueCards(userId, cardTypes, uid, limit, offset, tabName, subTabName);
    }

    @Override
    public Single<AssignmentCollection> getAssignments(int uid, ArrayList<String> states, int limit, int offset, boolean refresh) {
        // The order here is limit then offset, as in getCards.
        return dataStoreFactory.getAssignmentDataStore(uid, limit, offset, refresh)
                .getAssignments(uid, states, limit, offset);
    }

    @Override
    public Single<Assignment> updateAssignmentStatus(String assignableId, String state, int uid) {
        // Single assignments always come from the cloud store.
        return dataStoreFactory.getCloudDataStore().updateAssignmentStatus(assignableId, state, uid);
    }
}
