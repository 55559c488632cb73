/*
 * Declares the skills passport operations the domain layer calls, each returning an rx Single:
 * reading a user's items, with a flag to skip the cache, and adding, updating or removing a skill.
 */
package com.galvatro.domain.feature.skillsPassport.repository;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import rx.Single;

public interface SkillsPassportRepository {

    Single<ResponseResult> removeSkill(int userId, int skillId);

    Single<List<SkillsPassportItem>> getSkillsPassportItems(int uid, int userId, boolean noCache);

    Single<ResponseResult> updateUserSkill(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem);

    Single<ResponseResult> addUserSkill(AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem);
}
