/*
 * Reads skills passport lists from the local Database and returns the database's Single as is. The
 * factory picks this store for fetches only, when noCache is false and the database reports stored
 * data for the user.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import rx.Single;

public class DBSkillsPassportDataStore implements SkillsPassportDataStore {

    /**
     * The same Database reference the factory holds and passes in.
     */
    private final Database database;

    public DBSkillsPassportDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<SkillsPassportItem>> fetchItems(int uid, int userId) {
        // uid is ignored, and the full list stored for userId is returned.
        return database.loadSkillsPassport(userId);
    }

    @Override
    public Single<ResponseResult> updateSkills(int userItemId, AddAndUpdateUserSkillsItem item) {
        return null;
    }

    @Override
    public Single<ResponseResult> addSkills(AddAndUpdateUserSkillsItem item) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteSkills(int userId, int userItemId) {
        return null;
    }

}
