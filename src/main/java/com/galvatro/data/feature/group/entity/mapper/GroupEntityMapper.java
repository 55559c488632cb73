/*
 * Converts domain-layer group objects into the request models in com.galvatro.model, field by
 * field. Each method returns null for null input instead of throwing, so callers must check the
 * result. toCreateGroupParameter wraps a converted team in a create-group parameter, and the team
 * conversion itself stays private.
 */
package com.galvatro.data.feature.group.entity.mapper;

import com.galvatro.domain.model.PostTeam;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.PostCreateGroupParameter;

public class GroupEntityMapper {

    public static PostCreateGroupParameter toCreateGroupParameter(PostTeam team) {
        PostCreateGroupParameter postCreateGroupParameter = null;
        if (team != null) {
            postCreateGroupParameter = new PostCreateGroupParameter();
            // For a non-null team this is never null, because toModelTeam only returns null on
            // null input.
            postCreateGroupParameter.team = toModelTeam(team);
        }
        return postCreateGroupParameter;
    }

    private static com.galvatro.model.PostTeam toModelTeam(PostTeam team) {
        com.galvatro.model.PostTeam result = null;
        if (team != null) {
            result = new com.galvatro.model.PostTeam();
            // Plain field assignments: reference-typed values such as name are shared with the
            // domain object, not duplicated.
            result.name = team.name;
            result.description = team.description;
            result.image = team.image;
            result.autoAassignContent = team.autoAssignContent;
            result.isPrivate = team.isPrivate;
            result.isMandatory = team.isMandatory;
            result.onlyAdminCanPost = team.onlyAdminCanPost;
        }
        return result;
    }

    public static AddChannelInGroupModel toModelAddChannelInGroupModel(com.galvatro.domain.model.AddChannelInGroupModel addChannelInGroupModel) {
        AddChannelInGroupModel result = null;
        if (addChannelInGroupModel != null) {
            result = new AddChannelInGroupModel();
            // channelIds is assigned, not rebuilt, so when it is an object both models refer to
            // the same instance.
            result.channelIds = addChannelInGroupModel.channelIds;
        }
        return result;
    }
}
