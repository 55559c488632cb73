/*
 * Converts network comments into domain Comment objects. mapComments keeps the non-null results of
 * mapComment, which copies scalar fields, takes the author from mapUser and maps attachments
 * through mapSsoUrls and mapFileResource.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.FileResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Extending UserEntityDataMapper is what lets the static code call mapUser unqualified, since no
 * static import supplies it.
 */
@Singleton
public class PostCommentEntityDataMapper extends UserEntityDataMapper {

    @Inject
    public PostCommentEntityDataMapper() {
    }


    /**
     * Accepts any Collection; a null collection throws NullPointerException at the for-each, and
     * null comments are skipped.
     */
    public static List<Comment> mapComments(Collection<com.galvatro.model.Comment> postCommentLists){
        List<Comment> postComments = new ArrayList<>();
        Comment comment;
        for (com.galvatro.model.Comment postCommentList : postCommentLists){
            comment = mapComment(postCommentList);
            if (comment != null) postComments.add(comment);
        }
        return postComments;
    }

    public static Comment mapComment(com.galvatro.model.Comment postComment){
        Comment comment = null;

        if (postComment != null) {
            comment = new Comment();
            comment.id = postComment.id;
            comment.message = postComment.message;
            comment.votesCount = postComment.votesCount;
            comment.createdAt = postComment.createdAt;
            comment.upVoted = postComment.upVoted;
            comment.user = mapUser(postComment.user);
            // A comment without attachments gets fileResources null rather than an exception,
            // because mapSsoUrls checks for null first.
            comment.fileResources = mapSsoUrls(postComment.fileResources);
        }

        return comment;
    }

    /**
     * Keeps null and empty apart: null input returns null, an empty list returns a new empty list,
     * and null entries are skipped.
     */
    public static List<FileResource> mapSsoUrls(List<com.galvatro.model.FileResource> ssoUrlLists){
        List<FileResource> ssoUrls = null;
        if (ssoUrlLists != null) {
            ssoUrls = new ArrayList<>();
            FileResource fileResource;
            for (com.galvatro.model.FileResource ssoUrlList : ssoUrlLists) {
                fileResource = mapFileResource(ssoUrlList);
                if (fileResource != null) ssoUrls.add(fileResource);
            }
        }
        return ssoUrls;
    }

    /**
     * A null entry gives null, which mapSsoUrls then leaves out.
     */
    public static FileResource mapFileResource(com.galvatro.model.FileResource fileResourceList) {
        FileResource fileResource = null;
        if (fileResourceList != null) {
            fileResource = new FileResource();
            fileResource.id = fileResourceList.id;
            fileResource.fileType = fileResourceList.fileType;
            fileResource.fileName = fileResourceList.fileName;
            fileResource.fileUrl = fileResourceList.fileUrl;
            fileResource.available = fileResourceList.available;
        }
        return fileResource;
    }

}
