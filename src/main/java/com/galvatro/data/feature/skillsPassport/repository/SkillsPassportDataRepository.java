/*
 * Serves skills passport reads and writes by handing each call to a store from the injected
 * SkillsPassportDataStoreFactory. For reads the factory chooses between the local database store
 * and the cloud store. Adds, updates and removals always go through the cloud store, which queues
 * the matching local change only after the server call emits a result. Each method returns the
 * store's Single unchanged, so nothing runs until the caller subscribes.
 */
package com.galvatro.data.feature.skillsPassport.repository;

import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStore;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SkillsPassportDataRepository implements SkillsPassportRepository {

    private final SkillsPassportDataStoreFactory dataStoreFactory;

    @Inject
    public SkillsPassportDataRepository(SkillsPassportDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<SkillsPassportItem>> getSkillsPassportItems(int uid, int userId, boolean noCache) {
        // The factory picks cached or remote data from userId and noCache. uid is passed through
        // unchanged.
        return dataStoreFactory.getDataStore(userId, noCache).fetchItems(uid, userId);
    }

    @Override
    public Single<ResponseResult> addUserSkill(AddAndUpdateUserSkillsItem item) {
        // Writes never consult the cache check, and getCloudDataStore hands back the same lazily
        // created instance on every call, so reads and writes share one cloud store.
        SkillsPassportDataStore store = dataStoreFactory.getCloudDataStore();
        return store.addSkills(item);
    }

    @Override
    public Single<ResponseResult> updateUserSkill(int userItemId, AddAndUpdateUserSkillsItem item) {
        SkillsPassportDataStore store = dataStoreFactory.getCloudDataStore();
        return store.updateSkills(userItemId, item);
    }

    @Override
    public Single<ResponseResult> removeSkill(int userId, int userItemId) {
        SkillsPassportDataStore store = dataStoreFactory.getCloudDataStore();
        return store.deleteSkills(userId, userItemId);
    }

}
