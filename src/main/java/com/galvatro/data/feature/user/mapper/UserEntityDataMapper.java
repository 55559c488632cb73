/*
 * Converts user-related objects from com.galvatro.model into their domain counterparts, plus a few
 * reverse conversions between domain User and Card and back to the data UserBadges. Composite
 * mappers delegate downward: mapPeople goes through mapUsers to mapUser, which calls the profile,
 * onboarding, cover image, topic list, invitation and team mappers. mapLeaderBoard and the badge
 * mappers reuse mapUser and mapContinuousLearningCredits. No method keeps anything between calls,
 * so they can be called in any order. Some nested lists and image objects are assigned by
 * reference rather than rebuilt, so source and result share them.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CoBranding;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.PendingTeamInvitations;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserNavigationInfo;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.UserSBScore;
import com.galvatro.domain.model.UserTeams;
import com.galvatro.model.AddToPathwayModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps data-layer types in com.galvatro.model to domain types in com.galvatro.domain.model. All
 * mapping methods are static, so the injected instance carries no state of its own. Null and empty
 * inputs are handled differently per method; each method below notes what it returns for them.
 */
@Singleton
public class UserEntityDataMapper extends OrganizationEntityDataMapper {
    /**
     * The constructor is empty; it exists so the dependency injector can build the singleton, even
     * though callers can use the static methods without an instance.
     */
    @Inject
    public UserEntityDataMapper() {
    }

    /**
     * Returns null for a null list but an empty list for an empty one. Null entries become null
     * through mapUser and are dropped, so the result can be shorter than the input.
     */
    public static List<User> mapUsers(List<com.galvatro.model.User> dataUsers) {
        List<User> users = null;
        if (dataUsers != null) {
            users = new ArrayList<>();
            for (com.galvatro.model.User dataUser : dataUsers) {
                User modelUser = mapUser(dataUser);
                if (modelUser != null) {
                    users.add(modelUser);
                }
            }
        }
        return users;
    }

    /**
     * Returns null for null input. Offset and total are copied as given rather than recounted, so
     * total can differ from the size of users after mapUsers filters null entries; a null users
     * list stays null.
     */
    public static People mapPeople(com.galvatro.model.People modelPeople) {
        People people = null;
        if (modelPeople != null) {
            people = new People();
            people.offset = modelPeople.offset;
            people.users = mapUsers(modelPeople.users);
            people.total = modelPeople.total;
        }
        return people;
    }

    /**
     * Unlike mapPeople, returns only the user list. Unlike mapUsers, it iterates modelPeople.users
     * directly, so that list must be non-null whenever modelPeople is non-null; null entries are
     * still skipped.
     */
    public static List<User> mapPeopleUsers(com.galvatro.model.People modelPeople) {
        List<User> users = null;
        if (modelPeople != null) {
            users = new ArrayList<>();
            for (com.galvatro.model.User user : modelPeople.users) {
                User modelUser = mapUser(user);
                if (modelUser != null) {
                    users.add(modelUser);
                }
            }
        }
        return users;
    }

    /**
     * Returns null for null input. Both topics and taxonomyTopics go through mapTopics, so they
     * are never null on the result even when missing from the data.
     */
    public static SmartBiteScore mapSmartBiteScore(com.galvatro.model.SmartBiteScore modelSmartBiteScore) {
        SmartBiteScore smartBiteScore = null;
        if (modelSmartBiteScore != null) {
            smartBiteScore = new SmartBiteScore();
            smartBiteScore.smartbitesScore = modelSmartBiteScore.smartbitesScore;
            smartBiteScore.smartbitesConsumed = modelSmartBiteScore.smartbitesConsumed;
            smartBiteScore.smartbitesCreated = modelSmartBiteScore.smartbitesCreated;
            smartBiteScore.timeSpent = modelSmartBiteScore.timeSpent;
            smartBiteScore.followersCount = modelSmartBiteScore.followersCount;
            smartBiteScore.followingsCount = modelSmartBiteScore.followingsCount;
            smartBiteScore.topics = mapTopics(modelSmartBiteScore.topics);
            smartBiteScore.taxonomyTopics = mapTopics(modelSmartBiteScore.taxonomyTopics);
        }
        return smartBiteScore;
    }

