package com.galvatro.domain.feature.channelV2.repository;

import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Interface for different operations with channel v2
 */
public interface CreateChannelV2Repository {

    /**
     * Raw Single: the emitted type is not declared, so callers must cast what they receive. This
     * overload takes no channel id.
     */
    Single createChannel(CreateOrEditChannelParameters params);

    /**
     * Same call, with a channelId added in front of the parameters.
     */
    Single editChannel(int channelId, CreateOrEditChannelParameters parameters);

    /**
     * Adds collaborators; isTrusted is sent as the "trusted" flag.
     */
    Single addCollaborators(ArrayList<Integer> userIdList, int channelId, boolean isTrusted);

    /**
     * Removes collaborators; isTrusted is sent as the "trusted" flag.
     */
    Single removeCollaborators(ArrayList<Integer> userIdList, int channelId, boolean isTrusted);

    /**
     * Adds curators.
     */
    Single addCurators(ArrayList<Integer> userIdList, int channelId);

    /**
     * Removes curators.
     */
    Single removeCurators(ArrayList<Integer> userIdList, int channelId);

    /**
     * Users that are not contributors of the channel, matching key.
     */
    Single<List<User>> getNotContributors(int channelId, String key, int page, int pageSize, boolean refresh);

    /**
     * Users that are not curators of the channel, matching key.
     */
    Single<List<User>> getNotCurators(int channelId, String key, int page, int pageSize);

    Single<List<User>> getContributors(int channelId, int limit);

    Single<List<User>> getCurators(int channelId, int limit);

    Single<List<User>> getTrustedCollaborators(int channelId, int limit);
}
