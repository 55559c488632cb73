package com.galvatro.data.mapper;

import com.galvatro.domain.model.Video;

public class VideoEntityDataMapper {
    /**
     * Null input gives null. The fields the server does not send (url, description, site) stay
     * unset.
     */
    public static Video mapVideo(com.galvatro.model.Video videoData) {
        Video video = null;
        if (videoData != null) {
            video = new Video();
            video.id = videoData.id;
            video.title = videoData.title;
            video.source = videoData.source;
            video.thumbnail = videoData.thumbnail;
            video.youtubeId = videoData.youtubeId;
            video.youtubeTitle = videoData.youtubeTitle;
            video.videoUrl = videoData.videoUrl;
            video.imageUrl = videoData.imageUrl;
        }
        return video;
    }
}
