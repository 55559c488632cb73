/*
 * Converts group-related API entities into domain models, and a few domain models back into
 * request entities (card assignments and invitations). Most mappers follow one pattern: a null
 * input gives a null output, and list mappers call the single-item mapper per element and drop
 * null results, so null entries and filtered items such as hidden carousel tabs vanish from the
 * output. Nested users, channels, image URLs and comments are handed to their own mappers. All
 * methods are static and the class holds no fields, so call order does not matter.
 */
package com.galvatro.data.feature.groupDetails.entity.mapper;

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupLinkable;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.model.AssignCardItem;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.FileResource;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupCarouselsTab;
import com.galvatro.model.GroupFeedVotersList;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mapper class used to Get domain models from {@link TeamListItem} or list of {@link TeamListItem}.
 * Mapper class used to Get domain models from {@link GroupMemberList}.
 * Mapper class used to Get domain models from {@link GroupMemberDetail}
 * Mapper class used to Get domain models from {@link GroupActivityStreams}
 * Mapper class used to Get domain models from {@link FileResource}
 * Mapper class used to Get domain models from {@link InviteUserGroup}
 */
public class GroupListEntityDataMapper {

    /**
     * Maps the assignable teams and users of an {@link AssignableTeamAndIndividual} to a domain model.
     *
     * @param teamsAndIndividuals
     * @return TeamsAndIndividuals
     */
    public static TeamsAndIndividuals mapTeamsAndIndividualsFromAssignable(AssignableTeamAndIndividual teamsAndIndividuals) {
        // Dereferences the argument directly, so it must not be null; a null assignable part still
        // yields null from the delegate.
        return mapTeamsAndIndividuals(teamsAndIndividuals.assignable);
    }

    /**
     * Maps teams and users to a domain model; returns null for null input.
     *
     * @param teamsAndIndividuals
     * @return TeamsAndIndividuals
     */
    public static TeamsAndIndividuals mapTeamsAndIndividuals(com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
        TeamsAndIndividuals domain = null;
        // A null entity gives null rather than an empty model, so callers must check the result.
        if (teamsAndIndividuals != null) {
            domain = new TeamsAndIndividuals();
            // mapTeamListItems returns null when the entity's team list is null or empty, so teams
            // can be null even when users are present.
            domain.teams = mapTeamListItems(teamsAndIndividuals.teams);
            domain.users = UserEntityDataMapper.mapUsers(teamsAndIndividuals.users);
            domain.total = teamsAndIndividuals.total;
        }
        return domain;
    }

    /**
     * Map method to convert one list of {@link TeamListItem} into another list of domain models.
     * this method calls @method mapTeamListItem(TeamListItem teamListItem) for each {@link TeamListItem} object.
     *
     * @param teamListItems
     * @return List<TeamListItem>
     */
    public static List<com.galvatro.domain.model.TeamListItem> mapTeamListItems(List<TeamListItem> teamListItems) {
        // Stays null for both null and empty input, unlike mapFileResources and mapCarousels,
        // which return an empty list for an empty input.
        List<com.galvatro.domain.model.TeamListItem> domainTeamListItems = null;
        if (teamListItems != null && teamListItems.size() > 0) {
            domainTeamListItems = new ArrayList<>();
            for (TeamListItem teamListItem : teamListItems) {
                com.galvatro.domain.model.TeamListItem domainTeamListItem = mapTeamListItem(teamListItem);
                // mapTeamListItem returns null only for a null element, so for example three
                // entries with one null give a list of two.
                if (domainTeamListItem != null) {
                    domainTeamListItems.add(domainTeamListItem);
                }
            }
        }
        return domainTeamListItems;
    }

    /**
     * mapGroupMemberList method to convert GroupMemberList into another domain model.
     *
     * @return GroupMemberList
     */
    public static GroupMemberList mapGroupMemberList(com.galvatro.model.GroupMemberList groupMemberList) {
        GroupMemberList mGroupMemberList = null;
        if (groupMemberList != null) {
            mGroupMemberList = new GroupMemberList();
            // The members block is only created when it has at least one user; an empty member
            // list leaves groupMember null, and no total is copied for this block.
            if (groupMemberList.members != null && groupMemberList.members.users != null && groupMemberList.members.users.size() > 0) {
                mGroupMemberList.groupMember = new GroupMember();
                mGroupMemberList.groupMember.users = new ArrayList<>();
                for (User itemModel : groupMemberList.members.users) {
                    com.galvatro.domain.model.User user = UserEntityDataMapper.mapUser(itemModel);
                    // Users the user mapper returns as null are skipped rather than added.
                    if (user != null) {
                        mGroupMemberList.groupMember.users.add(user);
                    }
                }
            }
            // Pending members get the same treatment but also copy the pending total alongside the
            // users.
            if (groupMemberList.pending != null && groupMemberList.pending.users != null && groupMemberList.pending.users.size() > 0) {
                mGroupMemberList.pendingMember = new GroupMember();
                mGroupMemberList.pendingMember.users = new ArrayList<>();
                mGroupMemberList.pendingMember.total = groupMemberList.pending.total;
                for (User itemModel : groupMemberList.pending.users) {
                    com.galvatro.domain.model.User user = UserEntityDataMapper.mapUser(itemModel);
                    if (user != null) {
                        mGroupMemberList.pendingMember.users.add(user);
                    }
                }
            }
        }
        return mGroupMemberList;
    }