    /**
     * Always returns a list, empty for null or empty input, which differs from mapTopicList
     * returning null for both; each entry is rebuilt from its id, name and score only.
     */
    public static List<UserSBScore> mapTopics(List<com.galvatro.model.UserSBScore> dataTopics) {
        List<UserSBScore> modelTopics = new ArrayList<>();
        if (dataTopics != null) {
            for (com.galvatro.model.UserSBScore dataTopic : dataTopics) {
                UserSBScore modelTopic = new UserSBScore();
                modelTopic.id = dataTopic.id;
                modelTopic.name = dataTopic.name;
                modelTopic.score = dataTopic.score;
                modelTopics.add(modelTopic);
            }
        }
        return modelTopics;
    }

    /**
     * Returns null for null input; otherwise the result is built field by field, with a few fields
     * derived instead of copied, as noted below.
     */
    public static User mapUser(com.galvatro.model.User dataUser) {
        User modelUser = null;
        if (dataUser != null) {
            modelUser = new User();
            modelUser.id = dataUser.id;
            modelUser.firstName = dataUser.firstName;
            modelUser.lastName = dataUser.lastName;
            modelUser.bio = dataUser.bio;
            modelUser.email = dataUser.email;
            // Prefers the medium avatar image over the plain picture field: with
            // avatarimages.medium set, that URL wins even if picture is also set; with no
            // avatarimages or a null medium, picture is used.
            modelUser.picture = dataUser.avatarimages != null && dataUser.avatarimages.medium != null ?
                    dataUser.avatarimages.medium : dataUser.picture;
            modelUser.photo = dataUser.photo;
            // The score arrives as text where "-" means no rank. Null or "-" gives 0 and "12"
            // gives 12. Any other non-numeric text makes Integer.parseInt throw
            // NumberFormatException, which ends the whole mapping.
            modelUser.orderByScore = (dataUser.orderByScore != null && !dataUser.orderByScore.equalsIgnoreCase("-")) ?
                    Integer.parseInt(dataUser.orderByScore) : 0;
            modelUser.handle = dataUser.handle;
            modelUser.following = dataUser.following;
            modelUser.isSuspended = dataUser.isSuspended;
            modelUser.followersCount = dataUser.followersCount;
            modelUser.followingCount = dataUser.followingCount;
            modelUser.coverimages = mapCoverimages(dataUser.coverimages);
            modelUser.role = dataUser.role;
            modelUser.roles = EdDataUtility.toLowerCaseList(dataUser.roles);
            // Flattens the nested organization into five fields; with no organization the id
            // becomes 0 and the four text fields null.
            modelUser.organizationId = dataUser.organization != null ? dataUser.organization.id : 0;
            modelUser.organizationHostName = dataUser.organization != null ? dataUser.organization.hostName : null;
            modelUser.organizationImageUrl = dataUser.organization != null ? dataUser.organization.imageUrl : null;
            modelUser.organizationHomePage = dataUser.organization != null ? dataUser.organization.homePage : null;
            modelUser.organizationName = dataUser.organization != null ? dataUser.organization.name : null;
            modelUser.jwtToken = dataUser.jwtToken;
            modelUser.avatarimages = ImageUrlEntityDataMapper.mapImageUrls(dataUser.avatarimages);
            modelUser.pending = dataUser.pending;
            modelUser.passwordResetRequired = dataUser.passwordResetRequired;
            modelUser.passwordChangeable = dataUser.passwordChangeable;
            modelUser.profile = mapUserProfile(dataUser.profile);
            modelUser.onBoardingOptions = mapOnBoardingOptions(dataUser.onBoardingOptions);
            modelUser.permissions = dataUser.permissions;
            // A name that is null, empty or only whitespace is replaced by first and last name
            // joined with a space, so firstName "Ada" and lastName "Lee" give "Ada Lee";
            // mapCardToUser and mapUserToCard apply the same rule.
            modelUser.name = dataUser.name != null && !dataUser.name.trim().isEmpty() ? dataUser.name : (dataUser.firstName + " " + dataUser.lastName);
            modelUser.consumerRedirectUrl = dataUser.consumerRedirectUrl;
            modelUser.orgAnnualSubscriptionPaid = dataUser.orgAnnualSubscriptionPaid;
            modelUser.defaultTeamId = dataUser.defaultTeamId;
            // mapTopicList, mapPendingTeamInvitations and mapUserTeams return null for an empty
            // list, so a user with no skills, invitations or teams carries null in these fields
            // rather than an empty list.
            modelUser.expertSkills = mapTopicList(dataUser.expertSkills);
            modelUser.pendingTeamInvitations = mapPendingTeamInvitations(dataUser.pendingTeamInvitations);
            modelUser.userTeams = mapUserTeams(dataUser.userTeams);
            modelUser.assigned = dataUser.assigned;
            modelUser.onBoardingCompleted = dataUser.onBoardingCompleted;
            modelUser.jobTitle = dataUser.jobTitle;
        }

        return modelUser;
    }

