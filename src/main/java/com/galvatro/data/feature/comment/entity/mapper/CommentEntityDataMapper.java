package com.galvatro.data.feature.comment.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.model.Comment;
import com.galvatro.model.FileResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The CommentEntityDataMapper handles data conversion between the data model and the domain model.
 */
@Singleton
public class CommentEntityDataMapper {

    @Inject
    public CommentEntityDataMapper() {

    }

    public static List<com.galvatro.domain.model.Comment> toDomainComments(Collection<Comment> list) {
        List<com.galvatro.domain.model.Comment> comments = new ArrayList<>();
        com.galvatro.domain.model.Comment comment;
        for (Comment comment1 : list) {
            comment = toDomainComment(comment1);
            if (comment != null)
                comments.add(comment);
        }
        return comments;
    }

    /**
     * Returns null for a null comment instead of throwing. The source flag isUpvoted lands in
     * upVoted.
     */
    public static com.galvatro.domain.model.Comment toDomainComment(Comment comment) {
        com.galvatro.domain.model.Comment domainComment = null;
        if (comment != null) {
            domainComment = new com.galvatro.domain.model.Comment();
            domainComment.id = comment.id;
            domainComment.message = comment.message;
            domainComment.votesCount = comment.votesCount;
            domainComment.createdAt = comment.createdAt;
            domainComment.upVoted = comment.isUpvoted;
            domainComment.isReported = comment.isReported;
            domainComment.user = UserEntityDataMapper.mapUser(comment.user);
            domainComment.mentions = UserEntityDataMapper.mapUsers(comment.mentions);
            domainComment.fileResources = toDomainFileResources(comment.fileResources);
        }
        return domainComment;
    }

    public static List<com.galvatro.domain.model.FileResource> toDomainFileResources(List<FileResource> fileResources) {
        List<com.galvatro.domain.model.FileResource> fileResourceList = null;
        if (fileResources != null) {
            fileResourceList = new ArrayList<>();
            com.galvatro.domain.model.FileResource fileResource;
            for (FileResource fileResource1 : fileResources) {
                fileResource = toDomainFileResource(fileResource1);
                if (fileResource != null)
                    fileResourceList.add(fileResource);
            }
        }
        return fileResourceList;
    }

    /**
     * Copies five fields one to one; null in gives null out.
     */
    public static com.galvatro.domain.model.FileResource toDomainFileResource(FileResource fileResource) {
        com.galvatro.domain.model.FileResource domainFileResource = null;
        if (fileResource != null) {
            domainFileResource = new com.galvatro.domain.model.FileResource();
            domainFileResource.id = fileResource.id;
            domainFileResource.fileType = fileResource.fileType;
            domainFileResource.fileName = fileResource.fileName;
            domainFileResource.fileUrl = fileResource.fileUrl;
            domainFileResource.available = fileResource.available;
        }
        return domainFileResource;
    }

}