    /**
     * mapGroupMemberDetail method to convert GroupMemberDetail into another domain model.
     *
     * @param groupMemberDetail
     * @return GroupMemberDetail
     */
    public static GroupMemberDetail mapGroupMemberDetail(com.galvatro.model.GroupMemberDetail groupMemberDetail) {
        GroupMemberDetail mGroupMemberDetail = null;
        if (groupMemberDetail != null) {
            mGroupMemberDetail = new GroupMemberDetail();
            // Users and total are both set only when the entity has at least one user; with an
            // empty list the domain object keeps its default total and null users.
            if (groupMemberDetail.users != null && groupMemberDetail.users.size() > 0) {
                mGroupMemberDetail.users = new ArrayList<>();
                mGroupMemberDetail.total = groupMemberDetail.total;
                for (User itemModel : groupMemberDetail.users) {
                    com.galvatro.domain.model.User user = UserEntityDataMapper.mapUser(itemModel);
                    if (user != null) {
                        mGroupMemberDetail.users.add(user);
                    }
                }
            }
        }
        return mGroupMemberDetail;
    }

    /**
     * Map method to convert {@link TeamListItem} into domain model.
     *
     * @param teamListItem
     * @return TeamListItem
     */
    public static com.galvatro.domain.model.TeamListItem mapTeamListItem(TeamListItem teamListItem) {
        com.galvatro.domain.model.TeamListItem mTeamListItem = null;
        if (teamListItem != null) {
            mTeamListItem = new com.galvatro.domain.model.TeamListItem();
            mTeamListItem.id = teamListItem.id;
            mTeamListItem.membersCount = teamListItem.membersCount;
            mTeamListItem.name = teamListItem.name;
            mTeamListItem.description = teamListItem.description;
            mTeamListItem.slug = teamListItem.slug;
            mTeamListItem.role = teamListItem.role;
            mTeamListItem.org = teamListItem.org;
            mTeamListItem.createdAt = teamListItem.createdAt;
            mTeamListItem.createdBy = teamListItem.createdBy;
            mTeamListItem.organizationId = teamListItem.organizationId;
            // Image URLs, owners, sub-admins and followed channels are delegated to their own
            // mappers, which decide their null handling.
            mTeamListItem.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(teamListItem.imageUrls);
            mTeamListItem.owners = UserEntityDataMapper.mapUsers(teamListItem.owners);
            mTeamListItem.subAdmins = UserEntityDataMapper.mapUsers(teamListItem.subAdmins);
            // The entity's assigned flag is renamed here to isAlreadySharedOrAssigned.
            mTeamListItem.isAlreadySharedOrAssigned = teamListItem.assigned;
            mTeamListItem.isTeamAdmin = teamListItem.isTeamAdmin;
            mTeamListItem.isPending = teamListItem.isPending;
            mTeamListItem.isMandatory = teamListItem.isMandatory;
            mTeamListItem.isPrivate = teamListItem.isPrivate;
            mTeamListItem.isMember = teamListItem.isMember;
            mTeamListItem.isTeamSubAdmin = teamListItem.isTeamSubAdmin;
            // Hidden carousel tabs are dropped by mapCarousels, so the domain list can be shorter
            // than the entity's.
            mTeamListItem.carousels = mapCarousels(teamListItem.carousels);
            mTeamListItem.onlyAdminCanPost = teamListItem.onlyAdminCanPost;
            mTeamListItem.isDynamicSelected = teamListItem.isDynamicSelected;
            mTeamListItem.autoAssignContent = teamListItem.autoAssignContent;
            mTeamListItem.followingChannels = ChannelEntityDataMapper.mapChannelList(teamListItem.followingChannels);
        }
        return mTeamListItem;
    }