    /**
     * Returns null for null input. Learning and expert topics go through mapTopicList and are
     * therefore null when the data list is empty, not just when it is missing.
     */
    public static UserProfile mapUserProfile(com.galvatro.model.UserProfile modelDataUserProfile) {
        UserProfile userProfile = null;
        if (modelDataUserProfile != null) {
            userProfile = new UserProfile();
            userProfile.id = modelDataUserProfile.id;
            userProfile.learningTopics = mapTopicList(modelDataUserProfile.learningTopics);
            userProfile.expertTopics = mapTopicList(modelDataUserProfile.expertTopics);
            userProfile.timeZone = modelDataUserProfile.timeZone;
            userProfile.language = modelDataUserProfile.language;
            userProfile.jobTitle = modelDataUserProfile.jobTitle;

        }
        return userProfile;
    }

    /**
     * Returns null for null input and otherwise copies the three onboarding flags unchanged.
     */
    public static OnBoardingOptions mapOnBoardingOptions(com.galvatro.model.OnBoardingOptions modelDataOnBoardingOptions) {
        OnBoardingOptions onBoardingOptions = null;
        if (modelDataOnBoardingOptions != null) {
            onBoardingOptions = new OnBoardingOptions();
            onBoardingOptions.profileSetup = modelDataOnBoardingOptions.profileSetup;
            onBoardingOptions.addExpertise = modelDataOnBoardingOptions.addExpertise;
            onBoardingOptions.addInterests = modelDataOnBoardingOptions.addInterests;

        }
        return onBoardingOptions;
    }

    /**
     * Never returns null: a null input yields a Coverimages whose five URLs are left at their
     * defaults, so the coverimages field set by mapUser is never null.
     */
    public static Coverimages mapCoverimages(com.galvatro.model.Coverimages modelDataCoverimages) {
        Coverimages coverimages = new Coverimages();
        if (modelDataCoverimages != null) {
            coverimages.bannerUrl = modelDataCoverimages.bannerUrl;
            coverimages.largeUrl = modelDataCoverimages.largeUrl;
            coverimages.mediumUrl = modelDataCoverimages.mediumUrl;
            coverimages.profileUrl = modelDataCoverimages.profileUrl;
            coverimages.smallUrl = modelDataCoverimages.smallUrl;
        }
        return coverimages;
    }

    /**
     * Null or empty input gives null. Otherwise each topic goes through
     * OnBoardingEntityDataMapper.mapTopic, and any null it returns is skipped, so the result can
     * be shorter than the input.
     */
    public static List<Topic> mapTopicList(List<com.galvatro.model.Topic> dataTopics) {
        List<Topic> modelTopics = null;
        if (dataTopics != null && dataTopics.size() > 0) {
            modelTopics = new ArrayList<>();
            for (com.galvatro.model.Topic dataTopic : dataTopics) {
                Topic modelTopic = OnBoardingEntityDataMapper.mapTopic(dataTopic);
                if (modelTopic != null) {
                    modelTopics.add(modelTopic);
                }
            }
        }
        return modelTopics;
    }

