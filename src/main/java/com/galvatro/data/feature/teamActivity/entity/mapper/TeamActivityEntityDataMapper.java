/*
 * Converts the server's team activity model into domain activity items, copying fields one by one
 * and mapping the nested user and linkable objects through their own mappers.
 */
package com.galvatro.data.feature.teamActivity.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamActivityLinkableItem;
import com.galvatro.model.TeamActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamActivityEntityDataMapper {


    public static TeamActivityItem mapItem(com.galvatro.model.TeamActivityItem serverItem) {
        TeamActivityItem item = new TeamActivityItem();
        // For a null serverItem the new item keeps default values and its type stays unset,
        // because "activity" is assigned only in this branch.
        if (serverItem != null) {
            item.createdAt = serverItem.createdAt;
            item.action = serverItem.action;
            item.id = serverItem.id;
            item.updatedAt = serverItem.updatedAt;
            item.userId = serverItem.userId;
            item.organizationId = serverItem.organizationId;
            // The server field textSnippet is stored under the domain name snippet.
            item.snippet = serverItem.textSnippet;
            item.user = UserEntityDataMapper.mapUser(serverItem.user);
            item.linkable = mapLinkableItem(serverItem.linkable);
            item.type = "activity";
        }
        return item;
    }

    public static TeamActivityLinkableItem mapLinkableItem(com.galvatro.model.TeamActivityLinkableItem serverItem) {
        TeamActivityLinkableItem item = new TeamActivityLinkableItem();
        if (serverItem != null) {
            item.id = serverItem.id;
            item.type = serverItem.type;
        }
        return item;
    }

    public static List<TeamActivityItem> mapActivityItems(TeamActivity serverModel) {
        List<TeamActivityItem> items = new ArrayList<>();
        // serverModel and its activityStreams list must be non-null, or the loop throws a
        // NullPointerException; a null entry in the list becomes a blank item, so the output is as
        // long as the input.
        for (com.galvatro.model.TeamActivityItem serverItem : serverModel.activityStreams) {
            final TeamActivityItem item = mapItem(serverItem);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

}