    /**
     * map method to convert list of {@link GroupCarouselsTab} to domain models
     *
     * @param carousels
     * @return list of {@link GroupCarouselsTab}
     */
    private static List<com.galvatro.domain.model.GroupCarouselsTab> mapCarousels(List<GroupCarouselsTab> carousels) {
        List<com.galvatro.domain.model.GroupCarouselsTab> mCarousels;
        // A null list gives null, but an empty list gives an empty list.
        if (carousels != null) {
            mCarousels = new ArrayList<>();
            // mCarousels is assigned in both branches, so it is not effectively final and cannot
            // be captured by the lambda; this alias can be.
            List<com.galvatro.domain.model.GroupCarouselsTab> finalCarousels = mCarousels;
            carousels.forEach(groupCarouselsTab -> {
                com.galvatro.domain.model.GroupCarouselsTab mGroupCarouselsTab = mapCarouselsTab(groupCarouselsTab);
                if (mGroupCarouselsTab != null) {
                    finalCarousels.add(mGroupCarouselsTab);
                }
            });
        } else {
            mCarousels = null;
        }
        return mCarousels;
    }

    /**
     * maps {@link GroupCarouselsTab} to domain model
     *
     * @param carouselsTab
     * @return {@link GroupCarouselsTab} to domain model
     */
    private static com.galvatro.domain.model.GroupCarouselsTab mapCarouselsTab(GroupCarouselsTab carouselsTab) {
        com.galvatro.domain.model.GroupCarouselsTab mGroupCarouselsTab = null;
        // Invisible tabs map to null and are therefore filtered out by mapCarousels; every tab
        // that gets through has visible set to true.
        if (carouselsTab != null && carouselsTab.visible) {
            mGroupCarouselsTab = new com.galvatro.domain.model.GroupCarouselsTab();
            mGroupCarouselsTab.default_label = carouselsTab.default_label;
            mGroupCarouselsTab.index = carouselsTab.index;
            mGroupCarouselsTab.visible = carouselsTab.visible;
            mGroupCarouselsTab.id = carouselsTab.id;
            mGroupCarouselsTab.custom_carousel = carouselsTab.custom_carousel;
            mGroupCarouselsTab.type = carouselsTab.type;
        }
        return mGroupCarouselsTab;
    }

    /**
     * mapAssignCardParameter method to convert {@link AssignCardParameter} into domain model.
     *
     * @param assignCardParameter
     * @return AssignCardParameter
     */
    public static AssignCardParameter mapAssignCardParameter(com.galvatro.domain.model.AssignCardParameter assignCardParameter) {
        // Maps the other way, from the domain parameter to the request entity, and always returns
        // a non-null parameter; when the input or its assignment is null the result simply has no
        // assignment.
        AssignCardParameter mAssignCardParameter = new AssignCardParameter();
        if (assignCardParameter != null && assignCardParameter.assignment != null) {
            AssignCardItem mAssignCardItem = new AssignCardItem();
            // The id lists are assigned by reference, so the entity shares the same list objects
            // as the domain input.
            mAssignCardItem.assigneeIds = assignCardParameter.assignment.assigneeIds;
            mAssignCardItem.teamIds = assignCardParameter.assignment.teamIds;
            mAssignCardItem.contentType = assignCardParameter.assignment.contentType;
            mAssignCardItem.contentId = assignCardParameter.assignment.contentId;
            mAssignCardItem.assignmentType = assignCardParameter.assignment.assignmentType;
            mAssignCardItem.selfAssign = assignCardParameter.assignment.selfAssign;
            mAssignCardItem.skipNotifications = assignCardParameter.assignment.skipNotifications;
            // Blank text is not sent: a message of three spaces trims to empty and is left unset,
            // and the same rule applies to dueAt below.
            if (assignCardParameter.assignment.message != null && !assignCardParameter.assignment.message.trim().isEmpty()) {
                mAssignCardItem.message = assignCardParameter.assignment.message;
            }
            if (assignCardParameter.assignment.dueAt != null && !assignCardParameter.assignment.dueAt.trim().isEmpty()){
                mAssignCardItem.dueAt = assignCardParameter.assignment.dueAt;
            }
            mAssignCardParameter.assignment = mAssignCardItem;
        }
        return mAssignCardParameter;
    }