    /**
     * Keeps only the invitable id and type of each invitation; null or empty input gives null.
     * Only mapUser calls it.
     */
    private static ArrayList<PendingTeamInvitations> mapPendingTeamInvitations(List<com.galvatro.model.PendingTeamInvitations> pendingTeamInvitations) {
        ArrayList<PendingTeamInvitations> pendingTeamInvitationArrayList = null;
        if (pendingTeamInvitations != null && pendingTeamInvitations.size() > 0) {
            pendingTeamInvitationArrayList = new ArrayList<>();

            for (com.galvatro.model.PendingTeamInvitations dataTeamInvitations : pendingTeamInvitations) {
                PendingTeamInvitations model = new PendingTeamInvitations();
                model.invitableId = dataTeamInvitations.invitableId;
                model.invitableType = dataTeamInvitations.invitableType;
                pendingTeamInvitationArrayList.add(model);
            }
        }
        return pendingTeamInvitationArrayList;
    }

    /**
     * Keeps only team id and name of each team; null or empty input gives null. Only mapUser calls
     * it.
     */
    private static ArrayList<UserTeams> mapUserTeams(List<com.galvatro.model.UserTeams> userTeams) {
        ArrayList<UserTeams> userTeamsArrayList = null;
        if (userTeams != null && userTeams.size() > 0) {
            userTeamsArrayList = new ArrayList<>();

            for (com.galvatro.model.UserTeams userTeam : userTeams) {
                UserTeams model = new UserTeams();
                model.teamId = userTeam.teamId;
                model.name = userTeam.name;

                userTeamsArrayList.add(model);
            }
        }
        return userTeamsArrayList;
    }

    /**
     * Returns null for a null list. A null card inside the list is not skipped: mapCardToUser
     * returns null for it and that null is added, so the result has the same size and order as the
     * input.
     */
    public static List<User> mapCardsToUsers(List<Card> cards) {
        List<User> users = null;
        if (cards != null) {
            users = new ArrayList<>();
            for (Card card : cards) {
                User user = mapCardToUser(card);
                users.add(user);
            }
        }
        return users;

    }

    /**
     * Reverses mapUserToCard for the fields shown. The card id must be decimal integer text such
     * as "42", since Integer.parseInt throws NumberFormatException otherwise. Cover images, avatar
     * images and expert skills are assigned by reference, so user and card share those objects.
     */
    public static User mapCardToUser(Card card) {
        User user = null;
        if (card != null) {
            user = new User();
            user.id = Integer.parseInt(card.id);
            user.firstName = card.firstName;
            user.lastName = card.lastName;
            user.name = card.name != null && !card.name.trim().isEmpty() ? card.name : (card.firstName + " " + card.lastName);
            user.bio = card.bio;
            user.email = card.email;
            user.picture = card.picture;
            user.coverimages = card.coverimages;
            user.handle = card.handle;
            user.following = card.following;
            user.isSuspended = card.isSuspended;
            user.followersCount = card.followersCount;
            user.followingCount = card.followingCount;
            user.avatarimages = card.avatarimages;
            user.expertSkills = card.expertSkills;
            user.jobTitle = card.jobTitle;
        }
        return user;
    }

    /**
     * Wraps a user as a card of type "User" whose author is the same user object. The numeric id
     * becomes text, so id 42 becomes "42", which mapCardToUser can parse back. Image and skill
     * objects are shared by reference, not copied.
     */
    public static Card mapUserToCard(User user) {
        Card card = null;
        if (user != null) {
            card = new Card();
            card.author = user;
            card.type = "User";
            card.id = String.valueOf(user.id);
            card.firstName = user.firstName;
            card.lastName = user.lastName;
            card.name = user.name != null && !user.name.trim().isEmpty() ? user.name : (user.firstName + " " + user.lastName);
            card.bio = user.bio;
            card.email = user.email;
            card.picture = user.picture;
            card.coverimages = user.coverimages;
            card.handle = user.handle;
            card.following = user.following;
            card.isSuspended = user.isSuspended;
            card.followersCount = user.followersCount;
            card.followingCount = user.followingCount;
            card.avatarimages = user.avatarimages;
            card.expertSkills = user.expertSkills;
            card.jobTitle = user.jobTitle;
        }
        return card;
    }

