/*
 * Declares the operations shared by the cloud and database stores, so the repository's fetch can
 * call either one without knowing which the factory chose; each result comes back as an Rx Single.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import rx.Single;

public interface SkillsPassportDataStore {

    Single<List<SkillsPassportItem>> fetchItems(int uid, int userId);

    Single<ResponseResult> updateSkills(int userItemId, AddAndUpdateUserSkillsItem item);

    Single<ResponseResult> addSkills(AddAndUpdateUserSkillsItem item);

    Single<ResponseResult> deleteSkills(int userId, int userItemId);

}