    /**
     * Map method to convert {@link Collection<GroupActivityStreams>} into {@link List<Comment>}.
     * this method calls @method mapComment(GroupActivityStreams groupActivityStreams) for each {@link Collection<GroupActivityStreams>} object.
     *
     * @param groupActivityStreams
     * @return List<Comment>
     */
    public static List<Comment> mapComments(Collection<GroupActivityStreams> groupActivityStreams, int currentUserId) {
        // The collection is iterated directly, so it must not be null; the result is never null
        // and may be empty, with null entries dropped.
        List<Comment> comments = new ArrayList<>();
        for (GroupActivityStreams itemModel : groupActivityStreams) {
            Comment comment = mapComment(itemModel, currentUserId);
            if (comment != null) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /**
     * Map method to convert {@link GroupActivityStreams} into domain models.
     *
     * @param groupActivityStreams
     * @return Comment
     */
    public static Comment mapComment(GroupActivityStreams groupActivityStreams, int currentUserId) {
        Comment mComment = null;
        if (groupActivityStreams != null) {
            mComment = new Comment();
            // Every mapped activity is tagged with the same fixed type string, whatever its
            // action.
            mComment.type = "type_comment_new";
            mComment.createdAt = groupActivityStreams.createdAt;
            mComment.action = groupActivityStreams.action;
            mComment.id = groupActivityStreams.id;
            mComment.userId = groupActivityStreams.userId;
            mComment.commentsCount = groupActivityStreams.commentsCount;
            mComment.votesCount = groupActivityStreams.votesCount;
            // upVoted is derived by looking for the current user's id among the voters.
            mComment.upVoted = hasVoted(groupActivityStreams.voters, currentUserId);
            mComment.linkable = mapLinkable(groupActivityStreams.linkable);
            mComment.user = UserEntityDataMapper.mapUser(groupActivityStreams.user);
            // Only a Comment action, compared case-insensitively, with a message body takes its
            // text and mentions; any other action, or a comment without a message, shows the
            // snippet and leaves mentions unset. For example action "comment" with message text
            // "hi" gives "hi", while action "vote" gives the snippet.
            if ("Comment".equalsIgnoreCase(mComment.action) && groupActivityStreams.message != null) {
                mComment.message = groupActivityStreams.message.text;
                mComment.mentions = UserEntityDataMapper.mapUsers(groupActivityStreams.message.mentions);
            } else {
                mComment.message = groupActivityStreams.snippet;
            }
            mComment.fileResources = mapFileResources(groupActivityStreams.fileResources);
            mComment.comments = CommentEntityDataMapper.toDomainComments(groupActivityStreams.comments);
        }
        return mComment;
    }

    /**
     * Map {@link GroupLinkable} to domain model
     *
     * @param linkable
     * @return {@link GroupLinkable}
     */
    private static GroupLinkable mapLinkable(com.galvatro.model.GroupLinkable linkable) {
        GroupLinkable output = null;
        if (linkable != null) {
            output = new GroupLinkable();
            output.id = linkable.id;
            output.type = linkable.type;
        }

        return output;
    }

    /**
     * Method checks if User Voted Feed
     *
     * @param voters
     * @param userId
     * @return boolean
     */
    public static boolean hasVoted(List<GroupFeedVotersList> voters, int userId) {
        // Linear scan that returns on the first voter whose id equals userId; null or empty voters
        // mean false. For example voter ids 3 and 7 with userId 7 give true after two checks.
        if (voters != null && voters.size() > 0) {
            for (GroupFeedVotersList groupFeedVotersList : voters) {
                if (userId == groupFeedVotersList.id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Map method to convert List<FileResource> into List<FileResource>.
     * this method calls @method mapFileResource(FileResource fileResource) for each FileResource object.
     *
     * @param fileResources
     * @return List<FileResource>
     */
    public static List<com.galvatro.domain.model.FileResource> mapFileResources(List<FileResource> fileResources) {
        List<com.galvatro.domain.model.FileResource> output = null;
        // Null input gives null; an empty list gives an empty list, and null elements are dropped.
        if (fileResources != null) {
            output = new ArrayList<>();
            for (FileResource itemModel : fileResources) {
                com.galvatro.domain.model.FileResource fileResource = mapFileResource(itemModel);
                if (fileResource != null) {
                    output.add(fileResource);
                }
            }
        }
        return output;
    }

    /**
     * Map method to convert FileResource into domain models.
     *
     * @param fileResource
     * @return com.galvatro.domain.model.FileResource
     */
    public static com.galvatro.domain.model.FileResource mapFileResource(FileResource fileResource) {
        com.galvatro.domain.model.FileResource output = null;
        if (fileResource != null) {
            output = new com.galvatro.domain.model.FileResource();
            output.id = fileResource.id;
            output.fileType = fileResource.fileType;
            output.fileName = fileResource.fileName;
            output.fileUrl = fileResource.fileUrl;
            output.available = fileResource.available;
        }
        return output;
    }

    /**
     * mapInviteUserGroup method to convert InviteUserGroup domain model to model entity {@link InviteUserGroup}
     * @param inviteUserGroup
     * @return InviteUserGroup
     */
    public static InviteUserGroup mapInviteUserGroup(com.galvatro.domain.model.InviteUserGroup inviteUserGroup) {
        // Maps domain to request entity; a null input gives null.
        InviteUserGroup invite = null;
        if (inviteUserGroup != null) {
            invite = new InviteUserGroup();
            invite.emails = new ArrayList<>();
            // Roles and emails are assigned by reference, so the entity shares the input's lists.
            invite.roles = inviteUserGroup.roles;
            invite.emails = inviteUserGroup.emails;
            // userIds is copied only when present, so a null input keeps whatever default the
            // entity field has.
            if (inviteUserGroup.userIds != null) {
                invite.userIds = inviteUserGroup.userIds;
            }
        }
        return invite;
    }
}
