/*
 * Converts network forum posts into domain ForumPost objects. mapPosts calls mapPost per element,
 * and mapPost hands the author, link resource and attachments to mapUser, mapResource and
 * mapFileResources, the last calling mapFileResource per item. The single-object mappers return
 * null for null input; the list mappers build a new ArrayList and leave out null results.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Copies network forum posts from com.galvatro.model into domain models field by field. Every method
 * is static. The injectable constructor only lets Dagger supply an instance.
 */
@Singleton
public class ForumPostEntityDataMapper {

    @Inject
    public ForumPostEntityDataMapper() {
    }


    /**
     * postLists must not be null, since the for-each throws NullPointerException on it; null
     * elements are left out, so [p1, null, p2] yields two posts.
     */
    public static List<ForumPost> mapPosts(List<com.galvatro.model.ForumPost> postLists) {
        List<ForumPost> forumPosts = new ArrayList<>();
        ForumPost forumPost;
        for (com.galvatro.model.ForumPost postList : postLists) {
            forumPost = mapPost(postList);
            if (forumPost != null) forumPosts.add(forumPost);
        }
        return forumPosts;
    }

    /**
     * Null input gives null; otherwise fields are copied as they stand and nested objects go
     * through the helpers below.
     */
    public static ForumPost mapPost(com.galvatro.model.ForumPost forumPost) {
        ForumPost mappedPost = null;

        if (forumPost != null) {
            mappedPost = new ForumPost();
            mappedPost.id = forumPost.id;
            mappedPost.title = forumPost.title;
            mappedPost.message = forumPost.message;
            mappedPost.commentsCount = forumPost.commentsCount;
            mappedPost.votesCount = forumPost.votesCount;
            mappedPost.createdAt = forumPost.createdAt;
            // A post without a user keeps user null, because mapUser returns null for null input.
            mappedPost.user = mapUser(forumPost.user);
            mappedPost.upVoted = forumPost.upVoted;
            mappedPost.resource = mapResource(forumPost.resource);
            // forumPost.fileResources must not be null: mapFileResources iterates it directly, so
            // a missing list throws NullPointerException and no post is returned.
            mappedPost.fileResources = mapFileResources(forumPost.fileResources);
        }

        return mappedPost;
    }

    public static User mapUser(com.galvatro.model.User forumPostUser) {
        User user = null;
        if (forumPostUser != null) {
            user = new User();
            user.id = forumPostUser.id;
            user.firstName = forumPostUser.firstName;
            user.lastName = forumPostUser.lastName;
            user.name = forumPostUser.name;
            user.bio = forumPostUser.bio;
            user.picture = forumPostUser.picture;
            user.handle = forumPostUser.handle;
            // Cover images are the one user field handed to UserEntityDataMapper; the rest are
            // plain copies.
            user.coverimages = UserEntityDataMapper.mapCoverimages(forumPostUser.coverimages);
            user.following = forumPostUser.following;
            user.isSuspended = forumPostUser.isSuspended;
        }
        return user;
    }

    /**
     * Null input gives null, so a post without a link keeps resource null.
     */
    public static Resource mapResource(com.galvatro.model.Resource forumPostResource) {
        Resource resource = null;

        if (forumPostResource != null) {
            resource = new Resource();
            resource.id = forumPostResource.id;
            resource.url = forumPostResource.url;
            resource.title = forumPostResource.title;
            resource.description = forumPostResource.description;
            resource.siteName = forumPostResource.siteName;
            resource.type = forumPostResource.type;
            resource.imageUrl = forumPostResource.imageUrl;
            resource.videoUrl = forumPostResource.videoUrl;
            resource.createdAt = forumPostResource.createdAt;
        }

        return resource;
    }

    /**
     * An empty input gives an empty list; null entries are skipped, so the result can be shorter
     * than the input.
     */
    public static List<FileResource> mapFileResources(List<com.galvatro.model.FileResource> forumPostFileResources) {
        List<FileResource> fileResources = new ArrayList<>();
        FileResource fileResource;
        for (com.galvatro.model.FileResource forumPostFileResource : forumPostFileResources) {
            fileResource = mapFileResource(forumPostFileResource);
            if (fileResource != null) fileResources.add(fileResource);
        }
        return fileResources;
    }

    /**
     * Copies the same five fields as PostCommentEntityDataMapper.mapFileResource, so a field added
     * to one is not picked up by the other.
     */
    public static FileResource mapFileResource(com.galvatro.model.FileResource forumPostFileResource) {
        FileResource fileResource = null;
        if (forumPostFileResource != null) {
            fileResource = new FileResource();
            fileResource.id = forumPostFileResource.id;
            fileResource.fileType = forumPostFileResource.fileType;
            fileResource.fileName = forumPostFileResource.fileName;
            fileResource.fileUrl = forumPostFileResource.fileUrl;
            fileResource.available = forumPostFileResource.available;
        }
        return fileResource;
    }

}