    /**
     * The argument must be non-null because its coBranding is read without a check. The returned
     * coBranding is never null; when the data has none, it keeps the defaults of a fresh
     * CoBranding.
     */
    public static UserNavigationInfo mapNavigationInfo(com.galvatro.model.UserNavigationInfo modelDataUserNavigationInfo) {
        UserNavigationInfo userNavigationInfo = new UserNavigationInfo();
        userNavigationInfo.coBranding = new CoBranding();
        if (modelDataUserNavigationInfo.coBranding != null) {
            userNavigationInfo.coBranding.enabled = modelDataUserNavigationInfo.coBranding.enabled;
            userNavigationInfo.coBranding.orgLogo = modelDataUserNavigationInfo.coBranding.orgLogo;
            userNavigationInfo.coBranding.orgSubBrandImage = modelDataUserNavigationInfo.coBranding.orgSubBrandImage;
            userNavigationInfo.coBranding.orgTeamLogo = modelDataUserNavigationInfo.coBranding.orgTeamLogo;
        }
        return userNavigationInfo;
    }

    /**
     * Returns null for null input, otherwise copies both token fields.
     */
    public static AccessToken mapAccessToken(com.galvatro.model.AccessToken accessToken) {
        AccessToken modelAccessToken = null;
        if (accessToken != null) {
            modelAccessToken = new AccessToken();
            modelAccessToken.token = accessToken.token;
            modelAccessToken.accessToken = accessToken.accessToken;
        }
        return modelAccessToken;
    }

    /**
     * Never returns null and always sets users to a list, empty when the board or its users are
     * missing; null items are skipped.
     */
    public static LeaderBoard mapLeaderBoard(com.galvatro.model.LeaderBoard leaderBoard) {
        LeaderBoard leaderBoardResult = new LeaderBoard();
        List<LeaderBoardItem> modelLeaderBoardItems = new ArrayList<LeaderBoardItem>();
        if (leaderBoard != null && leaderBoard.users != null) {
            for (com.galvatro.model.LeaderBoardItem leaderBoardItem : leaderBoard.users) {
                LeaderBoardItem modelLeaderBoardItem = mapLeaderBoardItem(leaderBoardItem);
                if (modelLeaderBoardItem != null)
                    modelLeaderBoardItems.add(modelLeaderBoardItem);
            }
        }
        leaderBoardResult.users = modelLeaderBoardItems;
        // The current user arrives as a bare user, so it is wrapped in a new item that carries
        // only the mapped user and leaves every score at its default.
        if (leaderBoard != null && leaderBoard.currentUser != null) {
            leaderBoardResult.currentUser = new LeaderBoardItem();
            leaderBoardResult.currentUser.user = mapUser(leaderBoard.currentUser);
        }
        return leaderBoardResult;
    }

    /**
     * Returns null when the badge or its userBadges list is missing; an empty list still gives a
     * Badge with an empty list. totalCount is copied as given, not derived from the list, so it
     * can differ from the number of mapped entries.
     */
    public static Badge mapBadge(com.galvatro.model.Badge badge) {
        Badge badgeobject = null;
        if (badge != null && badge.userBadges != null) {
            badgeobject = new Badge();
            ArrayList<UserBadges> userBadgesArrayList = new ArrayList<UserBadges>();
            for (com.galvatro.model.UserBadges userBadge : badge.userBadges) {
                UserBadges userBadgesObject = mapUserBadgesModel(userBadge);
                if (userBadgesObject != null) {
                    userBadgesArrayList.add(userBadgesObject);
                }
            }
            badgeobject.totalCount = badge.totalCount;
            badgeobject.userBadgesList = userBadgesArrayList;
        }
        return badgeobject;
    }

    /**
     * Returns null for null input. The data field clcId is stored in id; the dates, scores and
     * target steps are copied unchanged.
     */
    public static ContinuousLearningCredits mapContinuousLearningCredits(com.galvatro.model.ContinuousLearningCredits clc) {
        ContinuousLearningCredits clcobject = null;
        if (clc != null) {
            clcobject = new ContinuousLearningCredits();
            clcobject.id = clc.clcId;
            clcobject.fromDate = clc.fromDate;
            clcobject.score = clc.score;
            clcobject.targetScore = clc.targetScore;
            clcobject.toDate = clc.toDate;
            clcobject.targetSteps = clc.targetSteps;
        }
        return clcobject;
    }

