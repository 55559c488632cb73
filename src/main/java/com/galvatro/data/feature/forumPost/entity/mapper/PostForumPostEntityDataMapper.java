package com.galvatro.data.feature.forumPost.entity.mapper;

import com.galvatro.model.PostForumPost;

import java.util.ArrayList;

import javax.inject.Inject;

public class PostForumPostEntityDataMapper {

    @Inject
    public PostForumPostEntityDataMapper() {

    }

    /**
     * Builds the request body for a new or edited post. Null in gives null out; the file id list
     * is copied.
     */
    public static PostForumPost mapPostForumPost(com.galvatro.domain.model.PostForumPost postForumPost) {
        PostForumPost forumPostParameters = null;
        if (postForumPost != null) {
            forumPostParameters = new PostForumPost();
            forumPostParameters.group_id = postForumPost.group_id;
            forumPostParameters.title = postForumPost.title;
            forumPostParameters.message = postForumPost.message;
            forumPostParameters.type = postForumPost.type;
            if (postForumPost.file_ids != null) {
                forumPostParameters.file_ids = new ArrayList<>(postForumPost.file_ids);
            }
        }
        return forumPostParameters;
    }
}
