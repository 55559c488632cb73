/*
 * Talks to the remote service through Cloud and keeps the local copy in step by handing changes to
 * SkillsPassportWorker. Each operation maps the domain item to the service model, sends it, and
 * converts the reply with ResponseResultMapper inside an Rx map step. The local write is queued
 * from within that map, so it is scheduled only when the request emits a result and never when it
 * fails.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.skillsPassport.entity.mapper.SkillsPassportDataMapper;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.model.SkillsPassportCollection;

import java.util.List;

import rx.Single;

public class CloudSkillsPassportDataStore implements SkillsPassportDataStore {

    private final Cloud cloud;
    private final SkillsPassportWorker worker;

    public CloudSkillsPassportDataStore(Cloud cloud, SkillsPassportWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    @Override
    public Single<List<SkillsPassportItem>> fetchItems(final int uid, final int userId) {
        // The save runs inside map, so it happens only after a successful fetch; an error goes to
        // the subscriber and nothing is saved. uid goes only to the save, never to the request.
        return cloud.fetchSkillsPassport(userId).map(skillsPassportCollection -> toItemsAndSave(userId, uid, skillsPassportCollection));
    }

    /**
     * Maps the collection to domain items, queues them for saving under userId and uid, and
     * returns the same list to the subscriber; the worker queues nothing when that list is null or
     * empty.
     */
    private List toItemsAndSave(int userId, int uid, SkillsPassportCollection skillsPassportCollection) {
        List<SkillsPassportItem> items = SkillsPassportDataMapper.toDomainItems(skillsPassportCollection);
        worker.saveSkills(items, userId, uid);
        return items;
    }

    @Override
    public Single<ResponseResult> addSkills(AddAndUpdateUserSkillsItem item) {
        // Unlike update and delete, an add queues no local change through the worker.
        return cloud.addUserSkills(SkillsPassportDataMapper.toModelSkillsItem(item)).map(result -> toDomainResult(result));
    }

    private static ResponseResult toDomainResult(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.mapResponseResult(result);
    }

    @Override
    public Single<ResponseResult> updateSkills(int userItemId, AddAndUpdateUserSkillsItem item) {
        return cloud.updateUserSkills(userItemId, SkillsPassportDataMapper.toModelSkillsItem(item)).map(responseResult -> mapUpdateResult(userItemId, item, responseResult));
    }

    /**
     * The reply is converted before the worker call, so an exception from the mapper stops the
     * update job from being queued.
     */
    private ResponseResult mapUpdateResult(int userItemId, AddAndUpdateUserSkillsItem item, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = toDomainResult(responseResult);
        worker.updateSkills(userItemId, item);
        return result;
    }

    @Override
    public Single<ResponseResult> deleteSkills(int userId, int userItemId) {
        return cloud.deleteUserSkill(userId, userItemId).map(responseResult -> mapDeleteResult(userItemId, responseResult));
    }

    /**
     * Same order as mapUpdateResult: conversion first, then the delete job is queued with the id
     * that was sent to the server.
     */
    private ResponseResult mapDeleteResult(int userItemId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = toDomainResult(responseResult);
        worker.deleteSkills(userItemId);
        return result;
    }

}