    /**
     * Returns null for null input. The nested card is mapped by CardEntityDataMapper.mapCardBasic
     * and the credits by mapContinuousLearningCredits, which gives null when the badge has none.
     */
    public static UserBadges mapUserBadgesModel(com.galvatro.model.UserBadges modelBadge) {
        UserBadges badge = null;
        if (modelBadge != null) {
            badge = new UserBadges();
            badge.id = modelBadge.id;
            badge.imageUrl = modelBadge.imageUrl;
            badge.title = modelBadge.title;
            badge.type = modelBadge.type;
            badge.createdAt = modelBadge.createdAt;
            badge.allQuizzesAnswered = modelBadge.allQuizzesAnswered;
            badge.card = CardEntityDataMapper.mapCardBasic(modelBadge.card);
            badge.clc = mapContinuousLearningCredits(modelBadge.clc);
            badge.identifier = modelBadge.identifier;
            badge.badgeId = modelBadge.badgeId;
        }
        return badge;
    }

    /**
     * Maps in the opposite direction, from domain to data, and carries only the type and the image
     * URL, stored as badgeImageUrl; every other data field stays at its default.
     */
    public static com.galvatro.model.UserBadges mapUserBadges(UserBadges modelBadge) {
        com.galvatro.model.UserBadges badge = null;
        if (modelBadge != null) {
            badge = new com.galvatro.model.UserBadges();

            badge.type = modelBadge.type;
            badge.badgeImageUrl = modelBadge.imageUrl;
        }
        return badge;
    }

    /**
     * Returns null for null input. The card is mapped whenever the input is present, while
     * pathwayList is set only when successes is present and otherwise stays at its default.
     */
    public static AddToPathwayInnerModel mapAddToPathway(AddToPathwayModel responseMap) {
        AddToPathwayInnerModel inneritem = null;
        if (responseMap != null) {
            inneritem = new AddToPathwayInnerModel();
            inneritem.card = CardEntityDataMapper.mapCard(responseMap.card);
            if (responseMap.successes != null) {
                inneritem.pathwayList = CardEntityDataMapper.mapCardList(responseMap.successes.pathways);
            }
        }
        return inneritem;
    }

    /**
     * Only mapLeaderBoard calls it. A null item returns null, which mapLeaderBoard then skips. The
     * nested user goes through mapUser, so a missing user leaves it null.
     */
    private static LeaderBoardItem mapLeaderBoardItem(com.galvatro.model.LeaderBoardItem leaderBoardItem) {
        LeaderBoardItem modelLeaderBoardItem = null;
        if (leaderBoardItem != null) {
            modelLeaderBoardItem = new LeaderBoardItem();
            modelLeaderBoardItem.smartbitesScore = leaderBoardItem.smartbitesScore;
            modelLeaderBoardItem.smartbitesConsumed = leaderBoardItem.smartbitesConsumed;
            modelLeaderBoardItem.smartbitesCreated = leaderBoardItem.smartbitesCreated;
            modelLeaderBoardItem.timeSpent = leaderBoardItem.timeSpent;
            modelLeaderBoardItem.smartbitesCommentsCount = leaderBoardItem.smartbitesCommentsCount;
            modelLeaderBoardItem.smartbitesLiked = leaderBoardItem.smartbitesLiked;
            modelLeaderBoardItem.user = mapUser(leaderBoardItem.user);
        }
        return modelLeaderBoardItem;
    }

    /**
     * Renames the data layer's snake_case counters to camelCase fields one to one; returns null
     * for null input.
     */
    public static DiscoverItemsCount mapDiscoverItemsCount(com.galvatro.model.DiscoverItemsCount dataDiscoverItemsCount) {
        DiscoverItemsCount discoverItemsCount = null;
        if (dataDiscoverItemsCount != null) {
            discoverItemsCount = new DiscoverItemsCount();
            discoverItemsCount.totalUsersCount = dataDiscoverItemsCount.total_users_count;
            discoverItemsCount.pathwaysCount = dataDiscoverItemsCount.pathways_count;
            discoverItemsCount.videoStreamsCount = dataDiscoverItemsCount.video_streams_count;
            discoverItemsCount.coursesCount = dataDiscoverItemsCount.courses_count;
            discoverItemsCount.channelsCount = dataDiscoverItemsCount.channels_count;
            discoverItemsCount.suggestedUsersCount = dataDiscoverItemsCount.suggested_users_count;
            discoverItemsCount.totalSuggestedUsersCount = dataDiscoverItemsCount.total_suggested_users_count;
        }
        return discoverItemsCount;
    }

}
